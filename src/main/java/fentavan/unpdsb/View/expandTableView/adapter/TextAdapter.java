/*
 * Backs a list of fixed labels: getCount and getItem read straight from the array given to the
 * constructor, and getView fills one row layout per label. The selected index is the only state
 * that changes, and changing it redraws the visible rows.
 */
package fentavan.unpdsb.View.expandTableView.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fentavan.unpdsb.R;

/**
 * Rows of plain labels for the drop-down panels. The selected row is drawn red, the others black.
 */
public class TextAdapter extends BaseAdapter {
    private Context context;
    private String[] items;
    /**
     * Starts at -1, so no row is highlighted until a caller picks one.
     */
    private int selectedPosition = -1;

    public TextAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * -1 selects no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws the rows so the old selection turns black and the new one red.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_text, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_text);
        textView.setText(items[position]);
        // Both colours are set because a recycled row may still be red from an earlier position.
        textView.setTextColor(position == selectedPosition ? Color.RED : Color.BLACK);
        return convertView;
    }
}
