package fentavan.unpdsb.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Order.fragment.OrderForuserFragment;
import fentavan.unpdsb.Order.fragment.Order_OneFragment;
import fentavan.unpdsb.R;

/**
 * The order tab of MainActivity: one page per role, each with its own status tabs: the buyer's
 * orders (OrderForuserFragment), the seller's, the rider's and the refunds (Order_OneFragment
 * sections 1, 2, 3).
 */
public class OrderFragmentNewNew extends BaseFragment {

    /**
     * The side the order pages open on: 0 as buyer, 1 as provider (the seller page here, the
     * received orders in OrderFragmentNewNewNew). The workbench order screens set 1.
     */
    public static int mType;

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_order_tabs, container, false);
            baseContent = getActivity();
            initView();
        }
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        fragmentList.add(OrderForuserFragment.newInstance(0));
        titleList.add("我买的");
        fragmentList.add(Order_OneFragment.newInstance(1));
        titleList.add("我卖的");
        fragmentList.add(Order_OneFragment.newInstance(2));
        titleList.add("骑手");
        fragmentList.add(Order_OneFragment.newInstance(3));
        titleList.add("退款");
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_order);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs_order);
        viewPager.setAdapter(new TabViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList));
        tabs.setupWithViewPager(viewPager);
        // After a payment the buyer's page opens, whatever side was set.
        int start = (Constans.ispay || Constans.gotoOrder) ? 0 : mType;
        if (start > 0 && start < fragmentList.size()) {
            viewPager.setCurrentItem(start);
        }
    }
}
