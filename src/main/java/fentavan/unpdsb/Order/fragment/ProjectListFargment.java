/*
 * Shows a paged list of projects fetched from a Retrofit service, ten per page, and opens a
 * project's detail screen on tap once the user is logged in. Every load goes through
 * getHomeTuijianSkill: loadtype 0 resets pageNo to 1 and replaces the list, and any other value
 * appends the page held in pageNo. Loads start from view creation, onResume, becoming visible
 * again, pull-to-refresh, load-more and two EventBus events, and all of them share pageNo,
 * industryid and myProject. Location and city filters come from shared Constans values, and a
 * selected value is preferred over the current one.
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
import android.widget.LinearLayout;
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

import fentavan.unpdsb.Adapter.ProjectNewAdapter;
import fentavan.unpdsb.Adapter.ShopJishiAdapter;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.FirstPageUpdateEvent;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.MenuEvent;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Model.RiderLevelData;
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

public class ProjectListFargment extends BaseFragment {

    private static final int LoadMore = 0;
    private static final int Refresh = 1;

    private Intent intent;
    private String riderloginid;
    private String orderStutes;
    ProjectNewAdapter projectAdapter;
    View view;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llempty;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;

    private Shishi_Adapter orderHallBuyAdapter;
    private OrderHall_QiShou_Adapter orderHallQiShouAdapter;


    private String orderid = "";
    private String projectid;

    private int pageNum = 1;
    private NormalDialog dialog;
    private QueRenDialog queRenDialog;
    private ShuRuQueRenDialog shuRuQueRenDialog;

    private TextView tvDialogTital;
    private Button btnDialogNo, btnDialogYes;
    private EditText etJiaoYiMa;
    private Button btnShuRuDialogYes, btnShuRuDialogNo;
    private OrderHall_Sell_Adapter orderHallSellAdapter;
    private ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList = new ArrayList<>();
    private String orderstatus;
    private List<HomeData.ResultObjBean.ProjectBean> myProject = new ArrayList<>();
    private String citycode;
    /**
     * Current page, starting at 1; load-more advances it, and loadtype 0 resets it inside the
     * request method.
     */
    private int pageNo = 1;
    private String isbuyer;

    private static final String ARG_PARAM1 = "技师ID";
    private static final String ARG_PARAM2 = "订单状态";
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<RiderLevelData.ResultObjBean.JishiBean>();
    private ShopJishiAdapter jishiAdapter;
    /**
     * Industry filter sent with every request; it stays an empty string until a MenuEvent sets it.
     */
    private String industryid = "";

    /**
     * Arguments are put in a Bundle so the framework can hand them back when it recreates the
     * fragment; onCreate copies ARG_PARAM1 into riderloginid.
     */
    public static ProjectListFargment newInstance(String param1, String param2) {
        ProjectListFargment fragment = new ProjectListFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProjectListFargment newInstance(String param1) {
        ProjectListFargment fragment = new ProjectListFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProjectListFargment newInstance() {
        ProjectListFargment fragment = new ProjectListFargment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The framework needs an empty public constructor to recreate the fragment, so values are
     * passed through the newInstance overloads instead.
     */
    public ProjectListFargment() {
    }

    /**
     * Each time the fragment is shown again it reloads from page one; loadtype 0 itself sets
     * pageNo back to 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNum = 1;
            getHomeTuijianSkill(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContent = getActivity();
        if (getArguments() != null) {

            riderloginid = getArguments().getString(ARG_PARAM1);
        }

    }

    /**
     * Runs on every resume, including the return from ProjectDetailActivity, so the first page is
     * requested again; on first display this follows the load already started in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        getHomeTuijianSkill(0);
    }

    /**
     * Unregisters only when registered, and registration happens once, in onCreateView.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in the field, so a later onCreateView on the same instance
        // returns it without binding again, registering with EventBus again or starting another
        // load.
        if (view == null) {

            view = inflater.inflate(R.layout.fragment_second_fargment, container, false);
            unbinder = ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            // Clears the shared selection on creation; the first item click handler clears it
            // again before each detail launch.
            Constans.seljishi = "";
            //初始化数据服务
            retrofitService = RetrofitHelper.getInstance(App.context).getServer();
            // Every request adds its subscription here, so this must exist before the first
            // getHomeTuijianSkill call below.
            mCompositeSubscription = new CompositeSubscription();
            projectAdapter = new ProjectNewAdapter(getActivity(), myProject);
            recyclerView.setAdapter(projectAdapter);
            // Only in effect until the first successful load, because setProject then installs its
            // own handler.
            projectAdapter.setOnItemClickListener(new ProjectNewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, List<HomeData.ResultObjBean.ProjectBean> mData, int position) {
                    //是否需要登录判断
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        Constans.seljishi = "";
                        Intent intent = new Intent(baseContent, ProjectDetailActivity.class);
                        intent.putExtra("projectid", mData.get(position).getId());
                        baseContent.startActivity(intent);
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
                        // pageNo is advanced before the call, and loadtype 1 keeps that value, so
                        // the response is appended to the list.
                        pageNo = pageNo + 1;
                        getHomeTuijianSkill(1);
                    }
                    // The footer closes after 400 ms whether or not a request was sent and
                    // whenever the response arrives.
                    refreshLayout.finishLoadMore(400);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        pageNum = 1;
                        getHomeTuijianSkill(0);
                    }
                    refreshLayout.finishRefresh(400);
                }
            });

            // Initial load of page one.
            getHomeTuijianSkill(0);
        }
        return view;
    }

    /**
     * A menu selection changes the industry filter used by all later requests and reloads from
     * page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuEvent event) {

        industryid = event.getIndustryid();
        pageNo = 1;
        getHomeTuijianSkill(0);
    }

    /**
     * 推荐技师
     * loadtype 0：刷新第一页，其他：追加下一页
     */
    private void getHomeTuijianSkill(int loadtype) {

        // Looked up from Constans.city on every call, but sent only when no city has been
        // selected.
        citycode = CommonUtil.getCityCode(Constans.city, getActivity());
        if (loadtype == 0) {
            pageNo = 1;
        }
        String sellng;
        String sellat;
        String selcitycode;
        String selquyucode;
        // Each selected value wins when it is non-empty; for example, an empty Constans.sellng
        // sends Constans.lng as the longitude instead.
        sellng = Constans.sellng.isEmpty() ? Constans.lng : Constans.sellng;
        sellat = Constans.sellat.isEmpty() ? Constans.lat : Constans.sellat;
        selcitycode = Constans.selcitycode.isEmpty() ? citycode : Constans.selcitycode;
        selquyucode = Constans.seldistrictcode.isEmpty() ? Constans.districtcode : Constans.seldistrictcode;
        Map<String, String> map = new HashMap<String, String>();
        map.put("longitude", sellng);
        map.put("latitude", sellat);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("citycode", selcitycode);
        map.put("checkedcitycode", selquyucode);
        map.put("industryid", industryid);
        // The requested page is captured because pageNo can change before the response arrives,
        // and the empty check below must use the page that was actually asked for.
        final int pageno = pageNo;
        // The call runs on the IO scheduler and the result is delivered on the main thread, so
        // onNext can touch views directly; the subscription is kept in mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getHomeTuijianSkill(CommonUtil.getHeardsMap(getActivity()), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeData>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the list, the visibility and pageNo keep
                        // their current values, including a pageNo already advanced by load-more.
                        Log.i("projectlist", "onError: " + e);
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(HomeData homeData) {
                        Log.i("projectdatas", homeData.getResultObj().getProjects().size() + "--" + pageno);
                        // The empty layout appears only when page one comes back empty; an empty
                        // later page goes to the else branch and appends nothing, so for example
                        // page 2 with zero items leaves the list unchanged.
                        if (pageno == 1 && homeData.getResultObj().getProjects().size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            llempty.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            llempty.setVisibility(View.GONE);
                            if (loadtype == 0) {

                                // Replacing adopts the response's own list as myProject, so later
                                // appends add to that same list.
                                myProject = homeData.getResultObj().getProjects();
                            } else {
                                myProject.addAll(homeData.getResultObj().getProjects());
                            }
                            setProject(myProject);

                        }
                    }
                }));
    }

    /**
     * Hands the whole list to the existing adapter, or builds and attaches a new one if none
     * exists, then sets the tap handler; this runs after every load except an empty first page.
     */
    public void setProject(List<HomeData.ResultObjBean.ProjectBean> mProject) {
        if (projectAdapter != null) {
            projectAdapter.updateData(mProject);

        } else {
            projectAdapter = new ProjectNewAdapter(baseContent, mProject);

            recyclerView.setAdapter(projectAdapter);
        }
        // Replaces the handler set in onCreateView: this one also sends flag "0" and does not
        // clear Constans.seljishi before launching.
        projectAdapter.setOnItemClickListener(new ProjectNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<HomeData.ResultObjBean.ProjectBean> mData, int position) {
                //是否需要登录判断
                if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                    ((BaseActivity) baseContent).showLoginPop();
                } else {
                    Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);

                    intent.putExtra("projectid", mData.get(position).getId())
                            .putExtra("flag", "0");
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * The page comes from the event: page 1 reloads and replaces the list, and any other page is
     * fetched and appended, so page 3 sets pageNo to 3 and adds that page's items after the
     * current ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirstPageUpdateEvent homePageEvent) {
        pageNo = homePageEvent.getPage();
        if (pageNo == 1) {
            getHomeTuijianSkill(0);
        } else {
            getHomeTuijianSkill(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopChuLiDingDanEvent shopChuLiDingDanEvent) {

    }
}
