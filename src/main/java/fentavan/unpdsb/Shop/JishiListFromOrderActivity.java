/*
 * Shows a paged, pull-to-refresh list of technicians for one order and passes the chosen
 * technician on to JishiinfoActivity. onCreate reads the "orderid" extra. initData then builds the
 * Retrofit service and the subscription holder and calls setView, which attaches a JishiAdapter
 * and loads page 1. Refresh and load-more callbacks drive fetchJishiNeed through the shared pageNo
 * field, and each response either replaces or extends jishiData before the adapter is updated.
 * Tapping an item sends the order id, the item's tag as road money and its distance onward, then
 * closes this screen.
 */
package fentavan.unpdsb.Shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Adapter.JishiAdapter;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.activity.MarkGroupActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.JishiinfoActivity;
import fentavan.unpdsb.Model.MarkListData;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.View.expandTableView.view.ExpandTabView;
import fentavan.unpdsb.api.RetrofitHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JishiListFromOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView ivRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.expandtab_view)
    ExpandTabView expandtabView;
    private JishiAdapter jishiAdapter;
    private Intent intent;
    /**
     * Backing list handed to JishiAdapter. A refresh swaps the reference for the response's list,
     * and a load-more appends to whichever list is current.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData =new ArrayList<>();
    /**
     * Last page requested. Load-more increments it, refresh resets it to 1, and a failed load-more
     * may step it back.
     */
    int pageNo = 1;
    private String projectid;
    private String citycode = "";
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read once in onCreate and may be null if the caller passed no "orderid". It is sent
     * unchanged with every request and to JishiinfoActivity.
     */
    private String orderid;
    /**
     * Starts the screen with no extras and with clear-top behaviour.
     */
    public static void start(Context context) {
        start(context, null, true);
    }

    /**
     * SINGLE_TOP reuses an instance already at the top instead of creating another. With
     * isClearTop, CLEAR_TOP also finishes any activities stacked above an existing instance.
     * Extras are copied only when non-null.
     */
    public static void start(Context context, Intent extras, boolean isClearTop) {
        Intent intent = new Intent();
        intent.setClass(context, JishiListFromOrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (isClearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_title_recyclerview);
        ButterKnife.bind(this);
        expandtabView.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        ivRight.setText("筛选");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("技师列表");
       orderid= getIntent().getStringExtra("orderid");
        // Runs after ButterKnife.bind because setView uses recyclerView and refreshLayout.
        initData();

    }

    /**
     * Must run before any fetch, since fetchJishiNeed uses retrofitService and
     * mCompositeSubscription, both assigned here.
     */
    private void initData() {
        retrofitService = RetrofitHelper.getInstance(this).getServer();
        mCompositeSubscription = new CompositeSubscription();
        setView();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                // The shared counter advances first so the request asks for the next page. For
                // example, pageNo 2 becomes 3 and page 3 is appended.
                pageNo++;
                fetchJishiNeed(pageNo, 0);
                // The 400 ms only delays hiding the footer. It does not wait for the request to
                // finish.
                refreshLayout.finishLoadMore(400);

            }

            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and replaces the list.
                pageNo=1;
                fetchJishiNeed(pageNo,1);
                refreshLayout.finishRefresh(400);
            }
        });



    }
    private MarkAdapter adapter;
    /**
     * Shows mark groups in MarkAdapter, creating and attaching the adapter on the first call and
     * swapping in new data afterwards. A tap opens MarkGroupActivity with that group's id, name
     * and info list plus every group's name, using request code 1.
     */
    private void setAdapterData(final List<MarkListData.ResultObjBean> list) {
        final ArrayList<String> markNameList = new ArrayList<>();
        for (int i = 0; i <list.size() ; i++) {
            markNameList.add(list.get(i).getName());
        }
        if (adapter==null){
            adapter = new MarkAdapter(R.layout.item_mark,list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }else {
            adapter.setNewData(list);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(JishiListFromOrderActivity.this, MarkGroupActivity.class);
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("name",list.get(position).getName());
                intent.putStringArrayListExtra("nameList",markNameList);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("infoList",list.get(position).getInfo());
                intent.putExtras(bundle);
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 1 reloads. initData rebuilds the adapter and fetches
        // page 1 again.
        if (requestCode==1&&resultCode== Activity.RESULT_OK){
            initData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only iv_back has a case. tv_right is routed here too but is hidden, so nothing happens
        // for it.
        switch (view.getId()) {
            case R.id.iv_back:
               finish();
                break;
        }
    }

    @Override
    public void setView() {
        super.setView();
        // Installs a fresh JishiAdapter over jishiData and resets paging before the first fetch.
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        jishiAdapter = new JishiAdapter(baseContent, jishiData, 1);
        recyclerView.setAdapter(jishiAdapter);
        pageNo = 1;
        fetchJishiNeed(pageNo, 1);
        jishiAdapter.setOnItemClickListener(new JishiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, List<RiderLevelData.ResultObjBean.JishiBean> jishiList, int position) {
                // The tapped view's tag holds the road money. A missing tag becomes 0, and a
                // non-numeric tag makes parseFloat throw NumberFormatException.
                Float road=Float.parseFloat(itemView.getTag()==null?"0":itemView.getTag().toString());
                startActivity(new Intent(JishiListFromOrderActivity.this, JishiinfoActivity.class)
                                .putExtra("jishiid",jishiList.get(position).getLoginid()).putExtra("issel", 1)
                                .putExtra("orderid", orderid).putExtra("roadmoney",road)
                                .putExtra("distance",jishiList.get(position).getDistance())
                );
                // Finishing here means backing out of the info screen skips this list.
                JishiListFromOrderActivity.this.finish();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                fetchJishiNeed(pageNo, 0);
                refreshLayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                fetchJishiNeed(pageNo, 1);
                refreshLayout.finishRefresh(400);
            }
        });
    }
    /**
     * Type 1 means replace (first load or refresh) and always asks for page 1. Any other type asks
     * for the given page and appends. Nothing is requested while Constans.lng is empty.
     */
    public void fetchJishiNeed(int pageNo, final int type) {
        if (CommonUtil.isEmpty(Constans.lng)) {
            return;
        }

        citycode = CommonUtil.getCityCode(Constans.city, this);

        // For example, type 0 with pageNo 4 requests page 4, while type 1 with pageNo 4 requests
        // page 1.
        final int page = type == 1 ? 1 : pageNo;

        Map<String, String> map = new HashMap<>();
        map.put("longitude", Constans.lng);
        map.put("latitude", Constans.lat);
        map.put("pageNo", page + "");
        // Ten items per page.
        map.put("pageSize", "10");
        map.put("orderid",orderid);

        // The request runs on the IO scheduler and its callbacks on the main thread, so onNext can
        // update the adapter. Holding it in mCompositeSubscription keeps it with the screen's
        // other subscriptions.
        mCompositeSubscription.add(retrofitService.getJishiFromOrderList(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RiderLevelData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The parameter shadows the field, so the field is reached by qualified
                        // name. A failed load-more undoes its increment only if no later load has
                        // changed pageNo. For example, field 3 and page 3 give field 2, so the
                        // next load-more retries page 3.
                        if (type != 1 && JishiListFromOrderActivity.this.pageNo == page) {
                            JishiListFromOrderActivity.this.pageNo = page - 1;
                        }
                    }

                    @Override
                    public void onNext(RiderLevelData data) {
                        Log.i("jishilistorders", "onNext: "+data.getResultObj().getJishis().toString());

                        // Refresh takes the response list itself as the new backing list.
                        if (type == 1) {
                            jishiData = data.getResultObj().getJishis();
                        } else {
                            jishiData.addAll(data.getResultObj().getJishis());
                        }
                        // The adapter receives the current list reference after each response.
                        jishiAdapter.updateData(jishiData, 1);
                    }

                }));
    }
    /**
     * Each row shows a mark's name followed by its count in parentheses, for example "name(5)".
     */
    class MarkAdapter extends BaseQuickAdapter<MarkListData.ResultObjBean,BaseViewHolder>{

        public MarkAdapter(int layoutResId, @Nullable List<MarkListData.ResultObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MarkListData.ResultObjBean item) {
            helper.setText(R.id.tv_mark,item.getName()+"("+item.getCount()+")");
        }
    }
}
