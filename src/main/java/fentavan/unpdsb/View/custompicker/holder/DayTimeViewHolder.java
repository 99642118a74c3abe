/*
 * Finds the select_ly_day layout and the select_txt_day text view once, when the holder is built.
 * It keeps them as public fields so an adapter can fill them on each bind without further lookups.
 */
package fentavan.unpdsb.View.custompicker.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fentavan.unpdsb.R;

public class DayTimeViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout select_ly_day;
    public TextView select_txt_day;
    public DayTimeViewHolder(View itemView) {
        super(itemView);
        select_ly_day = (LinearLayout) itemView.findViewById(R.id.select_ly_day);
        select_txt_day = (TextView) itemView.findViewById(R.id.select_txt_day);
    }
}
