/*
 * Holds an order-submit response whose result object carries one list of goods entries, typed only
 * as Object.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class OrderSubmitInfoM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private List<Object> resultGoodsList;

        public List<Object> getResultGoodsList() {
            return resultGoodsList;
        }
    }
}
