/*
 * Lets a buyer ask for a refund of one shop order. On opening, getBusinessOrderDetail loads the
 * order through Retrofit and RxJava to show the shop name, price and goods. The submit button then
 * posts the typed reason through NoHttp with the login headers. mData is the list that the goods
 * adapter is built on, so onNext refills it in place and notifies the adapter. The button stays
 * disabled while the refund request is in flight. Only the result code "000" closes the screen.
 */
package fentavan.unpdsb.Order.tuikuan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.ShopOrderDetail;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.adapter.OrderGoodsAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.NoScrollRecyclerView;
import fentavan.unpdsb.api.BaseUrl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请退款 for a shop order (buyer side): shows the order in the "orderId" extra and sends the
 * refund request with a reason (toApplyShopCancelOrder).
 */
public class ShopOrderShenQingTuiKuanActivity extends BaseActivity {
    private TextView tvShopName, tvMoney;
    private NoScrollRecyclerView rlOrderGoods;
    private EditText etReason;
    private Button btnSubmit;
    /**
     * The goods adapter is built on this same list, so the list is refilled in place and never
     * replaced.
     */
    private List<ShopOrderDetail.ResultObjBean.InfoBean> mData = new ArrayList<>();
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order_shenqing_tuikuan);
        changeTitle("申请退款", true);
        // The extra is read under "orderId". It is sent as "orderId" to the detail call and as
        // "orderid" to the refund call.
        orderid = getIntent().getStringExtra("orderId");
        initView();
        getBusinessOrderDetail();
    }

    @Override
    public void initView() {
        tvShopName = findViewById(R.id.tv_shopName);
        tvMoney = findViewById(R.id.tv_money);
        etReason = findViewById(R.id.et_reason);
        btnSubmit = findViewById(R.id.btn_submit);
        rlOrderGoods = findViewById(R.id.rl_orderGoods);
        rlOrderGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mData itself, so a later clear and addAll plus notifyDataSetChanged
        // are enough to show new goods.
        rlOrderGoods.setAdapter(new OrderGoodsAdapter(mData, this));
        btnSubmit.setOnClickListener(v -> toApplyShopCancelOrder());
    }

    private void getBusinessOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderid);
        // The call runs on the io scheduler and delivers on the main thread, so onNext may touch
        // views. The subscription is kept in mCompositeSubscription along with the screen's other
        // subscriptions.
        mCompositeSubscription.add(retrofitService.getBusinessOrderDetail(CommonUtil.getHeardsMap(this), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopOrderDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(ShopOrderDetail detail) {
                        // A code other than "000" shows the server message and leaves the views
                        // unchanged.
                        if (!"000".equals(detail.getResultCode())) {
                            showToast(detail.getMessage());
                            return;
                        }
                        ShopOrderDetail.ResultObjBean bean = detail.getResultObj();
                        tvShopName.setText(bean.getShopName());
                        tvMoney.setText("¥" + bean.getOrderPrice());
                        // The list is cleared first so a repeated load replaces the goods instead
                        // of appending them.
                        mData.clear();
                        mData.addAll(bean.getInfo());
                        rlOrderGoods.getAdapter().notifyDataSetChanged();
                    }
                }));
    }

    private void toApplyShopCancelOrder() {
        // The text is trimmed, so a reason made only of spaces counts as empty and is rejected
        // before any request.
        String reason = etReason.getText().toString().trim();
        if (CommonUtil.isEmpty(reason)) {
            showToast("请输入退款原因");
            return;
        }
        // The button is disabled so a second tap cannot send a duplicate request. onFinally and
        // onFailed both enable it again.
        btnSubmit.setEnabled(false);
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.toApplyShopCancelOrder, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid).add("refundreason", reason);
        // No body type is given, so nothing is parsed and doWork has nothing to do. The outcome is
        // decided in onFinally from the result code.
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // The button is re-enabled before the code is checked, so after an error message
                // the user can try again.
                btnSubmit.setEnabled(true);
                if ("000".equals(resultCode)) {
                    showToast("申请成功");
                    // The screen closes only on "000". Any other code keeps the typed reason on
                    // screen.
                    finish();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A failure with no result code re-enables the button and shows a fixed text.
                btnSubmit.setEnabled(true);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }
}
