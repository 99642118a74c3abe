/*
 * Shows the signed-in user's reviews, requested from the server as page 1 with ten per page.
 * onCreate first builds a one-button login prompt that cannot be cancelled, then calls initDatas.
 * initDatas shows that prompt when the stored "isLogin" flag is false; otherwise it runs the
 * request on the io scheduler and handles the result on the main thread. Success and failure both
 * install a new JishiCommentAdapter with an empty view. Each review row builds its own four-column
 * grid of rating tags backed by JishiMarkAdapter, and the subscription joins the inherited
 * mCompositeSubscription.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Model.JishiCommentData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.ImageViewDialog;
import fentavan.unpdsb.View.MoreTextView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JishiCommentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    /**
     * Login prompt, built once in onCreate and shown by initDatas only in the signed-out branch.
     */
    private NormalDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jishi_comment);
        ButterKnife.bind(this);
        changeTitle("我的评价", true);
        // The dialog has to exist before initDatas runs at the end of onCreate, because the
        // signed-out branch calls dialog.show().
        dialog = new NormalDialog(this);
        BounceTopEnter bas_in = new BounceTopEnter();
        // Back and outside touches are both disabled, so the "去登录" button is the only way to close
        // the prompt.
        dialog.setCancelable(false);
        dialog.isTitleShow(true).btnNum(1).btnText("去登录").content("世界很大  上车才能去看看").contentGravity(Gravity.CENTER)
                .showAnim(bas_in).setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Writes the flag back to false before opening LoginActivity, so later reads of
                // "isLogin" see a signed-out user; the Param.Login extra carries "2".
                PreferencesUtils.putBoolean(JishiCommentActivity.this, "isLogin", false);
                Intent intent = new Intent(JishiCommentActivity.this, LoginActivity.class);
                intent.putExtra(Param.Login, "2");
                startActivity(intent);
            }
        });
        initDatas();
    }

    private void initDatas() {
        boolean isLogin = PreferencesUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            Map<String, String> map = new HashMap<>();
            map.put("pageNo", "1");
            map.put("pageSize", "10");
            // Headers come from CommonUtil.getHeardsMap. The io/main scheduler pair keeps the
            // network call off the UI thread, while both callbacks can still touch recyclerview2
            // safely.
            mCompositeSubscription.add(retrofitService.getJishiComments(CommonUtil.getHeardsMap(this), map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JishiCommentData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are logged and a short message is shown. The list then shows
                            // the empty view.
                            Logger.d(e.toString());
                            showToast("网络君去寻找诗和远方了");
                            View emptyView = View.inflate(JishiCommentActivity.this, R.layout.layout_empty_view, null);
                            // A null list gives the adapter no rows, so the inflated empty layout
                            // is what the user sees after a failure.
                            JishiCommentAdapter jishiCommentAdapter = new JishiCommentAdapter(R.layout.item_comment, null);
                            jishiCommentAdapter.setEmptyView(emptyView);
                            recyclerview2.setAdapter(jishiCommentAdapter);
                        }

                        @Override
                        public void onNext(JishiCommentData jishiCommentData) {
                            View emptyView = View.inflate(JishiCommentActivity.this, R.layout.layout_empty_view, null);
                            // The server's comment list becomes the adapter data; if it has no
                            // entries the empty view is shown instead.
                            JishiCommentAdapter jishiCommentAdapter = new
                                    JishiCommentAdapter(R.layout.item_comment, jishiCommentData.getResultObj().getCommentlist());
                            jishiCommentAdapter.setEmptyView(emptyView);
                            recyclerview2.setAdapter(jishiCommentAdapter);
                        }
                    }));
        } else {
            dialog.show();
        }
    }

    /**
     * Binds one review per row: avatar, user name, dates, comment text, service name, project,
     * star rating and the nested tag grid.
     */
    class JishiCommentAdapter extends BaseQuickAdapter<JishiCommentData.ResultObjBean.CommentlistBean, BaseViewHolder> {

        public JishiCommentAdapter(int layoutResId, @Nullable List<JishiCommentData.ResultObjBean.CommentlistBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JishiCommentData.ResultObjBean.CommentlistBean item) {
            // The deer image shows while the avatar URL loads and stays in place if the load never
            // completes.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(JishiCommentActivity.this).load(item.getUserlogo()).apply(options).into((ImageView) helper.getView(R.id.iv_shop_avatar));
            helper.setText(R.id.tv_name, item.getUsername())
                    .setText(R.id.tv_time, item.getCreateDate());
            MoreTextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_service_name = helper.getView(R.id.tv_service_name);
            TextView tv_service_project = helper.getView(R.id.tv_service_project);
            TextView tv_service_time = helper.getView(R.id.tv_service_time);
            tv_content.setText(item.getComment());
            tv_service_name.setText(item.getServicename());
            tv_service_project.setText(item.getProjectname());
            tv_service_time.setText(item.getCreatetime());
            MaterialRatingBar ratingBar = helper.getView(R.id.rating);
            // The rating bar needs a float, so starnum goes through Float.valueOf.
            ratingBar.setRating(Float.valueOf(item.getStarnum()));
            // Every bind makes a new GridLayoutManager with four columns and a new tag adapter, so
            // a recycled row never keeps the previous review's tags.
            RecyclerView commentSheet = helper.getView(R.id.recyclerview3);
            commentSheet.setVisibility(View.VISIBLE);
            commentSheet.setLayoutManager(new GridLayoutManager(JishiCommentActivity.this, 4));
            JishiMarkAdapter mAdapter = new JishiMarkAdapter(R.layout.item_comment_mark, item.getRatetag());
            commentSheet.setAdapter(mAdapter);
        }
    }

    /**
     * Renders each rating tag as its label directly followed by its count, e.g. label "On time"
     * with count 3 shows "On time3".
     */
    class JishiMarkAdapter extends BaseQuickAdapter<JishiCommentData.ResultObjBean.CommentlistBean.RatetagBean, BaseViewHolder> {

        public JishiMarkAdapter(int layoutResId, @Nullable List<JishiCommentData.ResultObjBean.CommentlistBean.RatetagBean> data) {
            super(layoutResId, data);
        }

        /**
         * Uses BaseQuickAdapter's constructor without a layout id.
         */
        public JishiMarkAdapter(@Nullable List<JishiCommentData.ResultObjBean.CommentlistBean.RatetagBean> data) {
            super(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JishiCommentData.ResultObjBean.CommentlistBean.RatetagBean item) {
            helper.setText(R.id.textview_mark, item.getLabel() + item.getCount());
        }
    }

    /**
     * Grid of image URLs; the layoutResId argument is ignored and item_shopcommont_image is always
     * used.
     */
    class JishiMarkAdapter3 extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Keeps the same list given to super, so a click can pass every URL together with the
         * tapped position.
         */
        private List<String> mData = new ArrayList<>();

        public JishiMarkAdapter3(int layoutResId, @Nullable List<String> data) {
            super(R.layout.item_shopcommont_image, data);
            this.mData = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(mContext).load(item).apply(options).into(((ImageView) helper.getView(R.id.img_tian)));
            helper.getView(R.id.img_tian).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position comes from helper.getLayoutPosition() at click time, not at
                    // bind time.
                    ImageViewDialog dialog = new ImageViewDialog(JishiCommentActivity.this, mData, helper.getLayoutPosition());
                }
            });
        }
    }
}
