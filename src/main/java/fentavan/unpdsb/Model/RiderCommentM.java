/*
 * Holds a list of comments left on riders, each with the commenter's name and image, the rider's
 * name, the project name, the text, the creation date and the rider tags attached to that comment.
 */
package fentavan.unpdsb.Model;

import java.util.ArrayList;
import java.util.List;

/** The tags of a comment are PingLunM's tag beans, so the same tag adapter shows both. */
public class RiderCommentM {
    /**
     * A string code, so checks against it need equals rather than ==.
     */
    private String resultCode;
    private List<ResultObjBean> resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String username;
        private String userimage;
        private String ridername;
        private String projectname;
        private String comment;
        private String createDate;
        /**
         * getRiderratetag returns this list itself; setting selected on one of its beans changes
         * the bean held here too.
         */
        private ArrayList<PingLunM.ResultObjBean.RiderratetagBean> riderratetag;

        public String getUsername() {
            return username;
        }

        public String getUserimage() {
            return userimage;
        }

        public String getRidername() {
            return ridername;
        }

        public String getProjectname() {
            return projectname;
        }

        public String getComment() {
            return comment;
        }

        public String getCreateDate() {
            return createDate;
        }

        public ArrayList<PingLunM.ResultObjBean.RiderratetagBean> getRiderratetag() {
            return riderratetag;
        }

        public static class RiderratetagBean {
        }
    }
}
