/*
 * Carries a technician's comments three levels deep: the envelope's resultObj holds commentlist,
 * and each comment holds the commenter, the service and project it was on, a star count and a list
 * of rate tags. Every value is read through a getter, and there are no setters or constructors, so
 * a bean holds only what is written straight into its private fields; otherwise every getter
 * returns null.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Comments on a technician.
 */
public class JishiCommentData {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private List<CommentlistBean> commentlist;

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
        }

        public static class CommentlistBean {

            private String userlogo;
            private String username;
            /**
             * createDate and createtime are kept as two separate strings; nothing here relates one
             * to the other.
             */
            private String createDate;
            private String comment;
            private String servicename;
            private String projectname;
            private String createtime;
            /**
             * starnum and the tag count are strings, so a caller parses them before doing any
             * arithmetic.
             */
            private String starnum;
            private List<RatetagBean> ratetag;

            public String getUserlogo() {
                return userlogo;
            }

            public String getUsername() {
                return username;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getComment() {
                return comment;
            }

            public String getServicename() {
                return servicename;
            }

            public String getProjectname() {
                return projectname;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getStarnum() {
                return starnum;
            }

            public List<RatetagBean> getRatetag() {
                return ratetag;
            }

            public static class RatetagBean {

                private String label;
                private String count;

                public String getLabel() {
                    return label;
                }

                public String getCount() {
                    return count;
                }
            }
        }
    }
}
