/*
 * Lists first-level skill groups, each row showing the group label above a four-column grid of its
 * second-level skills run by UserSkillTwoAdapter. When a child skill is tapped, the child list is
 * stored back on its group and the whole group list goes to this adapter's listener with the row
 * and child positions. The list passed in is kept by reference, so changes made here show in the
 * caller's list. The listener is called without a null check, so it must be set before any child
 * can be tapped.
 */
package fentavan.unpdsb.Mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import fentavan.unpdsb.Model.UserSkillM;
import fentavan.unpdsb.R;

public class UserSkillOneAdapter extends RecyclerView. Adapter<UserSkillOneAdapter.MyViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<UserSkillM.ResultObjBean.UserskillListBean> mDataList;//数据集合
    private OnItemClickListener onItemClickListener;
    private Context context;

    public UserSkillOneAdapter(Context context,List<UserSkillM.ResultObjBean.UserskillListBean> list) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = list;
        this.context = context;
    }

    /**
     * Swaps in a new list and redraws every row.
     */
    public void updateData(List<UserSkillM.ResultObjBean.UserskillListBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_userskill_one_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(mDataList.get(position).getLabel());
        // Each bind builds a fresh layout manager and child adapter, so a recycled row never shows
        // the previous group's grid.
        holder.rlUserSkill.setLayoutManager(new GridLayoutManager(context, 4));
        UserSkillTwoAdapter userSkillTwoAdapter = new UserSkillTwoAdapter(context,mDataList.get(position).getUserTwoSkillList());
        holder.rlUserSkill.setAdapter(userSkillTwoAdapter);
        userSkillTwoAdapter.setOnItemClickListener(new UserSkillTwoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<UserSkillM.ResultObjBean.UserskillListBean.UserTwoSkillListBean> list, int position2) {
                // Writes the child list, with its just-toggled check state, back onto this group
                // before reporting.
                mDataList.get(position).setUserTwoSkillList(list);
                // position is the row captured at bind time; position2 is the tapped child inside
                // that row's grid.
                onItemClickListener.onItemClick(mDataList,position,position2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private RecyclerView rlUserSkill;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_skillName);
            rlUserSkill = (RecyclerView) itemView.findViewById(R.id.rl_userSkill);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the full group list after the update, the group's row position and the child's
         * position within it.
         */
        void onItemClick(List<UserSkillM.ResultObjBean.UserskillListBean> list, int position ,int position2);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
