/*
 * Shows one delivery order's details to the buyer and lets them pay, request a refund, call the
 * shop, open the shop page or start navigation to the shop. onCreate reads the order id from the
 * launching Intent and starts a balance request and an order-detail request. When the detail
 * returns with resultCode "000", updataUI copies shop fields into member strings and fills the
 * views, choosing the status banner and button visibility from the order status code. The click
 * handlers read those stored strings, so they only have data after that response has arrived.
 * Payment uses a bottom popup built by addView whose rows set payFlag; btn_pay then dispatches on
 * that flag to balance payment (password popup, then goBalancePay) or to one of two JPay flows
 * prepared by the server.
 */
package fentavan.unpdsb.Order.buy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.jpay.JPay;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Mine.SetPayPwdActivity;
import fentavan.unpdsb.Model.ChongZhiWxM;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.Model.ShopOrderDetail;
import fentavan.unpdsb.Order.adapter.OrderGoodsAdapter;
import fentavan.unpdsb.Order.tuikuan.ShopOrderShenQingTuiKuanActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.View.NoScrollRecyclerView;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配送·订单详情
 */
public class HaveRiderOrderBuyerActivity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {

    /**
     * Views below are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.rl_orderGoods)
    NoScrollRecyclerView rlOrderGoods;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_shopDistance)
    TextView tvShopDistance;
    @BindView(R.id.tv_shopAdress)
    TextView tvShopAdress;
    @BindView(R.id.tv_youHui1)
    TextView tvYouHui1;
    @BindView(R.id.tv_youHui2)
    TextView tvYouHui2;
    @BindView(R.id.tv_baozhuangFee)
    TextView tvBaozhuangFee;
    @BindView(R.id.tv_peiSongFee)
    TextView tvPeiSongFee;
    @BindView(R.id.tv_youHui3)
    TextView tvYouHui3;
    @BindView(R.id.ll_manJian)
    LinearLayout llManJian;
    @BindView(R.id.tv_totalFee)
    TextView tvTotalFee;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tv_peiSongName)
    TextView tvPeiSongName;
    @BindView(R.id.tv_peiSongPhone)
    TextView tvPeiSongPhone;
    @BindView(R.id.tv_peiSongAddress)
    TextView tvPeiSongAddress;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.tv_jieDanTime)
    TextView tvJieDanTime;
    @BindView(R.id.tv_startPerSongTime)
    TextView tvStartPerSongTime;
    @BindView(R.id.tv_orderFinishTime)
    TextView tvOrderFinishTime;
    @BindView(R.id.tv_shenqingTuiKuanTime)
    TextView tvShenqingTuiKuanTime;
    @BindView(R.id.tv_quXiaoTuiKuanTime)
    TextView tvQuXiaoTuiKuanTime;
    @BindView(R.id.tv_wanChengTuiKuanTime)
    TextView tvWanChengTuiKuanTime;

    /**
     * Row containers whose visibility updataUI switches on; the TextViews above hold the values
     * shown inside them.
     */
    @BindView(R.id.ll_jieDanTime)
    LinearLayout llJieDanTime;
    @BindView(R.id.ll_payTime)
    LinearLayout llPayTime;
    @BindView(R.id.ll_startPerSongTime)
    LinearLayout llStartPerSongTime;
    @BindView(R.id.ll_orderFinishTime)
    LinearLayout llOrderFinishTime;
    @BindView(R.id.ll_shenqingTuiKuanTime)
    LinearLayout llShenqingTuiKuanTime;
    @BindView(R.id.ll_quXiaoTuiKuanTime)
    LinearLayout llQuXiaoTuiKuanTime;
    @BindView(R.id.ll_wanChengTuiKuanTime)
    LinearLayout llWanChengTuiKuanTime;
    @BindView(R.id.ll_orderStatus)
    LinearLayout llOrderStatus;
    /**
     * Only the status "2" branch of updataUI makes this button visible, and no shown code hides it
     * again.
     */
    @BindView(R.id.btn_toPay)
    Button btnToPay;
    @BindView(R.id.btn_TuiKuanOrShouHou)
    Button btnTuiKuanOrShouHou;

