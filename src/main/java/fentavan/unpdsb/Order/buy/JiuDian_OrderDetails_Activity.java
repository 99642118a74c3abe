/*
 * Loads the full detail of one hotel order and lets the buyer act on it. onCreate reads the list
 * bean from "orderData" and requests the detail with the same getShopOrder call and type "2" as
 * the delivery detail. updataUI fills the consume code and its QR image, the guest list and the
 * times, marks one of three progress tabs, and stores the status and shop phone. onViewClicked
 * reads those fields: statuses 4 and 5 both end in cancelShopOrderNoRider, 5 only after a penalty
 * dialog, and 7 opens the rating screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.OrderDetailM;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Order.Order_PingJia_Activity;
import fentavan.unpdsb.Order.adapter.OrderDetailsAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.QRCodeUtil;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 酒店订单详情 (buyer side), like MeiShi_OrderDetails_Activity: the hotel order in the "orderData"
 * extra with its consume code QR, the guests, the check-in time, and the step the order is at. The
 * buyer cancels it before it is accepted (4), cancels it with the penalty afterwards (5) and rates
 * it once done (7).
 */
public class JiuDian_OrderDetails_Activity extends BaseActivity {
    @BindView(R.id.tv_order_status1)
    TextView tvOrderStatus1;
    @BindView(R.id.tv_order_status2)
    TextView tvOrderStatus2;
    @BindView(R.id.tv_order_status3)
    TextView tvOrderStatus3;
    @BindView(R.id.tv_jiaoyima)
    TextView tvJiaoyima;
    @BindView(R.id.iv_erweima1)
    ImageView ivErweima;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_shopAdress)
    TextView tvShopAdress;
    @BindView(R.id.iv_playPhone)
    ImageView ivPlayPhone;
    @BindView(R.id.rv_order_dishes)
    RecyclerView rvOrderDishes;
    @BindView(R.id.tv_GongJi)
    TextView tvGongJi;
    @BindView(R.id.ll_gongjiFee)
    AutoLinearLayout llGongjiFee;
    @BindView(R.id.view_header)
    View viewHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_ruZhuTime)
    TextView tvRuZhuTime;
    @BindView(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.tv_fukuanTime)
    TextView tvFukuanTime;
    @BindView(R.id.tv_yuDingTime)
    TextView tvYuDingTime;
    @BindView(R.id.ll_yuDingTime)
    AutoLinearLayout llYuDingTime;
    @BindView(R.id.tv_zuoWei)
    TextView tvZuoWei;
    @BindView(R.id.ll_ZuoWei)
    AutoLinearLayout llZuoWei;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.ll_jiaoyima)
    LinearLayout llJiaoyima;
    @BindView(R.id.ll_RuZhuRen)
    LinearLayout llRuZhuRen;

    /**
     * Created with an empty list and filled once the detail arrives.
     */
    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Besides the id, only its isnotice is used, when the rating screen opens.
     */
    private OrderListM.ResultObjBean.OrderhomepageBean orderhomepageBean;
    private String orderid;
    /**
     * Empty until the detail loads, so an early tap on the phone icon shows the no-phone toast.
     */
    private String phone = "";
    /**
     * Set in updataUI; at the initial 0 the action button does nothing when tapped.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiudian_order_details);
        ButterKnife.bind(this);
        changeTitle("订单详情", true);
        orderDetailsAdapter = new OrderDetailsAdapter(this, R.layout.item_order_details, new ArrayList<>());
        rvOrderDishes.setLayoutManager(new LinearLayoutManager(this));
        rvOrderDishes.setAdapter(orderDetailsAdapter);
        // The caller must supply the serialized bean under "orderData", because its orderid is
        // read at once.
        orderhomepageBean = (OrderListM.ResultObjBean.OrderhomepageBean) getIntent().getSerializableExtra("orderData");
        orderid = orderhomepageBean.getOrderid();
        getShopOrderDetail();
    }

    /**
     * Sends the order id, the current coordinates and type "2"; the wait dialog shown here is
     * dismissed in both onError and onNext.
     */
    private void getShopOrderDetail() {
        waitDialog.show();
        Map<String, String> maps = new HashMap<>();
        maps.put("shoporderid", orderid);
        maps.put("lng", Constans.lng);
        maps.put("lat", Constans.lat);
        maps.put("type", "2");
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
                            // The body is read once into result, since an OkHttp ResponseBody
                            // cannot be read twice.
                            String result = responseBody.string();
                            // A resultObj that is an empty string skips parsing, and a missing key
                            // throws JSONException, which is caught with a toast.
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
        status = Integer.parseInt(bean.getOrderstatus());
        phone = bean.getPhone();
        String conusecode = bean.getConusecode();
        tvJiaoyima.setText(conusecode);
        // No QR is drawn for an empty code; otherwise a 480 by 480 pixel bitmap is built on the
        // main thread.
        if (!CommonUtil.isEmpty(conusecode)) {
            // The same QR content as the food orders, which ChatFragmentNew's scanner verifies.
            ivErweima.setImageBitmap(QRCodeUtil.createQRCodeBitmap("liaoShang_B_" + conusecode, 480, 480));
        }
        tvShopName.setText(bean.getShopname());
        tvShopAdress.setText(bean.getShopaddressdetail());
        tvDistance.setText(bean.getDistance());
        if (bean.getGoodsspec() != null) {
            orderDetailsAdapter.updateData(bean.getGoodsspec());
        }
        llGongjiFee.setVisibility(View.VISIBLE);
        tvGongJi.setText("¥" + bean.getTopay());
        tvPhone.setText(bean.getUserphone());
        tvRuZhuTime.setText(bean.getSubtime());
        // The guests are sent as comma-separated names, one per room.
        llRuZhuRen.removeAllViews();
        // The rows were cleared just before, so drawing again never stacks guests. For example,
        // "A,B" gives two rows, while "A,,B" gives three with a blank middle one.
        if (!CommonUtil.isEmpty(bean.getConsignee())) {
            for (String name : bean.getConsignee().split(",")) {
                TextView text = new TextView(this);
                text.setText(name);
                llRuZhuRen.addView(text);
            }
        }
        // The seat row is always hidden for hotel orders.
        llZuoWei.setVisibility(View.GONE);
        // A missing subinfo is treated like an empty appointment time and hides the booking row.
        String appointmentTime = bean.getSubinfo() == null ? null : bean.getSubinfo().getAppointmentTime();
        if (CommonUtil.isEmpty(appointmentTime)) {
            llYuDingTime.setVisibility(View.GONE);
        } else {
            llYuDingTime.setVisibility(View.VISIBLE);
            tvYuDingTime.setText(appointmentTime);
        }

        // Each mark is set for both states, so exactly one is pressed at 4, 5 or 7, and none at
        // any other status.
        tvOrderStatus1.setBackgroundResource(status == 4 ? R.mipmap.dingdanxiangqing_zt_pressed : R.mipmap.dingdanxiangqing_zt_normal);
        tvOrderStatus2.setBackgroundResource(status == 5 ? R.mipmap.dingdanxiangqing_zt_pressed : R.mipmap.dingdanxiangqing_zt_normal);
        tvOrderStatus3.setBackgroundResource(status == 7 ? R.mipmap.dingdanxiangqing_zt_pressed : R.mipmap.dingdanxiangqing_zt_normal);
        // Status 4 hides the consume code block; at other statuses it keeps the layout's
        // visibility.
        if (status == 4) {
            llJiaoyima.setVisibility(View.GONE);
            btnCancel.setText("我要退单");
        } else if (status == 5) {
            btnCancel.setText("申请退款");
        } else if (status == 7) {
            btnCancel.setText("评价一下");
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        // Checked after the status branch so it wins. A rated order, or one with any refundstatus
        // other than "0" (null included), shows no button at any status.
        if ("1".equals(bean.getIscomment()) || !"0".equals(bean.getRefundstatus())) {
            btnCancel.setVisibility(View.GONE);
        }
        tvXiadanTime.setText(bean.getCreate_date());
        // An empty pay time shows 未付款 instead of a blank.
        tvFukuanTime.setText(CommonUtil.isEmpty(bean.getPaytime()) ? "未付款" : bean.getPaytime());
        tvDingdanhao.setText(bean.getOrderid());
    }

    @OnClick({R.id.iv_playPhone, R.id.btn_Cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_playPhone:
                if (TextUtils.isEmpty(phone)) {
                    showToast("该商铺没有电话");
                } else {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
            case R.id.btn_Cancel:
                // Status 4 cancels at once; status 5 asks first because of the penalty.
                if (status == 4) {
                    cancelShopOrderNoRider();
                } else if (status == 5) {
                    NormalDialog refund = new NormalDialog(this);
                    refund.isTitleShow(false);
                    refund.content("\n本次取消订单将要扣除20%违约金，\n你还要退除该订单吗？").style(1).show();
                    // The first listener only closes the dialog; the second closes it and then
                    // sends the cancel.
                    refund.setOnBtnClickL(refund::dismiss, () -> {
                        refund.dismiss();
                        cancelShopOrderNoRider();
                    });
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

    // 退单
    private void cancelShopOrderNoRider() {
        // The wait dialog covers the call and is dismissed in both onError and onNext.
        waitDialog.show();
        Map<String, String> maps = new HashMap<>();
        maps.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.cancelShopOrderNoRider(CommonUtil.getHeardsMap(this), maps)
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
                            JSONObject object = new JSONObject(responseBody.string());
                            // Only resultCode "000" closes the screen; any other code shows the
                            // server's message.
                            if ("000".equals(object.getString("resultCode"))) {
                                showToast("退单成功");
                                finish();
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Parse and read failures are only logged, and the user gets no toast.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
