package fentavan.unpdsb.Utils;

/**
 * Messages carried by MessageEvent and OrderRefreshEvent. Each value is distinct.
 */
public class EventType {
    public static final String Login_Update_UI = "Login_Update_UI";
    public static final String Location_Update = "Location_Update";
    public static final String Location_Update_UI = "Location_Update_UI";
    public static final String NOTICE_ORDER = "NOTICE_ORDER";
    public static final String NOTICE_HAOYOU = "NOTICE_HAOYOU";
    public static final String SongHuo = "SongHuo";
}
