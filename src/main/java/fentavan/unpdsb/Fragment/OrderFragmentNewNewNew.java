/*
 * Builds a two-page tab pager of order lists for section 4: orders placed and orders taken. The
 * view and pager are built once and reused on later onCreateView calls. The starting page is read
 * from the static OrderFragmentNewNew.mType, which must be set before this view is first created;
 * later changes do not move an already built pager.
 */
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
import fentavan.unpdsb.Order.fragment.Order_One2Fragment;
import fentavan.unpdsb.Order.fragment.Order_One3Fragment;
import fentavan.unpdsb.R;

/**
 * The order centre of the workbenches (ShopOrderActivity, JishiOrderActivity): the orders the user
 * placed (Order_One2Fragment section 4) and the orders the user takes as provider
 * (Order_One3Fragment section 4). It opens on the side OrderFragmentNewNew.mType names.
 */
public class OrderFragmentNewNewNew extends BaseFragment {

    /**
     * Kept so the pager and its child fragments are built only once per fragment instance.
     */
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
        fragmentList.add(Order_One2Fragment.newInstance(4));
        titleList.add("我的下单");
        fragmentList.add(Order_One3Fragment.newInstance(4));
        titleList.add("我的接单");
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_order);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs_order);
        viewPager.setAdapter(new TabViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList));
        tabs.setupWithViewPager(viewPager);
        // Only mType 1 moves the pager, because 0 is already the default and values outside 0..1
        // fail the bounds check. For example, mType 3 leaves the pager on page 0.
        int start = OrderFragmentNewNew.mType;
        if (start > 0 && start < fragmentList.size()) {
            viewPager.setCurrentItem(start);
        }
    }
}
