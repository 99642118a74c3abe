/*
 * Shows one goods item handed over as JSON in the "dataStr" extra, lets the user pick a consignee
 * address from the address manager, posts the order, then guides the user through payment.
 * onCreate parses the item and starts a balance request that fills myBalance. The address result
 * fills the consignee fields, and btn_submit refuses to post while consigneename is empty. A "000"
 * reply to the order POST stores orderid and opens a bottom payment popup whose listener records
 * the chosen method in payFlag. Its pay button then routes by payFlag to the balance password
 * popup, mailPayWx or mailPayAli, each sending orderid; choosing the bank card row opens a
 * separate card list instead.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jpay.JPay;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Mine.AddressMangerActivity;
import fentavan.unpdsb.Mine.SetPayPwdActivity;
import fentavan.unpdsb.Model.AddressList;
import fentavan.unpdsb.Model.ChongZhiWxM;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.Model.PayBankM;
import fentavan.unpdsb.Model.ShopGoodsData;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.ActivityContainer;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.Param;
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
 * Implements both SelectPopupWindow callbacks because setPay passes this activity as the
 * listeners, so password entry arrives in onPopWindowClickListener and the forget-password link in
 * onForgetPasswordClickListener.
 */
public class SubmitOrder_WeiXiuActivity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {
    /**
     * Reassigned on every submit, so only the latest order request is held.
     */
    private Request<String> mRequest;
    @BindView(R.id.iv_goodsPhoto)
    ImageView ivGoodsPhoto;
    @BindView(R.id.tv_goodsName)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_addresstype)
    TextView tvAddresstype;
    @BindView(R.id.tv_Total)
    TextView tvTotal;
    @BindView(R.id.ll_addressAndType)
    LinearLayout llAddressAndType;
    @BindView(R.id.ll_zhekou)
    LinearLayout llZhekou;
    /**
     * Parsed once in onCreate; submit later changes its ID, id and quantity before serializing it,
     * so after the first submit its fields differ from the incoming JSON.
     */
    private ShopGoodsData.ResultObjBean.ListBean data;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.iv_chose_adress)
    ImageView ivChoseAdress;
    @BindView(R.id.tv_ShouHuoAdress)
    TextView tvShouHuoAdress;
    @BindView(R.id.ll_addressClick)
    LinearLayout llAddressClick;
    @BindView(R.id.ll_ShouHuoAdress)
    LinearLayout llShouHuoAdress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Copied out of data in onCreate because submit sets data's id to null; a second submit still
     * sends the same goodsids and ID from this field.
     */
    String goodId;
    @BindView(R.id.ll_nameAndPhone)
    LinearLayout llNameAndPhone;
    ChongZhiWxM chongZhiWxM;
    /**
     * Last address returned under Param.selectConsigneename; the string fields below are copied
     * from it.
     */
    AddressList.ResultObjBean addressBean;
    /**
     * Selected payment method: 0 balance, 1 mailPayWx, 2 mailPayAli, 3 bank card. addView sets 0
     * or 1 as the default, the row clicks overwrite it, and btn_pay reads it; for 3, btn_pay sends
     * no request.
     */
    int payFlag;
    String shopid;
    /**
     * Filled only by a "000" order reply; every payment request sends it, and payment is reachable
     * only through the popup that this same reply opens.
     */
    String orderid;
    /**
     * Created in setPay; onForgetPasswordClickListener and goBalancePay use it, which works only
     * after setPay has run.
     */
    private SelectPopupWindow menuWindow;
    /**
     * Created in the success branch of submitOutfoodShopOrder; the payment listener and
     * onBackPressed read it.
     */
    private PopupWindow popChongZhi;
    /**
     * Starts as "0.00" so addView can still parse it when the balance request has failed or not
     * yet returned; in that case any positive total exceeds it and the default becomes payFlag 1.
     */
    String myBalance = "0.00";
    //收货地址
    String addressdetail = "";
    /**
     * Empty until an address is chosen; btn_submit checks only this field before posting.
     */
    String consigneename = "";
    String consigneephone = "";
    String address = "";
    /**
     * Taken from the chosen address as text and sent unchanged, separate from the Constans
     * location that uploadGps sends.
     */
    String lng = "";
    String lat = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_weixiu);
        ButterKnife.bind(this);
        changeTitle("提交订单", true);
        String dataStr = getIntent().getStringExtra("dataStr");
        // The generic ListBean<String> type is captured through a TypeToken subclass, since a
        // plain class literal cannot carry the type argument.
        Type type = new TypeToken<ShopGoodsData.ResultObjBean.ListBean<String>>() {
        }.getType();
        // The caller must supply "dataStr"; Gson returns null for a null string, and the next line
        // would then throw.
        data = new Gson().fromJson(dataStr, type);
        shopid = data.getShopid();
        goodId = data.getId();
        initView();
        // The balance is fetched once, here; the payment popup later compares against this value
        // and never refreshes it.
        getMyBalance();

    }

    @Override
    public void initView() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        Glide.with(this).load(data.getGoodspic())
                .apply(options)
                .into(ivGoodsPhoto);
        tvGoodsName.setText(data.getGoodsname());
        tvPrice.setText(data.getPresentprice());

        // The total keeps a one-character "¥" prefix that addView and btn_pay cut off with
        // substring(1) before parsing, e.g. "¥25.50" becomes 25.5; a prefix of any other length
        // would break that parse.
        tvTotal.setText("¥" + data.getPresentprice());

        // Starting state: the prompt row for choosing an address is shown and the filled address
        // block is hidden; onActivityResult swaps them once an address comes back.
        llAddress.setVisibility(View.VISIBLE);
        llAddressAndType.setVisibility(View.GONE);
        tvPriceOld.setText("");
        llZhekou.setVisibility(View.GONE);

    }


    private void getMyBalance() {
        //获取余额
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
                        // Only a successful reply replaces the "0.00" default.
                        myBalance = myBalanceM.getResultObj().getBalance();

                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent returns early and keeps any address chosen before.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only the request code used by the address buttons is handled; other results are
                // ignored.
                if (requestCode == Param.selectConsigneename) {
                    addressBean = data.getParcelableExtra("selectData");
                    lng = addressBean.getLongitude();
                    lat = addressBean.getLatitude();
                    addressdetail = addressBean.getAddressdetails();
                    consigneename = addressBean.getName();
                    consigneephone = addressBean.getPhoneNumber();
                    address = addressBean.getAddress();
                    llAddress.setVisibility(View.GONE);
                    llAddressAndType.setVisibility(View.VISIBLE);
                    llNameAndPhone.setVisibility(View.VISIBLE);
                    // Only "0" gets the first suffix; any other value, null included, gets the
                    // second.
                    if ("0".equals(addressBean.getSex())) {
                        tvName.setText(consigneename + "先生");
                    } else {
                        tvName.setText(consigneename + "女士");
                    }
                    String addresstype = addressBean.getAddresstype();
                    // A type other than "0", "1" or "2" sets no text, so the label keeps whatever
                    // it showed before.
                    if ("0".equals(addresstype)) {
                        tvAddresstype.setText("家");
                    } else if ("1".equals(addresstype)) {
                        tvAddresstype.setText("公司");
                    } else if ("2".equals(addresstype)) {
                        tvAddresstype.setText("学校");
                    }
                    tvPhone.setText(addressBean.getPhoneNumber());
                    tvShouHuoAdress.setText(addressdetail);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Listener for the bank-card popup built by setBankView. The close icon dismisses the popup
     * and finishes the activity, while the pay button dismisses it and shows a toast without
     * sending any request.
     */
    View.OnClickListener banklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pop_dismiss:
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
            }

        }
    };
    /**
     * A single list instance shared by setBankData, which refills it, and by BankAdapter's click
     * handler, which walks it to clear the checks.
     */
    List<PayBankM> bankMList = new ArrayList<>();
    private PopupWindow popBank;
    /**
     * Check marks from the most recent addView inflate; setVisible and the payment listener use
     * them, so addView must have run first.
     */
    ImageView iv_weixin, iv_zhifubao, iv_lingqian;


    /**
     * Hides all three marks so that each caller can then show exactly one.
     */
    public void setVisible() {
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }

    /**
     * Single-choice card list: a tap clears the check on every entry in bankMList, marks the
     * tapped item and redraws all rows.
     */
    class BankAdapter extends BaseQuickAdapter<PayBankM, BaseViewHolder> {

        public BankAdapter(int layoutResId, @Nullable List<PayBankM> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayBankM item) {
            helper.setText(R.id.tv_name, item.getName());
            if (item.isCheck()) {
                // setGone with true shows the mark and false hides it, so only the checked row
                // shows iv_show.
                helper.setGone(R.id.iv_show, true);
            } else {
                helper.setGone(R.id.iv_show, false);
            }
            helper.itemView.setOnClickListener(view -> {
                for (int i = 0; i < bankMList.size(); i++) {
                    bankMList.get(i).setCheck(false);
                }
                item.setCheck(true);
                // Every row is redrawn because the previously checked row must lose its mark as
                // well.
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Builds a new view and refills the card list on every call, so earlier card choices are not
     * kept.
     */
    public void addBankPop() {
        popBank = addGravityPop(setBankView(), Gravity.CENTER, 0);
    }

    public View setBankView() {
        View inflate = getLayoutInflater().inflate(R.layout.pop_bank, null);
        ImageView iv_pop_dismiss = inflate.findViewById(R.id.iv_pop_dismiss);

        RecyclerView rv_bank = inflate.findViewById(R.id.rv_bank);
        Button btn_pay = inflate.findViewById(R.id.btn_pay);
        iv_pop_dismiss.setOnClickListener(banklistener);
        btn_pay.setOnClickListener(banklistener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_bank.setLayoutManager(layoutManager);
        BankAdapter adapter = new BankAdapter(R.layout.item_pop_bank, setBankData());
        rv_bank.setAdapter(adapter);
        return inflate;
    }

    /**
     * This refills bankMList in place instead of replacing it, and returns the same list instance
     * that the adapter and the click handler share.
     */
    public List<PayBankM> setBankData() {
        bankMList.clear();
        // The first card starts checked, so exactly one entry is selected when the list opens.
        bankMList.add(new PayBankM("工商银行储蓄卡（0001）", true));
        bankMList.add(new PayBankM("工商银行储蓄卡（0002）", false));
        bankMList.add(new PayBankM("工商银行储蓄卡（0003）", false));
        return bankMList;
    }

    /**
     * Both address views share one branch that opens the address manager.
     */
    @OnClick({R.id.iv_chose_adress,  R.id.btn_submit, R.id.ll_addressClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_chose_adress:
            case R.id.ll_addressClick:
                //选择地址
                Intent intent = new Intent(this, AddressMangerActivity.class);
                intent.putExtra("comefromTiJiaoDingDan", true);
                // The chosen address comes back in onActivityResult under this same request code.
                startActivityForResult(intent, Param.selectConsigneename);
                break;
            case R.id.btn_submit:
                // Only the consignee name is checked; the phone, coordinates and detail are sent
                // as they are.
                if (CommonUtil.isEmpty(consigneename)) {
                    showToast("请选择收货地址");
                } else {
                    //提交订单
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("userloginid", PreferencesUtils.getString(this, "loginId"));
                    map.put("shopid", shopid);
                    map.put("goodsids", goodId);
                    map.put("lng", lng);
                    map.put("lat", lat);
                    map.put("addressdetail", addressdetail);
                    map.put("consigneename", consigneename);
                    map.put("consigneephone", consigneephone);
                    // The region code comes from the global Constans value, not from the chosen
                    // address.
                    map.put("regioncode", Constans.distcode);
                    // The item is rewritten before it is serialized: ID gets the goods id, id is
                    // cleared and quantity is fixed at 1. Gson leaves null fields out by default,
                    // so goodsspec becomes a one-element JSON array whose object has ID set and no
                    // id.
                    data.setID(goodId);
                    data.setId(null);
                    data.setPurchaseQuantity(1);

                    List<ShopGoodsData.ResultObjBean.ListBean> mList = new ArrayList<>();
                    mList.add(data);
                    map.put("goodsspec", new Gson().toJson(mList));
                    map.put("address", address);
                    submitOutfoodShopOrder(map);
                }
                break;
        }
    }

    /**
     * Posts the current Constans location and shows the server message when resultCode is not
     * "000". It reassigns retrofitService and mCompositeSubscription, so subscriptions added
     * earlier stay in the old composite and later calls go into the new one.
     */
    private void uploadGps() {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<>();
        map.put("longitude", Constans.lng);
        map.put("latitude", Constans.lat);
        map.put("nowdistrict", Constans.district);
        map.put("citycode", Constans.distcode);
        mCompositeSubscription.add(retrofitService.uploadGps(CommonUtil.getHeardsMap(App.context), map)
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
                            String str = responseBody.string();
                            JSONObject jsonObject = new JSONObject(str);
                            if (!"000".equals(jsonObject.getString("resultCode"))) {
                                //不为000，提示服务器的message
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

    /**
     * Sends the order map as a NoHttp POST, with the login id and ticket from preferences as
     * headers. doWork is left empty; the reply is handled in onFinally, which receives the parsed
     * resultCode and message.
     */
    private void submitOutfoodShopOrder(Map<String, Object> map) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/businessOrder/submitDoorrepairShopOrder", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal).add(map);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void doWork(Object requestObject, String jsonArray) {

            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
                // "000" stores orderid and opens the payment popup at the bottom; any other code
                // only shows the server message.
                if ("000".equals(resultCode)) {
                    try {
                        // A missing resultObj or orderid throws JSONException, which is caught
                        // below, so no popup opens and orderid keeps its old value.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("resultObj");
                        orderid = jsonObject1.getString("orderid");
                        View view = addView();
                        popChongZhi = addGravityPop(view, Gravity.BOTTOM, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    /**
     * Builds the payment chooser and picks the default method by comparing the displayed total
     * with myBalance. With a total of "¥30.00" and a balance of "25.00", 30 > 25 disables the
     * balance row, sets payFlag 1 and marks the mailPayWx row. With a balance of "30.00" the
     * amounts are equal, so the balance row stays enabled and payFlag is 0.
     */
    public View addView() {
        View inflate = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
        //余额
        TextView tvYuE = inflate.findViewById(R.id.tv_yuE);
        LinearLayout ll_lingqian = inflate.findViewById(R.id.ll_lingqian);
        LinearLayout ll_weixin = inflate.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = inflate.findViewById(R.id.ll_zhifubao);
        LinearLayout ll_bankCard = inflate.findViewById(R.id.ll_bank_card);
        double sum = Double.parseDouble(tvTotal.getText().toString().substring(1));
        double yue = Double.parseDouble(myBalance);
        iv_zhifubao = inflate.findViewById(R.id.iv_zhifubao);
        iv_weixin = inflate.findViewById(R.id.iv_weixin);
        // The three marks are kept in fields so that setVisible and the row clicks can switch them
        // later.
        iv_lingqian = inflate.findViewById(R.id.iv_lingqian);
        if (sum > yue) {
            tvYuE.setText("余额不足");
            // A disabled row no longer delivers taps to the listener, so the balance cannot be
            // chosen while the total exceeds it.
            ll_lingqian.setEnabled(false);
            payFlag = 1;
            iv_weixin.setVisibility(View.VISIBLE);
        } else {
            tvYuE.setText(myBalance + "元");
            ll_lingqian.setEnabled(true);
            payFlag = 0;
            iv_lingqian.setVisibility(View.VISIBLE);
        }

        ImageView iv_pop_dismiss = inflate.findViewById(R.id.iv_pop_dismiss);
        // The balance row is shown in both cases; only its enabled state differs.
        ll_lingqian.setVisibility(View.VISIBLE);
        Button btnPay = inflate.findViewById(R.id.btn_pay);
        iv_pop_dismiss.setOnClickListener(listener);
        ll_lingqian.setOnClickListener(listener);
        ll_weixin.setOnClickListener(listener);
        ll_zhifubao.setOnClickListener(listener);
        ll_bankCard.setOnClickListener(listener);
        btnPay.setOnClickListener(listener);
        return inflate;
    }
    /**
     * Shared by every clickable view of the payment popup; each method row hides all marks, shows
     * its own mark and sets payFlag.
     */
    View.OnClickListener listener = view -> {
        switch (view.getId()) {
            // Bank card sets payFlag 3, closes the payment popup and opens the card list, so the
            // btn_pay of this popup can no longer be reached afterwards.
            case R.id.ll_bank_card:
                setVisible();
                payFlag = 3;
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                addBankPop();

                break;
            case R.id.ll_lingqian:
                //零钱
                setVisible();
                iv_lingqian.setVisibility(View.VISIBLE);
                payFlag = 0;
                break;
            case R.id.ll_weixin:
                //微信
                setVisible();
                iv_weixin.setVisibility(View.VISIBLE);
                payFlag = 1;
                break;
            case R.id.ll_zhifubao:
                //支付宝
                setVisible();
                iv_zhifubao.setVisibility(View.VISIBLE);
                payFlag = 2;
                break;
            // Closing the chooser leads to MainActivity, but only while the chooser is showing;
            // orderid has already been issued by that point.
            case R.id.iv_pop_dismiss:
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                    goToActivity(MainActivity.class);
                }
                break;
            case R.id.btn_pay:
                Map<String, String> map = new HashMap<>();
                map.put("orderid", orderid);
                // The balance is checked again against the total with the ¥ stripped. A balance of
                // "20.00" with a total of "¥25.00" gives 20 < 25 and only a toast; a balance of
                // "25.00" passes and opens the password popup.
                if (payFlag == 0) {
                    //零钱支付
                    String chuanSum = tvTotal.getText().toString().substring(1).trim();
                    double dou = Double.parseDouble(myBalance);
                    double chuanDou = Double.parseDouble(chuanSum);
                    if (dou < chuanDou) {
                        showToast("余额不足");
                    } else {
                        //零钱支付
                        setPay();
                    }

                } else if (payFlag == 1) {
                    //微信
                    mailPayWx(map);
                } else if (payFlag == 2) {
                    //支付宝
                    mailPayAli(map);
                }
                // The chooser closes after every branch, including the toast for too little
                // balance and payFlag 3.
                popChongZhi.dismiss();
                break;

        }

    };

    /**
     * Opens the password popup. Its close icon finishes every activity tracked by
     * ActivityContainer and then opens MainActivity.
     */
    public void setPay() {
        menuWindow = new SelectPopupWindow(this, this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                ActivityContainer.getInstance().finishAllActivity();
                goToActivity(MainActivity.class);
            }
        });
        //Popwindow弹窗显示的地方
        Rect outRect = new Rect();
        //activity中的布局 使用getWindow().getDecorView() android.R.id.content
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        //屏幕高度
        int screenHeight = getWindow().getDecorView().getHeight();
        // The bottom offset is the decor height minus the bottom of the visible frame, e.g. 1920 -
        // 1794 = 126, which lifts the popup above whatever covers the lower edge of the screen.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, screenHeight - outRect.bottom);
    }

    /**
     * Leaves for SetPayPwdActivity, closing both the password popup and this activity.
     */
    @Override
    public void onForgetPasswordClickListener() {
        //忘记支付密码
        Intent intent = new Intent(this, SetPayPwdActivity.class);
        startActivity(intent);
        menuWindow.dismiss();
        finish();
    }

    /**
     * A false flag is ignored; when it is true, the password is MD5-encoded by Md5Util and sent
     * together with orderid.
     */
    @Override
    public void onPopWindowClickListener(String PassWord, boolean flag) {
        Map<String, String> map = new HashMap<>();
        if (flag) {
            map.put("orderid", orderid);
            map.put("paypassword", Md5Util.md5Encode(PassWord));
            goBalancePay(map);
        }

    }

    /**
     * Pays the order from the balance. "000" closes the password popup and returns to
     * MainActivity, and "457" closes it and shows a dialog that leads to SetPayPwdActivity. Any
     * other code calls setPswViewData on the popup, which is still open, and shows the server
     * message.
     */
    private void goBalancePay(Map<String, String> map) {
        mCompositeSubscription.add(retrofitService.goBalancePay(CommonUtil.getHeardsMap(baseContent), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors show a message. The password window stays open.
                        e.printStackTrace();
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = responseBody.string();
                            JSONObject jsonObject = new JSONObject(str);
                            // get(...).toString() compares the code as text, so a resultCode sent
                            // as a number or as a string both match.
                            if ("000".equals(jsonObject.get("resultCode").toString())) {
                                menuWindow.dismiss();
                                showToast("支付成功");
                                goToActivity(MainActivity.class);
                                finish();
                            } else if ("457".equals(jsonObject.get("resultCode").toString())) {
                                //去设置支付密码
                                menuWindow.dismiss();
                                NormalDialog dialog = new NormalDialog(SubmitOrder_WeiXiuActivity.this);
                                BounceTopEnter mBasIn = new BounceTopEnter();
                                // The dialog cannot be cancelled with back or with outside taps,
                                // so its single button is the only way out.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.isTitleShow(true)
                                        .btnNum(1)
                                        .btnText("确定")
                                        .content(jsonObject.get("message").toString() + "去设置？")
                                        .contentGravity(Gravity.CENTER)
                                        .showAnim(mBasIn)
                                        .show();
                                dialog.setOnBtnClickL(() -> {
                                            dialog.dismiss();
                                            Intent intent = new Intent(SubmitOrder_WeiXiuActivity.this, SetPayPwdActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                );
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
     * Requests payment parameters for orderid and hands them to JPay.toWxPay. Success, error and
     * cancel each finish this activity; only success opens MainActivity first.
     */
    private void mailPayWx(Map<String, String> map) {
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
                            String strResponse = responseBody.string();
                            // A separate JSON object is built because the server's lowercase field
                            // names are renamed to the camelCase keys that are passed to toWxPay.
                            JSONObject cashJson = new JSONObject();
                            JSONObject jsonObject = new JSONObject(strResponse);
                            // An empty resultObj means the server declined; its message is shown
                            // and the activity finishes. If resultObj is missing entirely, get
                            // throws JSONException, which is only printed.
                            if (!"".equals(jsonObject.get("resultObj").toString())) {
                                chongZhiWxM = new Gson().fromJson(strResponse, ChongZhiWxM.class);
                                cashJson.put("appId", chongZhiWxM.getResultObj().getAppid());
                                cashJson.put("nonceStr", chongZhiWxM.getResultObj().getNoncestr());
                                cashJson.put("partnerId", chongZhiWxM.getResultObj().getPartnerid());
                                cashJson.put("prepayId", chongZhiWxM.getResultObj().getPrepayid());
                                cashJson.put("timeStamp", chongZhiWxM.getResultObj().getTimestamp());
                                cashJson.put("sign", chongZhiWxM.getResultObj().getSign());
                                JPay.getIntance(SubmitOrder_WeiXiuActivity.this).toWxPay(cashJson.toString(), new JPay.JPayListener() {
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
                                        showToast("用户取支付");
                                        finish();
                                    }

                                    @Override
                                    public void onUUPay(String result, String out_trade_no, String data) {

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

    /**
     * Requests the order string for orderid and hands it to JPay.toAliPay. Success only finishes
     * the activity; an error also opens MainActivity.
     */
    private void mailPayAli(Map<String, String> map) {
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
                            String strResponse = responseBody.string();
                            JSONObject jsonObject = new JSONObject(strResponse);
                            if (!"".equals(jsonObject.get("resultObj").toString())) {
                                // getString returns the text of resultObj whether the server sent
                                // it as a nested object or as a string, and that text is parsed
                                // again to read orderString.
                                JSONObject mJsonObject = new JSONObject(jsonObject.getString("resultObj"));
                                JPay.getIntance(SubmitOrder_WeiXiuActivity.this).toAliPay(mJsonObject.getString("orderString"), new JPay.JPayListener() {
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
                                    public void onUUPay(String result, String out_trade_no, String data) {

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

    /**
     * super.onBackPressed runs first. The jump to MainActivity needs both popups to have been
     * created and one of them to be showing; if either is still null, the activity is finished
     * directly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (popChongZhi != null && menuWindow != null) {
            if (popChongZhi.isShowing() || menuWindow.isShowing()) {
                goToActivity(MainActivity.class);
            }
        } else {
            finish();
        }
    }


}
