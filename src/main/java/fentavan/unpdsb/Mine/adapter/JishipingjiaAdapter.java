/*
 * Lists rider comments, each with a nested grid of rating tags. onBindViewHolder fills every row
 * from its ResultObjBean: the commenter's avatar through Glide, the rider name, the project, the
 * creation date, the comment text and an optional user-name line. When the bean has a tag list, a
 * new Order_PingJia_QiShouAdapter is put into the row's RecyclerView in three columns. updateData
 * swaps in a new list and redraws every row.
 */
package fentavan.unpdsb.Mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Model.RiderCommentM;
import fentavan.unpdsb.Model.UserSkillM;
import fentavan.unpdsb.Order.adapter.Order_PingJia_QiShouAdapter;
import fentavan.unpdsb.R;

public class JishipingjiaAdapter extends RecyclerView.Adapter<JishipingjiaAdapter.MyViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference; getItemCount reads its size, so it must not be null.
     */
    private List<RiderCommentM.ResultObjBean> mDataList;//数据源集合
    private Context context;//页面环境
    private ArrayList<RiderCommentM.ResultObjBean.RiderratetagBean> riderratetagList=new ArrayList<>();
    /**
     * Points at the tag adapter of the most recently bound row, because each bind that has tags
     * replaces it.
     */
    private Order_PingJia_QiShouAdapter qiShouAdapter;

    public JishipingjiaAdapter(Context context, List<RiderCommentM.ResultObjBean> mDataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
        this.context = context;
    }

    //用来更新数据的方法
    public void updateData(List<RiderCommentM.ResultObjBean> mDataList) {
        // Keeps the given list itself, not a copy.
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_jishipingjia_adapter_new, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The deer image is shown while the commenter's avatar loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(mDataList.get(position).getUserimage())
                .apply(options).into(holder.ivHeadImg);
        holder.tvPingjiaJishi.setText(mDataList.get(position).getRidername());
        holder.tvPingjiaProject.setText(mDataList.get(position).getProjectname());
        holder.tvPingjiaTime.setText(mDataList.get(position).getCreateDate());
        holder.tvDesc.setText(mDataList.get(position).getComment());
        // A null or an empty user name hides the user line. The else branch makes it visible
        // again, so a recycled row that hid it shows it for the next comment that has a name.
        if (mDataList.get(position).getUsername()==null||mDataList.get(position).getUsername().isEmpty()){
            holder.llPingjiaUser.setVisibility(View.GONE);
        }else {
            holder.tvPingjiaUser.setText(mDataList.get(position).getUsername());
            holder.llPingjiaUser.setVisibility(View.VISIBLE);
        }
        // When the tag list is null, rvQishou is hidden so a recycled row shows no earlier tags.
        if (mDataList.get(position).getRiderratetag()==null){
            holder.rvQishou.setVisibility(View.GONE);

        }else {
            // A non-null but empty tag list still leaves the grid visible, with no cells.
            holder.rvQishou.setVisibility(View.VISIBLE);
            GridView rider_evaluate_gv = new GridView(context);
            rider_evaluate_gv.setNumColumns(3);
            rider_evaluate_gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);// 设置列表内容自动撑满Gridview
            rider_evaluate_gv.setBackgroundColor(Color.parseColor("#ffffff")); //设置列表背景色
            qiShouAdapter=new Order_PingJia_QiShouAdapter(context,mDataList.get(position).getRiderratetag());
            // A new layout manager and adapter are set on every bind, so a recycled row shows only
            // this comment's tags, three per line.
            holder.rvQishou.setLayoutManager(new GridLayoutManager(context, 3));
            holder.rvQishou.setAdapter(qiShouAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPingjiaJishi,tvPingjiaProject,tvPingjiaTime,tvDesc;
        private TextView tvPingjiaUser, tvDel;
        private LinearLayout llPingjiaUser;
        private RecyclerView rlUserSkill, rvQishou;
        private ImageView ivHeadImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPingjiaJishi = (TextView) itemView.findViewById(R.id.tv_pingjia_jishi);
            tvPingjiaProject = (TextView)itemView.findViewById(R.id.tv_pingjia_project);
            tvPingjiaTime=(TextView)itemView.findViewById(R.id.tv_pingjia_time);
            tvDel=(TextView)itemView.findViewById(R.id.tv_del);
            tvDesc=(TextView)itemView.findViewById(R.id.tv_desc);
            rlUserSkill = (RecyclerView)itemView.findViewById(R.id.rl_userSkill);
            rvQishou=(RecyclerView) itemView.findViewById(R.id.rv_qishou);
            tvPingjiaUser=(TextView)itemView.findViewById(R.id.tv_pingjia_user);
            llPingjiaUser=(LinearLayout)itemView.findViewById(R.id.ll_pingjia_user);
            ivHeadImg=(ImageView) itemView.findViewById(R.id.iv_sfz_fan);


        }
    }


    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;//创建监听对象

    //定制监听器的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    //创建监听器接口
    public interface OnItemClickListener {
        //创建点击后的回调数据方法
        void onItemClick(List<UserSkillM.ResultObjBean.UserskillListBean> data, int position,int type);
    }
}
