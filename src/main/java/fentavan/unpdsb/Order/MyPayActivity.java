/*
 * Pays for an order. payOrder stores the order id and price and fetches the user's balance, and a
 * bottom popup then offers balance, WeChat or Alipay payment. Balance payment is checked against
 * the price, collects a password in a SelectPopupWindow and posts the order id with the password
 * hash. The WeChat and Alipay paths ask the server for payment parameters and hand them to JPay.
 * Each request runs on the io scheduler and reports back on the main thread, and success on any
 * path opens MainActivity.
 */
package fentavan.unpdsb.Order;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import fentavan.unpdsb.Order.fragment.Order_PeiSong_Fragment;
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

public class MyPayActivity extends BaseActivity implements Order_PeiSong_Fragment.PayListener, SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {


    /**
     * The selected method: 0 is balance, 1 WeChat, 2 Alipay. addView resets it to 0 and the pay
     * button reads it.
     */
    int payFlag;
    /**
     * The balance as text; it stays "0.00" until getMyBalance succeeds, and it is parsed as a
     * double when paying from balance.
     */
    String myBalance = "0.00";
    String orderid;
    ChongZhiWxM chongZhiWxM;
    /**
     * The price text from payOrder, parsed as a double for the balance check.
     */
    String goodsPrice;
    ImageView iv_lingqian;
    /**
     * The password keyboard, created by setPay; goBalancePay's callbacks and
     * onForgetPasswordClickListener use it, so they depend on setPay having run.
     */
    private SelectPopupWindow menuWindow;

    ImageView iv_zhifubao;
    ImageView iv_weixin;

    /**
     * The method popup; it is set once the balance arrives, and its being non-null changes what
     * the back button does.
     */
    private PopupWindow popChongZhi;

    /**
     * Only sets the layout; payment starts when payOrder is called through the PayListener
     * interface.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay);
    }


    //订单支付
    @Override
    public void payOrder(String orderid, String goodssum) {
        this.orderid = orderid;
        this.goodsPrice = goodssum;
        getMyBalance();
    }

    /**
     * Builds the popup content from myBalance and wires every row and the pay button to listener.
     * It also re-binds the three check-mark fields to this popup's views so setVisible acts on
     * them. Balance starts selected, matching payFlag 0.
     */
    public View addView() {
        View view = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
        TextView tv_yuE = (TextView) view.findViewById(R.id.tv_yuE);
        tv_yuE.setText(myBalance + "元");
        ImageView iv_pop_dismiss = (ImageView) view.findViewById(R.id.iv_pop_dismiss);
        iv_zhifubao = (ImageView) view.findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) view.findViewById(R.id.iv_weixin);
        iv_lingqian = (ImageView) view.findViewById(R.id.iv_lingqian);

