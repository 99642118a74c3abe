/*
 * Shows industry entries (IndustryM.ResultObjBean names) in a RecyclerView with a row layout
 * chosen by the caller, drawing selected names red and the rest black_darker. Each click on a name
 * hands the row view, the whole list and the current layout position to OnItemClickListener.
 * Nothing here sets isSelected, so the caller that changes it must call updateData or notify the
 * adapter before the rows are recolored.
 */
package fentavan.unpdsb.Mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import fentavan.unpdsb.Model.IndustryM;
import fentavan.unpdsb.R;

public class ShopTwoTypeAdapter extends RecyclerView.Adapter<ShopTwoTypeAdapter.MyViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<IndustryM.ResultObjBean> mDataList;
    private int mItemLayout;
    private OnItemClickListener onItemClickListener;
    private Context context;

    /**
     * The layout given must hold a TextView with id tv_name; the list is kept by reference, not
     * copied.
     */
    public ShopTwoTypeAdapter(Context context, int itemLayout, List<IndustryM.ResultObjBean> data) {
        this.mLayoutInflater = LayoutInflater.from(context);
        mItemLayout = itemLayout;
        mDataList = data;
        this.context = context;

    }

    /**
     * 刷新
     *
     * @param data
     */
    public void updateData(List<IndustryM.ResultObjBean> data) {
        // Points at the new list and rebinds every row, refreshing the selection colors.
        mDataList = data;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with parent for layout params but not attached, since RecyclerView adds the
        // view itself.
        return new MyViewHolder(mLayoutInflater.inflate(mItemLayout, parent, false));

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The color comes from isSelected when the row is bound and is not updated on click.
        if (!mDataList.get(position).isSelected()) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black_darker));
        } else {
            holder.tvName.setTextColor(Color.RED);
        }
        holder.tvName.setText(mDataList.get(position).getName());
        holder.tvName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {

                    // The holder reports its position at click time, so it stays valid after items
                    // move.
                    int layoutPosition = holder.getLayoutPosition();

                    onItemClickListener.onItemClick(holder.itemView, mDataList, layoutPosition);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this throws.
        return mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.onItemClickListener = listener;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;


        public MyViewHolder(View itemView) {

            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }

    /**
     * Both methods must be implemented; the list passed to onItemClick is the adapter's own
     * instance.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, List<IndustryM.ResultObjBean> dataList, int position);

        void onItemLongClick(View view, int position);
    }
}
