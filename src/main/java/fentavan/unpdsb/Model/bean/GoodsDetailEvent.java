package fentavan.unpdsb.Model.bean;

/**
 * Posted (sticky) when a goods item is opened: the shop's industry id, the goods item itself, the
 * shop type and the shop id.
 */
public class GoodsDetailEvent<T> {
    private String type;
    private T t;
    private String shopType;
    private String shopId;

    public GoodsDetailEvent(String type, T t, String shopType, String shopId) {
        this.type = type;
        this.t = t;
        this.shopType = shopType;
        this.shopId = shopId;
    }

    public String getType() {
        return type;
    }

    public T getT() {
        return t;
    }

    public String getShopType() {
        return shopType;
    }

    public String getShopId() {
        return shopId;
    }
}
