/*
 * Binds a list of agent order records to rows of the item_daili_order layout, showing rider name,
 * send time, buyer name and total paid. The order status is parsed as an integer, and only status
 * 7 changes the row: a finished mark in place of the time row. A tap on any row goes to the
 * registered OnItemClickListener together with the whole list and the row's position. updateData
 * swaps the list reference and redraws every row.
 */
package fentavan.unpdsb.Order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import fentavan.unpdsb.Model.bean.DailiOrderListM;
import fentavan.unpdsb.R;

public class OrderHall_Daili_Adapter extends RecyclerView.Adapter<OrderHall_Daili_Adapter.OrderDaili_ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private ArrayList<DailiOrderListM.ResultObjBean> mDataList;
    private Context context;

    public OrderHall_Daili_Adapter(Context context, ArrayList<DailiOrderListM.ResultObjBean> mDataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
    }

    /**
     * Stores the given list by reference and redraws all rows; the listener later receives this
     * same list.
     */
    public void updateData(ArrayList<DailiOrderListM.ResultObjBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public OrderDaili_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderDaili_ViewHolder(mLayoutInflater.inflate(R.layout.item_daili_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderDaili_ViewHolder holder, final int position) {

        // orderstatus must be a numeric string, or parseInt throws while the row is bound.
        final int status = Integer.parseInt(mDataList.get(position).getOrderstatus());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, along with the adapter's
                // current list, to the listener.
                onItemClickListener.onItemClick(holder.itemView, mDataList, position);
            }
        });
        holder.tvNameShop.setText(mDataList.get(position).getRidername());
        holder.tvTime.setText(mDataList.get(position).getSendtime());
        holder.tvBuy.setText(mDataList.get(position).getUsername());
        // The total paid is appended after a yen sign as given, with no formatting.
        holder.tvHeJi.setText("\u00a5" + mDataList.get(position).getPaytotal());
        // Both branches set the status text, the finished mark and the time row, so a recycled row
        // never keeps the other state; a non-7 status leaves the status text empty.
        if (status == 7) {
            holder.tvOrderStatus.setText("已完成");
            holder.tvFinish.setVisibility(View.VISIBLE);
            holder.llTime.setVisibility(View.GONE);
        }else {
            holder.tvOrderStatus.setText("");
            holder.tvFinish.setVisibility(View.GONE);
            holder.llTime.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * postion is the adapter position the row had when it was last bound.
         */
        void onItemClick(View view, ArrayList<DailiOrderListM.ResultObjBean> datalist, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches the row's child views once at inflation; onBindViewHolder sets values only on the
     * name, time, buyer, total, status, finished-mark and time-row views.
     */
    public static class OrderDaili_ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llTime;
        TextView tvDistanceQu;
        TextView tvDistanceSong;
        TextView tvTime;
        TextView tvNameShop;
        TextView tvQuHuoAddress;

        TextView tvXiTongPaiDan;
        TextView tvOrderStatus;
        TextView tvShouHuoAdress;
        TextView tvHeJi;
        TextView tvFinish;
        TextView tvBuy;
        TextView tvAddressBuy;
        public OrderDaili_ViewHolder(View itemView) {
            super(itemView);
            llTime = itemView.findViewById(R.id.ll_time);
            tvNameShop = itemView.findViewById(R.id.tv_name_shop);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDistanceQu = itemView.findViewById(R.id.tv_distance_Qu);
            tvDistanceSong = itemView.findViewById(R.id.tv_distance_Song);
            tvXiTongPaiDan = itemView.findViewById(R.id.tv_XiTongPaiDan);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            tvQuHuoAddress = itemView.findViewById(R.id.tv_address_shop);
            tvShouHuoAdress = itemView.findViewById(R.id.tv_address_buy);
            tvHeJi  = itemView.findViewById(R.id.tv_HeJi);
            tvFinish = itemView.findViewById(R.id.tv_finish);
            tvBuy = itemView.findViewById(R.id.tv_buy);
            tvAddressBuy = itemView.findViewById(R.id.tv_address_buy);
        }
    }
}
