package fentavan.unpdsb.Model;

/**
 * Posted when the home page reloads; page is the page number to load.
 */
public class FirstPageUpdateEvent {

    private int page;

    public FirstPageUpdateEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
