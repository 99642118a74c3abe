/*
 * Holds a shop's review page: the shop's name, picture, star level, comment count and sales, a
 * list of rating tags each with a label and count, and a list of comments. Every value is a
 * string, so numbers such as the star level need parsing before use.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class ShopCommentData {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String shopname;
        private String shopheadpic;
        private String starlevel;
        private String commentcCount;
        private String sales;
        /**
         * Summary tags with counts, separate from the per-comment list; neither list is filtered
         * or sorted here.
         */
        private List<RatetagBean> ratetag;
        /**
         * getCommentlist returns this same list, so a caller that appends loaded pages to it
         * changes it here.
         */
        private List<CommentlistBean> commentlist;

        public String getShopname() {
            return shopname;
        }

        public String getShopheadpic() {
            return shopheadpic;
        }

        public String getStarlevel() {
            return starlevel;
        }

        public String getCommentcCount() {
            return commentcCount;
        }

        public String getSales() {
            return sales;
        }

        public List<RatetagBean> getRatetag() {
            return ratetag;
        }

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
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

        public static class CommentlistBean {
            private String username;
            private String userlogo;
            private String createDate;
            private String comment;
            /**
             * Each comment's own star number, kept apart from the shop's overall star level.
             */
            private String starnum;
            /**
             * A single image string per comment, not a list.
             */
            private String image;

            public String getUsername() {
                return username;
            }

            public String getUserlogo() {
                return userlogo;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getComment() {
                return comment;
            }

            public String getStarnum() {
                return starnum;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
