/*
 * Displays a list of image URLs, one row each from item_image_adapter, loading every URL into
 * iv_image with Glide and a deer placeholder. updateData replaces the list reference and redraws
 * all rows.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Model.ShopGoodsM;
import fentavan.unpdsb.R;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    private OnItemClickListener onItemClickListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, so changes the caller makes to this list show up only after updateData or
     * another notify call.
     */
    private ArrayList<String> mDataList;
    private Context context;

    public ImageAdapter(Context context, ArrayList<String> dataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
        this.context = context;
    }

    /**
     * Swaps the list reference rather than copying entries, then calls notifyDataSetChanged.
     */
    public void updateData(ArrayList<String> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_image_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        // Prepending "" makes a null URL reach Glide as the string "null" instead of null.
        Glide.with(context).load("" + mDataList.get(position)).apply(options).into(holder.ivGoodsPhoto);
    }

    @Override
    public int getItemCount() {
        // One row per URL; the list must be non-null.
        return mDataList.size();
    }

    //对外暴露设置点击事件的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGoodsPhoto;

        public MyViewHolder(View view) {
            super(view);
            // The holder looks up iv_image once and reuses it on every rebind.
            ivGoodsPhoto = view.findViewById(R.id.iv_image);
        }
    }

    //暴露给外部的点击事件接口
    public interface OnItemClickListener {
        /**
         * Callback shape taking the clicked view, a ShopGoodsM result list and a position.
         */
        void onItemClick(View view, List<ShopGoodsM.ResultObjBean> dataList, int position);
    }
}
