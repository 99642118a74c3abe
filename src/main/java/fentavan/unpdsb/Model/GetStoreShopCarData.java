/*
 * Describes one shop's cart as a ResultObjBean with an item count, a total price string and a list
 * of InfoBean lines, each naming a goods item, its attributes, price and quantity. All fields are
 * read-only here.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * The user's cart at one shop.
 */
public class GetStoreShopCarData {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        /**
         * count is an int and reads 0 when unset, while totalPrice is a String; neither is
         * recomputed from info, so they hold whatever was stored.
         */
        private int count;
        private String totalPrice;
        private List<InfoBean> info;

        public int getCount() {
            return count;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String goodsId;
            private String goodsName;
            /**
             * goodsType and isCommon are int codes that this class does not interpret, and both
             * read 0 when unset.
             */
            private int goodsType;
            private int isCommon;
            private String skuAttrs;
            /**
             * skuAttrs and attrValue are separate strings, so reading one tells nothing about the
             * other.
             */
            private String attrValue;
            private String price;
            private int num;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public int getIsCommon() {
                return isCommon;
            }

            public String getSkuAttrs() {
                return skuAttrs;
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
