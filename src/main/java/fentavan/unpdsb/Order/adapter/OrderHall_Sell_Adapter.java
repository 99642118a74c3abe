/*
 * Fills one item_orderhall_sell row per order, reading the caller's list on every bind without
 * copying it. Each bind loads the thumbnail with Glide, writes the order number, industry name and
 * amount, and installs a row click listener. The status label comes from statusText, which maps
 * the status code to fixed text. For code 5 it also looks at type, isrider and isnotice. Each tap
 * passes the whole list and the tapped position, so the listener looks up the order itself.
 */
package fentavan.unpdsb.Order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.R;

/**
 * The seller's order list: order number, project, status and amount per row. A row tap is
 * reported with type 0.
 */
public class OrderHall_Sell_Adapter extends RecyclerView.Adapter<OrderHall_Sell_Adapter.ViewHolder> {
    /**
     * Used both to inflate rows and as the context for Glide.
     */
    private Context context;
    private ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList;
    /**
     * Null until setOnItemClickListener is called, and taps before then are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public OrderHall_Sell_Adapter(Context context, ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_orderhall_sell, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderListM.ResultObjBean.OrderhomepageBean item = mDataList.get(position);
        // The deer image shows while the thumbnail loads and stays if the load fails.
        Glide.with(context).load(item.getThumb_img()).apply(new RequestOptions().placeholder(R.mipmap.deer)).into(holder.ivHeadImg);
        holder.tvOrderNo.setText(item.getOrderid());
        holder.tvProjectName.setText(item.getIndustryname());
        holder.tvOrderStatus.setText(statusText(item));
        holder.tvPrice.setText("¥" + item.getTopay());
        // A new listener is set on every bind, so a recycled row view reports the order it now
        // shows.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getLayoutPosition is read when the tap happens, not captured at bind, so it
                // matches the row's current place; the last argument is 0 for every tap here.
                onItemClickListener.onItemClick(holder.itemView, mDataList, holder.getLayoutPosition(), 0);
            }
        });
    }

    /** The status as the seller's order detail screens name it. */
    private String statusText(OrderListM.ResultObjBean.OrderhomepageBean item) {
        String status = item.getStatus();
        // A null status returns an empty label before the switch, which would throw on a null
        // string.
        if (status == null) {
            return "";
        }
        switch (status) {
            case "2":
                return "待付款";
            case "3":
                return "待接单";
            case "4":
                return "待骑手接单";
            case "5":
                // Code 5 depends on other fields. With type "2", isrider "0" gives 待消费 and any
                // other isrider gives 待取货. For any other type, isnotice "1" gives 待取货 and anything
                // else gives 待完成.
                if ("2".equals(item.getType())) {
                    return "0".equals(item.getIsrider()) ? "待消费" : "待取货";
                }
                return "1".equals(item.getIsnotice()) ? "待取货" : "待完成";
            case "21":
                return "已接单，待出发";
            case "6":
                return "已出发";
            case "22":
                return "已到达，待服务";
            case "20":
                return "服务中";
            case "7":
                return "已完成";
            case "8":
                return "已取消";
            // Unmapped codes, such as "1" or "9", leave the status view blank.
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data is set.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The last parameter is named isbuyer, and this adapter always fills it with 0.
         */
        void onItemClick(View v, ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList, int pos, int isbuyer);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeadImg;
        private TextView tvOrderNo;
        private TextView tvProjectName;
        private TextView tvOrderStatus;
        private TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ivHeadImg = itemView.findViewById(R.id.iv_head_img);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvProjectName = itemView.findViewById(R.id.tv_project_name);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
