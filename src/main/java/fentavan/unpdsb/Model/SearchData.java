/*
 * Holds a search response: a result code, a message and a list of shop entries. Each entry is a
 * set of string fields covering name, address, coordinates, sales, starting price, rating, id,
 * destance and isNewShop. Every method reads or writes one field without conversion or checks.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class SearchData {

    private String resultCode;
    private String message;
    /**
     * A list of entries rather than a single object; null until set, so callers check for null
     * before iterating.
     */
    private List<ResultObjBean> resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public void setResultObj(List<ResultObjBean> resultObj) {
        this.resultObj = resultObj;
    }

    public static class ResultObjBean {

        private String shopname;
        private String address;
        private String industrytype;
        /**
         * Longitude and latitude are separate strings, so any distance or map use must parse them
         * and handle null or malformed text.
         */
        private String shoplongitude;
        private String shoplatitude;
        private String shopheadpic;
        /**
         * sales, startingprice and starlevel are strings as well, so sorting or comparing them by
         * number needs parsing first.
         */
        private String sales;
        private String startingprice;
        private String starlevel;
        private String shopid;
        /**
         * The distance arrives as a ready string under the name destance; nothing here computes it
         * from the coordinates.
         */
        private String destance;
        //客户端用以判断新店铺
        private String isNewShop;

        public String getDestance() {
            return destance;
        }

        public void setDestance(String destance) {
            this.destance = destance;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getStartingprice() {
            return startingprice;
        }

        public void setStartingprice(String startingprice) {
            this.startingprice = startingprice;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getShopheadpic() {
            return shopheadpic;
        }

        public void setShopheadpic(String shopheadpic) {
            this.shopheadpic = shopheadpic;
        }

        public String getIndustrytype() {
            return industrytype;
        }

        public void setIndustrytype(String industrytype) {
            this.industrytype = industrytype;
        }

        public String getShoplatitude() {
            return shoplatitude;
        }

        public void setShoplatitude(String shoplatitude) {
            this.shoplatitude = shoplatitude;
        }

        public String getShoplongitude() {
            return shoplongitude;
        }

        public void setShoplongitude(String shoplongitude) {
            this.shoplongitude = shoplongitude;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        /**
         * Returns the stored text as is. It is a String, not a boolean, so callers compare its
         * value and treat null as unset.
         */
        public String getIsNewShop() {
            return isNewShop;
        }

        public void setIsNewShop(String isNewShop) {
            this.isNewShop = isNewShop;
        }

        public String getStarlevel() {
            return starlevel;
        }

        public void setStarlevel(String starlevel) {
            this.starlevel = starlevel;
        }
    }

}
