/*
 * Builds and pays for one shop's order from the shop's shopping cart. onCreate must call initview
 * before getShopingCart, and getShopingCart before getMyBalance: the first creates waitDialog, and
 * the second creates retrofitService and mCompositeSubscription, which every later Rx request
 * uses. The cart response fills the goods list, the shop marker on the map, the total fee and the
 * goodsspec JSON, and the order form later submits these. A successful submit stores orderid and
 * opens a bottom payment popup. Its listener then routes by payFlag to a balance payment behind a
 * password popup, to WeChat or Alipay through JPay, or to a bank-card popup.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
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
 * Acts as the listener for the password popup opened in setPay: it receives the entered password
 * and the forgot-password tap.
 */
public class SubmitOrder_ShouJiOrDianNaoActivity extends BaseActivity  implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {

    @BindView(R.id.rl_goods)
    RecyclerView rlGoods;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address_map)
    TextView tvAddressMap;
    @BindView(R.id.ll_ShouHuoAdress)
    LinearLayout llShouHuoAdress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_totalFee)
    TextView tvToTalFee;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.ll_addressAndType)
    LinearLayout llAddressAndType;
    @BindView(R.id.rbt_3Tian)
    RadioButton rbt3Tian;
    @BindView(R.id.rbt_5Tian)
    RadioButton rbt5Tian;
    @BindView(R.id.rbt_7Tian)
    RadioButton rbt7Tian;
    @BindView(R.id.rbt_ziqu)
    RadioButton rbtZiqu;
    @BindView(R.id.rbt_seller_song)
    RadioButton rbtSellerSong;
    @BindView(R.id.tv_shoppingCardToTalFee)
    TextView tvShoppingCardToTalFee;
    @BindView(R.id.ll_addressClick)
    LinearLayout llAddressClick;
    @BindView(R.id.iv_chose_adress)
    ImageView ivChoseAdress;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.rl_shoppingCart)
    RelativeLayout rlShoppingCart;

    /**
     * Center popup for the bank-card list, created by addBankPop and closed through banklistener.
     */
    private PopupWindow popBank;
    /**
     * Click handler for every control in the payment popup that addView builds. It is assigned in
     * the constructor, so it already exists when addView runs.
     */
    View.OnClickListener listener;
    View.OnClickListener banklistener;
    AMap aMap;
    Marker marker;
    /**
     * Shows mDataList; onNext refreshes it through updateData once the cart has been parsed.
     */
    private SubmitOrder_goods_Adapter adapter;
    private List<ShoppingCartM.Goods> mDataList = new ArrayList<>();
    private String shopid;
    /**
     * Comma-joined goods ids sent as "goodsids". It comes either from the "goodsid" extra or from
     * concatenating cart item ids, for example ids 11 and 12 give "11,12".
     */
    private String goodsids = "";
    /**
     * Shop coordinates as strings from the cart response, parsed to doubles to place the map
     * marker.
     */
    String shoplatitude, shoplongitude;
    /**
     * Set only by a successful submit, then sent as "orderid" by every payment request.
     */
    private String orderid;
    private PopupWindow popChongZhi;
    ImageView iv_zhifubao, iv_weixin, iv_lingqian;
    private SelectPopupWindow menuWindow;
    ChongZhiWxM chongZhiWxM;
    /**
     * Consignee fields stay empty until onActivityResult copies them from the chosen address, and
     * submitDianNaoOrder sends them as they are.
     */
    String addressdetail = "";
    String consigneename = "";
    String consigneephone = "";
    String address = "";
    String lng = "";
    String lat = "";
    /**
     * Delivery type sent with the order: "2" goes with rbtSellerSong and is the default, "1" goes
     * with rbtZiqu. Only "2" requires a consignee before submitting.
     */
    String type = "2";
    /**
     * Days value sent as "sendtime", set to "3", "5" or "7" by the three radio buttons. It starts
     * at "3".
     */
    String sendtime = "3";
    String userindustry = "";
    AddressList.ResultObjBean addressBean;
    private Request<String> mRequest;
    /**
     * Balance text parsed as a double by addView and by the pay button. It holds "0.00" until
     * getMyBalance returns.
     */
    String myBalance = "0.00";
    /**
     * JSON array of the cart items as GoodsForID objects, built in getShopingCart and posted
     * unchanged as "goodsspec".
     */
    private String goodsspec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitorder_shouji_or_diannao);
        ButterKnife.bind(this);
        // MapView needs its onCreate with the saved state before getMap can return the map used
        // for the shop marker.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        initview();
        // Both extras are read before the requests start: getShopingCart sends shopid, and
        // submitDianNaoOrder uses userindustry to choose the endpoint.
        userindustry = getIntent().getStringExtra("userindustry");
        shopid = getIntent().getStringExtra("shopid");
        getShopingCart();
        getMyBalance();
    }

    /**
     * Handles the delivery toggle, the days choice, submit and address picking. The type and
     * sendtime fields set here are read only when the order is submitted.
     */
    @OnClick({R.id.rbt_seller_song, R.id.rbt_ziqu, R.id.rbt_3Tian, R.id.rbt_5Tian, R.id.rbt_7Tian, R.id.btn_submit, R.id.ll_addressClick, R.id.iv_chose_adress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_seller_song:
                // Seller delivery shows the consignee block and hides the shop map. Pickup below
                // does the reverse and highlights its own button orange.
                llShouHuoAdress.setVisibility(View.VISIBLE);
                llMap.setVisibility(View.GONE);
                rbtSellerSong.setBackgroundColor(getResources().getColor(R.color.orange));
                rbtZiqu.setBackgroundColor(getResources().getColor(R.color.white));
                type = "2";
                break;
            case R.id.rbt_ziqu:
                llMap.setVisibility(View.VISIBLE);
                llShouHuoAdress.setVisibility(View.GONE);
                rbtSellerSong.setBackgroundColor(getResources().getColor(R.color.white));
                rbtZiqu.setBackgroundColor(getResources().getColor(R.color.orange));
                type = "1";
                break;
            case R.id.rbt_3Tian:
                sendtime = "3";
                break;
            case R.id.rbt_5Tian:
                sendtime = "5";
                break;
            case R.id.rbt_7Tian:
                sendtime = "7";
                break;
            case R.id.btn_submit:
                // With seller delivery, an address must have been chosen first, and consigneename
                // is only filled in by onActivityResult. Pickup skips this check.
                if ("2".equals(type)&&CommonUtil.isEmpty(consigneename)) {
                    showToast("请选择收货人");
                    return;
                }
                submitDianNaoOrder();
                break;
            case R.id.ll_addressClick:
            case R.id.iv_chose_adress:
                // The extra marks the request as coming from order submission. The chosen address
                // comes back through onActivityResult under Param.selectConsigneename.
                Intent intent = new Intent(this, AddressMangerActivity.class);
                intent.putExtra("comefromTiJiaoDingDan",true);
                startActivityForResult(intent, Param.selectConsigneename);
                break;
        }
    }

    /**
     * Must run before getShopingCart, because that method calls waitDialog.show at once.
     */
    private void initview() {
        changeTitle("提交订单", true);
        waitDialog = new WaitDialog(this);
        adapter = new SubmitOrder_goods_Adapter(this, mDataList, false);
        rlGoods.setLayoutManager(new LinearLayoutManager(this));
        rlGoods.setAdapter(adapter);
    }

    /**
     * Loads the cart for shopid near Constans.lat and Constans.lng. It creates retrofitService and
     * mCompositeSubscription, so it must run before getMyBalance and any payment request.
     */
    private void getShopingCart() {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> params = new HashMap<>();
        params.put("shopid", shopid);
        params.put("Latitude", Constans.lat);
        params.put("longitude", Constans.lng);
        mCompositeSubscription.add(retrofitService.getShopingCart(CommonUtil.getHeardsMap(App.context), params)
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
                            String responseStr = responseBody.string();
                            JSONObject jsonObject = new JSONObject(responseStr);
                            String resultCode = jsonObject.getString("resultCode");
                            // Goes on only when resultCode is "000" and resultObj is not an empty
                            // string. Any other result shows the server message, and an empty list
                            // inside a "000" response changes nothing on screen.
                            if ("000".equals(resultCode) && !"".equals(jsonObject.getString("resultObj"))) {
                                ShoppingCartM shoppingCartM = new Gson().fromJson(responseStr, ShoppingCartM.class);
                                if (shoppingCartM.getResultObj().size() > 0) {
                                    List<ShoppingCartM.ResultObjBean> resultObjBeans = shoppingCartM.getResultObj();
                                    ShoppingCartM.ResultObjBean resultObjBean = resultObjBeans.get(0);
                                    // When the screen is opened from the shopping cart, the items
                                    // and ids come from the intent extras. Each item is
                                    // round-tripped through Gson to turn the serialized entry into
                                    // a Goods object. Otherwise they come from the first shop's
                                    // goods strings.
                                    if (getIntent().getBooleanExtra("come_from_shoppingCart", false)) {
                                        List addlist = (List) getIntent().getSerializableExtra("goodsList");
                                        goodsids = getIntent().getStringExtra("goodsid");
                                        for (int i = 0; i < addlist.size(); i++) {
                                            Gson gson = new Gson();
                                            ShoppingCartM.Goods goods = gson.fromJson(gson.toJson(addlist.get(i)), ShoppingCartM.Goods.class);
                                            mDataList.add(goods);
                                        }
                                    } else {
                                        // Each goods entry is a JSON string parsed into Goods.
                                        // Only entries with a non-null id contribute to goodsids.
                                        List<String> goods = resultObjBeans.get(0).getGoods();
                                        mDataList.clear();
                                        for (int i = 0; i < goods.size(); i++) {
                                            Gson gson = new Gson();
                                            ShoppingCartM.Goods goods_one = gson.fromJson(goods.get(i), ShoppingCartM.Goods.class);
                                            mDataList.add(goods_one);
                                            if (goods_one.getId() != null) {
                                                if (i == 0) {
                                                    goodsids += goods_one.getId();
                                                } else {
                                                    goodsids += "," + goods_one.getId();
                                                }
                                            }
                                        }
                                    }
                                    tvShopName.setText(resultObjBean.getShopName());
                                    tvAddressMap.setText(resultObjBean.getShopaddressDetail());
                                    shoplongitude = resultObjBean.getShoplongitude();
                                    shoplatitude = resultObjBean.getShoplatitude();
                                    // Both coordinates must be numeric strings, or parseDouble
                                    // throws. The camera zooms to level 16 and then centers on the
                                    // shop.
                                    LatLng latLng = new LatLng(Double.parseDouble(shoplatitude), Double.parseDouble(shoplongitude));
                                    aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                                    // Removes any earlier marker so that only one shop marker is
                                    // on the map.
                                    if (null != marker) {
                                        marker.remove();
                                    }
                                    marker = aMap.addMarker(new MarkerOptions()
                                            .position(latLng)
                                            .title("")
                                            .snippet("DefaultMarker")
                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.fav_fileicon_loc)));
                                    adapter.updateData(mDataList);
                                    // Total is the sum of quantity times price, for example 2 ×
                                    // 19.9 + 1 × 5 gives 44.8. It is a float and goes into
                                    // tvToTalFee as plain text, which addView and the pay button
                                    // later parse back as a double.
                                    float totalFee = 0;
                                    List<ShoppingCartM.GoodsForID> goodsForIDList = new ArrayList<>();
                                    for (int i = 0; i < mDataList.size(); i++) {
                                        totalFee += mDataList.get(i).getPurchaseQuantity() * Float.parseFloat(mDataList.get(i).getPresentprice());
                                        // Each item is turned into JSON, passed through
                                        // CommonUtil.transToLowerObject and parsed as GoodsForID.
                                        // goodsspec therefore holds those key names rather than
                                        // the Goods field names.
                                        JSONObject jsonObject1 = CommonUtil.transToLowerObject(new JSONObject(new Gson().toJson(mDataList.get(i))));
                                        ShoppingCartM.GoodsForID goodsForID = new Gson().fromJson(jsonObject1.toString(), ShoppingCartM.GoodsForID.class);
                                        goodsForIDList.add(goodsForID);
                                    }
                                    goodsspec = new Gson().toJson(goodsForIDList);
                                    tvToTalFee.setText(totalFee + "");
                                    tvShoppingCardToTalFee.setText("共计 ¥" + totalFee);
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

    /**
     * Posts the order form with NoHttp, not Retrofit, adding the login id, ticket and terminal
     * headers. It only opens the payment popup after a "000" response that carries
     * resultObj.orderid.
     */
    private void submitDianNaoOrder() {
        Map<String, Object> mSubmitDianNaoOrder = new HashMap<>();
        mSubmitDianNaoOrder.put("userloginid", PreferencesUtils.getString(this, "loginId"));
        mSubmitDianNaoOrder.put("shopid", shopid);
        mSubmitDianNaoOrder.put("goodsids", goodsids);
        mSubmitDianNaoOrder.put("lng", lng);
        mSubmitDianNaoOrder.put("lat", lat);
        mSubmitDianNaoOrder.put("addressdetail", addressdetail);
        mSubmitDianNaoOrder.put("consigneename", consigneename);
        mSubmitDianNaoOrder.put("consigneephone", consigneephone);
        mSubmitDianNaoOrder.put("regioncode", Constans.distcode);
        mSubmitDianNaoOrder.put("address", address);
        mSubmitDianNaoOrder.put("goodsspec", goodsspec);
        mSubmitDianNaoOrder.put("sendtime", sendtime);
        mSubmitDianNaoOrder.put("type", type);

        // The path depends on userindustry: one for Constans.userindustry_jiadian and one for
        // Constans.userindustry_diannao. Any other value posts to BaseUrl.BASEURL alone.
        String url = BaseUrl.BASEURL;
        if (userindustry.equals(Constans.userindustry_jiadian)) {
            url = url + "business/businessOrder/submitMobilejdShopOrder";
        }  else if(userindustry.equals(Constans.userindustry_diannao)){
            url=url+"business/businessOrder/submitCompofficeShopOrder";
        }
        mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).addHeader("loginTerminal", Api.loginTerminal).add(mSubmitDianNaoOrder);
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
                    try {
                        JSONObject resultObj = jsonObject.getJSONObject("resultObj");
                        orderid = resultObj.getString("orderid");
                        // The popup is built only now, so addView compares the current total with
                        // the balance that getMyBalance has loaded by then.
                        popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(message);
                }
            }

            @Override
            public void doWork(Object o, String response) {

            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns with no data are ignored. Only a RESULT_OK from the address picker fills the
        // consignee fields.
        if (null == data) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == Param.selectConsigneename) {
                    addressBean = data.getParcelableExtra("selectData");
                    lng = addressBean.getLongitude();
                    lat = addressBean.getLatitude();
                    addressdetail = addressBean.getAddressdetails();
                    consigneename = addressBean.getName();
                    consigneephone = addressBean.getPhoneNumber();
                    address = addressBean.getAddress();
                    // Swaps the empty-address prompt for the filled consignee block. The name gets
                    // one honorific suffix when sex is "0" and the other suffix for any other
                    // value.
                    llAddress.setVisibility(View.GONE);
                    llAddressAndType.setVisibility(View.VISIBLE);
                    if ("0".equals(addressBean.getSex())) {
                        tvName.setText(consigneename + "先生");
                    } else {
                        tvName.setText(consigneename + "女士");
                    }
                    tvPhone.setText(addressBean.getPhoneNumber());
                    tvAddressDetail.setText(address + addressdetail);
                }
                break;
        }
    }

    /**
     * Inflates the payment popup and preselects a method by comparing the total with the balance.
     * With total 44.8 and balance "30.00", the balance row is disabled, payFlag becomes 1 and the
     * WeChat check is shown. With balance "50.00", payFlag becomes 0 and the balance check is
     * shown. The iv_* fields point at this popup's views until addView runs again.
     */
    public View addView() {
        View inflate = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
        TextView tvYuE = inflate.findViewById(R.id.tv_yuE);
        LinearLayout ll_lingqian = inflate.findViewById(R.id.ll_lingqian);
        LinearLayout ll_weixin = inflate.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = inflate.findViewById(R.id.ll_zhifubao);
        LinearLayout ll_bank_card = inflate.findViewById(R.id.ll_bank_card);
        double totalFee = Double.parseDouble(tvToTalFee.getText().toString().trim());
        double yuE = Double.parseDouble(myBalance);
        iv_zhifubao = inflate.findViewById(R.id.iv_zhifubao);
        iv_weixin = inflate.findViewById(R.id.iv_weixin);
        iv_lingqian = inflate.findViewById(R.id.iv_lingqian);
        if (totalFee > yuE) {
            tvYuE.setText("余额不足");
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
        ll_lingqian.setVisibility(View.VISIBLE);
        Button btnPay = inflate.findViewById(R.id.btn_pay);

        iv_pop_dismiss.setOnClickListener(listener);
        ll_lingqian.setOnClickListener(listener);
        ll_weixin.setOnClickListener(listener);
        ll_zhifubao.setOnClickListener(listener);
        ll_bank_card.setOnClickListener(listener);
        btnPay.setOnClickListener(listener);
        return inflate;
    }

    /**
     * Hides all three check marks so that the caller can show exactly one.
     */
    public void setVisible() {
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }

    /**
     * Both listeners are created here and read popChongZhi, popBank, orderid and payFlag only when
     * clicked, so they see whatever those fields hold at that moment.
     */
    public SubmitOrder_ShouJiOrDianNaoActivity() {
        listener = v -> {
            switch (v.getId()) {
                case R.id.iv_pop_dismiss:
                    // Closing the payment popup leaves the order unpaid and goes to MainActivity.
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
                // Bank card sets payFlag 3, replaces the payment popup with the bank list popup
                // and skips the check-mark icons.
                case R.id.ll_bank_card:
                    setVisible();
                    payFlag = 3;
                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                    }
                    addBankPop();
                    break;
                // Routes by payFlag. Balance (0) checks the balance again and opens the password
                // popup, 1 starts WeChat, 2 starts Alipay. The payment popup closes in every case.
                case R.id.btn_pay:
                    Map<String, String> map = new HashMap<>();
                    map.put("orderid", orderid);
                    if (payFlag == 0) {
                        String substring = tvToTalFee.getText().toString().trim();
                        if (Double.parseDouble(myBalance) < Double.parseDouble(substring)) {
                            showToast("余额不足");
                        } else {
                            setPay();
                        }
                    } else if (payFlag == 1) {
                        mailPayWx(map);
                    } else if (payFlag == 2) {
                        mailPayAli(map);
                    }
                    popChongZhi.dismiss();
                    break;
            }
        };
        banklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // banklistener only serves the two buttons inside the bank popup.
                    case R.id.iv_pop_dismiss:
                        if (popBank.isShowing()) {
                            popBank.dismiss();
                            finish();
                        }
                        break;
                    case R.id.btn_pay:
                        // This pay button sends no request. It closes the bank popup and shows a
                        // toast.
                        if (popBank.isShowing()) {
                            popBank.dismiss();
                        }
                        showToast("支付成功");
                        break;
                }
            }
        };
    }

    public void addBankPop() {
        popBank = addGravityPop(setBankView(), Gravity.CENTER, 0);
    }

    List<PayBankM> bankMList = new ArrayList<>();

    public View setBankView() {
        View inflate = getLayoutInflater().inflate(R.layout.pop_bank, null);
        ImageView iv_pop_dismiss = inflate.findViewById(R.id.iv_pop_dismiss);
        RecyclerView rv = inflate.findViewById(R.id.rv_bank);
        Button btnPay = inflate.findViewById(R.id.btn_pay);
        iv_pop_dismiss.setOnClickListener(banklistener);
        btnPay.setOnClickListener(banklistener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContent);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置RecyclerView 布局
        rv.setLayoutManager(linearLayoutManager);
        // The adapter keeps the list that setBankData returns, and its click handler resets the
        // same bankMList, so selection stays in one shared list.
        rv.setAdapter(new SubmitOrder_ShouJiOrDianNaoActivity.BankAdapter(R.layout.item_pop_bank, setBankData()));
        return inflate;
    }

    class BankAdapter extends BaseQuickAdapter<PayBankM, BaseViewHolder> {

        public BankAdapter(int layoutResId, @Nullable List<PayBankM> data) {
            super(layoutResId, data);
        }

        /**
         * Shows the iv_show mark only on the checked row. A tap unchecks every entry, checks the
         * tapped one and redraws, so only one card is ever checked.
         */
        @Override
        protected void convert(BaseViewHolder holder, PayBankM payBankM) {
            holder.setText(R.id.tv_name, payBankM.getName());
            if (payBankM.isCheck()) {
                holder.setGone(R.id.iv_show, true);
            } else {
                holder.setGone(R.id.iv_show, false);
            }
            holder.itemView.setOnClickListener(view -> {
                for (int i = 0; i < bankMList.size(); i++) {
                    bankMList.get(i).setCheck(false);
                }
                payBankM.setCheck(true);
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Clears the list before adding, so reopening the popup does not duplicate rows. It always
     * holds three fixed entries with the first checked.
     */
    public List<PayBankM> setBankData() {
        bankMList.clear();
        bankMList.add(new PayBankM("工商银行储蓄卡（0001）", true));
        bankMList.add(new PayBankM("工商银行储蓄卡（0002）", false));
        bankMList.add(new PayBankM("工商银行储蓄卡（0003）", false));
        return bankMList;
    }

    /**
     * Opens the password popup at the bottom. The y offset is the window height minus the bottom
     * of its visible frame, for example 1920 − 1800 = 120, so the popup sits above whatever covers
     * the bottom of the window.
     */
    public void setPay() {
        menuWindow = new SelectPopupWindow(this, SubmitOrder_ShouJiOrDianNaoActivity.this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                // Closing the password popup finishes every activity that ActivityContainer tracks
                // and then opens MainActivity.
                ActivityContainer.getInstance().finishAllActivity();
                goToActivity(MainActivity.class);
            }
        });
        // 显示窗口
        View rootview = getWindow().getDecorView();
        Rect rect = new Rect();
        // 方法获取View的可视区域
        rootview.getWindowVisibleDisplayFrame(rect);
        // 获取当前界面的整个视图的高度
        int height = getWindow().getDecorView().getHeight();
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, height - rect.bottom);
    }

    @Override
    public void onForgetPasswordClickListener() {
        startActivity(new Intent(SubmitOrder_ShouJiOrDianNaoActivity.this, SetPayPwdActivity.class));
        menuWindow.dismiss();
        finish();
    }

    /**
     * Selected payment method: 0 balance, 1 WeChat, 2 Alipay, 3 bank card. addView and the payment
     * popup's clicks set it.
     */
    int payFlag;

    @Override
    public void onPopWindowClickListener(String pswStr, boolean flag) {
        // Only when flag is true is the password hashed with Md5Util.md5Encode and sent with
        // orderid to goBalancePay.
        if (flag) {
            Map<String, String> pMap = new HashMap<>();
            pMap.put("orderid", orderid);
            pMap.put("paypassword", Md5Util.md5Encode(pswStr));
            goBalancePay(pMap);
        }
    }

    /**
     * 获取余额
     */
    private void getMyBalance() {
        // Reuses mCompositeSubscription and retrofitService, so getShopingCart must already have
        // run. It only updates myBalance; the UI does not change here.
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
                        myBalance = myBalanceM.getResultObj().getBalance();
                    }
                }));
    }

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
                        menuWindow.setPswViewData();
                        showToast("支付失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseStr = responseBody.string();
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // "000" closes the password popup and goes to MainActivity. "457"
                            // shows a dialog whose only button opens SetPayPwdActivity. Any other
                            // code clears the password entry through setPswViewData so it can be
                            // retried, and shows the message.
                            if ("000".equals(jsonObject.get("resultCode").toString())) {
                                menuWindow.dismiss();
                                showToast("支付成功");
                                goToActivity(MainActivity.class);
                                finish();
                            } else if ("457".equals(jsonObject.get("resultCode").toString())) {
                                menuWindow.dismiss();
                                final NormalDialog dialog = new NormalDialog(SubmitOrder_ShouJiOrDianNaoActivity.this);
                                BounceTopEnter bas_in = new BounceTopEnter();
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.isTitleShow(true)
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
                                        Intent intent = new Intent(SubmitOrder_ShouJiOrDianNaoActivity.this, SetPayPwdActivity.class);
                                        startActivity(intent);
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
                            String responseStr = responseBody.string();
                            JSONObject jsonObject = new JSONObject();
                            JSONObject wxDate = new JSONObject(responseStr);
                            if (!"".equals(wxDate.get("resultObj").toString())) {
                                chongZhiWxM = new Gson().fromJson(responseStr, ChongZhiWxM.class);
                                // Copies the server fields into the key names that JPay.toWxPay
                                // reads. Success goes to MainActivity, while error and cancel only
                                // show a toast and finish.
                                jsonObject.put("appId", chongZhiWxM.getResultObj().getAppid());
                                jsonObject.put("nonceStr", chongZhiWxM.getResultObj().getNoncestr());
                                jsonObject.put("partnerId", chongZhiWxM.getResultObj().getPartnerid());
                                jsonObject.put("prepayId", chongZhiWxM.getResultObj().getPrepayid());
                                jsonObject.put("timeStamp", chongZhiWxM.getResultObj().getTimestamp());
                                jsonObject.put("sign", chongZhiWxM.getResultObj().getSign());
                                JPay.getIntance(SubmitOrder_ShouJiOrDianNaoActivity.this).toWxPay(jsonObject.toString(), new JPay.JPayListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        goToActivity(MainActivity.class);
                                        finish();
                                    }

                                    @Override
                                    public void onPayError(int i, String s) {
                                        showToast(s);
                                        finish();
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        showToast("用户取消支付");
                                        finish();
                                    }

                                    @Override
                                    public void onUUPay(String s, String s1, String s2) {

                                    }
                                });
                            } else {
                                showToast(wxDate.getString("message"));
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
     * Same flow as mailPayWx, but here resultObj is a JSON string whose orderString is handed
     * straight to JPay.toAliPay.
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
                            String responseStr = responseBody.string();
                            JSONObject jsonObject = new JSONObject(responseStr);
                            if (!"".equals(jsonObject.get("resultObj").toString())) {
                                JSONObject object = new JSONObject(jsonObject.getString("resultObj"));
                                JPay.getIntance(SubmitOrder_ShouJiOrDianNaoActivity.this).toAliPay(object.getString("orderString"), new JPay.JPayListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        goToActivity(MainActivity.class);
                                        finish();
                                    }

                                    @Override
                                    public void onPayError(int i, String s) {
                                        showToast(s);
                                        finish();
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        showToast("用户取消支付");
                                        finish();
                                    }

                                    @Override
                                    public void onUUPay(String s, String s1, String s2) {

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
        // The back press is always passed on first. If either popup has never been created, the
        // screen finishes. Otherwise MainActivity opens when either popup is still showing.
        if (popChongZhi == null || menuWindow == null) {
            finish();
        } else {
            if (popChongZhi.isShowing() || menuWindow.isShowing()) {
                goToActivity(MainActivity.class);
            }
        }
    }
}
