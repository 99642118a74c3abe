/*
 * Shows a three-tab pager of on-sale goods, off-sale goods and goods groups. titleList and
 * fragmentList are kept in the same order, so title i labels page i. getTotal runs once after the
 * pager is set up and again on each HaveGoodsManagerEvent. It rewrites only the first two titles
 * in place and then asks the adapter to refresh.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.HaveGoodsManagerEvent;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 商品管理: on-sale goods, off-sale goods and goods groups as three tabs. The first two tab titles
 * carry the goods counts from userShopManager/total, read again whenever a page changes the goods.
 */
public class GoodsManagerActivity extends BaseActivity {

    TabLayout tabs;
    ViewPager container;
    TabViewPagerAdapter tabViewPagerAdapter;
    /**
     * Page order must match titleList: index 0 is on sale, 1 is off sale, 2 is groups.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept mutable because getTotal overwrites entries 0 and 1; entry 2 is never changed.
     */
    List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        changeTitle("商品管理", true);
        tabs = findViewById(R.id.tabs1);
        container = findViewById(R.id.container1);
        titleList.add("出售中");
        titleList.add("已下架");
        titleList.add("商品分组");
        fragmentList.add(Goods_ShangJiaFragment.newInstance());
        fragmentList.add(Goods_XiaJiaFragment.newInstance());
        fragmentList.add(Goods_ShangPinFenZuFragment.newInstance());
        tabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        container.setAdapter(tabViewPagerAdapter);
        // The tabs take their labels from the adapter's page titles, and the adapter was given
        // titleList, which is why getTotal refreshes the adapter.
        tabs.setupWithViewPager(container);
        getTotal();
    }

    /**
     * Posted by the pages after goods are put away, taken down or regrouped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HaveGoodsManagerEvent event) {
        // Runs on the main thread, so the title update in getTotal may touch the adapter directly.
        getTotal();
    }

    /**
     * 上架 / 下架商品的总个数: resultObj.putAwayCount and resultObj.unSaleCount.
     */
    private void getTotal() {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.total, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
                // The cast assumes the listener hands doWork the resultObj as a JSONObject.
                JSONObject resultObj = (JSONObject) obj;
                // optInt yields 0 for a missing key, so with putAwayCount 12 and no unSaleCount
                // the titles read "出售中(12)" and "已下架(0)".
                titleList.set(0, "出售中(" + resultObj.optInt("putAwayCount") + ")");
                titleList.set(1, "已下架(" + resultObj.optInt("unSaleCount") + ")");
                tabViewPagerAdapter.notifyDataSetChanged();
            }
        }, false);
    }
}
