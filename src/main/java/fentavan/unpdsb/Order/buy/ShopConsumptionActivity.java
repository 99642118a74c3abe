/*
 * Loads one in-store order by the id in the "orderId" extra and fills the detail page from it.
 * onCreate binds the views and attaches the goods list before getBusinessOrderDetail requests the
 * order. The result arrives on the main thread and goes to updataUI, which copies the shop, price
 * and code values into this activity's fields and picks which status views and buttons show. The
 * click handler and the map sheet read those same fields, so until a response arrives they hold
 * their empty defaults and the shop name, address and phone taps only show a toast. Paying goes to
 * the inherited payOrder, and refunds go to ShopOrderShenQingTuiKuanActivity.
 */
package fentavan.unpdsb.Order.buy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fentavan.unpdsb.Model.ShopOrderDetail;
import fentavan.unpdsb.Order.MyPayActivity;
import fentavan.unpdsb.Order.adapter.OrderGoodsAdapter;
import fentavan.unpdsb.Order.tuikuan.ShopOrderShenQingTuiKuanActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.QRCodeUtil;
import fentavan.unpdsb.View.NoScrollRecyclerView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 到店·订单详情 (buyer side): an in-store order from the "orderId" extra. While it waits to be
 * consumed it shows the consume code and its QR ("orderId,code", what the shop workbench scanner
 * reads). It can be paid (through MyPayActivity) or refunded.
 */
