/*
 * Carries six fields of a WeChat app payment request (appid, partnerid, prepayid, noncestr,
 * timestamp, sign), all as strings, so they can be passed on unchanged. resultObj is null when
 * never set.
 */
package fentavan.unpdsb.Model;

/**
 * WeChat pay parameters of an order or a top-up.
 */
public class ChongZhiWxM {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String appid;
        private String noncestr;
        private String partnerid;
        private String prepayid;
        private String timestamp;
        /**
         * The server's signature over the other values; changing any of them before passing them
         * on makes payment verification fail.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
