/*
 * Describes one followed shop as a ResultObjBean of string values; the outer class declares no
 * members and only scopes the bean.
 */
package fentavan.unpdsb.Model;

/**
 * Followed shops.
 */
public class FollowShopData {

    public static class ResultObjBean {

        private String id;
        private String shopname;
        private String shopheadpic;
        private String starlevel;
        /**
         * Every value, numeric ones included, is a String, so sorting by distance or comparing
         * starting prices needs parsing first; isNewShop is also a String, not a boolean.
         */
        private String distance;
        private String startingprice;
        private String isNewShop;
        private String sales;

        public String getId() {
            return id;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopheadpic() {
            return shopheadpic;
        }

        public String getStarlevel() {
            return starlevel;
        }

        public String getDistance() {
            return distance;
        }

        public String getStartingprice() {
            return startingprice;
        }

        public String getIsNewShop() {
            return isNewShop;
        }

        public String getSales() {
            return sales;
        }
    }
}
