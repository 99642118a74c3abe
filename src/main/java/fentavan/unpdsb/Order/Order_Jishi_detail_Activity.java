/*
 * Loads one technician order by id, fills the screen from it, and then fetches the technician's
 * position for the small map; pulling the refresh layout repeats both steps. The numeric order
 * status from the detail decides which of the cancel and confirm buttons show and what tapping
 * them does, and a refund status can hide the cancel button again. Cancelling and confirming post
 * to the server and close the screen only on result code "000". Confirming goes to one of two
 * endpoints, chosen by the isnotice extra. The map view is passed the activity's create, resume,
 * pause, save and destroy calls.
 */
package fentavan.unpdsb.Order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.JishiinfoActivity;
import fentavan.unpdsb.Model.UserGps;
import fentavan.unpdsb.Model.XuQiuOrderDetailM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.tuikuan.Order_ShenQingTuiKuan_Activity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 技师订单详情 (buyer side): the technician order of the "orderid" extra, opened once the buyer has
 * picked the technician. It shows the technician on a small map, the project, the addresses, the
 * fees and the order's times. The buyer cancels it before the technician sets out (status 4 or
 * less), asks for a refund afterwards (5, 6) and confirms it done while served (6).
 */
public class Order_Jishi_detail_Activity extends BaseActivity {
    @BindView(R.id.tv_road_money)
    TextView tvRoadMoney;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.tv_jishi_status)
    TextView tvJishiStatus;
    @BindView(R.id.tv_jishiname)
    TextView tvJishiname;
    @BindView(R.id.tv_jishiaddress)
    TextView tvJishiaddress;
    @BindView(R.id.iv_map_shop)
    ImageView ivMapShop;
    @BindView(R.id.iv_map_Buy)
    ImageView ivMapBuy;
    @BindView(R.id.tv_buyeraddress)
    TextView tvBuyeraddress;
    @BindView(R.id.tv_buyername)
    TextView tvBuyername;
    @BindView(R.id.onekey_daohang)
    LinearLayout onekeyDaohang;
    @BindView(R.id.onekey_tel)
    LinearLayout onekeyTel;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.tv_orderNo)
    TextView tvOrderNo;
    @BindView(R.id.ll_aboutendtime)
    LinearLayout llAboutendtime;
    @BindView(R.id.tv_aboutendtime)
    TextView tvAboutendtime;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.jishi_status)
    LinearLayout jishiStatus;
    @BindView(R.id.daohang_tel)
    LinearLayout daohangTel;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llbottomBtn;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bt_back_start)
    Button btBackStart;
    @BindView(R.id.bt_start_ride)
    Button btStartRide;
    @BindView(R.id.tv_payDate)
    TextView tvPayDate;
    @BindView(R.id.tv_jiedanDate)
    TextView tvJiedanDate;
    @BindView(R.id.tv_chufaDate)
    TextView tvChufaDate;
    @BindView(R.id.tv_daodaDate)
    TextView tvDaodaDate;
    @BindView(R.id.tv_startserviceDate)
    TextView tvstartserviceDate;
    @BindView(R.id.tv_realstartserviceDate)
    TextView tvRealstartserviceDate;
    @BindView(R.id.tv_finishDate)
    TextView tvFinishDate;
    @BindView(R.id.tv_buyerphone)
    TextView tvBuyerphone;
    @BindView(R.id.tv_jishiphone)
    TextView tvJishiphone;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add_clock_money)
    TextView tvAddClockMoney;
    @BindView(R.id.tv_mingxi)
    TextView tvMingxi;

    /**
     * Taken from the map view once in onCreate and reused for every position update.
     */
    private AMap aMap;
    private String orderid;
    /**
     * Read from the intent, defaulting to 0; it is used only to pick which confirm endpoint the
     * commit button calls.
     */
    private int isnotice;
    /**
     * Starts as the intent's status (0 when absent) and is replaced by the server's order status
     * on each detail load. Both button handlers read it, so a tap before the first load acts on
     * the intent value.
     */
    private int status;
    /**
     * Null until the first detail arrives. Click handlers that need it check for null; getJishiGps
     * reads it without a check, which is why it runs only after this is set.
     */
    private XuQiuOrderDetailM.ResultObjBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_jishi_detail);
        ButterKnife.bind(this);
        // The map view must receive onCreate with the saved state before getMap is asked for the
        // map.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        orderid = getIntent().getStringExtra("orderid");
        isnotice = getIntent().getIntExtra("isnotice", 0);
        status = getIntent().getIntExtra("status", 0);
        // Only the buyer's view is opened; the technician's own steps have no entry here.
        btStartRide.setVisibility(View.GONE);
        btBackStart.setVisibility(View.GONE);
        // A pull reloads the detail and, through it, the map position. The header closes after 400
        // ms whether or not the request has answered.
        refreshLayout.setOnRefreshListener(layout -> {
            getNeedOrderDetail();
            layout.finishRefresh(400);
        });
        getNeedOrderDetail();
    }

    private void getNeedOrderDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        // Constans.lat and Constans.lng are read at call time, so each refresh sends whatever they
        // hold then.
        map.put("latitude", Constans.lat);
        map.put("longitude", Constans.lng);
        // The request runs on the io scheduler and is delivered on the main thread, so onNext may
        // touch views. The subscription joins the others in mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getNeedOrderDetail(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XuQiuOrderDetailM>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("请求出问题了" + e.toString());
                    }

                    @Override
                    public void onNext(XuQiuOrderDetailM detail) {
                        // A response without a result object leaves the screen as it was and
                        // fetches no position.
                        if (detail.getResultObj() != null) {
                            orderBean = detail.getResultObj();
                            updataUI(orderBean);
                            // The position comes second because getJishiGps needs the rider login
                            // id from the orderBean just stored.
                            getJishiGps();
                        }
                    }
                }));
    }

    private void updataUI(XuQiuOrderDetailM.ResultObjBean bean) {
        // Integer.parseInt throws on an empty or non-numeric order status, so the server has to
        // send a number here.
        status = Integer.parseInt(bean.getOrderstatus());
        tvJishiname.setText(bean.getBidernickname());
        tvJishiphone.setText(bean.getBiderphone());
        tvJishiaddress.setText(bean.getOriginaddress());
        tvDistance.setText(bean.getDestance());
        tvBuyername.setText(bean.getNickname());
        tvBuyerphone.setText(bean.getPhone());
        // Place and detail are joined with nothing between them, e.g. "A Road" and "Room 3" show
        // as "A RoadRoom 3".
        tvBuyeraddress.setText(bean.getEndplace() + bean.getEndplacedetail());
        tvProjectName.setText(bean.getOrdertext());
        tvServiceTime.setText(bean.getSendtime());
        // Both this field and the next one show the same order id.
        tvOrderNum.setText(bean.getOrderid());
        tvOrderNo.setText(bean.getOrderid());
        tvAddTime.setText(bean.getCreatedate());
        tvBeizhu.setText(bean.getBeizhu());
        tvRoadMoney.setText("¥" + bean.getRoadmoney());
        tvAddClockMoney.setText("¥" + bean.getAddtimemoney());
        tvMingxi.setText("合计¥" + bean.getTopay());
        // The end-time row shows only when the detail carries a non-empty end time.
        if (CommonUtil.isEmpty(bean.getEndtime())) {
            llAboutendtime.setVisibility(View.GONE);
        } else {
            llAboutendtime.setVisibility(View.VISIBLE);
            tvAboutendtime.setText(bean.getEndtime());
        }
        tvPayDate.setText(bean.getPaytime());
        tvJiedanDate.setText(bean.getJiedantime());
        tvChufaDate.setText(bean.getChufatime());
        tvDaodaDate.setText(bean.getDaodatime());
        tvstartserviceDate.setText(bean.getStarttime());
        tvRealstartserviceDate.setText(bean.getRealstarttime());
        tvFinishDate.setText(bean.getFinishtime());

        // Both buttons are hidden and the row shown first, so every load starts from the same
        // state before the status branch turns on what applies. Without this, a button from an
        // earlier status could stay visible after a refresh.
        llbottomBtn.setVisibility(View.VISIBLE);
        btnCommit.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        // Status 4 or less shows only the cancel button, 5 only the refund button, and 6 the
        // refund and confirm buttons. Status 7 or above hides the whole row; for example, status 6
        // shows both buttons.
        if (status <= 4) {
            tvJishiStatus.setText("待接单");
            btnCancel.setText("取消订单");
            btnCancel.setVisibility(View.VISIBLE);
        } else if (status == 5) {
            tvJishiStatus.setText("已接单");
            btnCancel.setText("申请退款");
            btnCancel.setVisibility(View.VISIBLE);
        } else if (status == 6) {
            tvJishiStatus.setText("服务中");
            btnCancel.setText("申请退款");
            btnCancel.setVisibility(View.VISIBLE);
            btnCommit.setText("确认完成");
            btnCommit.setVisibility(View.VISIBLE);
        } else {
            tvJishiStatus.setText("已完成");
            llbottomBtn.setVisibility(View.GONE);
        }
        // A refund already asked for leaves no second one.
        if (!CommonUtil.isEmpty(bean.getRefundstatus()) && !"0".equals(bean.getRefundstatus()) && status >= 5) {
            // This applies only from status 5 up. Status 6 with refund status "1" leaves just the
            // confirm button, while status 3 with "1" keeps the cancel button.
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * The technician's current position, as a marker on the small map.
     */
    private void getJishiGps() {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        // orderBean is set before this runs, because the call is made only from the detail's
        // onNext, after the assignment.
        map.put("jishiid", orderBean.getRiderloginid());
        mCompositeSubscription.add(retrofitService.getJishiGps(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserGps>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed position request is only logged; the rest of the screen stays
                        // as loaded.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UserGps userGps) {
                        // A missing result or an empty coordinate leaves the map untouched.
                        // Non-empty text that is not a number would make parseDouble throw.
                        if (userGps.getResultObj() == null
                                || CommonUtil.isEmpty(userGps.getResultObj().getLatitude())
                                || CommonUtil.isEmpty(userGps.getResultObj().getLongitude())) {
                            return;
                        }
                        LatLng latLng = new LatLng(Double.parseDouble(userGps.getResultObj().getLatitude()),
                                Double.parseDouble(userGps.getResultObj().getLongitude()));
                        // Clearing first keeps a single marker however often a refresh repeats
                        // this. The zoom is set before the camera moves to the position.
                        aMap.clear();
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        aMap.addMarker(new MarkerOptions().position(latLng).title("技师位置"));
                    }
                }));
    }

    /**
     * The map and shop icon open the rider location screen, the buyer icon opens a map app, the
     * phone fields dial, and the technician text opens the technician's page. The two bottom
     * buttons act according to status.
     */
    @OnClick({R.id.mMapView, R.id.iv_map_shop, R.id.iv_map_Buy, R.id.btn_commit, R.id.btn_cancel, R.id.ll_map,
            R.id.bt_back_start, R.id.bt_start_ride, R.id.tv_buyerphone, R.id.tv_jishiphone, R.id.iv_back, R.id.tv_jishi_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mMapView:
            case R.id.ll_map:
            case R.id.iv_map_shop:
                Intent location = new Intent(this, Order_Rider_LocationActivity.class);
                // The location screen reads the order id under the key shoporderid, not orderid.
                location.putExtra("shoporderid", orderid);
                startActivity(location);
                break;
            case R.id.iv_map_Buy:
                if (orderBean == null) {
                    return;
                }
                // A geo URI at 0,0 with the buyer's joined address as the query. The address is
                // encoded so that spaces and other characters survive in the URI.
                Intent navi = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(orderBean.getEndplace() + orderBean.getEndplacedetail())));
                // Checks that some app handles the intent, since startActivity with no handler
                // would throw ActivityNotFoundException.
                if (navi.resolveActivity(getPackageManager()) != null) {
                    startActivity(navi);
                } else {
                    showToast("您尚未安装地图");
                }
                break;
            case R.id.tv_buyerphone:
                // Before the detail loads, the empty number makes dial show its no-phone toast.
                dial(orderBean == null ? "" : orderBean.getPhone());
                break;
            case R.id.tv_jishiphone:
                dial(orderBean == null ? "" : orderBean.getBiderphone());
                break;
            case R.id.tv_jishi_text:
                if (orderBean == null || CommonUtil.isEmpty(orderBean.getRiderloginid())) {
                    return;
                }
                // Opens the technician page with the rider login id as jishiid, fixed values for
                // issel, orderid, projectid and istoorder, and the distance text from the detail.
                startActivity(new Intent(this, JishiinfoActivity.class).putExtra("jishiid", orderBean.getRiderloginid()).putExtra("issel", 0)
                        .putExtra("orderid", "0").putExtra("projectid", "").putExtra("istoorder", 0).putExtra("distance", orderBean.getDestance()));
                break;
            case R.id.btn_cancel:
                // Uses the same threshold as updataUI: 4 or less cancels at once, and 5 or above
                // goes to the refund screen. That second branch also waits for the detail, since
                // the bean is passed along.
                if (status <= 4) {
                    cancelNeedOrderRiderBe();
                } else if (orderBean != null) {
                    Intent intent = new Intent(this, Order_ShenQingTuiKuan_Activity.class);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("orderType", 1);
                    // putExtra takes the bean only if its type is Serializable or Parcelable. This
                    // screen finishes once the refund screen is started.
                    intent.putExtra("data", orderBean);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_commit:
                // Acts only in status 6, where the button is shown. isnotice 1 uses the receive
                // endpoint; any other value, including the default 0, uses comfirmUse.
                if (status == 6) {
                    if (isnotice == 1) {
                        comfirmReceive();
                    } else {
                        comfirmUse();
                    }
                }
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialler with the number filled in and places no call. A null or empty
     * number shows a toast instead.
     */
    private void dial(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("没有电话");
        } else {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Posts only the order id; resultObserver handles the answer and closes the screen on success.
     */
    private void cancelNeedOrderRiderBe() {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.cancelNeedOrderRiderBe(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver("取消成功")));
    }

    private void comfirmReceive() {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.comfirmReceive(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver("确认完成")));
    }

    /**
     * Only "000" closes the screen; other codes show the server's message.
     */
    private Observer<ResponseBody> resultObserver(String success) {
        // A fresh observer is built per call, with the success toast text passed in.
        return new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast("请求出问题了" + e.toString());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once with string(). A read or parse failure is only logged,
                    // so no toast appears and the screen stays open.
                    JSONObject object = new JSONObject(responseBody.string());
                    if ("000".equals(object.getString("resultCode"))) {
                        showToast(success);
                        finish();
                    } else {
                        // A reply lacking resultCode or message makes getString throw
                        // JSONException, which is only logged.
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void comfirmUse() {
        // Disabled while the request runs, so repeated taps cannot post twice. Both onFinally and
        // onFailed enable it again.
        btnCommit.setEnabled(false);
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.comfirmUse, RequestMethod.POST);
        // The login id and ticket come from preferences and go as headers, together with the
        // terminal value from Api. The order id is the only form field.
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            // The outcome is read in onFinally by result code, so this has nothing to do.
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                // The parent's onFinally runs first. Then the button is enabled again, and "000"
                // shows the confirm text and closes the screen.
                super.onFinally(object, resultCode, message);
                btnCommit.setEnabled(true);
                if ("000".equals(resultCode)) {
                    showToast("确认完成");
                    finish();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A transport failure also enables the button again, so the user can retry.
                super.onFailed(what, response);
                btnCommit.setEnabled(true);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each map view lifecycle call follows the activity's own, here and in the pause, save and
        // destroy overrides below.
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
