/*
 * Shows a horizontal-width-limited RecyclerView of industry categories, each row in item_sort
 * showing a Glide-loaded logo and a name. Every bound row is sized to a quarter of the screen
 * width. The list comes from the constructor or updateData, and a tap passes the whole list and
 * the bound index to the listener from setOnItemClickListener.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import fentavan.unpdsb.Model.AllIndustryM;
import fentavan.unpdsb.R;

public class SySortAdapter extends RecyclerView.Adapter<SySortAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<AllIndustryM.ResultObjBean> mDataList;
    private OnItemClickListener onItemClickListener;

    //替换数据源并刷新
    public void updateData(List<AllIndustryM.ResultObjBean> mDataList) {
        this.mDataList = mDataList;
        // Logs the new size before redrawing; a null list throws here on size().
        Log.i("syssortadapter", "getItemCount: "+mDataList.size());
        notifyDataSetChanged();
    }
    public SySortAdapter(Context context, List<AllIndustryM.ResultObjBean> mDataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row layout params, which the width
        // assignment in onBindViewHolder relies on.
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_sort, parent, false));
    }

    //绑定视图 holder:视图容器
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);

        // The deer placeholder shows while loading; concatenating with "" hands Glide a String
        // whatever type getLogo returns.
        Glide.with(context).load("" + mDataList.get(position).getLogo()).apply(options).into(holder.ivGoodsPhoto);
        holder.tvName.setText(mDataList.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Called without a null check, so the listener must be set before any tap; position
               // is the one from this bind.
               onItemClickListener.onItemClick(holder.itemView, mDataList, position);

            }
        });

        //获取最基本的屏幕密度的类
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Integer division of the display width, e.g. 1080 px gives 270 px and 1079 px gives 269
        // px per item.
        holder.itemView.getLayoutParams().width = dm.widthPixels / 4;

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGoodsPhoto;
        private TextView tvName;


        public MyViewHolder(View itemView) {
            super(itemView);
            ivGoodsPhoto = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);

        }
    }

    //定义接口 定义一个方法完成条目的点击事件
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view, the adapter's current list and the bound index.
         */
        void onItemClick(View view, List<AllIndustryM.ResultObjBean> lists, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
