/*
 * Shows each rider rating tag as one item_pingjia_tag text, orange when its bean reports selected
 * and grey otherwise. The adapter never changes the selection itself; a tap only hands the list
 * and position to the listener. A colour change therefore appears only after the listener edits a
 * bean and the adapter is told to redraw, for example through updateData.
 */
package fentavan.unpdsb.Order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import fentavan.unpdsb.Model.PingLunM;
import fentavan.unpdsb.R;

/**
 * The rating tags for a rider or technician. Selected tags are drawn orange; a tap is reported
 * through OnItemClickListener, which decides the selection.
 */
public class Order_PingJia_QiShouAdapter extends RecyclerView.Adapter<Order_PingJia_QiShouAdapter.ViewHolder> {
    private Context context;
    private ArrayList<PingLunM.ResultObjBean.RiderratetagBean> mDataList;
    private OnItemClickListener onItemClickListener;

    public Order_PingJia_QiShouAdapter(Context context, ArrayList<PingLunM.ResultObjBean.RiderratetagBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    /**
     * Keeps the given list itself and redraws every tag.
     */
    public void updateData(ArrayList<PingLunM.ResultObjBean.RiderratetagBean> mDataList) {
        // Later edits the caller makes to that same list object show up on the next bind.
        this.mDataList = mDataList;
        // Every row is rebound because any tag's selection may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pingjia_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PingLunM.ResultObjBean.RiderratetagBean item = mDataList.get(position);
        holder.tvTag.setText(item.getName());
        // The colour is set for both states on every bind, because a recycled view would otherwise
        // keep the colour of the tag it showed before.
        holder.tvTag.setTextColor(item.isSelected() ? Color.parseColor("#ff6600") : Color.parseColor("#666666"));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The listener receives the adapter's current list, so it can flip the tapped bean
                // in place.
                onItemClickListener.onItemClick(holder.itemView, mDataList, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero tags instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ArrayList<PingLunM.ResultObjBean.RiderratetagBean> lists, int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTag;

        ViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
