/*
 * Builds a tabbed order screen from a section number in the fragment arguments. onCreateView
 * inflates the layout once and lets one setup method fill fragmentList with child pages. That
 * method also fills titleList2 with icon headers, or titleList with plain names that are converted
 * to headers. Both lists go to TabViewPager2Adapter, and initView wires the pager to tabs and
 * gives each header a custom tab view. Sections 0 to 4 each have their own page and header set;
 * other numbers give an empty pager.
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

import fentavan.unpdsb.Adapter.TabViewPager2Adapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.OrderStatus;
import fentavan.unpdsb.R;

public class Order_One2Fragment extends BaseFragment {

    private static final String ARG_SECTION_NUMBER = "section_number";

    Unbinder unbinder;
    View view;
    @BindView(R.id.tabs1)
    TabLayout tabs;
    @BindView(R.id.container1)
    ViewPager container;

    /**
     * Read only by initBuyOrderFragment2; onCreateView resets it to 5 on each build and to 4 for
     * section 4 before that method runs.
     */
    private int for_counts=5;


    TabViewPager2Adapter tabViewPagerAdapter;

    /**
     * fragmentList and titleList2 stay index-aligned: page i pairs with header i. titleList only
     * stages plain names for sections that have no icons.
     */
    List<Fragment> fragmentList=new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    List<OrderStatus> titleList2 = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the host activity in the inherited baseContent; onCreate runs after attachment, so
        // getActivity is set here.
        baseContent = this.getActivity();
    }

    public static Order_One2Fragment newInstance(int sectionNumber) {
        Order_One2Fragment fragment = new Order_One2Fragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stores only the section number in the arguments, the same as the one-argument form.
     */
    public static Order_One2Fragment newInstance(int sectionNumber,int charge) {
        Order_One2Fragment fragment = new Order_One2Fragment();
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
        // The lists are fields, so rebuilding for a recreated view would append duplicate pages
        // and headers; the cached view is returned instead.
        if(view==null){
            view = inflater.inflate(R.layout.tab_order_buy_of_fragment, container, false);
            unbinder = ButterKnife.bind(this, view);
            // getArguments() must be non-null, so the fragment has to be created through
            // newInstance.
            int sectionnumber=getArguments().getInt(ARG_SECTION_NUMBER);
            for_counts=5;
            switch (sectionnumber) {
                case 0:
                    initBuyOrderFragment();
                    break;
                case 1:
                    initSellOrderFragment();
                    // initSellOrderFragment sets no tab mode itself, so section 1 becomes
                    // scrollable here.
                    tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    break;
                case 2:
                    initQiShouOrderFragment();
                    break;
                case 3:
                    initMyTuiKuanFragment();
                    break;
                case 4:
                    for_counts=4; //弄成4个
                    initBuyOrderFragment2();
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
            tabViewPagerAdapter =new TabViewPager2Adapter(getChildFragmentManager(),fragmentList,titleList2,getActivity());
            initView();
        }
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter has to be set before setupWithViewPager, which creates one tab per page;
        // custom views are set after it because the setup replaces existing tabs.
        container.setAdapter(tabViewPagerAdapter);
        tabs.setupWithViewPager(container);

        // One custom view per header; sections 1-3 have fewer pages than for_counts.
        for(int i=0;i<titleList2.size();i++){
            tabs.getTabAt(i).setCustomView(tabViewPagerAdapter.getTabView(i,tabs));
        }
    }

    /**
     * 买家订单
     */
    private void initBuyOrderFragment(){
        // All five headers go into titleList2 first, because the page loop reads each title by
        // index.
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

        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);

        // Five pages, one per header. Indices 0, 1, 2 and 4 get "1", a code string and their
        // title. Index 3 is a MyTuiKuanFargment created with "1".
        for (int i=0;i<5;i++){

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
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
        // The page count follows titleList.size(), so a name added above without a matching case
        // would give a header with no page.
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
        // Two MyTuiKuanFargment pages that differ only in the string they receive, "1" or "2".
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
     * Both loops run for_counts times, which is 4 here, matching the four cases. Unlike the
     * section 0 setup, the tabs are made scrollable and centred.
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




        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setTabGravity(TabLayout.GRAVITY_CENTER);

        for (int i=0;i<for_counts;i++){

            switch (i){
                case 0:
                    // These pages get "1" with their own code strings and the title at the same
                    // index, so titleList2 must already be filled.
                    SecondFargmentNew fargment1=SecondFargmentNew.newInstance("1","1",titleList2.get(i).getTitle());
                    fragmentList.add(fargment1);
                    break;
                case 1:
                    SecondFargmentNew fargment2=SecondFargmentNew.newInstance("1","2",titleList2.get(i).getTitle());
                    fragmentList.add(fargment2);
                    break;
                case 2:  //退款
                    // Index 2 is a MyTuiKuanFargment created with "1" and no title.
                    MyTuiKuanFargment fargment3=MyTuiKuanFargment.newInstance("1");
                    fragmentList.add(fargment3);
                    break;
                case 3:
                    SecondFargmentNew fargment4=SecondFargmentNew.newInstance("1","7",titleList2.get(i).getTitle());
                    fragmentList.add(fargment4);
                    break;


            }
        }
    }

}
