/*
 * Runs the checkout screen for one shop's order: it loads the goods and their fees, lets the user
 * pick a consignee address and a delivery time, submits the order, then takes payment. onCreate
 * starts the balance and order-info requests. Picking an address in onActivityResult fetches the
 * delivery fee and the allowed time window, and the submit button posts everything gathered in the
 * fields. A successful submit stores orderid and opens a payment popup whose listener records the
 * chosen method in payFlag; btn_pay then routes to password balance payment, to JPay's toWxPay or
 * toAliPay, or to the bank-card popup. Fields such as totalMoney, goodsids, goodsspec, lng/lat and
 * sendTime carry state between asynchronous callbacks, so later steps rely on earlier responses
 * having arrived.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

import fentavan.netease.nim.uikit.common.util.sys.TimeUtil;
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
 * 外卖提交订单
 */
public class SubmitOrder_HaveRiderActivity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {


    @BindView(R.id.tv_shopName)
    TextView tvShopName;

    @BindView(R.id.rl_shoppingCart)
    RelativeLayout rlShoppingCart;
    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    @BindView(R.id.tv_packageFee)
    TextView tvPackageFee;
    @BindView(R.id.tv_sendFee)
    TextView tvSendFee;

    /**
     * Shows the order total, including the delivery fee once it is known; addView and the btn_pay
     * handler parse this text back with Double.parseDouble, so it must hold a plain decimal such
     * as "30.5".
     */
    @BindView(R.id.tv_totalFee)
    TextView tvTotalFee;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Mirrors tvTotalFee with the "共计 ¥" prefix; every place that updates the total sets both
     * views together.
     */
    @BindView(R.id.tv_shoppingCardToTalFee)
    TextView tvShoppingCardToTalFee;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;

