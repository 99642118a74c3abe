package fentavan.unpdsb.Model;

/** Posted when a shop has handled an order. */
public class ShopChuLiDingDanEvent {
}
