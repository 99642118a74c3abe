/*
 * Holds what a share needs: a logo, a title and content, plus a spread link, a shop spread link
 * and a circle link.
 */
package fentavan.unpdsb.Model;

public class ShareData {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String logo;
        private String title;
        private String content;
        private String spreadUrl;
        private String spreadShopUrl;
        private String circleUrl;

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSpreadUrl() {
            return spreadUrl;
        }

        /**
         * The shop link can be replaced after the object is filled, while the other fields keep
         * their first values.
         */
        public void setSpreadShopUrl(String spreadShopUrl) {
            this.spreadShopUrl = spreadShopUrl;
        }

        public String getCircleUrl() {
            return circleUrl;
        }
    }
}
