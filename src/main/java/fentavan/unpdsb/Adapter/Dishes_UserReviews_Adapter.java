/*
 * Lists shop reviews. Each row shows the reviewer's name, avatar, comment and creation date, plus
 * a four-column grid of the review's photos when the image field is not empty. The inner
 * ShopMarkAdapter loads each photo and opens ImageViewDialog over that review's photos at the
 * tapped cell. The caller chooses the row layout, which must contain every id the holder looks up.
 * updateData swaps in a new list and rebinds all rows.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Model.ShopCommentM;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.View.ImageViewDialog;
import fentavan.unpdsb.View.MoreTextView;

public class Dishes_UserReviews_Adapter extends RecyclerView.Adapter<Dishes_UserReviews_Adapter.MyViewHolder> {
    private OnItemClickListener onItemClickListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Kept by reference, not copied; getItemCount reads its size directly, so it must be non-null
     * from construction on.
     */
    private List<ShopCommentM.ResultObjBean> mDataList;
    private int mItemLayout;
    private Context context;

    /**
     * Takes the inflater from the given context, which is also kept for Glide and the image
     * dialog.
     */
    public Dishes_UserReviews_Adapter(Context context, int itemLayout, List<ShopCommentM.ResultObjBean> dataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mItemLayout = itemLayout;
        this.mDataList = dataList;
        this.context = context;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * from the new list.
     */
    public void updateData(List<ShopCommentM.ResultObjBean> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(mItemLayout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tvUserName.setText(mDataList.get(position).getUsername());
        holder.tvComment.setText(mDataList.get(position).getComment());
        holder.tvCreatDate.setText(mDataList.get(position).getCreateDate());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_niningtouxiang);
        // The avatar shows img_niningtouxiang while loading.
        Glide.with(context).load(mDataList.get(position).getUserlogo()).apply(options).into(holder.ivUserLogo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        List<String> list = new ArrayList<>();
        // The image field is comma separated, e.g. "a.jpg,b.jpg" gives two thumbnails. The grid is
        // hidden when CommonUtil.isEmpty reports the raw field empty.
        String[] attrs = mDataList.get(position).getImage().split(",");
        if (attrs.length > 0 && !CommonUtil.isEmpty(mDataList.get(position).getImage())) {
            for (int i1 = 0; i1 < attrs.length; i1++) {
                list.add(attrs[i1]);
            }
            holder.rl_shopImage.setVisibility(View.VISIBLE);
            // A new four-column layout manager and a new ShopMarkAdapter are made on each bind, so
            // a recycled row never shows the previous review's photos.
            holder.rl_shopImage.setLayoutManager(new GridLayoutManager(context, 4));
            holder.rl_shopImage.setAdapter(new ShopMarkAdapter(R.layout.item_shopcommont_image, list));
        } else {
            holder.rl_shopImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per review in the current list.
        return mDataList.size();
    }

    //对外暴露设置点击事件的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //自定义一个ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * View references are looked up once per holder in the constructor and reused on every
         * rebind.
         */
        private TextView tvUserName, tvCreatDate;
        private MoreTextView tvComment;
        private ImageView ivUserLogo;
        private RecyclerView rl_shopImage;

        public MyViewHolder(View view) {
            super(view);
            tvUserName = view.findViewById(R.id.tv_userName);
            tvCreatDate = view.findViewById(R.id.tv_creatDate);
            tvComment = view.findViewById(R.id.tv_comment);
            ivUserLogo = view.findViewById(R.id.iv_userLogo);
            rl_shopImage = view.findViewById(R.id.rl_shopImage);
        }
    }

    //暴露给外部的点击事件接口
    public interface OnItemClickListener {
        /**
         * Callback shape for row clicks: the tapped view, the data list and the position.
         */
        void onItemClick(View view, List<ShopCommentM.ResultObjBean> dataList, int position);

        void onItemLongClick(View itemView, int position);
    }

    class ShopMarkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Holds the same list passed to the base adapter, so the dialog can page through every
         * photo of this review.
         */
        private List<String> mData = new ArrayList<>();

        public ShopMarkAdapter(int layoutResId, @Nullable List<String> data) {
            super(R.layout.item_shopcommont_image, data);
            this.mData = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            // Each thumbnail shows the deer placeholder until its URL loads.
            Glide.with(mContext).load(item).apply(options1).into((ImageView) helper.getView(R.id.img_tian));
            helper.getView(R.id.img_tian).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens, so the index matches the
                    // cell's current place in the grid.
                    new ImageViewDialog(context, mData, helper.getLayoutPosition());
                }
            });
        }
    }
}
