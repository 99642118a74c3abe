/*
 * Shows the detail of one seller order: onCreate reads the order id and flags from the intent, and
 * getShopOrderDetail loads the order over Retrofit and hands it to updataUI. Only when isbuyer is
 * 2 does updataUI fill the views and set status; status then decides which buttons appear and what
 * each click in onViewClicked does. The click actions are publishing to riders, cancelling,
 * dialing the rider, opening the rider location screen, and adding a delivery fee, which runs
 * dialog, then pay-password popup, then addTip. Printing connects a BluetoothService whose state
 * messages reach mHandler, and mHandler writes the receipt once connected.
 */
package fentavan.unpdsb.Order.sell;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Mine.SetPayPwdActivity;
import fentavan.unpdsb.Model.OrderDetailM;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Model.XuQiuOrderDetailM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.Order_Rider_LocationActivity;
import fentavan.unpdsb.Order.adapter.OrderDetailsAdapter;
import fentavan.unpdsb.Order.print.BluetoothService;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.BaseUrl;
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
 * 卖家有骑手
 */
public class HaveRider_OrderDetails_Activity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult matches results
     * against it.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    WaitDialog waitDialog;
    @BindView(R.id.iv_head_img_sell)
    ImageView ivHeadImgSell;

    @BindView(R.id.rv_order_dishes)
    RecyclerView rvOrderDishes;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_baozhuangFee)
    TextView tvBaozhuangFee;
    @BindView(R.id.tv_PeiSongFee)
    TextView tvPeiSongFee;
    @BindView(R.id.tv_GongJi)
    TextView tvGongJi;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.tv_fukuanName)
    TextView tvFukuanName;
    @BindView(R.id.tv_fukuanAddress)
    TextView tvFukuanAddress;

    @BindView(R.id.tv_gongsi_dianpu)
    TextView tvGongsiDianpu;
    @BindView(R.id.tv_address_dianpu)
    TextView tvAddressDianpu;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.tv_fukuanTime)
    TextView tvFukuanTime;
    @BindView(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @BindView(R.id.tv_shoujihao)
    TextView tvShoujihao;
    @BindView(R.id.tv_shopname_dianpu)
    TextView tvShopnameDianpu;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.tv_QiShouWeiZhi)
    TextView tvQiShouWeiZhi;
    @BindView(R.id.ll_orderStatus)
    AutoLinearLayout llOrderStatus;

    /**
     * Parsed from a string extra in onCreate, and read nowhere else in this class.
     */
    int orderType;
    String orderid;
    /**
     * Order status parsed in updataUI. It stays 0 until a detail with isbuyer 2 arrives, so until
     * then the submit and cancel clicks do nothing.
     */
    int status;
    int isnotice;
    int isbuyer;
    /**
     * Set only by updataUI. mHandler prints the receipt only when this is non-null.
     */
    OrderDetailM.ResultObjBean orderBean;
    XuQiuOrderDetailM.ResultObjBean xuQiuOrderBean;
    OrderListM.ResultObjBean.OrderhomepageBean orderhomepageBean;
    OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Starts empty so the adapter can be built in initView before any data exists. updataUI later
     * replaces it with the list from the response.
     */
    ArrayList<OrderDetailM.ResultObjBean.GoodsspecBeanX> orderList = new ArrayList<>();
    private Request<String> mRequest;
    private SelectPopupWindow menuWindow;//自定义的pop
    /**
     * Fee text typed in showAddXiaoFeiDialog. onPopWindowClickListener reads it later, so the
     * dialog must run before the password popup.
     */
    String xiaofei = "";//小费
    boolean isMeiShiOrder = false;
    /**
     * Rider phone from the detail response. While it is empty, the contact-rider click shows a
     * toast instead of dialing.
     */
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_sell_haverider);
        ButterKnife.bind(this);
        initView();
        // Returns null on devices without Bluetooth; the print click checks for that.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Both extras must be numeric strings, or parseInt throws and the screen fails to open.
        // isbuyer is read as an int extra instead, and it defaults to 0 when absent.
        orderType = Integer.parseInt(getIntent().getStringExtra("orderType"));
        isnotice = Integer.parseInt(getIntent().getStringExtra("isnotice"));
        orderid = getIntent().getStringExtra("orderid");
        isbuyer = getIntent().getIntExtra("isbuyer", 0);
        // Runs after initView, because the request callbacks use waitDialog and the adapter that
        // initView creates.
        getShopOrderDetail();
    }

    @Override
    public void initView() {
        changeTitle("订单详情", true);
        waitDialog = new WaitDialog(this);
        orderDetailsAdapter = new OrderDetailsAdapter(HaveRider_OrderDetails_Activity.this, R.layout.item_order_details, orderList);
        rvOrderDishes.setLayoutManager(new LinearLayoutManager(HaveRider_OrderDetails_Activity.this));
        rvOrderDishes.setAdapter(orderDetailsAdapter);
    }

    /**
     * 获取订单详情
     */
    private void getShopOrderDetail() {
        // The wait dialog is shown here and dismissed in both onError and onNext.
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<>();
        map.put("shoporderid", orderid);
        map.put("lng", Constans.lng);
        map.put("lat", Constans.lat);
        // Sends the order id, the coordinates held in Constans and a fixed type of 2 to
        // getShopOrder. The work runs on the io scheduler and results come back on the main
        // thread.
        map.put("type", "2");
        mCompositeSubscription.add(retrofitService.getShopOrder(CommonUtil.getHeardsMap(App.context), map)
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
                        // Dismissed before parsing, so the dialog closes even when parsing throws.
                        waitDialog.dismiss();
                        try {
                            String result = responseBody.string();
                            // The response is mapped only when resultObj is not the empty string.
                            // If the key is missing, get throws JSONException, which ends in the
                            // error toast.
                            if (!"".equals(new JSONObject(result).get("resultObj"))) {
                                OrderDetailM orderDetailM = new Gson().fromJson(result, OrderDetailM.class);
                                updataUI(orderDetailM);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("请求出问题了" + e.toString());
                        }
                    }
                }));
    }

    /**
     * 商家发布订单通知骑手
     */
    private void notifyRider(String orderid) {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.notifyRider(CommonUtil.getHeardsMap(App.context), map)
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
                            String result = responseBody.string();
                            JSONObject obj = new JSONObject(result);
                            String resultCode = obj.getString("resultCode");
                            // Only result code 000 counts as success; any other code just closes
                            // the wait dialog and leaves the screen open.
                            if ("000".equals(resultCode)) {
                                showToast("发布成功");
                                // The button is greyed and disabled before finish() closes the
                                // screen.
                                btnSubmit.setText("等待骑手接单");
                                btnSubmit.setBackgroundColor(Color.GRAY);
                                btnSubmit.setEnabled(false);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 更新UI
     *
     * @param orderDetailM
     */
    private void updataUI(OrderDetailM orderDetailM) {
        // A null resultObj leaves every view as it was.
        if (orderDetailM.getResultObj() != null) {
            OrderDetailM.ResultObjBean resultObjBean = orderDetailM.getResultObj();

            // Any isbuyer value other than 2 fills nothing, so status stays 0.
            if (isbuyer == 2) {
                orderBean = resultObjBean;
                // status drives both the layout branches below and the click branches in
                // onViewClicked.
                status = Integer.parseInt(orderBean.getOrderstatus());
                tvFukuanName.setText(orderBean.getBuyernickname());
                tvFukuanAddress.setText(orderBean.getUseraddress());

                Glide.with(this).load(orderBean.getBuyerheadimg()).into(ivHeadImgSell);

                String buyersignature = orderBean.getBuyersignature();
                tvAddressDianpu.setText(buyersignature);
                // The text is set first and the row is hidden only when the signature is empty.
                if (CommonUtil.isEmpty(buyersignature)){
                    tvAddressDianpu.setVisibility(View.GONE);
                }
                tvGongsiDianpu.setText(orderBean.getAge()+"岁");
                tvShopnameDianpu.setText(orderBean.getBuyernickname());
                // The rider phone, not the buyer's, is kept for the dial action.
                phone = orderBean.getRiderphone();
                // The field now points to the response's list, and the adapter is given that same
                // list.
                orderList = orderBean.getGoodsspec();
                orderDetailsAdapter.updateData(orderList);

                tvBaozhuangFee.setText("¥" + orderBean.getPackfee());
                tvPeiSongFee.setText("¥" + orderBean.getShippingfee());
                tvGongJi.setText("¥" + orderBean.getTopay());

                // Status 3 shows cancel and publish-to-riders. The other statuses are handled in
                // turn below; any status not listed keeps the layout's default visibility.
                if (status == 3) {
                    btnCancel.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    btnCancel.setText("撤销订单");
                    btnSubmit.setText("发布至骑手大厅");

                } else if (status == 4) {
                    btnCancel.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    btnCancel.setText("撤销订单");
                    tvQiShouWeiZhi.setVisibility(View.VISIBLE);
                    tvQiShouWeiZhi.setText("添加配送费");
                    btnSubmit.setText("等待骑手接单");
                    btnSubmit.setBackgroundColor(Color.GRAY);
                    btnSubmit.setEnabled(false);
                    llOrderStatus.setVisibility(View.VISIBLE);
                    ivOrderStatus.setImageResource(R.mipmap.order_jiedan);
                } else if (status == 5) {//取货
                    btnSubmit.setVisibility(View.VISIBLE);
                    btnSubmit.setText("联系骑手");
                    tvPrint.setVisibility(View.VISIBLE);
                    llOrderStatus.setVisibility(View.VISIBLE);
                    ivOrderStatus.setImageResource(R.mipmap.order_quhuo);
                } else if (status == 6) {//送货中
                    tvPrint.setVisibility(View.VISIBLE);
                    tvQiShouWeiZhi.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    btnSubmit.setText("联系骑手");
                    llOrderStatus.setVisibility(View.VISIBLE);
                    ivOrderStatus.setImageResource(R.mipmap.order_songhuo);
                }  else if (status == 7){//已完成
                    llOrderStatus.setVisibility(View.VISIBLE);
                    ivOrderStatus.setImageResource(R.mipmap.order_finish);
                }
                tvXiadanTime.setText(orderBean.getCreate_date());
                tvFukuanTime.setText(orderBean.getPaytime());
                tvDingdanhao.setText(orderBean.getOrderid());
                tvShoujihao.setText(orderBean.getUserphone());
            }
        }
    }

    /**
     * 设置监听
     */
    @OnClick({R.id.btn_submit, R.id.btn_Cancel, R.id.tv_QiShouWeiZhi, R.id.tv_print})
    public void onViewClicked(View view) {
        // Example: at status 3, submit publishes to riders. At 5 or 6, submit dials the rider. At
        // 4 the button is disabled, and any other status does nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                if (status == 3) {
                    notifyRider(orderid);
                } else if (status == 5||status == 6) {
                    if (TextUtils.isEmpty(phone)) {
                        showToast("没有骑手电话");
                        return;
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                break;
            case R.id.btn_Cancel:
                // Cancelling is offered only before a rider has the order, at status 3 or 4.
                if (status == 3||status == 4) {
                    shoperCancelOrder();
                }

                break;
            case R.id.tv_QiShouWeiZhi:
                // The same view adds a fee at status 4. At any other status, including 0 before
                // the detail loads, it opens the rider location screen for this order.
                if (status == 4) {
                    showAddXiaoFeiDialog();
                } else {
                    Intent intent = new Intent(HaveRider_OrderDetails_Activity.this, Order_Rider_LocationActivity.class);
                    intent.putExtra("shoporderid", orderid);
                    startActivity(intent);
                }
                break;
            case R.id.tv_print:
                if (mBluetoothAdapter == null) {
                    Toast.makeText(this, "您的设备不支持蓝牙", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The enable prompt is asynchronous and the code goes on without waiting. Its
                // outcome only produces a toast in onActivityResult.
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                }
                // The service is created on the first print click with mHandler as its listener,
                // and it is reused on later clicks.
                if (mService == null) {
                    mService = new BluetoothService(this, mHandler);
                    mService.printLeft();
                }
                // If Bluetooth is not on, Android returns an empty set here, so the
                // no-paired-device toast appears.
                Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                if (devices.size() > 0) {
                    // 只连接第一个已配对的设备
                    for (Iterator iterator = devices.iterator(); iterator.hasNext(); ) {
                        BluetoothDevice device = (BluetoothDevice) iterator.next();
                        BluetoothDevice bdevice = mBluetoothAdapter.getRemoteDevice(device.getAddress());
                        mService.connect(bdevice);
                        break;
                    }
                } else {
                    showToast("没有匹配的设备");
                }
                break;
        }
    }

    /**
     * 商家撤销订单
     */
    private void shoperCancelOrder() {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.shoperCancelOrder(CommonUtil.getHeardsMap(App.context), map)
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
                            String result = responseBody.string();
                            JSONObject obj = new JSONObject(result);
                            String resultCode = obj.getString("resultCode");
                            // On 000 the screen closes. Any other code shows the server's message
                            // and keeps the screen open.
                            if ("000".equals(resultCode)) {
                                showToast("撤单成功");
                                finish();
                            } else {
                                String message = obj.getString("message");
                                showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 商家给骑手添加配送费
     *
     * @param params
     */
    private void addTip(Map<String, String> params) {
        // A NoHttp POST whose login id and ticket headers come from preferences. The raw cast lets
        // the String map pass to add(), which takes Object values.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/businessOrder/addTip",
                RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add((Map<String, Object>) (Map) params);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject obj, String resultCode, String message) {
                super.onFinally(obj, resultCode, message);
                // The result code picks the outcome: 000 closes the popup and the screen, 457
                // opens the set-password prompt, and any other code keeps the popup open for
                // another try.
                if ("000".equals(resultCode)) {
                    menuWindow.dismiss();
                    showToast("支付成功");
                    finish();
                }else if ("457".equals(resultCode)) {
                    menuWindow.dismiss();
                    NormalDialog dialog = new NormalDialog(HaveRider_OrderDetails_Activity.this);
                    BounceTopEnter mBasIn = new BounceTopEnter();
                    // The dialog cannot be cancelled, so its single button, which opens
                    // SetPayPwdActivity and closes this screen, is the only way out.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.isTitleShow(true)
                            .btnNum(1)
                            .btnText("确定")
                            .content(message + "去设置？")
                            .contentGravity(Gravity.CENTER)
                            .showAnim(mBasIn)
                            .show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    Intent intent = new Intent(HaveRider_OrderDetails_Activity.this,SetPayPwdActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                }else {
                    // Calls setPswViewData on the popup, which stays open, then shows the server
                    // message.
                    menuWindow.setPswViewData();
                    showToast(message);
                }
            }

            @Override
            public void doWork(Object o, String message) {

            }
        }, true);
    }

    /**
     * 确认发货
     *
     */
    private void comfirmUse() {
        // Posts only the order id, with the same headers as addTip.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/businessOrder/comfirmUse",
                RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject obj, String resultCode, String message) {
                super.onFinally(obj, resultCode, message);
                // finish() runs before the toast, so the toast shows over the screen underneath.
                if (resultCode.equals("000")) {
                    finish();
                    showToast("确认发货成功");
                } else {
                    showToast(message);
                }
            }

            @Override
            public void doWork(Object o, String message) {
            }
        }, true);
    }

    /**
     * 商家添加小费
     */
    private void showAddXiaoFeiDialog() {
        // The trimmed text goes to xiaofei unchecked, so an empty entry is still sent as toaddtip.
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.dialog_add_xiaofei, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setTitle("添加配送费");
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.setSingleLine(true);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                xiaofei = userInput.getText().toString().trim();
                                setPay();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // Buttons
        Button nButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton returns the buttons only after show() has created them, so the colours must be
        // set after show().
        Button pButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // Text Color
        nButton.setTextColor(Color.BLACK);
        pButton.setTextColor(Color.BLACK);
    }

    /**
     * 给骑手添加配送费
     */
    public void setPay() {
        // The close icon does not just dismiss the popup: it opens MainActivity and finishes this
        // screen.
        menuWindow = new SelectPopupWindow(this, this, "-1",
                this, new SelectPopupWindow.OnImageColseClickListener() {

            @Override
            public void onImageColseClickListener() {
                goToActivity(MainActivity.class);
                finish();
            }
        });
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The offset is the part of the window below the visible frame. For example, a decor
        // height of 1920 with a visible bottom of 1200 gives 720, which lifts the popup above that
        // area; with nothing covering the window it is 0.
        int keyHeight = getWindow().getDecorView().getHeight() - frame.bottom;
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, keyHeight);
    }

    @Override
    public void onPopWindowClickListener(String psw, boolean isFinish) {
        // Only a finished entry sends the request. The password goes as its MD5 digest, together
        // with the fee typed earlier.
        if (isFinish) {
            Map<String, String> params = new HashMap<>();
            params.put("orderid", orderid);
            params.put("toaddtip", xiaofei);
            params.put("paypassword", Md5Util.md5Encode(psw));
            addTip(params);
        }
    }

    public static final int ENABLE_BLUETOOTH = 1;

    private static final int REQUEST_CONNECT_DEVICE = 1;

    private String mConnectedDeviceName = null;

    private StringBuffer mOutStringBuffer;

    /**
     * Field initializers run when the object is built, before onCreate, so this null does not
     * overwrite the adapter assigned in onCreate.
     */
    private BluetoothAdapter mBluetoothAdapter = null;

    /**
     * Created on the first print click and stopped in onDestroy.
     */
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
        // Only the enable-Bluetooth result is handled; the system reports the user's choice as
        // RESULT_OK or not.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "蓝牙已打开", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "蓝牙没有打开", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Each call writes separately. A state other than 3, the one mHandler prints on, gives one
     * toast per line and drops that line.
     */
    private void sendPrintMessage(String text) {
        if (mService.getState() != 3) {
            Toast.makeText(this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] send;
        try {
            // GB2312 encodes the Chinese text for the printer. If the charset is unavailable, the
            // platform default encoding is used.
            send = text.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            send = text.getBytes();
        }

        mService.write(send);
    }

    /**
     * Built with the no-argument Handler, so messages run on the looper of the thread that creates
     * the activity.
     */
    private final Handler mHandler = new Handler() {
        // 由BluetoothService类得到蓝牙连接具体参数并监控返回消息
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constans.MESSAGE_STATE_CHANGE:
                    switch (msg.arg1) {
                        // State 3 prints the whole receipt in one pass. If the detail never
                        // loaded, orderBean is null and nothing is printed.
                        case 3:
                            if (orderBean != null) {
                                sendPrintMessage("                      " + '\n');
                                sendPrintMessage("                      " + '\n');
                                // The header lines print centred, and printLeft below switches the
                                // body back to left alignment.
                                mService.printCenter();
                                sendPrintMessage("*** #2 摩官派外卖 ***" + '\n');
                                sendPrintMessage("-- 取货码: " + orderBean.getPickupcode() + " --" + '\n');
                                sendPrintMessage("*" + orderBean.getShopname() + "*" + '\n');
                                sendPrintMessage("===========已在线支付===========" + '\n');
                                mService.printLeft();
                                sendPrintMessage("期望送达时间：  " + orderBean.getAsksendtime() + '\n');
                                sendPrintMessage("下单时间：  " + orderBean.getCreate_date() + '\n');
                                sendPrintMessage("================================" + '\n');
                                ArrayList<OrderDetailM.ResultObjBean.GoodsspecBeanX> dataSource = orderBean.getGoodsspec();
                                // One line per goods item, made of the name, an X with the
                                // quantity, and the price.
                                for (int i = 0; i < dataSource.size(); i++) {
                                    sendPrintMessage(dataSource.get(i).getGoodsname() + "       " + "X" + dataSource.get(i).getPurchaseQuantity() + "        " + "￥" + dataSource.get(i).getPresentprice() + '\n');
                                }
                                sendPrintMessage("================================" + '\n');
                                sendPrintMessage("配送费：               " + "￥" + orderBean.getShippingfee() + '\n');
                                sendPrintMessage("================================" + '\n');
                                sendPrintMessage("实付：                 " + "￥" + orderBean.getTopay() + '\n');
                                sendPrintMessage("================================" + '\n');
                                sendPrintMessage("地址：         " + orderBean.getUseraddress() + '\n');
                                sendPrintMessage("收货人：                  " + orderBean.getNickname() + '\n');
                                // Keeps the first three characters and everything from index 7 on,
                                // so 13812345678 prints as 138****5678. The number needs at least
                                // seven characters.
                                sendPrintMessage("电话：               " + orderBean.getUserphone().substring(0, 3) + "****" + orderBean.getUserphone().substring(7) + '\n');
                                sendPrintMessage("- - - - - - - - - - - - - - - -" + '\n');
                                sendPrintMessage("===============#2完=============" + '\n');
                                sendPrintMessage("                      " + '\n');
                                sendPrintMessage("                      " + '\n');
                                sendPrintMessage("                      " + '\n');
                                sendPrintMessage("                      " + '\n');
                            }
                            break;
                        case 2:
                            showToast("正在连接...");
                            break;
                        case 1:
                        case 0:
                            showToast("无连接");
                            break;
                    }
                    break;
                // The connected device name comes in the message bundle and is shown as a toast.
                case Constans.MESSAGE_DEVICE_NAME:
                    mConnectedDeviceName = msg.getData()
                            .getString(Constans.DEVICE_NAME);
                    Toast.makeText(getApplicationContext(),
                            "连接至" + mConnectedDeviceName, Toast.LENGTH_SHORT)
                            .show();
                    break;
                case Constans.MESSAGE_TOAST:
                    Toast.makeText(getApplicationContext(), msg.getData()
                            .getString(Constans.TOAST), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onForgetPasswordClickListener() {
        startActivity(new Intent(this, SetPayPwdActivity.class));
        menuWindow.dismiss();
        finish();
    }
}
