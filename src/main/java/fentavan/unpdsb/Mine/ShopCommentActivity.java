/*
 * Shows a shop's rating summary, its tag counts and its user comments, all fetched in one network
 * call that is made only when the stored login flag is set. onCreate binds the views, builds the
 * login prompt dialog and then calls initDatas. initDatas either shows that dialog or subscribes
 * to the comment request. The response fills the header views directly and feeds three nested
 * adapters: tags go into one list and comments into another. Each comment's comma-separated
 * picture addresses go into a grid of their own, whose thumbnails open an image viewer at the
 * tapped position.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import fentavan.unpdsb.Model.ShopCommentData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.ImageViewDialog;
import fentavan.unpdsb.View.MoreTextView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *查看店铺评价
 */
public class ShopCommentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.ratting_sy_near)
    MaterialRatingBar ratting;
    @BindView(R.id.tv_comment_num)
    TextView tvNum;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_shopPhoto)
    ImageView ivShopPhoto;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    /**
     * Built once in onCreate before initDatas runs, so initDatas can show it whenever the login
     * flag is false. Being non-cancelable, it cannot be dismissed with the back key or an outside
     * touch, which leaves its button as the only way to close it.
     */
    private NormalDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_comment);
        ButterKnife.bind(this);
        changeTitle("我的评价", true);
        dialog = new NormalDialog(this);
        BounceTopEnter mBasIn = new BounceTopEnter();
        dialog.setCancelable(false);
        dialog.isTitleShow(true).btnNum(1).btnText("去登录").content("世界很大  上车才能去看看").contentGravity(Gravity.CENTER).showAnim(mBasIn).setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // The stored flag reads false whatever it held before, so any later
                        // initDatas call takes the dialog branch until something sets it to true
                        // again.
                        PreferencesUtils.putBoolean(ShopCommentActivity.this, "isLogin", false);
                        Intent intent =new Intent(ShopCommentActivity.this, LoginActivity.class);
                        intent.putExtra(Param.Login,"2");
                        startActivity(intent);
                    }
                });
        // Must run after the dialog exists, because the not-logged-in branch shows it immediately.
        initDatas();
    }

    private void initDatas() {
        //判断是否登录
        Boolean isLogin = PreferencesUtils.getBoolean(this, "isLogin", false);
        if (isLogin) {
            Map<String, String> params = new HashMap<>();
            // Only the first page of ten comments is requested; no later page is fetched here.
            params.put("pageNo", "1");
            params.put("pageSize", "10");
            // The request runs on the IO scheduler and its callbacks run on the main thread, which
            // the view updates below require. The subscription is added to mCompositeSubscription
            // alongside the activity's other subscriptions.
            mCompositeSubscription.add(retrofitService.getShopComments(CommonUtil.getHeardsMap(ShopCommentActivity.this), params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ShopCommentData>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.d(e.toString());
                            showToast("网络君去寻找诗和远方了");
                            // INVISIBLE rather than GONE keeps the space of the rating bar and the
                            // photo, so the header layout does not shift; the name and count texts
                            // keep whatever the layout gave them.
                            ratting.setVisibility(View.INVISIBLE);
                            ivShopPhoto.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onNext(ShopCommentData shopCommentData) {
                            tvShopName.setText(shopCommentData.getResultObj().getShopname());
                            ratting.setRating(Float.valueOf(shopCommentData.getResultObj().getStarlevel()));
                            // Example: a comment count of 12 and sales of 30 show "12人评" and
                            // "已售30单".
                            tvNum.setText(shopCommentData.getResultObj().getCommentcCount() + "人评");
                            tvCount.setText("已售" + shopCommentData.getResultObj().getSales() + "单");
                            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
                            // The placeholder shows until the shop picture arrives.
                            Glide.with(ShopCommentActivity.this).load(shopCommentData.getResultObj().getShopheadpic()).apply(options).into(ivShopPhoto);
                            //店铺标签
                            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
                            layoutManager.setReverseLayout(false);
                            recyclerview1.setLayoutManager(layoutManager);
                            ShopMarkAdapter shopMarkAdapter = new ShopMarkAdapter(R.layout.item_comment_mark, shopCommentData.getResultObj().getRatetag());
                            recyclerview1.setAdapter(shopMarkAdapter);
                            //评论列表
                            View emptyView = View.inflate(ShopCommentActivity.this, R.layout.layout_empty_view, null);
                            TextView textView = (TextView) emptyView.findViewById(R.id.textView);
                            textView.setText("您的店铺暂时还没有用户评论");
                            ShopCommentAdapter shopCommentAdapter = new ShopCommentAdapter(R.layout.item_comment, shopCommentData.getResultObj().getCommentlist());
                            shopCommentAdapter.setEmptyView(emptyView);
                            recyclerview2.setAdapter(shopCommentAdapter);
                        }
                    }));
        }else{
            dialog.show();
        }
    }

    /**
     * Binds each rating tag to one text view as its label immediately followed by its count, e.g.
     * label "friendly" with count 8 shows "friendly8".
     */
    class ShopMarkAdapter extends BaseQuickAdapter<ShopCommentData.ResultObjBean.RatetagBean, BaseViewHolder> {
        public ShopMarkAdapter(int layoutResId, @Nullable List<ShopCommentData.ResultObjBean.RatetagBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCommentData.ResultObjBean.RatetagBean item) {
            helper.setText(R.id.textview_mark, item.getLabel() + item.getCount());
        }
    }

    /**
     * Binds one comment row: avatar, name, date, text in a MoreTextView, star rating and an
     * optional grid of attached pictures.
     */
    class ShopCommentAdapter extends BaseQuickAdapter<ShopCommentData.ResultObjBean.CommentlistBean, BaseViewHolder> {

        public ShopCommentAdapter(int layoutResId, @Nullable List<ShopCommentData.ResultObjBean.CommentlistBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCommentData.ResultObjBean.CommentlistBean item) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(ShopCommentActivity.this).load(item.getUserlogo()).apply(options).into((ImageView) helper.getView(R.id.iv_shop_avatar));
            helper.setText(R.id.tv_name, item.getUsername()).setText(R.id.tv_time, item.getCreateDate());
            MoreTextView textView = (MoreTextView) helper.getView(R.id.tv_content);
            textView.setText(item.getComment());
            MaterialRatingBar ratingBar = (MaterialRatingBar) helper.getView(R.id.rating);
            ratingBar.setRating(Float.valueOf(item.getStarnum()));
            // split drops trailing empty strings, so "a.jpg,b.jpg," yields two addresses, but an
            // empty string still yields one empty element.
            String[] image = item.getImage().split(",");
            List<String> images = new ArrayList<>();
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview3);
            // Because of that single empty element, the length test always passes. The isEmpty
            // check on the raw string is what hides the grid for comments with no pictures.
            if (image.length > 0 && !CommonUtil.isEmpty(item.getImage())) {
                for (int i = 0; i < image.length; i++) {
                    images.add(image[i]);
                }
                // Rows are recycled, so the grid is made visible here and hidden in the else
                // branch on every bind. Setting only one side would leave an earlier comment's
                // pictures showing, or keep this comment's pictures hidden.
                recyclerView.setVisibility(View.VISIBLE);
                // A fresh four-column layout manager and adapter are attached on every bind, so
                // the grid always reflects this comment's own list.
                recyclerView.setLayoutManager(new GridLayoutManager(ShopCommentActivity.this, 4));
                ShopCommentImageAdapter adapter = new ShopCommentImageAdapter(R.layout.item_shopcommont_image, images);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows one thumbnail per picture address and, on tap, builds an ImageViewDialog from the full
     * list and the tapped index.
     */
    class ShopCommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Holds the same list given to the base adapter, so the dialog receives every picture of
         * the comment, not only the tapped one.
         */
        private List<String> mData = new ArrayList<>();
        public ShopCommentImageAdapter(int layoutResId, @Nullable List<String> data) {
            super(R.layout.item_shopcommont_image, data);
            mData = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(mContext).load(item).apply(options).into((ImageView) helper.getView(R.id.img_tian));
            helper.getView(R.id.img_tian).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the index matches the item's
                    // current place; e.g. the third thumbnail passes index 2.
                    new ImageViewDialog(ShopCommentActivity.this, mData, helper.getLayoutPosition());
                }
            });
        }
    }
}
