/*
 * Holds four figures in resultObj: orderCount and fensinum as ints, and two preformatted strings,
 * jiazhongrateformat and starlevelformat. The ints read as 0 when unfilled, so a zero cannot be
 * told apart from a missing value; the strings read as null.
 */
package fentavan.unpdsb.Model;

public class OrderCount_JishiManagerM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private int orderCount;
        private int fensinum;
        private String jiazhongrateformat;
        private String starlevelformat;

        public int getOrderCount() {
            return orderCount;
        }

        public int getFensinum() {
            return fensinum;
        }

        public String getJiazhongrateformat() {
            return jiazhongrateformat;
        }

        public String getStarlevelformat() {
            return starlevelformat;
        }
    }
}
