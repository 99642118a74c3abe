/*
 * Shows the user's cart grouped by shop and lets them delete the goods they checked. onResume
 * reloads the cart from the server every time the screen comes back, replaces shops with the reply
 * and hands it to the adapter, whose check flags removeCheckedGoods later reads from those same
 * objects. Deleting sends one request per shop that has checked goods, and removed goods leave the
 * screen only when a successful reply triggers a reload.
 */
package fentavan.unpdsb.ShoppingCart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.GetUserShopCarData;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShoppingCart.adapter.ShoppingCart_Shops_Adapter2;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

/**
 * The cart across shops (getUserShopCar), one row per shop. A shop's pay button opens the checkout
 * screen the adapter picks, with the "shopId" extra; "删除" removes the checked goods of each shop
 * (removeShopCarGoods).
 */
public class ShoppingCartActivity extends BaseActivity {

    /**
     * Starts empty so the adapter and removeCheckedGoods can use it before the first reply
     * arrives; getUserShopCar replaces it with the server's list.
     */
    private List<GetUserShopCarData.ResultObjBean.ShopCarArrBean> shops = new ArrayList<>();
    private ShoppingCart_Shops_Adapter2 adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        changeTitle("购物车", true);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("删除");
        tvRight.setOnClickListener(v -> removeCheckedGoods());
        RecyclerView rvShops = (RecyclerView) findViewById(R.id.rv_shops);
        rvShops.setLayoutManager(new LinearLayoutManager(this));
        // Built before any data arrives; getUserShopCar later passes each new list in through
        // updateData.
        adapter = new ShoppingCart_Shops_Adapter2(this, shops);
        // The adapter calls this after every goods check; the flags are already in shops.
        adapter.setOnItemClickListener((view, goods, position) -> {
        });
        // i is a row index into shops and aClass is the screen the adapter chose; the shop id is
        // read at tap time, so it comes from the latest reload.
        adapter.setSubmitListener((i, aClass) -> {
            Intent intent = new Intent(this, aClass);
            intent.putExtra("shopId", shops.get(i).getShopId());
            startActivity(intent);
        });
        rvShops.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, picks up server-side changes made while the user
        // was on another screen.
        getUserShopCar();
    }

    /**
     * Every call from this screen is a POST to BaseUrl.BASEURL plus the path, with the stored
     * loginId, ticket and terminal type as headers; callers add their own parameters.
     */
    private Request<String> newRequest(String path) {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + path, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        return request;
    }

    private void getUserShopCar() {
        CallServer.getRequestInstance().add(this, newRequest(BaseUrl.getUserShopCar), new CustomHttpListener<GetUserShopCarData>(this, true, GetUserShopCarData.class) {
            @Override
            public void doWork(GetUserShopCarData data, String resultCode) {
                List<GetUserShopCarData.ResultObjBean.ShopCarArrBean> list = null;
                if (data.getResultObj() != null) {
                    list = data.getResultObj().getShopCarArr();
                }
                // A missing resultObj or shop array becomes an empty list, so the adapter, the
                // empty label and removeCheckedGoods never see null.
                shops = list == null ? new ArrayList<>() : list;
                adapter.updateData(shops);
                tvEmpty.setVisibility(shops.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    /**
     * For each shop the checked goods ids are joined with commas, e.g. checked ids 12 and 15 give
     * goodsId "12,15"; shops with nothing checked send no request, and each successful request
     * triggers its own reload.
     */
    private void removeCheckedGoods() {
        boolean any = false;
        for (GetUserShopCarData.ResultObjBean.ShopCarArrBean shop : shops) {
            StringBuilder goodsIds = new StringBuilder();
            if (shop.getInfo() != null) {
                for (GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean goods : shop.getInfo()) {
                    if (goods.isCheck()) {
                        if (goodsIds.length() > 0) {
                            goodsIds.append(",");
                        }
                        goodsIds.append(goods.getGoodsId());
                    }
                }
            }
            if (goodsIds.length() == 0) {
                continue;
            }
            any = true;
            Request<String> request = newRequest(BaseUrl.removeShopCarGoods);
            request.add("shopId", shop.getShopId()).add("goodsId", goodsIds.toString());
            CallServer.getRequestInstance().add(this, request, new CustomHttpListener<Object>(this, false, null) {
                @Override
                public void doWork(Object obj, String resultCode) {
                }

                @Override
                public void onFinally(JSONObject json, String resultCode, String message) {
                    super.onFinally(json, resultCode, message);
                    // This screen treats "000" as success and reloads so the removed goods drop
                    // out; any other code shows the server's message and leaves the list as it is.
                    if ("000".equals(resultCode)) {
                        getUserShopCar();
                    } else {
                        showToast(message);
                    }
                }
            }, true);
        }
        // No shop had a checked item, so no request was sent.
        if (!any) {
            showToast("请选择要删除的商品");
        }
    }
}