        LinearLayout ll_lingqian = (LinearLayout) view.findViewById(R.id.ll_lingqian);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        LinearLayout ll_bank_card = (LinearLayout) view.findViewById(R.id.ll_bank_card);
        ll_lingqian.setVisibility(View.VISIBLE);
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);
        iv_pop_dismiss.setOnClickListener(listener);
        ll_lingqian.setOnClickListener(listener);
        ll_weixin.setOnClickListener(listener);
        ll_zhifubao.setOnClickListener(listener);
        ll_bank_card.setOnClickListener(listener);
        btn_pay.setOnClickListener(listener);
        iv_lingqian.setVisibility(View.VISIBLE);
        payFlag = 0;
        return view;
    }

    /**
     * 获取余额
     */
    private void getMyBalance() {
        // The wait dialog closes in onCompleted or onError; if the request fails, no popup is
        // shown.
        waitDialog.show();
        mCompositeSubscription.add(retrofitService.getMyBalance(CommonUtil.getHeardsMap(baseContent)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyBalanceM>() {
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
            public void onNext(MyBalanceM myBalanceM) {
                myBalance = myBalanceM.getResultObj().getBalance();
                // The popup is created here, on the main thread, and only after a balance arrives.
                popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, -1);
            }
        }));
    }

    View.OnClickListener listener = view -> {
        switch (view.getId()) {
            case R.id.iv_pop_dismiss://关闭pop框
                // Closing the popup opens MainActivity rather than returning to the previous
                // screen.
                if (popChongZhi.isShowing()) {
                    goToActivity(MainActivity.class);
                    popChongZhi.dismiss();
                }
                break;
            // Each method row hides all three marks, shows its own and sets payFlag, so exactly
            // one mark is visible.
            case R.id.ll_lingqian: //零钱
                setVisible();
                iv_lingqian.setVisibility(View.VISIBLE);
                payFlag = 0;
                break;
            case R.id.ll_weixin: //微信
                setVisible();
                iv_weixin.setVisibility(View.VISIBLE);
                payFlag = 1;
                break;
            case R.id.ll_zhifubao://支付宝
                setVisible();
                iv_zhifubao.setVisibility(View.VISIBLE);
                payFlag = 2;
                break;
            case R.id.btn_pay:
                Map<String, String> map = new HashMap<>();
                map.put("orderid", orderid);
                // Example: a balance of "12.50" and a price of "15.00" give 12.5 < 15, so only a
                // toast appears; with a balance of "20.00" the password keyboard opens. Both
                // strings must be numeric, or parseDouble throws.
                if (payFlag == 0) {
                    double goodsPrice_double = Double.parseDouble(goodsPrice);
                    double mMyBalance = Double.parseDouble(myBalance);
                    if (mMyBalance < goodsPrice_double) {
                        showToast("余额不足");
                    } else {
                        setPay();
                    }
                } else if (payFlag == 1) {
                    mailPayWx(map);
                } else if (payFlag == 2) {
                    mailPayAli(map);
                }
                // The method popup is dismissed after every pay click, including the
                // insufficient-balance case.
                popChongZhi.dismiss();
                break;
        }
    };

    /**
     * Hides all three check marks; callers then show the chosen one.
     */
    public void setVisible() {
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }


    /**
     * 零钱支付
     * */
    private void goBalancePay(Map<String, String> map) {
        // Sends the order id and hashed password. A "000" resultCode means paid, "457" leads to
        // setting a payment password, and any other code shows the server message and keeps the
        // keyboard open.
        mCompositeSubscription.add(retrofitService.goBalancePay(CommonUtil.getHeardsMap(baseContent), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The keyboard is not dismissed here; setPswViewData is called on it before the
                // failure toast.
                menuWindow.setPswViewData();
                showToast("支付失败");
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String mResponse = body.string();
                    JSONObject jsonObject = new JSONObject(mResponse);
                    if ("000".equals(jsonObject.get("resultCode").toString())) {
                        menuWindow.dismiss();
                        showToast("支付成功");
                        goToActivity(MainActivity.class);
                    } else if ("457".equals(jsonObject.get("resultCode").toString())) {
                        menuWindow.dismiss();
                        final NormalDialog dialog = new NormalDialog(MyPayActivity.this);
                        BounceTopEnter mBasIn = new BounceTopEnter();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        // The dialog has one button and cannot be cancelled by back or by an
                        // outside touch, so its button is the only way out.
                        dialog.isTitleShow(true).btnNum(1).btnText("确定").content(jsonObject.get("message").toString() + "去设置？").contentGravity(Gravity.CENTER).showAnim(mBasIn).show();
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                Intent intent = new Intent(MyPayActivity.this, SetPayPwdActivity.class);
                                startActivity(intent);
                                // Finishing here means that returning from the password screen
                                // does not land back on this pay screen.
                                finish();
                            }
                        });
                    } else {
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

    /**
     * 微信支付
     *
     * @param map
     */
    private void mailPayWx(Map<String, String> map) {
        // Requests WeChat prepay parameters for the order. When resultObj is an empty string
        // nothing further happens; a missing resultObj throws JSONException, which is printed.
        mCompositeSubscription.add(retrofitService.mailPayWx(CommonUtil.getHeardsMap(baseContent), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast("下单失败");
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String mResponse = body.string();
                    JSONObject mPay = new JSONObject();
                    JSONObject jsonObject = new JSONObject(mResponse);
                    if (!"".equals(jsonObject.get("resultObj").toString())) {
                        chongZhiWxM = new Gson().fromJson(mResponse, ChongZhiWxM.class);
                        // Copies the server's lowercase prepay fields into the camel-case keys
                        // passed to JPay.toWxPay as one JSON string.
                        mPay.put("appId", chongZhiWxM.getResultObj().getAppid());
                        mPay.put("nonceStr", chongZhiWxM.getResultObj().getNoncestr());
                        mPay.put("partnerId", chongZhiWxM.getResultObj().getPartnerid());
                        mPay.put("prepayId", chongZhiWxM.getResultObj().getPrepayid());
                        mPay.put("timeStamp", chongZhiWxM.getResultObj().getTimestamp());
                        mPay.put("sign", chongZhiWxM.getResultObj().getSign());
                        JPay.getIntance(MyPayActivity.this).toWxPay(mPay.toString(), new JPay.JPayListener() {
                            @Override
                            public void onPaySuccess() {
                                goToActivity(MainActivity.class);
                            }

                            @Override
                            public void onPayError(int error_code, String message) {
                                MyPayActivity.this.showToast(message);
                            }

                            @Override
                            public void onPayCancel() {
                                MyPayActivity.this.showToast("用户取消支付");
                            }

                            @Override
                            public void onUUPay(String nopematch_1, String result, String request) {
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
     * 支付宝支付
     *
     * @param map
     */
    private void mailPayAli(Map<String, String> map) {
        // Alipay path: resultObj is read as a string, parsed again as JSON, and its orderString is
        // passed to JPay.toAliPay.
        mCompositeSubscription.add(retrofitService.mailPayAli(CommonUtil.getHeardsMap(baseContent), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast("下单失败");
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String mResponse = body.string();
                    JSONObject jsonObject = new JSONObject(mResponse);
                    if (!"".equals(jsonObject.get("resultObj").toString())) {
                        JSONObject resultObj = new JSONObject(jsonObject.getString("resultObj"));
                        JPay.getIntance(MyPayActivity.this).toAliPay(resultObj.getString("orderString"), new JPay.JPayListener() {
                            @Override
                            public void onPaySuccess() {
                                goToActivity(MainActivity.class);
                            }

                            @Override
                            public void onPayError(int error_code, String message) {
                                MyPayActivity.this.showToast(message);
                            }

                            @Override
                            public void onPayCancel() {
                                MyPayActivity.this.showToast("用户取消支付");
                            }

                            @Override
                            public void onUUPay(String nopematch_1, String result, String request) {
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
     * Opens the password keyboard. The activity implements both keyboard listener interfaces and
     * is passed in to receive those calls, and the close button opens MainActivity.
     */
    public void setPay() {
        menuWindow = new SelectPopupWindow(this, this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                goToActivity(MainActivity.class);
            }
        });
        Rect frame = new Rect();//Android源码提供的 矩形区域
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        // 获得应用程序的自定义布局
        int height = getWindow().getDecorView().getHeight();
        // The offset from the bottom is the part of the decor view below the visible frame. A
        // 1920-pixel decor view whose visible frame ends at 1800 gives 120, which lifts the
        // keyboard above that strip.
        menuWindow
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, height - frame.bottom);
    }

    /**
     * 忘记密码点击事件
     */

    @Override
    public void onForgetPasswordClickListener() {
        // Opens the password-setting screen, then dismisses the keyboard and finishes this screen.
        Intent intent = new Intent(MyPayActivity.this, SetPayPwdActivity.class);
        startActivity(intent);
        menuWindow.dismiss();
        finish();
    }

    /**
     * 完成点击事件
     *
     * @param pwd
     * @param isCompleteInput
     */
    @Override
    public void onPopWindowClickListener(String pwd, boolean isCompleteInput) {
        // Nothing is sent until the input is complete; only the Md5Util hash of the password goes
        // into the request, together with the order id.
        if (isCompleteInput) {
            Map<String, String> mQuestion = new HashMap<>();
            mQuestion.put("orderid", orderid);
            mQuestion.put("paypassword", Md5Util.md5Encode(pwd));
            goBalancePay(mQuestion);
        }
    }

    @Override
    public void onBackPressed() {
        // Once the popup has been created for an order, back opens MainActivity instead of doing
        // the default back action.
        if (popChongZhi != null && orderid != null) {
            goToActivity(MainActivity.class);
        } else {
            super.onBackPressed();
        }
    }
}
