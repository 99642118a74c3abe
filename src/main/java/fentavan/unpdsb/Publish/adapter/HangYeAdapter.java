/*
 * Shows a list of industry needs in a RecyclerView, each row giving the order text and end place
 * of one HangYeM.ResultObjBean. Tapping a row starts HangYeDetailActivity with that item's orderid
 * as the "orderid" extra. The list is held by reference and replaced as a whole by updateData.
 */
package fentavan.unpdsb.Publish.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import fentavan.unpdsb.Model.HangYeM;
import fentavan.unpdsb.Publish.HangYeDetailActivity;
import fentavan.unpdsb.R;

/**
 * The needs of the industry need hall, one row each: what is needed and where. A row opens the
 * need with its bids.
 */
public class HangYeAdapter extends RecyclerView.Adapter<HangYeAdapter.ViewHolder> {
    private Context context;
    private List<HangYeM.ResultObjBean> data;

    public HangYeAdapter(Context context, List<HangYeM.ResultObjBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void updateData(List<HangYeM.ResultObjBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hangye, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HangYeM.ResultObjBean item = data.get(position);
        holder.tvContent.setText(item.getOrdertext());
        holder.tvAddress.setText(item.getEndplace());
        // The listener captures the item bound here, and a recycled holder gets a new listener on
        // each bind, so a tap never opens an order from an earlier binding.
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, HangYeDetailActivity.class).putExtra("orderid", item.getOrderid())));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached while data is null.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