    @BindView(R.id.iv_chose_adress)
    ImageView ivChoseAdress;
    /**
     * Prompt shown before any address is chosen; onActivityResult hides it and shows
     * llAddressAndType instead.
     */
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_addressClick)
    LinearLayout llAddressClick;
    @BindView(R.id.ll_addressAndType)
    LinearLayout llAddressAndType;
    @BindView(R.id.ll_ShouHuoAdress)
    LinearLayout llShouHuoAdress;
    @BindView(R.id.view_divider)
    View viewDivider;
    /**
     * Holds the chosen delivery time text; tapping it opens the picker only after getAbouttime has
     * filled sendTime.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;


    /**
     * Balance string from getMyBalance; until that response arrives it stays "0.00", so a payment
     * popup built earlier compares the total against zero.
     */
    String myBalance = "0.00";
    private SubmitOrder_goods_Adapter adapter;
    /**
     * Taken from the launching intent and sent with every shop-scoped request.
     */
    String shopid;
    /**
     * Selects one of four endpoint families in getOrderInfo and submitOutfoodShopOrder; equals is
     * called on it directly, so the launching intent must supply this extra.
     */
    String userindustry;
    /**
     * The four consignee fields are filled only in onActivityResult; an empty consigneename makes
     * the submit button stop with a toast.
     */
    String addressdetail = "";
    String consigneename = "";
    String consigneephone = "";
    String address = "";
    /**
     * Stays null until getAbouttime succeeds, which happens only after an address is picked; the
     * time view checks it before opening the picker.
     */
    String sendTime;

    /**
     * Comma-joined goods ids sent with the order, either copied from the intent's "goodsid" extra
     * or built from the server's goods list.
     */
    String goodsids = "";
    AddressList.ResultObjBean addressBean;
    /**
     * Start as empty strings, are replaced by Constans coordinates in onCreate when those are set,
     * and later by the chosen address's coordinates.
     */
    String lng = "";
    String lat = "";

    /**
     * One request field reused by every NoHttp call here; each method overwrites it before
     * queueing, so it only ever refers to the latest request.
     */
    private Request<String> mRequest;

    /**
     * Bank-card popup, created by addBankPop when the bank-card row is tapped in the payment
     * popup.
     */
    private PopupWindow popBank;
    /**
     * Payment-method popup, created after a successful submit; listener and onBackPressed read it.
     */
    private PopupWindow popChongZhi;
    ChongZhiWxM chongZhiWxM;

    /**
     * Check-mark icons assigned in addView; setVisible and the payment listener dereference them,
     * so they are usable only after the payment popup has been built.
     */
    ImageView iv_weixin;
    ImageView iv_lingqian;
    ImageView iv_zhifubao;
    /**
     * Order id returned by the submit request and sent with every payment request.
     */
    String orderid;
    /**
     * Selected payment method: 0 is ll_lingqian balance, 1 is ll_weixin, 2 is ll_zhifubao and 3 is
     * the bank card; btn_pay branches on it.
     */
    int payFlag;
    /**
     * Password-entry window created by setPay; goBalancePay's callbacks dismiss or reset it.
     */
    private SelectPopupWindow menuWindow;
    /**
     * Handles the two buttons of the bank-card popup built in setBankView.
     */
    View.OnClickListener banklistener = new View.OnClickListener() {

        public void onClick(View v) {
            int i = v.getId();
            // The pay button only closes the popup and shows the success toast; no request is sent
            // from here.
            if (i == R.id.btn_pay) {
                if (popBank.isShowing()) {
                    popBank.dismiss();
                }
                showToast("支付成功");
            } else if (i == R.id.iv_pop_dismiss) {
                // Dismissing finishes the activity only when the popup was actually showing.
                if (popBank.isShowing()) {
                    popBank.dismiss();
                    finish();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_takeaway);
        // Binding must come before any method touches the @BindView fields, including initView
        // below.
        ButterKnife.bind(this);

        changeTitle("提交订单", true);

        Intent intent = getIntent();
        // Both extras are read once here; the goods-list extras are read later, when the
        // order-info response is handled.
        shopid = intent.getStringExtra("shopid");
        userindustry = intent.getStringExtra("userindustry");

        // The shared coordinates are copied only when Constans.lat is non-empty; otherwise lng and
        // lat stay "" and are sent empty.
        if (!CommonUtil.isEmpty(Constans.lat)) {
            lat = Constans.lat;
            lng = Constans.lng;
        }
        // Balance and order info are requested without waiting on each other; each response fills
        // its own fields.
        getMyBalance();

        getOrderInfo();
        // The adapter is created right after the order-info request is queued; that request's
        // success handler calls adapter.updateData, so the adapter must exist by the time the
        // response is handled.
        initView();


    }

    @Override
    public void initView() {
        // The adapter is given the same mDataList instance that the response handlers fill.
        adapter = new SubmitOrder_goods_Adapter(this, mDataList, false);
        rlGoods.setLayoutManager(new LinearLayoutManager(this));
        rlGoods.setAdapter(adapter);
    }

    /**
     * Fetches the account balance through Retrofit; the wait dialog closes on completion or on
     * error, and onNext only stores the value.
     */
    private void getMyBalance() {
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
                    public void onNext(MyBalanceM responseBody) {
                        // Kept as a string; addView and the btn_pay handler parse it as a double
                        // when comparing it with the total.
                        myBalance = responseBody.getResultObj().getBalance();
                    }
                }));
    }

    /**
     * Posts shop id and coordinates to the industry-specific order-page endpoint, then fills the
     * goods list, packing fee and totals from either the intent or the response.
     */
    private void getOrderInfo() {
        Map<String, Object> bodymap = new HashMap<>();
        bodymap.put("shopid", shopid);
        bodymap.put("longitude", lng);
        bodymap.put("latitude", lat);

        String url = BaseUrl.BASEURL;
        // The checks are independent ifs, so at most one suffix is added; a userindustry matching
        // none of the four constants leaves the bare base URL.
        if (userindustry.equals(Constans.userindustry_waimai)) {
            url = url + "business/businessOrder/toPageBySendTypeOutfood";
        }
        if (userindustry.equals(Constans.userindustry_guoshu)) {
            url = url + "business/businessOrder/toPageBySendTypeFruit";
        }
        if (userindustry.equals(Constans.userindustry_fuzhuang)) {
            url = url + "business/businessOrder/toPageBySendTypeClothes";
        }
        if (userindustry.equals(Constans.userindustry_xianhua)) {
            url = url + "business/businessOrder/toPageBySendTypeFlower";
        }
        mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        // The login id, ticket and terminal headers come from preferences and Api, the same set
        // every NoHttp call in this class sends.
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(bodymap);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jResult, String resultCode, String message) {
                super.onFinally(jResult, resultCode, message);
                // Only resultCode "000" fills the screen; any other code shows the server message
                // and leaves the list empty.
                if (resultCode.equals("000")) {
                    try {
                        // When launched from the shopping cart, the goods come from the
                        // "goodsList" extra and the id string from "goodsid"; the server's goods
                        // list is not read on this path.
                        if (getIntent().getBooleanExtra("come_from_shoppingCart", false)) {
                            List tempList = (List) getIntent().getSerializableExtra("goodsList");
                            goodsids = getIntent().getStringExtra("goodsid");


                            for (int i = 0; i < tempList.size(); i++) {
                                // Each element is serialized and parsed again with Gson to turn
                                // whatever type it was passed as into ShoppingCartM.Goods.
                                ShoppingCartM.Goods goods = new Gson().fromJson(new Gson().toJson(tempList.get(i))
                                        , ShoppingCartM.Goods.class);
                                mDataList.add(goods);
                            }
                        } else {
                            // Otherwise the goods list is taken from the response's resultObj, and
                            // mDataList is cleared before it is refilled.
                            OrderSubmitInfoM responseBody = new Gson().fromJson(jResult.toString(), OrderSubmitInfoM.class);
                            List data = responseBody.getResultObj().getResultGoodsList();
                            mDataList.clear();
                            for (int i = 0; i < data.size(); i++) {
                                ShoppingCartM.Goods goods = new Gson().fromJson(new Gson().toJson(data.get(i))
                                        , ShoppingCartM.Goods.class);
                                mDataList.add(goods);
                                // Ids are joined with commas, the first without a leading comma:
                                // ids 5 and 7 give "5,7".
                                if (goods.getId() != null) {
                                    if (i == 0) {
                                        goodsids = goodsids + goods.getId();
                                    } else {
                                        goodsids = goodsids + "," + goods.getId();
                                    }
                                }
                            }
                        }

                        // The shop name is hidden on this path; only getShopingCart sets it.
                        tvShopName.setVisibility(View.GONE);
                        adapter.updateData(mDataList);
                        // Accumulates fees item by item. Example: price "12.50", quantity 2 and
                        // packing fee "1.00" give goodsPackingFee 2.0, packingFee 2.0 and
                        // totalMoney round((0 + 25 + 2) * 100) / 100 = 27.0.
                        for (int i = 0; i < mDataList.size(); i++) {
                            int goodscount = mDataList.get(i).getPurchaseQuantity();
                            float goodsPrice = Float.parseFloat(mDataList.get(i).getPresentprice());
                            float goodsPackingFee = Float.parseFloat(mDataList.get(i).getPackingfee()) * goodscount;
                            // Multiplying by 100, rounding and dividing by 100f keeps two decimals
                            // after each addition, so float drift does not build up across items.
                            packingFee = Math.round((packingFee + goodsPackingFee) * 100) / 100f;

                            totalMoney = Math.round((totalMoney + (goodsPrice * goodscount + goodsPackingFee)) * 100) / 100f;
                            // Each goods item is converted to JSON, passed through
                            // CommonUtil.transToLowerObject, and parsed as GoodsForID; that list
                            // becomes goodsspec.
                            JSONObject jsonObj = CommonUtil.transToLowerObject(new JSONObject(new Gson().toJson(mDataList.get(i))));
                            ShoppingCartM.GoodsForID goods2ID = new Gson().fromJson(jsonObj.toString(), ShoppingCartM.GoodsForID.class);
                            mDataListForID.add(goods2ID);
                        }

                        // goodsspec is the JSON of mDataListForID and is sent unchanged as the
                        // "goodsspec" field of the submit request.
                        goodsspec = new Gson().toJson(mDataListForID);
                        tvPackageFee.setText("" + packingFee);
                        tvTotalFee.setText("" + totalMoney);
                        tvShoppingCardToTalFee.setText("共计 ¥" + totalMoney);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    showToast(message);
                }
            }

            @Override
            public void doWork(Object responseObject, String json) {

            }
        }, true);
    }

    /**
     * Loads the shop's cart through Retrofit and fills the same list, fees and totals as
     * getOrderInfo, and also sets the shop name from the first shop in the result.
     */
    private void getShopingCart() {
        waitDialog.show();
        // Creates a fresh Retrofit service and subscription container and assigns them to the
        // shared fields, so later Retrofit calls use these instances.
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopid);
        // The latitude key is capitalized as written here, while getOrderInfo sends "latitude".
        map.put("Latitude", Constans.lat);
        map.put("longitude", Constans.lng);

        mCompositeSubscription.add(retrofitService.getShopingCart(CommonUtil.getHeardsMap(App.context), map)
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
                            JSONObject object = new JSONObject(result);
                            // Proceeds only when resultCode is "000" and resultObj is non-empty;
                            // otherwise the server message is shown.
                            if ("000".equals(object.getString("resultCode")) && !"".equals(object.getString("resultObj"))) {
                                ShoppingCartM m = new Gson().fromJson(result, ShoppingCartM.class);
                                // Only the first shop in resultObj is used, and nothing is shown
                                // when the list is empty.
                                if (m.getResultObj().size() > 0) {
                                    ShoppingCartM.ResultObjBean shopInfo = m.getResultObj().get(0);
                                    List data;
                                    if (getIntent().getBooleanExtra("come_from_shoppingCart", false)) {
                                        List tempList = (List) getIntent().getSerializableExtra("goodsList");
                                        goodsids = getIntent().getStringExtra("goodsid");

                                        for (int i = 0; i < tempList.size(); i++) {
                                            ShoppingCartM.Goods goods = new Gson().fromJson(new Gson().toJson(tempList.get(i))
                                                    , ShoppingCartM.Goods.class);
                                            mDataList.add(goods);
                                        }

                                    } else {
                                        data = m.getResultObj().get(0).getGoods();
                                        mDataList.clear();
                                        for (int i = 0; i < data.size(); i++) {
                                            // Here each goods element is cast to String and parsed
                                            // as JSON, while the cart path round-trips elements
                                            // through Gson.
                                            ShoppingCartM.Goods goods = new Gson().fromJson((String) data.get(i)
                                                    , ShoppingCartM.Goods.class);
                                            mDataList.add(goods);
                                            if (goods.getId() != null) {
                                                if (i == 0) {
                                                    goodsids = goodsids + goods.getId();
                                                } else {
                                                    goodsids = goodsids + "," + goods.getId();
                                                }
                                            }
                                        }
                                    }
                                    // Shop name comes from the first shop entry, whichever path
                                    // filled mDataList.
                                    tvShopName.setText(shopInfo.getShopName());
                                    adapter.updateData(mDataList);
                                    for (int i = 0; i < mDataList.size(); i++) {
                                        int goodscount = mDataList.get(i).getPurchaseQuantity();
                                        float goodsPrice = Float.parseFloat(mDataList.get(i).getPresentprice());
                                        float goodsPackingFee = Float.parseFloat(mDataList.get(i).getPackingfee()) * goodscount;
                                        packingFee = Math.round((packingFee + goodsPackingFee) * 100) / 100f;

                                        totalMoney = Math.round((totalMoney + (goodsPrice * goodscount + goodsPackingFee)) * 100) / 100f;
                                        JSONObject jsonObj = CommonUtil.transToLowerObject(new JSONObject(new Gson().toJson(mDataList.get(i))));
                                        ShoppingCartM.GoodsForID goods2ID = new Gson().fromJson(jsonObj.toString(), ShoppingCartM.GoodsForID.class);
                                        mDataListForID.add(goods2ID);
                                    }

                                    goodsspec = new Gson().toJson(mDataListForID);
                                    tvPackageFee.setText("" + packingFee);
                                    tvTotalFee.setText("" + totalMoney);
                                    tvShoppingCardToTalFee.setText("共计 ¥" + totalMoney);
                                }
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Parse and body-read errors are only printed; the wait dialog has
                            // already been dismissed at the start of onNext.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result carries no data and is ignored before the result code is
        // checked.
        if (data == null) return;
        switch (resultCode) {
            case RESULT_OK:
                // Only the address picker launched with Param.selectConsigneename is handled.
                if (requestCode == Param.selectConsigneename) {
                    addressBean = data.getParcelableExtra("selectData");
                    lng = addressBean.getLongitude();
                    lat = addressBean.getLatitude();

                    // Delivery fee and time window are requested together for the new coordinates;
                    // both calls overwrite mRequest, and their responses update separate views.
                    getShopOrderShippingfee(lng, lat);
                    getAbouttime(lng, lat);

                    addressdetail = addressBean.getAddressdetails();
                    consigneename = addressBean.getName();
                    consigneephone = addressBean.getPhoneNumber();
                    address = addressBean.getAddress();
                    llAddress.setVisibility(View.GONE);
                    llAddressAndType.setVisibility(View.VISIBLE);

                    // Sex "0" appends "先生" to the name; any other value, including null, appends
                    // "女士".
                    if ("0".equals(addressBean.getSex())) {
                        tvName.setText(consigneename + "先生");
                    } else {
                        tvName.setText(consigneename + "女士");
                    }

                    tvPhone.setText(addressBean.getPhoneNumber());
                    tvAddressDetail.setText(addressdetail);
                }
                break;
            default:
                break;
        }
    }

    //根据店铺ID及坐标获取配送费
    private void getShopOrderShippingfee(String lng, String lat) {
        // Posts the shop id and the chosen coordinates and turns the returned sendprice into the
        // delivery fee and the displayed total.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/businessOrder/getShopOrderShippingfee", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("shopid", shopid)
                .add("longitude", lng)
                .add("latitude", lat);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(
                baseContent, false, String.class) {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jResult, String resultCode, String message) {
                super.onFinally(jResult, resultCode, message);
                if ("000".equals(resultCode)) {
                    try {
                        // resultObj is read as a string and parsed again as its own JSON object
                        // before sendprice is taken from it.
                        JSONObject jsonObject = new JSONObject(jResult.getString("resultObj"));
                        sendprice = Float.parseFloat(jsonObject.getString("sendprice"));
                        tvSendFee.setText("" + sendprice);
                        // Adds the fee to totalMoney for display only; with totalMoney 27.0 and
                        // sendprice 3.5 the views show 30.5, while totalMoney stays 27.0, so
                        // choosing another address does not add fees twice.
                        float total = Math.round((totalMoney + sendprice) * 100) / (float) 100;    //保留两位小数
                        tvTotalFee.setText("" + total);
                        tvShoppingCardToTalFee.setText("共计 ¥" + total);

                        // Refreshes the packing fee with the value already accumulated by the
                        // order-info handler.
                        tvPackageFee.setText("" + packingFee);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    showToast(message);
                }
            }

            @Override
            public void doWork(Object responseObject, String json) {
            }
        }, true);
    }

    /**
     * Fetches the earliest and latest delivery times for the chosen coordinates; the earliest
     * becomes the default sendTime.
     */
    private void getAbouttime(String lng, String lat) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userAuth/getAboutTime", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("shopid", shopid)
                .add("longitude", lng)
                .add("latitude", lat);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(
                baseContent, false, String.class) {
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jResult, String resultCode, String message) {
                super.onFinally(jResult, resultCode, message);
                if ("000".equals(resultCode)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jResult.getString("resultObj"));
                        String minTime = jsonObject.getString("minTime");
                        String maxTime = jsonObject.getString("maxTime");
                        // CommonUtil.dataOne's results are used as millisecond timestamps when the
                        // picker builds Date objects from them.
                        minDateLong = CommonUtil.dataOne(minTime);
                        maxDateLong = CommonUtil.dataOne(maxTime);

                        // The server's minTime string is kept as sent and is what gets submitted
                        // unless the user picks another time.
                        sendTime = minTime;
                        tvTime.setText(sendTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    showToast(message);
                }
            }

            @Override
            public void doWork(Object responseObject, String json) {
            }
        }, true);
    }

    /**
     * Running sums filled by the order-info handlers; packingFee and totalMoney exclude the
     * delivery fee, which sendprice holds separately.
     */
    private float packingFee = 0.0f;
    private float sendprice = 0.0f;
    private float totalMoney = 0.0f;

    private String goodsspec;
    /**
     * The same list object backs the goods adapter; handlers add to or clear it and then call
     * updateData.
     */
    private List<ShoppingCartM.Goods> mDataList = new ArrayList<>();
    /**
     * Parallel list of GoodsForID entries built alongside mDataList and serialized into goodsspec.
     */
    private List<ShoppingCartM.GoodsForID> mDataListForID = new ArrayList<>();


    /**
     * Clears all three method check marks; each payment-row handler calls this and then shows only
     * its own icon.
     */
    public void setVisible() {
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }

    /**
     * Builds the bank-card view and shows it centered through BaseActivity's addGravityPop.
     */
    public void addBankPop() {
        popBank = addGravityPop(setBankView(), Gravity.CENTER, 0);
    }

    /**
     * Inflates the bank-card popup, wires its close and pay buttons to banklistener, and lists the
     * cards from setBankData in a vertical RecyclerView.
     */
    public View setBankView() {
        View popView = getLayoutInflater().inflate(R.layout.pop_bank, null);
        ImageView ivPopDismiss = (ImageView) popView.findViewById(R.id.iv_pop_dismiss);
        RecyclerView rvBank = (RecyclerView) popView.findViewById(R.id.rv_bank);
        Button btnPay = (Button) popView.findViewById(R.id.btn_pay);
        ivPopDismiss.setOnClickListener(banklistener);
        btnPay.setOnClickListener(banklistener);
        LinearLayoutManager lm = new LinearLayoutManager(baseContent);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rvBank.setLayoutManager(lm);
        rvBank.setAdapter(new BankAdapter(R.layout.item_pop_bank, setBankData()));
        return popView;
    }

    /**
     * Backing list for BankAdapter; the adapter's click handler walks this field to clear every
     * check flag.
     */
    List<PayBankM> bankMList = new ArrayList<>();

    /**
     * Appends three fixed card entries, the first pre-checked, to bankMList and returns that same
     * list.
     */
    public List<PayBankM> setBankData() {
        bankMList.add(new PayBankM("工商银行储蓄卡（0001）", true));
        bankMList.add(new PayBankM("工商银行储蓄卡（0002）", false));
        bankMList.add(new PayBankM("工商银行储蓄卡（0003）", false));

        return bankMList;
    }

    /**
     * Renders card rows and keeps exactly one row checked when a row is tapped.
     */
    class BankAdapter extends BaseQuickAdapter<PayBankM, BaseViewHolder> {

        public BankAdapter(@LayoutRes int layoutResId, @Nullable List<PayBankM> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PayBankM item) {
            helper.setText(R.id.tv_name, item.getName());
            // iv_show's visibility follows the item's check flag, so the check mark marks the
            // selected card.
            if (item.isCheck())
                helper.setGone(R.id.iv_show, true);
            else
                helper.setGone(R.id.iv_show, false);

            // Single selection: every card in bankMList is unchecked, the tapped one is checked,
            // and the whole list is redrawn.
            helper.itemView.setOnClickListener(v -> {
                for (int i = 0; i < bankMList.size(); i++) {
                    bankMList.get(i).setCheck(false);
                }
                item.setCheck(true);
                notifyDataSetChanged();
            });
        }
    }

    /**
     * The picker is rebuilt on each tap; the change listener uses this field to reset the showing
     * picker.
     */
    TimePickerView pvTime1;
    /**
     * Millisecond bounds of the delivery window from getAbouttime; both stay 0 until that
     * succeeds.
     */
    long minDateLong = 0;
    long maxDateLong = 0;

    /**
     * One handler for address selection, delivery-time selection and order submission, dispatched
     * on the view id.
     */
    @OnClick({R.id.ll_addressClick, R.id.iv_chose_adress, R.id.tv_time, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_addressClick:
            case R.id.iv_chose_adress:
                // The extra marks the launch as coming from order submission; the picked address
                // returns through onActivityResult with this request code.
                Intent intent = new Intent(this, AddressMangerActivity.class);
                intent.putExtra("comefromTiJiaoDingDan", true);
                startActivityForResult(intent, Param.selectConsigneename);
                break;
            case R.id.btn_submit:
                // An empty consignee name means no address has been picked yet, so the order is
                // not submitted.
                if (CommonUtil.isEmpty(consigneename)) {
                    showToast("请选择收货地址");
                    return;
                }
                submitOutfoodShopOrder();
                break;
            case R.id.tv_time:
                // A null sendTime means the time window is unknown, which only happens before an
                // address is picked, hence the address prompt.
                if (sendTime == null) {
                    showToast("请选择收货地址");
                    return;
                }
                Date date = new Date(minDateLong);
                Date dateMax = new Date(maxDateLong);
                // Enables year, month, day, hour and minute wheels and hides seconds.
                boolean[] type = {true, true, true, true, true, false};
                Calendar cal = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Calendar months are zero-based, so one is subtracted from the helper's month;
                // the picker starts at the earliest delivery time.
                startDate.set(CommonUtil.transferDataToYear(date),
                        CommonUtil.transferDataToMonth(date) - 1,
                        CommonUtil.transferDataToDay(date),
                        CommonUtil.transferDataToHour(date),
                        CommonUtil.transferDataToMinute(date));
                // The wheel range ends ten years after the earliest time; the change listener
                // below enforces the real upper bound dateMax.
                endDate.set(CommonUtil.transferDataToYear(date) + 10,
                        CommonUtil.transferDataToMonth(date) - 1,
                        CommonUtil.transferDataToDay(date),
                        CommonUtil.transferDataToHour(date),
                        CommonUtil.transferDataToMinute(date));
                // Initial selection is the earliest delivery time.
                cal.setTime(date);


                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(SubmitOrder_HaveRiderActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is formatted as "yyyy-MM-dd HH:mm" and replaces
                        // sendTime, which is what gets submitted.
                        sendTime = TimeUtil.getDateTimeString(date, "yyyy-MM-dd HH:mm");
                        tvTime.setText(sendTime);
                    }
                }).setDate(cal)
                        .setRangDate(startDate, endDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setType(type);
                // 选择超出可配送时间范围时回到最早时间
                timePickerBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date newDate) {

                        // A time before the earliest or after the latest allowed time snaps the
                        // picker back to the earliest time, both on the showing view and in the
                        // builder.
                        if ((date.getTime() > newDate.getTime()) || (newDate.getTime() > dateMax.getTime())) {
                            pvTime1.setDate(cal);
                            timePickerBuilder.setDate(cal);
                        }
                    }
                });
                pvTime1 = timePickerBuilder.build();
                pvTime1.show();
                break;
            default:
                break;
        }
    }

    //提交订单
    private void submitOutfoodShopOrder() {
        // Collects the address, coordinates, goods ids, goodsspec and sendTime gathered earlier
        // into the submit request.
        Map<String, Object> map = new HashMap<>();
        map.put("userloginid", PreferencesUtils.getString(SubmitOrder_HaveRiderActivity.this, "loginId"));
        map.put("shopid", shopid);
        map.put("goodsids", goodsids);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("addressdetail", addressdetail);
        map.put("consigneename", consigneename);
        map.put("consigneephone", consigneephone);
        // Region code is taken from the shared Constans.distcode, not from the chosen address.
        map.put("regioncode", Constans.distcode);
        map.put("address", address);
        map.put("goodsspec", goodsspec);
        // Either the server's minTime string or the picker's "yyyy-MM-dd HH:mm" value.
        map.put("abouttime", sendTime);
        String url = BaseUrl.BASEURL;
        // Same four-way endpoint choice as getOrderInfo; an unmatched userindustry posts to the
        // bare base URL.
        if (userindustry.equals(Constans.userindustry_waimai)) {
            url = url + "business/businessOrder/submitOutfoodShopOrder";
        }
        if (userindustry.equals(Constans.userindustry_guoshu)) {
            url = url + "business/businessOrder/submitFruitShopOrder";
        }
        if (userindustry.equals(Constans.userindustry_fuzhuang)) {
            url = url + "business/businessOrder/submitClothesShopOrder";
        }
        if (userindustry.equals(Constans.userindustry_xianhua)) {
            url = url + "business/businessOrder/submitFlowerShopOrder";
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
                showToast("网络不给力，请重试");
            }

            @Override
            public void onFinally(JSONObject jResult, String resultCode, String message) {
                super.onFinally(jResult, resultCode, message);
                if ("000".equals(resultCode)) {
                    try {
                        // The order id from resultObj is kept for the payment requests that
                        // follow.
                        JSONObject obj = jResult.getJSONObject("resultObj");
                        orderid = obj.getString("orderid");
                        // The payment popup is shown only after the server accepts the order.
                        popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(message);
                }
            }


            @Override
            public void doWork(Object responseObject, String json) {

            }
        }, true);
    }


    /**
     * Builds the payment-method popup, shows the balance, and preselects balance or the ll_weixin
     * row depending on whether the balance covers the displayed total.
     */
    public View addView() {
        View popView = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
        TextView tv_yuE = (TextView) popView.findViewById(R.id.tv_yuE);
        tv_yuE.setText(myBalance + "元");
        LinearLayout ll_lingqian = (LinearLayout) popView.findViewById(R.id.ll_lingqian);
        LinearLayout ll_weixin = (LinearLayout) popView.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = (LinearLayout) popView.findViewById(R.id.ll_zhifubao);
        LinearLayout ll_bank_card = (LinearLayout) popView.findViewById(R.id.ll_bank_card);

        // Compares the displayed total with the balance: total "30.5" against balance "20.00"
        // shows "余额不足", disables the balance row and sets payFlag 1; a balance of "40.00" keeps
        // balance payment with payFlag 0.
        String result = tvTotalFee.getText().toString().trim();
        double ddresult = Double.parseDouble(result);
        double balance = Double.parseDouble(myBalance);

        iv_zhifubao = (ImageView) popView.findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) popView.findViewById(R.id.iv_weixin);
        iv_lingqian = (ImageView) popView.findViewById(R.id.iv_lingqian);

        if (ddresult > balance) {
            tv_yuE.setText("余额不足");
            ll_lingqian.setEnabled(false);
            payFlag = 1;
            iv_weixin.setVisibility(View.VISIBLE);
        } else {
            tv_yuE.setText(myBalance + "元");
            ll_lingqian.setEnabled(true);
            payFlag = 0;
            iv_lingqian.setVisibility(View.VISIBLE);
        }

        ImageView iv_pop_dismiss = (ImageView) popView.findViewById(R.id.iv_pop_dismiss);
        // The balance row stays visible even when it is disabled for an insufficient balance.
        ll_lingqian.setVisibility(View.VISIBLE);
        Button btn_pay = (Button) popView.findViewById(R.id.btn_pay);


        iv_pop_dismiss.setOnClickListener(listener);
        ll_lingqian.setOnClickListener(listener);
        ll_weixin.setOnClickListener(listener);
        ll_zhifubao.setOnClickListener(listener);
        ll_bank_card.setOnClickListener(listener);
        btn_pay.setOnClickListener(listener);
        return popView;
    }

    /**
     * Handles every control of the payment popup: rows set payFlag and move the check mark, and
     * btn_pay dispatches by payFlag.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.iv_pop_dismiss:
                    // Closing the popup while it is showing leaves checkout for MainActivity; the
                    // submitted order id is not used further.
                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                        goToActivity(MainActivity.class);
                    }
                    break;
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
                // Choosing a bank card closes the method popup and opens the separate bank-card
                // popup.
                case R.id.ll_bank_card:
                    setVisible();
                    payFlag = 3;
                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                    }
                    addBankPop();
                    break;

                // Sends payment according to payFlag with the stored orderid.
                case R.id.btn_pay:
                    Map<String, String> map = new HashMap<>();
                    map.put("orderid", orderid);
                    if (payFlag == 0) {
                        // Balance payment re-checks the total against the balance and opens the
                        // password window only when it is covered.
                        String result = tvTotalFee.getText().toString().trim();
                        double ddresult = Double.parseDouble(result);
                        double balance = Double.parseDouble(myBalance);

                        if (balance < ddresult) {
                            showToast("余额不足");
                        } else {
                            setPay();
                        }
                    } else if (payFlag == 1) {

                        mailPayWx(map);
                    } else if (payFlag == 2) {
                        mailPayAli(map);
                    }

                    // The method popup is dismissed after every pay tap, including payFlag 3,
                    // which sends no request.
                    popChongZhi.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the password keyboard window at the bottom of the decor view; closing it finishes
     * every activity in ActivityContainer and returns to MainActivity.
     */
    public void setPay() {
        //显示窗口
        menuWindow = new SelectPopupWindow(this, this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                ActivityContainer.getInstance().finishAllActivity();
                goToActivity(MainActivity.class);
            }
        });
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The y offset is the decor view height minus the visible frame's bottom: 1920 minus 1794
        // lifts the window by 126 pixels.
        int statusBarHeight = getWindow().getDecorView().getHeight();
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, statusBarHeight - rect.bottom);
    }


    @Override
    public void onForgetPasswordClickListener() {
        Intent intent = new Intent(this, SetPayPwdActivity.class);
        startActivity(intent);
        menuWindow.dismiss();
        finish();
    }


    @Override
    public void onPopWindowClickListener(String payPassword, boolean isJump) {
        if (isJump) {
            Map<String, String> map = new HashMap<>();
            map.put("orderid", orderid);
            // The password is sent as its MD5 hash from Md5Util, never as plain text.
            map.put("paypassword", Md5Util.md5Encode(payPassword));

            goBalancePay(map);
        }
    }

    /**
     * Posts orderid and hashed password for balance payment, then handles success, code "457" and
     * any other code differently.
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
                        e.printStackTrace();
                        // On a network error the password input is reset so the user can retry.
                        menuWindow.setPswViewData();
                        showToast("网络不给力，请重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject object = new JSONObject(result);
                            // "000" means paid: the window closes and the app returns to
                            // MainActivity.
                            if ("000".equals(object.get("resultCode").toString())) {
                                menuWindow.dismiss();
                                showToast("支付成功");
                                goToActivity(MainActivity.class);
                                finish();
                            } else if ("457".equals(object.get("resultCode").toString())) {
                                menuWindow.dismiss();
                                final NormalDialog dialog = new NormalDialog(SubmitOrder_HaveRiderActivity.this);
                                BounceTopEnter bas_in = new BounceTopEnter();
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.isTitleShow(true)
                                        .btnNum(1)
                                        .btnText("确定")
                                        .content(object.get("message").toString() + "去设置？")
                                        .contentGravity(Gravity.CENTER)
                                        .showAnim(bas_in)
                                ;
                                dialog.show();
                                dialog.setOnBtnClickL(new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dialog.dismiss();
                                        Intent intent = new Intent(SubmitOrder_HaveRiderActivity.this, SetPayPwdActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                // Any other code resets the password input and shows the server
                                // message, keeping the window open for another try.
                                menuWindow.setPswViewData();
                                showToast(object.get("message").toString());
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
     * Requests payment parameters for orderid and hands them to JPay's toWxPay; every payment
     * outcome finishes this activity.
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
                            String result = responseBody.string();
                            JSONObject object = new JSONObject();
                            JSONObject object2 = new JSONObject(result);
                            // An empty resultObj means no parameters were issued; the server
                            // message is shown and the activity finishes.
                            if (!"".equals(object2.get("resultObj").toString())) {
                                chongZhiWxM = new Gson().fromJson(result, ChongZhiWxM.class);

                                // Copies the server fields into the camel-case keys passed to
                                // toWxPay as a JSON string.
                                object.put("appId", chongZhiWxM.getResultObj().getAppid());
                                object.put("nonceStr", chongZhiWxM.getResultObj().getNoncestr());
                                object.put("partnerId", chongZhiWxM.getResultObj().getPartnerid());
                                object.put("prepayId", chongZhiWxM.getResultObj().getPrepayid());
                                object.put("timeStamp", chongZhiWxM.getResultObj().getTimestamp());
                                object.put("sign", chongZhiWxM.getResultObj().getSign());
                                // 微信支付结果回调
                                JPay.getIntance(SubmitOrder_HaveRiderActivity.this).toWxPay(object.toString(), new JPay.JPayListener() {

                                    /**
                                     * 支付插件返回支付结果
                                     */
                                    @Override
                                    public void onPaySuccess() {
                                        // Success returns to MainActivity; error and cancel only
                                        // show a toast and finish.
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
                                    public void onUUPay(String message, String tn, String otherResult) {

                                    }
                                });
                            } else {
                                showToast(object2.getString("message"));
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
     * Requests a signed order string for orderid and hands it to JPay's toAliPay, with the same
     * outcome handling as mailPayWx.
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
                            String result = responseBody.string();
                            JSONObject object = new JSONObject(result);
                            if (!"".equals(object.get("resultObj").toString())) {
                                // resultObj is itself JSON text, parsed again to read
                                // "orderString".
                                JSONObject object1 = new JSONObject(object.getString("resultObj"));
                                JPay.getIntance(SubmitOrder_HaveRiderActivity.this).toAliPay(object1.getString("orderString"), new JPay.JPayListener() {

                                    /**
                                     * 支付插件返回支付结果
                                     */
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
                                    public void onUUPay(String message, String tn, String otherResult) {

                                    }
                                });
                            } else {
                                showToast(object.getString("message"));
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
     * super runs first; afterwards, when both popups exist and either is showing, MainActivity is
     * opened, and when either popup has never been created, finish is called.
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
