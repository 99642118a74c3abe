/*
 * Loads the full detail of one delivered shop order and lets the buyer act on it. onCreate reads
 * the list bean from the intent, keeps its orderid and requests the detail. updataUI then fills
 * the views and stores the status and shop phone in fields, which onViewClicked reads to decide
 * what each button does. Cancelling before pickup is posted through NoHttp; loading the detail and
 * confirming receipt go through the Retrofit service. Refunds and ratings open other screens. Each
 * order-changing action finishes this activity once it succeeds or hands off.
 */
package fentavan.unpdsb.Order.buy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.OrderDetailM;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.Order_PingJia_Activity;
import fentavan.unpdsb.Order.Order_Rider_LocationActivity;
import fentavan.unpdsb.Order.adapter.OrderDetailsAdapter;
import fentavan.unpdsb.Order.tuikuan.ShopOrderShenQingTuiKuanActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配送订单详情 (buyer side): the delivered shop order in the "orderData" extra, with the shop, the
 * goods, the fees and the rider's step. The buyer cancels it before the rider has it (3, 4), asks
 * for a refund while it is on its way (5, 6), follows the rider, confirms receipt (6) and rates it
 * once done (7).
 */
public class HaveRider_OrderDetails_Activity extends BaseActivity {
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.ratting_sy_near)
    MaterialRatingBar rattingSyNear;
    @BindView(R.id.tv_pinglunCount)
    TextView tvPinglunCount;
    @BindView(R.id.tv_sellCount)
    TextView tvSellCount;
    @BindView(R.id.iv_shopPhoto)
    ImageView ivShopPhoto;
    @BindView(R.id.tv_shopAdress)
    TextView tvShopAdress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_playPhone)
    ImageView ivPlayPhone;
    @BindView(R.id.rv_order_dishes)
    RecyclerView rvOrderDishes;
    @BindView(R.id.tv_baozhuangFee)
    TextView tvBaozhuangFee;
    @BindView(R.id.ll_baozhuangFee)
    AutoLinearLayout llBaozhuangFee;
    @BindView(R.id.tv_PeiSongFee)
    TextView tvPeiSongFee;
    @BindView(R.id.ll_peisongFee)
    AutoLinearLayout llPeisongFee;
    @BindView(R.id.tv_GongJi)
    TextView tvGongJi;
    @BindView(R.id.ll_gongjiFee)
    AutoLinearLayout llGongjiFee;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.ll_orderStatus)
    AutoLinearLayout llOrderStatus;
    @BindView(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @BindView(R.id.tv_shoujihao)
    TextView tvShoujihao;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.tv_fukuanTime)
    TextView tvFukuanTime;
    @BindView(R.id.tv_QiShouWeiZhi)
    TextView tvQiShouWeiZhi;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created with an empty list in onCreate and filled once the detail arrives.
     */
    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * The list bean from the intent; apart from its id, only its isnotice is read, when the rating
     * screen is opened.
     */
    private OrderListM.ResultObjBean.OrderhomepageBean orderhomepageBean;
    private String orderid;
    /**
     * Starts empty, so a tap on the phone icon before the detail loads shows the no-phone toast
     * instead of dialing.
     */
    private String phone = "";
    /**
     * The order status code, set in updataUI; it stays 0 until then, and 0 falls in the same range
     * as 4 and below in the click handler.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_buy_haverider);
        ButterKnife.bind(this);
        changeTitle("订单详情", true);
        // An empty list gives the RecyclerView an adapter before the detail arrives.
        orderDetailsAdapter = new OrderDetailsAdapter(this, R.layout.item_order_details, new ArrayList<>());
        rvOrderDishes.setLayoutManager(new LinearLayoutManager(this));
        rvOrderDishes.setAdapter(orderDetailsAdapter);
        // The caller must put the serialized bean under "orderData", because its orderid is read
        // on the next line.
        orderhomepageBean = (OrderListM.ResultObjBean.OrderhomepageBean) getIntent().getSerializableExtra("orderData");
        orderid = orderhomepageBean.getOrderid();
        getShopOrderDetail();
    }

    /**
     * Sends the order id, the current coordinates from Constans and type "2". The wait dialog
     * opened here is dismissed in both onError and onNext.
     */
    private void getShopOrderDetail() {
        waitDialog.show();
        Map<String, String> maps = new HashMap<>();
        maps.put("shoporderid", orderid);
        maps.put("lng", Constans.lng);
        maps.put("lat", Constans.lat);
        maps.put("type", "2");
        // The call runs on the io scheduler and its callbacks on the main thread, where views may
        // be touched; the subscription is kept in mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getShopOrder(CommonUtil.getHeardsMap(this), maps)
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
                            // An OkHttp ResponseBody can be read only once, so the text is kept in
                            // result for both the JSON check and the Gson parse.
                            String result = responseBody.string();
                            // A resultObj that is an empty string skips parsing and leaves the
                            // screen unfilled. A body without a resultObj key throws
                            // JSONException, which is caught below with a toast.
                            if (!"".equals(new JSONObject(result).get("resultObj"))) {
                                OrderDetailM detail = new Gson().fromJson(result, OrderDetailM.class);
                                if (detail.getResultObj() != null) {
                                    updataUI(detail.getResultObj());
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("请求出问题了" + e.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("请求出问题了" + e.toString());
                        }
                    }
                }));
    }

    private void updataUI(OrderDetailM.ResultObjBean bean) {
        // Turned into an int so the branches below can compare ranges; for example, "6" becomes 6.
        status = Integer.parseInt(bean.getOrderstatus());
        phone = bean.getPhone();
        tvShopName.setText(bean.getShopname());
        // An empty star level keeps the bar's default rating; otherwise, for example, "4.5" gives
        // four and a half stars.
        if (!CommonUtil.isEmpty(bean.getStarlevel())) {
            rattingSyNear.setRating(Float.parseFloat(bean.getStarlevel()));
        }
        tvPinglunCount.setText(bean.getComment_count());
        tvSellCount.setText(bean.getSales());
        Glide.with(this).load("" + bean.getShopheadpic()).apply(new RequestOptions().placeholder(R.mipmap.deer)).into(ivShopPhoto);
        tvShopAdress.setText(bean.getShopaddressdetail());
        tvDistance.setText(bean.getDistance());
        // Without goods, the adapter keeps its empty list.
        if (bean.getGoodsspec() != null) {
            orderDetailsAdapter.updateData(bean.getGoodsspec());
        }
        // All three fee rows are forced visible, whatever the layout's default is.
        llBaozhuangFee.setVisibility(View.VISIBLE);
        llPeisongFee.setVisibility(View.VISIBLE);
        llGongjiFee.setVisibility(View.VISIBLE);
        tvBaozhuangFee.setText("¥" + bean.getPackfee());
        tvPeiSongFee.setText("¥" + bean.getShippingfee());
        tvGongJi.setText("¥" + bean.getTopay());
        tvDingdanhao.setText(bean.getOrderid());
        tvShoujihao.setText(bean.getUserphone());
        tvXiadanTime.setText(bean.getCreate_date());
        tvFukuanTime.setText(bean.getPaytime());

        // Defaults are set first: status strip shown, rider link hidden, cancel shown, submit
        // hidden. Each branch below changes only what differs from these.
        llOrderStatus.setVisibility(View.VISIBLE);
        tvQiShouWeiZhi.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.GONE);
        // Any status up to 4, including 0, lands here, and the cancel button is labelled as a
        // cancel.
        if (status <= 4) {
            ivOrderStatus.setImageResource(R.mipmap.order_jiedan);
            btnCancel.setText("撤销订单");
        } else if (status == 5 || status == 6) {
            ivOrderStatus.setImageResource(status == 5 ? R.mipmap.order_quhuo : R.mipmap.order_songhuo);
            tvQiShouWeiZhi.setVisibility(View.VISIBLE);
            btnCancel.setText("申请退款");
            if (status == 6) {
                btnSubmit.setText("确认收货");
                btnSubmit.setVisibility(View.VISIBLE);
            }
        } else {
            ivOrderStatus.setImageResource(R.mipmap.order_finish);
            btnCancel.setVisibility(View.GONE);
            btnSubmit.setText("评价一下");
            btnSubmit.setVisibility("1".equals(bean.getIscomment()) ? View.GONE : View.VISIBLE);
        }
        // A refund already asked for leaves no second one.
        if (!"0".equals(bean.getRefundstatus())) {
            // Runs after the status branches so it overrides any cancel button they showed; a null
            // refundstatus also hides it.
            btnCancel.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_playPhone, R.id.tv_QiShouWeiZhi, R.id.btn_Cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_playPhone:
                if (TextUtils.isEmpty(phone)) {
                    showToast("该商铺没有电话");
                } else {
                    // ACTION_DIAL only fills in the dialer, so the app needs no call permission
                    // for this.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
            case R.id.tv_QiShouWeiZhi:
                Intent location = new Intent(this, Order_Rider_LocationActivity.class);
                // The rider location screen is keyed by the shop order id under "shoporderid".
                location.putExtra("shoporderid", orderid);
                startActivity(location);
                break;
            case R.id.btn_Cancel:
                // Uses the status saved in updataUI, so the button does what its label says.
                if (status <= 4) {
                    cancelShopOrderRiderBe();
                } else if (status == 5 || status == 6) {
                    // The order goes to the refund form as order type "2", and this screen
                    // finishes so going back does not return to it.
                    Intent toTuiKuan = new Intent(this, ShopOrderShenQingTuiKuanActivity.class);
                    toTuiKuan.putExtra("orderId", orderid);
                    toTuiKuan.putExtra("orderType", "2");
                    startActivity(toTuiKuan);
                    finish();
                }
                break;
            case R.id.btn_submit:
                // Submit acts only at 6 (confirm receipt) and 7 (open rating); at any other status
                // the tap does nothing.
                if (status == 6) {
                    comfirmReceive();
                } else if (status == 7) {
                    Intent intent = new Intent(this, Order_PingJia_Activity.class);
                    intent.putExtra("orderid", orderid);
                    // isnotice comes from the list bean in the intent, not from the loaded detail.
                    intent.putExtra("isnotice", orderhomepageBean.getIsnotice());
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 商品订单 取消订单 (with a rider): cancels an order the rider has not fetched yet.
     */
    private void cancelShopOrderRiderBe() {
        // The button stays disabled until the reply or failure arrives, so repeated taps cannot
        // send several cancels. Both callbacks enable it again.
        btnCancel.setEnabled(false);
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.CANCELSHOPORDERRIDERBE, RequestMethod.POST);
        // The login id and ticket saved in preferences, plus the terminal constant, go as headers;
        // the order id is the only form field.
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid);
        // doWork is left empty; the outcome is judged in onFinally from resultCode.
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                btnCancel.setEnabled(true);
                // Only "000" counts as success and closes the screen; any other code shows the
                // server's message.
                if ("000".equals(resultCode)) {
                    showToast("退单成功");
                    finish();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                btnCancel.setEnabled(true);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    /**
     * Confirms receipt with just the order id; unlike the detail load, it shows no wait dialog.
     */
    private void comfirmReceive() {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.comfirmReceive(CommonUtil.getHeardsMap(this), map)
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
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // Only resultCode "000" closes the screen; otherwise the server's
                            // message is shown.
                            if ("000".equals(object.getString("resultCode"))) {
                                showToast("确认收货成功");
                                finish();
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Parse and read failures are only logged, so the user sees no
                            // message.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
