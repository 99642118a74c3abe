/*
 * Binds project rows, adding a check mark and a booking button when isshowcheck is set. The
 * checked row comes from two sources. One is the static Constans.ischeckproject, shared with other
 * code. The other is selprojectId, which preselects a project by its id. Both taps go through
 * select(). It clears selprojectId, stores the tapped position in Constans, flags that bean,
 * redraws every row and then notifies the listener.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.R;

/**
 * A technician's projects, one row each. When isshowcheck is true each row also shows a check
 * mark (on the row at Constans.ischeckproject, or else on the project whose id is selprojectId) and
 * a booking button. A row tap reports its position; a booking tap reports minus its position.
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {
    private Context context;
    private List<HomeData.ResultObjBean.ProjectBean> bean;
    /**
     * A public field read at bind time. After changing it, rows already on screen keep their old
     * look until they are bound again.
     */
    public boolean isshowcheck = false;
    /**
     * Preselects by project id until the first tap empties it. From then on only the stored
     * position decides the check.
     */
    private String selprojectId;
    private OnItemClickListener onItemClickListener;

    public ProjectAdapter(Context context, List<HomeData.ResultObjBean.ProjectBean> bean, String selprojectId) {
        this.context = context;
        this.bean = bean;
        this.selprojectId = selprojectId;
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void updateData(List<HomeData.ResultObjBean.ProjectBean> data) {
        this.bean = data;
        // Redraws every row, since no difference between the old and new lists is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_project, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeData.ResultObjBean.ProjectBean item = bean.get(position);
        if (isshowcheck) {
            // A row is checked when either source matches. For example, with ischeckproject at 2
            // and selprojectId equal to row 0's id, rows 0 and 2 are both checked until a tap
            // clears the id.
            boolean checked = Constans.ischeckproject == position
                    || (selprojectId != null && !selprojectId.isEmpty() && selprojectId.equals(item.getId()));
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setImageResource(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            holder.tYuyue.setVisibility(View.VISIBLE);
        } else {
            // Both views are set in each branch because holders are recycled and would otherwise
            // keep a previous row's visibility.
            holder.ivCheck.setVisibility(View.GONE);
            holder.tYuyue.setVisibility(View.GONE);
        }
        // The placeholder image shows while the thumbnail loads.
        Glide.with(context).load(item.getThumb_img()).apply(new RequestOptions().placeholder(R.mipmap.deer)).into(holder.ivHeadImg);
        holder.tvName.setText(item.getLabel());
        holder.tvContent.setText(item.getContent());
        // The service time is shown with a minutes suffix.
        holder.tvServiceTime.setText(item.getServiceTime() + "分钟");
        holder.tvPrice.setText("¥" + item.getPrice());
        holder.tvSales.setText("已售" + item.getSales());

        // Both listeners capture the position at bind time.
        holder.itemView.setOnClickListener(v -> select(holder, position, position));
        // The booking tap negates the position, so the listener can tell it from a row tap by its
        // sign.
        holder.tYuyue.setOnClickListener(v -> select(holder, position, -position));
    }

    private void select(ViewHolder holder, int position, int reported) {
        // Dropping the preselected id leaves the stored position as the only source of the check.
        selprojectId = "";
        // Static, so the choice is visible to other code and survives this adapter's redraws.
        Constans.ischeckproject = position;
        // Flags only the tapped bean. Flags already set on other beans are not cleared here.
        bean.get(position).setIsselcheck(true);
        // Redraws every row so the previously checked row repaints unchecked.
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            // The whole list is passed, so the listener can read the chosen project at the
            // reported position.
            onItemClickListener.onItemClick(holder.itemView, bean, reported);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return bean == null ? 0 : bean.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is the row's position for a row tap and minus it for a booking tap (both 0 for
         * the first row).
         */
        void onItemClick(View view, List<HomeData.ResultObjBean.ProjectBean> data, int position);
    }

    /**
     * Looks up the row's child views once per holder, so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeadImg;
        private ImageView ivCheck;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvServiceTime;
        private TextView tvPrice;
        private TextView tvSales;
        private TextView tYuyue;

        ViewHolder(View itemView) {
            super(itemView);
            ivHeadImg = itemView.findViewById(R.id.iv_head_img);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvServiceTime = itemView.findViewById(R.id.tv_service_time);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvSales = itemView.findViewById(R.id.tv_sales);
            tYuyue = itemView.findViewById(R.id.tYuyue);
        }
    }
}
