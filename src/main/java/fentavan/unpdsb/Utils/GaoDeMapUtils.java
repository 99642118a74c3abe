/*
 * Wraps the AMap location SDK in two ways of getting device fixes, and both hand each AMapLocation
 * to the caller's MyLocationListener. requestLocation returns a client that keeps reporting until
 * the caller stops it. requestLocationOnce keeps no handle and stops its client inside the
 * callback after the first fix. The class holds no state except its lazily created shared
 * instance.
 */
package fentavan.unpdsb.Utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class GaoDeMapUtils {
    /**
     * Created on the first getInstance call and reused afterwards; the class has no other fields,
     * so sharing it carries no per-call state.
     */
    private static GaoDeMapUtils gaoDeMapUtils;
    public static GaoDeMapUtils getInstance(){
        if (gaoDeMapUtils==null){
            gaoDeMapUtils=new GaoDeMapUtils();
        }
        return gaoDeMapUtils;
    }
    /**
     * Starts continuous high-accuracy updates. Each call builds its own client, so the listener
     * gets a fix every 5000 ms, with address data, until the caller stops and destroys the
     * returned client.
     */
    public AMapLocationClient requestLocation(Context context, final MyLocationListener listener){
        //声明AMapLocationClient类对象
        final AMapLocationClient mLocationClient = new AMapLocationClient(context);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

        /*
        * 设置定位模式
        高精度模式：
        Hight_Accuracy

        仅使用设备定位：
        Device_Sensors
        * */
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Each fix is forwarded unchanged, so any checking of the result is left to the
                // listener.
                listener.myLocation(aMapLocation);
            }
        });

        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置GPS优先
        mLocationOption.setGpsFirst(true);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        //持续定位
        mLocationOption.setOnceLocation(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //打开定位
        mLocationClient.startLocation();
        // Returning the client is the only way the caller can later stop it; this class keeps no
        // reference.
        return mLocationClient;
    }
    /**
     * Requests one fix from device sensors only, with no address data and no cache. The client is
     * not returned, so the caller cannot cancel it before the callback arrives.
     */
    public void requestLocationOnce(Context context, final MyLocationListener listener){
        //声明AMapLocationClient类对象
        final AMapLocationClient locationClient = new AMapLocationClient(context);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption locationOption = new AMapLocationClientOption();

        /*
        * 设置定位模式
        高精度模式：
        Hight_Accuracy

        仅使用设备定位：
        Device_Sensors
        * */
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        //设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The listener sees the fix before the client is stopped; the anonymous class
                // captures locationClient, which is why it is declared final.
                listener.myLocation(aMapLocation);
                //用完停止定位
                locationClient.stopLocation();
            }
        });

        //设置是否返回地址信息
        locationOption.setNeedAddress(false);
        //设置GPS优先
        locationOption.setGpsFirst(true);
        //设置是否开启缓存
        locationOption.setLocationCacheEnable(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(1000);
        // Single-shot mode, together with the stopLocation call in the listener, means this client
        // reports no further fixes after the first callback.
        locationOption.setOnceLocation(true);//设置为单次定位
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //打开定位
        locationClient.startLocation();
    }


    /**
     * Callback shared by both request methods; it receives the raw AMapLocation passed to the SDK
     * listener.
     */
    public interface MyLocationListener{
        void myLocation(AMapLocation aMapLocation);
    }
}
