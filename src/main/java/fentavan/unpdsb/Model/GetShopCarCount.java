package fentavan.unpdsb.Model;

/**
 * Number of goods in the user's cart.
 */
public class GetShopCarCount {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private int count;

        public int getCount() {
            return count;
        }
    }
}
