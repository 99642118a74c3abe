/*
 * Wraps one ResultObjBean whose commentList holds CommentListBean entries, each exposing the
 * comment's author name and logo, its text and an image string.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Goods detail (getGoodsDetail); only its comments are used.
 */
public class GetGoodsDetailData {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * An entry has a single image field, so one comment exposes at most one image string; all
         * four values are null when unset.
         */
        public static class CommentListBean {

            private String userlogo;
            private String username;
            private String comment;
            private String image;

            public String getUserlogo() {
                return userlogo;
            }

            public String getUsername() {
                return username;
            }

            public String getComment() {
                return comment;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
