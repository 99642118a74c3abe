/*
 * Shows a set of advertise images as a swipeable banner, with each item's remarks as its caption.
 * The list passed to the constructor is read once in onCreateView, so it must be non-null, and
 * later changes to it are not shown. Images load with Glide using rounded corners and a
 * placeholder.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.R;

/**
 * 相册弹窗
 */

public class AlbumPhotoDialog extends BaseDialog<AlbumPhotoDialog> {
    private Context context;
    private List<HomeData.ResultObjBean.AdvertiseBean> albumPhotoMList;
    BGABanner syBanner;
    private FragmentManager manager;

    public AlbumPhotoDialog(Context context, List<HomeData.ResultObjBean.AdvertiseBean> albumPhotoMList, FragmentManager manager) {
        super(context);
        this.context = context;
        this.albumPhotoMList = albumPhotoMList;
        this.manager = manager;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.album_photo_item, null);
        int imageSize = albumPhotoMList.size();
        syBanner = (BGABanner) inflate.findViewById(R.id.sy_banner);
        List<String> imgUrl = new ArrayList<>();
        List<String> linkUrl = new ArrayList<>();
        List<String> remarks = new ArrayList<>();
        // Splits each item into parallel lists by index, so position i of the image list and of
        // the caption list refer to the same item. An empty source gives an empty banner.
        for (int i = 0; i < imageSize; i++) {
            imgUrl.add(albumPhotoMList.get(i).getAdvertiseurl());
            linkUrl.add(albumPhotoMList.get(i).getAdvertiselink());
            remarks.add(albumPhotoMList.get(i).getRemarks());
        }
        syBanner.setData(imgUrl, remarks);
        // Auto play is off, so the user swipes between pages.
        syBanner.setAutoPlayAble(false);
        syBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Intent intent = new Intent();
            }
        });
        // Gives each image a corner radius of 15 pixels, and the placeholder shows until the image
        // has loaded.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15)).placeholder(R.mipmap.deer);
        syBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Called once per page with that page's image url as the model, and uses the
                // options built above.
                Glide.with(itemView.getContext())
                        .load(model)
                        .apply(options)
                        .into(itemView);
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }
}
