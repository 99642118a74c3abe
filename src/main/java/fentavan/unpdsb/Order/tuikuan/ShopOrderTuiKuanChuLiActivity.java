/*
 * Lets the seller handle a buyer's refund of a shop order. onCreate reads the "orderid" and
 * "ordertype" extras and loads the request with myCancelOrderDetails. updataUI then fills the
 * texts and goods, stores the buyer's phone, and hides the agree button once the refund is
 * finished. The agree button calls toShoperRefund, which closes the screen on "000". Both calls
 * build their POST through newRequest. The phone field is shared between updataUI, which sets it,
 * and the phone click listener, which dials it.
 */
package fentavan.unpdsb.Order.tuikuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import java.util.ArrayList;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.TuiKuan_Detail_Shop_M;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.adapter.TuiKuan_Detail_GoodsList_Adapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * 处理退款 (seller side, shop order): shows the buyer's refund request for the "orderid" extra
 * (myCancelOrderDetails) and refunds it with toShoperRefund.
 */
public class ShopOrderTuiKuanChuLiActivity extends BaseActivity {
    private TextView tvOrderId, tvNickname, tvRefundMoney, tvRefundReason, tvApplyTime, tvPhone;
    private Button btnAgree;
    private TuiKuan_Detail_GoodsList_Adapter goodsAdapter;
    private String orderid;
    private String ordertype;
    /**
     * It starts empty, so tapping the phone before the details arrive shows a toast instead of
     * dialling.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_tuikuan_chuli);
        changeTitle("处理退款", true);
        orderid = getIntent().getStringExtra("orderid");
        // ordertype is sent only with the detail request. The refund request sends orderid alone.
        ordertype = getIntent().getStringExtra("ordertype");
        initView();
        myCancelOrderDetails();
    }

    @Override
    public void initView() {
        tvOrderId = findViewById(R.id.tv_orderid);
        tvNickname = findViewById(R.id.tv_nickname);
        tvRefundMoney = findViewById(R.id.tv_refundmoney);
        tvRefundReason = findViewById(R.id.tv_refundreason);
        tvApplyTime = findViewById(R.id.tv_applytime);
        tvPhone = findViewById(R.id.tv_phone);
        btnAgree = findViewById(R.id.btn_agree);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and is filled later through updateData.
        goodsAdapter = new TuiKuan_Detail_GoodsList_Adapter(this, new ArrayList<>());
        rvGoods.setAdapter(goodsAdapter);
        tvPhone.setOnClickListener(v -> {
            if (CommonUtil.isEmpty(phone)) {
                showToast("没有买家电话");
            } else {
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call,
                // so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
        btnAgree.setOnClickListener(v -> toShoperRefund());
    }

    /**
     * Builds a POST to BASEURL plus the given path with the three login headers. Callers add their
     * own form fields.
     */
    private Request<String> newRequest(String path) {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + path, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        return request;
    }

    private void myCancelOrderDetails() {
        Request<String> request = newRequest(BaseUrl.myCancelOrderDetails);
        request.add("orderid", orderid).add("ordertype", ordertype);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<TuiKuan_Detail_Shop_M>(baseContent, true, TuiKuan_Detail_Shop_M.class) {
            @Override
            public void doWork(TuiKuan_Detail_Shop_M data, String code) {
                // A null resultObj leaves the screen as laid out.
                if (data.getResultObj() != null) {
                    updataUI(data.getResultObj());
                }
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // Only a code other than "000" shows the server message.
                if (!"000".equals(resultCode)) {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    private void updataUI(TuiKuan_Detail_Shop_M.ResultObjBean bean) {
        tvOrderId.setText(bean.getOrderid());
        tvNickname.setText(bean.getNickname());
        tvRefundMoney.setText("¥" + bean.getRefundmoney());
        tvRefundReason.setText(bean.getRefundreason());
        tvApplyTime.setText(bean.getApplytime());
        // The phone is stored for the click listener as well as being shown. For a number N, a tap
        // dials "tel:" + N.
        phone = bean.getPhone();
        tvPhone.setText(phone);
        // When goodsspec is null the adapter keeps whatever list it already shows.
        if (bean.getGoodsspec() != null) {
            goodsAdapter.updateData(bean.getGoodsspec());
        }
        // A refund that is already done ("4" refunded, "6" refused) has nothing left to handle.
        if ("4".equals(bean.getRefundstatus()) || "6".equals(bean.getRefundstatus())) {
            btnAgree.setVisibility(View.GONE);
        }
    }

    /**
     * 商家退款: the shop refunds the order. Only "000" closes the screen.
     */
    private void toShoperRefund() {
        // The button is disabled for the duration of the request so the refund cannot be sent
        // twice.
        btnAgree.setEnabled(false);
        Request<String> request = newRequest(BaseUrl.toShoperRefund);
        // Only the order id is posted here.
        request.add("orderid", orderid);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // The button is enabled again whatever the code, so a failed refund can be
                // retried.
                btnAgree.setEnabled(true);
                if ("000".equals(resultCode)) {
                    showToast("退款成功");
                    finish();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A failure with no result code re-enables the button and shows a fixed text.
                btnAgree.setEnabled(true);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }
}
