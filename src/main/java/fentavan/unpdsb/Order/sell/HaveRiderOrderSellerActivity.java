/*
 * Loads one delivery order for the seller, fills the detail screen and decides from its status
 * which actions appear. getBusinessOrderDetail fetches the order on the io scheduler, and updataUI
 * stores the bean, status and phone that the click handler and printing read later. Accepting
 * posts confirmOrder and closes the screen on success. Printing is driven by Bluetooth events: a
 * tap connects the first paired device, and when mHandler hears the connected state it runs
 * printTicket, which streams the ticket line by line through sendPrintMessage.
 */
package fentavan.unpdsb.Order.sell;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.ShopOrderDetail;
import fentavan.unpdsb.Order.adapter.OrderGoodsAdapter;
import fentavan.unpdsb.Order.print.BluetoothService;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.View.NoScrollRecyclerView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配送·订单详情 (seller side): a delivery order from the "orderId" extra. The seller accepts a
 * waiting order (confirmOrder), calls the buyer and prints the ticket over Bluetooth; a rider
 * delivers it.
 */
public class HaveRiderOrderSellerActivity extends BaseActivity {

    @BindView(R.id.rl_orderGoods)
    NoScrollRecyclerView rlOrderGoods;
    @BindView(R.id.tv_baozhuangFee)
    TextView tvBaozhuangFee;
    @BindView(R.id.tv_peiSongFee)
    TextView tvPeiSongFee;
    @BindView(R.id.tv_huoDongFee)
    TextView tvHuoDongFee;
    @BindView(R.id.tv_totalFee)
    TextView tvTotalFee;
    @BindView(R.id.tv_buyerName)
    TextView tvBuyerName;
    @BindView(R.id.tv_buyerPhone)
    TextView tvBuyerPhone;
    @BindView(R.id.tv_peiSongAddress)
    TextView tvPeiSongAddress;
    @BindView(R.id.tv_liuYan)
    TextView tvLiuYan;
    @BindView(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.ll_payTime)
    LinearLayout llPayTime;
    @BindView(R.id.tv_jieDanTime)
    TextView tvJieDanTime;
    @BindView(R.id.ll_jieDanTime)
    LinearLayout llJieDanTime;
    @BindView(R.id.tv_peiSongTime)
    TextView tvPeiSongTime;
    @BindView(R.id.ll_peiSongTime)
    LinearLayout llPeiSongTime;
    @BindView(R.id.tv_finishTime)
    TextView tvFinishTime;
    @BindView(R.id.ll_Time)
    LinearLayout llTime;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_manJian)
    LinearLayout llManJian;
    @BindView(R.id.tv_shenqingTuiKuanTime)
    TextView tvShenqingTuiKuanTime;
    @BindView(R.id.ll_shenqingTuiKuanTime)
    LinearLayout llShenqingTuiKuanTime;
    @BindView(R.id.tv_wanChengTuiKuanTime)
    TextView tvWanChengTuiKuanTime;
    @BindView(R.id.ll_wanChengTuiKuanTime)
    LinearLayout llWanChengTuiKuanTime;
    @BindView(R.id.tv_quXiaoTuiKuanTime)
    TextView tvQuXiaoTuiKuanTime;
    @BindView(R.id.ll_quXiaoTuiKuanTime)
    LinearLayout llQuXiaoTuiKuanTime;
    @BindView(R.id.tv_print)
    TextView tvPrint;

    /**
     * Backs the goods adapter; updataUI refills this same list in place, so the adapter keeps its
     * reference.
     */
    private List<ShopOrderDetail.ResultObjBean.InfoBean> mData = new ArrayList<>();
    /**
     * Null until the detail arrives; printTicket returns early while it is null.
     */
    private ShopOrderDetail.ResultObjBean orderBean;
    private String orderid = "";
    /**
     * Status code kept as the server's string, e.g. "3" for waiting; it is compared as text and
     * never parsed.
     */
    private String orderStutes = "";
    private String customerPhone = "";
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Created on the first print tap and reused afterwards; onDestroy stops it.
     */
    private BluetoothService mService;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The printer's connection and its thread end with the screen.
        if (mService != null) {
            mService.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_rider_order_seller);
        ButterKnife.bind(this);
        changeTitle("配送·订单详情", true);
        // Null on devices without Bluetooth; the print tap checks for this.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initView();
        orderid = getIntent().getStringExtra("orderId");
        // The response reaches updataUI on the main thread through observeOn.
        getBusinessOrderDetail();
    }

    @Override
    public void initView() {
        rlOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        rlOrderGoods.setAdapter(new OrderGoodsAdapter(mData, this));
    }

    private void getBusinessOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderid);
        // Only resultCode "000" counts as success; any other code shows the server's message, and
        // network errors show a fixed toast.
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
                        showToast("网络错误，加载订单详情失败");
                    }

                    @Override
                    public void onNext(ShopOrderDetail detail) {
                        if ("000".equals(detail.getResultCode())) {
                            updataUI(detail.getResultObj());
                        } else {
                            showToast(detail.getMessage());
                        }
                    }
                }));
    }

    private void updataUI(ShopOrderDetail.ResultObjBean bean) {
        orderBean = bean;
        orderStutes = bean.getOrderStatus();
        customerPhone = bean.getCustomerPhone();
        // Refund status "1" hides the accept button even for a waiting order.
        boolean refunding = "1".equals(bean.getOrderRefundStatus());

        // Clearing before adding keeps a repeated load from duplicating goods rows.
        mData.clear();
        mData.addAll(bean.getInfo());
        rlOrderGoods.getAdapter().notifyDataSetChanged();
        // Without a discount the whole discount row is hidden rather than left blank.
        if (bean.isHasLimit()) {
            tvHuoDongFee.setText(bean.getLimitPrice());
        } else {
            llManJian.setVisibility(View.GONE);
        }
        tvBaozhuangFee.setText(bean.getPacking());
        tvPeiSongFee.setText(bean.getDeliverFee());
        tvTotalFee.setText(bean.getOrderPrice());
        tvBuyerName.setText(bean.getCustomername());
        tvBuyerPhone.setText(customerPhone);
        tvPeiSongAddress.setText(bean.getCustomerAddress());
        tvLiuYan.setText(bean.getOrderRemark());
        tvOrderNumber.setText(bean.getOrderId());
        tvXiadanTime.setText(bean.getSubOrderTime());
        tvPayTime.setText(bean.getPayOrderTime());

        // Only a waiting order (3) has a seller action: accepting it. The ticket can be printed
        // once the order is accepted (5 待配送, 6 配送中, 7 已完成).
        btnCommit.setVisibility(View.GONE);
        // Example: status "3" with refund status "1" shows the pay time but no button; status "6"
        // shows the pay time and the print action; any other status changes neither.
        if ("3".equals(orderStutes)) {
            llPayTime.setVisibility(View.VISIBLE);
            btnCommit.setText("接单");
            btnCommit.setVisibility(refunding ? View.GONE : View.VISIBLE);
        } else if ("5".equals(orderStutes) || "6".equals(orderStutes) || "7".equals(orderStutes)) {
            llPayTime.setVisibility(View.VISIBLE);
            tvPrint.setVisibility(View.VISIBLE);
        }

        // Each timeline row is shown only when its time is non-empty; this method never hides
        // these rows.
        if (!CommonUtil.isEmpty(bean.getConfirmOrderTime())) {
            tvJieDanTime.setText(bean.getConfirmOrderTime());
            llJieDanTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(bean.getRiderSendOrderTime())) {
            tvPeiSongTime.setText(bean.getRiderSendOrderTime());
            llPeiSongTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(bean.getOrderSendedTime())) {
            tvFinishTime.setText(bean.getOrderSendedTime());
            llTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(bean.getBackOrderBeginTime())) {
            tvShenqingTuiKuanTime.setText(bean.getBackOrderBeginTime());
            llShenqingTuiKuanTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(bean.getBackOrderCancleTime())) {
            tvQuXiaoTuiKuanTime.setText(bean.getBackOrderCancleTime());
            llQuXiaoTuiKuanTime.setVisibility(View.VISIBLE);
        }
        if (!CommonUtil.isEmpty(bean.getBackOrderEndTime())) {
            tvWanChengTuiKuanTime.setText(bean.getBackOrderEndTime());
            llWanChengTuiKuanTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tv_lianxi and tv_buyerPhone share the dial action.
     */
    @OnClick({R.id.tv_buyerPhone, R.id.btn_commit, R.id.tv_print, R.id.tv_lianxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lianxi:
            case R.id.tv_buyerPhone:
                if (TextUtils.isEmpty(customerPhone)) {
                    showToast("该买家没有电话");
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no call
                    // permission.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerPhone)));
                }
                break;
            case R.id.btn_commit:
                // The status is checked again, so the request goes out only for a waiting order.
                if ("3".equals(orderStutes)) {
                    confirmOrder();
                }
                break;
            case R.id.tv_print:
                if (mBluetoothAdapter == null) {
                    showToast("您的设备不支持蓝牙");
                    return;
                }
                if (!mBluetoothAdapter.isEnabled()) {
                    // Returns after asking; the user must tap print again once Bluetooth is on.
                    startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    return;
                }
                if (mService == null) {
                    // mHandler receives this service's messages and starts the ticket when the
                    // state reaches connected.
                    mService = new BluetoothService(this, mHandler);
                }
                // The ticket goes to the first paired printer.
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                // getBondedDevices returns a Set, so "first" is whatever its iterator yields.
                if (pairedDevices.size() > 0) {
                    // Each tap reconnects, because connect() drops any existing link, and every
                    // new connection prints the ticket again.
                    mService.connect(pairedDevices.iterator().next());
                } else {
                    showToast("没有匹配的设备");
                }
                break;
        }
    }

    /**
     * 卖家接单
     */
    private void confirmOrder() {
        Map<String, String> params = new HashMap<>();
        // The key here is lower-case "orderid", unlike "orderId" in the detail request.
        params.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.confirmOrder(CommonUtil.getHeardsMap(this), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("网络错误，接单失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is parsed by hand; read or JSON errors are only logged and
                            // the screen stays open.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if ("000".equals(jsonObject.getString("resultCode"))) {
                                showToast("接单成功");
                                finish();
                            } else {
                                showToast(jsonObject.getString("message"));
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
     * Messages from BluetoothService: what 1 is a state change (arg1 3 connected, 2 connecting),
     * 4 the device name, 5 a toast text.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constans.MESSAGE_STATE_CHANGE:
                    // arg1 carries the service state. 3 triggers printing, so every arrival at
                    // connected prints one ticket; 0 falls through to the no-connection toast.
                    if (msg.arg1 == 3) {
                        printTicket();
                    } else if (msg.arg1 == 2) {
                        showToast("正在连接...");
                    } else {
                        showToast("无连接");
                    }
                    break;
                case Constans.MESSAGE_DEVICE_NAME:
                    showToast("连接至" + msg.getData().getString(Constans.DEVICE_NAME));
                    break;
                case Constans.MESSAGE_TOAST:
                    showToast(msg.getData().getString(Constans.TOAST));
                    break;
            }
        }
    };

    /**
     * Alignment commands are sent between text lines because ESC a applies to what follows: header
     * centred, body left, total right, footer centred. E.g. count number 12 gives a header "12# "
     * plus the shop name and a footer "*** 12#完 ***" with three newlines that feed the paper.
     */
    private void printTicket() {
        if (orderBean == null) {
            return;
        }
        // This separator goes out before any alignment command, so it uses whatever alignment the
        // printer already has.
        sendPrintMessage("————————————————\n");
        mService.printCenter();
        sendPrintMessage(orderBean.getCountnum() + "# " + orderBean.getShopName() + "\n");
        mService.printLeft();
        sendPrintMessage("配送订单，已在线支付\n");
        sendPrintMessage("订单号:" + orderBean.getOrderId() + "\n");
        sendPrintMessage("付款时间:" + orderBean.getPayOrderTime() + "\n");
        sendPrintMessage("--------------商品--------------\n");
        // One line per goods item, e.g. name, then "  X2", then "  ￥" and the price.
        for (ShopOrderDetail.ResultObjBean.InfoBean info : orderBean.getInfo()) {
            sendPrintMessage(info.getGoodsName() + "  X" + info.getNum() + "  ￥" + info.getPrice() + "\n");
        }
        sendPrintMessage("包装费:" + orderBean.getPacking() + "  配送费:" + orderBean.getDeliverFee() + "\n");
        if (orderBean.isHasLimit()) {
            sendPrintMessage("优惠:" + orderBean.getLimitPrice() + "\n");
        }
        mService.printRight();
        sendPrintMessage("合计：" + orderBean.getOrderPrice() + "\n");
        mService.printLeft();
        sendPrintMessage("------------顾客信息------------\n");
        sendPrintMessage(orderBean.getCustomername() + "  " + orderBean.getCustomerPhone() + "\n");
        sendPrintMessage(orderBean.getCustomerAddress() + "\n");
        if (!TextUtils.isEmpty(orderBean.getOrderRemark())) {
            sendPrintMessage("留言：" + orderBean.getOrderRemark() + "\n");
        }
        mService.printCenter();
        sendPrintMessage("*** " + orderBean.getCountnum() + "#完 ***\n\n\n");
    }

    /**
     * The printer takes GB2312 bytes; nothing is sent unless the service is connected (state 3).
     */
    private void sendPrintMessage(String message) {
        // State is checked per line, so a dropped link stops output with one toast for each
        // remaining line.
        if (mService.getState() != 3) {
            showToast("蓝牙没有连接");
            return;
        }
        byte[] send;
        try {
            // GB2312 encodes the Chinese text; if the runtime lacks it, the platform's default
            // charset is used.
            send = message.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            send = message.getBytes();
        }
        // write() returns silently when not connected, so the state check above is what produces
        // the toast.
        mService.write(send);
    }
}
