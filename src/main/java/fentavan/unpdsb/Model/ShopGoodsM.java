/*
 * Only an empty nested ResultObjBean type is declared here; it holds no data and has no methods.
 */
package fentavan.unpdsb.Model;

public class ShopGoodsM {
    public static class ResultObjBean {
    }
}
