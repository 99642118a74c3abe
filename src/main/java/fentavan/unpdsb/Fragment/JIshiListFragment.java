/*
 * Shows a paged list of spread records for the login id stored in preferences, each row with
 * avatar, name, district, phone and creation time. Pull-to-refresh and load-more both call
 * getSpreadList, which posts the shared pageNo counter with a page size of 20. Its callback then
 * replaces or extends mySpreadDetailsBeanList, the same list the adapter renders. pageNo goes back
 * to 1 on refresh and whenever the fragment is shown again, and it rises by one before each
 * load-more request.
 */
package fentavan.unpdsb.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.RecommendDData;
import fentavan.unpdsb.Model.RiderCommentM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class JIshiListFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Unbinder unbinder;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    View view;
    /**
     * Page to request next, starting at 1; load-more raises it before sending, and a failed
     * load-more lowers it again.
     */
    int pageNo = 1;
    /**
     * Wraps mySpreadDetailsBeanList itself, so edits to that list appear once notifyDataSetChanged
     * is called.
     */
    private MyRecommendAdapter myRecommendAdapter;
    private boolean ifShow = true;
    private List<String> shopIds = new ArrayList<>();
    List<RiderCommentM.ResultObjBean> commentList = new ArrayList<>();
    private String tologinid = "";
    private String title = "";
    private int pageNum = 1;
    private static final int LoadMore = 0;
    private static final int Refresh = 1;
    private RecommendDData recommendDData;
    private List<RecommendDData.ResultObjBean.MySpreadDetailsBean> mySpreadDetailsBeanList = new ArrayList<>();
    private Request<String> mRequest;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_jishi_list, null);
        unbinder = ButterKnife.bind(this, view);
        // baseContent must be set first, because the adapter, the layout manager and initView's
        // request all use it as context.
        baseContent = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecommendAdapter = new MyRecommendAdapter(R.layout.item_my_jishilist, mySpreadDetailsBeanList);
        recyclerview.setLayoutManager(new LinearLayoutManager(baseContent));
        recyclerview.setAdapter(myRecommendAdapter);
        myRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request so the request carries the next page; onFailed undoes
                // this when the request fails.
                pageNo++;
                getSpreadList(LoadMore);
                // Ends the loading indicator after a 400 ms delay without waiting for the server
                // reply.
                refreshlayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh always restarts from the first page, so the reply replaces the list
                // instead of appending to it.
                pageNo = 1;
                getSpreadList(Refresh);
                refreshlayout.finishRefresh(400);
            }
        });
        // Starts the first page-1 load once the views and listeners are in place.
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        getSpreadList(Refresh);
    }


    /**
     * Whether the list is replaced depends on the page requested, not on status. A reply for a
     * page beyond pageNo, left from before a refresh, is dropped. Each call overwrites mRequest.
     */
    private void getSpreadList(final int status) {
        // Captures the page at send time, because pageNo can change before the reply arrives:
        // pageNo is 3 with a load-more pending, a refresh sets it to 1, and when page 3 comes back
        // 3 > 1 holds, so it is ignored.
        final int page = pageNo;
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/spread/getMySpreadDetailsNew", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).
                addHeader("loginTerminal", Api.loginTerminal).add("pageNo", String.valueOf(pageNo)).add("pageSize", "20");
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<RecommendDData>(baseContent, true, RecommendDData.class) {
            @Override
            public void doWork(RecommendDData model, String message) {
                if (page > pageNo) return;
                // The empty view is rebuilt on each accepted reply, and the adapter shows it while
                // the list has no rows.
                View emptyView = View.inflate(baseContent, R.layout.layout_empty_view, null);
                TextView textView = emptyView.findViewById(R.id.textView);
                textView.setText("您暂时还没有邀请到技师");
                myRecommendAdapter.setEmptyView(emptyView);
                recommendDData = model;
                // A null details list leaves the current rows as they are, even for page 1.
                if (recommendDData.getResultObj().getMySpreadDetails() != null) {
                    // Page 1 replaces the shown rows; any later page appends to them.
                    if (page == 1) {
                        mySpreadDetailsBeanList.clear();
                    }
                    mySpreadDetailsBeanList.addAll(recommendDData.getResultObj().getMySpreadDetails());
                    myRecommendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String status, String message) {
                super.onFinally(jsonObject, status, message);
                // A status of "-1" shows the server's message as a toast; other statuses show
                // nothing here.
                if (status.equals("-1")) {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
                // Rolls back only a load-more that is still the latest, so the next swipe asks for
                // the same page: pageNo goes from 2 to 3, the request fails, pageNo returns to 2,
                // and the next load-more requests 3 again.
                if (status == LoadMore && page == pageNo) pageNo--;
            }
        }, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the list reloads from page 1.
        if (!hidden) {
            pageNo = 1;
            getSpreadList(Refresh);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time throws.
        unbinder.unbind();
    }

    /**
     * Renders one spread record per row into the item_my_jishilist layout.
     */
    class MyRecommendAdapter extends BaseQuickAdapter<RecommendDData.ResultObjBean.MySpreadDetailsBean, BaseViewHolder> {
        public MyRecommendAdapter(int layoutResId, @Nullable List<RecommendDData.ResultObjBean.MySpreadDetailsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendDData.ResultObjBean.MySpreadDetailsBean item) {
            // The placeholder image shows until the avatar finishes loading, and also when loading
            // fails.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(mContext).load(item.getHeadimg()).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.getNickname()).
                    setText(R.id.tv_district, item.getDistrictformat()).
                    setText(R.id.tv_phone, item.getPhone()).
                    setText(R.id.tv_time, item.getCreate_date());
        }
    }
}
