/*
 * Shows a RecyclerView of project entries, one item_near row per entry, reading from a list held
 * by reference. The constructor or updateData supplies the list, and every bind reads the entry at
 * its position to fill the thumbnail, label, service time, description, new-user discount and
 * sales count. A tap on a row hands the host the whole list and the bound index through the
 * listener registered with setOnItemClickListener. Two nested BaseQuickAdapter subclasses turn
 * strings into styled chips using the outer adapter's context.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.R;

public class ShishiAdapter extends RecyclerView.Adapter<ShishiAdapter.ViewHolder>  {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Stored by reference, not copied; getItemCount and every bind index straight into it, so
     * changes to this list must be followed by a notify call.
     */
    private List<HomeData.ResultObjBean.ProjectBean> bean;

    public ShishiAdapter(Context context, List<HomeData.ResultObjBean.ProjectBean> bean) {
        this.context = context;
        this.bean = bean;

    }

    /**
     * Replaces the list and redraws every row, since notifyDataSetChanged gives RecyclerView no
     * finer change information.
     */
    public void updateData(List<HomeData.ResultObjBean.ProjectBean> bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_ attributes on item_near's root view are not
        // applied at this point.
        View view = View.inflate(context, R.layout.item_near, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The deer image shows while Glide loads; concatenating with "" hands Glide a String
        // whatever type getThumbImg returns.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        Glide.with(context).load(""+bean.get(position).getThumbImg()).apply(options).into(holder.ivHeadImg);
        holder.tvName.setText(bean.get(position).getLabel());
        // String.valueOf makes setText receive text; a bare int would instead be read by setText
        // as a string resource id.
        holder.tv_count.setText(String.valueOf(bean.get(position).getServiceTime()));
        String content=bean.get(position).getContent();
        holder.project_desc.setVisibility(View.VISIBLE);
        holder.project_desc.setText(content);

        float newUserPrice = bean.get(position).getNewUserPrice();
        // Only a positive price shows the badge, e.g. 5.0f builds the label with "5.0" inside it;
        // zero or negative hides it, which also clears a badge left on a recycled row by an
        // earlier entry.
        if (newUserPrice>0){
            String new_user="新用户减"+newUserPrice+"元";
            holder.new_user.setText(new_user);
            holder.new_user.setVisibility(View.VISIBLE);
        }else {
            holder.new_user.setVisibility(View.GONE);
        }

        holder.sales.setText(String.valueOf(bean.get(position).getSales()));
        //判断条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(holder.itemView, bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Renders each string into tv_zhekou with an orange rounded background and orange text; as an
     * inner class it reaches resources through the outer adapter's context.
     */
    class MiaoShaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MiaoShaAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.getView(R.id.tv_zhekou).setBackground(context.getResources().getDrawable(R.drawable.rec_round_orange_2px));
            helper.setText(R.id.tv_zhekou, item).setTextColor(R.id.tv_zhekou, context.getResources().getColor(R.color.orange));
        }

    }

    /**
     * Same chip binding as MiaoShaAdapter, with the zhekou background drawable and zhekou text
     * color instead of orange.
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


    //定义接口 定义方法 完成条目的点击事件
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view, the adapter's current list and the bound index, so the
         * handler can read the entry itself.
         */
        void onItemClick(View view, List<HomeData.ResultObjBean.ProjectBean> bean, int position);
    }

    //设置条目点击监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Must be set before any row is tapped, because the click handler in onBindViewHolder
        // calls the listener without checking for null.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks each row view up once when the holder is created, so onBindViewHolder can set values
     * without repeating findViewById.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeadImg;
        private TextView tvName, tv_industryName, tv_address, tv_peiSong, tv_renjun, tvDistance, tv_yueshou, tv_qisong, tv_count, tv_daoDian,project_desc,new_user,project_price,sales;
        private LinearLayout ll_zhekou, ll_renjun, ll_industryName, ll_miaosha;
        private RecyclerView rl_zhekou, rl_miaoSha;
        private MaterialRatingBar ratingNear;

        public ViewHolder(View view) {
            super(view);
            ivHeadImg = view.findViewById(R.id.iv_shop_avatar);
            tvName = view.findViewById(R.id.tv_shop_name);
            tv_address = view.findViewById(R.id.tv_address);
            tvDistance = view.findViewById(R.id.tv_distance);
            tv_count = view.findViewById(R.id.tv_count);
            tv_renjun = view.findViewById(R.id.tv_renjun);
            tv_qisong = view.findViewById(R.id.tv_qisong);
            tv_industryName = view.findViewById(R.id.tv_industryName);
            ratingNear = view.findViewById(R.id.ratting_sy_near);
            tv_yueshou = view.findViewById(R.id.tv_yueshou);
            ll_industryName = view.findViewById(R.id.ll_industryName);
            ll_renjun = view.findViewById(R.id.ll_renjun);
            ll_zhekou = view.findViewById(R.id.ll_zhekou);
            ll_miaosha = view.findViewById(R.id.ll_miaosha);
            rl_miaoSha = view.findViewById(R.id.rl_miaoSha);
            rl_zhekou = view.findViewById(R.id.rl_zhekou);
            tv_daoDian = view.findViewById(R.id.tv_daoDian);
            tv_peiSong = view.findViewById(R.id.tv_peiSong);
            project_desc = view.findViewById(R.id.project_desc);
            new_user = view.findViewById(R.id.new_user);
            project_price = view.findViewById(R.id.project_price);
            sales = view.findViewById(R.id.sales);
        }
    }
}
