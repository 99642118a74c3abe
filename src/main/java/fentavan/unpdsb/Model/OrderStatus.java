package fentavan.unpdsb.Model;

/** One tab of an order or category pager: its icon resource and its title. */
public class OrderStatus {
    private int imgId;
    private String title;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
