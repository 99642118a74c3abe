/*
 * Shows one image URL per grid cell, loaded by Glide into iv_image with a placeholder.
 * CircleAdapter fills it with a post's comma-split URLs in three columns and opens ImageViewDialog
 * on item clicks.
 */
package fentavan.unpdsb.Adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.R;

/**
 * 圈子图片Adapter
 */
public class CircleImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CircleImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_item_circle_img, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        // Prepending "" means a null entry reaches Glide as the string "null" rather than as null.
        Glide.with(mContext).load("" + item).apply(options).into((ImageView) helper.getView(R.id.iv_image));
    }
}
