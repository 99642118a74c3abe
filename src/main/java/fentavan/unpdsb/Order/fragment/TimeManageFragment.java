/*
 * Fragment hosting a scrollable TabLayout above a ViewPager of date-titled pages, built once and
 * then reused. newInstance stores a section number. On its first call onCreateView inflates and
 * binds the layout and fills the title and fragment lists only when that number is 0. It then
 * builds the adapter on the child fragment manager and links the pager and tabs in initView. For
 * any other section number both lists stay empty and the pager has no pages.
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
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.R;

public class TimeManageFragment extends BaseFragment {

    Unbinder unbinder;
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBERS = "section_numbers";
    @BindView(R.id.tabss1)
    TabLayout tabss;
    @BindView(R.id.containers1)
    ViewPager container;
    TabViewPagerAdapter tabViewPagerAdapter;
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    View view;
    private String citycode = "";
    private List<HomeData.ResultObjBean.ProjectBean> myProject = new ArrayList<>();


    public TimeManageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContent = getActivity();
    }

    public static TimeManageFragment newInstance(int sectionNumbers) {
        TimeManageFragment fragment = new TimeManageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBERS, sectionNumbers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field, so a later onCreateView returns the existing view instead
        // of adding the titles and fragments to the lists a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.tab_shishi_of_fragment, container, false);
            unbinder = ButterKnife.bind(this, view);
            // Reads the number stored by newInstance; if the key is missing the value is 0, which
            // selects the five-page setup.
            int numbers = getArguments().getInt(ARG_SECTION_NUMBERS, 0);
            if (numbers == 0) {
                // initShishiFragment configures tabss, so it has to run after ButterKnife.bind has
                // filled that field.
                initShishiFragment();
            }
            // Uses the child fragment manager because the pages are nested inside this fragment
            // rather than in the activity.
            tabViewPagerAdapter = new TabViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
            // Must follow the adapter's creation, because initView hands tabViewPagerAdapter to
            // the pager.
            initView();
        }
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        container.setAdapter(tabViewPagerAdapter);
        // Creates one tab per adapter page; the mode and gravity set in initShishiFragment still
        // apply.
        tabss.setupWithViewPager(container);
    }

    /**
     * Pairs titles and pages by position. Positions 0 to 3 are ShishiSecondFargment with "2", "3",
     * "5" and "7", and position 4 is MyTuiKuanFargment with "2". The loop bound of 5 is fixed
     * rather than taken from titleList, so adding a title needs a matching bound and case.
     */
    private void initShishiFragment() {
        titleList.add("12-01");
        titleList.add("12-02");
        titleList.add("12-03");
        titleList.add("12-04");
        titleList.add("12-05");
        tabss.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabss.setTabGravity(TabLayout.GRAVITY_CENTER);
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    ShishiSecondFargment fragment=ShishiSecondFargment.newInstance("2");
                    fragmentList.add(fragment);
                    break;
                case 1:
                    ShishiSecondFargment shishiSecondFargment = ShishiSecondFargment.newInstance("3");
                    fragmentList.add(shishiSecondFargment);
                    break;
                case 2:
                    ShishiSecondFargment shishiSecondFargment1 = ShishiSecondFargment.newInstance("5");
                    fragmentList.add(shishiSecondFargment1);
                    break;

                case 3:
                    ShishiSecondFargment shishiSecondFargment2 = ShishiSecondFargment.newInstance("7");
                    fragmentList.add(shishiSecondFargment2);
                    break;
                case 4:

                    MyTuiKuanFargment myTuiKuanFargment = MyTuiKuanFargment.newInstance("2");
                    fragmentList.add(myTuiKuanFargment);
                    break;
            }

        }

    }

}
