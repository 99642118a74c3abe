/*
 * Holds an ID and a purchaseQuantity string set by the constructor; getGoodsid and setGoodsid
 * reach ID, while getGoodscount and setGoodscount reach purchaseQuantity.
 */
package fentavan.unpdsb.Model;

public class GoodSpcModle {
    private String ID;
    private String purchaseQuantity;

    public GoodSpcModle(String ID, String purchaseQuantity) {
        this.ID = ID;
        this.purchaseQuantity = purchaseQuantity;
    }

    public String getGoodscount() {
        return purchaseQuantity;
    }

    public void setGoodscount(String purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public String getGoodsid() {
        return ID;
    }

    public void setGoodsid(String ID) {
        this.ID = ID;
    }

}
