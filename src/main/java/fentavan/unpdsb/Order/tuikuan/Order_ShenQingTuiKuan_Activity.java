/*
 * Collects a refund reason and posts it with the order id to toNeedRefund through NoHttp, closing
 * the screen only when the result code is "000". The name and amount come from the "data" extra
 * and are for display only.
 */
package fentavan.unpdsb.Order.tuikuan;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.XuQiuOrderDetailM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * 申请退款 for a need order (buyer side): the customer asks for the full amount back with a reason
 * (toNeedRefund). The order comes as the "orderid" extra, its loaded detail as "data".
 */
public class Order_ShenQingTuiKuan_Activity extends BaseActivity {
    /**
     * Holds the reason typed by the user; it is read when the submit button is tapped.
     */
    private EditText etReason;
    private Button btnSubmit;
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shenqing_tuikuan);
        changeTitle("申请退款", true);
        orderid = getIntent().getStringExtra("orderid");
        // The "data" extra is cast to the need-order detail model and may be absent; it is used
        // only for the name and amount.
        XuQiuOrderDetailM.ResultObjBean data = (XuQiuOrderDetailM.ResultObjBean) getIntent().getSerializableExtra("data");
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvMoney = findViewById(R.id.tv_money);
        etReason = findViewById(R.id.et_reason);
        btnSubmit = findViewById(R.id.btn_submit);
        // The caller passes the detail only once it has loaded; without it only the order id is
        // known, which is all the request needs.
        if (data != null) {
            tvName.setText(data.getBidernickname());
            // The amount shown is the order's full payment (topay), matching the full-amount
            // refund.
            tvMoney.setText("¥" + data.getTopay());
        }
        btnSubmit.setOnClickListener(v -> toNeedRefund());
    }

    private void toNeedRefund() {
        // The reason is trimmed, so input made only of spaces counts as empty and is rejected
        // before any request is sent.
        String reason = etReason.getText().toString().trim();
        if (CommonUtil.isEmpty(reason)) {
            showToast("请输入退款原因");
            return;
        }
        // The button stays disabled while the request runs; both the result and the failure
        // callbacks enable it again.
        btnSubmit.setEnabled(false);
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.toNeedRefund, RequestMethod.POST);
        // The request sends the stored session headers with the order id and the reason as
        // refundreason.
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid).add("refundreason", reason);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                btnSubmit.setEnabled(true);
                // Only "000" closes the screen; any other code shows the server's message so the
                // user can edit the reason and send it again.
                if ("000".equals(resultCode)) {
                    showToast("申请成功");
                    finish();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                btnSubmit.setEnabled(true);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }
}
