/*
 * Shows a seller's orders as a scrollable row of tabs above a ViewPager, with one page per order
 * category. onCreate inflates the layout and binds the tab strip and pager with ButterKnife. It
 * then fills the parallel title and fragment lists and wraps them in a TabViewPagerAdapter.
 * Finally it selects the page given by the launching intent's "index" extra. Both lists must be
 * complete before the adapter is built, because the adapter is given them as its data.
 */
package fentavan.unpdsb.Order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.R;

public class ShoperOrderManageActivity extends BaseActivity {

    @BindView(R.id.tabs1)
    TabLayout tabs;
    @BindView(R.id.container1)
    ViewPager container;

    TabViewPagerAdapter tabViewPagerAdapter;
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoper_order_manage);
        // Binding must come after setContentView so that tabs and container are looked up in the
        // inflated layout; called earlier, the lookups would fail.
        ButterKnife.bind(this);
        changeTitle("商家订单",true);
        Intent intent = getIntent();
        // With no extra, index is 0 and the first tab opens. The valid values are 0 to 5, matching
        // the six pages built below; for example, 4 opens the MyTuiKuanFargment page.
        int index = intent.getIntExtra("index",0);
        initSellOrderFragment();
        tabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(),fragmentList,titleList);
        container.setAdapter(tabViewPagerAdapter);
        // Selecting the page only works after setAdapter, because until then the pager has no
        // pages to choose from.
        container.setCurrentItem(index);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Creates one tab per adapter page, labelled from the adapter's page titles. The
        // scrollable mode set above keeps all six tabs reachable on narrow screens.
        tabs.setupWithViewPager(container);
    }



    /**
     * Pairs by position, so fragmentList.get(i) is the page for titleList.get(i). Every page gets
     * first argument "2". Positions 0, 1, 2, 3 and 5 are SecondFargment with second argument "6",
     * "3", "4", "7" and "1"; position 4 is MyTuiKuanFargment.
     */
    private void initSellOrderFragment() {
        titleList.add("待接单");
        titleList.add("待配送");
        titleList.add("配送中");
        titleList.add("待消费");
        titleList.add("退款");
        titleList.add("全部");
        // The loop bound comes from titleList, so a new title needs a matching case or the two
        // lists fall out of step.
        for (int i = 0; i < titleList.size(); i++) {
            switch (i) {
                case 0:
                    SecondFargment secondFargment = SecondFargment.newInstance("2", "6");
                    fragmentList.add(secondFargment);
                    break;
                case 1:
                    SecondFargment secondFargments = SecondFargment.newInstance("2", "3");
                    fragmentList.add(secondFargments);
                    break;
                case 2:
                    SecondFargment secondFargmentm = SecondFargment.newInstance("2", "4");
                    fragmentList.add(secondFargmentm);
                    break;

                case 3:
                    SecondFargment secondFargmentt = SecondFargment.newInstance("2", "7");
                    fragmentList.add(secondFargmentt);
                    break;
                case 4:
                    MyTuiKuanFargment myTuiKuanFargment = MyTuiKuanFargment.newInstance("2");
                    fragmentList.add(myTuiKuanFargment);
                    break;
                case 5:
                    SecondFargment shoperOrderManagerFargment = SecondFargment.newInstance("2", "1");
                    fragmentList.add(shoperOrderManagerFargment);
                    break;
            }

        }

    }

}
