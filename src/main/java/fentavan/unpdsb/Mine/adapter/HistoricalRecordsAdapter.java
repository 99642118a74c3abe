/*
 * Lists browsing-history shops grouped under day headers. onBindViewHolder fills a row from its
 * HisNameBean and decides whether the row's time header appears by comparing the entry's
 * millisecond timestamp with the previous entry's. Only the first entry of each run of same-day
 * entries carries a header. Taps on the row body and on the right-hand menu view both go to one
 * OnItemClickListener, told apart by a menu code. updateData swaps in a new list and redraws all
 * rows.
 */
package fentavan.unpdsb.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.netease.nim.avchatkit.common.util.TimeUtil;
import fentavan.unpdsb.Model.HisNameBean;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

public class HistoricalRecordsAdapter extends RecyclerView.Adapter<HistoricalRecordsAdapter.MyViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<HisNameBean> mDataList;
    private Context context;

    public HistoricalRecordsAdapter(Context context, List<HisNameBean> mDataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy, and rebinds every row.
     */
    public void updateData(List<HisNameBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_histroy_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String time = mDataList.get(position).getTime();
        // The first row always shows a header. It reads "今天" when its timestamp falls on the
        // current day and a formatted date otherwise.
        if (position == 0) {
            holder.tvTime.setVisibility(View.VISIBLE);
            // Times are parsed as milliseconds; a non-numeric time throws NumberFormatException.
            if (TimeUtil.isSameDay(Long.parseLong(time), System.currentTimeMillis())) {
                holder.tvTime.setText("今天");
            } else {
                holder.tvTime.setText(CommonUtil.getDateByLong(Long.valueOf(time)));
            }
        } else {
            // Each entry is checked against the one above it. For example, entries from today,
            // today and an earlier day give the headers "今天", hidden, and then the earlier date.
            // Rows after the first always get a formatted date, so a today entry there shows the
            // date rather than "今天".
            String time2 = mDataList.get(position - 1).getTime();
            holder.tvTime.setText(CommonUtil.getDateByLong(Long.valueOf(time)));
            // Only adjacent entries are compared, so same-day entries separated by another day's
            // entry each get their own header.
            if (TimeUtil.isSameDay(Long.parseLong(time), Long.parseLong(time2))) {
                holder.tvTime.setVisibility(View.GONE);
            } else {
                holder.tvTime.setVisibility(View.VISIBLE);
            }
        }
        holder.tvName.setText(mDataList.get(position).getName());
        // starlevel must parse as a float, or Float.parseFloat throws NumberFormatException.
        holder.ratingBar.setRating(Float.parseFloat(mDataList.get(position).getStarlevel()));
        holder.tvAddress.setText(mDataList.get(position).getAddress());
        holder.tvPrice.setText("¥"+mDataList.get(position).getPrice());
        holder.tvStarlevel.setText(mDataList.get(position).getStarlevel()+"分");

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        Glide.with(context)
                .load(mDataList.get(position).getImage())
                .apply(options).into(holder.ivHead);
        // A body tap reports menu code 0, passing the whole list and the position from this bind;
        // setOnItemClickListener must have been called before any tap.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(holder.itemView, mDataList, position,0);
            }
        });
        // A tap on the right-hand menu reports menu code 1, with the same list and position as a
        // body tap.
        holder.tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(holder.itemView, mDataList, position,1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds one row's views, looked up once when the row is inflated so later binds skip
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvRightMenu,tvAddress,tvPrice,tvTime,tvStarlevel;
        private MaterialRatingBar ratingBar;
        private ImageView ivHead;
        LinearLayout llContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_shopName);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_shopPhoto);
            tvRightMenu = (TextView) itemView.findViewById(R.id.right_menu_1);
            tvAddress=(TextView)itemView.findViewById(R.id.tv_address);
            tvStarlevel=(TextView)itemView.findViewById(R.id.tv_shopScore);
            ratingBar=(MaterialRatingBar) itemView.findViewById(R.id.ratting_sy_near);
            tvPrice=(TextView)itemView.findViewById(R.id.tv_price);
            tvTime=(TextView)itemView.findViewById(R.id.tv_time);
            llContent=(LinearLayout)itemView.findViewById(R.id.ll_content);
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, List<HisNameBean> dataList, int position,int menu);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
