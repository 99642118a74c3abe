/*
 * On create, reads the refund id, binds the views and loads the refund with toSchedule. The agree
 * and refuse actions reuse the same request builder with a different path. The phone field filled
 * by the loader is what the phone listener dials, and the loader hides both buttons once the
 * refund is finished. Answering closes the screen only on "000".
 */
package fentavan.unpdsb.Order.tuikuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.TuiKuan_Detail_Shop_M;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * 处理退款 (seller side, need order): shows the customer's full-refund request in the "refundid"
 * extra (toSchedule) and agrees (agreeNeedRefund) or refuses (refuseNeedRefund) it.
 */
public class Order_TuiKuan_ChuLi_Activity extends BaseActivity {
    /**
     * Display fields for the refund; they are filled only by toSchedule's doWork.
     */
    private TextView tvOrderId, tvNickname, tvRefundMoney, tvRefundReason, tvApplyTime, tvPhone;
    private LinearLayout llBtn;
    private Button btnAgree, btnRefuse;
    /**
     * Key for every request on this screen, from the "refundid" extra.
     */
    private String refundid;
    /**
     * The buyer's phone; it stays empty until the refund loads, so an early tap shows a toast
     * instead of dialing.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tuikuan_chuli);
        changeTitle("处理退款", true);
        refundid = getIntent().getStringExtra("refundid");
        initView();
        toSchedule();
    }

    @Override
    public void initView() {
        tvOrderId = findViewById(R.id.tv_orderid);
        tvNickname = findViewById(R.id.tv_nickname);
        tvRefundMoney = findViewById(R.id.tv_refundmoney);
        tvRefundReason = findViewById(R.id.tv_refundreason);
        tvApplyTime = findViewById(R.id.tv_applytime);
        tvPhone = findViewById(R.id.tv_phone);
        llBtn = findViewById(R.id.ll_btn);
        btnAgree = findViewById(R.id.btn_agree);
        btnRefuse = findViewById(R.id.btn_refuse);
        // CommonUtil.isEmpty guards the dial, so a missing number never opens the dialer with a
        // bare "tel:".
        tvPhone.setOnClickListener(v -> {
            if (CommonUtil.isEmpty(phone)) {
                showToast("没有买家电话");
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
        // Agree and refuse share one handler; only the endpoint path and the success toast text
        // differ.
        btnAgree.setOnClickListener(v -> handleRefund(BaseUrl.agreeNeedRefund, "已同意退款"));
        btnRefuse.setOnClickListener(v -> handleRefund(BaseUrl.refuseNeedRefund, "已拒绝退款"));
    }

    /**
     * Every request here posts the same stored session headers and the refund id; only the path
     * changes, so callers pass just the endpoint.
     */
    private Request<String> newRequest(String path) {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + path, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("refundid", refundid);
        return request;
    }

    private void toSchedule() {
        // Reads the refund and fills the text fields.
        CallServer.getRequestInstance().add(baseContent, newRequest(BaseUrl.toSchedule), new CustomHttpListener<TuiKuan_Detail_Shop_M>(baseContent, true, TuiKuan_Detail_Shop_M.class) {
            @Override
            public void doWork(TuiKuan_Detail_Shop_M data, String code) {
                TuiKuan_Detail_Shop_M.ResultObjBean bean = data.getResultObj();
                // A missing result leaves the fields empty and the buttons visible.
                if (bean == null) {
                    return;
                }
                tvOrderId.setText(bean.getOrderid());
                tvNickname.setText(bean.getNickname());
                tvRefundMoney.setText("¥" + bean.getRefundmoney());
                tvRefundReason.setText(bean.getRefundreason());
                tvApplyTime.setText(bean.getApplytime());
                phone = bean.getPhone();
                tvPhone.setText(phone);
                // A refund that is already done ("4" refunded, "6" refused) has nothing left to
                // handle.
                if ("4".equals(bean.getRefundstatus()) || "6".equals(bean.getRefundstatus())) {
                    llBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // The server's message is shown only for a code other than "000"; a successful
                // load shows no toast.
                if (!"000".equals(resultCode)) {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A network failure shows only a toast and leaves the fields and buttons as they
                // are.
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    /**
     * Sends the seller's answer. Only "000" closes the screen; the buttons stay off while the
     * request runs.
     */
    private void handleRefund(String path, String success) {
        // Both buttons are turned off together, so an agree and a refuse cannot be sent at the
        // same time; either callback turns both back on.
        btnAgree.setEnabled(false);
        btnRefuse.setEnabled(false);
        CallServer.getRequestInstance().add(baseContent, newRequest(path), new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                btnAgree.setEnabled(true);
                btnRefuse.setEnabled(true);
                // On "000" the given success text is shown and the screen closes; otherwise the
                // server's message is shown and the buttons work again.
                if ("000".equals(resultCode)) {
                    showToast(success);
                    finish();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                btnAgree.setEnabled(true);
                btnRefuse.setEnabled(true);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }
}
