/*
 * Holds the cart's new item count and total; resultObj is null when never set.
 */
package fentavan.unpdsb.Model;

/**
 * Answer of userShopingCar/addShopingCar: the cart's new count and total.
 */
public class AddShopingCarData {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        /**
         * count is 0 when absent. total is kept as text and never parsed here.
         */
        private int count;
        private String total;

        public int getCount() {
            return count;
        }

        public String getTotal() {
            return total;
        }
    }
}
