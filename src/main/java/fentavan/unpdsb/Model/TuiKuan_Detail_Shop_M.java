/*
 * Nests the refund body under a result code and message, and nests the refunded goods under the
 * body as GoodsspecBeanX entries. All fields are private with getters only, so a filled object is
 * read-only through this class, and any getter returns null for a value never filled.
 */
package fentavan.unpdsb.Model;

import java.util.ArrayList;

/**
 * One refund as the refund endpoints answer it (myCancelOrderDetails, toSchedule): the order, the
 * refund's state, reason, amount and times, and the refunded goods of a shop order.
 */
public class TuiKuan_Detail_Shop_M {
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
        private String orderid;
        private String ordertype;
        private String refundid;
        private String refundstatus;
        /**
         * refundmoney is text, so parse it before comparing it with the goods prices.
         */
        private String refundmoney;
        private String refundreason;
        /**
         * applytime, dealtime and finishtime are independent strings; nothing here checks their
         * format or their order.
         */
        private String applytime;
        private String dealtime;
        private String finishtime;
        private String nickname;
        private String phone;
        private String shopname;
        /**
         * getGoodsspec returns this ArrayList itself, so edits by a caller change the bean.
         */
        private ArrayList<GoodsspecBeanX> goodsspec;

        public String getOrderid() {
            return orderid;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public String getRefundid() {
            return refundid;
        }

        public String getRefundstatus() {
            return refundstatus;
        }

        public String getRefundmoney() {
            return refundmoney;
        }

        public String getRefundreason() {
            return refundreason;
        }

        public String getApplytime() {
            return applytime;
        }

        public String getDealtime() {
            return dealtime;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getShopname() {
            return shopname;
        }

        public ArrayList<GoodsspecBeanX> getGoodsspec() {
            return goodsspec;
        }

        /**
         * One refunded goods line: purchaseQuantity is an int that reads 0 when absent, while
         * presentprice stays text, so a line amount needs a parse, for example quantity 2 at
         * "3.50" gives 7.00.
         */
        public static class GoodsspecBeanX {
            private String goodsname;
            private String goodspic;
            private int purchaseQuantity;
            private String presentprice;

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodspic() {
                return goodspic;
            }

            public int getPurchaseQuantity() {
                return purchaseQuantity;
            }

            public String getPresentprice() {
                return presentprice;
            }
        }
    }
}
