/*
 * Fetches one shop order by id and shows its status, buyer, goods and amounts; the consume code is
 * not fetched but copied from the extra. onCreate reads the extras, binds views in initView, then
 * calls getShopOrderDetail. That request sends the id, type and stored coordinates, and on a "000"
 * result with a non-empty resultObj it parses the full body with Gson and passes it to updataUI.
 * updataUI also stores the phone number that a tap on the buyer's phone dials.
 */
package fentavan.unpdsb.Order.sell;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.OrderDetailM;
import fentavan.unpdsb.Order.adapter.OrderDetailsAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 到店订单详情 (seller side): the no-rider order whose consume code the seller has just scanned.
 * The extras are "orderid", "orderType" (the getShopOrder type) and "conusecode".
 */
public class NoRider_OrderDetails_Activity extends BaseActivity {
    /**
     * Bound in initView, which must run before any of them is used.
     */
    private TextView tvOrderStatus, tvConusecode, tvBuyerName, tvBuyerPhone, tvSubtime, tvPackFee, tvTotal, tvOrderNo, tvXiadanTime, tvFukuanTime;
    private OrderDetailsAdapter adapter;
    private String orderid;
    private String orderType;
    /**
     * Empty until the detail arrives, so a tap before then shows the no-phone toast.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norider_order_details);
        changeTitle("订单详情", true);
        orderid = getIntent().getStringExtra("orderid");
        orderType = getIntent().getStringExtra("orderType");
        initView();
        // Set after initView because the view field is null until then.
        tvConusecode.setText(getIntent().getStringExtra("conusecode"));
        getShopOrderDetail();
    }

    @Override
    public void initView() {
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvConusecode = findViewById(R.id.tv_conusecode);
        tvBuyerName = findViewById(R.id.tv_buyerName);
        tvBuyerPhone = findViewById(R.id.tv_buyerPhone);
        tvSubtime = findViewById(R.id.tv_subtime);
        tvPackFee = findViewById(R.id.tv_baozhuangFee);
        tvTotal = findViewById(R.id.tv_GongJi);
        tvOrderNo = findViewById(R.id.tv_dingdanhao);
        tvXiadanTime = findViewById(R.id.tv_xiadanTime);
        tvFukuanTime = findViewById(R.id.tv_fukuanTime);
        RecyclerView rvOrderDishes = findViewById(R.id.rv_order_dishes);
        // Starts with an empty list; updataUI later hands it the goods.
        adapter = new OrderDetailsAdapter(this, R.layout.item_order_details, new ArrayList<>());
        rvOrderDishes.setLayoutManager(new LinearLayoutManager(this));
        rvOrderDishes.setAdapter(adapter);
        tvBuyerPhone.setOnClickListener(v -> {
            if (CommonUtil.isEmpty(phone)) {
                showToast("该买家没有电话");
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    private void getShopOrderDetail() {
        // Dismissed in both onError and onNext; onCompleted does nothing.
        waitDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("shoporderid", orderid);
        // The coordinates are read at call time from shared static fields.
        map.put("lng", Constans.lng);
        map.put("lat", Constans.lat);
        map.put("type", orderType);
        mCompositeSubscription.add(retrofitService.getShopOrder(CommonUtil.getHeardsMap(this), map)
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
                            String result = responseBody.string();
                            JSONObject object = new JSONObject(result);
                            if (!"000".equals(object.getString("resultCode"))) {
                                showToast(object.getString("message"));
                            } else if (!"".equals(object.get("resultObj"))) {
                                updataUI(new Gson().fromJson(result, OrderDetailM.class).getResultObj());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void updataUI(OrderDetailM.ResultObjBean bean) {
        // Only statuses 5 and 7 get a label; any other leaves the status text unchanged.
        if ("5".equals(bean.getOrderstatus())) {
            tvOrderStatus.setText("待消费");
        } else if ("7".equals(bean.getOrderstatus())) {
            tvOrderStatus.setText("已完成");
        }
        tvBuyerName.setText(bean.getBuyernickname());
        phone = bean.getUserphone();
        tvBuyerPhone.setText(phone);
        tvSubtime.setText(bean.getSubtime());
        // A null goods list leaves the adapter's current rows.
        if (bean.getGoodsspec() != null) {
            adapter.updateData(bean.getGoodsspec());
        }
        // Amounts arrive as text and get a ¥ prefix, e.g. packfee "2" shows "¥2".
        tvPackFee.setText("¥" + bean.getPackfee());
        tvTotal.setText("¥" + bean.getTopay());
        tvOrderNo.setText(bean.getOrderid());
        tvXiadanTime.setText(bean.getCreate_date());
        tvFukuanTime.setText(bean.getPaytime());
    }
}
