package fentavan.unpdsb.Model;

/** A choice in the ranking dialog; callers switch on its id (0 to 3). */
public class PaihangBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
