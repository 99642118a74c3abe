/*
 * Wraps a list of ResultObjBean entries, each with three read-only strings: orderid, ordertext and
 * endplace, which this class does not interpret.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Industry list of the business-opportunity page.
 */
public class HangYeM {

    private List<ResultObjBean> resultObj;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String orderid;
        private String ordertext;
        private String endplace;

        public String getOrderid() {
            return orderid;
        }

        public String getOrdertext() {
            return ordertext;
        }

        public String getEndplace() {
            return endplace;
        }
    }
}
