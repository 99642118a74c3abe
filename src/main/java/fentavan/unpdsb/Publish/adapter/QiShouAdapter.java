/*
 * Lists delivery needs waiting for a rider, binding each WaitingSendNeedOrderBean's name, send
 * time, start and end places, distances to them and shipping fee into one row. Only the grab view
 * is clickable. Its click goes to the listener set through setOnItemClickListener, together with
 * the current list and the row's position, so the caller picks the order out itself. The list is
 * held by reference and swapped by updateData.
 */
package fentavan.unpdsb.Publish.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import fentavan.unpdsb.Model.QiShouM;
import fentavan.unpdsb.R;

/**
 * The rider order hall: one delivery need per row with its route, distances, send time and fee.
 * The grab button reports the row through OnItemClickListener.
 */
public class QiShouAdapter extends RecyclerView.Adapter<QiShouAdapter.ViewHolder> {
    private Context context;
    private List<QiShouM.ResultObjBean.WaitingSendNeedOrderBean> mList;
    private OnItemClickListener onItemClickListener;

    public QiShouAdapter(Context context, List<QiShouM.ResultObjBean.WaitingSendNeedOrderBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void updateData(List<QiShouM.ResultObjBean.WaitingSendNeedOrderBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qishou, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QiShouM.ResultObjBean.WaitingSendNeedOrderBean item = mList.get(position);
        holder.tvName.setText(item.getName());
        holder.tvSendTime.setText(item.getSendtime());
        holder.tvStartPlace.setText(item.getStartplace());
        holder.tvDistanceStart.setText(item.getDforstart());
        holder.tvEndPlace.setText(item.getEndplace());
        holder.tvDistanceEnd.setText(item.getDforend());
        // The fee is shown as given with a yuan sign in front, so 8.5 becomes "¥8.5"; no
        // formatting or rounding happens here.
        holder.tvShippingFee.setText("¥" + item.getShippingfee());
        // A click that comes before any listener is set is ignored rather than failing.
        holder.tvQiangDan.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read with getLayoutPosition at click time, not taken from the
                // bound position, so the index matches the row's current place in the layout even
                // after other rows have moved.
                onItemClickListener.onItemClick(holder.itemView, mList, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter's list itself plus an index; the clicked order is mList.get(pos).
         */
        void onItemClick(View view, List<QiShouM.ResultObjBean.WaitingSendNeedOrderBean> mList, int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvSendTime;
        private TextView tvStartPlace;
        private TextView tvDistanceStart;
        private TextView tvEndPlace;
        private TextView tvDistanceEnd;
        private TextView tvShippingFee;
        private TextView tvQiangDan;

        /**
         * Every id is looked up once here and the result is reused on each rebind, so item_qishou
         * must contain all eight views.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSendTime = itemView.findViewById(R.id.tv_send_time);
            tvStartPlace = itemView.findViewById(R.id.tv_start_place);
            tvDistanceStart = itemView.findViewById(R.id.tv_distance_start);
            tvEndPlace = itemView.findViewById(R.id.tv_end_place);
            tvDistanceEnd = itemView.findViewById(R.id.tv_distance_end);
            tvShippingFee = itemView.findViewById(R.id.tv_shipping_fee);
            tvQiangDan = itemView.findViewById(R.id.tv_qiangdan);
        }
    }
}
