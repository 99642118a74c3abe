/*
 * Describes one order's detail in resultObj: its status flags, several phones and names, buyer and
 * shop profiles, codes, fees, times, a list of ordered goods, and a subinfo block with an
 * appointment time and hall and room seats. Every field is a string except the goods quantity, so
 * numbers and coordinates are parsed by the caller. There are only getters, so each value is
 * whatever was written into the private field, and null or 0 otherwise.
 */
package fentavan.unpdsb.Model;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String orderid;
        /**
         * orderstatus, refundstatus and iscomment are text codes; their values come from whatever
         * fills the bean and are not checked here.
         */
        private String orderstatus;
        private String refundstatus;
        private String iscomment;
        /**
         * Three phones are kept apart, in phone, userphone and riderphone, so a caller picks the
         * one it needs; any of them can be null.
         */
        private String phone;
        private String userphone;
        private String riderphone;
        private String consignee;
        private String nickname;
        private String sex;
        private String age;
        /**
         * The buyer has its own nickname field, separate from nickname above; the two are read
         * through different getters and need not match.
         */
        private String buyernickname;
        private String buyerheadimg;
        private String buyersignature;
        private String useraddress;
        private String shopname;
        private String shopheadpic;
        private String shopaddress;
        private String shopaddressdetail;
        /**
         * Latitude and longitude arrive as strings; for example, "30.5" parsed with
         * Double.parseDouble gives 30.5 for a LocationInfo, while null throws on parsing.
         */
        private String shoplatitude;
        private String shoplongitude;
        private String starlevel;
        private String comment_count;
        private String sales;
        private String distance;
        private String conusecode;
        private String pickupcode;
        /**
         * packfee, shippingfee and topay are separate strings, and nothing here derives topay from
         * the fees, so a shown total is the filled value, not a sum.
         */
        private String packfee;
        private String shippingfee;
        private String topay;
        /**
         * The times are strings in whatever form they were filled with; nothing here parses or
         * orders them.
         */
        private String subtime;
        private String sendtime;
        private String asksendtime;
        private String create_date;
        private String paytime;
        /**
         * goodsspec is declared as an ArrayList, and the getter hands back that same list, so a
         * caller's edits change this bean.
         */
        private ArrayList<GoodsspecBeanX> goodsspec;
        private SubinfoBean subinfo;

        public String getOrderid() {
            return orderid;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getRefundstatus() {
            return refundstatus;
        }

        public String getIscomment() {
            return iscomment;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserphone() {
            return userphone;
        }

        public String getRiderphone() {
            return riderphone;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getBuyernickname() {
            return buyernickname;
        }

        public String getBuyerheadimg() {
            return buyerheadimg;
        }

        public String getBuyersignature() {
            return buyersignature;
        }

        public String getUseraddress() {
            return useraddress;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopheadpic() {
            return shopheadpic;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public String getShopaddressdetail() {
            return shopaddressdetail;
        }

        public String getShoplatitude() {
            return shoplatitude;
        }

        public String getShoplongitude() {
            return shoplongitude;
        }

        public String getStarlevel() {
            return starlevel;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getSales() {
            return sales;
        }

        public String getDistance() {
            return distance;
        }

        public String getConusecode() {
            return conusecode;
        }

        public String getPickupcode() {
            return pickupcode;
        }

        public String getPackfee() {
            return packfee;
        }

        public String getShippingfee() {
            return shippingfee;
        }

        public String getTopay() {
            return topay;
        }

        public String getSubtime() {
            return subtime;
        }

        public String getSendtime() {
            return sendtime;
        }

        public String getAsksendtime() {
            return asksendtime;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getPaytime() {
            return paytime;
        }

        public ArrayList<GoodsspecBeanX> getGoodsspec() {
            return goodsspec;
        }

        public SubinfoBean getSubinfo() {
            return subinfo;
        }

        public static class GoodsspecBeanX {
            private String goodsname;
            /**
             * purchaseQuantity is an int while presentprice is a string, so a line total needs the
             * price parsed first; for example, quantity 2 at "12.50" gives 25.00.
             */
            private int purchaseQuantity;
            private String presentprice;

            public String getGoodsname() {
                return goodsname;
            }

            public int getPurchaseQuantity() {
                return purchaseQuantity;
            }

            public String getPresentprice() {
                return presentprice;
            }
        }

        public static class SubinfoBean {
            private String appointmentTime;
            /**
             * Hall seats and room seats are two independent lists; either can be null when
             * unfilled, so a caller checks each one before iterating.
             */
            private List<DelifoodHallBean> delifoodHall;
            private List<DelifoodRoomBean> delifoodRoom;

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public List<DelifoodHallBean> getDelifoodHall() {
                return delifoodHall;
            }

            public List<DelifoodRoomBean> getDelifoodRoom() {
                return delifoodRoom;
            }

            public static class DelifoodHallBean {
                private String seatnum;

                public String getSeatnum() {
                    return seatnum;
                }
            }

            /**
             * A room entry adds seatcount to the seat number that a hall entry has on its own;
             * both are strings.
             */
            public static class DelifoodRoomBean {
                private String seatnum;
                private String seatcount;

                public String getSeatnum() {
                    return seatnum;
                }

                public String getSeatcount() {
                    return seatcount;
                }
            }
        }
    }
}
