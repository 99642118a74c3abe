/*
 * Reads a login answer: message for display, and resultObj with the session's id, ticket,
 * terminal, user id, user type, phone and token id. All values are strings exposed only through
 * getters, so nothing here checks or changes them, and resultObj is null until filled.
 */
package fentavan.unpdsb.Model;

/**
 * Answer of login: the session and the user's ids.
 */
public class LoginM {

    private String message;
    private ResultObjBean resultObj;

    public String getMessage() {
        return message;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String id;
        private String ticket;
        private String loginTerminal;
        private String userid;
        private String usertpye;
        private String phone;
        private String tokenid;

        public String getId() {
            return id;
        }

        public String getTicket() {
            return ticket;
        }

        public String getLoginTerminal() {
            return loginTerminal;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsertpye() {
            return usertpye;
        }

        public String getPhone() {
            return phone;
        }

        public String getTokenid() {
            return tokenid;
        }
    }
}
