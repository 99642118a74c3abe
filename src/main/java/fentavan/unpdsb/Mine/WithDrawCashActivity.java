/*
 * Screen for withdrawing the account balance. On create it loads the balance from the server and
 * shows it. The user enters an amount, or fills in the whole balance, and picks a payout account
 * from BankManagerActivity; commit then opens a payment-password popup. The password is checked
 * first with checkPassword. Only on success is it stored in password and the request routed by the
 * account's usertype to one of three withdrawal calls, each of which closes the screen when the
 * server answers resultCode "000". bankBean, password and the amount text in etMoney are shared
 * state those calls read, so an account must be chosen and the password verified before any of
 * them runs.
 */
package fentavan.unpdsb.Mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Model.BankListM;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.MoneyTextWatcher;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements both popup listener interfaces so the SelectPopupWindow built in setPay reports the
 * entered password and the forget-password tap back to this activity.
 */
public class WithDrawCashActivity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {


    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bank)
    TextView tvBank;

    private UMShareAPI mShareAPI;
    private String tixianType;
    /**
     * Payout account set in onActivityResult; it stays null until a selection returns, and while
     * null the commit case in onViewClicked stops.
     */
    private BankListM.ResultObjBean bankBean;
    /**
     * Balance parsed from the last successful getMyBalance response.
     */
    private double myBalance;
    /**
     * Popup from the latest setPay call; it is dismissed after the password check answers, and
     * also on forget-password.
     */
    private SelectPopupWindow menuWindow;
    /**
     * NoHttp request built by AppDepositeMoney and replaced on each call.
     */
    private Request<String> mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_cash);
        ButterKnife.bind(this);
        baseContent = this;
        mShareAPI = UMShareAPI.get(baseContent);
        // The headers map and the wait dialog must exist before getMyBalance runs, because it
        // shows waitDialog and sends heardsMap.
        heardsMap = CommonUtil.getHeardsMap(baseContent);
        waitDialog=new WaitDialog(this);
        initView();
        getMyBalance();
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("提现中心", true);
        // As the amount becomes empty or non-empty, the watcher switches btnCommit's background
        // and whether it is clickable.
        etMoney.addTextChangedListener(new MyMoneyTextWatcher(etMoney));

        //设置沉浸式
        setTranslucentStatus();
    }

    //获取我的余额
    private void getMyBalance() {
        // The dialog closes in onCompleted or onError, whichever ends the stream.
        waitDialog.show();
        mCompositeSubscription.add(retrofitService.getMyBalance(heardsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyBalanceM>() {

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
                        // Only resultCode "000" counts as success; any other code shows the server
                        // message and leaves the balance text as it was.
                        if (m.getResultCode().equals("000")) {
                            // The balance string is parsed before the text is set, so a
                            // non-numeric value throws and the label is not updated.
                            myBalance = Double.parseDouble(m.getResultObj().getBalance());
                            tvBalanceMoney.setText(m.getResultObj().getBalance());
                        } else {
                            showToast(m.getMessage());
                        }
                    }
                }));

    }

    @OnClick({R.id.tv_all_withdraw, R.id.btn_commit, R.id.tv_choose_withdraw})
    public void onViewClicked(View view) {
        // Both texts are read before the switch, so each case works on what the screen shows now;
        // the balance here comes from the label text, not from myBalance.
        String money = etMoney.getText().toString().trim();
        String myBlance = tvBalanceMoney.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_all_withdraw:
                // A balance of 0.01 or less is refused. Otherwise the whole balance text is copied
                // into etMoney, which also fires MyMoneyTextWatcher and enables commit.
                if (Double.valueOf(myBlance) <= 0.01) {
                    showToast("可用余额不足");
                    return;
                }
                //全部余额提现
                etMoney.setText(myBlance);
                break;
            case R.id.btn_commit:
                // Both an amount and a selected account are required before setPay opens the
                // password popup.
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入提现金额");
                    return;
                }
                if (bankBean == null) {
                    showToast("请选择提现方式");
                    return;
                }
                setPay();
                break;
            case R.id.tv_choose_withdraw:
                Intent intent = new Intent(this, BankManagerActivity.class);
                intent.putExtra("chooseWithDraw", true);
                // The extra flag and the request code Param.chooseWithDraw let onActivityResult
                // recognise the returned selection.
                startActivityForResult(intent, Param.chooseWithDraw);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves any earlier selection unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == Param.chooseWithDraw && resultCode == RESULT_OK) {
            bankBean = data.getParcelableExtra("selectData");
            tvName.setText(bankBean.getOpenname());
            String card = bankBean.getCardnum();
            String bankcard;
            // Only the last four characters are shown: card "12345678" becomes "5678", while a
            // card of four characters or fewer is shown whole.
            if (card.length() > 4) {
                bankcard = card.substring(card.length() - 4);
            } else {
                bankcard = card;
            }
            // The label is the bank name with the shortened number in brackets, e.g. "Bank(5678)".
            tvBank.setText(bankBean.getOpenbank() + "(" + bankcard + ")");
        }
    }

    // 微信授权回调
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // For SHARE_MEDIA.WEIXIN, the openid from the result map is sent with the current amount
        // and the MD5 of the verified password to tiXianToWeiXin. Callbacks for other platforms do
        // nothing.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (share_media == SHARE_MEDIA.WEIXIN) {
                Map<String, String> map2 = new HashMap<>();
                map2.put("openid", map.get("openid"));
                map2.put("money", etMoney.getText().toString());
                map2.put("paypassword",Md5Util.md5Encode(password));
                mCompositeSubscription.add(retrofitService.tiXianToWeiXin(heardsMap, map2).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            // On "000" the server message is shown with "成功" appended and the
                            // screen closes; otherwise only the message is shown.
                            if (jsonObject.getString("resultCode").equals("000")) {
                                showToast(jsonObject.getString("message") + "成功");
                                finish();
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));


            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(baseContent, "onError", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(baseContent, "onCancel", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * 弹出支付密码输入窗口
     */
    public void setPay() {
        //实例化SelectPopupWindow
        menuWindow = new SelectPopupWindow(this, this, "-1", this,() -> {
                    // Callback handed to the popup: it opens MainActivity and closes this screen.
                    goToActivity(MainActivity.class);
                    finish();
                }
        );
        //显示窗口
        Rect rect = new Rect();
        // rect.bottom is the bottom of the visible frame, so height - rect.bottom is how much of
        // the window is hidden below it, for example by the soft keyboard. A decor height of 1920
        // with a visible bottom of 1200 gives an offset of 720, lifting the popup above that area;
        // with nothing hidden the offset is 0.
        WithDrawCashActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int height = WithDrawCashActivity.this.getWindow().getDecorView().getHeight();

        menuWindow.showAtLocation(WithDrawCashActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, height - rect.bottom);

    }

    /**
     * Plain password, stored only after checkPassword returns "000". Each withdrawal call hashes
     * it again with md5Encode before sending.
     */
    private String password;
    @Override
    public void onPopWindowClickListener(String pay_pwd, boolean state) {
        // Nothing is sent unless the popup reports state true.
        if (state) {
            /**
             * 校验支付密码，通过后按提现方式发起提现
             */
            Map<String, String> map = new HashMap<>();
            // Only the MD5 of the entered password is sent for the check.
            map.put("payPassword", Md5Util.md5Encode(pay_pwd));
            mCompositeSubscription.add(retrofitService.checkPassword(heardsMap, map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.d(e.toString());
                            showToast("网络君去寻找诗和远方了");
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = responseBody.string();
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getString("resultCode").equals("000")) {
                                    password = pay_pwd;
                                    // usertype "4" routes to alipayWithDraw and "3" to
                                    // weixinWithDraw. Any other value, including null, goes to
                                    // AppDepositeMoney, which posts the account id as cardid.
                                    if ("4".equals(bankBean.getUsertype())) {//表示支付宝
                                        alipayWithDraw();
                                    } else if ("3".equals(bankBean.getUsertype())) {//表示微信
                                        weixinWithDraw();
                                    }else {
                                        AppDepositeMoney(password);
                                    }
                                } else {
                                    showToast(jsonObject.getString("message"));
                                }
                                // The popup closes after either server answer, but stays open if
                                // the request ends in onError or the body cannot be parsed.
                                menuWindow.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        }

    }

    /**
     * Uses NoHttp instead of the Retrofit service, so it builds its own headers from the stored
     * loginId and ticket preferences plus Api.loginTerminal.
     */
    private void AppDepositeMoney(String password) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL+"business/money/AppDepositeMoney", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("cardid", bankBean.getId())
                .add("depositmoney", etMoney.getText().toString())
                .add("paypassword", Md5Util.md5Encode(password));

        // Results arrive in onFinally with the parsed resultCode. On "000" a Login_Update_UI
        // MessageEvent is posted on the default EventBus before finishing, so subscribers can
        // refresh. On any other code the amount is cleared, which also disables commit through
        // MyMoneyTextWatcher.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String message) {
                super.onFinally(jsonObject, resultCode, message);
                if ("000".equals(resultCode)) {
                    showToast("提现成功");
                    EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                    finish();
                } else {
                    showToast("提现失败");
                    etMoney.setText("");
                }
            }

            @Override
            public void doWork(Object o, String message) {

            }
        },true);
    }

    //点击忘记密码的回调
    @Override
    public void onForgetPasswordClickListener() {
        // Opens SetPayPwdActivity, then closes both the popup and this screen, so a later
        // withdrawal starts again from the balance load.
        startActivity(new Intent(this, SetPayPwdActivity.class));
        menuWindow.dismiss();
        finish();
    }


    //微信提现
    private void weixinWithDraw() {
        Map<String, String> map2 = new HashMap<>();
        // The selected account's Bank_bg_id is sent as the openid.
        map2.put("openid", bankBean.getBank_bg_id());
        map2.put("money", etMoney.getText().toString());
        map2.put("paypassword",Md5Util.md5Encode(password));
        mCompositeSubscription.add(retrofitService.tiXianToWeiXin(heardsMap, map2).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(e.toString());
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.getString("resultCode").equals("000")) {
                        showToast(jsonObject.getString("message") + "成功");
                        finish();
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    //支付宝提现
    private void alipayWithDraw() {
        Map<String, String> map = new HashMap<>();
        map.put("money", etMoney.getText().toString());
        // account and name come from the selected account's card number and holder name, both
        // trimmed.
        map.put("account", bankBean.getCardnum().toString().trim());
        map.put("name", bankBean.getOpenname().toString().trim());
        map.put("paypassword",Md5Util.md5Encode(password));
        mCompositeSubscription.add(retrofitService.tiXianToALi(heardsMap, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.getString("resultCode").equals("000")) {
                                showToast(jsonObject.getString("message") + "成功");
                                finish();
                            } else {
                                showToast(jsonObject.getString("message"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Asks for an account and a real name, then sends them with the amount and the hashed
     * payPassword to tiXianToALi. The commit button keeps the dialog open until both fields are
     * non-empty.
     */
    private void showAccountDialog(String payPassword) {
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        Window window = mDialog.getWindow();
        window.setDimAmount(0.5f);//设置背景变暗程度
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM after show lets the dialog's EditTexts bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The content is set after show and replaces the default layout, so the findViewById
        // lookups below must follow this line.
        window.setContentView(R.layout.dialog_name_sex);
        final EditText accountEdit = mDialog.findViewById(R.id.et_account);
        final EditText nameEdit = mDialog.findViewById(R.id.et_name);
        Button mBtnCommit = mDialog.findViewById(R.id.btn_commit);
        Button mBtnCancel = mDialog.findViewById(R.id.btn_cancel);

        mBtnCommit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
                showToast("请输入提现账号");
            } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                showToast("请输入真实姓名");
            } else {
                mDialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("money", etMoney.getText().toString());
                map.put("account", accountEdit.getText().toString().trim());
                map.put("name", nameEdit.getText().toString().trim());
                map.put("paypassword", Md5Util.md5Encode(payPassword));
                mCompositeSubscription.add(retrofitService.tiXianToALi(heardsMap, map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e.toString());
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String string = responseBody.string();
                                    JSONObject jsonObject = new JSONObject(string);
                                    if (jsonObject.getString("resultCode").equals("000")) {
                                        showToast(jsonObject.getString("message") + "成功");
                                        finish();
                                    } else {
                                        showToast(jsonObject.getString("message"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
            }
        });
        mBtnCancel.setOnClickListener(v -> mDialog.dismiss());
    }


    //检测本地是否安装微信
    public boolean isWeiXinClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * super keeps the MoneyTextWatcher handling; this class then greys out and disables commit
     * while the trimmed amount is empty.
     */
    class MyMoneyTextWatcher extends MoneyTextWatcher {
        public MyMoneyTextWatcher(EditText et) {
            super(et);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                btnCommit.setBackgroundResource(R.drawable.rec_round_light_orange_6px);
                // A non-clickable button does not react to taps, so an empty amount is normally
                // stopped here before the check in onViewClicked.
                btnCommit.setClickable(false);
            } else {
                btnCommit.setBackgroundResource(R.drawable.rec_round_orange_6px);
                btnCommit.setClickable(true);
            }
        }
    }


}
