/*
 * Shows the details of one shop order and offers the next step for it. onCreate reads an order
 * summary from the "orderData" Intent extra, parses its status and order type, and picks which
 * info rows are visible. It then requests the full detail from the server, and updataUI fills the
 * views from the reply, replacing status with the server's value. The main button's action, the
 * progress highlight and the button label all follow that status. The map row opens a bottom sheet
 * whose buttons share one listener; payFlag records which map was chosen so the install dialog
 * opens the matching store page.
 */
package fentavan.unpdsb.Order.buy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.OrderDetailM;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Order.Order_PingJia_Activity;
import fentavan.unpdsb.Order.adapter.OrderDetailsAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.QRCodeUtil;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Screen state lives in fields shared by the network callbacks, the click handlers and the map
 * listener, all running on the main thread because results are observed on
 * AndroidSchedulers.mainThread().
 */
public class MeiShi_OrderDetails_Activity extends BaseActivity {
    @BindView(R.id.tv_order_status1)
    TextView tvOrderStatus1;
    @BindView(R.id.tv_order_status2)
    TextView tvOrderStatus2;
    @BindView(R.id.tv_order_status3)
    TextView tvOrderStatus3;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.rv_order_dishes)
    RecyclerView rvOrderDishes;
    @BindView(R.id.iv_playPhone)
    ImageView ivPlayPhone;
    @BindView(R.id.ll_yuDingTime)
    AutoLinearLayout llYuDingTime;
    @BindView(R.id.iv_erweima1)
    ImageView ivErweima1;
    @BindView(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @BindView(R.id.tv_shoujihao)
    TextView tvShoujihao;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.tv_fukuanTime)
    TextView tvFukuanTime;
    @BindView(R.id.ll_ZuoWei)
    AutoLinearLayout llZuoWei;
    @BindView(R.id.ll_daoDianTime)
    AutoLinearLayout llDaoDianTime;
    @BindView(R.id.ll_TiHuoTime)
    AutoLinearLayout llTiHuoTime;
    @BindView(R.id.ll_peisongFee)
    AutoLinearLayout llPeisongFee;
    @BindView(R.id.ll_baozhuangFee)
    AutoLinearLayout llBaozhuangFee;
    @BindView(R.id.ll_gongjiFee)
    AutoLinearLayout llGongjiFee;
    @BindView(R.id.tv_TiHuoTime)
    TextView tvTiHuoTime;
    @BindView(R.id.tv_shopAdress)
    TextView tvShopAdress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_daoDianTime)
    TextView tvDaoDianTime;
    @BindView(R.id.tv_yuDingTime)
    TextView tvYuDingTime;
    @BindView(R.id.tv_zuoWei)
    TextView tvZuoWei;
    @BindView(R.id.tv_baozhuangFee)
    TextView tvBaozhuangFee;
    @BindView(R.id.tv_PeiSongFee)
    TextView tvPeiSongFee;
    @BindView(R.id.tv_GongJi)
    TextView tvGongJi;
    @BindView(R.id.tv_jiaoyima)
    TextView tvJiaoyima;
    @BindView(R.id.ll_jiaoyima)
    LinearLayout ll_jiaoyima;

    /**
     * Holds the value returned by addGravityPop when the map row is tapped, so each sheet button
     * can dismiss it; null until the first tap.
     */
    private PopupWindow popUpMap;
    private SelectPopupWindow menuWindow;
    /**
     * Shop phone from the detail reply; while null or empty, the dial icon shows a toast instead
     * of opening the dialer.
     */
    String phone;
    /**
     * 0, 1 or 2 for the map button last pressed; showMyDialog reads it to choose which store page
     * to open, and addViewMap resets it to 0 for each new sheet.
     */
    int payFlag;
    OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; updataUI later points this
     * field at the server's list.
     */
    ArrayList<OrderDetailM.ResultObjBean.GoodsspecBeanX> orderList = new ArrayList<>();
    /**
     * Null until a reply with a non-empty resultObj arrives; the map listener reads the shop
     * latitude and longitude from it.
     */
    OrderDetailM.ResultObjBean orderDetailBean;
    /**
     * First parsed from the Intent summary, then overwritten by the server's orderstatus; the main
     * button reads it at click time.
     */
    int status;
    WaitDialog waitDialog;
    OrderListM.ResultObjBean.OrderhomepageBean orderhomepageBean;
    String orderid;
    int orderType;
    String shopid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meishi_buy_orderdetails_activity);
        ButterKnife.bind(this);
        initView();
        // The summary must be read after initView, because showAndHintView and the request below
        // depend on values taken from it.
        orderhomepageBean = (OrderListM.ResultObjBean.OrderhomepageBean) getIntent().getSerializableExtra("orderData");
        // An empty status string is skipped and leaves status at 0, which matches no button branch
        // until the server reply sets it; non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (!"".equals(orderhomepageBean.getStatus())) {
            status = Integer.parseInt(orderhomepageBean.getStatus());
        }
        if (!"".equals(orderhomepageBean.getOrdertype())) {
            orderType = Integer.parseInt(orderhomepageBean.getOrdertype());
        }
        orderid = orderhomepageBean.getOrderid();
        // Row visibility is chosen from the Intent's order type before the request; updataUI may
        // later hide the pickup-time row again.
        showAndHintView();
        shopid = orderhomepageBean.getShopid();
        getShopOrderDetail(orderid);
    }

    /**
     * Example: orderType 2 shows the booking-time and seat rows, 5 shows arrival time, 6 and 9
     * show pickup time, 7 shows none, and any other value, including 0 from an empty string, shows
     * arrival time. It only makes rows visible and never hides one, so hidden rows depend on the
     * layout's defaults.
     */
    private void showAndHintView() {
        if (orderType == 2) {
            llYuDingTime.setVisibility(View.VISIBLE);
            llZuoWei.setVisibility(View.VISIBLE);
        } else if (orderType == 5) {
            llDaoDianTime.setVisibility(View.VISIBLE);
        } else if (orderType == 6) {
            llTiHuoTime.setVisibility(View.VISIBLE);
        } else if (orderType == 7) {

        } else if (orderType == 9) {
            llTiHuoTime.setVisibility(View.VISIBLE);
        } else {
            llDaoDianTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onCreate before the Intent is read, so the adapter starts bound to the empty
     * orderList.
     */
    @Override
    public void initView() {
        changeTitle("订单详情", true);
        waitDialog = new WaitDialog(this);
        orderDetailsAdapter = new OrderDetailsAdapter(this, R.layout.item_order_details, orderList);
        rvOrderDishes.setLayoutManager(new LinearLayoutManager(this));
        rvOrderDishes.setAdapter(orderDetailsAdapter);
    }

    /**
     * Sends the order id, the coordinates held in Constans and a fixed type of "2"; the call runs
     * on an io thread and its result arrives on the main thread. Each call replaces
     * mCompositeSubscription with a new one.
     */
    private void getShopOrderDetail(String orderid) {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> maps = new HashMap<>();
        maps.put("shoporderid", orderid);
        maps.put("lng", Constans.lng);
        maps.put("lat", Constans.lat);
        maps.put("type", 2 + "");
        mCompositeSubscription.add(retrofitService.getShopOrder(CommonUtil.getHeardsMap(App.context), maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("请求出问题了" + e.toString());
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The wait dialog closes before parsing, so a parse error below only logs
                        // and leaves the screen with the Intent-based values.
                        waitDialog.dismiss();
                        try {
                            String resultStr = responseBody.string();
                            JSONObject jb = new JSONObject(resultStr);
                            // jb.get throws JSONException when the key is absent, which is caught
                            // below; an empty-string resultObj means no detail, so the views are
                            // left unchanged.
                            if (!"".equals(jb.get("resultObj"))) {
                                Gson gson = new Gson();
                                OrderDetailM addShopM = gson.fromJson(resultStr, OrderDetailM.class);
                                orderDetailBean = addShopM.getResultObj();
                                updataUI(addShopM);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Fills every view from the reply. Null resultObj changes nothing; otherwise status is
     * replaced with the server's orderstatus, which decides the highlighted step and the button
     * label below.
     */
    private void updataUI(OrderDetailM addShopM) {
        if (addShopM.getResultObj() != null) {
            OrderDetailM.ResultObjBean resultObj = addShopM.getResultObj();
            status = Integer.parseInt(resultObj.getOrderstatus());
            phone = resultObj.getPhone();
            //设置二维码
            String conusecode = resultObj.getConusecode();
            tvJiaoyima.setText(conusecode);
            if (!CommonUtil.isEmpty(conusecode)){
                // The QR image is drawn at 480 by 480 pixels from the code with a fixed prefix,
                // and only when a code exists; the text view is set either way.
                Bitmap codeBitmap = QRCodeUtil.createQRCodeBitmap("liaoShang_B_" + conusecode, 480, 480);
                ivErweima1.setImageBitmap(codeBitmap);
            }
            tvShopName.setText(resultObj.getShopname());
            //商家地址
            tvShopAdress.setText(resultObj.getShopaddressdetail());
            //距离

            tvDistance.setText(resultObj.getDistance());
            // Keeps the field pointing at the list now shown, since updateData receives the new
            // list rather than filling the old one.
            orderList = resultObj.getGoodsspec();
            orderDetailsAdapter.updateData(orderList);
            llGongjiFee.setVisibility(View.VISIBLE);
            //共计
            tvGongJi.setText("¥" + resultObj.getTopay());
            //到店时间
            tvDaoDianTime.setText(resultObj.getSubtime());

            //设置取货时间
            if (!CommonUtil.isEmpty(resultObj.getSendtime())) {
                tvTiHuoTime.setText(resultObj.getSendtime());
            }else {
                llTiHuoTime.setVisibility(View.GONE);
            }

            //座位信息
            if (orderType == 2) {
                String delifoodHall = "";
                List<OrderDetailM.ResultObjBean.SubinfoBean.DelifoodHallBean> subinfoBeanList = resultObj.getSubinfo().getDelifoodHall();
                List<OrderDetailM.ResultObjBean.SubinfoBean.DelifoodRoomBean> subinfoBeanLists = resultObj.getSubinfo().getDelifoodRoom();
                if (subinfoBeanList != null && subinfoBeanList.size() > 0) {
                    delifoodHall = delifoodHall + "大厅";
                    for (int i = 0; i < subinfoBeanList.size(); i++) {
                        delifoodHall = delifoodHall + "  " + subinfoBeanList.get(i).getSeatnum();
                    }
                }
                if (subinfoBeanLists != null && subinfoBeanLists.size() > 0) {
                    delifoodHall = delifoodHall + "  包间";
                    for (int i = 0; i < subinfoBeanLists.size(); i++) {
                        delifoodHall = delifoodHall + "  " + subinfoBeanLists.get(i).getSeatnum() + "(" + subinfoBeanLists.get(i).getSeatcount() + "人间)";
                    }
                }
                // trim guards against a result that is only the separator spaces added between
                // parts.
                if (CommonUtil.isEmpty(delifoodHall.trim())) {
                    delifoodHall = "未预定";
                }
                tvZuoWei.setText(delifoodHall);
                String appointmentTime = resultObj.getSubinfo().getAppointmentTime();
                if (CommonUtil.isEmpty(appointmentTime)) {
                    appointmentTime = "未预定";
                }
                tvYuDingTime.setText(appointmentTime);
            }

            //根据订单状态设置进度和按钮文字
            if (status == 4) {
                ll_jiaoyima.setVisibility(View.GONE);
                tvOrderStatus1.setBackgroundResource(R.mipmap.dingdanxiangqing_zt_pressed);
                tvOrderStatus2.setBackgroundResource(R.mipmap.dingdanxiangqing_zt_normal);
                tvOrderStatus3.setBackgroundResource(R.mipmap.dingdanxiangqing_zt_normal);
                btnCancel.setText("我要退单");
            } else if (status == 5) {
                tvOrderStatus2.setBackgroundResource(R.mipmap.dingdanxiangqing_zt_pressed);
                tvOrderStatus1.setBackgroundResource(R.mipmap.dingdanxiangqing_zt_normal);
                tvOrderStatus3.setBackgroundResource(R.mipmap.dingdanxiangqing_zt_normal);
                btnCancel.setText("申请退款");
            } else if (status == 7) {
                tvOrderStatus3.setBackgroundResource(R.mipmap.dingdanxiangqing_zt_pressed);
                tvOrderStatus2.setBackgroundResource(R.mipmap.dingdanxiangqing_zt_normal);
                tvOrderStatus1.setBackgroundResource(R.mipmap.dingdanxiangqing_zt_normal);
                btnCancel.setText("评价一下");
            }
            //判断按钮的显示方式
            String isCommont = resultObj.getIscomment();
            if ("1".equals(isCommont)) {
                //说明已经评论过
                btnCancel.setVisibility(View.GONE);
            }
            String refundstatus = resultObj.getRefundstatus();
            if (!"0".equals(refundstatus)) {
                //说明已经退款过
                btnCancel.setVisibility(View.GONE);
            }
            //下单时间
            tvXiadanTime.setText(resultObj.getCreate_date());
            //付款时间
            if (CommonUtil.isEmpty(resultObj.getPaytime())) {
                tvFukuanTime.setText("未付款");
            } else {
                tvFukuanTime.setText(resultObj.getPaytime());
            }

            //订单号
            tvDingdanhao.setText(resultObj.getOrderid());
            //手机号
            tvShoujihao.setText(resultObj.getUserphone());
        }
    }

    /**
     * The main button acts on status as it is at click time. Status 4 cancels at once with no
     * confirmation, status 5 asks first, and status 7 opens the rating screen with the order id
     * and isnotice flag, then closes this screen.
     */
    @OnClick({R.id.btn_Cancel, R.id.iv_playPhone, R.id.ll_openMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Cancel:
                if (status == 4) {
                    //点击我要退单按钮
                    cancelShopOrderNoRider();
                } else if (status == 5) {
                    //申请退款
                    showDialogs();
                } else if (status == 7) {
                    Intent intent = new Intent(this, Order_PingJia_Activity.class);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("isnotice", orderhomepageBean.getIsnotice());
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.iv_playPhone:
                // TextUtils.isEmpty treats both null and "" as no phone.
                if (TextUtils.isEmpty(phone)) {
                    showToast("该商铺没有电话");
                } else {
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phone)));
                }
                break;
            case R.id.ll_openMap:
                //弹出地图导航框
                popUpMap = addGravityPop(addViewMap(), Gravity.BOTTOM, 0);
                break;
        }
    }

    /**
     * Confirmation shown before a refund at status 5. The first button only closes the dialog; the
     * second closes it and then sends the cancel request.
     */
    private void showDialogs() {
        NormalDialog refund = new NormalDialog(MeiShi_OrderDetails_Activity.this);
        refund.isTitleShow(false);
        refund.content("\n本次取消订单将要扣除20%违约金，\n你还要退除该订单吗？")
                .style(1)
                .show();
        refund.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        refund.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        refund.dismiss();
                        cancelShopOrderNoRider();
                    }
                });
    }

    // 退单
    private void cancelShopOrderNoRider() {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> maps = new HashMap<>();
        maps.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.cancelShopOrderNoRider(CommonUtil.getHeardsMap(App.context), maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("请求出问题了" + e.toString());
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        waitDialog.dismiss();
                        try {
                            String resultStr = responseBody.string();
                            JSONObject jb = new JSONObject(resultStr);
                            String resultCode = jb.getString("resultCode");
                            // Only "000" counts as success. Any other code closes the wait dialog,
                            // shows a failure message and keeps the screen open.
                            if ("000".equals(resultCode)) {
                                showToast("退单成功");
                                // Closing the screen on success means the list that opened it does
                                // not show this order's stale status here.
                                finish();
                            } else {
                                showToast("退单失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("退单失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("退单失败");
                        }
                    }
                }));
    }


    /**
     * Listener shared by the four sheet buttons. Each map button first records payFlag and
     * dismisses the popup, then launches navigation to the shop's latitude and longitude from
     * orderDetailBean.
     */
    View.OnClickListener listener = view -> {

        switch (view.getId()) {
            case R.id.cancel_btn2:        //取消按钮
                popUpMap.dismiss();
                break;
            case R.id.baidu_btn:        //百度地图
                payFlag = 0;
                popUpMap.dismiss();
                // The first two map branches check by package name and offer an install dialog
                // when the package is missing.
                if (CommonUtil.isAvilible(MeiShi_OrderDetails_Activity.this, "com.baidu.BaiduMap")) {
                    try {
                        // Intent.getIntent parses an "intent:" URI string into an Intent, which
                        // sets both the scheme and the target package; a malformed string raises
                        // URISyntaxException, which is only logged.
                        Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                + orderDetailBean.getShoplatitude() + "," + orderDetailBean.getShoplongitude()
                                + "|name:我的目的地&mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else {
                    showMyDialog("您尚未安装百度地图");
                }
                break;

            case R.id.gaode_btn:        //高德地图
                payFlag = 1;
                popUpMap.dismiss();
                if (CommonUtil.isAvilible(MeiShi_OrderDetails_Activity.this, "com.autonavi.minimap")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // This scheme takes latitude and longitude as separate lat and lon parameters,
                    // while the other two branches pass them as one "lat,lng" pair.
                    intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname" + "&poiname=fangheng&lat="
                            + orderDetailBean.getShoplatitude() + "&lon=" + orderDetailBean.getShoplongitude() + "&dev=1&style=2"));
                    startActivity(intent);
                } else {
                    showMyDialog("您尚未安装高德地图");
                }
                break;
            case R.id.tencent_btn:        //腾讯地图
                payFlag = 2;
                popUpMap.dismiss();
                Intent mapintent;
                mapintent = new Intent();
                mapintent.setAction("android.intent.action.VIEW");
                mapintent.addCategory("android.intent.category.DEFAULT");
                mapintent.setData(Uri.parse("qqmap://map/routeplan?" +
                        "type=drive&to=我的目的地&" +
                        "tocoord=" + orderDetailBean.getShoplatitude() + "," + orderDetailBean.getShoplongitude()));
                // This branch checks for a handler with resolveActivity rather than a package name
                // and shows a toast, not the install dialog; its payFlag of 2 is one showMyDialog
                // would ignore anyway.
                if (mapintent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapintent);
                } else {
                    Toast.makeText(MeiShi_OrderDetails_Activity.this, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }

    };



    /**
     * Inflates the map sheet, attaches the shared listener to its four buttons and resets payFlag
     * to 0 for each new sheet.
     */
    public View addViewMap() {
        View view = getLayoutInflater().inflate(R.layout.map_navagation_sheet, null);
        Button baidu = (Button) view.findViewById(R.id.baidu_btn);
        Button gaode = (Button) view.findViewById(R.id.gaode_btn);
        Button tencent = (Button) view.findViewById(R.id.tencent_btn);
        Button cancel = (Button) view.findViewById(R.id.cancel_btn2);

        baidu.setOnClickListener(listener);
        gaode.setOnClickListener(listener);
        tencent.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        payFlag = 0;
        return view;
    }

    /**
     * The title is the not-installed message passed in. The confirm button opens the store page
     * for the package matching payFlag, 0 or 1, and only when some activity can handle the market
     * URI; any other payFlag does nothing. Cancel has an empty handler and simply closes the
     * dialog.
     */
    private void showMyDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(title);
        builder.setMessage("确定安装吗？");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  //添加"确定"按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (payFlag == 0) {
                    //安装百度
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }

                } else if (payFlag == 1) {
                    //安装高德
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }

                } else {
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the dialog's buttons only after show() has built them, so recoloring
        // must follow show().
        Button bn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button bn2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        bn.setTextColor(Color.BLACK);
        bn2.setTextColor(Color.BLACK);
    }
}
