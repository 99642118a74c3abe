/*
 * Runs a top-up screen: the amount field enables the commit button only while it holds non-blank
 * text, and a click on that button opens a bottom popup where the user picks WeChat, Alipay or a
 * bank card. The popup's listener records the choice in payFlag, and its pay button turns that
 * flag into a POST to the matching server endpoint, carrying the amount plus login headers read
 * from preferences. The server reply is handed to JPay to start the payment; on success an
 * EventBus event is posted and the activity finishes. Picking a bank card swaps in a centered
 * popup listing cards as a single-choice list.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jpay.JPay;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.ChongZhiWxM;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.PayBankM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值中心
 */

public class ChongZhiActivity extends BaseActivity {
    /**
     * Amount field; its text gates the commit button in onTextChanged and is sent untrimmed as the
     * "money" parameter by both fitPayWx and fitPayAli.
     */
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * Opens the payment popup; its background and clickability follow whether etMoney is blank.
     */
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Check marks inside the payment popup; both are reassigned each time addView inflates a new
     * popup, so they point at the most recently built one.
     */
    ImageView iv_weixin;
    ImageView iv_zhifubao;
    /**
     * Holds the latest payment request; each fitPay call replaces it.
     */
    private Request<String> mRequest;
    /**
     * WeChat SDK handle, created and registered in onCreate.
     */
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        ButterKnife.bind(this);
        // initView attaches a listener to etMoney, so it must run after ButterKnife.bind has
        // filled the fields, or etMoney would still be null.
        initView();

        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID");


    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("\u5145\u503c\u4e2d\u5fc3", true);
        // The activity itself is passed as the TextWatcher, so each edit of the amount arrives in
        // onTextChanged below.
        etMoney.addTextChangedListener(this);//充值输入框监听
    }

    /**
     * Payment-method popup, assigned only in onViewClicked; listener dismisses it, and listener is
     * attached only to views inside this popup, so it exists whenever listener runs.
     */
    private PopupWindow popChongZhi;
    /**
     * Bank-card popup, assigned in addBankPop and closed by banklistener.
     */
    private PopupWindow popBank;

    /**
     * Inflates a fresh payment popup on each call and wires all its rows and the pay button to
     * listener. It hides the balance row and preselects WeChat by showing its mark and setting
     * payFlag to 1, so a reopened popup never keeps the previous choice.
     */
    public View addView() {
        View view = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
        //寻找控件
        ImageView iv_pop_dismiss = (ImageView) view.findViewById(R.id.iv_pop_dismiss);
        iv_zhifubao = (ImageView) view.findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) view.findViewById(R.id.iv_weixin);
        LinearLayout ll_lingqian = (LinearLayout) view.findViewById(R.id.ll_lingqian);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        LinearLayout ll_bank_card = (LinearLayout) view.findViewById(R.id.ll_bank_card);
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);
        //设置监听
        iv_pop_dismiss.setOnClickListener(listener);
        ll_weixin.setOnClickListener(listener);
        ll_zhifubao.setOnClickListener(listener);
        ll_bank_card.setOnClickListener(listener);
        btn_pay.setOnClickListener(listener);
        //设置默认
        ll_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.VISIBLE);
        payFlag = 1;
        return view;
    }

    /**
     * 将支付图标全部隐藏，方便切换时将其它图标设置为隐藏
     */
    public void setVisible() {
        // Each selection case in listener calls this first and then shows at most one mark, so no
        // two marks are visible at once.
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // A new popup is built on every click, and popChongZhi is overwritten so listener always
        // dismisses the current one.
        popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Set to 1 by addView and changed only in listener; the pay branch acts on 1 and 2 alone, so
     * with 3 a click on the pay button starts no request.
     */
    int payFlag;//1微信 2支付宝 3银行卡

    /**
     * Shared by every clickable view in the payment popup; it dispatches on the view id.
     */
    View.OnClickListener listener = view -> {
        switch (view.getId()) {
            case R.id.ll_weixin://微信
                setVisible();
                iv_weixin.setVisibility(View.VISIBLE);
                payFlag = 1;
                break;
            case R.id.ll_zhifubao://支付宝
                setVisible();
                iv_zhifubao.setVisibility(View.VISIBLE);
                payFlag = 2;
                break;
            case R.id.ll_bank_card://选择银行卡
                setVisible();
                payFlag = 3;
                // The method popup is closed before the bank list opens, so only one of the two
                // popups is on screen at a time.
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                addBankPop();
                break;
            case R.id.iv_pop_dismiss://关闭
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                break;
            case R.id.btn_pay://支付
                // The popup is dismissed before the request starts; the amount is still read from
                // etMoney, which stays on the activity.
                if (payFlag == 1) {
                    popChongZhi.dismiss();
                    fitPayWx();//微信在线支付
                } else if (payFlag == 2) {
                    popChongZhi.dismiss();
                    fitPayAli();//支付宝在线支付
                }
                break;
            default:
                break;
        }
    };

    /**
     * 充值中心输入框监听
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // The text is trimmed, so spaces alone count as empty: "  " trims to "" and leaves the
        // light-orange, unclickable button, while "50" gives the orange, clickable one.
        if (!TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            btnCommit.setBackgroundResource(R.drawable.rec_round_orange_6px);
            btnCommit.setClickable(true);
        } else {
            btnCommit.setBackgroundResource(R.drawable.rec_round_light_orange_6px);
            btnCommit.setClickable(false);
        }
    }

    //银行卡选择
    View.OnClickListener banklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pop_dismiss:
                    if (popBank.isShowing()) {
                        popBank.dismiss();
                    }
                    break;
                case R.id.btn_pay:
                    if (popBank.isShowing()) {
                        popBank.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Backing list for the bank popup; the adapter receives this same list, so row clicks that
     * change its items also change what is displayed.
     */
    List<PayBankM> bankMList = new ArrayList<>();

    public void addBankPop() {
        // Builds the bank view and shows it centered, keeping the popup in popBank so banklistener
        // can dismiss it.
        popBank = addGravityPop(setBankView(), Gravity.CENTER, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public View setBankView() {
        // Rebuilt on every open, so the card list and its selection start fresh each time.
        View view = getLayoutInflater().inflate(R.layout.pop_bank, null);
        //寻找控件
        ImageView iv_pop_dismiss = (ImageView) view.findViewById(R.id.iv_pop_dismiss);
        RecyclerView rv_bank = (RecyclerView) view.findViewById(R.id.rv_bank);
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);
        //设置监听
        iv_pop_dismiss.setOnClickListener(banklistener);
        btn_pay.setOnClickListener(banklistener);
        //设置RecyclerView属性
        LinearLayoutManager manager = new LinearLayoutManager(baseContent);//创建布局管理
        manager.setOrientation(OrientationHelper.VERTICAL);
        rv_bank.setLayoutManager(manager);//设置为垂直布局，这也是默认的
        // setBankData refills bankMList before the adapter gets it, which resets the selection to
        // the first card on every open.
        BankAdapter bankAdapter = new BankAdapter(R.layout.item_pop_bank, setBankData());
        rv_bank.setAdapter(bankAdapter);
        return view;
    }

    public List<PayBankM> setBankData() {
        // Clearing first stops repeated opens from appending: without it a second open would show
        // six rows instead of three.
        bankMList.clear();
        bankMList.add(new PayBankM("\u5de5\u5546\u94f6\u884c\u50a8\u84c4\u5361\uff080001\uff09", true));
        bankMList.add(new PayBankM("\u5de5\u5546\u94f6\u884c\u50a8\u84c4\u5361\uff080002\uff09", false));
        bankMList.add(new PayBankM("\u5de5\u5546\u94f6\u884c\u50a8\u84c4\u5361\uff080003\uff09", false));
        return bankMList;
    }

    /**
     * Renders one PayBankM per row and makes the card list single-choice.
     */
    class BankAdapter extends BaseQuickAdapter<PayBankM, BaseViewHolder> {
        public BankAdapter(int layoutResId, @Nullable List<PayBankM> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayBankM item) {
            helper.setText(R.id.tv_name, item.getName());
            // The iv_show mark is visible only for the checked card; setGone treats true as
            // visible and false as gone.
            if (item.isCheck()) {
                helper.setGone(R.id.iv_show, true);
            } else {
                helper.setGone(R.id.iv_show, false);
            }
            helper.itemView.setOnClickListener(v -> {
                // Unchecking every card and then checking the tapped one keeps exactly one
                // checked: tapping the third row turns true,false,false into false,false,true.
                for (int i = 0; i < bankMList.size(); i++) {
                    bankMList.get(i).setCheck(false);
                }
                item.setCheck(true);
                // Rebinds all rows so the old card's mark disappears along with the new one
                // appearing.
                notifyDataSetChanged();
            });
        }
    }


    /**
     * Posts the amount with fixed type fields and the stored loginId and ticket headers to the
     * WeChat endpoint; the reply is parsed as ChongZhiWxM.
     */
    private void fitPayWx() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/taobusiness/wxpay/fitPayWx", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("money", etMoney.getText().toString())
                .add("type", "1")
                .add("conreason", "\u5145\u503c")
                .add("paytype", "1")
                .add("incometype", "1");
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ChongZhiWxM.class) {
            @Override
            public void doWork(Object resultCode, String resultMsg) {
                try {
                    // The listener was built with ChongZhiWxM.class, and this cast depends on
                    // resultCode arriving as that type.
                    ChongZhiWxM chongZhiWxM = (ChongZhiWxM) resultCode;
                    JSONObject jsonobject = new JSONObject();
                    // Payment starts only when the server returned a resultObj; without one the
                    // method ends with no message.
                    if (chongZhiWxM.getResultObj() != null) {
                        // The server's lower-case fields are copied under the camel-case keys that
                        // are passed as a JSON string to toWxPay.
                        jsonobject.put("appId", chongZhiWxM.getResultObj().getAppid());
                        jsonobject.put("nonceStr", chongZhiWxM.getResultObj().getNoncestr());
                        jsonobject.put("partnerId", chongZhiWxM.getResultObj().getPartnerid());
                        jsonobject.put("prepayId", chongZhiWxM.getResultObj().getPrepayid());
                        jsonobject.put("timeStamp", chongZhiWxM.getResultObj().getTimestamp());
                        jsonobject.put("sign", chongZhiWxM.getResultObj().getSign());
                        JPay.getIntance(ChongZhiActivity.this).toWxPay(jsonobject.toString(), new JPay.JPayListener() {
                            @Override
                            public void onPaySuccess() {
                                // Notifies EventBus subscribers with Login_Update_UI before
                                // closing the screen.
                                EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                                finish();
                            }

                            @Override
                            public void onPayError(int i, String s) {
                                // Shows the error text that JPay passes back.
                                showToast(s);
                            }

                            @Override
                            public void onPayCancel() {
                                showToast("\u7528\u6237\u53d6\u6d88\u652f\u4ed8");
                            }

                            @Override
                            public void onUUPay(String s, String s1, String s2) {

                            }
                        });
                    }

                } catch (JSONException e) {
                    // A JSONException from building the payment JSON is only printed, so the user
                    // sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Runs the base failure handling first, then shows a fixed toast.
                showToast("\u7f51\u7edc\u541b\u53bb\u5bfb\u627e\u8bd7\u548c\u8fdc\u65b9\u4e86");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultNote, String resultCode) {
                super.onFinally(jsonObject, resultNote, resultCode);
            }
        }, true);

    }

    /**
     * Sends the same fields and headers as fitPayWx to the Alipay endpoint; doWork is empty here,
     * and the reply is read from the raw JSON in onFinally instead.
     */
    private void fitPayAli() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/taobusiness/alipay/fitPayAli", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("money", etMoney.getText().toString())
                .add("type", "1")
                .add("conreason", "\u5145\u503c")
                .add("paytype", "1")
                .add("incometype", "1");
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ChongZhiWxM.class) {
            @Override
            public void doWork(Object resultCode, String resultMsg) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("\u7f51\u7edc\u541b\u53bb\u5bfb\u627e\u8bd7\u548c\u8fdc\u65b9\u4e86");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultNote, String resultCode) {
                super.onFinally(jsonObject, resultNote, resultCode);
                try {

                    // resultObj holds a JSON object encoded as a string, so it is parsed a second
                    // time to reach orderString; an empty resultObj skips payment, and a missing
                    // key throws JSONException, which is caught below.
                    if (!"".equals(jsonObject.getString("resultObj"))) {
                        JSONObject object = new JSONObject(jsonObject.getString("resultObj"));
                        String orderInfo = object.getString("orderString");
                        // orderString is handed to toAliPay unchanged.
                        JPay.getIntance(ChongZhiActivity.this).toAliPay(orderInfo, new JPay.JPayListener() {
                            @Override
                            public void onPaySuccess() {
                                // Same success path as the WeChat branch: notify subscribers, then
                                // finish.
                                EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                                finish();
                            }

                            @Override
                            public void onPayError(int i, String s) {
                                showToast(s);
                            }

                            @Override
                            public void onPayCancel() {
                                showToast("\u7528\u6237\u53d6\u6d88\u652f\u4ed8");
                            }

                            @Override
                            public void onUUPay(String s, String s1, String s2) {

                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }


}
