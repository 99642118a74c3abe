// Stand-in for Baidu location's BDLocation: one location result (its type and coordinates), as
// handed out by the project's BdLocationUtil.
package com.baidu.location;

public class BDLocation {
    /** Type of a location fixed through the network. */
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;

    public BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
