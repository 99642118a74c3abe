/*
 * Fills one item_tuikuan row per refund: the order number, a two-way status label from
 * refundstatus, and button captions chosen by the refundtype given at construction. All three
 * click targets go through report. report adds the list and the tapped position to the type code,
 * so one listener serves the whole row.
 */
package fentavan.unpdsb.Order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import fentavan.unpdsb.Model.TuiKuanListM;
import fentavan.unpdsb.R;

/**
 * Refund list rows. refundtype "1" is the buyer's tab (progress, call the seller); any other value
 * is the seller's tab (handle, call the buyer). Taps are reported with a type: 0 for the row, 1
 * for the progress / handle button, 2 for the call button.
 */
public class Order_TuiKuan_Adapter extends RecyclerView.Adapter<Order_TuiKuan_Adapter.ViewHolder> {
    private Context context;
    private ArrayList<TuiKuanListM.ResultObjBean> mDataList;
    /**
     * Fixed for the adapter's lifetime; updateData swaps the rows but keeps this tab.
     */
    private String refundtype;
    private OnItemClickListener onItemClickListener;

    public Order_TuiKuan_Adapter(Context context, ArrayList<TuiKuanListM.ResultObjBean> mDataList, String refundtype) {
        this.context = context;
        this.mDataList = mDataList;
        // Compared as the string "1" on every bind rather than turned into a boolean here.
        this.refundtype = refundtype;
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void updateData(ArrayList<TuiKuanListM.ResultObjBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tuikuan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TuiKuanListM.ResultObjBean item = mDataList.get(position);
        // Only the exact string "1" selects the buyer captions; null or any other value gives the
        // seller captions.
        boolean buyer = "1".equals(refundtype);
        holder.tvOrderNo.setText("订单号：" + item.getOrderid());
        // Refund statuses 4 and 6 are the finished ones.
        boolean finished = "4".equals(item.getRefundstatus()) || "6".equals(item.getRefundstatus());
        // For example, refundstatus "6" shows 退款已处理, while "2" or null shows 退款处理中.
        holder.tvStatus.setText(finished ? "退款已处理" : "退款处理中");
        holder.tvJinDu.setText(buyer ? "退款进度" : "处理退款");
        holder.tvCall.setText(buyer ? "联系卖家" : "联系买家");
        // Listeners are set again on every bind, so a recycled row reports the order it currently
        // shows.
        holder.itemView.setOnClickListener(v -> report(holder, 0));
        holder.tvJinDu.setOnClickListener(v -> report(holder, 1));
        holder.tvCall.setOnClickListener(v -> report(holder, 2));
    }

    private void report(ViewHolder holder, int type) {
        // Without a listener, taps are dropped silently.
        if (onItemClickListener != null) {
            // The position is read when tapped, so it matches the row's current place after any
            // list change.
            onItemClickListener.onItemClick(holder.itemView, mDataList, holder.getLayoutPosition(), type);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ArrayList<TuiKuanListM.ResultObjBean> mDataList, int position, int type);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderNo;
        private TextView tvStatus;
        private TextView tvJinDu;
        private TextView tvCall;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvJinDu = itemView.findViewById(R.id.tv_jindu);
            tvCall = itemView.findViewById(R.id.tv_call);
        }
    }
}
