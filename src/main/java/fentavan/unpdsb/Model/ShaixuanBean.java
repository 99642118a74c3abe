package fentavan.unpdsb.Model;

/** A choice in the filter dialog; callers switch on its id (0 to 3). */
public class ShaixuanBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
