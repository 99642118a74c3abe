/*
 * Builds the order confirmation screen for one shop, in either self-pickup or delivery mode as
 * chosen by the "type" argument. onCreateView inflates and binds the layout once and shows the
 * matching section. onActivityCreated then fetches the pending order details and fills in the
 * fees, totals, goods list and, for pickup only, a map pin at the shop. For delivery, the phone
 * and address come back from the address picker through onActivityResult; pickup uses the editable
 * phone field and the shop address instead. Submit posts the order once and on success opens the
 * payment screen and finishes the host activity; if an order id is already held, submit opens the
 * follow-up screen for that order type instead.
 */
package fentavan.unpdsb.Order.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.AddressMangerActivity;
import fentavan.unpdsb.Model.AddressList;
import fentavan.unpdsb.Model.GetSubmitShopOrderDetailData;
import fentavan.unpdsb.Model.SubmitShopOrderData;
import fentavan.unpdsb.Order.OrderPayActivity;
import fentavan.unpdsb.Order.buy.HaveRiderOrderBuyerActivity;
import fentavan.unpdsb.Order.buy.ShopConsumptionActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.View.NoScrollRecyclerView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The host activity must implement PayListener, because onAttach throws otherwise.
 */
public class Order_PeiSong_Fragment extends BaseFragment {

    //片区中字段为type= 1堂食或自取
    //片区中字段为type = 2外卖配送
    public static final int TYPE_ZIQU = 1;
    /**
     * These values are also sent as the deliveryType request parameter. They choose the visible
     * section, the map setup, the checks made on submit and the activity opened once an order
     * exists.
     */
    public static final int TYPE_PEISONG = 2;
    @BindView(R.id.tv_shop_address) TextView tv_shop_address;

    /**
     * The map view's lifecycle is forwarded by hand from onCreateView, onResume, onPause and
     * onDestroyView. aMap, and so marker, stay null unless type is TYPE_ZIQU.
     */
    @BindView(R.id.mMapView) MapView mMapView;
    AMap aMap;
    /**
     * Kept so that a repeated detail load removes the old pin before adding a new one.
     */
    Marker marker;

    /**
     * Bound to the customer phone field. It is pre-filled from the detail response and, for pickup
     * orders, checked against a mobile number pattern on submit.
     */
    @BindView(R.id.tv_customer_phone) EditText tvShopPhone;
    /**
     * tvShopName1 and tvShopName2 both receive the shop name, one in the pickup section and one in
     * the delivery section.
     */
    @BindView(R.id.tv_shop_address1) TextView tvShopName1;
    @BindView(R.id.ll_ziqu) LinearLayout llZiqu;
    @BindView(R.id.tv_receive_address) TextView tvReceiveAddress;
    @BindView(R.id.tv_shop_address2) TextView tvShopName2;
    @BindView(R.id.ll_peisong) LinearLayout llPeisong;
    @BindView(R.id.et_customer_msg) EditText et_customer_msg;
    @BindView(R.id.recyclerView) NoScrollRecyclerView recyclerView;
    @BindView(R.id.tv_packageFee) TextView tvPackageFee;
    @BindView(R.id.ll_packageFee) LinearLayout llPackageFee;
    @BindView(R.id.tv_send_fee) TextView tvSendFee;
    @BindView(R.id.ll_manjianyouhui) LinearLayout ll_manjianyouhui;
    @BindView(R.id.tv_reduction) TextView tvReduction;
    @BindView(R.id.tv_already_reduction1) TextView tvAlreadyReduction1;
    @BindView(R.id.tv_totalFee1) TextView tvTotalFee1;
    @BindView(R.id.tv_already_reduction2) TextView tvAlreadyReduction2;
    @BindView(R.id.tv_totalFee2) TextView tvTotalFee2;
    @BindView(R.id.tv_submit) TextView tvSubmit;
    /**
     * Read from the arguments in onCreateView, defaulting to TYPE_ZIQU when absent.
     */
    private int type;
    private String shopId;
    /**
     * The realPrice string from the detail response, shown in both totals and passed to the
     * payment screen. It stays null until the detail request succeeds.
     */
    private String mGoodsPrice;
    /**
     * Set only after a successful submit. While it is empty, the submit button posts a new order;
     * otherwise it opens the order's follow-up screen.
     */
    private String mOrderId;
    private String shopName;
    /**
     * mCustomerAddress and mPhoneNumber are filled only from the address picker result and are
     * required for delivery orders. Both stay null until an address is chosen.
     */
    private String mCustomerAddress;
    private String mPhoneNumber;
    private AddressList.ResultObjBean mAddressBean;
    /**
     * Set just before the submit request and cleared in onCompleted or onError, so a second tap
     * cannot send another request while one is pending.
     */
    private boolean mSubmitting;

