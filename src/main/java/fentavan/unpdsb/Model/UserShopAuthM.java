/*
 * Holds a message and a shop's record: an id and status values, a payment flag, cost, a code,
 * name, phone, addresses, three pictures, industry, sort and coordinates. Every field is a string
 * with a getter and no setter, so status values must be compared as text with equals, not as
 * numbers.
 */
package fentavan.unpdsb.Model;

public class UserShopAuthM {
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
        /**
         * ridestatus is a string here, while UserMagM keeps a field of the same name as an int, so
         * values from the two beans are not directly comparable.
         */
        private String ridestatus;
        private String shopstatus;
        private String ispay;
        /**
         * perCapitaCost is text too, so convert it before any arithmetic.
         */
        private String perCapitaCost;
        private String spreadcode;
        private String shopname;
        private String shopphone;
        private String shopaddress;
        private String shopaddressdetail;
        private String shopheadpic;
        private String shoproompic;
        private String shopruningpic;
        private String shopindustry;
        private String shopsort;
        /**
         * Both coordinates arrive as text; parse them before placing the shop on a map or
         * measuring distance.
         */
        private String shoplongitude;
        private String shoplatitude;

        public String getId() {
            return id;
        }

        public String getRidestatus() {
            return ridestatus;
        }

        public String getShopstatus() {
            return shopstatus;
        }

        public String getIspay() {
            return ispay;
        }

        public String getPerCapitaCost() {
            return perCapitaCost;
        }

        public String getSpreadcode() {
            return spreadcode;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopphone() {
            return shopphone;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public String getShopaddressdetail() {
            return shopaddressdetail;
        }

        public String getShopheadpic() {
            return shopheadpic;
        }

        public String getShoproompic() {
            return shoproompic;
        }

        public String getShopruningpic() {
            return shopruningpic;
        }

        public String getShopindustry() {
            return shopindustry;
        }

        public String getShopsort() {
            return shopsort;
        }

        public String getShoplongitude() {
            return shoplongitude;
        }

        public String getShoplatitude() {
            return shoplatitude;
        }
    }
}
