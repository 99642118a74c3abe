/*
 * Holds a registration response: a result code and one result object with the new account's id,
 * ticket, user id, phone, token id and user type.
 */
package fentavan.unpdsb.Model;

public class RegisterM {
    /**
     * A string code, not a number, so comparisons against it must use equals rather than ==.
     */
    private String resultCode;
    private ResultObjBean resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String id;
        private String ticket;
        private String userid;
        private String phone;
        private String tokenid;
        private String usertpye;

        public String getId() {
            return id;
        }

        public String getTicket() {
            return ticket;
        }

        public String getUserid() {
            return userid;
        }

        public String getPhone() {
            return phone;
        }

        public String getTokenid() {
            return tokenid;
        }

        public String getUsertpye() {
            return usertpye;
        }
    }
}
