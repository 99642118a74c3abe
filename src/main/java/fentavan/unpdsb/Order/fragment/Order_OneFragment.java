/*
 * Builds an order screen with a tab strip and a pager whose pages depend on a section number from
 * newInstance. onCreateView inflates and binds the layout once and lets one init method fill the
 * parallel fragmentList and titleList. It wraps both lists in a TabViewPagerAdapter on the child
 * fragment manager. initView then attaches the adapter to the pager and links the tab strip to it.
 * The init methods set the tab mode, so they need the views to be bound first.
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

import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.R;

public class Order_OneFragment extends BaseFragment {


    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Filled by Order_OneFragment_ViewBinding during ButterKnife.bind and set back to null by
     * unbind.
     */
    @BindView(R.id.tabs1)
    TabLayout tabs;
    @BindView(R.id.container1)
    ViewPager container;
    Unbinder unbinder;

    /**
     * Stores the host activity in the inherited baseContent field before any view is made.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContent=getActivity();
    }

    /**
     * The section number is the only argument; onCreateView reads it from getArguments(), so
     * instances should come from here.
     */
    public static Order_OneFragment newInstance(int sectionNumber) {
        Order_OneFragment fragment = new Order_OneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    TabViewPagerAdapter tabViewPagerAdapter;
    /**
     * Parallel lists: page i appears under the title at index i, as plain text on the tab.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();

    /**
     * Cached root view; after the first call onCreateView returns it as is, so the lists are
     * filled only once and no page is added twice.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view==null){
        view = inflater.inflate(R.layout.tab_order_buy_of_fragment, container, false);
        unbinder = ButterKnife.bind(Order_OneFragment.this, view);
        // Bundle.getInt gives 0 when the key is absent, which selects the section 0 setup.
        int position = getArguments().getInt(ARG_SECTION_NUMBER);
        //根据不同position确定不同选项卡
        switch (position) {
            // A position outside 0-3 matches no case, leaving the adapter with no pages and no
            // titles.
            case 0:
                initBuyOrderFragment();
                break;
            case 1:
                initSellOrderFragment();
                // initSellOrderFragment does not set a tab mode, so this section sets scrollable
                // mode after that call returns.
                tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                break;
            case 2:
                initQiShouOrderFragment();
                break;
            case 3:
                initMyTuiKuanFragment();
                break;
        }
        //嵌套Fragment使用ChildFragmentManager
        tabViewPagerAdapter = new TabViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        // Runs after the adapter is built, because initView hands it to the pager.
        initView();
        }
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        container.setAdapter(tabViewPagerAdapter);
        // The tabs are created from the adapter's pages and titles at this point, so the adapter
        // must already be set on the pager.
        tabs.setupWithViewPager(container);
    }


    /**
     * Section 0: five titles and five pages in the same order. Four pages are SecondFargment built
     * with "1" and a code; the fifth is a refund list built with "1". Scrollable mode lets the
     * five tabs extend past the screen width.
     */
    private void initBuyOrderFragment() {
        titleList.add("全部");
        titleList.add("待付款");
        titleList.add("待配送");
        titleList.add("待消费");
        titleList.add("退款");
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setTabGravity(TabLayout.GRAVITY_CENTER);

        for(int i=0;i<5;i++){
            switch (i){
                case 0:
                    //全部
                    SecondFargment f = SecondFargment.newInstance("1","1");
                    fragmentList.add(f);
                    break;
                case 1:
                    //待付款ID
                    SecondFargment f1 = SecondFargment.newInstance("1","2");
                    fragmentList.add(f1);
                    break;
                case 2:
                    //待配送ID
                    SecondFargment f2 = SecondFargment.newInstance("1","3");
                    fragmentList.add(f2);
                    break;
                case 3:
                    //待消费ID
                    SecondFargment f3 = SecondFargment.newInstance("1","7");
                    fragmentList.add(f3);
                    break;
                case 4:
                    //退款
                    MyTuiKuanFargment f6 = MyTuiKuanFargment.newInstance("1");
                    fragmentList.add(f6);
                    break;
            }
        }

    }
    /**
     * Section 1: four titles and four pages. The loop goes to 5, but without a case 4 the last
     * pass adds nothing, so the counts still match.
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
     * Section 2: four titles and four pages, with fixed mode dividing the width among the tabs.
     */
    private void initQiShouOrderFragment() {
        titleList.add("所有");
        titleList.add("待取货");
        titleList.add("派送中");
        titleList.add("已完成");
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_CENTER);

        for(int i=0;i<4;i++){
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
     * Section 3: two refund pages built with "1" and "2", in the same order as the two titles.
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
}
