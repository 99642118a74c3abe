/*
 * Share sheet with one icon per channel (SHARE_MEDIA.QQ, WEIXIN, WEIXIN_CIRCLE, QZONE, SINA), each
 * handing off to a Umeng ShareAction and then closing. Built without ShareData it shares a fixed
 * text, and built with ShareData it shares a web page card made from the data's url, title, logo
 * and content. setUiBeforShow picks which share overload the icons call based on whether shareData
 * was given. Every share reports failure through a toast from shareListener. The context must be
 * an Activity because both share paths cast it.
 */
package fentavan.unpdsb.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import fentavan.unpdsb.Model.ShareData;
import fentavan.unpdsb.R;

/**
 * 自定义分享弹窗
 */

public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {

    private Context context;
    private TextView tvCancel, tvWeiFri, tvWeiCircle, tvQqRom, tvWeibo;
    private ImageView ivQqFri, ivWeiFri, ivWeiCircle, ivQqRoom, ivWeibo;
    private TextView tvQqFri;
    private ShareData shareData;

    public CustomBaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This constructor gives the web card share, and the one without ShareData gives the text-only
     * share.
     */
    public CustomBaseDialog(Context context,ShareData shareData) {
        super(context);
        this.context = context;
        this.shareData = shareData;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);//屏幕宽度*0.85
        dismissAnim(new ZoomOutExit());
        View inflate = View.inflate(context, R.layout.dialog_share, null);
        initView(inflate);
        // White background with rounded corners of 5 dp, converted to pixels by dp2px.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The cancel button closes the dialog in both branches, and only the share overload
        // differs.
        if( shareData == null){
            tvCancel.setOnClickListener(v -> dismiss());
            ivQqFri.setOnClickListener(v -> share(SHARE_MEDIA.QQ));
            ivWeiFri.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
            ivWeiCircle.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
            ivQqRoom.setOnClickListener(v -> share(SHARE_MEDIA.QZONE));
            ivWeibo.setOnClickListener(v -> share(SHARE_MEDIA.SINA));
        }else{
            tvCancel.setOnClickListener(v -> dismiss());
            ivQqFri.setOnClickListener(v -> share(SHARE_MEDIA.QQ,shareData));
            ivWeiFri.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN,shareData));
            ivWeiCircle.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE,shareData));
            ivQqRoom.setOnClickListener(v -> share(SHARE_MEDIA.QZONE,shareData));
            ivWeibo.setOnClickListener(v -> share(SHARE_MEDIA.SINA,shareData));
        }

    }

    /**
     * Shares plain text with no link or image. dismiss runs right after share() is called, so the
     * dialog closes without waiting for the result callback.
     */
    private void share(SHARE_MEDIA channel) {
        new ShareAction((Activity) context).setPlatform(channel)//传入平台
                .withText("hello")//分享内容
                .setCallback(shareListener)//回调监听器
                .share();
        dismiss();
    }

    private void share(SHARE_MEDIA channel, ShareData shareData) {
        // The logo url becomes the card thumbnail. getResultObj must not be null here, since every
        // field is read from it.
        UMImage image = new UMImage(context, shareData.getResultObj().getLogo());
        UMWeb  web = new UMWeb(shareData.getResultObj().getSpreadUrl());
        web.setTitle(shareData.getResultObj().getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareData.getResultObj().getContent());//描述
        // The title is sent both as the plain text and as the card title.
        new ShareAction((Activity) context).setPlatform(channel)//传入平台
                .withText(shareData.getResultObj().getTitle())
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
        dismiss();
    }

    private void initView(View inflate) {
        ivQqFri = inflate.findViewById(R.id.iv_qq_fri);
        ivWeiFri = inflate.findViewById(R.id.iv_wei_fri);
        ivWeiCircle = inflate.findViewById(R.id.iv_wei_circle);
        ivQqRoom = inflate.findViewById(R.id.iv_qq_room);
        ivWeibo = inflate.findViewById(R.id.iv_weibo);
        tvQqFri = inflate.findViewById(R.id.tv_qq_fri);
        tvWeiFri = inflate.findViewById(R.id.tv_wei_fri);
        tvWeiCircle = inflate.findViewById(R.id.tv_wei_circle);
        tvQqRom = inflate.findViewById(R.id.tv_qq_rom);
        tvWeibo = inflate.findViewById(R.id.tv_weibo);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        // Makes the cancel text visible whatever the layout's default is.
        tvCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Only onError reacts, showing a toast that ends with the error message. Start, success and
     * cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
