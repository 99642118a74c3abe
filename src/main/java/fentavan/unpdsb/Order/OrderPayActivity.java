/*
 * Shows an order's shop name and price, loads the user's balance, and lets the user pick one of
 * three payment methods and pay. The selected method is kept twice: in payFlag and as the single
 * enabled icon among the three, both changed together by onViewClicked. Paying from balance checks
 * the cached balance against the price, opens a password popup, and only the popup's callback
 * sends the payment request. The other two methods request order data from the server and hand it
 * to JPay, which reports success, error or cancel. Every request runs on the io scheduler and
 * reports back on the main thread.
 */
package fentavan.unpdsb.Order;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.jpay.JPay;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Mine.SetPayPwdActivity;
import fentavan.unpdsb.Model.ChongZhiWxM;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the popup's password listener and forgot-password listener, so setPay passes
 * this activity to SelectPopupWindow for both roles.
 */
public class OrderPayActivity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_yuE)
    TextView tvYuE;
    @BindView(R.id.iv_lingqian)
    ImageView iv_lingqian;
    @BindView(R.id.ll_lingqian)
    LinearLayout llLingqian;
    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView iv_zhifubao;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.btn_pay)
    TextView btn_pay;
    /**
     * Read from the "orderId" intent extra and sent as "orderid" in every payment request.
     */
    String orderid;
    /**
     * Kept as text and parsed to a double only when balance payment is tapped.
     */
    String goodsPrice;

    /**
     * Created only by setPay, so it is null until the user first chooses balance payment and taps
     * pay.
     */
    private SelectPopupWindow menuWindow; //自定义的弹出框类
    String shopName; //店铺名称
    /**
     * Starts at "0.00", so a pay tap before the balance response arrives compares the price
     * against zero.
     */
    String myBalance = "0.00"; //可用余额
    /**
     * Defaults to 0, which matches getData enabling only the balance icon at startup.
     */
    int payFlag; //支付标识   0：零钱支付   1：微信支付  2：支付宝支付
    /**
     * Overwritten by each WeChat order response before its fields are copied out for JPay.
     */
    ChongZhiWxM chongZhiWxM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Must follow setContentView, because the bound views are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);
        changeTitle("订单支付",true);

        getData();


    }

    private void getData() {
        orderid = getIntent().getStringExtra("orderId");
        goodsPrice = getIntent().getStringExtra("goodsPrice");
        shopName = getIntent().getStringExtra("shopName");

        // TextUtils.isEmpty also covers a missing extra, so null or "" both show as blank.
        tvShopName.setText(TextUtils.isEmpty(shopName)?"":shopName);
        tvGoodsPrice.setText(goodsPrice);

        // Disables all three icons and then enables the balance one, giving the same state as
        // tapping the balance row.
        setVisible();
        iv_lingqian.setEnabled(true);

        // Starts the balance request; the shown balance and the local check both depend on its
        // result.
        getMyBalance();

    }

    /*
    *获取我的余额
    * */
    private void getMyBalance() {
        // The dialog is dismissed in onCompleted or onError, so it stays up until the request ends
        // either way.
        waitDialog.show();
        // Added to mCompositeSubscription, the same holder used by every other request in this
        // class.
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
                        showToast("获取余额失败");
                    }

                    @Override
                    public void onNext(MyBalanceM myBalanceM) {
                        // This string is the value the pay button later parses; it also replaces
                        // the "0.00" default.
                        myBalance = myBalanceM.getResultObj().getBalance();
                        tvYuE.setText(myBalance);
                    }
                }));
    }

    @OnClick({R.id.ll_lingqian, R.id.ll_weixin, R.id.ll_zhifubao, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_lingqian:
                setVisible();
                iv_lingqian.setEnabled(true);
                payFlag = 0;
                break;
            case R.id.ll_weixin:
                setVisible();
                iv_weixin.setEnabled(true);
                payFlag = 1;
                break;
            case R.id.ll_zhifubao:
                setVisible();
                iv_zhifubao.setEnabled(true);
                payFlag = 2;
                break;
            // Reads payFlag at tap time, so the last method row tapped decides which request is
            // sent.
            case R.id.btn_pay:
                Map<String, String> map = new HashMap<>();
                map.put("orderid",orderid);
                if(payFlag == 0){ //零钱
                    //判断余额是否充足
                    double myBalanceNum = Double.parseDouble(myBalance);
                    double goodsPriceNum = Double.parseDouble(goodsPrice);
                    if(myBalanceNum<goodsPriceNum){
                        showToast("余额不足");
                        return;
                    }
                    //弹出框
                    setPay();
                }else if(payFlag == 1){ //微信
                    mailPayWx(map);
                }else if(payFlag == 2){ //支付宝
                    mailPayAli(map);
                }
                break;
        }
    }
    /**
     * Callers enable exactly one icon right after this, so exactly one stays enabled and marks the
     * current choice.
     */
    public void setVisible() {
        iv_lingqian.setEnabled(false);
        iv_weixin.setEnabled(false);
        iv_zhifubao.setEnabled(false);
    }

    /*
         *零钱支付
         * */
    private void goBalancePay(Map<String, String> map) {
        // Called only from onPopWindowClickListener, with a map holding orderid and the processed
        // password.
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
                        if (menuWindow != null) {
                            menuWindow.dismiss();
                        }
                        showToast("支付失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            // "000" is treated as success: the popup closes and the user is sent
                            // to MainActivity.
                            if ("000".equals(jsonObject.get("resultCode").toString())) {
                                menuWindow.dismiss();
                                showToast("支付成功");
                                goToActivity(MainActivity.class);
                            } else if ("457".equals(jsonObject.get("resultCode").toString())) {
                                menuWindow.dismiss();
                                final NormalDialog dialog = new NormalDialog(OrderPayActivity.this);
                                BounceTopEnter mBasIn = new BounceTopEnter();
                                // With both set to false, back and outside taps do nothing, so the
                                // button is the only way out of this dialog.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog
                                        .isTitleShow(true)
                                        .btnNum(1)
                                        .btnText("确定")
                                        .content(jsonObject.get("message").toString() + "去设置？")
                                        .contentGravity(Gravity.CENTER)
                                        .showAnim(mBasIn)
                                        .show();
                                dialog.setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                        Intent intent = new Intent(OrderPayActivity.this, SetPayPwdActivity.class);
                                        startActivity(intent);
                                        // Finishes this activity, so returning from
                                        // SetPayPwdActivity does not come back to this payment
                                        // screen.
                                        finish();
                                    }
                                });
                            } else {
                                // Any other code leaves the popup open, calls setPswViewData on it
                                // and shows the server's message.
                                menuWindow.setPswViewData();
                                showToast(jsonObject.get("message").toString());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void mailPayWx(Map<String, String> map) {
        // Sends the orderid map; the response's resultObj carries the fields needed to start the
        // WeChat payment.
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
                            String string = responseBody.string();
                            // A new object is built because the six fields are copied from
                            // resultObj and put under different camelCase keys.
                            JSONObject wmJson = new JSONObject();
                            JSONObject jsonObject = new JSONObject(string);
                            // An empty-string resultObj skips payment without any message; a
                            // missing key raises JSONException, which is only logged.
                            if (!"".equals(jsonObject.get("resultObj").toString())) {
                                Gson gson = new Gson();
                                chongZhiWxM = gson.fromJson(string, ChongZhiWxM.class);
                                wmJson.put("appId", chongZhiWxM.getResultObj().getAppid());
                                wmJson.put("nonceStr", chongZhiWxM.getResultObj().getNoncestr());
                                wmJson.put("partnerId", chongZhiWxM.getResultObj().getPartnerid());
                                wmJson.put("prepayId", chongZhiWxM.getResultObj().getPrepayid());
                                wmJson.put("timeStamp", chongZhiWxM.getResultObj().getTimestamp());
                                wmJson.put("sign", chongZhiWxM.getResultObj().getSign());
                                // On success the user goes to MainActivity; on error or cancel a
                                // toast is shown and the screen stays open.
                                JPay.getIntance(OrderPayActivity.this).toWxPay(wmJson.toString(), new JPay.JPayListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        goToActivity(MainActivity.class);
                                    }

                                    @Override
                                    public void onPayError(int error_code, String message) {
                                        showToast(message);
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        showToast("用户取消支付");
                                    }

                                    // No action for this callback on the WeChat path.
                                    @Override
                                    public void onUUPay(String status, String code, String statusinfo) {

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

    private void mailPayAli(Map<String, String> map) {
        // Same shape as the WeChat request, except the response yields a single string for JPay.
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
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            if (!"".equals(jsonObject.get("resultObj").toString())) {
                                // resultObj is read as text and parsed again into its own object;
                                // its "orderString" is passed unchanged to toAliPay.
                                JSONObject jsonObject1 = new JSONObject(jsonObject.getString("resultObj"));
                                JPay.getIntance(OrderPayActivity.this).toAliPay(jsonObject1.getString("orderString"), new JPay.JPayListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        goToActivity(MainActivity.class);
                                    }

                                    @Override
                                    public void onPayError(int error_code, String message) {
                                        showToast(message);
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        showToast("用户取消支付");
                                    }

                                    // No action for this callback on the Alipay path.
                                    @Override
                                    public void onUUPay(String status, String code, String statusinfo) {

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

    /*
   *支付
   * */
    public void setPay() {
        //实例化SelectPopupWindow
        menuWindow = new SelectPopupWindow(OrderPayActivity.this, this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            // The popup's close image leaves the order and goes to MainActivity instead of just
            // closing the popup.
            @Override
            public void onImageColseClickListener() {
                goToActivity(MainActivity.class);
            }
        });

        //rect确定窗口宽高
        Rect rect = new Rect();
        //获取窗口属性
        View view = getWindow().getDecorView();
        // Fills rect with the visible part of the window; its bottom is above any area covered at
        // the screen's bottom edge.
        view.getWindowVisibleDisplayFrame(rect);
        //获取屏幕的高度
        int height = getWindow().getDecorView().getHeight();
        // With BOTTOM gravity the y offset is measured up from the bottom; for example a decor
        // height of 1920 and rect.bottom of 1776 give an offset of 144, lifting the popup above
        // the covered strip.
        menuWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, height - rect.bottom);//第二个参数设置了popwindow从屏幕底部弹出
    }

    /**
     * Called by the popup's forget-password action; sends the user to SetPayPwdActivity to set a
     * payment password.
     */
    @Override
    public void onForgetPasswordClickListener() {
        Intent intent = new Intent(OrderPayActivity.this, SetPayPwdActivity.class);
        startActivity(intent);
        // Closes the popup before finish so it is not left attached to a finishing activity.
        menuWindow.dismiss();
        finish();
    }

    /**
     * Called by the popup with the entered password; a request is sent only when isNextSetPayPsw
     * is true.
     */
    @Override
    public void onPopWindowClickListener(String psw, boolean isNextSetPayPsw) {
        if(isNextSetPayPsw){
            Map<String, String> map = new HashMap<String, String>();
            map.put("orderid", orderid);
            // Only the result of Md5Util.md5Encode is placed in the map; the raw password text is
            // not sent.
            map.put("paypassword", Md5Util.md5Encode(psw));
            goBalancePay(map);
        }
    }
}
