/*
 * Shows second-level skills as toggle labels: checked items get the userskill1 background with
 * orange text, and unchecked ones get userskill2 with dark text. A tap reverses the check flag on
 * the data object, redraws all items, then passes the whole list and the tapped position to the
 * listener. Check state lives only on the data objects, so each bind repaints from them and a
 * recycled view keeps no stale style.
 */
package fentavan.unpdsb.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import fentavan.unpdsb.Model.UserSkillM;
import fentavan.unpdsb.R;

public class UserSkillTwoAdapter extends RecyclerView.Adapter<UserSkillTwoAdapter.MyViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<UserSkillM.ResultObjBean.UserskillListBean.UserTwoSkillListBean> mDataList;//数据集合
    private OnItemClickListener onItemClickListener;
    private Context context;

    public UserSkillTwoAdapter(Context context, List<UserSkillM.ResultObjBean.UserskillListBean.UserTwoSkillListBean> list) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = list;
        this.context = context;
    }

    /**
     * Swaps in a new list and redraws every item.
     */
    public void updateData(List<UserSkillM.ResultObjBean.UserskillListBean.UserTwoSkillListBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_userskill_two_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvName.setText(mDataList.get(position).getLabel());
        // Both branches set background and text colour, so a recycled view is fully reset
        // whichever state it last showed.
        if (mDataList.get(position).isCheck()) {
            holder.tvName.setBackgroundResource(R.mipmap.userskill1);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.tvName.setBackgroundResource(R.mipmap.userskill2);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black_darker));
        }
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the stored flag: a checked skill becomes unchecked and the reverse; the
                // look changes only through the redraw below.
                if (mDataList.get(position).isCheck()) {
                    mDataList.get(position).setCheck(false);
                } else {
                    mDataList.get(position).setCheck(true);
                }
                // Redraws every item rather than just the tapped one, which repaints the toggled
                // label from its new flag.
                notifyDataSetChanged();
                // Called with no null check, so a listener must already be set;
                // UserSkillOneAdapter sets one on every bind.
                onItemClickListener.onItemClick(mDataList, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_skillName);
        }
    }

    public interface OnItemClickListener {
        /**
         * list is this adapter's own list after the toggle; position is the tapped item.
         */
        void onItemClick(List<UserSkillM.ResultObjBean.UserskillListBean.UserTwoSkillListBean> list, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
