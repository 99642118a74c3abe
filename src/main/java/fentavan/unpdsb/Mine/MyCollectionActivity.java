/*
 * Lists the user's collected items in pages of 20, with pull-to-refresh and pull-up loading.
 * onCreate wires the views, the adapter and an empty-state view, then requests page 1. The
 * listener's callbacks adjust pageNo and call initDatas with either the LoadMore or the Refresh
 * mode. initDatas posts the stored login id and paging values through
 * retrofitService.getMyCollection, then replaces or extends myCollectionList on the main thread
 * before redrawing the adapter. Each subscription is added to mCompositeSubscription, which comes
 * from BaseActivity.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.netease.nim.avchatkit.common.util.TimeUtil;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.MyCollectionData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built over myCollectionList, which onNext edits before calling notifyDataSetChanged.
     */
    private MyCollectionAdapter adapter;

    /**
     * Mode flags for initDatas; only these two values are checked there.
     */
    private static final int LoadMore = 0;
    private static final int Refresh = 1;
    /**
     * Empty-state view, kept so a refresh that brings no result object can set it again.
     */
    View view;

    /**
     * Current page, counted from 1: a refresh sets it to 1, and a load more adds one before the
     * request.
     */
    int pageNo = 1;

    List<MyCollectionData.ResultObjBean> myCollectionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_shop);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的收藏");
        ivBack.setOnClickListener(view -> MyCollectionActivity.this.finish());
        adapter = new MyCollectionAdapter(R.layout.item_collection, myCollectionList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        view = View.inflate(this, R.layout.layout_empty_view, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText("您暂时还没有收藏");
        // The adapter shows this view while the list has no rows, including before the first
        // response arrives.
        adapter.setEmptyView(view);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 have loaded, a pull-up makes pageNo 3 and page
                // 3's rows are appended.
                pageNo++;
                initDatas(LoadMore);
                // Closes the footer after a fixed 400 ms delay rather than when the response
                // arrives.
                refreshLayout.finishLoadMore(400);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                initDatas(Refresh);
                refreshLayout.finishRefresh(400);

            }
        });
        initDatas(Refresh);
    }

    private void initDatas(int loadMore) {
        Map<String,String> map=new HashMap<>();
        // Falls back to a fixed id when no login id is stored.
        map.put("userloginid",PreferencesUtils.getString(this,"loginId","100000000000000001"));
        map.put("pageNo",""+pageNo);
        map.put("pageSize","20");
        mCompositeSubscription.add(retrofitService.getMyCollection(CommonUtil.getHeardsMap(this),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyCollectionData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and the list stays as it was; a failed load more lowers
                        // the page again so the same page is asked for next time.
                        Logger.d(e.toString());
                        // The pageNo > 1 check keeps the page from dropping below 1.
                        if (loadMore == LoadMore && pageNo > 1) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onNext(MyCollectionData myCollectionData) {
                        // Any result code other than "000" is ignored here, so both the list and
                        // pageNo stay as they are.
                        if ("000".equals(myCollectionData.getResultCode())) {
                            if (myCollectionData.getResultObj() != null) {
                                List<MyCollectionData.ResultObjBean> resultObj = myCollectionData.getResultObj();
                                // A load more appends after the rows already shown, while a
                                // refresh clears the list first so page 1 replaces everything.
                                if (loadMore == LoadMore) {
                                    myCollectionList.addAll(resultObj);
                                } else if (loadMore == Refresh) {
                                    myCollectionList.clear();
                                    myCollectionList.addAll(resultObj);
                                }
                            } else {
                                // With no result object, a refresh empties the list so the empty
                                // view appears, and a load more leaves the list unchanged.
                                if (loadMore == Refresh) {
                                    myCollectionList.clear();
                                    adapter.setEmptyView(view);
                                }
                            }
                            recyclerview.getAdapter().notifyDataSetChanged();
                        }
                    }
                }));
    }

    class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionData.ResultObjBean, BaseViewHolder> {

        public MyCollectionAdapter(int layoutResId, @Nullable List<MyCollectionData.ResultObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCollectionData.ResultObjBean item) {

            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer);

            // Type "1" items show a fixed local image, and others load item.getUrl() through
            // Glide, showing the placeholder until it arrives.
            if (item.getType().equals("1")) {
                Glide.with(mContext).load(R.mipmap.wenjianjia_shoucang).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_collection));
            } else {
                Glide.with(mContext).load(item.getUrl()).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_collection));
            }
            // The row shows the name and nickname, with update_date formatted by TimeUtil as a
            // yyyy-MM-dd date.
            helper.setText(R.id.tv_content,item.getName())
                    .setText(R.id.tv_name,item.getNickname())
                    .setText(R.id.tv_time, TimeUtil.getDateTimeString(item.getUpdate_date(),"yyyy-MM-dd"));
        }
    }
}
