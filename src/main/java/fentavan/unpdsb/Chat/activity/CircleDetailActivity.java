/*
 * Shows one circle post with its images, likes and comments, and lets the user like, comment on or
 * share it. start passes the post id as the "infoId" extra; onCreate reads it, and initNet fetches
 * the post along with the stored location. loadData then fills the views on the main thread and
 * sets userId, infoId and likeType from the response. The like/comment popup, the comment request
 * and the like request all read that state, so they depend on a successful load. A successful
 * comment or like calls initNet again to redraw the screen from fresh data, while failures are
 * only logged, and a comment failure also shows a toast.
 */
package fentavan.unpdsb.Chat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.netease.nim.avchatkit.common.util.TimeUtil;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.CicleDetailData;
import fentavan.unpdsb.Model.ShareData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.CustomBaseDialog;
import fentavan.unpdsb.View.ImageViewDialog;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 动态详情
 */
public class CircleDetailActivity extends BaseActivity {
    /**
     * A new popup is built on every tap of iv_show_pop that opens it; a tap while it shows
     * closes it.
     */
    private PopupWindow mMorePopupWindow;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_show_pop)
    ImageView ivShowPop;
    @BindView(R.id.tv_like_str)
    TextView tvLikeStr;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.ll_like_comment)
    LinearLayout llLikeComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Login id of the post's author, set by loadData and sent as the comment's endloginid.
     */
    private String userId;
    /**
     * Starts as the intent extra and is replaced by the response's id on each load.
     */
    private String infoId;
    /**
     * Like state from the response: "0" makes the popup offer 赞 and any other value offers 取消; it
     * stays null until the first load succeeds.
     */
    private String likeType;

    /**
     * Callers pass the post id as s; it travels as the "infoId" extra read in onCreate.
     */
    public static void start(Context context, String s) {
        Intent intent = new Intent();
        intent.setClass(context, CircleDetailActivity.class);
        intent.putExtra("infoId", s);
        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        // The right-hand title icon is reused here as the share button.
        ivMore.setImageResource(R.mipmap.transmits);
        tvTitle.setText("动态详情");

        infoId = getIntent().getStringExtra("infoId");
        initNet();
        // Any touch on the scrolling content hides the comment bar and keyboard; returning false
        // leaves the touch to the scroll view, so scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                llComment.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(CircleDetailActivity.this);
                return false;
            }
        });
    }

    private void initNet() {
        Map<String, String> map = new HashMap<>();
        // Longitude and latitude come from shared fields in Constans and are sent with every
        // detail request.
        map.put("longitude", Constans.lng);
        map.put("latitude", Constans.lat);
        map.put("dynamicid", infoId);

        // The request runs on an io thread and delivers on the main thread, so loadData may touch
        // views; the subscription is kept in the base class's composite subscription.
        mCompositeSubscription.add(
                retrofitService.getCircleDetail(CommonUtil.getHeardsMap(this), map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CicleDetailData>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed load leaves the screen as it was, with likeType still
                                // null if no load has yet succeeded.
                                Logger.d(e.toString());
                            }

                            @Override
                            public void onNext(CicleDetailData cicleDetailData) {
                                loadData(cicleDetailData);

                            }
                        }));

    }

    private void loadData(CicleDetailData cicleDetailData) {
        userId = cicleDetailData.getResultObj().getLoginid();
        infoId = cicleDetailData.getResultObj().getId();
        likeType = cicleDetailData.getResultObj().getIsthumbsup();
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
        // Concatenating with "" makes the argument a String.
        Glide.with(this).load("" + cicleDetailData.getResultObj().getHeadimg()).
                apply(options).into(ivAvatar);
        tvName.setText(cicleDetailData.getResultObj().getNickname());
        tvContent.setText(cicleDetailData.getResultObj().getContent());
        // An empty or null imgurl hides the image grid altogether.
        if (TextUtils.isEmpty(cicleDetailData.getResultObj().getImgurl())) {
            recyclerview.setVisibility(View.GONE);
        } else {
            // The url field is a comma-separated list: for example "a.jpg,b.jpg" gives two cells
            // in the first row of a three-column grid, and tapping the second opens
            // ImageViewDialog with both urls at index 1.
            String[] imgs = cicleDetailData.getResultObj().getImgurl().split(",");
            CirCleAdapter cirCleAdapter = new CirCleAdapter(R.layout.item_circel_img, Arrays.asList(imgs));
            cirCleAdapter.setOnItemClickListener((adapter, view, position)
                    -> new ImageViewDialog(CircleDetailActivity.this, Arrays.asList(imgs), position));
            recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerview.setAdapter(cirCleAdapter);
        }
        // The creation date is shown as month-day hour:minute.
        tvTime.setText(TimeUtil.getDateTimeString(cicleDetailData.getResultObj().getCreate_date(), "MM-dd HH:mm"));

        boolean noLikes = cicleDetailData.getResultObj().getUserlist() == null
                || cicleDetailData.getResultObj().getUserlist().size() == 0;
        boolean noComments = cicleDetailData.getResultObj().getCommentList() == null
                || cicleDetailData.getResultObj().getCommentList().size() == 0;
        // INVISIBLE keeps the section's space; it hides only when likes and comments are both null
        // or empty, so one like with no comments still shows it.
        llLikeComment.setVisibility(noLikes && noComments ? View.INVISIBLE : View.VISIBLE);
        // Each load builds a new adapter that replaces the previous one; a null list leaves the
        // previous adapter in place.
        if (cicleDetailData.getResultObj().getCommentList() != null) {
            CirCleCommentAdapter cirCleCommentAdapter = new CirCleCommentAdapter(cicleDetailData.getResultObj().getCommentList());
            recyclerview1.setLayoutManager(new LinearLayoutManager(this));
            recyclerview1.setAdapter(cirCleCommentAdapter);

        }

        if (cicleDetailData.getResultObj().getUserlist() != null) {
            // Likers' nicknames are collected in list order and joined into one line by
            // CommonUtil.listToString.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < cicleDetailData.getResultObj().getUserlist().size(); i++) {
                list.add(cicleDetailData.getResultObj().getUserlist().get(i).getNickname());
            }
            tvLikeStr.setText(CommonUtil.listToString(list));
        }


    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_show_pop, R.id.btn_send})
    public void onViewClicked(View view) {
        // Dispatches on the id of the tapped view; the binding class routes taps on all four ids
        // here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                showDialogToShare();
                break;
            case R.id.btn_send:
                toComment();
                break;
            case R.id.iv_show_pop:
                // Taps are ignored until a load has set likeType, since both the popup label and
                // the like request need it.
                if (likeType == null) {
                    break;
                }
                // A tap while the popup is showing only closes it.
                if (mMorePopupWindow != null && mMorePopupWindow.isShowing()) {
                    mMorePopupWindow.dismiss();
                    break;
                }
                final View contentView = ((LayoutInflater) getSystemService(
                        LAYOUT_INFLATER_SERVICE)).inflate(R.layout.social_sns_popupwindow, null, false);
                // A fresh popup is inflated on each opening, so its label and listeners reflect
                // the current likeType.
                mMorePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mMorePopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                // A background together with outside-touchable lets a tap outside the popup
                // dismiss it.
                mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mMorePopupWindow.setOutsideTouchable(true);
                mMorePopupWindow.setTouchable(true);

                TextView tv1 = (TextView) mMorePopupWindow.getContentView().findViewById(R.id.digBtn);
                TextView tv2 = (TextView) contentView.findViewById(R.id.commentBtn);
                if (likeType.equals("0")) {
                    tv1.setText("赞");
                } else {
                    tv1.setText("取消");
                }
                // The content is not laid out yet, so it is measured here to get its natural width
                // and height for positioning.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int x = contentView.getMeasuredWidth();
                int y = contentView.getMeasuredHeight();
                int h = ivShowPop.getHeight();
                // A freshly built popup is not yet showing, so this takes the else branch and
                // shows it.
                if (mMorePopupWindow.isShowing()) {
                    mMorePopupWindow.dismiss();
                } else {
                    // showAsDropDown places the popup below the icon's left edge; the -x offset
                    // moves it to the icon's left, and -(y + h) / 2 raises it so the two centres
                    // line up. With y = 40 and h = 24 the offset is -32, which puts the popup top
                    // 8 above the icon top and both centres 12 below it.
                    mMorePopupWindow.showAsDropDown(ivShowPop, -x, -(y + h) / 2);
                }


                // The like button sends the current state and closes the popup; the label changes
                // on the next opening after the reload.
                tv1.setOnClickListener(v -> {
                    toZan();
                    mMorePopupWindow.dismiss();
                });
                tv2.setOnClickListener(v -> {
                    // Opening the comment bar scrolls to the bottom, focuses the input and raises
                    // the keyboard so the user can type at once.
                    llComment.setVisibility(View.VISIBLE);
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    etComment.setFocusable(true);
                    etComment.setFocusableInTouchMode(true);
                    etComment.requestFocus();
                    KeyboardUtils.showSoftInput(this);

                    mMorePopupWindow.dismiss();
                });

                break;
        }
    }

    private void toComment() {
        // The map is filled before the empty check, but nothing is sent when the input is empty.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", infoId);
        map.put("endloginid", userId);
        // TextUtils.isEmpty only tests for null or zero length, so whitespace-only text passes
        // this check.
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            showToast("评论内容不能为空");
            return;
        }
        map.put("content", etComment.getText().toString());
        mCompositeSubscription.add(
                retrofitService.commentCircle(CommonUtil.getHeardsMap(this), map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e.toString());
                                showToast("评论失败");
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // On success the input is cleared, the bar and keyboard are hidden
                                // and the post is reloaded so the new comment appears.
                                showToast("评论成功");
                                etComment.setText("");
                                llComment.setVisibility(View.GONE);
                                KeyboardUtils.hideSoftInput(CircleDetailActivity.this);
                                initNet();

                            }
                        }));
    }

    private void toZan() {
        Map<String, String> map = new HashMap<>();
        // The liker id comes from the "loginId" preference and defaults to an empty string.
        map.put("thumbsuploginid", PreferencesUtils.getString(this, "loginId", ""));
        map.put("dynamicid", infoId);
        // The current likeType is sent as the request's type.
        map.put("type", likeType);
        mCompositeSubscription.add(
                retrofitService.likeCircleDetail(CommonUtil.getHeardsMap(this), map)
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
                                // Flips likeType locally; the reload that follows then replaces it
                                // with the server's value in loadData.
                                if (likeType.equals("0")) {
                                    likeType = "1";
                                } else {
                                    likeType = "0";
                                }
                                initNet();
                            }
                        }));

    }

    private void showDialogToShare() {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", infoId);
        mCompositeSubscription.add(
                retrofitService.shareCircleFriend(CommonUtil.getHeardsMap(this), map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ShareData>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e.toString());
                            }

                            @Override
                            public void onNext(ShareData shareData) {

                                // The dialog receives the share data with its spreadShopUrl set to
                                // the circle url from the same response.
                                shareData.getResultObj().setSpreadShopUrl(shareData.getResultObj().getCircleUrl());
                                CustomBaseDialog customDialogBase = new CustomBaseDialog(CircleDetailActivity.this, shareData);
                                customDialogBase.show();
                            }

                        }));
    }

    /**
     * Grid cells for the post's image urls, each loaded with the same placeholder as the avatar.
     */
    class CirCleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CirCleAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(mContext).load("" + item).
                    apply(options).into(((ImageView) helper.getView(R.id.iv_circle)));
        }
    }

    class CirCleCommentAdapter extends BaseQuickAdapter<CicleDetailData.ResultObjBean.CommentListBean, BaseViewHolder> {

        public CirCleCommentAdapter(@Nullable List<CicleDetailData.ResultObjBean.CommentListBean> data) {
            super(R.layout.item_comment_circle, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CicleDetailData.ResultObjBean.CommentListBean item) {
            // tv_name gets "nickname: ", while tv_comment gets the nickname again followed by the
            // content, so a nickname A with comment hi shows "A: " and "A: hi".
            helper.setText(R.id.tv_name, item.getNickname() + ": ").
                    setText(R.id.tv_comment, item.getNickname() + ": " + item.getContent());
        }
    }


}
