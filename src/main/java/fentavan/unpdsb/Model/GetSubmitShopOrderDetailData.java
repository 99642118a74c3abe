/*
 * Describes an order awaiting submission as one ResultObjBean holding the shop's name, address and
 * coordinates, the user's phone, packing and delivery fees, a limit flag with its price, a real
 * price and a list of goods lines. Every value is read-only and most are Strings.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Shop, fees and goods of an order about to be submitted.
 */
public class GetSubmitShopOrderDetailData {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String shopName;
        private String shopAddress;
        /**
         * Latitude and longitude are Strings, so they must be parsed to numbers before use as a
         * position; Double.parseDouble throws NumberFormatException on non-numeric text.
         */
        private String shopLat;
        private String shopLng;
        private String userPhone;
        private String packing;
        private String deliverFee;
        /**
         * hasLimit is a primitive boolean that reads false when unset, whereas limitPrice is a
         * String that reads null; nothing here ties the two together.
         */
        private boolean hasLimit;
        private String limitPrice;
        private String realPrice;
        private List<InfoBean> info;

        public String getShopName() {
            return shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopLat() {
            return shopLat;
        }

        public String getShopLng() {
            return shopLng;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getPacking() {
            return packing;
        }

        public String getDeliverFee() {
            return deliverFee;
        }

        public boolean isHasLimit() {
            return hasLimit;
        }

        public String getLimitPrice() {
            return limitPrice;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        /**
         * Each goods line carries its own name, picture, chosen attribute text and price string,
         * plus an int quantity that reads 0 when unset.
         */
        public static class InfoBean {

            private String goodsName;
            private String goodsPic;
            private String attrValue;
            private String price;
            private int num;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public String getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
