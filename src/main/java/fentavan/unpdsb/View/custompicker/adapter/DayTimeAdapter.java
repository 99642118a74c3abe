/*
 * Binds each DayTimeEntity to a cell and keeps the range selection in the static startDay and
 * stopDay fields of SelectDateDialog, which every month's adapter shares. stopDay holds a day of
 * -1 while only a start is picked. Binding first resets the background and click listener, because
 * a recycled holder keeps the previous cell's state. Taps only change the shared fields and post
 * UpdataCalendar, leaving the redraw to the event's handler.
 */
package fentavan.unpdsb.View.custompicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.custompicker.SelectDateDialog;
import fentavan.unpdsb.View.custompicker.bean.DayTimeEntity;
import fentavan.unpdsb.View.custompicker.bean.UpdataCalendar;
import fentavan.unpdsb.View.custompicker.holder.DayTimeViewHolder;

/**
 * The day cells of one month. A tap picks the start day, then the end day (SelectDateDialog.startDay
 * / stopDay), and posts UpdataCalendar so the dialog redraws. Day 0 cells are blanks and type 100
 * days (before today) cannot be picked.
 */
public class DayTimeAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {
    private ArrayList<DayTimeEntity> days;
    private Context context;

    public DayTimeAdapter(ArrayList<DayTimeEntity> days, Context context) {
        this.days = days;
        this.context = context;
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday, parent, false);
        return new DayTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayTimeViewHolder holder, int position) {
        final DayTimeEntity day = days.get(position);
        holder.select_ly_day.setOnClickListener(null);
        holder.select_ly_day.setBackgroundColor(context.getResources().getColor(R.color.white));
        if (day.getDay() == 0) {
            holder.select_txt_day.setText("");
            return;
        }
        // Type 101 marks today and shows a label instead of the number.
        holder.select_txt_day.setText(day.getType() == 101 ? "今天" : String.valueOf(day.getDay()));
        if (day.getType() == 100) {
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.gray));
            return;
        }
        holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.black_darker));
        // Endpoints are orange. Days strictly between them get the range color, but only once
        // stopDay is a real day rather than the -1 placeholder.
        if (isSame(day, SelectDateDialog.startDay) || isSame(day, SelectDateDialog.stopDay)) {
            holder.select_ly_day.setBackgroundColor(context.getResources().getColor(R.color.orange));
            holder.select_txt_day.setTextColor(context.getResources().getColor(R.color.white));
        } else if (SelectDateDialog.stopDay != null && SelectDateDialog.stopDay.getDay() != -1
                && key(day) > key(SelectDateDialog.startDay) && key(day) < key(SelectDateDialog.stopDay)) {
            holder.select_ly_day.setBackgroundColor(context.getResources().getColor(R.color.noselect));
        }
        holder.select_ly_day.setOnClickListener(v -> {
            DayTimeEntity start = SelectDateDialog.startDay;
            DayTimeEntity stop = SelectDateDialog.stopDay;
            if (start == null || start.getDay() == 0 || (stop != null && stop.getDay() != -1)) {
                // nothing picked yet, or a whole range picked: start a new range
                SelectDateDialog.startDay = day;
                SelectDateDialog.stopDay = new DayTimeEntity(-1, -1, -1, -1);
            } else if (key(day) > key(start)) {
                SelectDateDialog.stopDay = day;
            } else {
                SelectDateDialog.startDay = day;
            }
            EventBus.getDefault().post(new UpdataCalendar());
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return days != null ? days.size() : 0;
    }

    private static boolean isSame(DayTimeEntity a, DayTimeEntity b) {
        // Blank (0) and placeholder (-1) days never match, so an open range highlights only its
        // start.
        return b != null && b.getDay() > 0 && key(a) == key(b);
    }

    /**
     * yyyymmdd as a number, so days compare in calendar order.
     */
    private static int key(DayTimeEntity d) {
        // Year y, month m and day d give y*10000+m*100+d. Month and day each stay below 100, so
        // any later month outranks every day of an earlier one.
        return d.getYear() * 10000 + d.getMonth() * 100 + d.getDay();
    }
}
