/*
 * Holds a page of shop comments with a result code and message: each comment has the user's name
 * and logo, its date, its text and one image.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class ShopCommentM {
    /**
     * Code and message are both strings; the comment list stays null when nothing fills it, since
     * nothing here sets a default.
     */
    private String resultCode;
    private String message;
    private List<ResultObjBean> resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String username;
        private String userlogo;
        private String createDate;
        private String comment;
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

        public String getImage() {
            return image;
        }
    }
}
