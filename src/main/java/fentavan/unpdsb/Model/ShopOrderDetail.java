/*
 * Holds one shop order's details as an envelope of result code, message and a ResultObjBean body.
 * The body carries the order's ids and status, the shop's contact and location, the price parts,
 * the customer's contact, a series of time stamps and the ordered goods as InfoBean entries. Every
 * field is private and read only through getters, so this class offers no way to change a value
 * once it is filled.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class ShopOrderDetail {
    /**
     * Result code and message sit beside the body, and any of the three reads null when never
     * filled.
     */
    private String resultCode;
    private String message;
    private ResultObjBean resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String orderId;
        private String orderStatus;
        private String orderRefundStatus;
        /**
         * Like most fields here, countnum is text, not a number, so convert it before counting or
         * comparing.
         */
        private String countnum;
        private String shopId;
        private String shopName;
        private String shopPhone;
        private String shopAddress;
        /**
         * The coordinates are strings, not doubles, so parse both before any distance or map work.
         */
        private String shoplatitude;
        private String shoplongitude;
        private String distance;
        /**
         * hasLimit is one of the few non-string fields and reads false when never set, while
         * limitPrice beside it stays text.
         */
        private boolean hasLimit;
        private String limitPrice;
        /**
         * packing, deliverFee and orderPrice are separate text amounts; nothing here adds them up,
         * so any total must be computed by the caller after parsing.
         */
        private String packing;
        private String deliverFee;
        private String orderPrice;
        private String orderRemark;
        private String customername;
        private String customerPhone;
        private String customerAddress;
        /**
         * The time fields from subOrderTime to orderSendedTime are plain strings; their format and
         * order are not checked here, and each getter returns whatever was filled, null included.
         */
        private String subOrderTime;
        private String payOrderTime;
        private String confirmOrderTime;
        private String backOrderBeginTime;
        private String backOrderEndTime;
        private String backOrderCancleTime;
        private String riderSendOrderTime;
        private String orderSendedTime;
        private String conuseCode;
        /**
         * getInfo returns this same list, not a copy, and null if none was filled.
         */
        private List<InfoBean> info;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderRefundStatus() {
            return orderRefundStatus;
        }

        public String getCountnum() {
            return countnum;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShoplatitude() {
            return shoplatitude;
        }

        public String getShoplongitude() {
            return shoplongitude;
        }

        public String getDistance() {
            return distance;
        }

        public boolean isHasLimit() {
            return hasLimit;
        }

        public String getLimitPrice() {
            return limitPrice;
        }

        public String getPacking() {
            return packing;
        }

        public String getDeliverFee() {
            return deliverFee;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getCustomername() {
            return customername;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public String getSubOrderTime() {
            return subOrderTime;
        }

        public String getPayOrderTime() {
            return payOrderTime;
        }

        public String getConfirmOrderTime() {
            return confirmOrderTime;
        }

        public String getBackOrderBeginTime() {
            return backOrderBeginTime;
        }

        public String getBackOrderEndTime() {
            return backOrderEndTime;
        }

        public String getBackOrderCancleTime() {
            return backOrderCancleTime;
        }

        public String getRiderSendOrderTime() {
            return riderSendOrderTime;
        }

        public String getOrderSendedTime() {
            return orderSendedTime;
        }

        public String getConuseCode() {
            return conuseCode;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        /**
         * One ordered line with goods name, count and price, all as text, so a line total needs
         * both num and price parsed first.
         */
        public static class InfoBean {
            private String goodsName;
            private String num;
            private String price;

            public String getGoodsName() {
                return goodsName;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
