package fentavan.unpdsb.interfaces;

import fentavan.unpdsb.Model.LocationInfo;
import fentavan.unpdsb.Model.RouteInfo;

/**
 * Map and route services.
 */
public interface ILbsLayer {

    /**
     * Plans a driving route from start to end and reports it to the listener.
     */
    void driverRoute(LocationInfo start, LocationInfo end, int color, OnRouteCompleteListener listener);

    interface OnRouteCompleteListener {
        void onComplete(RouteInfo routeInfo);
    }
}
