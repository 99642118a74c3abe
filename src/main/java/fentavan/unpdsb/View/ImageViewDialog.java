/*
 * Builds one ImageView per URL up front, each loaded by Glide with a placeholder, and hands them
 * to a ViewPager through ShowImagesAdapter. A page listener keeps the "n/total" counter in step
 * with the page. The constructor also picks the start page, sets the content view and shows
 * itself, so creating an instance is enough to display it.
 */
package fentavan.unpdsb.View;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.ShowImagesAdapter;
import fentavan.unpdsb.R;

/**
 * Full-screen viewer that pages through image URLs. It opens on the given position as soon as it
 * is constructed; tapping a picture closes it.
 */
public class ImageViewDialog extends Dialog {

    public ImageViewDialog(Context context, List<String> imgUrls, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = View.inflate(context, R.layout.dialog_image_view, null);
        ViewPager viewPager = view.findViewById(R.id.vp_images);
        TextView tvIndex = view.findViewById(R.id.tv_image_index);

        List<View> views = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
        for (int i = 0; i < imgUrls.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> dismiss());
            Glide.with(context).load(imgUrls.get(i)).apply(options).into(imageView);
            views.add(imageView);
            titles.add(String.valueOf(i));
        }
        viewPager.setAdapter(new ShowImagesAdapter(views, titles));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Pages are zero-based, so page i shows as i+1.
                tvIndex.setText((i + 1) + "/" + imgUrls.size());
            }
        });
        // Clamps the position into 0..size-1: position 7 with 3 URLs opens page 2 as "3/3". With
        // an empty list min gives -1 and max raises it to 0.
        int start = Math.max(0, Math.min(position, imgUrls.size() - 1));
        viewPager.setCurrentItem(start, false);
        // Set by hand because selecting page 0, already the current item, fires no onPageSelected.
        tvIndex.setText((start + 1) + "/" + imgUrls.size());
        setContentView(view);
        show();
    }
}
