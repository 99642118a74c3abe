/*
 * Plans a driving route between two points with the AMap route search and reduces the first path
 * found to a RouteInfo holding the taxi cost and the distance in kilometres. driverRoute builds a
 * RouteSearch, attaches a listener, then starts an asynchronous drive query. The answer arrives
 * later in onDriveRouteSearched, which builds a JSON object and lets Gson turn it into the
 * RouteInfo handed to the caller's listener.
 */
package fentavan.unpdsb.custom;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import fentavan.unpdsb.Model.LocationInfo;
import fentavan.unpdsb.Model.RouteInfo;
import fentavan.unpdsb.interfaces.ILbsLayer;

/**
 * AMap (Gaode) implementation of the route service: plans driving routes with the AMap route
 * search and reports the taxi cost and the distance in km.
 */
public class GaodeLbsLayerImpl implements ILbsLayer {
    /**
     * Used to build a new RouteSearch on every driverRoute call.
     */
    private final Context context;

    public GaodeLbsLayerImpl(Context context) {
        this.context = context;
    }

    /**
     * Plans the driving route from start to end. The listener is called only when a route was
     * found. This layer draws no map, so the route colour is not used.
     */
    @Override
    public void driverRoute(LocationInfo start, LocationInfo end, int color, final OnRouteCompleteListener listener) {
        // A fresh search per call, so each query's answer reaches the listener captured in that
        // same call.
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int code) {
                // A failed code, a null result or an empty path list ends here, so the caller's
                // listener is never called for that query.
                if (code != AMapException.CODE_AMAP_SUCCESS || result == null
                        || result.getPaths() == null || result.getPaths().isEmpty()) {
                    return;
                }
                // Only the first path is reported; any other paths are ignored.
                DrivePath path = result.getPaths().get(0);
                JsonObject route = new JsonObject();
                route.addProperty("taxiCost", result.getTaxiCost());
                // Metres become kilometres rounded half up to one decimal: 1250 m gives 1.25, then
                // 1.3.
                route.addProperty("distance", new BigDecimal(path.getDistance() / 1000.0)
                        .setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
                if (listener != null) {
                    // Gson fills the RouteInfo fields whose names match the keys taxiCost and
                    // distance.
                    listener.onComplete(new Gson().fromJson(route, RouteInfo.class));
                }
            }

            // Only drive queries are issued, so the bus, walk and ride callbacks stay empty.
            @Override
            public void onBusRouteSearched(BusRouteResult result, int code) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int code) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int code) {
            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start.getLatitude(), start.getLongitude()),
                new LatLonPoint(end.getLatitude(), end.getLongitude()));
        // Default driving mode, with no waypoints, no areas and no road to avoid.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null, null, "");
        // Returns at once; the result comes later through the listener set above.
        routeSearch.calculateDriveRouteAsyn(query);
    }
}
