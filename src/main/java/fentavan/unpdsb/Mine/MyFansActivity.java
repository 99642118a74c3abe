/*
 * Shows the logged-in user's fans as a paged list with pull-to-refresh and load-more. onCreate
 * binds the views, initView builds the adapter over the shared fansList and attaches the refresh
 * listener, and the first page is then requested as a refresh. Refresh resets pageNo to 1 and
 * replaces the list, while load-more increments pageNo and appends. getMyFans rolls pageNo back
 * when a load-more fails, so the next attempt asks for the same page again. Tapping a fan row or
 * its button opens that user's detail screen.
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

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.activity.UserDetailActivity;
import fentavan.unpdsb.Model.MyFansData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFansActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyFansAdapter adapter;
    /**
     * This is the list handed to the adapter in initView. The response handler changes it in place
     * and then calls notifyDataSetChanged so the screen shows the new rows.
     */
    List<MyFansData.ResultObjBean> fansList= new ArrayList<>();

    /**
     * These modes tell getMyFans whether to replace or append the list, and whether a failure must
     * undo the page increment.
     */
    private static final int Refresh = 1;
    private static final int LoadMore =0;
    /**
     * The 1-based page number sent to the server. It is changed before each request because
     * getMyFans reads it when it builds the parameters.
     */
    int pageNo=1;
    /**
     * The empty-state view is kept in a field so a refresh that returns no result object can set
     * it on the adapter again.
     */
    View view ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_shop);
        // Binding must happen before initView, which uses recyclerview and refreshLayout; without
        // it both fields would still be null.
        ButterKnife.bind(this);
        changeTitle("我的粉丝",true);
        initView();
        // The first load uses Refresh mode, so the list is replaced rather than appended.
        getMyFans(Refresh);
    }

    @Override
    public void initView() {
        adapter  = new MyFansAdapter(R.layout.item_nearby,fansList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // The adapter shows this view whenever fansList is empty.
        view = View.inflate(this,R.layout.layout_empty_view,null)
                ;
        TextView textView = view.findViewById(R.id.textView);
        textView.setText("您暂时还没有粉丝");
        adapter.setEmptyView(view);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request. For example, after page 1 has
                // loaded, pageNo becomes 2 and page 2 is requested; if that request fails,
                // getMyFans sets it back to 1.
                pageNo++;
                getMyFans(LoadMore);
                // The indicator closes after 400 ms whether or not the response has arrived.
                refreshLayout.finishLoadMore(400);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo=1;
                getMyFans(Refresh);
                refreshLayout.finishRefresh(400);

            }
        });
    }
    /**
     * Only a "000" result code changes fansList. Other codes and errors leave fansList as it is
     * and undo a load-more's page increment; errors are also logged.
     */
    private void getMyFans(int refreshtype) {
        // Each request sends the stored login id, the current page and a fixed page size of 20.
        // For example, pageNo 3 asks for items 41 to 60.
        Map<String,String> params = new HashMap<>();
        params.put("userloginid", PreferencesUtils.getString(this,"loginId"));
        params.put("pageNo",pageNo+"");
        params.put("pageSize","20");
        // The request runs on the IO scheduler and is delivered on the main thread, so fansList
        // and the adapter are only touched on the UI thread. It is added to mCompositeSubscription
        // so it can be cleared with the activity's other requests.
        mCompositeSubscription.add(
                retrofitService.getMyFans(CommonUtil.getHeardsMap(this),params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MyFansData>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e.toString());
                                // Only load-more changes pageNo before the request, so only
                                // load-more needs this rollback.
                                if (refreshtype==LoadMore) pageNo--;
                            }

                            @Override
                            public void onNext(MyFansData myFollowShop) {
                                if ("000".equals(myFollowShop.getResultCode())){
                                    // If the result object is null, a refresh clears the list and
                                    // shows the empty view again, while a load-more leaves the
                                    // list unchanged.
                                    if (myFollowShop.getResultObj() != null) {
                                        List<MyFansData.ResultObjBean> fansBeanList=myFollowShop.getResultObj();
                                        if (refreshtype==LoadMore)
                                        {
                                            fansList.addAll(fansBeanList);
                                        }
                                        else if(refreshtype==Refresh)
                                        {
                                            fansList.clear();
                                            fansList.addAll(fansBeanList);
                                        }

                                    }
                                    else if (refreshtype==Refresh){
                                        fansList.clear();
                                        adapter.setEmptyView(view);

                                    }

                                    // Any response with code "000" triggers a redraw, including a
                                    // refresh that only cleared the list.
                                    recyclerview.getAdapter().notifyDataSetChanged();
                                }
                                else if (refreshtype==LoadMore){
                                    pageNo--;
                                }
                            }
                        }));
    }
    /**
     * Fills each item_nearby row with a fan's nickname and avatar.
     */
    class MyFansAdapter extends BaseQuickAdapter<MyFansData.ResultObjBean, BaseViewHolder> {

        public MyFansAdapter(int layoutResId, @Nullable List<MyFansData.ResultObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper,final MyFansData.ResultObjBean item) {
            helper.setText(R.id.tv_name,item.getNickname());
            // The distance text is cleared, and later the sex icon is hidden, so these parts of
            // the shared row layout show nothing for fans.
            helper.setText(R.id.tv_faraway,"");
            // The listeners are set again on every bind. A recycled row therefore opens the user
            // it currently shows, not the one it showed before.
            helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDetailActivity.start(MyFansActivity.this,item.getLoginid());
                }
            });
            helper.getView(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDetailActivity.start(MyFansActivity.this,item.getLoginid());
                }
            });
            helper.getView(R.id.iv_sex).setVisibility(View.INVISIBLE);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer);
            // The placeholder image is shown until Glide finishes loading the avatar, or if it
            // cannot load it.
            Glide.with(mContext)
                    .load(item.getHeadimg())
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.iv_avatar));

        }
    }

}
