/*
 * Finds a month row's header text and its inner RecyclerView once, when the holder is built. It
 * gives that inner list a vertical GridLayoutManager, so any adapter later set on it lays its
 * cells out in rows. The passed Context is kept in a public field and is used to build the layout
 * manager.
 */
package fentavan.unpdsb.View.custompicker.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import fentavan.unpdsb.R;

public class MonthTimeViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView plan_time_recycler_content;
    public TextView plan_time_txt_month;
    public Context context;
    public MonthTimeViewHolder(View itemView,Context context) {
        super(itemView);
        this.context = context;
        plan_time_recycler_content = (RecyclerView) itemView.findViewById(R.id.plan_time_recycler_content);
        plan_time_txt_month = (TextView) itemView.findViewById(R.id.plan_time_txt_month);
        // Seven columns make each grid row one week, which the blank cells in MonthTimeAdapter
        // rely on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7, GridLayoutManager.VERTICAL, false);
        plan_time_recycler_content.setLayoutManager(gridLayoutManager);
    }
}
