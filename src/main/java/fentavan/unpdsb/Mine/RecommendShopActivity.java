/*
 * Shows the page for inviting others to open a shop. onCreate sets up the title bar and then calls
 * initData, whose Rx retrofit request fills the reward amounts, the spread code and a QR code
 * image. The loaded ResultObjBean is kept in a field and reused by share, so sharing can only go
 * ahead once that load has succeeded. onViewClicked routes each share icon and its label to share
 * with the matching SHARE_MEDIA platform. The withdraw button calls tiXian, which posts a
 * withdrawal request and closes the page when the server answers "000".
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.RecommendShop;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.QRCodeUtil;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendShopActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_erweima1)
    ImageView ivErweima1;
    @BindView(R.id.tv_my_ma)
    TextView tvMyMa;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_no_change)
    TextView tvNoChange;
    @BindView(R.id.tv_change)
    TextView tvChange;
    /**
     * Set by the first successful load. It stays null until then, or when the response has no
     * result object, and share checks it before reading from it.
     */
    private RecommendShop.ResultObjBean resultObjBean;
    /**
     * The last QR code generated from the spread URL; it is assigned in onNext and shown in
     * ivErweima1.
     */
    private Bitmap   mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_shop);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText("推荐开店");
        tvRight.setText("我的邀请");
        // The header map must be filled before initData runs, because the recommendShop request
        // reads it; tiXian reuses the same map.
        heardsMap = CommonUtil.getHeardsMap(this);
        textView2.setText("马上邀请");
        initData();
    }

    /**
     * Requests the data on an IO thread and delivers it on the main thread, where the views may be
     * changed. The subscription is added to the base class's composite subscription. Errors are
     * only logged, so the views keep their layout defaults.
     */
    private void initData() {
        mCompositeSubscription.add(retrofitService.recommendShop(heardsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendShop>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(RecommendShop recommendShop) {
                        resultObjBean = recommendShop.getResultObj();
                        // A response without a result object shows a retry toast and leaves
                        // resultObjBean null, so later share clicks show the same toast instead of
                        // reading missing data.
                        if (resultObjBean == null) {
                            showToast("稍后重试");
                            return;
                        }
                        tvNoChange.setText(resultObjBean.getOncemoney());
                        // An empty reward amount is shown as "0" so that the withdraw click can
                        // parse it. With getmoney "" the view shows "0" and the click stops at the
                        // no-reward toast; with "12.5" the parsed value is above zero and the
                        // click goes on to tiXian.
                        if (TextUtils.isEmpty(resultObjBean.getGetmoney())) {
                            tvChange.setText("0");
                        } else {
                            tvChange.setText(resultObjBean.getGetmoney());
                        }
                        tvMyMa.setText(recommendShop.getResultObj().getSpreadCode());

                        // Encodes the spread URL as a 480 by 480 pixel QR bitmap, which is also
                        // kept in mBitmap.
                        mBitmap = QRCodeUtil.createQRCodeBitmap(recommendShop.getResultObj().getSpreadUrl(), 480, 480);
                        ivErweima1.setImageBitmap(mBitmap);
                    }
                }));
    }

    /**
     * Each share platform has both an icon and a text label, and both ids of a pair reach the same
     * case. Listed ids without a case, such as tv_cancel, tv_no_change and tv_change, pass through
     * the switch with no effect.
     */
    @OnClick({R.id.iv_back, R.id.tv_qq_fri, R.id.iv_qq_fri, R.id.tv_wei_fri, R.id.iv_wei_fri, R.id.tv_wei_circle, R.id.iv_wei_circle, R.id.tv_qq_rom, R.id.iv_qq_room, R.id.tv_weibo, R.id.iv_weibo, R.id.tv_right, R.id.tv_cancel, R.id.tv_no_change, R.id.tv_change, R.id.tv_get_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_money:
                // The amount is read back from tvChange rather than from resultObjBean, so this
                // check sees whatever text initData last wrote there.
                if (Double.valueOf(tvChange.getText().toString().trim()) <= 0) {
                    showToast("当前还没有奖励金");
                    return;
                }
                tiXian();
                break;
            case R.id.tv_right://我的邀请
                Intent intent = new Intent(this, MyRecommendActivity.class);
                // The "type" extra is the string "2", the same value tiXian sends as spreadtype.
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.iv_qq_fri:
            case R.id.tv_qq_fri:
                share(SHARE_MEDIA.QQ);
                break;

            case R.id.iv_qq_room:
            case R.id.tv_qq_rom:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.iv_weibo:
            case R.id.tv_weibo:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_wei_circle:
            case R.id.tv_wei_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_wei_fri:
            case R.id.tv_wei_fri:
                share(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * Sends the withdrawal with spreadtype "2" plus the shared headers. The raw response body is
     * parsed here as JSON instead of being mapped to a model.
     */
    private void tiXian() {
        Map<String, String> map = new HashMap<>();
        map.put("spreadtype", "2");
        mCompositeSubscription.add(retrofitService.tuiGuangTiXian(heardsMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            JSONObject jsonObject = new JSONObject(s);
                            // A result code of "000" closes the page; any other code shows the
                            // server message if it is not empty. A missing key or a malformed body
                            // throws inside the try and is only printed, so the page stays open
                            // with no toast.
                            if (jsonObject.getString("resultCode").equals("000")) {
                                finish();
                            } else if (!TextUtils.isEmpty(jsonObject.getString("message"))) {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    /**
     * Builds a web link from the loaded data: the spread URL is the target, with the title, the
     * logo as thumbnail and the content as text. It then shares the link to the platform passed as
     * sina and reports the outcome through shareListener.
     */
    private void share(SHARE_MEDIA sina) {
        // share data is not loaded yet or loading failed
        if (resultObjBean == null) {
            showToast("稍后重试");
            return;
        }
        UMImage image = new UMImage(this, resultObjBean.getLogo());

        UMWeb web = new UMWeb(resultObjBean.getSpreadUrl());
        web.setTitle(resultObjBean.getTitle());//标题
        web.setThumb(image);  //缩略图
        new ShareAction(this).setPlatform(sina).withText(resultObjBean.getContent()).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * Receives share outcomes and shows a toast for success, for an error (with the throwable's
     * message) and for a cancel; the start of a share is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(RecommendShopActivity.this, "成功了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(RecommendShopActivity.this, "失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(RecommendShopActivity.this, "取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
