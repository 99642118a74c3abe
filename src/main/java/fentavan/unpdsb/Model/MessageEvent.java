package fentavan.unpdsb.Model;

import com.amap.api.location.AMapLocation;

/**
 * App-wide event named by an EventType constant, with the location for location updates.
 */
public class MessageEvent {

    private String message;
    private AMapLocation location;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, AMapLocation location) {
        this.message = message;
        this.location = location;
    }

    public String getMessage() {
        return message;
    }

    public AMapLocation getLocation() {
        return location;
    }
}
