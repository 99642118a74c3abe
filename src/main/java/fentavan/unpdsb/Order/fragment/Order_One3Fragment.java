/*
 * Builds an order screen whose tab strip and pager of child pages depend on a section number that
 * newInstance stores in the arguments. onCreateView inflates the layout once and binds the views.
 * It then runs one init method for the section, which fills fragmentList with pages and titleList2
 * with tab headers, either directly or through titleList. Both lists go into a
 * TabViewPagerProjectAdapter on the child fragment manager. initView attaches that adapter to the
 * pager, links the tab strip to it and gives each tab the adapter's custom view. The init methods
 * change tabs3, so they must run after binding.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.TabViewPagerProjectAdapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.OrderStatus;
import fentavan.unpdsb.R;

public class Order_One3Fragment extends BaseFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the host activity in the inherited baseContent field when the fragment is
        // created, before any view exists.
        baseContent=getActivity();
    }

    /**
     * Bundle keys written by the newInstance factories; onCreateView reads the section number back
     * to choose which tab set to build.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_TYPE = "type";
    private static final String ART_MONTH="month";
    /**
     * Filled by Order_One3Fragment_ViewBinding when ButterKnife.bind runs; null before that and
     * again after unbind.
     */
    @BindView(R.id.tabs3)
    TabLayout tabs3;
    @BindView(R.id.container3)
    ViewPager container3;
    /**
     * Handle returned by ButterKnife.bind; calling unbind on it sets tabs3 and container3 back to
     * null.
     */
    Unbinder unbinder;

    /**
     * onCreateView reads the section from getArguments(), so the fragment needs to be made here or
     * by the other overload rather than by the bare constructor.
     */
    public static Order_One3Fragment newInstance(int sectionNumber) {
        Order_One3Fragment fragment = new Order_One3Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the section number in the same way as the one-argument factory, plus a type and a
     * month string under their own keys; newInstance(4, t, m) still selects section 4.
     */
    public static Order_One3Fragment newInstance(int sectionNumber,String type,String month) {
        Order_One3Fragment fragment = new Order_One3Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        bundle.putString(ARG_TYPE, type);
        bundle.putString(ART_MONTH,month);
        fragment.setArguments(bundle);
        return fragment;
    }

    TabViewPagerProjectAdapter tabViewPagerAdapter;
    /**
     * fragmentList and titleList2 are parallel: the page at index i is shown under the header at
     * index i. titleList only holds plain names for sections 1-3 until onCreateView turns them
     * into headers.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();

    List<OrderStatus> titleList2 = new ArrayList<OrderStatus>();

    /**
     * Cached root view: once it is set, later onCreateView calls return it unchanged, so the lists
     * are filled only once per instance and no page is added twice when the view is asked for
     * again.
     */
    View view;
    /**
     * Tab count for initBuyOrderFragment2, whose switches know only indexes 0-3; with the value 4,
     * every tab gets a title, an image and a page.
     */
    private int for_counts;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view==null){
        view = inflater.inflate(R.layout.tab_order_list_fragment, container, false);
        unbinder = ButterKnife.bind(Order_One3Fragment.this, view);
        // Bundle.getInt returns 0 when the key is absent, so arguments without a section number
        // fall into the section 0 setup.
        int position = getArguments().getInt(ARG_SECTION_NUMBER);
        // Set before the switch so that section 4 always starts from four tabs.
        for_counts=4;
        //根据不同position确定不同选项卡
        switch (position) {
            // Any position outside 0-5 matches no case, so both lists stay empty and the adapter
            // has no pages.
            case 0:
                initBuyOrderFragment();
                break;
            case 1:
                initSellOrderFragment();
                break;
            case 2:
                initQiShouOrderFragment();
                break;
            case 3:
                initMyTuiKuanFragment();
                break;
            case 4:
                for_counts=4;
                // Only this section sets the tab strip visible; the other sections leave its
                // visibility as the layout sets it.
                tabs3.setVisibility(View.VISIBLE);
                initBuyOrderFragment2();
                break;
            case 5:
                getLocalOrder();
                break;
        }

        // Sections 1-3 name their pages in titleList; their headers are made from those names.
        for (String title : titleList) {
            OrderStatus orderStatus = new OrderStatus();
            orderStatus.setTitle(title);
            titleList2.add(orderStatus);
        }
        //嵌套Fragment使用ChildFragmentManager
        tabViewPagerAdapter = new TabViewPagerProjectAdapter(getChildFragmentManager(), fragmentList, titleList2,getActivity());
        // initView uses the adapter, so it runs last, once both lists are complete.
        initView();
        }
        return view;
    }

    @Override
    public void initView() {
        super.initView();

        container3.setAdapter(tabViewPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom views can
        // be set only after this call.
        tabs3.setupWithViewPager(container3);
        //设置 Tab 自定义视图
        int tabCount = (titleList2!=null)?titleList2.size():titleList.size();
        // titleList2 is never null, so the count is its size. That is 5 for section 0, for_counts
        // for section 4, titleList's size for sections 1-3 and 0 for section 5, which keeps its
        // default tab.
        for (int i = 0; i < tabCount; i++) {
            // Tabs are looked up by index, so titleList2 must not hold more entries than the strip
            // now has tabs; getTabAt returns null past the last tab.
            TabLayout.Tab tab = tabs3.getTabAt(i);
            tab.setCustomView(tabViewPagerAdapter.getTabView(i, tabs3));
        }

    }


    /**
     * Section 0: builds five headers, each with an image and a title, then five pages in the same
     * order. The header loop has to come first because four of the pages read their title from
     * titleList2.get(i). Index 3 gets a refund list built with "1" instead.
     */
    private void initBuyOrderFragment() {
        for(int i=0;i<5;i++){
            OrderStatus orderStatus=new OrderStatus();
            switch (i){
                case 0:
                    orderStatus.setImgId(R.drawable.rbo_daifukuan);
                    orderStatus.setTitle("待派单");
                    break;
                case 1:
                    orderStatus.setImgId(R.drawable.rbo_jinxingzhong);
                    orderStatus.setTitle("进行中");
                    break;
                case 2:
                    orderStatus.setImgId(R.drawable.rbo_daipingjia);
                    orderStatus.setTitle("待评价");
                    break;
                case 3:
                    orderStatus.setImgId(R.drawable.rbo_quxiaoandshouhou);
                    orderStatus.setTitle("取消/售后");
                    break;
                case 4:
                    orderStatus.setImgId(R.drawable.rbo_yiwancheng);
                    orderStatus.setTitle("已完成");
                    break;
            }
            titleList2.add(orderStatus);
        }
        TabLayout tablayoutEditEdition5= tabs3;
        // Scrollable mode lets the five tabs run past the screen width instead of being squeezed
        // to fit.
        tablayoutEditEdition5.setTabMode(TabLayout.MODE_SCROLLABLE);
        tablayoutEditEdition5.setTabGravity(TabLayout.GRAVITY_CENTER);

        for(int i=0;i<5;i++){
            switch (i){
                case 0:
                    //待派单ID
                    SecondFargmentNew f = SecondFargmentNew.newInstance("1","220",titleList2.get(i).getTitle());
                    fragmentList.add(f);
                    break;
                case 1:
                    //进行中ID
                    SecondFargmentNew f1 = SecondFargmentNew.newInstance("1","200",titleList2.get(i).getTitle());
                    fragmentList.add(f1);
                    break;
                case 2:
                    //待评价ID
                    SecondFargmentNew f2 = SecondFargmentNew.newInstance("1","210",titleList2.get(i).getTitle());
                    fragmentList.add(f2);
                    break;
                case 3:
                    //取消/售后ID
                    MyTuiKuanFargment f3 = MyTuiKuanFargment.newInstance("1");
                    fragmentList.add(f3);
                    break;
                case 4:
                    //已完成ID
                    SecondFargmentNew f4 = SecondFargmentNew.newInstance("1","5",titleList2.get(i).getTitle());
                    fragmentList.add(f4);
                    break;
            }
        }

    }
    /**
     * Section 1: four names and four pages. The loop runs to 5 but has no case 4, so i = 4 adds
     * nothing and the page count stays equal to the name count. This method leaves tab mode and
     * gravity unchanged.
     */
    private void initSellOrderFragment() {
        titleList.add("全部");
        titleList.add("待发货/待处理");
        titleList.add("派送中");
        titleList.add("已完成");
        for(int i=0;i<5;i++){
            switch (i){
                case 0:
                    //全部
                    SecondFargment f = SecondFargment.newInstance("2","1");
                    fragmentList.add(f);
                    break;
                case 1:
                    //待发货/待处理ID
                    SecondFargment f1 = SecondFargment.newInstance("2","3");
                    fragmentList.add(f1);
                    break;
                case 2:
                    //派送中ID
                    SecondFargment f2 = SecondFargment.newInstance("2","4");
                    fragmentList.add(f2);
                    break;
                case 3:
                    //已完成ID
                    SecondFargment f3 = SecondFargment.newInstance("2","5");
                    fragmentList.add(f3);
                    break;
            }
        }
    }

    /**
     * Section 2: the loop bound is titleList.size(), which is 4 once the names are added, so each
     * name gets exactly one page.
     */
    private void initQiShouOrderFragment() {
        titleList.add("所有");
        titleList.add("待取货");
        titleList.add("派送中");
        titleList.add("已完成");
        TabLayout tablayoutEditEdition5= tabs3;
        // Fixed mode divides the strip's width among the four tabs.
        tablayoutEditEdition5.setTabMode(TabLayout.MODE_FIXED);
        tablayoutEditEdition5.setTabGravity(TabLayout.GRAVITY_CENTER);

        for(int i=0;i<titleList.size();i++){
            switch (i){
                case 0:
                    //所有ID
                    SecondFargment f = SecondFargment.newInstance("3","1");
                    fragmentList.add(f);
                    break;
                case 1:
                    //待取货ID
                    SecondFargment f1 = SecondFargment.newInstance("3","3");
                    fragmentList.add(f1);
                    break;
                case 2:
                    //派送中ID
                    SecondFargment f2 = SecondFargment.newInstance("3","4");
                    fragmentList.add(f2);
                    break;
                case 3:
                    //已完成
                    SecondFargment f3 = SecondFargment.newInstance("3","5");
                    fragmentList.add(f3);
                    break;
            }
        }
    }


    /**
     * Section 3: two refund pages, built with "1" and "2" in the same order as the two names.
     */
    private void initMyTuiKuanFragment() {
        titleList.add("买家退款");
        titleList.add("卖家退款");
        for(int i=0;i<2;i++){
            switch (i){
                case 0:
                    MyTuiKuanFargment f2 = MyTuiKuanFargment.newInstance("1");
                    fragmentList.add(f2);
                    break;
                case 1:
                    MyTuiKuanFargment f3 = MyTuiKuanFargment.newInstance("2");
                    fragmentList.add(f3);
                    break;
            }
        }
    }


    /**
     * Section 4: builds for_counts headers, then for_counts pages, both indexed by i so that page
     * i takes header i's title. A for_counts above 4 would add headers with no title or image and
     * no page for them.
     */
    private void initBuyOrderFragment2() {
        for(int i=0;i<for_counts;i++){
            OrderStatus orderStatus=new OrderStatus();
            switch (i){
                case 0:
                    orderStatus.setImgId(R.drawable.rbo_daifukuan);
                    orderStatus.setTitle("待接单");
                    break;
                case 1:
                    orderStatus.setImgId(R.drawable.rbo_jinxingzhong);
                    orderStatus.setTitle("进行中");
                    break;
                case 2:
                    orderStatus.setImgId(R.drawable.rbo_quxiaoandshouhou);
                    orderStatus.setTitle("取消/售后");
                    break;
                case 3:
                    orderStatus.setImgId(R.drawable.rbo_yiwancheng);
                    orderStatus.setTitle("已完成");
                    break;
            }
            titleList2.add(orderStatus);
        }
        TabLayout tablayoutEditEdition5= tabs3;
        // Fill gravity together with fixed mode spreads the four tabs evenly across the whole
        // strip.
        tablayoutEditEdition5.setTabMode(TabLayout.MODE_FIXED);
        tablayoutEditEdition5.setTabGravity(TabLayout.GRAVITY_FILL);
        // Hands this tab strip to JishiorderFargmentNew through its static tab3 field before any
        // of its pages is created, so every instance of that class sees this same strip.
        JishiorderFargmentNew.tab3=tablayoutEditEdition5;
        for(int i=0;i<for_counts;i++){
            switch (i){
                case 0:
                    //待接单ID
                    JishiorderFargmentNew h = JishiorderFargmentNew.newInstance("3","220",titleList2.get(i).getTitle());
                    fragmentList.add(h);
                    break;
                case 1:
                    //进行中
                    JishiorderFargmentNew h1 = JishiorderFargmentNew.newInstance("3","200",titleList2.get(i).getTitle());
                    fragmentList.add(h1);
                    break;
                case 2:
                    //取消/售后ID
                    JishiorderFargmentNew h2 = JishiorderFargmentNew.newInstance("3","270",titleList2.get(i).getTitle());
                    fragmentList.add(h2);
                    break;
                case 3:
                    //已完成ID
                    JishiorderFargmentNew h3 = JishiorderFargmentNew.newInstance("3","260",titleList2.get(i).getTitle());
                    fragmentList.add(h3);
                    break;
            }
        }
    }

    /**
     * Section 5: adds a single page, built with "3" and "5", and adds nothing to either title
     * list.
     */
    private void getLocalOrder() {
        SecondFargment f3 = SecondFargment.newInstance("3","5");
        fragmentList.add(f3);
    }
}
