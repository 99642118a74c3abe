/*
 * Keeps the order and its booked project inside a private ResultObjBean and offers them through
 * two shortcut getters on the outer class. Those getters test resultObj for null first, so a
 * caller gets null instead of a NullPointerException when the envelope lacks resultObj.
 */
package fentavan.unpdsb.Model;

/**
 * A booked project order with the booked project, both in the envelope's resultObj.
 */
public class NeedOrderDetailM {

    private ResultObjBean resultObj;

    public OrderDetailBean getOrderDetail() {
        return resultObj == null ? null : resultObj.orderDetail;
    }

    public UserSkillBean getUserSkill() {
        return resultObj == null ? null : resultObj.userSkill;
    }

    /**
     * Has no getters; the outer class reads its private fields directly, which Java allows because
     * both are nested in the same top-level class.
     */
    public static class ResultObjBean {
        private OrderDetailBean orderDetail;
        private UserSkillBean userSkill;
    }

    public static class OrderDetailBean {

        private String orderid;
        private String paytotal;
        private String couponmoney;
        private String topay;
        private String endplacedetail;
        private String phone;
        /**
         * create_date is a long and reads as 0 when absent, unlike the string amounts above it.
         */
        private long create_date;

        public String getOrderid() {
            return orderid;
        }

        public String getPaytotal() {
            return paytotal;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public String getTopay() {
            return topay;
        }

        public String getEndplacedetail() {
            return endplacedetail;
        }

        public String getPhone() {
            return phone;
        }

        public long getCreate_date() {
            return create_date;
        }
    }

    public static class UserSkillBean {

        private String label;
        private String serviceTime;
        private String thumbImg;

        public String getLabel() {
            return label;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public String getThumbImg() {
            return thumbImg;
        }
    }
}
