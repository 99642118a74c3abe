/*
 * Opens a map, asks the server for the position tied to the order id from the shoporderid extra,
 * and puts one marker there. The back icon closes the screen. The request runs only once, in
 * onCreate, so the marker stays put until the screen is opened again. The map view is passed the
 * activity's create, resume, pause, save and destroy calls.
 */
package fentavan.unpdsb.Order;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.UserGps;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 骑手位置：the map of where the rider of the order in the "shoporderid" extra is now.
 */
public class Order_Rider_LocationActivity extends BaseActivity {

    @BindView(R.id.mMapView)
    MapView mMapView;

    private AMap aMap;
    /**
     * Null when the extra is missing; it is sent as is.
     */
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_rider_location);
        ButterKnife.bind(this);
        // onCreate is forwarded to the map view before getMap, so the map exists when it is read.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        orderid = getIntent().getStringExtra("shoporderid");
        getRiderGps();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The order id alone selects the order; the server answers with the position of the rider
     * who took it.
     */
    private void getRiderGps() {
        Map<String, String> map = new HashMap<>();
        // This uses the same getJishiGps endpoint as the technician detail screen, but without the
        // jishiid that screen adds.
        map.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.getJishiGps(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserGps>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request leaves the map empty and says so in a toast.
                        showToast("获取骑手位置失败");
                    }

                    @Override
                    public void onNext(UserGps userGps) {
                        // A missing result or an empty latitude or longitude ends here with a
                        // toast and an unchanged map.
                        if (userGps.getResultObj() == null
                                || CommonUtil.isEmpty(userGps.getResultObj().getLatitude())
                                || CommonUtil.isEmpty(userGps.getResultObj().getLongitude())) {
                            showToast("暂无骑手位置");
                            return;
                        }
                        LatLng latLng = new LatLng(Double.parseDouble(userGps.getResultObj().getLatitude()),
                                Double.parseDouble(userGps.getResultObj().getLongitude()));
                        // Clears old markers, zooms to 16 (closer than the 14 of the technician
                        // detail), then centres on the point and marks it.
                        aMap.clear();
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        aMap.addMarker(new MarkerOptions().position(latLng).title("骑手位置"));
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
