/*
 * RecyclerView adapter that binds a list of project entries from HomeData into item_near_new rows.
 * Each row shows a Glide thumbnail, name, service time, description, a price with two decimals, an
 * optional new-user discount and sales. When isshowcheck is true, each row also shows a checkbox
 * and a booking button. A row is drawn checked if its index equals the shared static
 * Constans.ischeckproject or its id equals selprojectId. Tapping the row or the button stores the
 * index in Constans.ischeckproject, clears selprojectId, flags the bean and hands the whole list
 * to the registered listener.
 */
package fentavan.unpdsb.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.R;

public class ProjectNewAdapter extends RecyclerView.Adapter<ProjectNewAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, replaced wholesale by updateData, and passed unchanged to the listener,
     * so the receiver works on the same objects the rows display.
     */
    private List<HomeData.ResultObjBean.ProjectBean> bean;
    /**
     * Public switch read on every bind. When it is true, the checkbox and the booking button are
     * VISIBLE; when false, both are GONE. Changing it only affects rows that are bound again
     * afterwards.
     */
    public boolean isshowcheck = false;
    /**
     * Extra selection by id that works alongside the index in Constans.ischeckproject. Either
     * click handler clears it to empty, leaving only the index-based selection.
     */
    public String selprojectId = "";
    //实现自定义监听
    private OnItemClickListener onItemClickListener;
    private int lastPosition = Constans.ischeckproject;

    public ProjectNewAdapter(Context context, List<HomeData.ResultObjBean.ProjectBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Same as the two-argument constructor, but also marks as checked the row whose getId() equals
     * selprojectId.
     */
    public ProjectNewAdapter(Context context, List<HomeData.ResultObjBean.ProjectBean> bean, String selprojectId) {
        this.context = context;
        this.bean = bean;
        this.selprojectId = selprojectId;
    }

    /**
     * Swaps the list reference and rebinds every row. Constans.ischeckproject is an index, so
     * after a swap it checks whatever project sits at that index in the new list.
     */
    public void updateData(List<HomeData.ResultObjBean.ProjectBean> data_list) {
        this.bean = data_list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_near_new, null);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Example: with ischeckproject = 2 and selprojectId "A", row 2 is checked, and so is any
        // other row whose id is "A"; every remaining row gets checkbox_false.
        if (isshowcheck) {
            if (Constans.ischeckproject != position) {
                // A null or empty selprojectId short-circuits before getId() is called. Otherwise
                // equals is invoked on the row's id, so that id must be non-null.
                if (selprojectId == null || selprojectId.isEmpty() || !bean.get(position).getId().equals(selprojectId)) {
                    holder.iv_check.setBackgroundResource(R.drawable.checkbox_false);
                } else {
                    holder.iv_check.setBackgroundResource(R.drawable.checkbox_true);
                }
            } else {
                holder.iv_check.setBackgroundResource(R.drawable.checkbox_true);
            }
            holder.iv_check.setVisibility(View.VISIBLE);
            holder.tYuyue.setVisibility(View.VISIBLE);
        } else {
            holder.iv_check.setVisibility(View.GONE);
            holder.tYuyue.setVisibility(View.GONE);
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        Log.i("projectadapters", "onBindViewHolder: "+bean.get(position).getServiceTime());
        // Appending "" turns a null thumbnail value into the text "null" rather than passing null
        // to Glide; the deer placeholder shows while loading.
        Glide.with(context).load(bean.get(position).getThumb_img() + "").apply(options).into(holder.ivHeadImg); //缩略图
        holder.tvName.setText(bean.get(position).getLabel()); //项目名称
        holder.tv_count.setText(String.valueOf(bean.get(position).getServiceTime()));//服务时间
        String lable = bean.get(position).getContent(); //项目描述
        holder.project_desc.setVisibility(View.VISIBLE);
        holder.project_desc.setText(lable);
        // Example: a price of 99.5 renders as "¥99.50".
        holder.project_price.setText("¥" + String.format("%.2f", Float.valueOf(bean.get(position).getPrice())));
        float newUserPrice = bean.get(position).getNewUserPrice();//新用户价格
        // Zero or negative hides the badge. A positive value is concatenated as a float, so 5
        // shows as "新用户减5.0元".
        if (newUserPrice > 0) {
            String s = "新用户减" + newUserPrice + "元";
            holder.new_user.setText(s);
            holder.new_user.setVisibility(View.VISIBLE);
        } else {
            holder.new_user.setVisibility(View.GONE);
        }
        holder.sales.setText(String.valueOf(bean.get(position).getSales()));//销量

        // Listeners are replaced on every bind and capture the position from that bind. The
        // handlers do not redraw any row, so checkmarks change only on the next bind.
        holder.tYuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selprojectId = "";
                Constans.ischeckproject = position;
                // Only the tapped bean's flag is set here; this adapter never clears the flag on
                // other beans.
                bean.get(position).setIsselcheck(true);
                // The booking button reports the index negated, so row 3 arrives as -3. Row 0
                // arrives as 0, the same value a row tap sends.
                onItemClickListener.onItemClick(holder.itemView, bean, -position);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selprojectId = "";
                Constans.ischeckproject = position;
                bean.get(position).setIsselcheck(true);
                onItemClickListener.onItemClick(holder.itemView, bean, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bean.size();
    }

    /**
     * Caches the views of item_near_new, looked up once per inflated row and reused on every
     * rebind.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeadImg;
        private MaterialRatingBar ratingNear;
        private TextView tvName, tvDistance, tv_address, tv_renjun, tv_qisong, tv_count, tv_industryName, tv_daoDian, tv_peiSong, tv_yueshou, tYuyue;
        private RecyclerView rl_miaoSha, rl_zhekou;
        private LinearLayout ll_zhekou, ll_miaosha, ll_renjun, ll_industryName, sales_num;
        private ImageView iv_check;
        private TextView project_desc;
        private TextView new_user;
        private TextView project_price;
        private TextView sales;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeadImg = itemView.findViewById(R.id.iv_shop_avatar);
            tvName = itemView.findViewById(R.id.tv_shop_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tvDistance = itemView.findViewById(R.id.tv_distance);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_renjun = itemView.findViewById(R.id.tv_renjun);
            tv_qisong = itemView.findViewById(R.id.tv_qisong);
            tv_industryName = itemView.findViewById(R.id.tv_industryName);
            ratingNear = itemView.findViewById(R.id.ratting_sy_near);
            tv_yueshou = itemView.findViewById(R.id.tv_yueshou);
            ll_industryName = itemView.findViewById(R.id.ll_industryName);
            ll_renjun = itemView.findViewById(R.id.ll_renjun);
            ll_zhekou = itemView.findViewById(R.id.ll_zhekou);
            ll_miaosha = itemView.findViewById(R.id.ll_miaosha);
            rl_miaoSha = itemView.findViewById(R.id.rl_miaoSha);
            rl_zhekou = itemView.findViewById(R.id.rl_zhekou);
            tv_daoDian = itemView.findViewById(R.id.tv_daoDian);
            tv_peiSong = itemView.findViewById(R.id.tv_peiSong);
            iv_check = itemView.findViewById(R.id.iv_check);
            tYuyue = itemView.findViewById(R.id.tYuyue);
            sales_num = itemView.findViewById(R.id.sales_num);

            project_desc = itemView.findViewById(R.id.project_desc);
            new_user = itemView.findViewById(R.id.new_user);
            project_price = itemView.findViewById(R.id.project_price);
            sales = itemView.findViewById(R.id.sales);
            project_price = itemView.findViewById(R.id.project_price);
        }
    }


    //自定义的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Must be called before any tap, because both click handlers call the listener without a
        // null check; a tap with none set throws NullPointerException.
        this.onItemClickListener = onItemClickListener;
    }


    //定义一个接口
    public interface OnItemClickListener {

        /**
         * The position is the row index from a row tap, or its negation from the booking button.
         */
        void onItemClick(View view, List<HomeData.ResultObjBean.ProjectBean> bean, int position);


    }


    /**
     * Inner list adapter for plain strings. Each item goes into tv_zhekou with the rounded zhekou
     * background and zhekou text colour, taken from the outer adapter's context.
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

    /**
     * Same as ZheKouAdapter, but with the rounded orange background and orange text colour.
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
}
