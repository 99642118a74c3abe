package fentavan.unpdsb.Model;

/** Posted after an order changes so that order lists reload; carries the kind of change. */
public class OrderRefreshEvent {
    private String type;

    public OrderRefreshEvent(String type) {
        this.type = type;
    }
}
