/*
 * Shows one order list page for a chosen month under a month label that opens a month-only picker.
 * onCreateView reads the month and type arguments once, sets nowmonth and the label, and then
 * initView puts a single Order_DailiFragment, built with that month and type, into a ViewPager
 * tied to a TabLayout. Picking a month in setDate updates the label and nowmonth and posts a
 * DailiTime with the month on the default EventBus; the page built earlier is not rebuilt there.
 * The inflated view outlives view destruction and is bound again on each onCreateView, and
 * onDestroyView releases each binding.
 */
package fentavan.unpdsb.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import fentavan.netease.nim.avchatkit.common.util.TimeUtil;
import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Order.fragment.Order_DailiFragment;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.TimerUtil;
import fentavan.unpdsb.View.custompicker.bean.DailiTime;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseFragment {

    /**
     * Bundle keys for the month and type arguments; initView reads the type with the literal key,
     * which equals ARG_PARAM2.
     */
    private static final String ARG_PARAM1 = "月份";
    private static final String ARG_PARAM2 = "类型";
    /**
     * Kept after onDestroyView so a later onCreateView can reuse it instead of inflating again.
     */
    private View view;
    @BindView(R.id.container3)
    ViewPager container3;
    @BindView(R.id.tabs3)
    TabLayout tabs3;
    @BindView(R.id.tv_order_month)
    TextView tvOrderMonth;
    Unbinder unbinder;
    private String mMonth = "";
    private String mMonthFormat="";
    TabViewPagerAdapter tabViewPagerAdapter3;
    List<Fragment> fragmentList = new ArrayList<Fragment>();
    List<String> titleList = new ArrayList<String>();
    public static int mType;
    private String month="";
    private String type="";
    /**
     * Month number shared by the label and the page; set in onCreateView and set again by the
     * picker.
     */
    private int nowmonth;

    /**
     * Create the fragment here, because onCreateView and initView call methods on getArguments()
     * and would throw on a null bundle. param1 is a month such as "3月" or empty, and param2 is
     * passed to the page as its type.
     */
    public static OrderListFragment newInstance(String param1, String param2) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call. Later calls bind the same view again and
        // return it without building the page again.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_order_list_fragment, null);
            unbinder = ButterKnife.bind(this, view);
            baseContent = getActivity();
            // nowmonth must be set before initView, because the page is created with it. For
            // example, 3 shows as "3月", with no leading zero.
            // The month handed in (such as "3月", picked on the workbench) when there is one.
            month = getArguments().getString(ARG_PARAM1, "");
            // An empty month falls back to TimerUtil.getMonth(); otherwise 月 is stripped and the
            // rest is parsed, so "3月" gives 3, and text that is not all digits after stripping
            // makes parseInt throw NumberFormatException.
            nowmonth = TextUtils.isEmpty(month) ? TimerUtil.getMonth() : Integer.parseInt(month.replace("月", ""));
            mMonthFormat= nowmonth+"月";
            tvOrderMonth.setText(mMonthFormat);
            initView();
        } else {
            // Needed because onDestroyView unbound the previous binding and cleared these fields.
            unbinder = ButterKnife.bind(this, view);
        }

        return view;
    }

    @OnClick(R.id.tv_order_month)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_month:
                setDate();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        type = getArguments().getString("类型");
        // The page gets the month as a string, such as "3". It is built once, so a later pick
        // changes nothing here and only goes out as the event posted from setDate.
        Fragment fragment3 = Order_DailiFragment.newInstance(5,type,String.valueOf(nowmonth));
        fragmentList.add(fragment3);
        // One empty title, matching the one page in fragmentList, so the single tab shows no text.
        titleList.add("");
        tabViewPagerAdapter3 = new TabViewPagerAdapter(getFragmentManager(), fragmentList, titleList);
        container3.setAdapter(tabViewPagerAdapter3);
        tabs3.setupWithViewPager(container3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the kept view is bound again there if the
        // fragment is shown again.
        unbinder.unbind();
    }

    TimePickerView pvTime1;

    /**
     * Builds and shows a new picker on each tap and replaces pvTime1. Only the month column is
     * visible (the second flag of setType). The range starts in January of the current year
     * (Calendar month 0) and ends ten years later, and the picker opens at the current time.
     */
    public void setDate() {
        Date now = new Date();
        Calendar selectedDate = Calendar.getInstance(); //系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = CommonUtil.transferDataToYear(now);
        int month = CommonUtil.transferDataToDay(now);
        int date = CommonUtil.transferDataToHour(now);
        int date1 = CommonUtil.transferDataToMinute(now);
        startDate.set(year, 0, month, date, date1);
        endDate.set(year + 10, 0, month, date, date1);
        selectedDate.setTime(now);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(baseContent, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // "MM" gives two digits, so picking March shows "03月" while onCreateView showed
                // "3月"; parseInt("03") still gives 3 for nowmonth.
                mMonth = TimeUtil.getDateTimeString(date, "MM");
                mMonthFormat =mMonth+"月";
                tvOrderMonth.setText(mMonthFormat);
                nowmonth = Integer.parseInt(mMonth);
                DailiTime dailiTime = new DailiTime();
                dailiTime.month = nowmonth;
                // Delivers the month as an int on the default EventBus to any subscribers
                // registered for DailiTime.
                EventBus.getDefault().post(dailiTime);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setType(new boolean[]{false, true, false, false, false, false});
        timePickerBuilder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        });
        pvTime1 = timePickerBuilder.build();
        pvTime1.show();
    }


}
