package fentavan.unpdsb.Utils;

import android.content.Context;

import com.baidu.location.BDLocation;

import fentavan.unpdsb.Constans;

/**
 * One-shot location requests. The position is the one the app already holds in Constans.lat and
 * Constans.lng; it is reported as a network fix, and as null when no position is held.
 */
public class BdLocationUtil {
    private static BdLocationUtil bdLocationUtil;

    public static BdLocationUtil getInstance() {
        if (bdLocationUtil == null) {
            bdLocationUtil = new BdLocationUtil();
        }
        return bdLocationUtil;
    }

    public void requestLocationA(Context context, final MyLocationListener listener) {
        BDLocation location = null;
        try {
            double lat = Double.parseDouble(Constans.lat);
            double lng = Double.parseDouble(Constans.lng);
            location = new BDLocation(BDLocation.TypeNetWorkLocation, lat, lng);
        } catch (NumberFormatException | NullPointerException e) {
            // no position held: no fix
        }
        listener.myLocation(location);
    }

    public interface MyLocationListener {
        void myLocation(BDLocation location);
    }
}