    /**
     * Backing list given to OrderGoodsAdapter in initView; updataUI appends to this same instance
     * and notifies the adapter, so the reference must not be replaced.
     */
    private List<ShopOrderDetail.ResultObjBean.InfoBean> mData = new ArrayList<>();
    private ShopOrderDetail shopOrderDetail;
    /**
     * Shop coordinates as strings, empty until updataUI runs; the tv_shopAdress click checks them
     * for emptiness, and the map listener parses them with Double.parseDouble.
     */
    private String shoplatitude = "";
    private String shoplongitude = "";
    /**
     * Balance text for the payment popup; it keeps "0.00" until getMyBalance's response arrives,
     * so a popup built earlier shows 0.00元.
     */
    private String myBalance = "0.00";
    private String orderid = "";
    /**
     * Status code from the detail response; updataUI compares it with string literals to pick the
     * banner and buttons.
     */
    private String orderStutes = "";
    private String shopPhone = "";
    private String shopid = "";
    private ChongZhiWxM chongZhiWxM;
    /**
     * Password popup created by setPay; goBalancePay and onForgetPasswordClickListener call
     * methods on it, so they depend on setPay having run first.
     */
    private SelectPopupWindow menuWindow;
    /**
     * Popups returned by addGravityPop; the shared listener dismisses them through these
     * references.
     */
    private PopupWindow popChongZhi;
    private PopupWindow popUpMap;
    /**
     * Written by both popups: in the map sheet 0, 1 and 2 name the chosen map button and tell
     * showMyDialog which store page to open; in the payment popup 0 to 3 name the chosen method
     * for btn_pay. addViewMap and addView both reset it to 0, so the most recently built popup
     * decides its meaning.
     */
    int payFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_rider_order_buyer);
        // Binding must come before initView, which uses rlOrderGoods.
        ButterKnife.bind(this);
        changeTitle("配送·订单详情", true);
        // Runs in parallel with the detail request and is not awaited; addView shows whatever
        // myBalance holds when the popup is built.
        getMyBalance();
        initView();
        // Must be read before getBusinessOrderDetail, which puts it in the request map; a missing
        // extra leaves it null and the request carries a null orderId.
        orderid = getIntent().getStringExtra("orderId");
        getBusinessOrderDetail();
    }

    /**
     * Sets the goods list layout and adapter once; updataUI later reaches the same adapter through
     * getAdapter() to notify it.
     */
    @Override
    public void initView() {
        super.initView();
        //设置订单商品列表
        rlOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        OrderGoodsAdapter ogAdapter = new OrderGoodsAdapter(mData, this);
        rlOrderGoods.setAdapter(ogAdapter);
    }


    /**
     * Fetches the detail for orderid; the CommonUtil headers are stored in the inherited heardsMap
     * field. On resultCode "000" updataUI fills the screen, otherwise the server message is
     * toasted; a transport error only toasts, leaving the layout defaults.
     */
    private void getBusinessOrderDetail() {
        heardsMap = CommonUtil.getHeardsMap(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderid);
        // The request runs on the io scheduler and its callbacks on the main thread, which the
        // view updates in updataUI require; the subscription is kept in the inherited
        // mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getBusinessOrderDetail(heardsMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopOrderDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("获取订单详情失败");
                    }

                    @Override
                    public void onNext(ShopOrderDetail gm) {
                        // Stored before the check so updataUI can read it from the field.
                        shopOrderDetail = gm;
                        if (shopOrderDetail.getResultCode().equals("000")) {
                            updataUI();
                        } else {
                            showToast(shopOrderDetail.getMessage());
                        }

                    }
                }));
    }

    /**
     * 用户拒收
     */
    private void userRefuseOrder() {
        // Sends the id under "orderid" (lowercase, unlike "orderId" in the detail request). The
        // server message is toasted in every parsed response, and the screen closes only when
        // resultCode is "000"; onError is empty, so a failed request changes nothing on screen.
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.userRefuseOrder(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // responseBody.string() consumes the body once; IOException and
                            // JSONException are only printed.
                            String result = responseBody.string();
                            JSONObject jsobj = new JSONObject(result);
                            showToast(jsobj.getString("message"));
                            if (jsobj.getString("resultCode").equals("000")) {
                                finish();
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
     * One ButterKnife handler for five views, dispatched on the clicked id; every branch except
     * the refund and pay buttons relies on strings that updataUI stored.
     */
    @OnClick({R.id.tv_shopAdress, R.id.tv_shopName, R.id.btn_TuiKuanOrShouHou, R.id.btn_toPay, R.id.img_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shopAdress:
                // Only emptiness is checked here; the chosen map branch parses both values as
                // doubles.
                if (TextUtils.isEmpty(shoplatitude) || TextUtils.isEmpty(shoplongitude)) {
                    showToast("该商铺没有位置信息");
                    return;
                }
                // addGravityPop is inherited; the returned popup is kept so the listener can
                // dismiss it once a map button is chosen.
                popUpMap = addGravityPop(addViewMap(), Gravity.BOTTOM, -1);
                break;
            case R.id.tv_shopName:
                if (TextUtils.isEmpty(shopid)) {
                    showToast("该商铺id为空");
                    return;
                }
                // Opens the shop page with its id and finishes this activity, so Back does not
                // return to the order.
                Intent toShop = new Intent(HaveRiderOrderBuyerActivity.this, WaiMai_ShopDetailsActivity.class);
                toShop.putExtra("shopid", shopid);
                startActivity(toShop);
                finish();
                break;
            case R.id.btn_TuiKuanOrShouHou:
                //点击申请退款
                Intent toTuiKuan = new Intent(HaveRiderOrderBuyerActivity.this, ShopOrderShenQingTuiKuanActivity.class);
                // The refund screen receives the order id and orderType "2"; this activity
                // finishes right after starting it.
                toTuiKuan.putExtra("orderId", orderid);
                toTuiKuan.putExtra("orderType", "2");
                startActivity(toTuiKuan);
                finish();
                break;
            // Builds a fresh payment popup on each tap; addView resets payFlag to 0 and rebinds
            // the three check icons to the new view.
            case R.id.btn_toPay:
                //点击待付款，去付款
                popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, -1);
                break;
            case R.id.img_phone:
                //打电话
                if (TextUtils.isEmpty(shopPhone)) {
                    showToast("该商铺没有电话");
                } else {
                    // ACTION_DIAL only fills the dialer with tel: plus the shop phone; the user
                    // still places the call, so no call permission is needed.
                    Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone));
                    startActivity(phone);
                }
                break;
        }
    }

    /**
     * Copies shop id, phone and coordinates into fields for the click handlers, appends the goods,
     * fills the fixed texts, then sets banner and buttons by status. Statuses "3", "5" and "6"
     * share one shape: refund button and pay time shown, and when getOrderRefundStatus() is "1"
     * the refund banner replaces the first one and the refund button is hidden again. A status not
     * listed keeps the layout defaults.
     */
    private void updataUI() {
        ShopOrderDetail.ResultObjBean resultObjBean = shopOrderDetail.getResultObj();
        orderStutes = resultObjBean.getOrderStatus();
        shopPhone = resultObjBean.getShopPhone();
        shopid = resultObjBean.getShopId();

        shoplatitude = resultObjBean.getShoplatitude();
        shoplongitude = resultObjBean.getShoplongitude();

        // Appends rather than replaces; the adapter sees the new items only through the
        // notifyDataSetChanged call that follows.
        mData.addAll(resultObjBean.getInfo());
        rlOrderGoods.getAdapter().notifyDataSetChanged();

        tvShopName.setText(resultObjBean.getShopName());
        tvShopAdress.setText(resultObjBean.getShopAddress());
        tvShopDistance.setText(resultObjBean.getDistance());
        // With a limit, tvYouHui1 gets the bare value and tvYouHui2 the same value prefixed by ¥,
        // for example "5" shows as 5 and ¥5; without one the whole llManJian row is hidden and the
        // two other texts are cleared.
        if (resultObjBean.isHasLimit()) {
            tvYouHui1.setText(resultObjBean.getLimitPrice());
            tvYouHui2.setText("¥" + resultObjBean.getLimitPrice());
        } else {
            llManJian.setVisibility(View.GONE);
            tvYouHui2.setText("");
            tvYouHui3.setText("");
        }

        tvBaozhuangFee.setText(resultObjBean.getPacking());
        tvPeiSongFee.setText(resultObjBean.getDeliverFee());
        tvTotalFee.setText(resultObjBean.getOrderPrice());

        tvOrderNumber.setText(resultObjBean.getOrderId());
        tvPeiSongName.setText(resultObjBean.getCustomername());
        tvPeiSongPhone.setText(resultObjBean.getCustomerPhone());
        tvPeiSongAddress.setText(resultObjBean.getCustomerAddress());
        tvXiadanTime.setText(resultObjBean.getSubOrderTime());
        tvPayTime.setText(resultObjBean.getPayOrderTime());
        if (orderStutes.equals("3")) {
            //待接单
            llOrderStatus.setBackground(getResources().getDrawable(R.mipmap.bg_order_daijiedan));
            tvOrderStatus.setText("待接单");
            btnTuiKuanOrShouHou.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);
            // The refund check must come after the base banner is set; the reverse order would
            // hide the refund state behind the status banner.
            if (resultObjBean.getOrderRefundStatus().equals("1")) {
                //退款中
                llOrderStatus.setBackground(getResources().getDrawable(R.mipmap.bg_order_tuikuanzhong));
                tvOrderStatus.setText("退款中");
                btnTuiKuanOrShouHou.setVisibility(View.GONE);
            }
        } else if (orderStutes.equals("2")) {
            //待付款
            llOrderStatus.setBackground(getResources().getDrawable(R.mipmap.bg_order_daifukuan));
            tvOrderStatus.setText("待付款");
            btnTuiKuanOrShouHou.setVisibility(View.GONE);
            // This branch shows the pay button and leaves llPayTime untouched.
            btnToPay.setVisibility(View.VISIBLE);
        } else if (orderStutes.equals("5")) {
            //待配送
            llOrderStatus.setBackground(getResources().getDrawable(R.mipmap.bg_order_daipeisong));
            tvOrderStatus.setText("待配送");
            btnTuiKuanOrShouHou.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);
            if (resultObjBean.getOrderRefundStatus().equals("1")) {
                //退款中
                llOrderStatus.setBackground(getResources().getDrawable(R.mipmap.bg_order_tuikuanzhong));
                tvOrderStatus.setText("退款中");
                btnTuiKuanOrShouHou.setVisibility(View.GONE);
            }
        } else if (orderStutes.equals("6")) {
            //配送中
            llOrderStatus.setBackground(getResources().getDrawable(R.mipmap.bg_order_peisongzhong));
            tvOrderStatus.setText("配送中");
            btnTuiKuanOrShouHou.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);
            if (resultObjBean.getOrderRefundStatus().equals("1")) {
                //退款中
                llOrderStatus.setBackground(getResources().getDrawable(R.mipmap.bg_order_tuikuanzhong));
                tvOrderStatus.setText("退款中");
                btnTuiKuanOrShouHou.setVisibility(View.GONE);
            }
        } else if (orderStutes.equals("7")) {
            //已完成
            llOrderStatus.setBackground(getResources().getDrawable(R.mipmap.bg_order_yiwancheng));
            tvOrderStatus.setText("已完成");
            btnTuiKuanOrShouHou.setVisibility(View.GONE);
            llPayTime.setVisibility(View.VISIBLE);
        } else if (orderStutes.equals("8")) {
            //已退款
            llOrderStatus.setBackground(getResources().getDrawable(R.mipmap.bg_order_yituikuan));
            tvOrderStatus.setText("已退款");
            // Status "8" changes neither llPayTime nor btnToPay.
            btnTuiKuanOrShouHou.setVisibility(View.GONE);
        }
        // Each timeline row is shown only when its time is non-empty by CommonUtil.isEmpty;
        // nothing here hides a row, so rows can only be added.
        if (!CommonUtil.isEmpty(resultObjBean.getConfirmOrderTime())) {
            tvJieDanTime.setText(resultObjBean.getConfirmOrderTime());
            llJieDanTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(resultObjBean.getRiderSendOrderTime())) {
            tvStartPerSongTime.setText(resultObjBean.getRiderSendOrderTime());
            llStartPerSongTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(resultObjBean.getOrderSendedTime())) {
            tvOrderFinishTime.setText(resultObjBean.getOrderSendedTime());
            llOrderFinishTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(resultObjBean.getBackOrderBeginTime())) {
            tvShenqingTuiKuanTime.setText(resultObjBean.getBackOrderBeginTime());
            llShenqingTuiKuanTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(resultObjBean.getBackOrderCancleTime())) {
            tvQuXiaoTuiKuanTime.setText(resultObjBean.getBackOrderCancleTime());
            llQuXiaoTuiKuanTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(resultObjBean.getBackOrderEndTime())) {
            tvWanChengTuiKuanTime.setText(resultObjBean.getBackOrderEndTime());
            llWanChengTuiKuanTime.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示提示框
     **/
    private void showMyDialog(String str) {
        // Offers to install the missing map app, with str as the title. On confirm, payFlag picks
        // the store page: 0 for the baidu_btn app, 1 for the gaode_btn app. The market: Intent
        // starts only when resolveActivity finds a handler, so a device without a store does
        // nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(str);
        builder.setMessage("确定安装吗？");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (payFlag == 0) {
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent mapApp = new Intent(Intent.ACTION_VIEW, uri);
                    if (mapApp.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapApp);
                    }
                } else if (payFlag == 1) {
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent mapApp = new Intent(Intent.ACTION_VIEW, uri);
                    if (mapApp.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapApp);
                    }
                } else if (payFlag == 2) {

                }
            }
        });
        builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the buttons only once the dialog has been shown, so the colour change
        // must follow dialog.show().
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setTextColor(Color.BLACK);
        negativeButton.setTextColor(Color.BLACK);
    }

    /**
     * 地图按钮和支付方式的监听事件
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both the map sheet and the payment popup, so ids from both share
            // this switch; each case dismisses the popup its id belongs to.
            switch (v.getId()) {
                case R.id.baidu_btn:
                    // Set before the install check so that showMyDialog, if reached, opens the
                    // matching store page.
                    payFlag = 0;
                    popUpMap.dismiss();
                    if (CommonUtil.isAvilible(HaveRiderOrderBuyerActivity.this, "com.baidu.BaiduMap")) {
                        Intent intent = null;
                        try {
                            // Intent.getIntent turns the intent: URI into an Intent carrying the
                            // scheme and package; with latitude "31.2" and longitude "121.5" the
                            // destination part reads latlng:31.2,121.5. A URISyntaxException ends
                            // the click with no feedback.
                            intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                    + Double.parseDouble(shoplatitude) + "," + Double.parseDouble(shoplongitude) + "|name:我的目的地" +        //终点
                                    "&mode=driving&" +          //导航路线方式
                                    "&src=appname" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                            startActivity(intent); //启动调用
                        } catch (URISyntaxException e) {
                            return;
                        }
                    } else {
                        showMyDialog("您尚未安装百度地图");
                    }
                    break;
                case R.id.gaode_btn:
                    payFlag = 1;
                    popUpMap.dismiss();
                    // Install check by package name through CommonUtil.isAvilible; the navi URI
                    // carries lat and lon as the parsed doubles.
                    if (CommonUtil.isAvilible(HaveRiderOrderBuyerActivity.this, "com.autonavi.minimap")) {
                        Intent intent1 = new Intent();
                        intent1.setAction("android.intent.action.VIEW");
                        intent1.addCategory("android.intent.category.DEFAULT");
                        intent1.setData(Uri.parse(
                                "androidamap://navi?sourceApplication=appname" +
                                        "&poiname=fangheng&lat=" + Double.parseDouble(shoplatitude) + "&lon="
                                        + Double.parseDouble(shoplongitude) + "&dev=1&style=2"));
                        startActivity(intent1);
                    } else {
                        showMyDialog("您尚未安装高德地图");
                    }
                    break;
                case R.id.tencent_btn:
                    payFlag = 2;
                    popUpMap.dismiss();
                    // This branch tests resolveActivity instead of a package check, and reports
                    // absence with a long Toast rather than the install dialog.
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.addCategory("android.intent.category.DEFAULT");
                    intent2.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + "我的目的地" + "&tocoord="
                            + Double.parseDouble(shoplatitude) + "," + Double.parseDouble(shoplongitude)));
                    if (intent2.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent2);
                    } else {
                        Toast.makeText(HaveRiderOrderBuyerActivity.this, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.cancel_btn2:
                    popUpMap.dismiss();
                    break;
                case R.id.iv_pop_dismiss:
                    // Close icon of the payment popup; isShowing avoids dismissing a popup that is
                    // already closed.
                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                    }
                    break;
                // Each method row hides all three check icons through setVisible, shows its own,
                // and records payFlag 0, 1 or 2.
                case R.id.ll_lingqian:
                    setVisible();
                    iv_lingqian.setVisibility(View.VISIBLE);
                    payFlag = 0;
                    break;
                case R.id.ll_weixin:
                    setVisible();
                    iv_weixin.setVisibility(View.VISIBLE);
                    payFlag = 1;
                    break;
                case R.id.ll_zhifubao:
                    setVisible();
                    iv_zhifubao.setVisibility(View.VISIBLE);
                    payFlag = 2;
                    break;
                // The bank card row sets payFlag 3 and closes the popup right away without showing
                // a check icon.
                case R.id.ll_bank_card:
                    setVisible();
                    payFlag = 3;
                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                    }
                    break;
                // The map holds the order id under "orderid" for the two JPay paths; balance
                // payment builds its own map in onPopWindowClickListener once the password is
                // complete. The popup is dismissed after dispatch whatever the flag, so with flag
                // 1 mailPayWx is started and the popup closes while the request is still running.
                case R.id.btn_pay:
                    Map<String, String> mPay = new HashMap<>();
                    mPay.put("orderid", orderid);
                    switch (payFlag) {
                        case 0:
                            //零钱支付
                            setPay();
                            break;
                        case 1:
                            //微信支付
                            mailPayWx(mPay);
                            break;
                        case 2:
                            //支付宝支付
                            mailPayAli(mPay);
                            break;
                    }
                    popChongZhi.dismiss();
                    break;
            }
        }
    };

    /**
     * 显示选择地图的pop
     */
    public View addViewMap() {
        // Inflates the map sheet without a parent and wires its four buttons to listener;
        // resetting payFlag to 0 here replaces any earlier payment choice.
        View view = getLayoutInflater().inflate(R.layout.map_navagation_sheet, null);
        Button btn_baidu = (Button) view.findViewById(R.id.baidu_btn);
        Button btn_gaode = (Button) view.findViewById(R.id.gaode_btn);
        Button btn_tencent = (Button) view.findViewById(R.id.tencent_btn);
        Button btn_cancel = (Button) view.findViewById(R.id.cancel_btn2);
        btn_baidu.setOnClickListener(listener);
        btn_gaode.setOnClickListener(listener);
        btn_tencent.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);
        payFlag = 0;
        return view;
    }


    /**
     * Check icons of the most recent payment popup; addView assigns them and setVisible hides
     * them, so they stay null until the first addView.
     */
    ImageView iv_lingqian;//零钱的图片
    ImageView iv_zhifubao;//支付宝的图片
    ImageView iv_weixin;//微信的图片

    /**
     * 显示充值的pop
     */
    public View addView() {
        // Inflates a new payment popup on every call, shows myBalance followed by 元, binds the
        // check icons into the fields and routes each clickable part to listener. Balance payment
        // starts preselected: its icon is shown and payFlag is set to 0.
        View view = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
        TextView tv_yuE = view.findViewById(R.id.tv_yuE);
        tv_yuE.setText(myBalance + "元");
        ImageView iv_colse = view.findViewById(R.id.iv_pop_dismiss);
        iv_zhifubao = view.findViewById(R.id.iv_zhifubao);
        iv_weixin = view.findViewById(R.id.iv_weixin);
        iv_lingqian = view.findViewById(R.id.iv_lingqian);
        //零钱
        LinearLayout llLingQian = view.findViewById(R.id.ll_lingqian);
        //微信
        LinearLayout llWeiXin = view.findViewById(R.id.ll_weixin);
        //支付宝
        LinearLayout llZhiFuBao = view.findViewById(R.id.ll_zhifubao);
        //银行卡
        LinearLayout llBankCard = view.findViewById(R.id.ll_bank_card);

        llLingQian.setVisibility(View.VISIBLE);
        //提交
        Button btnSubmit = view.findViewById(R.id.btn_pay);
        iv_colse.setOnClickListener(listener);
        llLingQian.setOnClickListener(listener);
        llWeiXin.setOnClickListener(listener);
        llZhiFuBao.setOnClickListener(listener);
        llBankCard.setOnClickListener(listener);
        btnSubmit.setOnClickListener(listener);
        iv_lingqian.setVisibility(View.VISIBLE);
        payFlag = 0;//默认零钱支付
        return view;
    }

    /**
     * 获取余额
     */
    private void getMyBalance() {
        // Shows the inherited waitDialog until completion or error; onNext only stores the balance
        // string, which addView reads later.
        waitDialog.show();
        mCompositeSubscription.add(retrofitService.getMyBalance(CommonUtil.getHeardsMap(baseContent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyBalanceM>() {
                    @Override
                    public void onCompleted() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(MyBalanceM m) {
                        // Not reached on a failed request, so myBalance then keeps its "0.00"
                        // default.
                        myBalance = m.getResultObj().getBalance();
                    }
                }));
    }

    /**
     * 配送微信支付
     */
    private void mailPayWx(Map<String, String> map) {
        // Asks the server for prepared payment parameters for the order and hands them to
        // JPay.toWxPay. If resultObj is an empty string, nothing more happens and no message is
        // shown.
        mCompositeSubscription.add(retrofitService.mailPayWx(CommonUtil.getHeardsMap(baseContent), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("下单失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject jsobj = new JSONObject();
                            JSONObject resultObj = new JSONObject(result);
                            // resultObj may be an object or an empty string; comparing its
                            // toString() with "" covers both, so an empty value skips payment.
                            Object obj = resultObj.get("resultObj");
                            if (!"".equals(obj.toString())) {
                                // The body is parsed again with Gson to get typed fields, which
                                // are copied under the camel-case keys appId, nonceStr, partnerId,
                                // prepayId, timeStamp and sign into the JSON string passed to
                                // toWxPay.
                                Gson gson = new Gson();
                                chongZhiWxM = gson.fromJson(result, ChongZhiWxM.class);
                                jsobj.put("appId", chongZhiWxM.getResultObj().getAppid());
                                jsobj.put("nonceStr", chongZhiWxM.getResultObj().getNoncestr());
                                jsobj.put("partnerId", chongZhiWxM.getResultObj().getPartnerid());
                                jsobj.put("prepayId", chongZhiWxM.getResultObj().getPrepayid());
                                jsobj.put("timeStamp", chongZhiWxM.getResultObj().getTimestamp());
                                jsobj.put("sign", chongZhiWxM.getResultObj().getSign());
                                JPay.getIntance(HaveRiderOrderBuyerActivity.this)
                                        .toWxPay(jsobj.toString(), new JPay.JPayListener() {
                                            @Override
                                            public void onPaySuccess() {
                                                // Success closes the screen; error and cancel only
                                                // toast, so the order page stays open for another
                                                // try.
                                                finish();
                                            }

                                            @Override
                                            public void onPayError(int error_code, String message) {
                                                showToast(message);
                                            }

                                            @Override
                                            public void onPayCancel() {
                                                showToast("用户取消支付");
                                            }

                                            @Override
                                            public void onUUPay(String s, String s1, String s2) {

                                            }

                                        });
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
     * 配送支付宝
     */
    private void mailPayAli(Map<String, String> map) {
        // Same request and empty-result check as mailPayWx, but resultObj holds an orderString
        // that is passed unchanged to JPay.toAliPay.
        mCompositeSubscription.add(retrofitService.mailPayAli(CommonUtil.getHeardsMap(baseContent), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("下单失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject resultObj = new JSONObject(result);
                            Object obj = resultObj.get("resultObj");
                            if (!"".equals(obj.toString())) {
                                // resultObj is read as text and parsed into its own JSONObject to
                                // reach orderString.
                                JSONObject resultaliObj = new JSONObject(resultObj.getString("resultObj"));
                                JPay.getIntance(HaveRiderOrderBuyerActivity.this)
                                        .toAliPay(resultaliObj.getString("orderString"), new JPay.JPayListener() {
                                            @Override
                                            public void onPaySuccess() {
                                                finish();
                                            }

                                            @Override
                                            public void onPayError(int error_code, String message) {
                                                showToast(message);
                                            }

                                            @Override
                                            public void onPayCancel() {
                                                showToast("用户取消支付");
                                            }

                                            @Override
                                            public void onUUPay(String s, String s1, String s2) {

                                            }

                                        });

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
     * 零钱支付
     */
    public void setPay() {
        // Opens the password keyboard popup with this activity as both the entry and
        // forget-password listener; tapping its close image finishes this activity.
        menuWindow = new SelectPopupWindow(this, this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                finish();
            }
        });
        // Offset example: decor height 1920 and visible frame bottom 1776 give y = 144, which
        // lifts the popup above the part of the window outside the visible frame, such as a
        // navigation bar.
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int i = getWindow().getDecorView().getHeight();
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, i - r.bottom);
    }


    @Override
    public void onPopWindowClickListener(String payPassword, boolean isFull) {
        // Payment starts only once the password is complete; partial input is ignored. The
        // password is sent as Md5Util.md5Encode output under "paypassword", together with
        // "orderid".
        if (isFull) {
            Map<String, String> map = new HashMap<>();
            map.put("orderid", orderid);
            map.put("paypassword", Md5Util.md5Encode(payPassword));
            goBalancePay(map);
        }
    }

    /**
     * 零钱支付
     */
    private void goBalancePay(Map<String, String> map) {
        // Handles three outcomes by resultCode: "000" dismisses the popup, toasts and closes;
        // "457" dismisses it and shows a one-button dialog leading to SetPayPwdActivity; any other
        // code keeps the popup, calls setPswViewData and toasts the server message. A network
        // error also calls setPswViewData.
        mCompositeSubscription.add(retrofitService.goBalancePay(CommonUtil.getHeardsMap(baseContent), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        menuWindow.setPswViewData();
                        showToast("支付失败，请检查网络");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject jsobj = new JSONObject(result);
                            // The code is read as an Object and compared through toString(), so a
                            // string "457" and a number 457 both match the second branch.
                            Object obj = jsobj.get("resultCode");
                            if ("000".equals(obj.toString())) {
                                menuWindow.dismiss();
                                showToast("支付成功");
                                finish();
                            } else if ("457".equals(obj.toString())) {
                                menuWindow.dismiss();
                                final NormalDialog dialog = new NormalDialog(HaveRiderOrderBuyerActivity.this);
                                BounceTopEnter mbae = new BounceTopEnter();
                                // With both cancel options off, the button is the only way to
                                // close this dialog, and it opens SetPayPwdActivity and finishes
                                // this screen.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.isTitleShow(true).btnNum(1).btnText("确定").content(jsobj.get("message").toString() + "去设置？").contentGravity(Gravity.CENTER).showAnim(mbae).show();
                                dialog.setOnBtnClickL(
                                        new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {
                                                dialog.dismiss();
                                                Intent intent = new Intent(HaveRiderOrderBuyerActivity.this, SetPayPwdActivity.class);
                                                startActivity(intent);//去设置支付密码
                                                finish();
                                            }
                                        });
                            } else {
                                menuWindow.setPswViewData();
                                showToast(jsobj.get("message").toString());
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void onForgetPasswordClickListener() {
        // Opens SetPayPwdActivity, dismisses the password popup and closes this screen; menuWindow
        // is set here because only the popup made by setPay calls this method.
        Intent intent = new Intent(this, SetPayPwdActivity.class);
        startActivity(intent);
        menuWindow.dismiss();
        finish();
    }

    /**
     * imageView的ui设置
     */
    public void setVisible() {
        // Hides all three check icons so that only the row clicked next shows one; it relies on
        // addView having assigned them.
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }
}
