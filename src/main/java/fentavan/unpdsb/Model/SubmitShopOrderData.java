/*
 * Wraps the reply to submitting a shop order: a body whose only value is the new orderId.
 */
package fentavan.unpdsb.Model;

public class SubmitShopOrderData {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
