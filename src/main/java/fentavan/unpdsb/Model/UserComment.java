/*
 * Wraps a result code and a body holding only a cphone string; both are read through getters,
 * which return null when nothing was filled.
 */
package fentavan.unpdsb.Model;

public class UserComment {
    private String resultCode;
    private ResultObjBean resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String cphone;

        public String getCphone() {
            return cphone;
        }
    }
}
