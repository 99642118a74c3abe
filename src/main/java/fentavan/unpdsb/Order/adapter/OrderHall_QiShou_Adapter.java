/*
 * Binds rider order-hall rows from a shared list of order beans, using one layout for every row.
 * onBindViewHolder fills in the shop name, requested send time, pickup and delivery addresses,
 * both distances and the shipping fee. It then maps the integer status to a label, the finish mark
 * and the time row, and shows a system-dispatch tag when isallocation is 1. A tap on a row goes to
 * the OnItemClickListener, which must be set before rows are tapped. updateData swaps the list and
 * redraws it.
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

import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.R;

public class OrderHall_QiShou_Adapter extends RecyclerView.Adapter<OrderHall_QiShou_Adapter.OrderHallQiShou_ViewHolder> {
    private ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener onItemClickListener;
    private Context context;

    /**
     * Stores the given list reference as is and redraws all rows.
     */
    public void updateData(ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public OrderHall_QiShou_Adapter(Context context, ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
    }

    @Override
    public OrderHallQiShou_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every type gets the same holder and layout.
        return new OrderHallQiShou_ViewHolder(mLayoutInflater.inflate(R.layout.item_orderhall_qishou, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHallQiShou_ViewHolder holder, int position) {
        // Status must be an integer string, as must isallocation, which is parsed further down.
        int status = Integer.parseInt(mDataList.get(position).getStatus());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, together with the whole backing
                // list.
                onItemClickListener.onItemClick(holder.itemView, mDataList, position);
            }
        });
        holder.tvNameShop.setText(mDataList.get(position).getName());
        holder.tvTime.setText(mDataList.get(position).getAsksendtime());
        holder.tvQuHuoAddress.setText(mDataList.get(position).getOriginaddress());
        holder.tvShouHuoAdress.setText(mDataList.get(position).getEndplace());
        holder.tvDistanceQu.setText(mDataList.get(position).getDestance());
        holder.tvDistanceSong.setText(mDataList.get(position).getDestancetwo());
        holder.tvHeJi.setText("¥" + mDataList.get(position).getShippingfee());


        // Statuses 4 and 5 both read "待取货". Only 7 shows the finish mark and hides the time row.
        // Other statuses clear the text.
        if (status == 5 || status == 4) {
            holder.tvOrderStatus.setText("待取货");
            holder.tvFinish.setVisibility(View.GONE);
            holder.llTime.setVisibility(View.VISIBLE);

        } else if (status == 6) {
            holder.tvOrderStatus.setText("派送中");
            holder.tvFinish.setVisibility(View.GONE);
            holder.llTime.setVisibility(View.VISIBLE);

        } else if (status == 7) {
            holder.tvOrderStatus.setText("已完成");
            holder.tvFinish.setVisibility(View.VISIBLE);
            holder.llTime.setVisibility(View.GONE);
        } else {
            holder.tvOrderStatus.setText("");
            holder.tvFinish.setVisibility(View.GONE);
            holder.llTime.setVisibility(View.VISIBLE);
        }

        // Only an isallocation of 1 shows the system-dispatch tag; 0 or any other integer hides
        // it.
        if (Integer.parseInt(mDataList.get(position).getIsallocation()) == 1) {
            holder.tvXiTongPaiDan.setText("系统派单");
            holder.tvXiTongPaiDan.setVisibility(View.VISIBLE);
        } else {
            holder.tvXiTongPaiDan.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type must be an integer string. The returned view type is not used when holders are
        // created.
        return Integer.parseInt(mDataList.get(position).getType());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Receives the tapped row view, the whole backing list and the row index.
         */
        void onItemClick(View view, ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList, int position);

    }

    /**
     * Looks up the row views once when the layout is inflated, so each bind reuses them.
     */
    public static class OrderHallQiShou_ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llTime;

        TextView tvNameShop, tvTime, tvDistanceQu, tvDistanceSong,tvXiTongPaiDan,tvOrderStatus;
        TextView tvHeJi;
        TextView tvFinish, tvQuHuoAddress, tvShouHuoAdress;

        public OrderHallQiShou_ViewHolder(View view) {
            super(view);
            llTime = (LinearLayout) view.findViewById(R.id.ll_time);
            tvNameShop = (TextView) view.findViewById(R.id.tv_name_shop);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvDistanceQu = (TextView) view.findViewById(R.id.tv_distance_Qu);
            tvDistanceSong = (TextView) view.findViewById(R.id.tv_distance_Song);
            tvXiTongPaiDan = (TextView) view.findViewById(R.id.tv_XiTongPaiDan);
            tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            tvQuHuoAddress = (TextView) view.findViewById(R.id.tv_address_shop);
            tvShouHuoAdress = (TextView) view.findViewById(R.id.tv_address_buy);
            tvHeJi = (TextView) view.findViewById(R.id.tv_HeJi);
            tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        }

    }
}