    public Order_PeiSong_Fragment() {
    }

    /**
     * Same as the three-argument form with isTwo false, so the visible section gets the
     * bg_white_corner10 background.
     */
    public static Order_PeiSong_Fragment newInstance(String shopId, int type) {
        return newInstance(shopId, type, false);
    }

    /**
     * isTwo makes the visible section use bg_white_bl_br_corner10 instead of bg_white_corner10.
     * The values travel in the arguments Bundle, so they are available again when the fragment is
     * recreated.
     */
    public static Order_PeiSong_Fragment newInstance(String shopId, int type, boolean isTwo) {
        Order_PeiSong_Fragment fragment = new Order_PeiSong_Fragment();
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putInt("type", type);
        args.putBoolean("isTwo", isTwo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PayListener) {
            mListener = ((PayListener) context);
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PayListener");
        }
    }

    private PayListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // baseContent is later used as the Context for the follow-up intents built in onViewClick.
        baseContent = getActivity();
    }

    View rootView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding and reading arguments happen once per view. rootView is cleared in
        // onDestroyView, so a recreated view is inflated and bound again.
        if (rootView != null) {
        } else {
            rootView = inflater.inflate(R.layout.fragment_submit_order_ziqu, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // Both network calls add to this container, so they depend on onCreateView having run
            // first.
            mCompositeSubscription = new CompositeSubscription();

            Bundle bundle = getArguments();
            if (bundle != null) {
                shopId = bundle.getString("shopId");
                // Any value other than 1 or 2 reaches the default branch, which leaves both
                // sections as laid out and the map uninitialised.
                type = bundle.getInt("type", TYPE_ZIQU);
                boolean isTwo = bundle.getBoolean("isTwo", false);
                switch (type) {
                    case TYPE_ZIQU:

                        llPeisong.setVisibility(View.GONE);
                        llZiqu.setVisibility(View.VISIBLE);
                        if (isTwo) {
                            llZiqu.setBackground(getResources().getDrawable(R.drawable
                                    .bg_white_bl_br_corner10));
                        } else {
                            llZiqu.setBackground(getResources().getDrawable(R.drawable
                                    .bg_white_corner10));
                        }
                        // MapView must receive onCreate with the saved state before getMap is
                        // called. This happens only for pickup, so for delivery aMap stays null
                        // and the detail callback skips the map code.
                        mMapView.onCreate(savedInstanceState);
                        aMap = mMapView.getMap();
                        break;
                    case TYPE_PEISONG:
                        llPeisong.setVisibility(View.VISIBLE);
                        if (isTwo) {
                            llPeisong.setBackground(getResources().getDrawable(R.drawable
                                    .bg_white_bl_br_corner10));
                        } else {
                            llPeisong.setBackground(getResources().getDrawable(R.drawable
                                    .bg_white_corner10));
                        }
                        llZiqu.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView in the fragment lifecycle, so shopId, type and
        // mCompositeSubscription are ready when the request is built.
        getSubmitShopOrderDetail();
    }

    /***
     * 根据商家Id获取待提交订单信息
     */
    private void getSubmitShopOrderDetail() {
        // The coordinates are read from Constans at call time and sent together with the shop id
        // and deliveryType, which is "1" or "2" taken from type.
        Map<String, String> map = new HashMap<>();
        map.put("lng", Constans.lng);
        map.put("lat", Constans.lat);
        map.put("shopId", shopId);
        map.put("deliveryType", String.valueOf(type));
        // The request runs on the io scheduler and the callbacks run on the main thread. That is
        // required because onNext writes to views.
        mCompositeSubscription.add(retrofitService.getSubmitShopOrderDetail(CommonUtil
                        .getHeardsMap(getActivity()), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.d("---待--提交订单界面请求完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the views stay unfilled and mGoodsPrice
                        // remains null.
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A response body can be read only once, so its string is kept and
                            // parsed twice: first as a JSONObject to check resultCode, then by
                            // Gson into the typed model.
                            String response = responseBody.string();
                            JSONObject jsonObject = new JSONObject(response);
                            String resultCode = jsonObject.getString("resultCode");
                            // Only resultCode "000" counts as success. Any other code shows the
                            // response's message field as a toast.
                            if (resultCode.equals("000")) {
                                Gson mGson = new Gson();
                                GetSubmitShopOrderDetailData mData = mGson.fromJson(response, GetSubmitShopOrderDetailData.class);
                                if (mData != null) {
                                    GetSubmitShopOrderDetailData.ResultObjBean resultObj = mData
                                            .getResultObj();
                                    tv_shop_address.setText(resultObj.getShopAddress());
                                    shopName = resultObj.getShopName();
                                    tvShopName1.setText(shopName);
                                    tvShopName2.setText(shopName);
                                    tvShopPhone.setText(resultObj.getUserPhone());
                                    tvPackageFee.setText(resultObj.getPacking());
                                    tvSendFee.setText(resultObj.getDeliverFee());
                                    // The discount row appears only when isHasLimit is true.
                                    // tvAlreadyReduction1 receives limitPrice in both cases.
                                    if (resultObj.isHasLimit()) {
                                        ll_manjianyouhui.setVisibility(View.VISIBLE);
                                        tvReduction.setText(resultObj.getLimitPrice());
                                    } else {
                                        ll_manjianyouhui.setVisibility(View.GONE);
                                    }
                                    tvAlreadyReduction1.setText(resultObj.getLimitPrice());
                                    mGoodsPrice = resultObj.getRealPrice();
                                    tvTotalFee1.setText(mGoodsPrice);
                                    tvTotalFee2.setText(mGoodsPrice);
                                    List<GetSubmitShopOrderDetailData.ResultObjBean.InfoBean> info =
                                            resultObj.getInfo();
                                    // A new adapter is built for each response and is given the
                                    // info list as its data.
                                    UnSubmitOrderAdapter adapter = new UnSubmitOrderAdapter(R
                                            .layout.item_shoppingcart_goods_adapter, info);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager
                                            (getActivity());
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(adapter);
                                    //地图
                                    LatLng update = new LatLng(Double.parseDouble(resultObj
                                            .getShopLat()), Double.parseDouble(resultObj
                                            .getShopLng()));
                                    // the map is only set up for self pickup
                                    if (aMap != null) {
                                        // Zoom level 16 is applied first, and then the camera is
                                        // centred on the shop coordinates parsed above, with
                                        // latitude first as LatLng expects.
                                        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//设置默认缩放级别
                                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(update));
                                        // Removing the previous marker keeps a single shop pin
                                        // when the details load again.
                                        if (marker != null) {
                                            marker.remove();
                                        }
                                        marker = aMap.addMarker(new MarkerOptions()
                                                .position(update)
                                                .title("")
                                                .snippet("DefaultMarker")
                                                .icon(BitmapDescriptorFactory.fromResource(R
                                                        .mipmap.fav_fileicon_loc)));
                                    }
                                }
                            } else {
                                ToastUtils.showShort(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Read or parse failures are only printed, and no message reaches the
                            // user.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /***
     * 提交订单
     */
    private void submitShopOrder() {
        // Returns at once while an earlier submit is still pending, so a double tap does not post
        // two orders.
        if (mSubmitting) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("lng", Constans.lng);
        map.put("lat", Constans.lat);
        map.put("shopId", shopId);
        map.put("deliveryType", String.valueOf(type));
        // Delivery needs both a phone and an address from the picker; if either is missing, the
        // same prompt is shown and nothing is sent. Pickup instead checks the typed phone with
        // RegexUtils.isMobileSimple and sends the shop address as the address.
        if (type == TYPE_PEISONG) {
            if (TextUtils.isEmpty(mPhoneNumber)) {
                ToastUtils.showShort("请选择收货地址");
                return;
            }
            map.put("phone", mPhoneNumber);
            if (TextUtils.isEmpty(mCustomerAddress)) {
                ToastUtils.showShort("请选择收货地址");
                return;
            }
            map.put("address", mCustomerAddress);

        } else {
            String phone = tvShopPhone.getText().toString();
            if (!RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("手机格式不正确");
                return;
            }
            map.put("phone", phone);
            map.put("address", tv_shop_address.getText().toString());
        }
        String customerMsg = et_customer_msg.getText().toString();
        map.put("msg", customerMsg);
        // The flag is raised only after every check has passed, so a failed check never leaves it
        // set.
        mSubmitting = true;

        mCompositeSubscription.add(retrofitService.submitShopOrder(CommonUtil
                        .getHeardsMap(getActivity()), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.d("提交订单请求完成");
                        // Cleared on completion as well as on error, so a failed or non-"000"
                        // response allows another attempt.
                        mSubmitting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSubmitting = false;
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            JSONObject jsonObject = new JSONObject(response);
                            String resultCode = jsonObject.getString("resultCode");
                            if (resultCode.equals("000")) {
                                Gson mGson = new Gson();
                                SubmitShopOrderData data = mGson.fromJson(response, SubmitShopOrderData.class);
                                if (data != null) {
                                    mOrderId = data.getResultObj().getOrderId();
                                    // mListener is only checked for null here. The payment screen
                                    // is started directly with the order id, the goods price and
                                    // the shop name, and then the host activity is finished.
                                    if (mListener != null) {
                                        Intent intent = new Intent(getActivity(), OrderPayActivity
                                                .class);
                                        intent.putExtra("orderId", mOrderId);
                                        intent.putExtra("goodsPrice", mGoodsPrice);
                                        intent.putExtra("shopName", shopName);
                                        getActivity().startActivity(intent);
                                        getActivity().finish();
                                    }
                                }
                            } else {
                                ToastUtils.showShort(jsonObject.getString("message"));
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
     * The host activity's contract, enforced in onAttach.
     */
    public interface PayListener {
        void payOrder(String orderId, String goodsPrice);
    }

    /**
     * 商品适配器
     */
    class UnSubmitOrderAdapter extends BaseQuickAdapter<GetSubmitShopOrderDetailData
            .ResultObjBean.InfoBean, BaseViewHolder> {

        /**
         * layoutResId is the row layout used for every item. The data list comes from the detail
         * response's info field.
         */
        public UnSubmitOrderAdapter(int layoutResId, @Nullable List<GetSubmitShopOrderDetailData
                .ResultObjBean.InfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetSubmitShopOrderDetailData
                .ResultObjBean.InfoBean item) {
            helper.getView(R.id.rb_chose).setVisibility(View.GONE);
            String attrValue = item.getAttrValue();
            // A null or empty attrValue hides tv_guige instead of showing blank text.
            if (!TextUtils.isEmpty(attrValue)) {
                helper.setText(R.id.tv_guige, attrValue);
            } else {
                helper.getView(R.id.tv_guige).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_goodsName, item.getGoodsName());
            // The count text is "x" followed by the number, so num 3 shows "x3".
            helper.setText(R.id.tv_count, new StringBuffer("x").append(item.getNum()).toString());
            helper.setText(R.id.tv_price, item.getPrice());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            // Concatenating with "" turns a null picture into the text "null" before it reaches
            // Glide. The deer placeholder is shown while the image loads.
            Glide.with(mContext)
                    .load("" + item.getGoodsPic())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_goodsImage));

        }

    }

    /**
     * Tapping the delivery section or its address text opens the address picker with
     * comefromTiJiaoDingDan set. Its result returns to onActivityResult under the request code
     * Param.selectConsigneename.
     */
    @OnClick({R.id.tv_submit, R.id.tv_receive_address, R.id.ll_peisong})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_peisong:
            case R.id.tv_receive_address:
                Intent intent = new Intent(getActivity(), AddressMangerActivity.class);
                intent.putExtra("comefromTiJiaoDingDan", true);
                startActivityForResult(intent, Param.selectConsigneename);
                break;
            case R.id.tv_submit:
                // With an order id already held, the follow-up screen is chosen by type:
                // ShopConsumptionActivity for pickup and HaveRiderOrderBuyerActivity for delivery.
                if (CommonUtil.isEmpty(mOrderId)) {
                    submitShopOrder();
                } else {
                    Intent intent0 = new Intent();
                    switch (type) {
                        case TYPE_ZIQU:
                            intent0.setClass(baseContent, ShopConsumptionActivity.class);
                            break;
                        case TYPE_PEISONG:
                            intent0.setClass(baseContent, HaveRiderOrderBuyerActivity.class);
                            break;
                        default:
                    }
                    intent0.putExtra("orderId", mOrderId);
                    startActivity(intent0);
                    getActivity().finish();
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picker can return without an intent, and that case is ignored before any extras are
        // read.
        if (intent == null) {
            return;
        }
        // The address is the picked address followed directly by its details, with no separator,
        // so "A" and "B" give "AB". The phone and the combined address are kept for the delivery
        // submit.
        if (requestCode == Param.selectConsigneename && resultCode == Activity.RESULT_OK) {
            mAddressBean = intent.getParcelableExtra("selectData");
            mPhoneNumber = mAddressBean.getPhoneNumber();
            String address = mAddressBean.getAddress();
            String addressdetails = mAddressBean.getAddressdetails();
            mCustomerAddress = new StringBuffer().append(address).append(addressdetails).toString();
            tvReceiveAddress.setText(mCustomerAddress);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view is destroyed before unbind, because unbind sets mMapView to null along with
        // the other bound fields.
        mMapView.onDestroy();
        unbinder.unbind();
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the host to forward resume and pause, and onPause does the same
        // below.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

}
