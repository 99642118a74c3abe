/*
 * Holds a shop's referral offer: the spread code and link, the money per referral and the money
 * earned, and a logo, title and content for the shared message.
 */
package fentavan.unpdsb.Model;

public class RecommendShop {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String spreadCode;
        private String spreadUrl;
        /**
         * Both money fields are strings, so any arithmetic on them needs a parse first.
         */
        private String oncemoney;
        private String getmoney;
        private String logo;
        private String title;
        private String content;

        public String getSpreadCode() {
            return spreadCode;
        }

        public String getSpreadUrl() {
            return spreadUrl;
        }

        public String getOncemoney() {
            return oncemoney;
        }

        public String getGetmoney() {
            return getmoney;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
