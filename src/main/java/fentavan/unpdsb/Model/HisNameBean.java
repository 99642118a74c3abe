/*
 * Describes one history entry as a mutable bean of nine String fields, each with its own getter
 * and setter, so a caller can build an entry field by field and read it back unchanged.
 */
package fentavan.unpdsb.Model;

/**
 * One shop in the browsing history kept by HistoryDao.
 */
public class HisNameBean {

    /**
     * id and shopId are separate fields, and setting one leaves the other unchanged.
     */
    private String id;
    private String shopId;
    private String name;
    private String image;
    private String starlevel;
    private String address;
    private String price;
    private String userindustry;
    /**
     * time is stored as a String with no format checked here, so any ordering by time depends on
     * the text passed to setTime.
     */
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(String starlevel) {
        this.starlevel = starlevel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUserindustry() {
        return userindustry;
    }

    public void setUserindustry(String userindustry) {
        this.userindustry = userindustry;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
