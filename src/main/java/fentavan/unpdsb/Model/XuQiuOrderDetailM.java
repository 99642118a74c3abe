/*
 * Holds one order's detail body inside a wrapper: order id and status fields, a nickname, picture
 * and phone, the rider's phone and login id, the order text and picture, places, fees, bid fields,
 * a pickup code and a run of time stamps. ResultObjBean implements Serializable, so the whole body
 * can be passed as one object where Java serialization applies; the wrapper itself does not. Every
 * field in the body is a string read through a getter with no setter.
 */
package fentavan.unpdsb.Model;

import java.io.Serializable;

public class XuQiuOrderDetailM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    /**
     * Because no serialVersionUID is declared, the JVM derives one from the class shape, so adding
     * or changing a field can stop older serialized copies from reading back.
     */
    public static class ResultObjBean implements Serializable {
        private String orderid;
        private String orderstatus;
        /**
         * orderstatus, refundstatus and iscomment are text codes, so compare them by content with
         * equals.
         */
        private String refundstatus;
        private String iscomment;
        private String nickname;
        private String headimg;
        private String phone;
        private String riderphone;
        private String createdate;
        private String paytime;
        private String destance;
        private String ordertext;
        private String orderpicture;
        private String industryname;
        private String endplace;
        private String endplacedetail;
        private String sendtime;
        /**
         * shippingfee, topay, bidprice, roadmoney and addtimemoney are separate text amounts;
         * nothing here sums or checks them, so totals need parsing first, for example "10" and
         * "2.5" give 12.5.
         */
        private String shippingfee;
        private String topay;
        /**
         * The bider fields are held apart from the nickname, headimg and phone above, and neither
         * set fills the other.
         */
        private String bidernickname;
        private String biderheadimg;
        private String biderphone;
        private String bidprice;
        private String myadvantage;
        private String pickupcode;
        /**
         * riderloginid is stored apart from riderphone, and the two are not linked here.
         */
        private String riderloginid;
        private String originaddress;
        private String roadmoney;
        private String addtimemoney;
        private String beizhu;
        /**
         * starttime through finishtime are plain strings; no order between them is checked, and
         * any of them may be null if never filled.
         */
        private String starttime;
        private String endtime;
        private String jiedantime;
        private String chufatime;
        private String daodatime;
        private String realstarttime;
        private String finishtime;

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

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getPhone() {
            return phone;
        }

        public String getRiderphone() {
            return riderphone;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getDestance() {
            return destance;
        }

        public String getOrdertext() {
            return ordertext;
        }

        public String getOrderpicture() {
            return orderpicture;
        }

        public String getIndustryname() {
            return industryname;
        }

        public String getEndplace() {
            return endplace;
        }

        public String getEndplacedetail() {
            return endplacedetail;
        }

        public String getSendtime() {
            return sendtime;
        }

        public String getShippingfee() {
            return shippingfee;
        }

        public String getTopay() {
            return topay;
        }

        public String getBidernickname() {
            return bidernickname;
        }

        public String getBiderheadimg() {
            return biderheadimg;
        }

        public String getBiderphone() {
            return biderphone;
        }

        public String getBidprice() {
            return bidprice;
        }

        public String getMyadvantage() {
            return myadvantage;
        }

        public String getPickupcode() {
            return pickupcode;
        }

        public String getRiderloginid() {
            return riderloginid;
        }

        public String getOriginaddress() {
            return originaddress;
        }

        public String getRoadmoney() {
            return roadmoney;
        }

        public String getAddtimemoney() {
            return addtimemoney;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getJiedantime() {
            return jiedantime;
        }

        public String getChufatime() {
            return chufatime;
        }

        public String getDaodatime() {
            return daodatime;
        }

        public String getRealstarttime() {
            return realstarttime;
        }

        public String getFinishtime() {
            return finishtime;
        }
    }
}
