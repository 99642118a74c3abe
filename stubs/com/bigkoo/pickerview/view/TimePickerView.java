// Stand-in for Android-PickerView's TimePickerView: a bottom dialog with one NumberPicker wheel per
// field that setType asks for (year, month, day, hour, minute, second). Fields without a wheel keep
// the value of the set date; the result stays inside the range. "确定" passes the chosen date to
// OnTimeSelectListener, and every wheel change is reported to OnTimeSelectChangeListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;
    private final OnTimeSelectListener timeSelectListener;
    private final OnTimeSelectChangeListener timeSelectChangeListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean[] type;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Calendar current;

    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener,
                          OnTimeSelectChangeListener timeSelectChangeListener, Calendar date,
                          Calendar startDate, Calendar endDate, String[] labels, boolean[] type) {
        this.timeSelectListener = timeSelectListener;
        this.timeSelectChangeListener = timeSelectChangeListener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.current = (Calendar) (date != null ? date : Calendar.getInstance()).clone();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(context, "取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView confirm = barButton(context, "确定");
        confirm.setOnClickListener(v -> {
            if (this.timeSelectListener != null) {
                // The library's TimePickerView passes as v the view that was given to show(View).
                // This stub has no show(View), so v is always the confirm button.
                this.timeSelectListener.onTimeSelect(current.getTime(), v);
            }
            dialog.dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onWheelChanged());
            wheels.addView(picker);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            wheels.addView(label);
            pickers[i] = picker;
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        clampToRange();
        refreshWheels();
    }

    private static TextView barButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public void setDate(Calendar date) {
        current = (Calendar) date.clone();
        clampToRange();
        refreshWheels();
    }

    public void show() {
        dialog.show();
    }

    private void onWheelChanged() {
        Calendar c = (Calendar) current.clone();
        int day = type[2] ? pickers[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (type[0]) {
            c.set(Calendar.YEAR, pickers[0].getValue());
        }
        if (type[1]) {
            c.set(Calendar.MONTH, pickers[1].getValue() - 1);
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (type[i]) {
                c.set(FIELDS[i], pickers[i].getValue());
            }
        }
        current = c;
        clampToRange();
        refreshWheels();
        if (timeSelectChangeListener != null) {
            timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void clampToRange() {
        if (startDate != null && current.before(startDate)) {
            current = (Calendar) startDate.clone();
        } else if (endDate != null && current.after(endDate)) {
            current = (Calendar) endDate.clone();
        }
    }

    /** Sets each wheel's bounds and value from current; setValue does not fire the change listener. */
    private void refreshWheels() {
        int[][] bounds = {
                {startDate != null ? startDate.get(Calendar.YEAR) : 1900, endDate != null ? endDate.get(Calendar.YEAR) : 2100},
                {1, 12},
                {1, current.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            picker.setMinValue(Math.min(bounds[i][0], value));
            picker.setMaxValue(Math.max(bounds[i][1], value));
            picker.setValue(value);
        }
    }
}
