/*
 * Shows a seller the details of one in-store consumption order, and lets them accept it, confirm
 * the customer's visit with a transaction code, phone the buyer, or print a receipt on a paired
 * Bluetooth printer. onCreate binds the views, builds both confirmation dialogs, reads the
 * "orderId" and "conusecode" extras and requests the order detail. updataUI then stores the
 * status, phone and order bean that the click handler and the printer handler read, so commit and
 * print clicks do nothing useful until that response has arrived. Printing is asynchronous: a
 * click starts a BluetoothService connection, and mHandler writes the receipt when the service
 * reports state 3.
 */
package fentavan.unpdsb.Order.sell;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
import fentavan.unpdsb.View.QueRenDialog;
import fentavan.unpdsb.View.ShuRuQueRenDialog;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 卖家到店消费确认
 */

public class ShopConsumptionSellerActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate, which runs after setContentView, so
     * none of them can be touched before onCreate.
     */
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.rl_orderGoods)
    NoScrollRecyclerView rlOrderGoods;
    @BindView(R.id.ll_manJian)
    LinearLayout llManJian;
    @BindView(R.id.tv_buyerName)
    TextView tvBuyerName;
    @BindView(R.id.tv_liuYan)
    TextView tvLiuYan;
    @BindView(R.id.tv_totalFee)
    TextView tvTotalFee;
    @BindView(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tv_buyerPhone)
    TextView tvBuyerPhone;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.tv_finishTime)
    TextView tvFinishTime;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Made visible only for statuses "5" and "7", the two states in which the order has been paid.
     */
    @BindView(R.id.ll_payTime)
    LinearLayout llPayTime;
    @BindView(R.id.tv_huoDongFee)
    TextView tvHuoDongFee;
    /**
     * This row and the two refund-time rows below are made visible in updataUI only when the
     * matching time string from the server is non-empty.
     */
    @BindView(R.id.ll_jieDanTime)
    LinearLayout llJieDanTime;
    @BindView(R.id.tv_jieDanTime)
    TextView tvJieDanTime;
    @BindView(R.id.ll_shenqingTuiKuanTime)
    LinearLayout llShenqingTuiKuanTime;
    @BindView(R.id.tv_shenqingTuiKuanTime)
    TextView tvShenqingTuiKuanTime;
    @BindView(R.id.ll_wanChengTuiKuanTime)
    LinearLayout llWanChengTuiKuanTime;
    @BindView(R.id.tv_wanChengTuiKuanTime)
    TextView tvWanChengTuiKuanTime;
    @BindView(R.id.ll_Time)
    LinearLayout llTime;
    /**
     * Made visible only for statuses "5" and "7", so a receipt can only be started for paid
     * orders.
     */
    @BindView(R.id.tv_print)
    TextView tvPrint;

    /**
     * Holds the last successful detail response; updataUI reads its result object.
     */
    private ShopOrderDetail shopOrderDetail;
    /**
     * Read by mHandler when building the receipt. It is null until the detail loads, so a printer
     * connection that completes earlier prints nothing.
     */
    private ShopOrderDetail.ResultObjBean orderBean;
    /**
     * The adapter is built with this list in initView, and updataUI adds the order's items to it
     * before calling notifyDataSetChanged.
     */
    private List<ShopOrderDetail.ResultObjBean.InfoBean> mData = new ArrayList<>();
    /**
     * Replaced in onCreate by the "orderId" extra, which is null if the intent lacks it. It is
     * sent as "orderId" for the detail request and as "orderid" for the accept and consume
     * requests.
     */
    private String orderid = "";
    private QueRenDialog queRenDialog;
    private TextView tvDialogTital;
    private Button btnDialogYes, btnDialogNo;
    /**
     * Server status code string. It is empty until the detail loads, so a commit click before then
     * matches neither branch and does nothing.
     */
    private String orderStutes = "";
    private String customerPhone = "";
    /**
     * Taken from the "conusecode" extra. When non-empty, a status-5 commit sends it straight away
     * instead of opening the code input dialog.
     */
    private String conuseCode = "";

    /**
     * The dialog that asks the seller to type the customer's transaction code; its Yes button
     * passes the text to sendOrder.
     */
    private ShuRuQueRenDialog shuRuQueRenDialog;
    private EditText etJiaoYiMa;
    private Button btnShuRuDialogYes, btnShuRuDialogNo;

    /**
     * The contact link and the phone number share one branch, which opens the dialer with the
     * buyer's number taken from the last detail response.
     */
    @OnClick({R.id.btn_commit, R.id.tv_buyerPhone, R.id.tv_lianxi,R.id.tv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lianxi:
            case R.id.tv_buyerPhone:
                if (TextUtils.isEmpty(customerPhone))
                    showToast("该买家没有电话");
                else
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerPhone)));
                break;
            case R.id.btn_commit:
                // Status "3" asks for confirmation before accepting the order. Status "5" confirms
                // consumption, either with the code from the intent or with one typed into the
                // input dialog. The shown code hides this button for the other known statuses.
                if (orderStutes.equals("3"))
                    queRenDialog.show();
                else if (orderStutes.equals("5")) {
                    if (CommonUtil.isEmpty(conuseCode))
                        shuRuQueRenDialog.show();
                    else sendOrder(conuseCode);
                }
                break;
            case R.id.tv_print:
            // If the adapter is null, then Bluetooth is not supported
                if (mBluetoothAdapter == null) {
                    Toast.makeText(ShopConsumptionSellerActivity.this, "您的设备不支持蓝牙", Toast.LENGTH_SHORT).show();
                } else {
                    // The enable request is only started here; the pairing lookup and connect
                    // below run immediately, and the user's answer arrives later in
                    // onActivityResult.
                    if (!mBluetoothAdapter.isEnabled()) {
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                    }
                    // The service is created on the first print click and reused afterwards, so
                    // each later click reconnects through the same instance and the same handler.
                    if (mService == null) {
                        mService = new BluetoothService(this, mHandler);
                        mService.printLeft();
                    }
                    Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter()
                            .getBondedDevices();

                    // Which device counts as first depends on the iteration order of the
                    // bonded-device set. Its address is looked up again through mBluetoothAdapter
                    // to get the device passed to connect.
                    if (pairedDevices.size() > 0) {
                        // Connect to the first paired device only
                        for (Iterator<BluetoothDevice> it = pairedDevices.iterator(); it
                                .hasNext(); ) {
                            BluetoothDevice device = it.next();
                            String macAddr = device.getAddress();
                            BluetoothDevice connectDevice = mBluetoothAdapter
                                    .getRemoteDevice(macAddr);
                            // connect returns before the link is up; progress comes back through
                            // mHandler, and the receipt is written only when the state reaches 3.
                            mService.connect(connectDevice);
                            break;
                        }
                    } else {
                        showToast("没有匹配的设备");
                    }
                }
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is attached while mData is still empty; updataUI fills the list and
        // refreshes it once the detail arrives.
        rlOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(mData, this);
        rlOrderGoods.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_consumption_seller);
        // getDefaultAdapter returns null on devices without Bluetooth, which is the case the print
        // branch checks first.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        ButterKnife.bind(this);
        changeTitle("到店·订单详情", true);
        initView();
        // Both dialogs must exist before any commit click can show them, so they are built here,
        // before the network request starts.
        initQueRenDialog();
        orderid = getIntent().getStringExtra("orderId");
        conuseCode = getIntent().getStringExtra("conusecode");
        getBusinessOrderDetail();
    }

    /**
     * Builds each dialog only once, guarded by its null check, and wires its Yes and No buttons.
     * Neither dialog can be dismissed by the back key or by an outside touch, so only these
     * buttons close it.
     */
    private void initQueRenDialog() {
        if (shuRuQueRenDialog == null) {
            shuRuQueRenDialog = new ShuRuQueRenDialog(baseContent);

            etJiaoYiMa = (EditText) shuRuQueRenDialog.getCustomView().findViewById(R.id.et_jiaoYiMa);
            btnShuRuDialogYes = (Button) shuRuQueRenDialog.getCustomView().findViewById(R.id.btn_dialogYes);
            btnShuRuDialogNo = (Button) shuRuQueRenDialog.getCustomView().findViewById(R.id.btn_dialogNo);

            btnShuRuDialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty code shows a toast and keeps the dialog open. Otherwise the dialog
                    // closes and the entered text is sent without trimming.
                    if (CommonUtil.isEmpty(etJiaoYiMa.getText().toString()))
                        showToast("请输入交易码！");
                    else {
                        shuRuQueRenDialog.dismiss();
                        sendOrder(etJiaoYiMa.getText().toString());
                    }
                }
            });

            btnShuRuDialogNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shuRuQueRenDialog.dismiss();
                }
            });
            shuRuQueRenDialog.setCancelable(false);
            shuRuQueRenDialog.setCanceledOnTouchOutside(false);
        }


        if (queRenDialog == null) {
            queRenDialog = new QueRenDialog(baseContent);

            tvDialogTital = (TextView) queRenDialog.getCustomView().findViewById(R.id.tv_dialogTital);
            btnDialogYes = (Button) queRenDialog.getCustomView().findViewById(R.id.btn_dialogYes);
            btnDialogNo = (Button) queRenDialog.getCustomView().findViewById(R.id.btn_dialogNo);

            btnDialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the accept request starts; a failure is reported
                    // only by a toast from confirmOrder.
                    queRenDialog.dismiss();
                    confirmOrder();
                }
            });

            btnDialogNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    queRenDialog.dismiss();
                }
            });
            queRenDialog.setCancelable(false);
            queRenDialog.setCanceledOnTouchOutside(false);
        }
    }

    private void getBusinessOrderDetail() {
        // Stores the headers in the inherited heardsMap field; confirmOrder and sendOrder build a
        // new header map on each call.
        heardsMap = CommonUtil.getHeardsMap(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderid);
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can update views directly. A network or parse error shows one generic toast.
        mCompositeSubscription.add(retrofitService.getBusinessOrderDetail(heardsMap, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopOrderDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("获取订单详情失败");
                    }

                    @Override
                    public void onNext(ShopOrderDetail bean) {
                        shopOrderDetail = bean;
                        // Only result code "000" fills the screen; any other code shows the
                        // server's message and leaves the views at their layout defaults.
                        if (shopOrderDetail.getResultCode().equals("000"))
                            updataUI();
                        else showToast(shopOrderDetail.getMessage());
                    }
                }));
    }

    /**
     * Maps the status code to a label and a commit action. A refund status of "1" overrides the
     * label with the refund text, and for statuses "3" and "5" it also hides the button. For
     * example, status "5" with refund status "1" shows the print link and the pay-time row, labels
     * the order as refunding and hides the button.
     */
    private void updataUI() {
        ShopOrderDetail.ResultObjBean bean = shopOrderDetail.getResultObj();
        orderBean = shopOrderDetail.getResultObj();
        orderStutes = bean.getOrderStatus();
        customerPhone = bean.getCustomerPhone();
        if (orderStutes.equals("3")) {
            tvOrderStatus.setText("待接单");
            btnCommit.setText("接单");
            if (bean.getOrderRefundStatus().equals("1")) {//退款中
                tvOrderStatus.setText("退款中");
                btnCommit.setVisibility(View.GONE);
            }
        } else if (orderStutes.equals("2")) {//待付款
            tvOrderStatus.setText("待付款");
            btnCommit.setVisibility(View.GONE);
        } else if (orderStutes.equals("5")) {
            tvPrint.setVisibility(View.VISIBLE);
            tvOrderStatus.setText("待消费");
            btnCommit.setText("顾客已到店，现在消费");
            llPayTime.setVisibility(View.VISIBLE);
            if (bean.getOrderRefundStatus().equals("1")) {//退款中
                tvOrderStatus.setText("退款中");
                btnCommit.setVisibility(View.GONE);
            }
        } else if (orderStutes.equals("7")) {
            tvPrint.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);
            tvOrderStatus.setText("已完成");
            btnCommit.setVisibility(View.GONE);
            if (bean.getOrderRefundStatus().equals("1")) {//退款中
                tvOrderStatus.setText("退款中");
            }
        } else if (orderStutes.equals("8")) {
            tvOrderStatus.setText("已退款");
            btnCommit.setVisibility(View.GONE);
        }
        // The items are appended to the list the adapter was given, and the refresh is needed for
        // them to appear.
        mData.addAll(bean.getInfo());
        rlOrderGoods.getAdapter().notifyDataSetChanged();
        // When the order has a discount, its amount is shown; otherwise the whole discount row is
        // hidden.
        if (bean.isHasLimit()) {
            tvHuoDongFee.setText(bean.getLimitPrice());
        } else llManJian.setVisibility(View.GONE);
        tvBuyerName.setText(bean.getCustomername());
        tvLiuYan.setText(bean.getOrderRemark());
        tvTotalFee.setText(bean.getOrderPrice());
        tvOrderNumber.setText(bean.getOrderId());
        tvBuyerPhone.setText(bean.getCustomerPhone());
        tvXiadanTime.setText(bean.getSubOrderTime());
        tvPayTime.setText(bean.getPayOrderTime());

        // These three time rows appear only when the server sent a value, so an order never
        // accepted or refunded shows none of them.
        if (!CommonUtil.isEmpty(bean.getConfirmOrderTime())) {
            tvJieDanTime.setText(bean.getConfirmOrderTime());
            llJieDanTime.setVisibility(View.VISIBLE);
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
     * 卖家接单时，调用的接口
     */
    private void confirmOrder() {
        // Sends the order id under the lowercase key "orderid", unlike the detail request.
        Map<String, String> params = new HashMap<>();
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
                        showToast("接单请求失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result;
                        try {
                            result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            // "000" means the order was accepted, and the screen closes. "200"
                            // puts the server's message on the button, switches its background and
                            // disables it, so it cannot be pressed again. Any other code only
                            // shows the message. A failure to read or parse the body is reported
                            // with the same toast as a network error.
                            if (jsonObject.getString("resultCode").equals("000")) {
                                showToast("接单成功");
                                finish();
                            } else if (jsonObject.getString("resultCode").equals("200")) {
                                btnCommit.setText(jsonObject.getString("message"));
                                btnCommit.setBackgroundResource(R.mipmap.btn_order_chaoshi);
                                btnCommit.setEnabled(false);
                            } else showToast(jsonObject.getString("message"));
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("接单请求失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("接单请求失败");
                        }
                    }
                }));
    }


    /**
     * 待消费 调用的接口
     */
    private void sendOrder(final String code) {
        // The code comes either from the "conusecode" extra or from the input dialog; it is sent
        // with the order id.
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("conusecode", code);
        mCompositeSubscription.add(retrofitService.sendOrder(CommonUtil.getHeardsMap(this), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("确认消费失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result;
                        try {
                            result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            // Only "000" closes the screen. Other codes show the server's message,
                            // and a read or parse failure is only printed to the log, with no
                            // toast.
                            if (jsonObject.getString("resultCode").equals("000")) {
                                finish();
                                showToast("确认消费成功");
                            } else showToast(jsonObject.getString("message"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * The request code for the enable-Bluetooth intent, matched again in onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 2;

    private StringBuffer mOutStringBuffer;
    /**
     * Set from the device-name message and shown in the connection toast.
     */
    private String mConnectedDeviceName = null;
    private BluetoothAdapter mBluetoothAdapter = null;
    // Member object for the services
    public BluetoothService mService = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The printer's connection and its thread end with the screen.
        if (mService != null) {
            mService.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-Bluetooth request is handled, and it only shows a toast; printing is not
        // retried after Bluetooth turns on.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is now enabled
                    Toast.makeText(ShopConsumptionSellerActivity.this, "蓝牙已打开", Toast.LENGTH_SHORT).show();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Toast.makeText(ShopConsumptionSellerActivity.this, "蓝牙没有打开", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Sends a message.
     *
     * @param message A string of text to send.
     */
    private void sendPrintMessage(String message) {
        // Check that we're actually connected before trying anything
        if (mService.getState() != 3) {
            Toast.makeText(ShopConsumptionSellerActivity.this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] send;
        try {
            // The printer is sent GB2312 bytes so that Chinese text matches the byte widths used
            // for layout. If the charset is missing, the platform default encoding is used
            // instead.
            send = message.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            send = message.getBytes();
        }
        mService.write(send);
    }

    /**
     * The Handler that gets information back from the BluetoothService
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // connection state changed
                case Constans.MESSAGE_STATE_CHANGE:
                    // The service reports 3 when connected, 2 while connecting, and 1 or 0 when
                    // there is no connection.
                    switch (msg.arg1) {
                        // connected
                        case 3:
                            // The whole receipt is written each time the state reaches 3. The
                            // alignment calls are placed before the blocks they precede: header
                            // lines centered, order details on the left, the total on the right,
                            // the remark on the left and the footer centered.
                            if (orderBean != null) {
                                sendPrintMessage("                      \n");
                                sendPrintMessage("                      \n");
                                sendPrintMessage("————————————————\n");
                                mService.printLeft();
                                sendPrintMessage(CommonUtil.transferLongToDate(CommonUtil.getCurrentDate()) + "\n");
                                sendPrintMessage("————————————————\n");
                                mService.printCenter();
                                sendPrintMessage(orderBean.getCountnum() + "# 摩官派\n");
                                sendPrintMessage(orderBean.getShopName() + "\n");
                                mService.printLeft();
                                sendPrintMessage("到店消费，已在线支付\n");
                                sendPrintMessage("订单号:" + orderBean.getOrderId() + "\n");
                                sendPrintMessage("付款时间:" + orderBean.getPayOrderTime() + "\n");
                                sendPrintMessage("--------------商品--------------\n");
                                List<ShopOrderDetail.ResultObjBean.InfoBean> infoList = orderBean.getInfo();
                                // Each item is laid out on one line as name, quantity and price by
                                // sendPrintThreeMessage.
                                for (int i = 0; i < infoList.size(); i++) {
                                    sendPrintThreeMessage(
                                            infoList.get(i).getGoodsName(),
                                            "X" + infoList.get(i).getNum(),
                                            "￥" + infoList.get(i).getPrice() + "\n"
                                    );
                                }
                                // The discount block is printed only when the order has a
                                // discount, matching the row hidden on screen.
                                if (orderBean.isHasLimit()) {
                                    sendPrintMessage("--------------优惠--------------\n");
                                    sendPrintMessage("优惠:" + orderBean.getLimitPrice() + "\n");
                                }
                                mService.printRight();
                                sendPrintMessage("合计：" + orderBean.getOrderPrice() + "\n");
                                // The customer block and its left alignment are printed only when
                                // there is a remark. With no remark, the footer still switches to
                                // center.
                                if (!TextUtils.isEmpty(orderBean.getOrderRemark())) {
                                    sendPrintMessage("------------顾客信息------------\n");
                                    mService.printLeft();
                                    sendPrintMessage("留言：\n");
                                    sendPrintMessage(orderBean.getOrderRemark() + "\n");
                                }
                                mService.printCenter();
                                sendPrintMessage("\n");
                                sendPrintMessage("*** " + orderBean.getCountnum() + "#完 ***\n");
                                sendPrintMessage("                      \n");
                                sendPrintMessage("                      \n");
                                sendPrintMessage("                      \n");
                                sendPrintMessage("                      \n");
                            }
                            break;
                        // connecting
                        case 2:
                            showToast("正在连接...");
                            break;
                        case 1:
                        case 0:
                            showToast("无连接");
                            break;
                    }
                    break;
                // device name received
                case Constans.MESSAGE_DEVICE_NAME:
                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString(Constans.DEVICE_NAME);
                    Toast.makeText(getApplicationContext(),
                            "连接至" + mConnectedDeviceName,
                            Toast.LENGTH_SHORT).show();
                    break;
                // toast message
                case Constans.MESSAGE_TOAST:
                    Toast.makeText(getApplicationContext(),
                            msg.getData().getString(Constans.TOAST),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * A receipt line is treated as 32 bytes, split into two 16-byte halves. The middle column is
     * centered on the split, and item names are cut after 5 characters.
     */
    private static final int LEFT_LENGTH = 16;
    private static final int RIGHT_LENGTH = 16;
    private static final int LEFT_TEXT_MAX_LENGTH = 5;
    private static final int LINE_BYTE_SIZE = 32;

    //商品信息
    private void sendPrintThreeMessage(String text1, String text2, String text3) {
        StringBuilder sb = new StringBuilder();
        // Truncation counts characters, not bytes. Five Chinese characters plus ".." take 12
        // bytes, while five ASCII characters plus ".." take 7.
        if (text1.length() > LEFT_TEXT_MAX_LENGTH)
            text1 = text1.substring(0, LEFT_TEXT_MAX_LENGTH) + "..";
        int text1Length = getBytesLength(text1);
        int text2Length = getBytesLength(text2);
        int text3Length = getBytesLength(text3);

        sb.append(text1);
        // When text1 plus half of text2 reaches 16 bytes or more, the count is zero or negative
        // and no spaces are added.
        for (int i = 0; i < LEFT_LENGTH - text1Length - text2Length / 2; i++)
            sb.append(" ");
        sb.append(text2);
        for (int i = 0; i < RIGHT_LENGTH - text2Length / 2 - text3Length; i++)
            sb.append(" ");
        // The character removed is the last space added. If the right loop added no spaces, it is
        // instead the last character of text2, or of text1 if text2 is empty.
        sb.delete(sb.length() - 1, sb.length()).append(text3);
        sendPrintMessage(sb.toString());
    }

    /**
     * Counts the bytes the text will use on the printer, so a Chinese character counts 2 and an
     * ASCII character counts 1.
     */
    private static int getBytesLength(String msg) {
        return msg.getBytes(Charset.forName("GB2312")).length;
    }
}
