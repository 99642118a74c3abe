package fentavan.unpdsb.Order.tuikuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * 商品订单退款详情 (seller side, a finished refund of a shop order): the refund of the "orderid"
 * extra, read from myCancelOrderDetails. The phone is the buyer's.
 */
public class ShopOrderTuiKuanDetailActivity extends BaseActivity {
    private TextView tvRefundStatus, tvOrderId, tvShopName, tvRefundMoney, tvRefundReason, tvApplyTime, tvDealTime, tvFinishTime, tvPhone;
    private TuiKuan_Detail_GoodsList_Adapter goodsAdapter;
    private String orderid;
    private String ordertype;
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuikuan_detail);
        changeTitle("退款详情", true);
        orderid = getIntent().getStringExtra("orderid");
        ordertype = getIntent().getStringExtra("ordertype");
        initView();
        myCancelOrderDetails();
    }

    @Override
    public void initView() {
        tvRefundStatus = findViewById(R.id.tv_refund_status);
        tvOrderId = findViewById(R.id.tv_orderid);
        tvShopName = findViewById(R.id.tv_shopname);
        tvRefundMoney = findViewById(R.id.tv_refundmoney);
        tvRefundReason = findViewById(R.id.tv_refundreason);
        tvApplyTime = findViewById(R.id.tv_applytime);
        tvDealTime = findViewById(R.id.tv_dealtime);
        tvFinishTime = findViewById(R.id.tv_finishtime);
        tvPhone = findViewById(R.id.tv_phone);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new TuiKuan_Detail_GoodsList_Adapter(this, new ArrayList<>());
        rvGoods.setAdapter(goodsAdapter);
        tvPhone.setOnClickListener(v -> {
            if (CommonUtil.isEmpty(phone)) {
                showToast("没有联系电话");
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    private void myCancelOrderDetails() {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.myCancelOrderDetails, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid).add("ordertype", ordertype);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<TuiKuan_Detail_Shop_M>(baseContent, true, TuiKuan_Detail_Shop_M.class) {
            @Override
            public void doWork(TuiKuan_Detail_Shop_M data, String code) {
                if (data.getResultObj() != null) {
                    updataUI(data.getResultObj());
                }
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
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
        // "4" and "6" are the two finished states of a refund; every other state is still open.
        if ("4".equals(bean.getRefundstatus())) {
            tvRefundStatus.setText("已退款");
        } else if ("6".equals(bean.getRefundstatus())) {
            tvRefundStatus.setText("已拒绝退款");
        } else {
            tvRefundStatus.setText("退款处理中");
        }
        tvOrderId.setText(bean.getOrderid());
        tvShopName.setText(bean.getShopname());
        tvRefundMoney.setText("¥" + bean.getRefundmoney());
        tvRefundReason.setText(bean.getRefundreason());
        tvApplyTime.setText(bean.getApplytime());
        tvDealTime.setText(bean.getDealtime());
        tvFinishTime.setText(bean.getFinishtime());
        phone = bean.getPhone();
        tvPhone.setText(phone);
        if (bean.getGoodsspec() != null) {
            goodsAdapter.updateData(bean.getGoodsspec());
        }
    }
}
