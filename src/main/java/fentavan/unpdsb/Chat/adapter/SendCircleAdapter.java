package fentavan.unpdsb.Chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import fentavan.unpdsb.R;

/**
 * Photo grid for posts: one cell per image (local path or URL) with a delete icon, then an add
 * cell while fewer than imgCount images are shown. A tap on any cell reports its position to the
 * send listener; the add cell's position equals the number of images.
 */
public class SendCircleAdapter extends RecyclerView.Adapter<SendCircleAdapter.ViewHolder> {
    private final Context context;
    private List<String> datas;
    private int imgCount = 9;
    private OnSendClickListener onSendClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public SendCircleAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * The most images the grid takes; the add cell goes away once they are all there.
     */
    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
        notifyDataSetChanged();
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.onSendClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size() < imgCount ? datas.size() + 1 : datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_photoalbum, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < datas.size()) {
            holder.ivDel.setVisibility(View.VISIBLE);
            Glide.with(context).load(datas.get(position)).apply(new RequestOptions().placeholder(R.mipmap.deer)).into(holder.ivPhoto);
            holder.ivDel.setOnClickListener(v -> {
                if (onDeleteClickListener != null) onDeleteClickListener.click(holder.getAdapterPosition());
            });
        } else {
            holder.ivDel.setVisibility(View.GONE);
            holder.ivDel.setOnClickListener(null);
            holder.ivPhoto.setImageResource(R.mipmap.tianjia);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onSendClickListener != null) onSendClickListener.click(holder.getAdapterPosition());
        });
    }

    public interface OnSendClickListener {
        void click(int position);
    }

    public interface OnDeleteClickListener {
        void click(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            ivDel = view.findViewById(R.id.iv_del_seat);
        }
    }
}
