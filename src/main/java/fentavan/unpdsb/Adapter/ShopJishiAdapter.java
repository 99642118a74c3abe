/*
 * Shows a RecyclerView of rider profiles, one item_shop_jishi row each, from a list held by
 * reference. Each bind fills avatar, star rating, nickname, distance, sale orders, first time,
 * description and district, and builds a nested list of tag chips. The flag set in the constructor
 * or updateData decides whether btn_yuyue appears on every row. A row tap forwards the row view,
 * the list and the bound index to the listener set with setOnItemClickListener.
 */
package fentavan.unpdsb.Adapter;

import android.annotation.SuppressLint;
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

import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.View.FlowLayoutManager;

public class ShopJishiAdapter extends RecyclerView.Adapter<ShopJishiAdapter.ViewHolder>{
    private  Context context;
    /**
     * 1 hides btn_yuyue on every row; any other value, including the default 0 left by the
     * two-argument constructor, shows it.
     */
    private  int flag=0;
    private OnItemClickListener onItemClickListener;
    private List<RiderLevelData.ResultObjBean.JishiBean> bean;

    public ShopJishiAdapter(Context context,List<RiderLevelData.ResultObjBean.JishiBean> bean) {
        this.context=context;
        this.bean=bean;

    }
    public ShopJishiAdapter(Context context,List<RiderLevelData.ResultObjBean.JishiBean> bean,int flag) {
        this.context=context;
        this.bean=bean;
        this.flag=flag;
    }
    /**
     * Keeps the current flag; only the list is replaced before all rows redraw.
     */
    public void  updateData(List<RiderLevelData.ResultObjBean.JishiBean> bean){
        this.bean=bean;
        notifyDataSetChanged();
    }
    /**
     * Replaces both list and flag, then redraws every row so the button visibility follows the new
     * flag.
     */
    public void  updateData(List<RiderLevelData.ResultObjBean.JishiBean> bean,int flag){
        this.bean=bean;
        this.flag=flag;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row root's layout_ attributes are not applied here.
        View view=View.inflate(context, R.layout.item_shop_jishi,null);
        return new ViewHolder(view);
    }

    /**
     * Suppresses lint's warning about using the bind-time position inside the click listener
     * below.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        // The deer placeholder is set both as Glide's default options and through apply, so it
        // shows while the head image loads.
        Glide.with(context).setDefaultRequestOptions(options).load(bean.get(position).getHeadimg()).apply(options).into(holder.ivHeadImg);
        // A null or empty star level falls back to "0"; "4.5" rates 4.5, while non-numeric text
        // makes Float.valueOf throw NumberFormatException.
        holder.ratingNear.setRating(Float.valueOf((bean.get(position).getStarlevel()!=null&&!bean.get(position).getStarlevel().isEmpty())?bean.get(position).getStarlevel():"0"));
        holder.tvName.setText(bean.get(position).getNickname());
        holder.tvDistance.setText(bean.get(position).getDistance());
        holder.sales.setText(bean.get(position).getSaleOrders());
        holder.yuyue_time.setText(bean.get(position).getFirstTime());
        holder.rider_desc.setText(bean.get(position).getRiderdesc());
        // Both branches set visibility so a recycled row never keeps the state from another flag
        // value.
        if (flag==1){
            holder.btn_yuyue.setVisibility(View.GONE);
        }else {
            holder.btn_yuyue.setVisibility(View.VISIBLE);
        }
        holder.jishi_fenlei.setText(bean.get(position).getNowdistrict());
        List<String> tag = bean.get(position).getTag();
        // A null or empty tag list clears rl_tag for that row.
        if (tag!=null&&tag.size()>0){
            // Each bind with tags builds a fresh FlowLayoutManager and ZheKouAdapter for rl_tag,
            // so chips never carry over from the entry the holder showed before.
            holder.rl_tag.setLayoutManager(new FlowLayoutManager());
            holder.rl_tag.setAdapter(new ZheKouAdapter(R.layout.item_zhekou,tag));
        }else {
            // Dropping the adapter keeps a recycled row from showing the previous entry's tags.
            holder.rl_tag.setAdapter(null);
        }

        //判断条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final bind parameter, so the tap reports the index from the last
                // bind; the listener must already be set, as it is called without a null check.
                onItemClickListener.onItemClick(holder.itemView,bean,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Renders each string into tv_zhekou with an orange rounded background and orange text, using
     * the outer adapter's context for resources.
     */
    class MiaoShaAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public MiaoShaAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.getView(R.id.tv_zhekou).setBackground(context.getResources().getDrawable(R.drawable.rec_round_orange_2px));
            helper.setText(R.id.tv_zhekou,item).setTextColor(R.id.tv_zhekou,context.getResources().getColor(R.color.orange));
        }

    }
    /**
     * The chip adapter used for rl_tag: each tag string gets the zhekou background drawable and
     * zhekou text color.
     */
    class ZheKouAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public ZheKouAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.getView(R.id.tv_zhekou).setBackground(context.getResources().getDrawable(R.drawable.rec_round_zhekou_2px));
            helper.setText(R.id.tv_zhekou,item).setTextColor(R.id.tv_zhekou,context.getResources().getColor(R.color.zhekou));
        }

    }


    //定义接口 定义方法 完成条目的点击事件
    public interface OnItemClickListener{
        /**
         * Receives the tapped row view, the adapter's current list and the bound index.
         */
        void onItemClick(View view, List<RiderLevelData.ResultObjBean.JishiBean> bean, int position);
    }
    //设置条目点击监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Looks up row views once at holder creation so binding only sets values.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivHeadImg;
        private TextView tvName,tvDistance,jishi_fenlei,yuyue_time,sales,rider_desc;
        private  TextView btn_yuyue;
        private MaterialRatingBar ratingNear;
        private LinearLayout tabLayout;
        private RecyclerView rl_tag;

        public ViewHolder(View view) {
            super(view);
            ivHeadImg =view.findViewById(R.id.iv_shop_avatar);
            tvName = view.findViewById(R.id.tv_shop_name);
            tvDistance = view.findViewById(R.id.tv_distance);
            jishi_fenlei = view.findViewById(R.id.jishi_fenlei);
            yuyue_time = view.findViewById(R.id.yuyue_time);
            sales = view.findViewById(R.id.sales);
            tabLayout = view.findViewById(R.id.tabLayout);
            btn_yuyue = view.findViewById(R.id.btn_yuyue);
            rider_desc = view.findViewById(R.id.rider_desc);
            ratingNear = view.findViewById(R.id.ratting_sy_near);
            rl_tag = view.findViewById(R.id.rl_tag);


        }
    }
}
