/*
 * A dialog for picking a date range from a vertical list of two month items: the current month and
 * the one after it. A header above the list always shows the month of the first visible item, and
 * the next item pushes it up as it scrolls in. The chosen range lives in the static startDay and
 * stopDay. initData resets them each time the view is built, and the UpdataCalendar handler reads
 * them to refresh the labels. The commit button passes both dates to the listener stored by
 * selectDate, then dismisses the dialog.
 */
package fentavan.unpdsb.View.custompicker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.Calendar;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.custompicker.adapter.MonthTimeAdapter;
import fentavan.unpdsb.View.custompicker.bean.DayTimeEntity;
import fentavan.unpdsb.View.custompicker.bean.MonthTimeEntity;
import fentavan.unpdsb.View.custompicker.bean.UpdataCalendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectDateDialog extends BaseDialog<SelectDateDialog> {

    private RecyclerView reycycler;
    private TextView startTime, plan_time_txt_month, stopTime;
    private ArrayList<MonthTimeEntity> datas;
    private MonthTimeAdapter adapter;
    /**
     * Adapter position of the first visible month; the scroll listener compares against it to spot
     * when a new month reaches the top.
     */
    private int mCurrentPosition = 0;
    private Context context;
    /**
     * Public and static, so any class can read or replace the range without holding the dialog.
     */
    public static DayTimeEntity startDay;
    public static DayTimeEntity stopDay;
    /**
     * Height of the sticky header; it stays zero until the first scroll state change measures it.
     */
    private int  mSuspensionHeight;

    public  SelectDateDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(context, R.layout.activity_picker, null);
        view.setBackground(context.getResources().getDrawable(R.color.white));
        initView(view);
        initData();
        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so calendar updates are only received while the
        // dialog is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initView(View view) {
        startTime = view.findViewById(R.id.plan_time_txt_start);
        stopTime = view.findViewById(R.id.plan_time_txt_stop);
        plan_time_txt_month = view.findViewById(R.id.plan_time_txt_month);
        reycycler = view.findViewById(R.id.plan_time_calender);
        Button btn = view.findViewById(R.id.btn_commit);
        btn.setOnClickListener(view1 -> {
            // These are the sentinels set in initData: start day 0 means no start is chosen and
            // stop day -1 means no stop, so commit does nothing until both exist.
            if (startDay.getDay() == 0 || stopDay.getDay() == -1) {
                return;
            }
            // Each date is its year, month and day joined by newline characters.
            listener.selectDate(startDay.getYear() + "\n" + startDay.getMonth() + "\n" + startDay.getDay(), stopDay.getYear() + "\n" + stopDay.getMonth() + "\n" + stopDay.getDay());
            SelectDateDialog.this.dismiss();
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        reycycler.setLayoutManager(layoutManager);
        reycycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Measured here, after layout, because getHeight returns 0 before the header has
                // been laid out.
                mSuspensionHeight = plan_time_txt_month.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The item just below the top one is the one that can push the header upward.
                View stickyInfoView = layoutManager.findViewByPosition(mCurrentPosition + 1);
                if (stickyInfoView != null) {
                    if (stickyInfoView.getTop() <= mSuspensionHeight) {
                        // Example: with a 40-pixel header and the next item's top at 25, the
                        // header moves to y = -15 and looks shoved off by the incoming month.
                        plan_time_txt_month.setY(-(mSuspensionHeight - stickyInfoView.getTop()));
                    } else {
                        plan_time_txt_month.setY(0);
                    }
                }
                // When a new item becomes first visible, the header returns to rest and takes that
                // month's sticky label.
                if (mCurrentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = layoutManager.findFirstVisibleItemPosition();
                    plan_time_txt_month.setY(0);
                    plan_time_txt_month.setText(datas.get(mCurrentPosition).getSticky());
                }

            }
        });

    }

    private void initData() {
        startDay = new DayTimeEntity(0, 0, 0, 0);
        // Sentinel values that the commit button and the event handler test.
        stopDay = new DayTimeEntity(-1, -1, -1, -1);
        datas = new ArrayList<>();
        int c_year;
        int c_month;
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH is zero-based and the entries count months from 1, so December is 12
        // and the second entry wraps to January of the next year.
        c_year = ca.get(Calendar.YEAR);
        c_month = ca.get(Calendar.MONTH) + 1;
        // Two passes produce the current month and the next.
        for (int i = 0; i < 2; i++) {
            // The third argument is the header label, the year and month joined by "--".
            datas.add(new MonthTimeEntity(c_year, c_month, c_year + "--" + c_month));
            if (c_month == 12) {
                c_year++;
                c_month = 0;
            }
            c_month++;
        }
        adapter = new MonthTimeAdapter(datas, context);
        reycycler.setAdapter(adapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataCalendar u) {
        // Rebinds every month item, then rewrites both labels from the static start and stop days.
        adapter.notifyDataSetChanged();
        startTime.setText("入住:" + startDay.getMonth() + "月" + startDay.getDay() + "日\n");
        // A stop day of -1 means no end is chosen yet, so placeholder text is shown instead.
        if (stopDay.getDay() == -1) {
            stopTime.setText("结束\n时间");
        } else {
            stopTime.setText("离店:" + stopDay.getMonth() + "月" + stopDay.getDay() + "日\n");
        }
    }

    public interface SelectDateListener {
        public void selectDate(String startDate, String stopDate);
    }

    private SelectDateListener listener;

    /**
     * Despite its name this only stores the callback; set it before the user presses commit, since
     * the button calls it directly.
     */
    public void selectDate(SelectDateListener listener) {
        this.listener = listener;
    }

}
