package fentavan.unpdsb.View.custompicker;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.View.custompicker.adapter.MonthTimeAdapter;
import fentavan.unpdsb.View.custompicker.bean.MonthTimeEntity;

/**
 * Screen form of SelectDateDialog: the month calendar over activity_picker. MonthTimeAdapter reads
 * today (the day of the month) to mark the days of the first month that are past.
 */
public class SelectDateActivity extends BaseActivity {

    public static int today;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        Calendar ca = Calendar.getInstance();
        today = ca.get(Calendar.DAY_OF_MONTH);
        // Two months from this one; entity months count from 1.
        ArrayList<MonthTimeEntity> datas = new ArrayList<>();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1;
        for (int i = 0; i < 2; i++) {
            datas.add(new MonthTimeEntity(year, month, year + "--" + month));
            if (month == 12) {
                year++;
                month = 0;
            }
            month++;
        }
        RecyclerView recycler = (RecyclerView) findViewById(R.id.plan_time_calender);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new MonthTimeAdapter(datas, this));
        findViewById(R.id.btn_commit).setOnClickListener(v -> finish());
    }
}
