/*
 * Shows how far one refund has progressed. onCreate reads the "refundid" extra, finds the views in
 * initView, and then calls toSchedule. toSchedule posts the id together with the login headers.
 * Its listener writes a status text chosen from refundstatus, the amount, the reason and the
 * apply, deal and finish times into the views. initView must run before toSchedule, because the
 * callback writes to the views it finds.
 */
package fentavan.unpdsb.Order.tuikuan;

import android.os.Bundle;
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
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * 退款进度: the steps of the refund in the "refundid" extra (applied, handled, finished), read
 * from toSchedule.
 */
public class Order_TuiKuan_JinDu_Activity extends BaseActivity {
    /**
     * The layout values stay in place until doWork gets a non-null result.
     */
    private TextView tvRefundStatus, tvRefundMoney, tvRefundReason, tvApplyTime, tvDealTime, tvFinishTime;
    private String refundid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tuikuan_jindu);
        changeTitle("退款进度", true);
        // This is read before toSchedule, because the request sends it as the "refundid" form
        // field.
        refundid = getIntent().getStringExtra("refundid");
        initView();
        toSchedule();
    }

    @Override
    public void initView() {
        tvRefundStatus = findViewById(R.id.tv_refund_status);
        tvRefundMoney = findViewById(R.id.tv_refundmoney);
        tvRefundReason = findViewById(R.id.tv_refundreason);
        tvApplyTime = findViewById(R.id.tv_applytime);
        tvDealTime = findViewById(R.id.tv_dealtime);
        tvFinishTime = findViewById(R.id.tv_finishtime);
    }

    private void toSchedule() {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.toSchedule, RequestMethod.POST);
        // The login id and ticket come from preferences, and loginTerminal is a fixed value. Every
        // request on these screens carries the same three headers.
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("refundid", refundid);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<TuiKuan_Detail_Shop_M>(baseContent, true, TuiKuan_Detail_Shop_M.class) {
            @Override
            public void doWork(TuiKuan_Detail_Shop_M data, String code) {
                // With no resultObj the method returns early and every view keeps its layout text.
                TuiKuan_Detail_Shop_M.ResultObjBean bean = data.getResultObj();
                if (bean == null) {
                    return;
                }
                // "4" and "6" are the two finished states of a refund; every other state is still
                // waiting for the other party.
                if ("4".equals(bean.getRefundstatus())) {
                    tvRefundStatus.setText("已退款");
                } else if ("6".equals(bean.getRefundstatus())) {
                    tvRefundStatus.setText("已拒绝退款");
                } else {
                    tvRefundStatus.setText("退款处理中");
                }
                // The amount is shown as it comes with a "¥" in front, so "12.50" is shown as
                // "¥12.50".
                tvRefundMoney.setText("¥" + bean.getRefundmoney());
                tvRefundReason.setText(bean.getRefundreason());
                tvApplyTime.setText(bean.getApplytime());
                tvDealTime.setText(bean.getDealtime());
                tvFinishTime.setText(bean.getFinishtime());
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // Only a code other than "000" gets a toast, and it shows the server's own
                // message. A success shows nothing extra.
                if (!"000".equals(resultCode)) {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // onFailed covers failures where no result code arrives, so a fixed text is shown
                // in place of a server message.
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }
}
