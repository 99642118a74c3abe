/*
 * Holds the outcome of grabbing a red packet: a code, the money won and a notice text, all strings
 * in one result object.
 */
package fentavan.unpdsb.Model;

public class RobRedBagData {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String code;
        private String redMoney;
        private String notice;

        public String getCode() {
            return code;
        }

        public String getRedMoney() {
            return redMoney;
        }

        public String getNotice() {
            return notice;
        }
    }
}
