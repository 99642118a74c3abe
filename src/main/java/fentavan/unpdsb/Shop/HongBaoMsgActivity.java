/*
 * Shows the detail screen for one red packet. On start it fetches the packet by the id from the
 * launching intent, then fills the shop header, text, like count, view count and an image grid,
 * and sets the claim button from whether the packet was already received. The like toggle, the
 * claim request and the share popup all go through one click handler. Liking and claiming reuse
 * the headers map and the state (likeType, hongbaoData) that the detail fetch stores, and the
 * claim button stays disabled until that fetch has stored hongbaoData. A successful like re-runs
 * the fetch without touching the view count, and a claim fills and shows a prebuilt dialog that
 * cannot be cancelled.
 */
package fentavan.unpdsb.Shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.HongBaoReceiveDetailData;
import fentavan.unpdsb.Model.RobRedBagData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.HongBaoOpenDialog;
import fentavan.unpdsb.View.ImageViewDialog;
import fentavan.unpdsb.View.NoScrollRecyclerView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HongBaoMsgActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_shopPhoto)
    ImageView ivShopPhoto;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerview)
    NoScrollRecyclerView recyclerview;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_right_share)
    ImageView ivRightShare;

    /**
     * Packet id read from the "hongbaoId" intent extra; it is sent as redid in both the detail
     * request and the like request.
     */
    private String hongbaoId;
    /**
     * Detail from the last successful fetch; the claim handler reads its redpacketInfoid and shop
     * fields from here.
     */
    private HongBaoReceiveDetailData.ResultObjBean hongbaoData;
    /**
     * Share popup returned by addGravityPop; the share-option listener dismisses it after any
     * choice.
     */
    private PopupWindow popChongZhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hong_bao_msg);
        ButterKnife.bind(this);
        hongbaoId = getIntent().getStringExtra("hongbaoId");
        changeTitle("红包详情", true);
        ivRightShare.setVisibility(View.VISIBLE);
        initHongbaoDialog();
        // Kept disabled until a fetch reports the packet as unclaimed, so the claim handler cannot
        // run before hongbaoData is set.
        btnCommit.setEnabled(false);
        // Passing true fills the view count, which happens on this first load only.
        getRedpacketInfo(true);
    }

    /**
     * Claim dialog and its subviews, built once by initHongbaoDialog and refilled on each claim.
     */
    HongBaoOpenDialog openDialog;
    ImageView imageView_open, ivClose_open;
    TextView tvName_open, tvFaraway_open, tvNote_open, tvMoney_open, tv_notice;
    LinearLayout llDialogOpen;

    /**
     * Builds the dialog only when none exists and caches its subviews, so showHongBaoDialog can
     * fill them without new lookups. Back presses and outside touches cannot close it, which
     * leaves the opened-area click set in showHongBaoDialog as the way to dismiss it.
     */
    private void initHongbaoDialog() {
        if (openDialog == null) {
            openDialog = new HongBaoOpenDialog(baseContent);
            imageView_open = (ImageView) openDialog.getCustomView().findViewById(R.id.iv_avatar);
            ivClose_open = (ImageView) openDialog.getCustomView().findViewById(R.id.iv_close);
            tvName_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_shop_name);
            tvFaraway_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_faraway);
            tvNote_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_note);
            tvMoney_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_money);
            llDialogOpen = (LinearLayout) openDialog.getCustomView().findViewById(R.id.dialog_opened);
            tv_notice = (TextView) openDialog.getCustomView().findViewById(R.id.tv_notice);
            openDialog.setCancelable(false);
            openDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 查看红包信息
     */
    private void getRedpacketInfo(boolean isFirst) {
        // Refreshes the shared headers map that the like and claim requests also send, so those
        // requests use whatever CommonUtil built at the latest fetch.
        heardsMap = CommonUtil.getHeardsMap(this);
        Map<String, String> map = new HashMap<>();
        map.put("redid", hongbaoId);
        mCompositeSubscription.add(
                retrofitService.getRedpacketInfo(heardsMap, map)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<ResponseBody, HongBaoReceiveDetailData>() {
                            @Override
                            public HongBaoReceiveDetailData call(ResponseBody responseBody) {
                                String json = null;
                                try {
                                    // Runs on the io thread and reads the body once. Only a
                                    // resultCode of "000" gets parsed by Gson into the typed
                                    // detail. Any other code passes the server message to
                                    // ToastUtils, and that path, like a read or JSON failure,
                                    // yields null.
                                    json = responseBody.string();
                                    JSONObject object = new JSONObject(json);
                                    if (object.getString("resultCode").equals("000")) {
                                        Gson gson = new Gson();
                                        return gson.fromJson(json, HongBaoReceiveDetailData.class);
                                    } else {
                                        ToastUtils.showShort(object.getString("message"));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<HongBaoReceiveDetailData>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(HongBaoReceiveDetailData data) {
                                // Runs on the main thread, so the views below are updated
                                // directly.
                                if (data.getResultCode().equals("000")) {
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.mipmap.deer);
                                    Glide.with(HongBaoMsgActivity.this).load("" + data.getResultObj().getShopic())
                                            .apply(options)
                                            .into(ivShopPhoto);
                                    tvShopName.setText(data.getResultObj().getShopname());
                                    tvTime.setText(data.getResultObj().getSendtime());
                                    tvContent.setText(data.getResultObj().getNote());
                                    tvLike.setText(data.getResultObj().getPraiseNum());

                                    // A refresh after a like passes false, so the view count keeps
                                    // the value from the first load.
                                    if (isFirst) {
                                        tvSee.setText(data.getResultObj().getSpanNum());
                                    }

                                    String imgs = data.getResultObj().getImg();
                                    if (!TextUtils.isEmpty(imgs)) {
                                        // Image URLs arrive as one comma-separated string; for
                                        // example "a.jpg,b.jpg" gives two cells in a three-column
                                        // grid. The adapter and layout manager are rebuilt on
                                        // every fetch, and an empty or null string leaves the grid
                                        // as it was.
                                        final String[] strings = imgs.split(",");
                                        recyclerview.setLayoutManager(new GridLayoutManager(HongBaoMsgActivity.this, 3));
                                        final HongbaoImgAdapter adapter = new HongbaoImgAdapter(Arrays.asList(strings));
                                        recyclerview.setAdapter(adapter);
                                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // Opens the viewer on the full URL list, starting at
                                                // the tapped position.
                                                new ImageViewDialog(HongBaoMsgActivity.this, Arrays.asList(strings), position);
                                            }
                                        });
                                    }

                                    // likeType is the type value the next like request sends: "1"
                                    // when the server reports isThumbsUp as 0, otherwise "0". This
                                    // overrides whatever value the like handler toggled it to.
                                    if (String.valueOf(data.getResultObj().getIsThumbsUp()).equals("0")) { //点赞
                                        likeType = "1";
                                    } else { //取消点赞
                                        likeType = "0";
                                    }
                                    hongbaoData = data.getResultObj();

                                    // Only an isReceive of 0 enables the button; any other value
                                    // shows it as already claimed.
                                    if (data.getResultObj().getIsReceive() == 0) { //红包没领取过
                                        btnCommit.setEnabled(true);
                                        btnCommit.setText("领取红包");

                                    } else { //红包已领取过
                                        btnCommit.setEnabled(false);
                                        btnCommit.setText("红包已领取");
                                    }
                                } else {
                                    showToast(data.getMessage());
                                }
                            }
                        })
        );
    }

    /**
     * Grid adapter whose items are image URLs; Glide loads each one into iv_img with the same
     * placeholder as the shop photo.
     */
    class HongbaoImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public HongbaoImgAdapter(@Nullable List<String> data) {
            super(R.layout.item_hongbao_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            Glide.with(HongBaoMsgActivity.this).load(item).apply(options)
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
    }

    /**
     * Starts as "0" and is reset by each fetch; the like handler sends it as type and flips it on
     * success.
     */
    private String likeType = "0";

    /**
     * ButterKnife routes clicks on these five views here through the binding class.
     */
    @OnClick({R.id.iv_back, R.id.ll_share, R.id.iv_right_share, R.id.tv_like, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_share:
            case R.id.iv_right_share:
                // The option view is inflated before the popup exists, but its listener only reads
                // popChongZhi on a later tap, by which time the returned popup has been stored.
                popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, 1);
                break;
            //点赞
            case R.id.tv_like:
                Map<String, String> mapLike = new HashMap<>();
                // The liker is the loginId saved in preferences, or empty if none is saved.
                mapLike.put("thumbsuploginid", PreferencesUtils.getString(baseContent, "loginId", ""));
                mapLike.put("redid", hongbaoId);
                mapLike.put("type", likeType);
                mCompositeSubscription.add(
                        retrofitService.thumbsUpForRed(heardsMap, mapLike)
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
                                    public void onNext(ResponseBody i) {
                                        JSONObject jsObj;
                                        try {
                                            jsObj = new JSONObject(i.string());
                                            // On a "000" result likeType flips and the matching
                                            // toast shows; for example, a sent "1" becomes "0"
                                            // with the like-success toast. The fetch then re-reads
                                            // the packet, which sets likeType again from the
                                            // server's isThumbsUp.
                                            if (jsObj.getString("resultCode").equals("000"))//成功
                                            {
                                                if (likeType.equals("0")) {
                                                    likeType = "1";
                                                    showToast("取消点赞成功");
                                                } else {
                                                    likeType = "0";
                                                    showToast("点赞成功");
                                                }
                                                // Passing false keeps the view count as it is while
                                                // the like count and like state refresh.
                                                getRedpacketInfo(false);
                                            } else {
                                                showToast(jsObj.getString("message"));
                                            }

                                        } catch (Exception e) {
                                            // Body-read or JSON errors are only printed, which
                                            // leaves likeType and the views unchanged.
                                            e.printStackTrace();
                                        }
                                    }
                                })
                );
                break;
            //领取红包
            case R.id.btn_commit:
                //领取
                showHongBaoDialog(hongbaoData);
                break;
        }
    }

    /**
     * Inflates the share sheet and points all five platform rows and the cancel text at the shared
     * listener, so every tap ends with the popup dismissed.
     */
    public View addView() {
        View view = this.getLayoutInflater().inflate(R.layout.pop_hongbao_share, null);
        final LinearLayout weixinhaoyouLayout = (LinearLayout) view.findViewById(R.id.ll_weixinhaoyou);
        final LinearLayout weibohaoyouLayout = (LinearLayout) view.findViewById(R.id.ll_weibohaoyou);
        final LinearLayout qqhaoyouLayout = (LinearLayout) view.findViewById(R.id.ll_qqhaoyou);
        final LinearLayout pengyouquanLayout = (LinearLayout) view.findViewById(R.id.ll_pengyouquan);
        final LinearLayout qqkongjianLayout = (LinearLayout) view.findViewById(R.id.ll_qqkongjian);
        final TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);

        weixinhaoyouLayout.setOnClickListener(listener);
        weibohaoyouLayout.setOnClickListener(listener);
        qqhaoyouLayout.setOnClickListener(listener);
        pengyouquanLayout.setOnClickListener(listener);
        qqkongjianLayout.setOnClickListener(listener);
        cancelText.setOnClickListener(listener);
        return view;
    }

    /**
     * Maps each row to a share platform; cancel shares nothing, and every path ends by dismissing
     * the popup.
     */
    View.OnClickListener listener = view -> {
        switch (view.getId()) {
            case R.id.ll_weixinhaoyou:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_weibohaoyou:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.ll_qqhaoyou:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_pengyouquan:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_qqkongjian:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_cancel:
                break;
        }
        popChongZhi.dismiss();
    };

    /**
     * Sends the chosen platform a web link card with a title, a description, text and a thumbnail
     * decoded from the bundled share image. Only a completed or failed share shows a toast, and
     * the failure toast appends the error message.
     */
    private void share(SHARE_MEDIA shareMedia) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_hongbao);
        UMImage thumb = new UMImage(this, bitmap);
        UMWeb web = new UMWeb("https://share.example/s/hongbao");
        web.setTitle("示例商城喊你领红包啦!");
        web.setThumb(thumb);  //缩略图
        web.setDescription("为你下一星期的红包雨，能否换来你一次点击?");//描述
        new ShareAction(HongBaoMsgActivity.this)
                .setPlatform(shareMedia)
                .withMedia(web)
                .withText("示例商城喊你领红包啦!")
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(HongBaoMsgActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(HongBaoMsgActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .share();
    }

    /**
     * 弹框打开红包
     */
    private void showHongBaoDialog(final HongBaoReceiveDetailData.ResultObjBean data) {
        //领取红包
        final Map<String, String> map = new HashMap<>();
        // The claim request needs only redpacketInfoid from the stored detail, and it reuses the
        // headers map from the last fetch.
        map.put("redpacketInfoid", data.getRedpacketInfoid());

        mCompositeSubscription.add(
                retrofitService.getHongBao(heardsMap, map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<RobRedBagData>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(final RobRedBagData robData) {
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.mipmap.deer);
                                // Shop photo, name and address come from the stored detail, not
                                // from the claim reply.
                                Glide.with(baseContent).load("" + data.getShopic())
                                        .apply(options)
                                        .into(imageView_open);
                                tvName_open.setText(data.getShopname());
                                // Address and distance share one line, separated by a tab.
                                tvFaraway_open.setText(data.getShopaddress() + "\t" + data.getDestance());
                                // A code of "200" puts the claimed amount in the money field and
                                // shows the notice line. Any other code puts the reply's notice
                                // text there instead and hides the notice line while keeping its
                                // space.
                                if (robData.getResultObj().getCode().equals("200")) {
                                    tvMoney_open.setText(robData.getResultObj().getRedMoney());
                                    tv_notice.setVisibility(View.VISIBLE);
                                } else {
                                    tvMoney_open.setText(robData.getResultObj().getNotice());
                                    tv_notice.setVisibility(View.INVISIBLE);
                                }
                                openDialog.show();
                                // Because the dialog cannot be cancelled, this click on the opened
                                // area is what dismisses it.
                                llDialogOpen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openDialog.dismiss();
                                    }
                                });
                                // Whatever the code, the button ends up disabled, and only a later
                                // fetch reporting isReceive as 0 enables it again.
                                btnCommit.setEnabled(false);
                                btnCommit.setText("红包已领取");
                            }
                        })
        );
    }

}
