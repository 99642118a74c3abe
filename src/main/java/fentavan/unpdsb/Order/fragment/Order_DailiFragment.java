/*
 * Builds a tabbed order screen from a section number passed in the fragment arguments.
 * onCreateView inflates the layout once and lets one setup method fill fragmentList with child
 * pages. The same method fills titleList2 with icon headers, or titleList with plain names that
 * are then turned into headers. Both lists go to TabViewPager3Adapter, and initView wires the
 * pager to tabs3 and gives each tab a custom view. Section 5 differs: it shows a single page built
 * from the month and type arguments and has no header.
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

import fentavan.unpdsb.Adapter.TabViewPager3Adapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.OrderStatus;
import fentavan.unpdsb.R;

public class Order_DailiFragment extends BaseFragment {

    /**
     * Bundle keys written by the factory methods and read back in onCreateView; the month is
     * stored under ART_MONTH.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_TYPE = "type";
    private static final String ART_MONTH = "month";

    Unbinder unbinder;
    /**
     * Caches the inflated root so the setup below runs on the first onCreateView only; later calls
     * return this view with the lists as they are.
     */
    View view;
    @BindView(R.id.tabs3)
    TabLayout tabs3;
    @BindView(R.id.container3)
    ViewPager container3;

    /**
     * Read only by initBuyOrderFragment2; onCreateView sets it before the switch, so it is 4
     * whenever that method runs.
     */
    private int for_counts;
    TabViewPager3Adapter tabViewPagerAdapter;

    /**
     * fragmentList and titleList2 stay index-aligned: page i pairs with header i. titleList only
     * stages plain names for sections that have no icons.
     */
    List<Fragment> fragmentList=new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    List<OrderStatus> titleList2 = new ArrayList<>();

    /**
     * Starting values that onCreateView overwrites from the arguments; getLocalOrder hands them to
     * its single page.
     */
    private String type="0";
    private String month="1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the host activity in the inherited baseContent; onCreate runs after the fragment
        // is attached, so getActivity is set here.
        baseContent = this.getActivity();
    }

    /**
     * Stores only the section number, so onCreateView reads null for type and month, because
     * Bundle.getString returns null for a missing key.
     */
    public static Order_DailiFragment newInstance(int sectionNumber) {
        Order_DailiFragment fragment = new Order_DailiFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores type and month; only section 5 uses them, through getLocalOrder.
     */
    public static Order_DailiFragment newInstance(int sectionNumber,String type,String month) {
        Order_DailiFragment fragment = new Order_DailiFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_TYPE,type);
        args.putString(ART_MONTH,month);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lists are fields, so running this setup again for a recreated view would append a
        // second set of pages and headers; reusing view avoids that.
        if(view==null){
            view = inflater.inflate(R.layout.tab_order_list_fragment, container, false);
            unbinder = ButterKnife.bind(this, view);
            // getArguments() must be non-null here, so the fragment has to be created through one
            // of the newInstance methods.
            int sectionnumber=getArguments().getInt(ARG_SECTION_NUMBER);
            type=getArguments().getString(ARG_TYPE);
            month=getArguments().getString(ART_MONTH);
            for_counts=4;
            // Sections 0 and 4 fill titleList2 directly with icons; sections 1 to 3 fill
            // titleList; section 5 adds a page but no header; any other number leaves every list
            // empty.
            switch (sectionnumber) {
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
                //弄成4个标签
                case 4:
                    for_counts=4;
                    // Only this section makes tabs3 visible explicitly; the others keep the
                    // visibility the layout gives it.
                    tabs3.setVisibility(View.VISIBLE);
                    initBuyOrderFragment2();
                    break;
                case 5:
                    getLocalOrder();
                    break;
                default:
                    break;
            }
            // Sections 1-3 name their pages in titleList; their headers are made from those names.
            for (String title : titleList) {
                OrderStatus orderStatus = new OrderStatus();
                orderStatus.setTitle(title);
                titleList2.add(orderStatus);
            }
            // The adapter receives the filled lists, so it has to be created after the switch and
            // the header loop.
            tabViewPagerAdapter =new TabViewPager3Adapter(getChildFragmentManager(),fragmentList,titleList2,getActivity());

            // initView reads tabViewPagerAdapter, so it runs last.
            initView();
        }
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter has to be set before setupWithViewPager, which creates one tab per pager
        // page. The custom views come after it, because the setup replaces any existing tabs.
        container3.setAdapter(tabViewPagerAdapter);
        tabs3.setupWithViewPager(container3);
        // titleList2 is assigned at declaration, so this is titleList2.size(), capped at the tab
        // count.
        int temp_count=Math.min(titleList2!=null?titleList2.size():titleList.size(),tabs3.getTabCount());
        for(int i=0;i<temp_count;i++){
            tabs3.getTabAt(i).setCustomView(tabViewPagerAdapter.getTabView(i,tabs3));
        }
    }

    /**
     * 买家订单
     */
    private void initBuyOrderFragment(){
        // All headers go into titleList2 before any page is made, because the page loop reads each
        // title by index.
        for (int i=0;i<5;i++){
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

        tabs3.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs3.setTabGravity(TabLayout.GRAVITY_CENTER);

        // Pages 0 to 2 receive "1", a code string and the title of the header at the same index;
        // page 3 is a MyTuiKuanFargment created with "1" and no title.
        for (int i=0;i<4;i++){

            switch (i){
                case 0:
                    SecondFargmentNew fargment1=SecondFargmentNew.newInstance("1","220",titleList2.get(i).getTitle());
                    fragmentList.add(fargment1);
                    break;
                case 1:
                    SecondFargmentNew fargment2=SecondFargmentNew.newInstance("1","200",titleList2.get(i).getTitle());
                    fragmentList.add(fargment2);
                    break;
                case 2:
                    SecondFargmentNew fargment3=SecondFargmentNew.newInstance("1","210",titleList2.get(i).getTitle());
                    fragmentList.add(fargment3);
                    break;
                case 3:
                    MyTuiKuanFargment fargment4=MyTuiKuanFargment.newInstance("1");
                    fragmentList.add(fargment4);
                    break;
                case 4:
                    SecondFargmentNew fargment5=SecondFargmentNew.newInstance("1","5",titleList2.get(i).getTitle());
                    fragmentList.add(fargment5);
                    break;


            }
        }
    }

    /**
     * 卖家订单
     */
    private void initSellOrderFragment(){
        // Headers go into titleList, from which onCreateView makes titleList2.
        titleList.add("全部");
        titleList.add("待发货/待处理");
        titleList.add("派送中");
        titleList.add("已完成");

        // Adds one SecondFargment per name above, each with "2" and its own code string.
        for (int i=0;i<5;i++){

            switch (i){
                case 0:
                    SecondFargment fargment1=SecondFargment.newInstance("2","1");
                    fragmentList.add(fargment1);
                    break;
                case 1:
                    SecondFargment fargment2=SecondFargment.newInstance("2","3");
                    fragmentList.add(fargment2);
                    break;
                case 2:
                    SecondFargment fargment3=SecondFargment.newInstance("2","4");
                    fragmentList.add(fargment3);
                    break;
                case 3:
                    SecondFargment fargment4=SecondFargment.newInstance("2","5");
                    fragmentList.add(fargment4);
                    break;


            }
        }
    }

    /**
     * 骑手订单
     */
    private void initQiShouOrderFragment(){
        titleList.add("所有"); //1
        titleList.add("待取货");//3
        titleList.add("派送中");
        titleList.add("已完成");
        // Fixed mode keeps all four tabs on screen without scrolling.
        tabs3.setTabMode(TabLayout.MODE_FIXED);
        tabs3.setTabGravity(TabLayout.GRAVITY_CENTER);
        // The page count follows titleList.size(), so a name added above without a matching case
        // would give a header with no page behind it.
        for (int i=0;i<titleList.size();i++){
            switch (i){
                case 0:
                    SecondFargment fargment1=SecondFargment.newInstance("3","1");
                    fragmentList.add(fargment1);
                    break;
                case 1:
                    SecondFargment fargment2=SecondFargment.newInstance("3","3");
                    fragmentList.add(fargment2);
                    break;
                case 2:
                    SecondFargment fargment3=SecondFargment.newInstance("3","4");
                    fragmentList.add(fargment3);
                    break;
                case 3:
                    SecondFargment fargment4=SecondFargment.newInstance("3","5");
                    fragmentList.add(fargment4);
                    break;


            }
        }
    }

    /**
     * 我的退款
     */
    private void initMyTuiKuanFragment(){
        // Two MyTuiKuanFargment pages that differ only in the string they receive, "1" or "2",
        // matching the two names.
        titleList.add("买家退款");
        titleList.add("卖家退款");
        for (int i=0;i<2;i++){
            switch (i){
                case 0:
                    MyTuiKuanFargment fargment1=MyTuiKuanFargment.newInstance("1");
                    fragmentList.add(fargment1);
                    break;
                case 1:
                    MyTuiKuanFargment fargment2=MyTuiKuanFargment.newInstance("2");
                    fragmentList.add(fargment2);
                    break;
            }
        }
    }


    /**
     * Both loops run for_counts times, which matches the four cases. A larger count would add
     * headers with no icon or title, and no pages for them.
     */
    private void initBuyOrderFragment2(){

        for (int i=0;i<for_counts;i++){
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




        // Fixed mode with fill gravity spreads the four tabs across the full width.
        tabs3.setTabMode(TabLayout.MODE_FIXED);
        tabs3.setTabGravity(TabLayout.GRAVITY_FILL);

        for (int i=0;i<for_counts;i++){

            switch (i){
                case 0:
                    // Each JishiorderFargmentNew page gets "3", a code string and the title at the
                    // same index, so titleList2 must already be filled.
                    JishiorderFargmentNew fargment1=JishiorderFargmentNew.newInstance("3","220",titleList2.get(i).getTitle());
                    fragmentList.add(fargment1);
                    break;
                case 1:
                    JishiorderFargmentNew fargment2=JishiorderFargmentNew.newInstance("3","200",titleList2.get(i).getTitle());
                    fragmentList.add(fargment2);
                    break;
                case 2:  //退款
                    // Index 2 is a MyTuiKuanFargment created with "3" and no title.
                    MyTuiKuanFargment fargment3=MyTuiKuanFargment.newInstance("3");
                    fragmentList.add(fargment3);
                    break;
                case 3:
                    JishiorderFargmentNew fargment4=JishiorderFargmentNew.newInstance("3","5",titleList2.get(i).getTitle());
                    fragmentList.add(fargment4);
                    break;


            }
        }
    }

    private void getLocalOrder(){
        // Arguments are passed as month, then type. Either may be null when the fragment came from
        // the one-argument newInstance. With no header added, initView sets no custom tab view.
        DailiFargment fragment=DailiFargment.newInstance(month,type);
        fragmentList.add(fragment);

    }
}
