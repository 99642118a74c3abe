/*
 * Shows a list of JishiBean entries fetched 40 per page from getJishiList, using a location and
 * city or district codes read from Constans static fields. The first onCreateView builds and
 * caches the view, creates the Retrofit service and subscription, attaches a placeholder
 * ProjectShishiAdapter over an empty project list, wires the pull gestures and registers on
 * EventBus. fetchJishiNeed with type 0 resets pageNo to 1 and replaces jishiData, and any other
 * type appends to it. setJishi then either creates a ShopJishiAdapter in a two-column grid or
 * updates the existing one. Loads are started by showing the fragment again, by the pull gestures
 * and by FirstPageUpdateEvent.
 */
package fentavan.unpdsb.Order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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

import fentavan.unpdsb.Adapter.ProjectShishiAdapter;
import fentavan.unpdsb.Adapter.ShopJishiAdapter;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.JishiinfoActivity;
import fentavan.unpdsb.Model.FirstPageUpdateEvent;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.Model.ShopChuLiDingDanEvent;
import fentavan.unpdsb.Order.adapter.OrderHall_QiShou_Adapter;
import fentavan.unpdsb.Order.adapter.OrderHall_Sell_Adapter;
import fentavan.unpdsb.Order.adapter.Shishi_Adapter;
import fentavan.unpdsb.R;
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

