/*
 * Holds a latitude and longitude pair as doubles; each setter returns the instance so calls chain,
 * e.g. new AddressInfoM().setLat(a).setLng(b).
 */
package fentavan.unpdsb.Model;

public class AddressInfoM {
    private double lat;
    private double lng;
    public double getLat() {
        return lat;
    }

    public AddressInfoM setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLng() {
        return lng;
    }

    public AddressInfoM setLng(double lng) {
        this.lng = lng;
        return this;
    }
}
