/*
 * Shows a RecyclerView of image strings, each loaded by Glide into iv_photo of a layout the caller
 * chooses. The constructor takes the layout id and list; updateData swaps the list and redraws all
 * rows. A tap reports the whole list and the row's position at tap time to an optional listener.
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

import fentavan.unpdsb.R;

public class Shop_PhotoAlbum_Adapter extends RecyclerView.Adapter<Shop_PhotoAlbum_Adapter.MyViewHolder> {
    private LayoutInflater mLayoutInflater;
    private int mItemLayout;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private ArrayList<String> mDataList;

    //替换数据源并刷新
    public void updateData(ArrayList<String> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }
    /**
     * Builds the LayoutInflater once from the context so each onCreateViewHolder reuses it.
     */
    public Shop_PhotoAlbum_Adapter(Context context, int mItemLayout, ArrayList<String> mDataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mItemLayout = mItemLayout;
        this.mDataList = mDataList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row layout params from the
        // RecyclerView while leaving attachment to it.
        return new MyViewHolder(mLayoutInflater.inflate(mItemLayout, parent, false));
    }

    //绑定视图 holder:视图容器
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.deer);
        // The deer placeholder shows while loading; concatenating with "" turns the list element
        // into the String passed to Glide.
        Glide.with(context).load(""+mDataList.get(position)).apply(options).into(holder.imageView);
        // The index is read at tap time rather than captured at bind, so it matches the row's
        // current place even after items move without a rebind; a missing listener makes the tap
        // do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接口实例化了，判断它是不是空值
                if (onItemClickListener != null) {
                    //查出用户点击的是第几个
                    int position = holder.getLayoutPosition();
                    //调用接口的点击事件
                    onItemClickListener.onItemClick(holder.itemView, mDataList, position);
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
        }
    }

    //定义接口 点击监听器
    public interface OnItemClickListener {
        //点击一般事件
        void onItemClick(View view, ArrayList<String> lists, int position);

        //长按事件
        void onItemLongClick(View view, int position);
    }

    //设置条目点击监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
