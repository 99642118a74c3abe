/*
 * Shows a scrollable, paged list of projects for one rider login ID and opens a project's detail
 * screen when an item is tapped. Every load goes through fetchProjectNeed, which posts location
 * and city values from Constans plus the rider ID. A Refresh load always fetches page 1 and
 * replaces the list, while a LoadMore load appends to it, and both hand the result to
 * ProjectAdapter. Loads start on first view creation, on each onResume and whenever the fragment
 * is shown again. Pull-to-refresh and load-more only fetch while the stored isLogin flag is true,
 * and otherwise show the login popup. The static selprojectid is shared by every instance and
 * passed to the adapter as the selected project.
 */
package fentavan.unpdsb.Order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Adapter.ProjectAdapter;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Model.ShopChuLiDingDanEvent;
import fentavan.unpdsb.Order.adapter.OrderHall_QiShou_Adapter;
import fentavan.unpdsb.Order.adapter.OrderHall_Sell_Adapter;
import fentavan.unpdsb.Order.adapter.Shishi_Adapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Shop.ProjectDetailActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.QueRenDialog;
import fentavan.unpdsb.View.ShuRuQueRenDialog;
import fentavan.unpdsb.api.RetrofitHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JishiprojectFargment extends BaseFragment {
    /**
     * Bundle keys for the factory arguments; onCreate reads keys 1, 3 and 4.
     */
    private static final String ARG_PARAM1 = "技师ID";
    private static final String ARG_PARAM2 = "订单状态";
    private static final String ARG_PARAM3 = "选择框状态";
    private static final String ARG_PARAM4 = "选择项目ID";

    View view;
    Unbinder unbinder;
    /**
     * Type codes for fetchProjectNeed. LoadMore (0) is also passed as the page argument on refresh
     * calls, where the page is ignored and 1 is sent instead.
     */
    private static final int LoadMore = 0;
    private static final int Refresh = 1;
    /**
     * Static, so all instances share the last value. It is set from ARG_PARAM4, then overwritten
     * by a tapped item and by the first project of each refreshed result.
     */
    public static String selprojectid;


    private String orderid = "";

    private String isbuyer;

    /**
     * Last page requested by load-more. It is reset to 1 on refresh, resume and re-show, and
     * stepped back by one when a load-more request fails.
     */
    private int pageNum = 1;

    private Shishi_Adapter orderHallBuyAdapter;

    private ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList = new ArrayList<>();

    private OrderHall_QiShou_Adapter orderHallQiShouAdapter;

    private OrderHall_Sell_Adapter orderHallSellAdapter;

    private String orderstatus;
    /**
     * Data handed to the adapter. A refresh swaps in the server's list object, and a load-more
     * appends to whichever list is current.
     */
    private List<HomeData.ResultObjBean.ProjectBean> myProject = new ArrayList<>();
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;

    ProjectAdapter projectAdapter;

    private QueRenDialog queRenDialog;
    private ShuRuQueRenDialog shuRuQueRenDialog;
    private String riderloginid;
    private String citycode;
    private int pageNo = 1;
    private boolean isshowcheck = false;
    private NormalDialog dialog;
    private String orderStutes;
    private Button btnDialogYes;
    private Button btnDialogNo;
    private EditText etJiaoYiMa;
    private Button btnShuRuDialogYes;
    private Button btnShuRuDialogNo;
    private TextView tvDialogTital;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads page 1 each time the fragment becomes visible again after being hidden.
        if (!hidden) {
            pageNum = 1;
            fetchProjectNeed(LoadMore, Refresh);

        }
    }


    /**
     * Each newInstance overload stores only its own arguments; absent keys read back as null, or
     * false for the boolean, in onCreate.
     */
    public static JishiprojectFargment newInstance(String param1, String param2) {
        JishiprojectFargment fragment = new JishiprojectFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static JishiprojectFargment newInstance(String param1) {
        JishiprojectFargment fragment = new JishiprojectFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The boolean becomes isshowcheck, which is copied onto the adapter in onCreateView.
     */
    public static JishiprojectFargment newInstance(String param1, String param2, boolean param3) {
        JishiprojectFargment fragment = new JishiprojectFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The fourth argument seeds the static selprojectid before the adapter is built.
     */
    public static JishiprojectFargment newInstance(String param1, String param2, boolean param3, String param4) {
        JishiprojectFargment fragment = new JishiprojectFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // baseContent holds the host activity; the click and refresh handlers cast it to
        // BaseActivity to show the login popup, so the host must be a BaseActivity.
        baseContent = getActivity();
        if (getArguments() != null) {
            riderloginid = getArguments().getString(ARG_PARAM1);
            isshowcheck = getArguments().getBoolean(ARG_PARAM3);
            selprojectid = getArguments().getString(ARG_PARAM4);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page 1, so pages appended earlier are replaced when the
        // response arrives.
        pageNum = 1;
        fetchProjectNeed(LoadMore, Refresh);

    }

    @Override
    public void onDestroy() {
        // Guarded because registration happens only inside the first onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused, so binding, adapter setup, the first
        // load and EventBus registration run only once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_second_fargment, container, false);
            unbinder = ButterKnife.bind(this, view);
            retrofitService = RetrofitHelper.getInstance(App.context).getServer();
            mCompositeSubscription = new CompositeSubscription();
            // The adapter receives the list and selprojectid as they are now; later list changes
            // reach it through updateData.
            projectAdapter = new ProjectAdapter(getActivity(), myProject, selprojectid);
            projectAdapter.isshowcheck = this.isshowcheck;
            recyclerView.setAdapter(projectAdapter);
            projectAdapter.setOnItemClickListener(new ProjectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, List<HomeData.ResultObjBean.ProjectBean> data, int position) {
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        // Positive positions index directly, while zero and negative positions go
                        // through Math.abs, so -3 opens item 3 and 0 opens item 0.
                        if (position > 0) {
                            // Rider ID and chosen index are recorded in the shared Constans before
                            // ProjectDetailActivity starts with the project ID and flag "0".
                            Constans.seljishi = riderloginid;
                            Constans.ischeckproject = position;
                            selprojectid = data.get(position).getId();
                            Intent intent = new Intent(baseContent, ProjectDetailActivity.class);
                            intent.putExtra("projectid", selprojectid);
                            intent.putExtra("flag", "0");
                            baseContent.startActivity(intent);
                        } else {
                            int scprojectindex = Math.abs(position);
                            Constans.seljishi = riderloginid;
                            Constans.ischeckproject = scprojectindex;
                            selprojectid = data.get(scprojectindex).getId();
                            Intent intent = new Intent(baseContent, ProjectDetailActivity.class);
                            intent.putExtra("projectid", data.get(scprojectindex).getId());
                            intent.putExtra("flag", "0");
                            baseContent.startActivity(intent);

                        }
                    }

                }
            });


            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(false);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        // The counter is advanced before the request, and onError rolls it back if
                        // it still holds this page.
                        pageNum++;
                        fetchProjectNeed(pageNum, LoadMore);
                    }
                    // The footer is closed after 400 ms whatever the request outcome or login
                    // state.
                    refreshLayout.finishLoadMore(400);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        pageNum = 1;
                        fetchProjectNeed(pageNum, Refresh);
                    }
                    refreshLayout.finishRefresh(400);
                }

            });
            // First load of page 1 when the view is created.
            fetchProjectNeed(LoadMore, Refresh);
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopChuLiDingDanEvent shopChuLiDingDanEvent) {
    }


    /**
     * Requests one page of 10 projects with skilltype "0" for riderloginid, and does nothing when
     * Constans.lng is empty or getUserVisibleHint() is false. The call runs on the io scheduler
     * and delivers on the main thread, and its subscription is kept in mCompositeSubscription.
     */
    public void fetchProjectNeed(int pageNum, int type) {
        if (!CommonUtil.isEmpty(Constans.lng)) {
            if (getUserVisibleHint()) {
                citycode = CommonUtil.getCityCode(Constans.city, getActivity());
                // Example: a refresh with pageNum 0 sends pageNo 1, and a load-more with pageNum 3
                // sends pageNo 3.
                int paeNumber = (type == Refresh ? 1 : pageNum);
                Map<String,String> map = new HashMap<>();
                map.put("longitude",Constans.lng);
                map.put("latitude",Constans.lat);
                map.put("pageNo",paeNumber+"");
                map.put("pageSize","10");
                map.put("citycode",citycode);
                map.put("checkedcitycode",Constans.checkedcitycode);
                map.put("districtcode",Constans.distcode);
                map.put("checkddistrictcode",Constans.checkeddistrictcode);
                map.put("skilltype","0");
                map.put("riderloginid",riderloginid);

                mCompositeSubscription.add(retrofitService.getJishiSkill(CommonUtil.getHeardsMap(getActivity()),map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<HomeData>() {
                            @Override
                            public void onCompleted() {
                                Log.i("shishifragments", "onCompleted: " + type);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i("shishifragments", "onError: " + e);
                                e.printStackTrace();
                                // Only a failed load-more rolls back, and only if no newer
                                // load-more has moved the counter. A failed page 3 with the
                                // counter at 3 sets it to 2, so the next scroll asks for page 3
                                // again.
                                if (type != Refresh && JishiprojectFargment.this.pageNum == pageNum) {
                                    JishiprojectFargment.this.pageNum = pageNum - 1;
                                }
                            }

                            @Override
                            public void onNext(HomeData jishidatum) {
                                Log.i("shishifragments", "onNext: " + jishidatum.getResultObj().getProjects());
                                // A refresh replaces the list and selects the first returned
                                // project, while a load-more keeps the current selection.
                                if (type == Refresh) {
                                    myProject = jishidatum.getResultObj().getProjects();
                                    if (myProject != null && !myProject.isEmpty()) {
                                        selprojectid = myProject.get(0).getId();
                                    }
                                } else {
                                    myProject.addAll(jishidatum.getResultObj().getProjects());
                                }
                                projectAdapter.updateData(myProject);

                            }
                        }));
            }

        }
    }

}
