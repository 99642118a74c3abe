/*
 * Holds a registration response whose result object carries only a token, next to a string result
 * code.
 */
package fentavan.unpdsb.Model;

public class RegisterYiYun {
    private String resultCode;
    private ResultObjBean resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
