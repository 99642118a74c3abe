/*
 * Post entries with getters only and no setters or value constructor, so their fields stay at Java
 * defaults unless written directly, for example by a JSON reader. The outer class holds no fields
 * itself; only ResultObjBean and its two nested entry types carry data. Each post keeps its likers
 * as a list of nicknames and its comments as nickname and text pairs.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Circle post list; each ResultObjBean is one post with its likes and comments.
 */
public class AdCircleData {

    public static class ResultObjBean {

        private String id;
        private String loginid;
        private String headimg;
        private String nickname;
        private String content;
        private String imgurl;
        /**
         * Held as a long, not text; it is 0 when never set.
         */
        private long create_date;
        /**
         * 0 when never set.
         */
        private int watch;
        private String isPersion;
        /**
         * Both lists stay null, not empty, when never set, so callers must check before iterating.
         */
        private List<UserlistBean> userlist;
        private List<CommentListBean> commentList;

        public String getId() {
            return id;
        }

        public String getLoginid() {
            return loginid;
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

        public int getWatch() {
            return watch;
        }

        public String getIsPersion() {
            return isPersion;
        }

        public List<UserlistBean> getUserlist() {
            return userlist;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * One entry of userlist, carrying only a nickname.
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
