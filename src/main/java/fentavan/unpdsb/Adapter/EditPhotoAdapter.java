/*
 * Shows a grid of photo URLs followed by extra cells, one for each element of the integers list.
 * Only the last position gets its own view type. When isFirst is false, photo cells show a delete
 * button that reports their position through OnItemDelListener, and the last cell shows an
 * add-photo icon. When isFirst is true, delete buttons are hidden and the last cell is left blank.
 * Row taps report a position counted from the end of the list.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import fentavan.unpdsb.R;

public class EditPhotoAdapter extends RecyclerView.Adapter<EditPhotoAdapter.MyViewHolder> {
    private OnItemClickListener onItemClickListener;
    private LayoutInflater mLayoutInflater;
    private ArrayList<String> mDataList;
    private Context context;
    private boolean isFirst = false;
    private OnItemDelListener listener;
    /**
     * Only its size is read; it sets how many cells follow the photos.
     */
    private ArrayList<Integer> integers;


    public EditPhotoAdapter(Context context, ArrayList<Integer> mintegers, ArrayList<String> dataList) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
        this.integers = mintegers;
        this.context = context;
    }

    //isFirst为true时不显示删除按钮，最后一项也不显示添加图片
    public EditPhotoAdapter(Context context, ArrayList<Integer> mintegers, ArrayList<String> dataList, boolean Isfirst) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
        this.integers = mintegers;
        this.context = context;
        this.isFirst = Isfirst;
    }

    public void updateData(ArrayList<String> dataList) {
        this.mDataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 photos and 1 extra give a count of 4. Positions 0–2 are type 0, and position
        // 3 is type 1, or type 2 when isFirst is true.
        if (position >= getItemCount() - 1) {
            if (isFirst)
                return 2;
            else
                return 1;
        }
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type inflates the same layout; the type only changes how onBindViewHolder fills
        // it.
        View view = mLayoutInflater.inflate(R.layout.item_shop_photoalbum, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        switch (getItemViewType(position)) {
            case 0:
                if (isFirst) {
                    holder.ivDel.setVisibility(View.GONE);
                } else holder.ivDel.setVisibility(View.VISIBLE);
                // The position is captured at bind time and passed straight to the delete
                // listener, which must already be set whenever the button is visible.
                holder.ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemDel(position);
                    }
                });
                Glide.with(context).load(mDataList.get(position)).apply(options).into(holder.imageView);
                break;
            case 1:
                holder.ivDel.setVisibility(View.GONE);
                // The add icon goes through the same Glide request, so it uses the same
                // placeholder options.
                Glide.with(context).load(R.mipmap.food_dianouguanli_tianjia).apply(options).into(holder.imageView);
                break;
            default:
                // The blank trailing cell hides both the image and the delete button.
                holder.imageView.setVisibility(View.GONE);
                holder.ivDel.setVisibility(View.GONE);
                break;

        }
        holder.itemView.setOnClickListener(view -> {

            if (onItemClickListener != null) {
                // Reports the index counted from the end: with a count of 4, tapping position 3
                // gives 0 and position 0 gives 3.
                onItemClickListener.onItemClick(getItemCount() - position - 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Total cells are the photos plus one per element of integers.
        return mDataList.size() +integers.size();
    }

    //对外暴露设置点击事件的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The delete listener is invoked without a null check when a visible delete button is tapped.
     */
    public void setOnItemDelListener(OnItemDelListener onItemDelListener) {
        this.listener = onItemDelListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(View itemView, int position);
    }

    public interface OnItemDelListener {
        /**
         * 删除图片的点击事件
         */
        void onItemDel(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView, ivDel;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_photo);
            ivDel = view.findViewById(R.id.iv_del_seat);
        }
    }
}
