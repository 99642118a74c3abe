/*
 * Holds a list of ResultObjBean entries, each naming an order and its type, a refund id, status
 * and type, and a phone. Only refundtype can be changed after filling, through its setter.
 */
package fentavan.unpdsb.Model;

import java.util.ArrayList;

public class TuiKuanListM {
    /**
     * getResultObj returns this ArrayList itself, so callers share it and can edit it.
     */
    private ArrayList<ResultObjBean> resultObj;

    public ArrayList<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String orderid;
        private String ordertype;
        private String refundid;
        private String refundstatus;
        private String refundtype;
        private String phone;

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

        public String getRefundtype() {
            return refundtype;
        }

        public void setRefundtype(String refundtype) {
            this.refundtype = refundtype;
        }

        public String getPhone() {
            return phone;
        }
    }
}
