package fentavan.unpdsb.Order.tuikuan;

/**
 * 商品订单退款详情 (seller side, a finished refund of a shop order): the same screen as
 * Order_TuiKuan_Detail_Activity, opened for the "orderid" extra; the phone is the buyer's.
 */
public class ShopOrderTuiKuanDetailActivity extends Order_TuiKuan_Detail_Activity {
}
