/*
 * Hosts a TabLayout over a ViewPager whose pages are order or refund lists, chosen by the section
 * number passed to newInstance. onCreateView inflates once and runs one init method, which fills
 * fragmentList and either titleList2 (icon and title per tab) or titleList. It then builds a
 * TabViewPager2Adapter on the child fragment manager and calls initView to link the tabs and set
 * their custom views. for_counts sets how many entries the icon-building methods create and how
 * many tabs initView decorates. Two shared Constans flags are reset here: gotoOrder on every view
 * request and ispay when tab 1 is reached.
 */
package fentavan.unpdsb.Order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.TabViewPager2Adapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.OrderStatus;
import fentavan.unpdsb.R;

public class OrderForuserFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Bundle key for the section number read in onCreateView.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    @BindView(R.id.container1)
    ViewPager container;
    @BindView(R.id.tabs1)
    TabLayout tabs;
    View view;
    TabViewPager2Adapter tabViewPagerAdapter;
    /**
     * Pages in tab order, filled by the init method chosen for the section.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Plain tab titles added by initSellOrderFragment, initQiShouOrderFragment and
     * initMyTuiKuanFragment; initQiShouOrderFragment also uses its size as its page count.
     */
    List<String> titleList = new ArrayList<>();
    /**
     * Icon and title per tab, filled by initBuyOrderFragment and initBuyOrderFragment2 and passed
     * to TabViewPager2Adapter.
     */
    List<OrderStatus> titleList2 = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Tab count read by the icon-building loops and by initView; onCreateView resets it to 6 and
     * lowers it to 5 for section 0 and to 4 for section 4.
     */
    private int for_counts = 6;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the host activity in the base class's baseContent field.
        this.baseContent = getActivity();
    }

    public OrderForuserFragment() {
    }

    /**
     * The fragment must be created through a newInstance, so that onCreateView finds the section
     * number in its arguments.
     */
    public static OrderForuserFragment newInstance(int sectionNumber) {
        OrderForuserFragment fragment = new OrderForuserFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public static OrderForuserFragment newInstance(int sectionNumber, int isShop) {
        OrderForuserFragment fragment = new OrderForuserFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every call, also when the cached view is returned.
        Constans.gotoOrder = false;
        // Tabs and pages are built only on the first call; later calls return the same view with
        // its existing adapter.
        if (view == null) {
            view = inflater.inflate(R.layout.tab_order_for_user_fragment, container, false);
            unbinder = ButterKnife.bind(this, view);
            int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
            // Default tab count; sections 0 and 4 lower it before their init method, which reads
            // it.
            for_counts = 6;
            // Sections: 0 is buyer orders with five icon tabs, 1 is seller orders, 2 is the
            // initQiShouOrderFragment pages, 3 is buyer and seller refunds, and 4 is four icon
            // tabs with a refund list among them. Any other value adds no pages.
            switch (sectionNumber) {//用作状态
                case 0:
                    for_counts = 5;
                    tvTitle.setText("订单列表");
                    initBuyOrderFragment();
                    break;
                case 1:
                    initSellOrderFragment();
                    // Set after initSellOrderFragment, which sets no tab mode itself, so the
                    // seller tabs can scroll.
                    tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    break;
                case 2:
                    initQiShouOrderFragment();
                    break;
                case 3:
                    initMyTuiKuanFragment();
                    break;
                case 4:
                    for_counts = 4;
                    initBuyOrderFragment2();
                    break;
            }
            // The child fragment manager makes the pages children of this fragment; titleList2
            // supplies the icon tab views.
            tabViewPagerAdapter = new TabViewPager2Adapter(getChildFragmentManager(), fragmentList, titleList2, getActivity());
            initView();
        }
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        container.setAdapter(tabViewPagerAdapter);
        tabs.setupWithViewPager(container);
        for (int i = 0; i < for_counts; i++) {
            tabs.getTabAt(i).setCustomView(tabViewPagerAdapter.getTabView(i, tabs));
            if (Constans.ispay) {
                if (i == 1) {
                    Constans.ispay = false;
                    tabs.getTabAt(i).select();
                }
            }
        }
    }

    /**
     * Builds one icon tab per index below for_counts (five for section 0), then one
     * SecondFargmentNew per tab with "1", a status code and that tab's title. Example: i = 1 gets
     * the rbo_jinxingzhong icon and SecondFargmentNew.newInstance("1", "230", title of tab 1).
     */
    private void initBuyOrderFragment() {
        for (int i = 0; i < for_counts; i++) {
            OrderStatus status = new OrderStatus();
            switch (i) {
                case 0:
                    status.setImgId(R.drawable.rbo_daifukuan);
                    status.setTitle("待付款");
                    break;
                case 1:
                    status.setImgId(R.drawable.rbo_jinxingzhong);
                    status.setTitle("进行中");
                    break;
                case 2:
                    status.setImgId(R.drawable.rbo_daipingjia);
                    status.setTitle("待评价");
                    break;
                case 3:
                    status.setImgId(R.drawable.rbo_quxiaoandshouhou);
                    status.setTitle("取消/售后");
                    break;
                case 4:
                    status.setImgId(R.drawable.rbo_yiwancheng);
                    status.setTitle("已完成");
                    break;
            }
            titleList2.add(status);
        }
        // Fixed mode with fill gravity gives each tab an equal share of the width.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        for (int i = 0; i < for_counts; i++) {
            switch (i) {
                case 0:
                    SecondFargmentNew sfn = SecondFargmentNew.newInstance("1", "2", titleList2.get(i).getTitle());//待付款
                    fragmentList.add(sfn);
                    break;
                case 1:
                    sfn = SecondFargmentNew.newInstance("1", "230", titleList2.get(i).getTitle());//进行中
                    fragmentList.add(sfn);
                    break;
                case 2:
                    sfn = SecondFargmentNew.newInstance("1", "240", titleList2.get(i).getTitle());//待评价
                    fragmentList.add(sfn);
                    break;
                case 3:
                    sfn = SecondFargmentNew.newInstance("1", "270", titleList2.get(i).getTitle());//取消售后
                    fragmentList.add(sfn);
                    break;
                case 4:
                    sfn = SecondFargmentNew.newInstance("1", "250", titleList2.get(i).getTitle());
                    fragmentList.add(sfn);
                    break;
            }
        }
    }

    /**
     * The loop runs to 5, but only indices 0 to 3 add a page, so there are four SecondFargment
     * pages with "2" and statuses "1", "3", "4" and "5", one per title.
     */
    private void initSellOrderFragment() {
        titleList.add("全部");
        titleList.add("待发货/待处理");
        titleList.add("派送中");
        titleList.add("已完成");
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    SecondFargment fargment = SecondFargment.newInstance("2", "1");//全部订单
                    fragmentList.add(fargment);
                    break;
                case 1:
                    fargment = SecondFargment.newInstance("2", "3");//待发货
                    fragmentList.add(fargment);
                    break;
                case 2:
                    fargment = SecondFargment.newInstance("2", "4");//派送中
                    fragmentList.add(fargment);
                    break;
                case 3:
                    fargment = SecondFargment.newInstance("2", "5");//已完成
                    fragmentList.add(fargment);
                    break;
            }
        }
    }

    private void initQiShouOrderFragment() {//订单状态 1全部  3待发货  4配送中  5已完成
        titleList.add("所有");
        titleList.add("待取货");
        titleList.add("派送中");
        titleList.add("已完成");
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Bounded by titleList.size(), so there are four pages, each a SecondFargment with "3" as
        // its first argument.
        for (int i = 0; i < titleList.size(); i++) {
            switch (i) {
                case 0:
                    SecondFargment fargment = SecondFargment.newInstance("3", "1");
                    fragmentList.add(fargment);
                    break;
                case 1:
                    fargment = SecondFargment.newInstance("3", "3");
                    fragmentList.add(fargment);
                    break;
                case 2:
                    fargment = SecondFargment.newInstance("3", "4");
                    fragmentList.add(fargment);
                    break;
                case 3:
                    fargment = SecondFargment.newInstance("3", "5");
                    fragmentList.add(fargment);
                    break;
            }
        }
    }

    /**
     * Two MyTuiKuanFargment pages: "1" uses that fragment's buyer click routing and "2" its seller
     * routing.
     */
    private void initMyTuiKuanFragment() {
        titleList.add("买家退款");
        titleList.add("卖家退款");
        for (int i = 0; i < 2; i++) {
            switch (i) {
                case 0:
                    MyTuiKuanFargment fargment = MyTuiKuanFargment.newInstance("1");
                    fragmentList.add(fargment);
                    break;
                case 1:
                    fargment = MyTuiKuanFargment.newInstance("2");
                    fragmentList.add(fargment);
                    break;
            }
        }
    }

    /**
     * Same pattern as initBuyOrderFragment with for_counts at 4, but index 2 is a
     * MyTuiKuanFargment with "1" instead of a SecondFargmentNew, so that tab lists buyer refunds
     * while its OrderStatus still supplies the tab icon and title.
     */
    private void initBuyOrderFragment2() {
        for (int i = 0; i < for_counts; i++) {
            OrderStatus status = new OrderStatus();
            switch (i) {
                case 0:
                    status.setImgId(R.drawable.rbo_daifukuan);
                    status.setTitle("待接单");
                    break;
                case 1:
                    status.setImgId(R.drawable.rbo_jinxingzhong);
                    status.setTitle("进行中");
                    break;
                case 2:
                    status.setImgId(R.drawable.rbo_quxiaoandshouhou);
                    status.setTitle("取消/售后");
                    break;
                case 3:
                    status.setImgId(R.drawable.rbo_yiwancheng);
                    status.setTitle("已完成");
                    break;
            }
            titleList2.add(status);
        }
        // Scrollable with center gravity, unlike the fixed, fill layout of section 0.
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
        for (int i = 0; i < for_counts; i++) {
            switch (i) {
                case 0:
                    SecondFargmentNew sfn = SecondFargmentNew.newInstance("1", "1", titleList2.get(i).getTitle());//待接单
                    fragmentList.add(sfn);
                    break;
                case 1:
                    sfn = SecondFargmentNew.newInstance("1", "2", titleList2.get(i).getTitle());//进行中
                    fragmentList.add(sfn);
                    break;
                case 2:
                    MyTuiKuanFargment fargment = MyTuiKuanFargment.newInstance("1");//退款/售后
                    fragmentList.add(fargment);
                    break;
                case 3:
                    sfn = SecondFargmentNew.newInstance("1", "7", titleList2.get(i).getTitle());
                    fragmentList.add(sfn);
                    break;
            }
        }
    }


}
