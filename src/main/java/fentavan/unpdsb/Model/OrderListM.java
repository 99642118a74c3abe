/*
 * Each row is a Serializable OrderhomepageBean with ids, types, flags, the technician's and
 * rider's details, times, money and places, so one row can be handed on as a whole. The flags mix
 * ints and strings: isfrozen and ispingjia are ints that read 0 when absent, while the others are
 * strings that read null. The getter returns the stored ArrayList itself, so a caller that edits
 * it changes the page it came from.
 */
package fentavan.unpdsb.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of businessOrder/getOrderHomePage: one page of order rows in resultObj.orderhomepage.
 */
public class OrderListM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private ArrayList<OrderhomepageBean> orderhomepage;

        public ArrayList<OrderhomepageBean> getOrderhomepage() {
            return orderhomepage;
        }

        /**
         * Serializable lets a row be written out with Java serialization; every field is a String
         * or an int, both of which serialize, so no field blocks it.
         */
        public static class OrderhomepageBean implements Serializable {
            private String orderid;
            /**
             * type, ordertype and status are separate text codes; the bean does not tie one to
             * another.
             */
            private String type;
            private String ordertype;
            private String status;
            private String isnotice;
            /**
             * isfrozen is an int while its neighbours isnotice and isbid are strings, so the
             * checks differ: isfrozen is compared with a number, the others as text.
             */
            private int isfrozen;
            private String isbid;
            private String isrider;
            private int ispingjia;
            private String isallocation;
            private String shopid;
            private String name;
            private String industryid;
            private String industryname;
            private String riderloginid;
            private String jishiname;
            private String riderimg;
            private String thumb_img;
            /**
             * Times are kept as strings, so ordering rows by starttime or paytime needs them
             * parsed first; comparing the text works only if every value has the same fixed
             * layout.
             */
            private String starttime;
            private String endtime;
            private String paytime;
            private String servicetime;
            private String asksendtime;
            /**
             * The money fields are strings; for example, goodsmoney "20" and shippingfee "5" parse
             * to 25, but the bean itself never sums them, and topay is kept as filled.
             */
            private String topay;
            private String goodsmoney;
            private String shippingfee;
            private String addtimemoney;
            private String roadmoney;
            private String originaddress;
            private String endplace;
            private String endplacedetail;
            /**
             * destance and destancetwo keep that spelling in both field and getter; they are two
             * distance strings with no unit fixed here.
             */
            private String destance;
            private String destancetwo;

            public String getOrderid() {
                return orderid;
            }

            public String getType() {
                return type;
            }

            public String getOrdertype() {
                return ordertype;
            }

            public String getStatus() {
                return status;
            }

            public String getIsnotice() {
                return isnotice;
            }

            public int getIsfrozen() {
                return isfrozen;
            }

            public String getIsbid() {
                return isbid;
            }

            public String getIsrider() {
                return isrider;
            }

            public int getIspingjia() {
                return ispingjia;
            }

            public String getIsallocation() {
                return isallocation;
            }

            public String getShopid() {
                return shopid;
            }

            public String getName() {
                return name;
            }

            public String getIndustryid() {
                return industryid;
            }

            public String getIndustryname() {
                return industryname;
            }

            public String getRiderloginid() {
                return riderloginid;
            }

            public String getJishiname() {
                return jishiname;
            }

            public String getRiderimg() {
                return riderimg;
            }

            public String getThumb_img() {
                return thumb_img;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getPaytime() {
                return paytime;
            }

            public String getServicetime() {
                return servicetime;
            }

            public String getAsksendtime() {
                return asksendtime;
            }

            public String getTopay() {
                return topay;
            }

            public String getGoodsmoney() {
                return goodsmoney;
            }

            public String getShippingfee() {
                return shippingfee;
            }

            public String getAddtimemoney() {
                return addtimemoney;
            }

            public String getRoadmoney() {
                return roadmoney;
            }

            public String getOriginaddress() {
                return originaddress;
            }

            public String getEndplace() {
                return endplace;
            }

            public String getEndplacedetail() {
                return endplacedetail;
            }

            public String getDestance() {
                return destance;
            }

            public String getDestancetwo() {
                return destancetwo;
            }
        }
    }
}
