/*
 * Shows the dishes picked on a shop page, totals them, and posts an order with a time to come to
 * the shop, then pays through the inherited payOrder. initView parses the meishiData extra once
 * and fills everything submitOrder later sends: the rows for the list, the joined goods ids, the
 * lower-cased goodsspec JSON and the total. The time picker sets appointmentTime. submitOrder
 * refuses to post until there are goods and a time, and it keeps the submit button disabled while
 * the request is out.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.ShopGoodsData;
import fentavan.unpdsb.Model.ShoppingCartM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.MyPayActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.adapter.SubmitOrder_goods_Adapter;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * 美食·提交订单: the dishes chosen on the shop page ("meishiData", a JSON list of goods with their
 * quantities) for the shop in "shopid", with the time the customer comes to the shop. The order is
 * posted to submitMeiShiOrder and then paid through MyPayActivity.
 */
public class SubmitOrder_MeiShiActivity extends MyPayActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_Total)
    TextView tvTotal;
    @BindView(R.id.tv_select_sit)
    TextView tvSelectSit;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Shop of the order, from the "shopid" extra, sent unchanged as shopid.
     */
    private String shopid;
    /**
     * The adapter is given this same list instance, so adding to it and calling
     * notifyDataSetChanged updates the view.
     */
    private List<ShoppingCartM.Goods> mDataList = new ArrayList<>();
    /**
     * Ids of the chosen goods joined by CommonUtil.listToString. Like goodsspec and total, it is
     * built once in initView.
     */
    private String goodsids = "";
    private String goodsspec = "";
    /**
     * Sum of price times quantity as a decimal string. It stays "0" if initView finds no goods.
     */
    private String total = "0";
    /**
     * Formatted time from the picker. Empty means not chosen yet, which submitOrder rejects.
     */
    private String appointmentTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitorder_meishi);
        ButterKnife.bind(this);
        tvTitle.setText("提交订单");
        shopid = getIntent().getStringExtra("shopid");
        initView();
    }

    @Override
    public void initView() {
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(new SubmitOrder_goods_Adapter(this, mDataList, false));
        // Gson returns null when the extra is absent. The list then stays empty and submitOrder
        // stops at 请选择商品.
        List<ShopGoodsData.ResultObjBean.ListBean<Object>> chosen = new Gson().fromJson(getIntent().getStringExtra("meishiData"),
                new TypeToken<List<ShopGoodsData.ResultObjBean.ListBean<Object>>>() {
                }.getType());
        if (chosen == null) {
            return;
        }
        // Each chosen dish becomes a goods row; the total is quantity times price summed, and
        // goodsspec carries the rows with lower-case keys as the order endpoints take them.
        BigDecimal sum = BigDecimal.ZERO;
        List<String> ids = new ArrayList<>();
        List<ShoppingCartM.GoodsForID> specList = new ArrayList<>();
        Gson gson = new Gson();
        try {
            for (ShopGoodsData.ResultObjBean.ListBean<Object> item : chosen) {
                // Round-trips each item through JSON to copy its matching fields into a
                // ShoppingCartM.Goods, the row type the adapter shows.
                ShoppingCartM.Goods goods = gson.fromJson(gson.toJson(item), ShoppingCartM.Goods.class);
                mDataList.add(goods);
                ids.add(goods.getId());
                // Example: one dish at 12.5 with quantity 2 and another at 8 with quantity 1 give
                // 25.0 + 8 = 33.0.
                sum = sum.add(new BigDecimal(goods.getPresentprice()).multiply(new BigDecimal(goods.getPurchaseQuantity())));
                // The Goods copy is serialized, not the raw item, so goodsspec carries only fields
                // that Goods has.
                JSONObject lower = CommonUtil.transToLowerObject(new JSONObject(gson.toJson(goods)));
                specList.add(gson.fromJson(lower.toString(), ShoppingCartM.GoodsForID.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Issued once after the loop, because rows were added to the adapter's list without
        // per-item notices.
        rvOrder.getAdapter().notifyDataSetChanged();
        goodsids = CommonUtil.listToString(ids);
        goodsspec = gson.toJson(specList);
        total = sum.toString();
        tvTotal.setText("¥" + total);
    }

    @OnClick({R.id.iv_back, R.id.tv_select_sit, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_sit:
                // The shop keeps a table from the chosen time, up to seven days ahead.
                Calendar from = Calendar.getInstance();
                Calendar to = Calendar.getInstance();
                to.add(Calendar.DAY_OF_MONTH, 7);
                // The picker shows month, day, hour and minute columns. The moment is formatted by
                // CommonUtil.transferLongToDate and sent both inside subinfo and as subtime.
                new TimePickerBuilder(this, (date, v) -> {
                    appointmentTime = CommonUtil.transferLongToDate(date.getTime());
                    tvSelectSit.setText(appointmentTime);
                }).setType(new boolean[]{false, true, true, true, true, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setRangDate(from, to).build().show();
                break;
            case R.id.btn_submit:
                submitOrder();
                break;
        }
    }

    /**
     * Checks that there are goods and a time, then posts the values prepared in initView along
     * with the login id and the device location from Constans.
     */
    private void submitOrder() {
        if (mDataList.isEmpty()) {
            showToast("请选择商品");
            return;
        }
        if (CommonUtil.isEmpty(appointmentTime)) {
            showToast("请选择到店时间");
            return;
        }
        // subinfo travels as JSON text holding a single appointmentTime key.
        JSONObject subinfo = new JSONObject();
        try {
            subinfo.put("appointmentTime", appointmentTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userloginid", PreferencesUtils.getString(this, "loginId"));
        map.put("shopid", shopid);
        map.put("goodsids", goodsids);
        map.put("lng", Constans.lng);
        map.put("lat", Constans.lat);
        map.put("regioncode", Constans.distcode);
        map.put("goodsspec", goodsspec);
        map.put("subinfo", subinfo.toString());
        map.put("goodsmoney", total);
        map.put("subtime", appointmentTime);

        // Re-enabled in onFinally or onFailed, so the order cannot be posted twice while a request
        // is out.
        btnSubmit.setEnabled(false);
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.submitMeiShiOrder, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(map);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object object, String code) {
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String message) {
                super.onFinally(jsonObject, resultCode, message);
                btnSubmit.setEnabled(true);
                // On "000" the server's orderid and the local total are handed to payOrder. Any
                // other code shows the server's message.
                if ("000".equals(resultCode)) {
                    try {
                        payOrder(jsonObject.getJSONObject("resultObj").getString("orderid"), total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
