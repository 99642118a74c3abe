/*
 * Binds a list of goods spec entries from a refund-detail model into RecyclerView rows, one row
 * per list entry. onCreateViewHolder inflates item_tuikuan_goodlist_adapter, MyViewHolder caches
 * the row's image, name, price, count and checkbox views, and onBindViewHolder fills them from the
 * entry at the row's position. The list is held by reference, so after updateData or any outside
 * change a notify call is needed before rows show the new data.
 */
package fentavan.unpdsb.Order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import fentavan.unpdsb.Model.TuiKuan_Detail_Shop_M;
import fentavan.unpdsb.R;

public class TuiKuan_Detail_GoodsList_Adapter extends RecyclerView.Adapter<TuiKuan_Detail_GoodsList_Adapter.MyViewHolder> {

    private LayoutInflater mLayoutInflater ;
    private int mItemLayout;
    /**
     * Held as given, not copied; getItemCount reads its size, so a null list fails as soon as the
     * RecyclerView lays out.
     */
    private ArrayList<TuiKuan_Detail_Shop_M.ResultObjBean.GoodsspecBeanX> mDataList ;
    private Context context;


    public TuiKuan_Detail_GoodsList_Adapter(Context context, ArrayList<TuiKuan_Detail_Shop_M.ResultObjBean.GoodsspecBeanX> mDataList) {
        mLayoutInflater = LayoutInflater.from(context);
        mItemLayout = R.layout.item_tuikuan_goodlist_adapter;
        this.mDataList = mDataList;
        this.context = context;
    }



    /**
     * Replaces the list reference and redraws every row; notifyDataSetChanged gives no per-item
     * animations.
     */
    public void updateData(ArrayList<TuiKuan_Detail_Shop_M.ResultObjBean.GoodsspecBeanX> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public TuiKuan_Detail_GoodsList_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve.
        return new TuiKuan_Detail_GoodsList_Adapter.MyViewHolder(mLayoutInflater.inflate(mItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(TuiKuan_Detail_GoodsList_Adapter.MyViewHolder holder, int position) {
        // The row layout carries a selection checkbox; it is hidden on every bind, so recycled
        // rows never show it.
        holder.rbChose.setVisibility(View.GONE);
        //数据设置
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);

        // Glide shows the deer placeholder while loading, and loading into this holder's view
        // replaces any earlier request made for the same recycled view.
        Glide.with(context)
                .load(mDataList.get(position).getGoodspic())
                .apply(options)
                .into(holder.ivHeadImg);
        holder.tvName.setText(mDataList.get(position).getGoodsname());
        // Plain string concatenation, so a quantity of 3 shows as "X3" and the price is shown as
        // the getter returns it after "¥".
        holder.tvCount.setText("X"+mDataList.get(position).getPurchaseQuantity());
        holder.tvPrice.setText("¥"+mDataList.get(position).getPresentprice());

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeadImg;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvCount;
        private CheckBox rbChose;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivHeadImg = (ImageView) itemView.findViewById(R.id.iv_head_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            rbChose = (CheckBox) itemView.findViewById(R.id.rb_chose);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ArrayList<TuiKuan_Detail_Shop_M.ResultObjBean.GoodsspecBeanX> mDataList, int pos);
    }
    private OnItemClickListener onItemClickListener;
    //点击事件关联该监听器方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;

    }


}
