/*
 * Shows a paged list of comments for the account passed in the "tologinid" extra, under the title
 * passed in the "title" extra. onCreate binds the views, gives the adapter commentList, wires
 * pull-to-refresh and load-more to getData, and starts with a refresh. getData sends tologinid,
 * pageNo and a page size of 20. Its observer either replaces or extends commentList depending on
 * the tag, then notifies the adapter. pageNo is shared state that the listeners change before each
 * request.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Mine.adapter.JishipingjiaAdapter;
import fentavan.unpdsb.Model.RiderCommentM;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JishiPingjiaListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent with every request; onRefresh resets it to 1 and onLoadMore
     * advances it before calling getData.
     */
    int pageNo = 1;
    /**
     * getData receives one of these, and onNext compares against them.
     */
    private static final int LoadMore = 0, Refresh = 1;
    private boolean ifShow = true;
    private List<String> shopIds = new ArrayList<>();
    private JishipingjiaAdapter adapter;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and never
     * reassigned; notifyDataSetChanged then redraws it.
     */
    List<RiderCommentM.ResultObjBean> commentList = new ArrayList<>();
    View view;
    private String tologinid = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jishipingjia);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // getStringExtra returns null when an extra is absent, so title and tologinid can be null
        // here despite their "" initial values.
        title = getIntent().getStringExtra("title");
        tologinid = getIntent().getStringExtra("tologinid");
        tvTitle.setText(title);

        adapter = new JishipingjiaAdapter(this, commentList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so pageNo already names the page being
                // fetched: after a refresh (page 1) the first load-more asks for page 2, the next
                // for page 3.
                pageNo++;
                getData(LoadMore);
                // The footer closes after a fixed 400 ms delay rather than when the response
                // arrives, so rows may appear after the spinner has gone.
                refreshLayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getData(Refresh);
                refreshLayout.finishRefresh(400);
            }
        });
        view = View.inflate(this, R.layout.layout_empty_view, null);
        TextView tv = view.findViewById(R.id.textView);

        tv.setText("您暂时还没有评论的技师");
        getData(Refresh);
    }


    /**
     * tag selects how the response is merged: Refresh replaces commentList, LoadMore appends to
     * it.
     */
    private void getData(final int tag) {
        Map<String, String> map = new HashMap<>();

        map.put("tologinid", tologinid);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "20");


        // The request runs on the IO scheduler and the observer on the main thread, so commentList
        // and the adapter are only touched from the UI thread; the subscription is kept in
        // mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.findJishiComment(CommonUtil.getHeardsMap(this), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RiderCommentM>() {
            @Override
            public void onError(Throwable e) {
                // Errors are logged, commentList is left untouched, and a failed load-more
                // steps pageNo back so the same page is requested again.
                Logger.d(e.toString());
                // The pageNo > 1 check keeps the counter from dropping below the first page.
                if (tag == LoadMore && pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onNext(RiderCommentM responeModel) {

                // Only a result code of "000" counts as success; for example, a load-more of page
                // 2 returning 20 items appends them after the first 20, giving 40 rows.
                if (responeModel != null && responeModel.getResultCode().equals("000")) {
                    if (tag == LoadMore) {
                        commentList.addAll(responeModel.getResultObj());
                    } else if (tag == Refresh) {
                        commentList.clear();
                        commentList.addAll(responeModel.getResultObj());
                    }
                } else {
                    // A refresh with a non-success response empties the list, while a load-more
                    // keeps the rows already shown and leaves pageNo at the page it advanced to.
                    if (tag == Refresh) {
                        commentList.clear();
                    }
                }
                recyclerview.getAdapter().notifyDataSetChanged();

            }

            @Override
            public void onCompleted() {

            }
        }));

    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // tv_right is also routed here but matches no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
