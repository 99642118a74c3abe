/*
 * Shows one goods passed in through a sticky GoodsDetailEvent, loads its comments by goods id and
 * handles the add-to-cart button. onCreate must find an event whose payload is a shop goods list
 * item, or it closes at once; every later method relies on the event and goods fields it stores.
 * Adding to the cart takes one of two paths chosen by the event type. The catering path edits a
 * static list held by WaiMai_ShopDetailsActivity and sets result 2; the other path posts to the
 * server and sets result 1 on success.
 */
package fentavan.unpdsb.Shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.GetGoodsDetailData;
import fentavan.unpdsb.Model.ShopGoodsData;
import fentavan.unpdsb.Model.bean.GoodsDetailEvent;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import fentavan.unpdsb.Constans;

/**
 * Detail of one goods of a shop, handed over by ShopGoodsFragment as a sticky GoodsDetailEvent:
 * picture, name, price and the comments (getGoodsDetail). "加入购物车" adds one to the shop cart
 * (addShopingCart) and answers result 1; for the catering industry the goods goes to the local
 * WaiMai_ShopDetailsActivity.meishiNeedList instead and the result is 2.
 */
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Kept for its type, shop id and shop type when adding to the cart.
     */
    private GoodsDetailEvent event;
    /**
     * The same object the event carries, so quantity changes made here show in every holder of
     * that object.
     */
    private ShopGoodsData.ResultObjBean.ListBean goods;
    private BaseQuickAdapter<GetGoodsDetailData.ResultObjBean.CommentListBean, BaseViewHolder> commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        changeTitle("商品详情", true);
        // The sticky event is read but not removed, so reopening the screen without a new post
        // shows the same goods again.
        event = EventBus.getDefault().getStickyEvent(GoodsDetailEvent.class);
        // Returning here skips all view setup, so nothing below runs without a valid goods.
        if (event == null || !(event.getT() instanceof ShopGoodsData.ResultObjBean.ListBean)) {
            finish();
            return;
        }
        goods = (ShopGoodsData.ResultObjBean.ListBean) event.getT();
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getGoodsname());
        ((TextView) findViewById(R.id.tv_goods_price)).setText("¥" + goods.getPresentprice());
        Glide.with(this).load(goods.getGoodspic()).apply(new RequestOptions().placeholder(R.mipmap.deer))
                .into((ImageView) findViewById(R.id.iv_goods));
        RecyclerView rvComment = (RecyclerView) findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // Rows use the platform two-line list item, with the user name on top and the comment text
        // below.
        commentAdapter = new BaseQuickAdapter<GetGoodsDetailData.ResultObjBean.CommentListBean, BaseViewHolder>(
                android.R.layout.simple_list_item_2, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, GetGoodsDetailData.ResultObjBean.CommentListBean item) {
                helper.setText(android.R.id.text1, item.getUsername())
                        .setText(android.R.id.text2, item.getComment());
            }
        };
        rvComment.setAdapter(commentAdapter);
        findViewById(R.id.btn_add_cart).setOnClickListener(v -> addToShoppingCart());
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.getGoodsDetail, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("goodsid", goods.getId() == null ? "" : goods.getId());
        CallServer.getRequestInstance().add(this, request, new CustomHttpListener<GetGoodsDetailData>(this, true, GetGoodsDetailData.class) {
            @Override
            public void doWork(GetGoodsDetailData data, String resultCode) {
                // The adapter starts with an empty list and is replaced only when comments arrive;
                // a null result keeps it empty.
                if (data.getResultObj() != null && data.getResultObj().getCommentList() != null) {
                    commentAdapter.setNewData(data.getResultObj().getCommentList());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, false);
    }

    private void addToShoppingCart() {
        // Catering goods never reach the server here. The quantity goes up by one, and the goods
        // joins the static meishiNeedList only if contains does not already find it, so two taps
        // give quantity 2 and one list entry.
        if (Constans.userindustry_meishi.equals(event.getType())) {
            goods.setPurchaseQuantity(goods.getPurchaseQuantity() + 1);
            if (!WaiMai_ShopDetailsActivity.meishiNeedList.contains(goods)) {
                WaiMai_ShopDetailsActivity.meishiNeedList.add(goods);
            }
            showToast("成功添加到购物车");
            // Result 2 marks the local cart path; the server path below uses 1.
            setResult(2);
            return;
        }
        // The quantity is raised before serialising, so the goodsDetail JSON carries the new
        // count: a goods at quantity 0 is sent with 1.
        goods.setPurchaseQuantity(goods.getPurchaseQuantity() + 1);
        Map<String, Object> params = new HashMap<>();
        // shopId and shopType come from the event, not from the goods.
        params.put("shopId", event.getShopId());
        params.put("shopType", event.getShopType());
        params.put("goodsDetail", new Gson().toJson(goods));
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.addShopingCart, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(params);
        CallServer.getRequestInstance().add(this, request, new CustomHttpListener<Object>(this, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject json, String resultCode, String message) {
                super.onFinally(json, resultCode, message);
                // Result 1 is set only on "000"; any other code shows the server's message.
                if ("000".equals(resultCode)) {
                    showToast("成功添加到购物车");
                    setResult(1);
                } else {
                    showToast(message);
                }
            }
        }, true);
    }
}
