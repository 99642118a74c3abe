/*
 * Holds a user's referral data: the spread link and code to share, the number of friends and the
 * money earned, all kept as strings in a single result object.
 */
package fentavan.unpdsb.Model;

public class RecommendData {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String spreadUrl;
        private String spreadCode;
        private String friendCount;
        private String spreadMoney;

        public String getSpreadUrl() {
            return spreadUrl;
        }

        public String getSpreadCode() {
            return spreadCode;
        }

        public String getFriendCount() {
            return friendCount;
        }

        public String getSpreadMoney() {
            return spreadMoney;
        }
    }
}
