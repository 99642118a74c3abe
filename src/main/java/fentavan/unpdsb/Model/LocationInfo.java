/*
 * Holds one fixed point: both coordinates are set once in the constructor, and with no setters
 * nothing changes them afterwards.
 */
package fentavan.unpdsb.Model;

/**
 * A point given by latitude and longitude.
 */
public class LocationInfo {

    private double latitude;
    private double longitude;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