public class JishiListFargment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Made visible when a page-1 load returns no entries and hidden otherwise; appended pages
     * leave it as it is.
     */
    @BindView(R.id.ll_no_jishi)
    LinearLayout llNoJishi;
    /**
     * Key whose value onCreate stores in riderloginid.
     */
    private static final String ARG_PARAM1 = "技师ID";
    private static final String ARG_PARAM2 = "订单状态";
    private String orderStutes;
    private Shishi_Adapter orderHallBuyAdapter;
    private OrderHall_Sell_Adapter orderHallSellAdapter;
    private OrderHall_QiShou_Adapter orderHallQiShouAdapter;
    private String orderid = "";
    View view;
    private String orderstatus;
    private String riderloginid;
    Unbinder unbinder;
    private NormalDialog dialog;
    private String isbuyer;
    private EditText etJiaoYiMa;
    private TextView tvDialogTital;
    private Button btnDialogYes, btnDialogNo, btnShuRuDialogYes, btnShuRuDialogNo;
    private QueRenDialog queRenDialog;
    private ShuRuQueRenDialog shuRuQueRenDialog;
    private int pageNum = 1;
    /**
     * Passed to fetchJishiNeed as its type: LoadMore is 0, which restarts at page 1 and replaces
     * the list, and Refresh is 1, which appends.
     */
    private static final int LoadMore = 0;
    private static final int Refresh = 1;
    private ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList = new ArrayList<>();
    ProjectShishiAdapter projectShishiAdapter;
    /**
     * Empty list behind the placeholder adapter shown until the first jishi response arrives.
     */
    private List<HomeData.ResultObjBean.ProjectBean> myProject = new ArrayList<>();
    /**
     * 1-based page sent as pageNo: type 0 sets it to 1, load-more raises it, and a failed append
     * lowers it again.
     */
    private int pageNo=1;
    private String projectid;
    /**
     * Rows shown by ShopJishiAdapter; a type 0 response replaces the reference, and other types
     * add to it in place.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    private ShopJishiAdapter jishiAdapter;

    private String citycode;
    /**
     * Two-argument form; the one-argument and no-argument forms below store less, and onCreate
     * reads only ARG_PARAM1.
     */
    public static JishiListFargment newInstance(String param1, String param2) {
        JishiListFargment fragment = new JishiListFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public static JishiListFargment newInstance(String param1) {
        JishiListFargment fragment = new JishiListFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    public static JishiListFargment newInstance() {
        JishiListFargment fragment = new JishiListFargment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("jishilist_type", "onHiddenChanged: ");
        // Showing the fragment again passes LoadMore (0), which reloads page 1 and replaces the
        // list.
        if (!hidden){
            pageNo=1;
            fetchJishiNeed(LoadMore);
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

    @Override
    public void onResume() {
        super.onResume();
        // Only logs; unlike showing the fragment again, resuming starts no load.
        Log.i("jishilist_type", "onResume: ");
    }

    @Override
    public void onDestroy() {
        // Checked first because registration happens only in the first pass of onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds everything on the first call only; later calls return the cached tree unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_second_fargment, container, false);
            unbinder = ButterKnife.bind(this, view);
            retrofitService = RetrofitHelper.getInstance(App.context).getServer();
            // fetchJishiNeed adds to this subscription and uses retrofitService, so it must not
            // run before the first onCreateView has set both.
            mCompositeSubscription = new CompositeSubscription();
             // Placeholder adapter with a linear layout; setJishi later swaps in ShopJishiAdapter
             // and a grid.
             projectShishiAdapter = new ProjectShishiAdapter(getActivity(), myProject);
            recyclerView.setAdapter(projectShishiAdapter);
            projectShishiAdapter.setOnItemClickListener(new ProjectShishiAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, List<HomeData.ResultObjBean.ProjectBean> myProject, int position) {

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
                        // Raises the page before the fetch, and type 1 appends the result; if the
                        // request fails, onError lowers pageNo again.
                        pageNo++;
                        fetchJishiNeed(1);
                    }
                    refreshLayout.finishLoadMore(400);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        pageNum = 1;
                        // Type 0 makes fetchJishiNeed itself reset pageNo to 1 and replace the
                        // list.
                        fetchJishiNeed(0);
                    }
                    refreshLayout.finishRefresh(400);

                }
            });
            Log.i("jishilist_type", "onCreateView: ");
            // Registered only after the views are bound, so the event handlers can rely on them.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Builds the query from the current pageNo and Constans, sends it on an IO thread and handles
     * the result on the main thread, replacing jishiData for type 0 and appending otherwise.
     */
    public void fetchJishiNeed(int type) {
        // With no known longitude or latitude no request is made and pageNo stays as it is,
        // including a value just raised by load-more.
        if (CommonUtil.isEmpty(Constans.lng) || CommonUtil.isEmpty(Constans.lat)) {
            return;
        }
        citycode = CommonUtil.getCityCode(Constans.city,getActivity());
        if (type == 0) {
            pageNo = 1;
        }

        // A selected value overrides the current one only when it is not empty, for example an
        // empty sellng sends Constans.lng.
        String lng = Constans.sellng.isEmpty() ? Constans.lng : Constans.sellng;
        String lat = Constans.sellat.isEmpty() ? Constans.lat : Constans.sellat;
        String citycode2 = Constans.selcitycode.isEmpty() ? citycode : Constans.selcitycode;
        String districtcode = Constans.seldistrictcode.isEmpty() ? Constans.districtcode : Constans.seldistrictcode;

        Map<String, String> mMap = new HashMap<>();
        mMap.put("longitude", lng);
        mMap.put("latitude", lat);
        mMap.put("pageNo", pageNo + "");
        mMap.put("pageSize", "40");
        // citycode is the code for the current city, while checkedcitycode carries the selected
        // city or falls back to that same code.
        mMap.put("citycode", citycode);
        mMap.put("checkedcitycode", citycode2);
        mMap.put("districtcode", districtcode);
        // The same chosen district code goes under both district keys.
        mMap.put("checkddistrictcode", districtcode);
        mMap.put("selType", "0");
        mMap.put("paixusel", "");
        mMap.put("shaixuanservice", "");
        mMap.put("shaixuandistance", "");
        mMap.put("projectid", "");
        mMap.put("istuijian", "1");
        // Captures the page this request asks for, so onError lowers pageNo only if nothing has
        // changed it since; for example, if a refresh reset pageNo to 1 while a page-3 append was
        // in flight, the failed append leaves 1 alone.
        final int page = pageNo;
        mCompositeSubscription.add(retrofitService.getJishiList(CommonUtil.getHeardsMap(getActivity()), mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RiderLevelData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("jishifragments", "onCompleted: " + type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("jishilist_type", "onError: " + e);
                        e.printStackTrace();
                        if (type == 1 && pageNo == page) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onNext(RiderLevelData riderLevelData) {
                        Log.i("jishilist_type", riderLevelData.getResultObj().getJishis() + "--");
                        if (type == 0) {
                            // A null list from the server becomes an empty list, so later appends
                            // have something to add to.
                            jishiData = riderLevelData.getResultObj().getJishis();
                            if (jishiData == null) {
                                jishiData = new ArrayList<>();
                            }
                            // Only a page-1 load decides whether the empty-state view is shown.
                            if (jishiData!=null&&jishiData.size()>0){
                                llNoJishi.setVisibility(View.GONE);
                            }else {
                                llNoJishi.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Adds in place to the list the adapter already holds.
                            jishiData.addAll(riderLevelData.getResultObj().getJishis());
                        }
                        // Runs for both branches, so the adapter always gets the current
                        // jishiData.
                        setJishi(jishiData);
                    }
                }));

    }
    /**
     * Sets pageNo from the event before fetching: page 1 passes 0, which restarts and replaces,
     * and any other page, for example 3, is requested as is and appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirstPageUpdateEvent refreshEvent) {
        pageNo = refreshEvent.getPage();
        if (pageNo == 1) {
            fetchJishiNeed(LoadMore);
        }else {
            fetchJishiNeed(Refresh);
        }

    }
    /**
     * The first call creates ShopJishiAdapter over jishiData and switches the RecyclerView to a
     * two-column vertical grid, replacing the placeholder adapter; later calls pass data to
     * updateData.
     */
    public void setJishi(List<RiderLevelData.ResultObjBean.JishiBean> data) {
        if (jishiAdapter != null) {
            jishiAdapter.updateData(data);
        } else {
            // Built from the jishiData field rather than the data argument; when called from
            // fetchJishiNeed, both are the same list.
            jishiAdapter = new ShopJishiAdapter(baseContent, jishiData);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContent, 2, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(jishiAdapter);
        }
        // Set again on every call, each time replacing the previous listener on the same adapter.
        jishiAdapter.setOnItemClickListener(new ShopJishiAdapter.OnItemClickListener() {//技师列表

            @Override
            public void onItemClick(View view, List<RiderLevelData.ResultObjBean.JishiBean> jishiData, int position) {
                    // Opens JishiinfoActivity for the tapped entry's loginid, with issel set to 0
                    // and orderid set to "0".
                    startActivity(new Intent(getActivity(), JishiinfoActivity.class)
                            .putExtra("jishiid", jishiData.get(position).getLoginid())
                            .putExtra("issel", 0)
                            .putExtra("orderid", "0"));

            }
        });
    }
    /**
     * Subscribed with an empty body, so the event arrives on the main thread and changes nothing
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopChuLiDingDanEvent event) {
    }

}
