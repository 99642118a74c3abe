package fentavan.unpdsb.Model;

/**
 * User looked up by id: its login id opens the user's page.
 */
public class ByPhoneGetMsgD {

    private String resultCode;
    private ResultObjBean resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String loginid;

        public String getLoginid() {
            return loginid;
        }
    }
}
