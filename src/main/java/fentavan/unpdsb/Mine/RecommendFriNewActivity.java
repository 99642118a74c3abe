/*
 * Presents a referral page. A single network call to getRecommend fills a text view with the
 * spread code and, if a spread URL comes back, shows it as a 480×480 QR image. Five share rows
 * each pass a different SHARE_MEDIA constant into shareimg. shareimg merges a drawable with a
 * fresh 500×500 QR code and sends the result through an Umeng ShareAction. strSpreadUrl carries
 * the URL from the fetch callback to the share path. The canShare flag blocks new shares until
 * shareListener reports an end or the URL turns out empty.
 */
package fentavan.unpdsb.Mine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.RecommendData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.QRCodeUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendFriNewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_erweima1)
    ImageView ivErweima;
    @BindView(R.id.tv_my_ma)
    TextView tvMyMa;
    /**
     * The QR bitmap currently displayed; it is only reassigned when a fetch yields a non-empty
     * URL.
     */
    private Bitmap mBitmap;
    private RecommendData.ResultObjBean resultObjBean;
    /**
     * Initialised to the empty string, so tapping share before any successful fetch reaches the
     * toast branch in shareimg.
     */
    private String strSpreadUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_fri1);
        // Binding has to happen before the field accesses below, or they would be null; it also
        // attaches the click handlers for all seven ids.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("推荐好友");
        tvRight.setText("我的邀请");
        // The value 13 is in sp, the unit TextView.setTextSize(float) applies.
        tvRight.setTextSize(13);
        // heardsMap must be filled before initDatas sends it with the request.
        heardsMap = CommonUtil.getHeardsMap(this);
        tvRight.setTextColor(getResources().getColor(R.color.orange));

        initDatas();
    }

    private void initDatas() {
        // Work is subscribed on Schedulers.io and observed on the main thread, which lets onNext
        // update views. The subscription is added to mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getRecommend(heardsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is only logged. strSpreadUrl is left unchanged and no QR image
                        // is set, so shares keep reporting an empty link until a fetch succeeds.
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(RecommendData data) {
                        tvMyMa.setText(data.getResultObj().getSpreadCode());
                        // Kept even if empty, since shareimg decides on each tap from this field
                        // alone.
                        strSpreadUrl = data.getResultObj().getSpreadUrl();
                        if (!CommonUtil.isEmpty(strSpreadUrl)) {
                            // Example: a non-empty URL yields a 480×480 bitmap for the screen,
                            // while shareimg later encodes the same URL at 500×500 for the shared
                            // picture.
                            mBitmap = QRCodeUtil.createQRCodeBitmap(strSpreadUrl, 480, 480);
                            ivErweima.setImageBitmap(mBitmap);
                        }
                        resultObjBean = data.getResultObj();

                    }
                }));
    }

    /**
     * Starts true. onViewClicked sets it false before a share, and it returns to true only through
     * onResult, onError and onCancel, or the empty-URL branch, so repeated taps during a pending
     * share are ignored.
     */
    private boolean canShare = true;

    /**
     * Every bound click lands here. The back and right ids navigate, and the five share ids run
     * the same guarded call with their own platform constant.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_weixinhaoyou, R.id.ll_weibohaoyou, R.id.ll_pengyouquan, R.id.ll_qqhaoyou, R.id.ll_qqkongjian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, MyRecommendActivity.class);
                // "type" is passed as the string "1"; a reader using getIntExtra would get its
                // default value instead.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_weixinhaoyou:
                if (canShare) {
                    canShare = false;
                    shareimg(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.ll_weibohaoyou:
                if (canShare) {
                    canShare = false;
                    shareimg(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.ll_pengyouquan:
                if (canShare) {
                    canShare = false;
                    shareimg(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.ll_qqhaoyou:
                if (canShare) {
                    canShare = false;
                    shareimg(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.ll_qqkongjian:
                if (canShare) {
                    canShare = false;
                    shareimg(SHARE_MEDIA.QZONE);
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void shareimg(SHARE_MEDIA shareMedia) {
        // The drawable is decoded on every share call; the merged bitmap built from it is what
        // gets sent.
        Bitmap shareBmp = BitmapFactory.decodeResource(getResources(), R.drawable.sharp_img);
        if (!CommonUtil.isEmpty(strSpreadUrl)) {
            // A new 500×500 QR code is produced from strSpreadUrl for each share, so it matches
            // the most recently fetched URL.
            Bitmap mergeBitmap = CommonUtil.mergeBitmap(shareBmp, QRCodeUtil.createQRCodeBitmap(strSpreadUrl, 500, 500, "0"));
            UMImage image = new UMImage(this, mergeBitmap);
            // share() does not block. Its result comes back through shareListener, which is the
            // only place a started share re-enables canShare.
            new ShareAction(this).setPlatform(shareMedia)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share();
        } else {
            // no share callback will come, so allow sharing again
            canShare = true;
            showToast("分享链接为空");
        }
    }

    /**
     * A single listener handles all platforms. onResult, onError and onCancel each set canShare to
     * true before their toast, so no outcome leaves sharing disabled.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            canShare = true;
            Toast.makeText(RecommendFriNewActivity.this, "成功了", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            canShare = true;
            // When t.getMessage() is null, concatenation puts the word null after the prefix in
            // the toast.
            Toast.makeText(RecommendFriNewActivity.this, "失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            canShare = true;
            Toast.makeText(RecommendFriNewActivity.this, "取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
