/*
 * RecyclerView adapter that binds project entries from HomeData into item_project_shishi rows,
 * showing a Glide thumbnail, name, service time, sales and price. Both the service button and the
 * row itself clear the shared static Constans.seljishi. They then pass the full list and the row
 * index to the registered listener, so the two taps look the same to the receiver.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.R;

public class ProjectShishiAdapter extends RecyclerView.Adapter<ProjectShishiAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference and handed unchanged to the listener on each tap. updateData replaces it.
     */
    private List<HomeData.ResultObjBean.ProjectBean> bean;
    //实现自定义监听
    private OnItemClickListener onItemClickListener;

    public ProjectShishiAdapter(Context context, List<HomeData.ResultObjBean.ProjectBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Replaces the list reference and rebinds every visible row.
     */
    public void updateData(List<HomeData.ResultObjBean.ProjectBean> data_list) {
        this.bean = data_list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_project_shishi, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The deer placeholder shows until the Glide load finishes. Text fields are then filled
        // with suffixes: sales of 12 read "12单", and a price of 30 reads "¥30.00元".
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        //缩略图
        Glide.with(context).load(bean.get(position).getThumb_img() + "").apply(options).into(holder.ivHeadImg);
        //名字
        holder.tv_name.setText(bean.get(position).getLabel());
        //服务时间
        holder.tv_time.setText(bean.get(position).getServiceTime());
        //销量
        holder.tv_sales.setText(String.valueOf(bean.get(position).getSales()) + "单");
        //价格
        holder.tv_price.setText("¥" + String.format("%.2f", Float.valueOf(bean.get(position).getPrice())) + "元");


        // The click handlers are rebound on each bind and capture that bind's position.
        holder.btn_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before the callback, so the listener always sees seljishi empty when it
                // runs.
                Constans.seljishi="";
                onItemClickListener.onItemClick(holder.itemView, bean, position);
            }
        });

        // A tap anywhere on the row behaves the same as tapping the service button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constans.seljishi="";
                onItemClickListener.onItemClick(holder.itemView, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Caches the views of item_project_shishi for reuse across rebinds.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeadImg;
        private TextView tv_name, tv_price, tv_sales, tv_time;
        private Button btn_service;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeadImg = itemView.findViewById(R.id.iv_head_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_sales = itemView.findViewById(R.id.tv_sales);
            tv_time = itemView.findViewById(R.id.tv_time);
            btn_service = itemView.findViewById(R.id.btn_service);
        }
    }


    //自定义的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Must be called before any tap, because both handlers call the listener with no null
        // check.
        this.onItemClickListener = onItemClickListener;
    }


    //定义一个接口
    public interface OnItemClickListener {
        /**
         * The position is the tapped row's index in the list passed alongside it.
         */
        void onItemClick(View view,List<HomeData.ResultObjBean.ProjectBean> bean, int position);
    }


    /**
     * Inner list adapter that renders each string in tv_zhekou with the rounded zhekou background
     * and colour, using the outer adapter's context.
     */
    class ZheKouAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ZheKouAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.getView(R.id.tv_zhekou).setBackground(context.getResources().getDrawable(R.drawable.rec_round_zhekou_2px));
            helper.setText(R.id.tv_zhekou, item).setTextColor(R.id.tv_zhekou, context.getResources().getColor(R.color.zhekou));
        }
    }

}
