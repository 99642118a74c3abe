package fentavan.unpdsb.Model;

/** A planned route as the map layer reports it: distance in km and the estimated taxi fare. */
public class RouteInfo {
    private float distance;
    private float taxiCost;

    public float getDistance() {
        return distance;
    }

    public float getTaxiCost() {
        return taxiCost;
    }
}
