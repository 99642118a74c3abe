package fentavan.unpdsb.Model;

/**
 * Posted after login so that the location is sent again.
 */
public class GpsRefreshEvent {

    private int type;

    public GpsRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