public class ShopConsumptionActivity extends MyPayActivity {

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_shopDistance)
    TextView tvShopDistance;
    @BindView(R.id.tv_shopAdress)
    TextView tvShopAdress;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.rl_orderGoods)
    NoScrollRecyclerView rlOrderGoods;
    @BindView(R.id.tv_youHui1)
    TextView tvYouHui1;
    @BindView(R.id.tv_youHui2)
    TextView tvYouHui2;
    @BindView(R.id.tv_totalFee)
    TextView tvTotalFee;
    @BindView(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tv_buyerPhone)
    TextView tvBuyerPhone;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.btn_toPay)
    Button btnToPay;
    @BindView(R.id.ll_orderStatus)
    LinearLayout llOrderStatus;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.img_erweima)
    ImageView imgErweima;
    @BindView(R.id.tv_xiaoFei1)
    TextView tvXiaoFei1;
    @BindView(R.id.tv_xiaoFei2)
    TextView tvXiaoFei2;
    @BindView(R.id.tv_xiaoFei3)
    TextView tvXiaoFei3;
    @BindView(R.id.tv_tuiKuan)
    TextView tvTuiKuan;
    @BindView(R.id.tv_fuZhi)
    TextView tvFuZhi;
    @BindView(R.id.ll_xiaoFeiMa)
    LinearLayout llXiaoFeiMa;
    @BindView(R.id.ll_manJian)
    LinearLayout llManJian;
    @BindView(R.id.tv_youHui3)
    TextView tvYouHui3;
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.ll_payTime)
    LinearLayout llPayTime;
    @BindView(R.id.tv_jieDanTime)
    TextView tvJieDanTime;
    @BindView(R.id.ll_jieDanTime)
    LinearLayout llJieDanTime;
    @BindView(R.id.tv_shenqingTuiKuanTime)
    TextView tvShenqingTuiKuanTime;
    @BindView(R.id.ll_shenqingTuiKuanTime)
    LinearLayout llShenqingTuiKuanTime;
    @BindView(R.id.tv_wanChengTuiKuanTime)
    TextView tvWanChengTuiKuanTime;
    @BindView(R.id.ll_wanChengTuiKuanTime)
    LinearLayout llWanChengTuiKuanTime;
    @BindView(R.id.tv_orderFinishTime)
    TextView tvOrderFinishTime;
    @BindView(R.id.ll_orderFinishTime)
    LinearLayout llOrderFinishTime;
    @BindView(R.id.btn_TuiKuanOrShouHou)
    Button btnTuiKuanOrShouHou;

    /**
     * Shared with the OrderGoodsAdapter set in initView. updataUI refills this same list and
     * notifies the adapter, so the list object must stay the same and never be replaced.
     */
    private List<ShopOrderDetail.ResultObjBean.InfoBean> mData = new ArrayList<>();
    private String orderId = "";
    /**
     * Passed to payOrder by the pay button, and keeps its default "0" until a detail response sets
     * it.
     */
    private String orderPrice = "0";
    private String shopid = "";
    private String shopPhone = "";
    private String shopAddress = "";
    private String shoplatitude = "";
    private String shoplongitude = "";
    /**
     * The consume code from the last response: it is drawn by showConuseCode, put into the QR and
     * copied by tv_fuZhi.
     */
    private String conuseCode = "";
    /**
     * Assigned when the address is tapped. The sheet's buttons dismiss it, which works because
     * they can only be clicked after addGravityPop has returned it.
     */
    private PopupWindow popUpMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_consumption);
        ButterKnife.bind(this);
        changeTitle("到店·订单详情", true);
        // initView runs before the id is read, because it only attaches the adapter to the still
        // empty mData.
        initView();
        orderId = getIntent().getStringExtra("orderId");
        getBusinessOrderDetail();
    }

    @Override
    public void initView() {
        rlOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        rlOrderGoods.setAdapter(new OrderGoodsAdapter(mData, this));
    }

    private void getBusinessOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // updataUI may touch views. The subscription is kept in the inherited
        // mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getBusinessOrderDetail(CommonUtil.getHeardsMap(this), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopOrderDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("加载订单详情失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ShopOrderDetail detail) {
                        // "000" is the success code. Any other code shows the server's message and
                        // leaves the page as it was.
                        if ("000".equals(detail.getResultCode())) {
                            updataUI(detail.getResultObj());
                        } else {
                            showToast(detail.getMessage());
                        }
                    }
                }));
    }

    /**
     * Runs on every successful load. It caches the values the click handlers use, refreshes the
     * goods rows, then sets the status parts: every status view is hidden first and only those
     * matching status are shown again, so a reload never keeps a button from an earlier state. For
     * example, status "3" with orderRefundStatus "1" shows 退款中 and the pay time, but no refund
     * entry and no code.
     */
    private void updataUI(ShopOrderDetail.ResultObjBean bean) {
        String status = bean.getOrderStatus();
        boolean refunding = "1".equals(bean.getOrderRefundStatus());
        shopid = bean.getShopId();
        shopPhone = bean.getShopPhone();
        shopAddress = bean.getShopAddress();
        shoplatitude = bean.getShoplatitude();
        shoplongitude = bean.getShoplongitude();
        orderPrice = bean.getOrderPrice();
        conuseCode = bean.getConuseCode();

        mData.clear();
        mData.addAll(bean.getInfo());
        rlOrderGoods.getAdapter().notifyDataSetChanged();

        tvShopName.setText(bean.getShopName());
        tvShopDistance.setText(bean.getDistance());
        tvShopAdress.setText(shopAddress);
        // With a full-reduction limit, both discount texts show the limit price. Without one, the
        // whole 满减 row is hidden and its texts are blanked.
        if (bean.isHasLimit()) {
            tvYouHui1.setText(bean.getLimitPrice());
            tvYouHui2.setText("¥" + bean.getLimitPrice());
        } else {
            llManJian.setVisibility(View.GONE);
            tvYouHui2.setText("");
            tvYouHui3.setText("");
        }
        tvTotalFee.setText(orderPrice);
        tvOrderNumber.setText(bean.getOrderId());
        tvBuyerPhone.setText(bean.getCustomerPhone());
        tvXiadanTime.setText(bean.getSubOrderTime());
        tvPayTime.setText(bean.getPayOrderTime());

        // The consume code and the refund entries belong to a paid order that has not been used
        // yet: status 3 (待接单) and 5 (待消费), while no refund runs.
        ll.setVisibility(View.GONE);
        llXiaoFeiMa.setVisibility(View.GONE);
        btnToPay.setVisibility(View.GONE);
        btnTuiKuanOrShouHou.setVisibility(View.GONE);
        tvTuiKuan.setVisibility(View.GONE);
        // Status "2" shows only the pay button. Codes other than 2, 3, 5, 7 and 8 leave
        // tvOrderStatus unchanged.
        if ("2".equals(status)) {
            tvOrderStatus.setText("待付款");
            btnToPay.setVisibility(View.VISIBLE);
        } else if ("3".equals(status) || "5".equals(status)) {
            tvOrderStatus.setText("3".equals(status) ? "待接单" : "待消费");
            llPayTime.setVisibility(View.VISIBLE);
            if (refunding) {
                tvOrderStatus.setText("退款中");
            } else {
                btnTuiKuanOrShouHou.setVisibility(View.VISIBLE);
                tvTuiKuan.setVisibility(View.VISIBLE);
                // The code is drawn only for 待消费 with a non-empty code, so showConuseCode never
                // gets an empty string.
                if ("5".equals(status) && !CommonUtil.isEmpty(conuseCode)) {
                    showConuseCode();
                }
            }
        } else if ("7".equals(status)) {
            tvOrderStatus.setText("已完成");
            llPayTime.setVisibility(View.VISIBLE);
        } else if ("8".equals(status)) {
            tvOrderStatus.setText("已退款");
        }

        // These timeline rows run for every status; each becomes visible only when its time is
        // non-empty.
        if (!CommonUtil.isEmpty(bean.getConfirmOrderTime())) {
            tvJieDanTime.setText(bean.getConfirmOrderTime());
            llJieDanTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(bean.getOrderSendedTime())) {
            tvOrderFinishTime.setText(bean.getOrderSendedTime());
            llOrderFinishTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(bean.getBackOrderBeginTime())) {
            tvShenqingTuiKuanTime.setText(bean.getBackOrderBeginTime());
            llShenqingTuiKuanTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(bean.getBackOrderEndTime())) {
            tvWanChengTuiKuanTime.setText(bean.getBackOrderEndTime());
            llWanChengTuiKuanTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The code is shown in three groups (e.g. "123456789012" as 1234 5678 9012) and as the QR
     * that the shop scans: "orderId,code".
     */
    private void showConuseCode() {
        ll.setVisibility(View.VISIBLE);
        llXiaoFeiMa.setVisibility(View.VISIBLE);
        // This is the ceiling of length / 3, so the earlier groups take any extra digits: a length
        // of 10 gives part 4 and groups of 4, 4 and 2.
        int part = (conuseCode.length() + 2) / 3;
        // The Math.min caps keep short codes in bounds: a length of 1 gives part 1, so the groups
        // are that digit followed by two empty strings.
        tvXiaoFei1.setText(conuseCode.substring(0, Math.min(part, conuseCode.length())));
        tvXiaoFei2.setText(conuseCode.substring(Math.min(part, conuseCode.length()), Math.min(2 * part, conuseCode.length())));
        tvXiaoFei3.setText(conuseCode.substring(Math.min(2 * part, conuseCode.length())));
        // orderId here is the extra read in onCreate, not the id returned in the response.
        imgErweima.setImageBitmap(QRCodeUtil.createQRCodeBitmap(orderId + "," + conuseCode, 480, 480));
    }

    @OnClick({R.id.tv_shopName, R.id.tv_shopAdress, R.id.img_phone, R.id.btn_toPay, R.id.tv_tuiKuan, R.id.tv_fuZhi, R.id.btn_TuiKuanOrShouHou})
    public void onViewClicked(View view) {
        // A single handler serves every bound view, and the view id decides the action.
        switch (view.getId()) {
            case R.id.tv_shopName:
                if (TextUtils.isEmpty(shopid)) {
                    showToast("该商铺id为空");
                    return;
                }
                Intent toShop = new Intent(this, WaiMai_ShopDetailsActivity.class);
                toShop.putExtra("shopid", shopid);
                startActivity(toShop);
                break;
            case R.id.tv_shopAdress:
                if (CommonUtil.isEmpty(shoplatitude) || CommonUtil.isEmpty(shoplongitude)) {
                    showToast("暂无商家位置");
                    return;
                }
                // addViewMap builds the sheet before popUpMap is assigned. Its buttons read
                // popUpMap only when clicked, and by then the popup exists.
                popUpMap = addGravityPop(addViewMap(), Gravity.BOTTOM, -1);
                break;
            case R.id.img_phone:
                if (TextUtils.isEmpty(shopPhone)) {
                    showToast("该商铺没有电话");
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone)));
                }
                break;
            case R.id.btn_toPay:
                payOrder(orderId, orderPrice);
                break;
            case R.id.tv_tuiKuan:
            case R.id.btn_TuiKuanOrShouHou:
                // Both refund entries open the refund request with orderType "2". finish() closes
                // this page, so going back from that screen does not return to this page's old
                // status.
                Intent toTuiKuan = new Intent(this, ShopOrderShenQingTuiKuanActivity.class);
                toTuiKuan.putExtra("orderId", orderId);
                toTuiKuan.putExtra("orderType", "2");
                startActivity(toTuiKuan);
                finish();
                break;
            case R.id.tv_fuZhi:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("conusecode", conuseCode));
                showToast("复制成功");
                break;
        }
    }

    /**
     * The map sheet: each button hands the shop's position to that map app, or says it is not
     * installed.
     */
    private View addViewMap() {
        // Inflated without a parent, because the caller hands it to addGravityPop.
        View view = getLayoutInflater().inflate(R.layout.map_navagation_sheet, null);
        // The Baidu route takes "lat,lng" and the URL-encoded address as the destination name, and
        // asks for driving mode.
        view.findViewById(R.id.baidu_btn).setOnClickListener(v -> openMap("baidumap://map/direction?destination=latlng:"
                + shoplatitude + "," + shoplongitude + "|name:" + Uri.encode(shopAddress) + "&mode=driving", "您尚未安装百度地图"));
        // The Amap and Tencent links carry the same coordinates. Only the address text is encoded;
        // the coordinates go in exactly as stored.
        view.findViewById(R.id.gaode_btn).setOnClickListener(v -> openMap("androidamap://navi?sourceApplication=appname&lat="
                + shoplatitude + "&lon=" + shoplongitude + "&dev=1&style=2", "您尚未安装高德地图"));
        view.findViewById(R.id.tencent_btn).setOnClickListener(v -> openMap("qqmap://map/routeplan?type=drive&to="
                + Uri.encode(shopAddress) + "&tocoord=" + shoplatitude + "," + shoplongitude, "您尚未安装腾讯地图"));
        view.findViewById(R.id.cancel_btn2).setOnClickListener(v -> popUpMap.dismiss());
        return view;
    }

    /**
     * Closes the sheet first. It then starts the app only if an installed activity resolves the
     * scheme, and otherwise shows notInstalled instead of letting startActivity throw.
     */
    private void openMap(String uri, String notInstalled) {
        popUpMap.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast(notInstalled);
        }
    }
}
