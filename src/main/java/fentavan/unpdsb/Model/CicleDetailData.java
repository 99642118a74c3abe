/*
 * Wraps one post in resultObj: author, text, image address, creation time and whether the current
 * user liked it, plus the likers and comments as nested lists. It adds isthumbsup to
 * AdCircleData's entry and lacks watch and isPersion. Its nested types are separate classes of the
 * same shape, so instances cannot be passed where AdCircleData's types are expected.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * One circle post with its likes and comments.
 */
public class CicleDetailData {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String id;
        private String loginid;
        /**
         * Kept as text, not a boolean, so callers compare it as a string.
         */
        private String isthumbsup;
        private String headimg;
        private String nickname;
        private String content;
        private String imgurl;
        /**
         * Held as a long; it is 0 when never set.
         */
        private long create_date;
        /**
         * Both lists stay null, not empty, when never set.
         */
        private List<UserlistBean> userlist;
        private List<CommentListBean> commentList;

        public String getId() {
            return id;
        }

        public String getLoginid() {
            return loginid;
        }

        public String getIsthumbsup() {
            return isthumbsup;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public long getCreate_date() {
            return create_date;
        }

        public List<UserlistBean> getUserlist() {
            return userlist;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * One liker, carrying only a nickname.
         */
        public static class UserlistBean {

            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * One comment: the writer's nickname and the comment text.
         */
        public static class CommentListBean {

            private String nickname;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
