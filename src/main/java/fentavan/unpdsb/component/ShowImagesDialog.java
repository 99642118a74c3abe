/*
 * Shows a list of image URLs as zoomable pages in a pager, with a "current/total" counter, a
 * bitmap in a fixed image view and a share button. The constructor inflates the layout and builds
 * every page before onCreate installs that view and sizes the window. Tapping a photo or the top
 * bar dismisses the dialog. The share button only forwards to ActionListener. The static
 * selPosition is reset to 0 on each construction and follows the selected page, so every instance
 * shares it.
 */
package fentavan.unpdsb.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import fentavan.sobot.chat.widget.photoview.PhotoView;
import fentavan.sobot.chat.widget.photoview.PhotoViewAttacher;
import fentavan.unpdsb.Adapter.ShowImagesAdapter;
import fentavan.unpdsb.Base.Config;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.DpUtil;
import fentavan.unpdsb.pop.CommonPopupWindow;

public class ShowImagesDialog extends Dialog {
    private Context mContext;
    private View mView;
    private ShowImagesViewPager mViewPager;
    private TextView mIndexText;
    private List<String> mTitles;
    private List<View> mViews;
    private List<String> mImgUrls;
    private ShowImagesAdapter mAdapter;
    /**
     * Static, so the value is shared by all instances and reflects the page of whichever dialog
     * last changed it.
     */
    public static int selPosition;
    private Bitmap mBitmap;
    private ActionListener mActionListener;
    private RelativeLayout rTop;
    private CommonPopupWindow popupWindow;

    private TextView tBtnShare;
    private ImageView ivErweima;//二维码
    /**
     * imgUrls must be non-null; an empty list gives no pages and the counter reads "1/0".
     */
    public ShowImagesDialog(@NonNull Context context, List<String>imgUrls, Bitmap mBitmap, ActionListener listener) {
        super(context, R.style.transparentBgDialog);
        this.mContext = context;
        this.mImgUrls=imgUrls;
        this.mBitmap=mBitmap;
        this.mActionListener = listener;
        selPosition=0;
        initView();
        initData();

    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.dialog_images_brower, null);
        mViewPager = mView.findViewById(R.id.vp_images);
        mIndexText = mView.findViewById(R.id.tv_image_index);
        rTop=mView.findViewById(R.id.rTop);
        ivErweima=mView.findViewById(R.id.iv_erweima1);
        tBtnShare=mView.findViewById(R.id.tBtnShare);
        // The click does not dismiss the dialog; whether it closes is left to the listener.
        tBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mActionListener!=null){
                    mActionListener.onShareDialogDismiss();
                }
            }
        });
        rTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivErweima.setImageBitmap(mBitmap);
        mTitles = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Height is fixed at 500 dp converted to pixels, width comes from
        // Config.EXACT_SCREEN_WIDTH, and the window is centred.
        attributes.height = DpUtil.dp2px(500);
        attributes.width = Config.EXACT_SCREEN_WIDTH;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }
    private void initData() {

        // One listener instance is shared by every page, so a tap on any photo closes the dialog.
        final PhotoViewAttacher.OnPhotoTapListener photoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                dismiss();
            }
        };

        for (int i = 0; i < mImgUrls.size(); i++) {
            final PhotoView photoView = new PhotoView(mContext);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setOnPhotoTapListener(photoTapListener);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer)
                    .error(R.mipmap.ic_launcher);
            // The load is asynchronous. The page is added to the pager at once and receives its
            // drawable only when onResourceReady runs.
            Glide.with(mContext).load(mImgUrls.get(i))
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            photoView.setImageDrawable(resource); // 设置图片
                        }
                    });
            mViews.add(photoView);
            // Page titles are just the zero-based indices as strings, e.g. "0", "1", "2" for three
            // URLs.
            mTitles.add(i + "");
        }
        mAdapter = new ShowImagesAdapter(mViews, mTitles);
        mViewPager.setAdapter(mAdapter);
        // The counter starts here, e.g. "1/3" for three URLs. Page changes update
        // selPosition and this text.
        mIndexText.setText("1/" + mImgUrls.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // i is zero-based, so with five URLs selecting i = 2 stores 2 and shows "3/5".
                selPosition=i;
                mIndexText.setText((i + 1) + "/" + mImgUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public interface ActionListener {
        void onShareDialogDismiss();
    }

}
