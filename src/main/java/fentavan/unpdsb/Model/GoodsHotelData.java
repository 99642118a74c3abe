package fentavan.unpdsb.Model;

/**
 * Goods spec type argument for hotel shops.
 */
public class GoodsHotelData {
}
