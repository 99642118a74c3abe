/*
 * Shows the order confirmation screen for one shop in one of several service industries, takes an
 * arrival time, submits the order, and then lets the user pay from their balance, by WeChat, by
 * Alipay, or through a bank-card picker. onCreate reads shopid and userindustry from the Intent,
 * fetches the balance and loads the goods list, which fills mDataList, goodsids, goodsPrice and
 * goodsspec. The submit button needs a time picked first; a successful submit stores orderid and
 * opens the payment popup built by addView. The payment listener then reads the shared state in
 * payFlag, myBalance, goodsPrice and orderid. Balance payment goes through a password popup, and
 * its callback posts an MD5 of the password to the balance-pay call.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.jpay.JPay;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Mine.SetPayPwdActivity;
import fentavan.unpdsb.Model.ChongZhiWxM;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.Model.OrderSubmitInfoM;
import fentavan.unpdsb.Model.PayBankM;
import fentavan.unpdsb.Model.ShoppingCartM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.adapter.SubmitOrder_goods_Adapter;
import fentavan.unpdsb.Utils.ActivityContainer;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.PreferencesUtils;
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
 * 提交订单界面
 */
public class SubmitOrder_XiuXianActivity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_Total)
    TextView tvTotal;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in initView over mDataList and refreshed through updateData whenever a goods load
     * finishes, so initView must run before any load callback arrives.
     */
    private SubmitOrder_goods_Adapter adapter;

    /**
     * Kept as a field because the change listener built before it in onViewClicked needs to reset
     * it; it is reassigned each time the time row is tapped.
     */
    private TimePickerView startPv;
    /**
     * JSON array of GoodsForID objects built from mDataList after a goods load, sent as the
     * goodsspec parameter on submit.
     */
    private String goodsspec;

    /**
     * Reused for both the goods load and the order submit; each call builds a new request and
     * overwrites it.
     */
    private Request<String> mRequest;
    private PopupWindow popChongZhi;      //选择充值方式
    private SelectPopupWindow menuWindow;    //输入支付密码的弹窗
    private PopupWindow popBank;   //选择银行弹窗

    /**
     * Kept as the server string so addView and the pay button can parse it with
     * Double.parseDouble; the "0.00" default means that if the balance call has not returned, any
     * nonzero total counts as more than the balance.
     */
    String myBalance = "0.00";       //我的余额

    /**
     * Set by addView to a default and changed by the payment rows in listener; the pay button
     * branches on it.
     */
    int payFlag;     //支付类型

    //需要的参数
    String shopid;     //商家id
    String userindustry;  //行业code
    /**
     * Filled by the time picker with CommonUtil.transferLongToDate; while it is empty the submit
     * button only shows a toast.
     */
    String subtime = "";  //到店时间

    /**
     * Holds the last WeChat prepay response so its fields can be copied into the JSON passed to
     * JPay.
     */
    ChongZhiWxM chongZhiWxM;


    /**
     * Check marks in the payment popup; they are assigned in addView, so setVisible and listener
     * only work after that popup has been built.
     */
    ImageView iv_zhifubao, iv_weixin, iv_lingqian;

    /**
     * Set from resultObj.orderid after a successful submit and sent with every payment request.
     */
    String orderid;     //提交订单返回的订单id

    /**
     * Handles the two buttons of the bank-card popup: the close icon dismisses it and also
     * finishes this screen, while the pay button only dismisses it and shows a toast.
     */
    View.OnClickListener banklistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pop_dismiss:
                    // isShowing guards against a double tap after the popup is already gone.
                    if (popBank.isShowing()) {
                        popBank.dismiss();
                        finish();
                    }

                    break;

                case R.id.btn_pay:

                    if (popBank.isShowing()) {
                        popBank.dismiss();
                    }
                    showToast("支付成功");

                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Backing list of the bank picker; setBankData refills it, and BankAdapter clears the check
     * flags across it, so adapter and list must stay the same instance.
     */
    List<PayBankM> bankMList = new ArrayList<>();

    /**
     * Order matters: the balance request starts first, the adapter is attached, and only then is
     * the goods request sent, so its callback finds a bound adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_xiuxian);
        ButterKnife.bind(this);

        changeTitle("提交订单", true);
        Intent mIntent = getIntent();
        shopid = mIntent.getStringExtra("shopid");
        userindustry = mIntent.getStringExtra("userindustry");

        // Runs asynchronously; if the user reaches payment before it returns, myBalance is still
        // "0.00".
        getMyBalance();
        initView();
        getOrderInfo();

    }


    // 初始化
    @Override
    public void initView() {
        // Passes mDataList by reference; later loads also call updateData with the same list.
        adapter = new SubmitOrder_goods_Adapter(this, mDataList, false);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(adapter);
    }

    // 获取我的余额
    private void getMyBalance() {
        // The wait dialog is dismissed in both onCompleted and onError, so it closes whether or
        // not the call succeeds.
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
                    public void onNext(MyBalanceM myBalanceM) {
                        // Replaces the default string; the value is parsed as a double later, so
                        // it is expected in plain decimal form.
                        myBalance = myBalanceM.getResultObj().getBalance();
                    }
                }));
    }

    /**
     * Goods shown in the list and used to compute the total; both loaders fill it.
     */
    private List<ShoppingCartM.Goods> mDataList = new ArrayList<>();
    /**
     * Parallel list built from mDataList with keys passed through CommonUtil.transToLowerObject;
     * it is serialized into goodsspec.
     */
    private List<ShoppingCartM.GoodsForID> mDataListForID = new ArrayList<>();
    /**
     * Sum of quantity times present price over mDataList, for example 2 × 9.50 + 1 × 3.00 = 22.0.
     */
    private float goodsPrice = 0.0f;
    /**
     * Comma-joined goods ids sent on submit; from the cart it is taken whole from the Intent extra
     * "goodsid".
     */
    private String goodsids = "";

    //获取订单商品信息，购物车进来时使用传入的商品列表
    private void getOrderInfo() {
        // The shop and the global coordinates in Constans identify what the server returns for
        // this order page.
        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopid);
        map.put("latitude", Constans.lat);
        map.put("longitude", Constans.lng);

        String url = "";
        // Each industry code selects its own order-page endpoint; a switch on a String throws
        // NullPointerException if the "userindustry" extra is missing.
        switch (userindustry) {
            case Constans.userindustry_xiuxian:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypeRestPlay";
                break;
            case Constans.userindustry_meifa:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypeHairbeauty";
                break;
            case Constans.userindustry_jiaoyu:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypeEducation";
                break;
            case Constans.userindustry_yundong:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypeYundongJianshen";
                break;
            case Constans.userindustry_muzi:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypeMuying";
                break;
            case Constans.userindustry_hunsha:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypeHunsha";
                break;
            case Constans.userindustry_jiazhuang:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypeJiazhuangJiancai";
                break;
            case Constans.userindustry_shenghuo:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypeShenghuoFuwu";
                break;
            case Constans.userindustry_chongwu:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypePat";
                break;
            case Constans.userindustry_qiche:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypeCar";
                break;
            case Constans.userindustry_qita:
                url = BaseUrl.BASEURL + "business/businessOrder/toPageBySendTypeOthers";
                break;

            default:
                break;
        }

        // Every NoHttp call here carries the same three headers, taken from saved preferences and
        // Api.loginTerminal.
        mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(map);

        // The listener is built with String.class, and onFinally receives the parsed JSON together
        // with resultCode and message.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String message) {
                super.onFinally(jsonObject, resultCode, message);
                // Only code "000" builds the list; any other code shows the server message and
                // leaves the list and total unchanged.
                if (resultCode.equals("000")) {
                    try {
                        // Coming from the cart, the goods come from the Intent and the server
                        // response body is not used for them; only its success code gates this
                        // step.
                        if (getIntent().getBooleanExtra("come_from_shoppingCart", false)) {        //来自购物车的订单
                            List<ShoppingCartM.Goods> mGoodsList = (List<ShoppingCartM.Goods>) getIntent().getSerializableExtra("goodsList");
                            goodsids = getIntent().getStringExtra("goodsid");
                            for (int j = 0; j < mGoodsList.size(); j++) {
                                // The Gson round trip turns each Intent item into a fresh
                                // ShoppingCartM.Goods instance before it is added.
                                ShoppingCartM.Goods goods = new Gson().fromJson((new Gson()).toJson(mGoodsList.get(j)), ShoppingCartM.Goods.class);
                                mDataList.add(goods);
                            }
                        } else {         //来自商品页面的订单
                            OrderSubmitInfoM orderSubmitInfoM = new Gson().fromJson(jsonObject.toString(), OrderSubmitInfoM.class);
                            // Typed as List<?>, so Gson gives untyped elements; each one is
                            // re-serialized and parsed as Goods on the next lines.
                            List<?> resultGoodses = orderSubmitInfoM.getResultObj().getResultGoodsList();

                            // Cleared only in this branch; the cart branch appends to whatever
                            // mDataList already holds.
                            mDataList.clear();
                            for (int j = 0; j < resultGoodses.size(); j++) {
                                ShoppingCartM.Goods goods = new Gson().fromJson((new Gson()).toJson(resultGoodses.get(j)), ShoppingCartM.Goods.class);
                                mDataList.add(goods);

                                // The joiner is picked by index j, so ids 12 and 15 give "12,15";
                                // goods without an id are left out of the string.
                                if (goods.getId() != null) {
                                    if (j == 0) {
                                        goodsids += goods.getId();
                                    } else {
                                        goodsids += "," + goods.getId();
                                    }
                                }

                            }
                        }

                        // The list is refreshed before the total is computed, so an exception in
                        // the price loop still leaves the goods visible.
                        adapter.updateData(mDataList);

                        // Float.parseFloat throws on a price that is not a number; the surrounding
                        // catch then stops here, and goodsPrice and goodsspec keep their previous
                        // values.
                        float total = 0;
                        for (int k = 0; k < mDataList.size(); k++) {
                            total += mDataList.get(k).getPurchaseQuantity() * (Float.parseFloat(mDataList.get(k).getPresentprice()));
                            // Each Goods is serialized, passed through
                            // CommonUtil.transToLowerObject, and then parsed as GoodsForID for the
                            // goodsspec payload.
                            JSONObject jsonObject1 = CommonUtil.transToLowerObject(new JSONObject((new Gson()).toJson(mDataList.get(k))));
                            ShoppingCartM.GoodsForID goodsForID = new Gson().fromJson(jsonObject1.toString(), ShoppingCartM.GoodsForID.class);
                            mDataListForID.add(goodsForID);
                        }

                        // goodsPrice is what addView compares against the balance and what submit
                        // sends as goodsmoney.
                        goodsPrice = total;
                        goodsspec = new Gson().toJson(mDataListForID);

                        // Shows the raw float string, for example 22.0 becomes "22.0".
                        tvTotal.setText("" + total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(message);
                }
            }

            @Override
            public void doWork(Object t, String message) {

            }
        }, true);
    }

    /**
     * Both views are bound by ButterKnife; the time row opens a picker and the button submits.
     */
    @OnClick({R.id.tv_time, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                // On confirm, the chosen date is formatted into subtime and shown in tvTime.
                TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        subtime = CommonUtil.transferLongToDate(date.getTime());
                        tvTime.setText(subtime);
                    }
                });
                // The boolean array shows month, day, hour and minute and hides year and seconds,
                // matching the label order.
                builder.setLabel("年", "月", "日", "时", "分", "秒").setType(new boolean[]{false, true, true, true, true, false});

                Calendar calendar = Calendar.getInstance();    //当前时间
                Calendar calendar1 = Calendar.getInstance();   //七天之后的时间
                Date date = new Date();
                // 60 * 60 * 24 * 7 * 1000 = 604,800,000 ms, which is seven days and still within
                // int range, so the picker spans from now to one week ahead.
                Date date1 = new Date(date.getTime() + 60 * 60 * 24 * 7 * 1000);
                calendar.setTime(date);
                calendar1.setTime(date1);
                builder.setRangDate(calendar, calendar1);
                // While scrolling, a time earlier than now snaps both the shown picker and the
                // builder back to the current time.
                builder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // startPv is assigned a few lines below, before show(), so by the time a
                        // change event fires it already refers to this picker.
                        if (date.getTime() < new Date(System.currentTimeMillis()).getTime()) {
                            Date date1 = new Date();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date1);
                            startPv.setDate(calendar);
                            builder.setDate(calendar);
                        }

                    }
                });

                // A new picker is built on every tap, and the previous instance is dropped.
                startPv = builder.build();
                startPv.show();

                break;
            case R.id.btn_submit:
                // subtime is the only field checked; an empty goods list or goodsids is not
                // checked before submitting.
                if (CommonUtil.isEmpty(subtime)) {
                    showToast("请选择到店时间");
                    return;
                }

                submitOutfoodShopOrder();
                break;
            default:
                break;
        }
    }


    /**
     * Posts the order for the current shop to the industry-specific submit endpoint and, on
     * success, stores orderid and opens the payment popup.
     */
    private void submitOutfoodShopOrder() {
        /*
        参数userloginid   用户id登录
        参数shopid        商户id
        参数goodsids    商品id，多个逗号分开
        参数   lng    地图经度
        参数   lat    地图纬度
        参数   regioncode区域编码

        参数   goodsspec 商品规格数据
        参数   subinfo       备注订单
        参数   goodsmoney    商品总价
        参数   subtime       到店时间
         */

        Map<String, Object> map = new HashMap<>();
        // This one reads the login id through this Activity rather than baseContent, but it uses
        // the same "loginId" preference key as the headers.
        map.put("userloginid", PreferencesUtils.getString(this, "loginId"));
        map.put("shopid", shopid);
        map.put("goodsids", goodsids);
        map.put("lng", Constans.lng);
        map.put("lat", Constans.lat);
        map.put("regioncode", Constans.distcode);
        // goodsspec and goodsPrice come from the last goods load; if that load failed they keep
        // their initial values.
        map.put("goodsspec", goodsspec);
        map.put("subinfo", "");
        // Sent as the float's string form, for example "22.0".
        map.put("goodsmoney", String.valueOf(goodsPrice));
        map.put("subtime", subtime);

        String url = "";
        // The endpoints mirror the industry table in getOrderInfo, with one submit path per code.
        switch (userindustry) {
            case Constans.userindustry_xiuxian:
                url = BaseUrl.BASEURL + "business/businessOrder/submitRestPlayShopOrder";
                break;
            case Constans.userindustry_meifa:
                url = BaseUrl.BASEURL + "business/businessOrder/submitHairbeautyShopOrder";
                break;
            case Constans.userindustry_jiaoyu:
                url = BaseUrl.BASEURL + "business/businessOrder/submitEducationShopOrder";
                break;
            case Constans.userindustry_yundong:
                url = BaseUrl.BASEURL + "business/businessOrder/submitFitnessShopOrder";
                break;
            case Constans.userindustry_muzi:
                url = BaseUrl.BASEURL + "business/businessOrder/submitMotherandchildsShopOrder";
                break;
            case Constans.userindustry_hunsha:
                url = BaseUrl.BASEURL + "business/businessOrder/submitPhotoShopOrder";
                break;
            case Constans.userindustry_jiazhuang:
                url = BaseUrl.BASEURL + "business/businessOrder/submitHousebuildingShopOrder";
                break;
            case Constans.userindustry_shenghuo:
                url = BaseUrl.BASEURL + "business/businessOrder/submitLifeserviceShopOrder";
                break;
            case Constans.userindustry_chongwu:
                url = BaseUrl.BASEURL + "business/businessOrder/submitPetsShopOrder";
                break;
            case Constans.userindustry_qiche:
                url = BaseUrl.BASEURL + "business/businessOrder/submitCarsShopOrder";
                break;
            case Constans.userindustry_qita:
                url = BaseUrl.BASEURL + "business/businessOrder/submitElseShopOrder";
                break;

            default:
                break;
        }


        mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(map);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String message) {
                super.onFinally(jsonObject, resultCode, message);
                // Unlike getOrderInfo, the code is compared with the literal first, so a null
                // resultCode takes the error branch.
                if ("000".equals(resultCode)) {
                    try {
                        // A missing resultObj or orderid throws JSONException, which is caught, so
                        // no payment popup opens.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("resultObj");
                        orderid = jsonObject1.getString("orderid");

                        // The popup returned by addGravityPop is kept so listener and
                        // onBackPressed can test and dismiss it.
                        popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(message);
                }
            }

            @Override
            public void doWork(Object t, String message) {

            }
        }, true);
    }


    //添加支付方式view
    public View addView() {
        // Builds the payment-method sheet and picks a default method from the balance.
        View v = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);

        TextView tv_Balance = (TextView) v.findViewById(R.id.tv_yuE);       //设置余额
        LinearLayout ll_lingqian = (LinearLayout) v.findViewById(R.id.ll_lingqian);    //零钱支付
        LinearLayout ll_weixin = (LinearLayout) v.findViewById(R.id.ll_weixin);    //微信支付
        LinearLayout ll_zhifubao = (LinearLayout) v.findViewById(R.id.ll_zhifubao);    //支付宝支付
        LinearLayout ll_bankcard = (LinearLayout) v.findViewById(R.id.ll_bank_card);     //银行卡支付

        // Going through String.valueOf avoids float widening noise: 19.1f widened directly is
        // 19.100000381469727, while parsing "19.1" gives 19.1.
        double total = Double.parseDouble(String.valueOf(goodsPrice));
        double balance = Double.parseDouble(myBalance);

        iv_zhifubao = (ImageView) v.findViewById(R.id.iv_zhifubao);     //选择支付宝时显示
        iv_weixin = (ImageView) v.findViewById(R.id.iv_weixin);
        iv_lingqian = (ImageView) v.findViewById(R.id.iv_lingqian);

        // Example: a balance of "10.00" and a total of 22.0 disables the balance row and defaults
        // to WeChat; a balance of "30.00" defaults to balance payment.
        if (total > balance) {      //余额不足        默认微信支付
            tv_Balance.setText("余额不足");
            ll_lingqian.setEnabled(false);

            payFlag = 1;       //1  默认微信支付
            iv_weixin.setVisibility(View.VISIBLE);

        } else {      //余额足够，默认使用余额支付
            // The balance row stays enabled only in this branch, and its check mark is the one
            // shown.
            tv_Balance.setText(myBalance + "元");     //余额充足

            ll_lingqian.setEnabled(true);
            payFlag = 0;  //0 默认余额支付
            iv_lingqian.setVisibility(View.VISIBLE);
        }

        ImageView iv_dismiss = (ImageView) v.findViewById(R.id.iv_pop_dismiss);
        // Shown in both cases; when funds are short the row is visible but disabled.
        ll_lingqian.setVisibility(View.VISIBLE);
        Button btn_Comfirm = (Button) v.findViewById(R.id.btn_pay);

        //点击事件
        iv_dismiss.setOnClickListener(listener);
        // Every row and button in this sheet shares the one listener, which switches on the view
        // id.
        ll_lingqian.setOnClickListener(listener);
        ll_weixin.setOnClickListener(listener);
        ll_zhifubao.setOnClickListener(listener);
        ll_bankcard.setOnClickListener(listener);
        btn_Comfirm.setOnClickListener(listener);

        return v;
    }

    /*
        选中的项来确定支付方式
        0：零钱支付
        1：微信支付
        2：支付宝支付
        3：银行卡支付
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Row taps clear all check marks through setVisible, mark one, and set payFlag; the
            // pay button then acts on payFlag.
            switch (v.getId()) {
                case R.id.iv_pop_dismiss:   //消失
                    // Closing the sheet after an order was submitted sends the user to
                    // MainActivity instead of back to this form.
                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                        goToActivity(MainActivity.class);
                    }
                    break;
                // This row can be tapped only when addView left it enabled, that is, when the
                // balance covers the total.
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
                // Bank card has no check mark icon and is not handled by the pay button; it closes
                // this sheet and opens the bank picker, which has its own listener.
                case R.id.ll_bank_card:    //银行卡支付
                    setVisible();
                    payFlag = 3;

                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                    }
                    addBankPop();

                    break;

                // The map carries only orderid, which the WeChat and Alipay calls need; balance
                // payment builds its own map once the password is entered.
                case R.id.btn_pay:   //确认支付
                    Map<String, String> map = new HashMap<>();
                    map.put("orderid", orderid);
                    if (payFlag == 0) {   //余额支付
                        // The balance is checked again at pay time with the same string conversion
                        // addView uses.
                        if (Double.parseDouble(myBalance) < Double.parseDouble(String.valueOf(goodsPrice))) {
                            showToast("余额不足");
                        } else {
                            setPay();
                        }
                    } else if (payFlag == 1) {
                        mailPayWx(map);

                    } else if (payFlag == 2) {
                        mailPayAli(map);

                    }
                    // The sheet is dismissed for every payFlag, including after the short-balance
                    // toast.
                    popChongZhi.dismiss();

                    break;

                default:
                    break;
            }
        }
    };


    //显示购物车列表
    private void getShopingCart() {
        // Alternative goods loader that reads the shop's cart through Retrofit; it fills the same
        // fields as getOrderInfo.
        waitDialog.show();
        //初始化服务类
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();

        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopid);
        // The coordinates come from the same Constans globals as the order-page request.
        map.put("Latitude", Constans.lat);
        map.put("longitude", Constans.lng);

        mCompositeSubscription.add(retrofitService.getShopingCart(CommonUtil.getHeardsMap(App.context), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("请求出问题了" + e.toString());
                        waitDialog.dismiss();
                    }
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        waitDialog.dismiss();
                        try {
                            String value = responseBody.string();
                            JSONObject jsonObject = new JSONObject(value);
                            // The request fails the check if the code is not "000" or if resultObj
                            // is an empty string; the server message is then shown.
                            if ("000".equals(jsonObject.getString("resultCode")) && !"".equals(jsonObject.getString("resultObj"))) {
                                ShoppingCartM shoppingCartM = new Gson().fromJson(value, ShoppingCartM.class);

                                // An empty resultObj list skips everything, leaving the list and
                                // total as they were.
                                if (shoppingCartM.getResultObj().size() > 0) {
                                    List<ShoppingCartM.ResultObjBean> resultObjBeanList = shoppingCartM.getResultObj();
                                    ShoppingCartM.ResultObjBean resultObjBean = resultObjBeanList.get(0);
                                    if (getIntent().getBooleanExtra("come_from_shoppingCart", false)) {        //来自购物车的订单
                                        List<ShoppingCartM.Goods> mGoodsList = (List<ShoppingCartM.Goods>) getIntent().getSerializableExtra("goodsList");
                                        goodsids = getIntent().getStringExtra("goodsid");
                                        for (int j = 0; j < mGoodsList.size(); j++) {
                                            ShoppingCartM.Goods goods = new Gson().fromJson((new Gson()).toJson(mGoodsList.get(j)), ShoppingCartM.Goods.class);
                                            mDataList.add(goods);
                                        }

                                    } else {         //来自商品页面的订单
                                        // Only the first result entry's goods are used, and each
                                        // element is cast to String before Gson parses it as
                                        // Goods.
                                        List mGoodsList = shoppingCartM.getResultObj().get(0).getGoods();
                                        mDataList.clear();
                                        for (int j = 0; j < mGoodsList.size(); j++) {
                                            // A ClassCastException here is not among the caught
                                            // types, so it escapes onNext.
                                            ShoppingCartM.Goods goods = new Gson().fromJson((String) mGoodsList.get(j), ShoppingCartM.Goods.class);
                                            mDataList.add(goods);

                                            if (goods.getId() != null) {

                                                if (j == 0) {
                                                    goodsids += goods.getId();
                                                } else {
                                                    goodsids += "," + goods.getId();
                                                }
                                            }
                                        }
                                    }


                                    adapter.updateData(mDataList);

                                    // Same total and goodsspec derivation as in getOrderInfo.
                                    float total = 0;
                                    for (int i = 0; i < mDataList.size(); i++) {
                                        total += mDataList.get(i).getPurchaseQuantity() * (Float.parseFloat(mDataList.get(i).getPresentprice()));
                                        JSONObject jsonObject1 = CommonUtil.transToLowerObject(new JSONObject((new Gson()).toJson(mDataList.get(i))));
                                        ShoppingCartM.GoodsForID goodsForID = new Gson().fromJson(jsonObject1.toString(), ShoppingCartM.GoodsForID.class);
                                        mDataListForID.add(goodsForID);
                                    }

                                    goodsPrice = total;
                                    goodsspec = new Gson().toJson(mDataListForID);

                                    tvTotal.setText("" + total);
                                }


                            } else {

                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    //将右边标志设为gone
    public void setVisible() {
        // Hides all three check marks so the caller can show exactly one; it needs addView to have
        // run first.
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }

    //银行卡选择弹窗
    public void addBankPop() {
        // The bank picker is centered, while the payment sheet is anchored at the bottom.
        popBank = addGravityPop(setBankView(), Gravity.CENTER, 0);
    }

    //添加银行卡选择view
    public View setBankView() {
        // Wires both buttons to banklistener and fills the list from setBankData.
        View v = getLayoutInflater().inflate(R.layout.pop_bank, null);
        ImageView iv_dismiss = (ImageView) v.findViewById(R.id.iv_pop_dismiss);
        RecyclerView rv_bank = (RecyclerView) v.findViewById(R.id.rv_bank);
        Button btn_pay = (Button) v.findViewById(R.id.btn_pay);
        iv_dismiss.setOnClickListener(banklistener);
        btn_pay.setOnClickListener(banklistener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_bank.setLayoutManager(layoutManager);
        // The adapter's data is bankMList itself, so selection changes made on bankMList show up
        // on notifyDataSetChanged.
        BankAdapter bankAdapter = new BankAdapter(R.layout.item_pop_bank, setBankData());
        rv_bank.setAdapter(bankAdapter);
        return v;
    }

    /**
     * Single-choice list: the checked item shows its iv_show mark and tapping an item moves the
     * check to it.
     */
    class BankAdapter extends BaseQuickAdapter<PayBankM, BaseViewHolder> {

        public BankAdapter(int layoutResId, @Nullable List<PayBankM> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayBankM item) {
            helper.setText(R.id.tv_name, item.getName());
            // setGone with true makes the view visible and with false hides it, so only checked
            // items show the mark.
            if (item.isCheck()) {
                helper.setGone(R.id.iv_show, true);
            } else {
                helper.setGone(R.id.iv_show, false);
            }

            helper.itemView.setOnClickListener(view -> {
                //将其他都设为false，然后更新列表
                for (int i = 0; i < bankMList.size(); i++) {
                    bankMList.get(i).setCheck(false);
                }
                item.setCheck(true);
                notifyDataSetChanged();
            });

        }
    }

    //银行卡数据
    public List<PayBankM> setBankData() {
        // Clears first so repeated opens of the picker do not add the entries again; the first
        // entry starts checked.
        bankMList.clear();
        bankMList.add(new PayBankM("工商银行储蓄卡（0001）", true));
        bankMList.add(new PayBankM("工商银行储蓄卡（0002）", false));
        bankMList.add(new PayBankM("工商银行储蓄卡（0003）", false));

        return bankMList;
    }

    /**
     * 忘记密码
     */
    @Override
    public void onForgetPasswordClickListener() {
        // Opens the pay-password screen, closes the password popup and leaves this screen.
        Intent intent = new Intent(SubmitOrder_XiuXianActivity.this, SetPayPwdActivity.class);
        startActivity(intent);
        menuWindow.dismiss();
        finish();
    }

    //支付弹窗
    public void setPay() {
        // This Activity is passed as both listeners the popup needs, so password entry arrives in
        // onPopWindowClickListener and the forgot link in onForgetPasswordClickListener.
        menuWindow = new SelectPopupWindow(SubmitOrder_XiuXianActivity.this, SubmitOrder_XiuXianActivity.this, "-1", SubmitOrder_XiuXianActivity.this, new SelectPopupWindow.OnImageColseClickListener() {

            @Override
            public void onImageColseClickListener() {
                // Closing the password popup ends every Activity tracked by ActivityContainer
                // before opening MainActivity.
                ActivityContainer.getInstance().finishAllActivity();
                goToActivity(MainActivity.class);
            }
        });
        //显示窗口
        Rect rect = new Rect();
        // The visible frame excludes areas such as the navigation bar or an open keyboard.
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);

        // Example: a decor height of 1920 and a visible bottom of 1800 give a y offset of 120,
        // lifting the popup above the covered strip.
        int windowTop = view.getHeight();
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, windowTop - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String pswStr, boolean bool) {
        // Only a true flag sends a payment; nothing happens on false.
        if (bool) {
            Map<String, String> map = new HashMap<>();
            map.put("orderid", orderid);
            // The password is sent only as the result of Md5Util.md5Encode.
            map.put("paypassword", Md5Util.md5Encode(pswStr));
            goBalancePay(map);
        }
    }

    //回调接口--余额支付
    private void goBalancePay(Map<String, String> map) {
        // Posts orderid and the hashed password; on a network error the password view is reset so
        // the user can try again.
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
                        showToast("支付失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String value = responseBody.string();
                            JSONObject jsonObject = new JSONObject(value);
                            // "000" closes the popup, returns to MainActivity and finishes this
                            // screen.
                            if ("000".equals(jsonObject.get("resultCode").toString())) {
                                menuWindow.dismiss();
                                showToast("支付成功");
                                goToActivity(MainActivity.class);
                                finish();
                            } else if ("457".equals(jsonObject.get("resultCode").toString())) {      //未设置支付密码

                                menuWindow.dismiss();
                                final NormalDialog dialog = new NormalDialog(SubmitOrder_XiuXianActivity.this);
                                BounceTopEnter bas_in = new BounceTopEnter();
                                dialog.setCanceledOnTouchOutside(false);
                                dialog
                                        .isTitleShow(true)
                                        .btnNum(1)
                                        .btnText("确定")
                                        .content(jsonObject.get("message").toString() + "去设置？")
                                        .contentGravity(Gravity.CENTER)
                                        .showAnim(bas_in)
                                        .show();
                                dialog.setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                        Intent intent = new Intent(SubmitOrder_XiuXianActivity.this, SetPayPwdActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                // Any other code resets the entered password and shows the server
                                // message, leaving the popup open for another try.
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

    //回调接口--微信支付
    private void mailPayWx(Map<String, String> map) {
        // Requests WeChat prepay data for orderid and hands it to JPay; the JPay callbacks decide
        // where the user goes next.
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
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String value = responseBody.string();
                            JSONObject value2 = new JSONObject();
                            JSONObject jsonObject = new JSONObject(value);
                            // An empty resultObj means no prepay data; the message is shown and
                            // the screen closes.
                            if (!"".equals(jsonObject.get("resultObj").toString())) {
                                chongZhiWxM = new Gson().fromJson(value, ChongZhiWxM.class);
                                // The server's lower-case fields are copied into the camel-case
                                // keys passed to JPay.toWxPay, such as appid to appId and noncestr
                                // to nonceStr.
                                value2.put("appId", chongZhiWxM.getResultObj().getAppid());
                                value2.put("nonceStr", chongZhiWxM.getResultObj().getNoncestr());
                                value2.put("partnerId", chongZhiWxM.getResultObj().getPartnerid());
                                value2.put("prepayId", chongZhiWxM.getResultObj().getPrepayid());
                                value2.put("timeStamp", chongZhiWxM.getResultObj().getTimestamp());
                                value2.put("sign", chongZhiWxM.getResultObj().getSign());

                                // Success only finishes this screen; an error also opens
                                // MainActivity, and a cancel shows a toast and finishes.
                                JPay.getIntance(SubmitOrder_XiuXianActivity.this).toWxPay(value2.toString(), new JPay.JPayListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        finish();
                                    }

                                    @Override
                                    public void onPayError(int error_code, String message) {
                                        showToast(message);
                                        goToActivity(MainActivity.class);
                                        finish();
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        showToast("用户取消支付");
                                        finish();
                                    }

                                    @Override
                                    public void onUUPay(String channel, String noOrder, String notifyUrl) {
                                    }
                                });

                            } else {
                                showToast(jsonObject.getString("message"));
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


    //回调接口--支付宝支付
    private void mailPayAli(Map<String, String> map) {
        // Same flow as the WeChat call, but the payload is a single Alipay order string.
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
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String value = responseBody.string();

                            JSONObject jsonObject = new JSONObject(value);
                            if (!"".equals(jsonObject.get("resultObj").toString())) {
                                // resultObj is read as a string and parsed again, so it must hold
                                // a JSON object that has an orderString field.
                                JSONObject jsonObject1 = new JSONObject(jsonObject.getString("resultObj"));

                                // On success it goes to MainActivity; an error or a cancel shows a
                                // toast and finishes.
                                JPay.getIntance(SubmitOrder_XiuXianActivity.this).toAliPay(jsonObject1.getString("orderString"), new JPay.JPayListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        goToActivity(MainActivity.class);
                                        finish();
                                    }

                                    @Override
                                    public void onPayError(int error_code, String message) {
                                        showToast(message);
                                        finish();
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        showToast("用户取消支付");
                                        finish();
                                    }

                                    @Override
                                    public void onUUPay(String channel, String noOrder, String notifyUrl) {

                                    }
                                });
                            } else {
                                showToast(jsonObject.getString("message"));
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super runs first; then, if either popup was never created, finish is called, and
        // otherwise MainActivity opens while either popup is still showing.
        if (popChongZhi == null || menuWindow == null) {
            finish();
        } else if (popChongZhi.isShowing() || menuWindow.isShowing()) {
            goToActivity(MainActivity.class);
        }
    }
}
