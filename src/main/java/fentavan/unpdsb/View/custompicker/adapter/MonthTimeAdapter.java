/*
 * Binds each MonthTimeEntity to one month row: a header with year and month, plus a nested
 * seven-column grid of day cells. For each bind it builds a fresh list of DayTimeEntity values and
 * hands it to a new DayTimeAdapter on the holder's inner RecyclerView. The list starts with blank
 * cells (day 0) that shift day 1 under its weekday column, then holds one entity per day of the
 * month. The blank count assumes a Sunday-first week to fit the seven columns set by
 * MonthTimeViewHolder. Every day entity also stores the row's adapter position.
 */
package fentavan.unpdsb.View.custompicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.custompicker.bean.DayTimeEntity;
import fentavan.unpdsb.View.custompicker.bean.MonthTimeEntity;
import fentavan.unpdsb.View.custompicker.holder.MonthTimeViewHolder;

public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {
    private ArrayList<MonthTimeEntity> datas;
    private Context context;

    public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_timeplan, parent, false);
        return new MonthTimeViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(MonthTimeViewHolder holder, final int position) {
        final MonthTimeEntity entity = datas.get(position);
        // The header reads year, two dashes, month, e.g. 2024--3 for March 2024.
        holder.plan_time_txt_month.setText(entity.getYear() + "--" + entity.getMonth());
        //当前月中找到第一天是星期几
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, entity.getYear());
        // Calendar months count from 0, so month 3 (March) is stored as 2.
        cal.set(Calendar.MONTH, entity.getMonth() - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a month starting on Wednesday
        // gives 4, so the loop below adds 3 blank cells.
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
        //填充空白位置
        int num = 0;
        ArrayList<DayTimeEntity> dayTimeEntities = new ArrayList<>();
        for (num = 0; num < dayWeek - 1; num++) {
            // Day 0 marks a blank padding cell.
            DayTimeEntity dayTimeEntity = new DayTimeEntity(0, entity.getMonth(), entity.getYear(), position);
            dayTimeEntities.add(dayTimeEntity);
        }
        //确实该月多少天
        cal.add(Calendar.MONTH, 1);
        // From the first of the month, one month forward then one day back lands on its last day:
        // February 2024 goes to March 1, then to February 29, giving 29.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        int numdays = cal.get(Calendar.DAY_OF_MONTH);
        // Today's day of month comes from a fresh Calendar, whatever month this row shows.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (num = 1; num <= numdays; num++) {
            // Only the first row compares against today's day of month. Earlier days get 100,
            // today gets 101, and later rows never get either.
            if (position == 0) {
                if (num < today) {
                    DayTimeEntity dayTimeEntity = new DayTimeEntity(num, entity.getMonth(), entity.getYear(), position, 100);
                    dayTimeEntities.add(dayTimeEntity);
                } else if (num == today) {
                    DayTimeEntity dayTimeEntity = new DayTimeEntity(num, entity.getMonth(), entity.getYear(), position, 101);
                    dayTimeEntities.add(dayTimeEntity);
                } else {
                    DayTimeEntity dayTimeEntity = new DayTimeEntity(num, entity.getMonth(), entity.getYear(), position);
                    dayTimeEntities.add(dayTimeEntity);
                }
            } else {
                DayTimeEntity dayTimeEntity = new DayTimeEntity(num, entity.getMonth(), entity.getYear(), position);
                dayTimeEntities.add(dayTimeEntity);
            }

        }
        DayTimeAdapter adapter = new DayTimeAdapter(dayTimeEntities, context);
        holder.plan_time_recycler_content.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null data list shows no rows.
        return datas != null ? datas.size() : 0;
    }
}
