/*
 * Prices and submits a delivery order for one shop's cart. getSubmitShopOrderDetail asks the
 * server for the goods, packing fee, delivery fee and real price at the current lng/lat, and fills
 * the list and totals; on first open that position is the device position from Constans. Choosing
 * an address in AddressMangerActivity comes back through onActivityResult. It stores phone and
 * address, switches lng/lat to the address when it has coordinates, and asks for the prices again.
 * submitShopOrder needs phone and address set and sends the same location and delivery type. On
 * success it opens OrderPayActivity with the order id, price and shop name, then closes this page.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.AddressMangerActivity;
import fentavan.unpdsb.Model.AddressList;
import fentavan.unpdsb.Model.GetSubmitShopOrderDetailData;
import fentavan.unpdsb.Model.SubmitShopOrderData;
import fentavan.unpdsb.Order.OrderPayActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;

import okhttp3.ResponseBody;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交订单 for a shop that delivers by itself (no rider): the goods in this shop's cart with
 * packing fee, delivery fee and total as the server prices them for the delivery address, the
 * address chosen from the address list, then the order is submitted and paid in OrderPayActivity.
 * Extra: shopid.
 */
public class SubmitOrder_NoRiderActivity extends BaseActivity {

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_addresstype)
    TextView tvAddresstype;
    @BindView(R.id.tv_ShouHuoAdress)
    TextView tvShouHuoAdress;
    @BindView(R.id.ll_addressAndType)
    LinearLayout llAddressAndType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_nameAndPhone)
    LinearLayout llNameAndPhone;
    @BindView(R.id.ll_addressClick)
    LinearLayout llAddressClick;
    @BindView(R.id.iv_chose_adress)
    ImageView ivChoseAdress;
    @BindView(R.id.ll_ShouHuoAdress)
    LinearLayout llShouHuoAdress;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_Packingfee)
    TextView tvPackingfee;
    @BindView(R.id.tv_Distributionfee)
    TextView tvDistributionfee;
    @BindView(R.id.tv_Total)
    TextView tvTotal;
    @BindView(R.id.iv_gwc)
    ImageView ivGwc;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.tv_shoppingCardToTalFee)
    TextView tvShoppingCardToTalFee;
    @BindView(R.id.rl_shoppingCart)
    RelativeLayout rlShoppingCart;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Order_PeiSong_Fragment.TYPE_PEISONG: delivered to the customer.
     */
    private static final String DELIVERY_TYPE = "2";

    private String shopid;
    /**
     * Both come from the latest detail response and are passed on to OrderPayActivity.
     */
    private String shopName;
    private String goodsPrice;
    /**
     * Where the order goes: the device position until an address is chosen, then the address.
     */
    private String lng = Constans.lng;
    private String lat = Constans.lat;
    /**
     * Phone and address stay null until an address is chosen. submitShopOrder refuses to send
     * while either is empty.
     */
    private String phone;
    private String address;
    private GoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order_no_rider);
        ButterKnife.bind(this);
        changeTitle("提交订单", true);
        shopid = getIntent().getStringExtra("shopid");
        // Shows the choose-an-address prompt and hides the address details until onActivityResult
        // fills them.
        llAddress.setVisibility(View.VISIBLE);
        llAddressAndType.setVisibility(View.GONE);
        // The adapter starts without data. Each detail response replaces its rows through
        // setNewData.
        adapter = new GoodsAdapter(null);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(adapter);
        getSubmitShopOrderDetail();
    }

    /**
     * businessOrder/getSubmitShopOrderDetail (lng, lat, shopId, deliveryType): the goods and what
     * they cost delivered to lng / lat.
     */
    private void getSubmitShopOrderDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("shopId", shopid);
        map.put("deliveryType", DELIVERY_TYPE);
        // The request runs on the io scheduler and is observed on the main thread so the callbacks
        // can update views. The subscription is kept in mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getSubmitShopOrderDetail(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                        showToast("加载失败，请检查网络");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            JSONObject jsonObject = new JSONObject(response);
                            // Any code other than "000" shows the server's message and leaves the
                            // previous figures on screen.
                            if (!"000".equals(jsonObject.getString("resultCode"))) {
                                showToast(jsonObject.getString("message"));
                                return;
                            }
                            // The response is parsed again, this time into the typed model, after
                            // the result code check.
                            GetSubmitShopOrderDetailData data = new Gson().fromJson(response, GetSubmitShopOrderDetailData.class);
                            GetSubmitShopOrderDetailData.ResultObjBean bean = data.getResultObj();
                            shopName = bean.getShopName();
                            goodsPrice = bean.getRealPrice();
                            tvPackingfee.setText(bean.getPacking());
                            tvDistributionfee.setText(bean.getDeliverFee());
                            // The total and the cart bar both show realPrice. Packing and delivery
                            // fees are shown as the server sends them.
                            tvTotal.setText(goodsPrice);
                            tvShoppingCardToTalFee.setText("共计 ¥" + goodsPrice);
                            // The cart badge counts quantities, not rows: 2 of one dish and 3 of
                            // another show 5. With no info list it shows 0.
                            int count = 0;
                            if (bean.getInfo() != null) {
                                for (GetSubmitShopOrderDetailData.ResultObjBean.InfoBean info : bean.getInfo()) {
                                    count += info.getNum();
                                }
                            }
                            tvShopNum.setText(String.valueOf(count));
                            adapter.setNewData(bean.getInfo());
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles results from the address picker that came back OK and carry data.
        if (data == null || resultCode != RESULT_OK || requestCode != Param.selectConsigneename) {
            return;
        }
        AddressList.ResultObjBean bean = data.getParcelableExtra("selectData");
        phone = bean.getPhoneNumber();
        // A missing part becomes empty: address "A" with details "B" gives "AB", and "A" with null
        // details gives "A".
        address = (bean.getAddress() == null ? "" : bean.getAddress())
                + (bean.getAddressdetails() == null ? "" : bean.getAddressdetails());
        llAddress.setVisibility(View.GONE);
        llAddressAndType.setVisibility(View.VISIBLE);
        tvAddresstype.setText(bean.getAddresstype());
        tvShouHuoAdress.setText(address);
        // Sex "0" shows 先生. Any other value, including null, shows 女士.
        tvName.setText(bean.getName() + ("0".equals(bean.getSex()) ? "先生" : "女士"));
        tvPhone.setText(phone);
        // The fees depend on where the goods go, so they are asked for again.
        if (!CommonUtil.isEmpty(bean.getLongitude()) && !CommonUtil.isEmpty(bean.getLatitude())) {
            lng = bean.getLongitude();
            lat = bean.getLatitude();
        }
        // Runs even when the address has no coordinates, in which case it uses the previous
        // lng/lat.
        getSubmitShopOrderDetail();
    }

    /**
     * businessOrder/submitShopOrder (lng, lat, shopId, deliveryType, phone, address, msg); the new
     * order is paid in OrderPayActivity.
     */
    private void submitShopOrder() {
        // Both values are set only in onActivityResult, so an address must have been chosen first.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            showToast("请选择收货地址");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("shopId", shopid);
        map.put("deliveryType", DELIVERY_TYPE);
        map.put("phone", phone);
        map.put("address", address);
        // The order note is always sent empty.
        map.put("msg", "");
        // Re-enabled in both onError and onNext, whatever the result.
        btnSubmit.setEnabled(false);
        mCompositeSubscription.add(retrofitService.submitShopOrder(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only logs and re-enables the button; no message is
                        // shown.
                        btnSubmit.setEnabled(true);
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        btnSubmit.setEnabled(true);
                        try {
                            String response = responseBody.string();
                            JSONObject jsonObject = new JSONObject(response);
                            if (!"000".equals(jsonObject.getString("resultCode"))) {
                                showToast(jsonObject.getString("message"));
                                return;
                            }
                            SubmitShopOrderData data = new Gson().fromJson(response, SubmitShopOrderData.class);
                            Intent intent = new Intent(SubmitOrder_NoRiderActivity.this, OrderPayActivity.class);
                            // OrderPayActivity receives the server's order id and the realPrice
                            // and shop name from the latest detail response.
                            intent.putExtra("orderId", data.getResultObj().getOrderId());
                            intent.putExtra("goodsPrice", goodsPrice);
                            intent.putExtra("shopName", shopName);
                            startActivity(intent);
                            // Closing here means going back from payment does not return to this
                            // page.
                            finish();
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @OnClick({R.id.ll_addressClick, R.id.iv_chose_adress, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_addressClick:
            case R.id.iv_chose_adress:
                // Opens the address list with the comefromTiJiaoDingDan flag and the request code
                // that onActivityResult checks for.
                Intent intent = new Intent(this, AddressMangerActivity.class);
                intent.putExtra("comefromTiJiaoDingDan", true);
                startActivityForResult(intent, Param.selectConsigneename);
                break;
            case R.id.btn_submit:
                submitShopOrder();
                break;
        }
    }

    /**
     * The goods of the order, read-only.
     */
    class GoodsAdapter extends BaseQuickAdapter<GetSubmitShopOrderDetailData.ResultObjBean.InfoBean, BaseViewHolder> {

        GoodsAdapter(@Nullable List<GetSubmitShopOrderDetailData.ResultObjBean.InfoBean> data) {
            super(R.layout.item_shoppingcart_goods_adapter, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetSubmitShopOrderDetailData.ResultObjBean.InfoBean item) {
            // The shared cart row layout has a selection control, which is hidden here because
            // these rows only show goods.
            helper.getView(R.id.rb_chose).setVisibility(View.GONE);
            // The spec line is shown only when the goods has an attribute value, and is gone
            // otherwise.
            helper.setGone(R.id.tv_guige, !TextUtils.isEmpty(item.getAttrValue()));
            helper.setText(R.id.tv_guige, item.getAttrValue())
                    .setText(R.id.tv_goodsName, item.getGoodsName())
                    .setText(R.id.tv_count, "x" + item.getNum())
                    .setText(R.id.tv_price, item.getPrice());
            // The "" prefix turns the picture value into a String for Glide; a null value becomes
            // the text "null".
            Glide.with(mContext).load("" + item.getGoodsPic())
                    .apply(new RequestOptions().placeholder(R.mipmap.deer))
                    .into((ImageView) helper.getView(R.id.iv_goodsImage));
        }
    }
}
