/*
 * Shows one paged, pull-to-refresh list of service projects for a single skill type, and lets a
 * logged-in user start an order from a project. fetchProjectNeed builds its query from the skill
 * type, the location values in Constans and the filter fields last set by a ShishiSearchEvent. On
 * the main thread it then either replaces the list (page 1) or appends to it, and pushes the
 * result to projectShishiAdapter. pageNum is shared by the refresh, load-more, resume,
 * hidden-change and event paths, and each of them resets or advances it before fetching. Tapping a
 * project calls setProjectOrder, which posts a new need order and, on success, opens
 * ShishiAddOrderActivity with the returned order id.
 */
package fentavan.unpdsb.Order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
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

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.netease.nim.uikit.common.util.string.StringUtil;
import fentavan.unpdsb.Adapter.ProjectShishiAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Mine.ShishiAddOrderActivity;
import fentavan.unpdsb.Model.CommitNeedM;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Model.ShishiSearchEvent;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.adapter.OrderHall_QiShou_Adapter;
import fentavan.unpdsb.Order.adapter.OrderHall_Sell_Adapter;
import fentavan.unpdsb.Order.adapter.Shishi_Adapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.QueRenDialog;
import fentavan.unpdsb.View.ShuRuQueRenDialog;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.unpdsb.api.RetrofitHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShishiSecondFargment extends BaseFragment {
    View view;
    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llempty;
    private Intent intent;
    private OrderHall_Sell_Adapter orderHallSellAdapter;
    private OrderHall_QiShou_Adapter orderHallQiShouAdapter;
    private Shishi_Adapter orderHallBuyAdapter;
    ProjectShishiAdapter projectShishiAdapter;
    private Button btnDialogNo;
    private Button btnDialogYes;
    private TextView tvDialogTital;
    private NormalDialog dialog;
    private Button btnShuRuDialogNo;
    private Button btnShuRuDialogYes;
    private EditText etJiaoYiMa;
    private QueRenDialog queRenDialog;
    private ShuRuQueRenDialog shuRuQueRenDialog;

    private String orderid = "";
    private String orderstatus;
    /**
     * Page last requested. Any refresh path sets it to 1 and load-more increments it. A failed
     * load-more steps it back, so the next pull asks for the same page again.
     */
    private int pageNum = 1;
    private ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList = new ArrayList<>();
    /**
     * Bundle keys for the fragment arguments; onCreate reads the first one as the skill type that
     * goes into every query.
     */
    private static final String ARG_PARAM1 = "人员类型";
    private static final String ARG_PARAM2 = "订单状态";
    private String isbuyer;
    private String skilltype;
    private String orderStutes;
    private String projectid;
    /**
     * Values for fetchProjectNeed's type argument: Refresh forces page 1 and replaces the list,
     * while LoadMore keeps the given page and appends.
     */
    private static final int LoadMore = 0;
    private static final int Refresh = 1;
    /**
     * List shown by projectShishiAdapter. Page 1 replaces it with the server's list and later
     * pages append to it.
     */
    private List<HomeData.ResultObjBean.ProjectBean> myProject = new ArrayList<>();


    /**
     * Stores the skill type and an order status as fragment arguments, which Android keeps when it
     * re-creates the fragment.
     */
    public static ShishiSecondFargment newInstance(String skilltype, String orderStatus) {
        ShishiSecondFargment fragment = new ShishiSecondFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, skilltype);
        args.putString(ARG_PARAM2, orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory but with no order status.
     */
    public static ShishiSecondFargment newInstance(String skilltype) {
        ShishiSecondFargment fragment = new ShishiSecondFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, skilltype);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again through show/hide, page 1 is reloaded so that
        // filters or location changed in the meantime take effect.
        if (!hidden) {
            pageNum = 1;
            fetchProjectNeed(0, Refresh);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("concreatviewss", "onCreate: ");
        super.onCreate(savedInstanceState);
        // The host activity is kept as baseContent. Login checks later cast it to BaseActivity, so
        // the host must be one.
        baseContent = getActivity();

        if (getArguments() != null) {
            skilltype = getArguments().getString(ARG_PARAM1);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, for example after coming back from
        // ShishiAddOrderActivity.
        pageNum = 1;
        fetchProjectNeed(0, Refresh);
    }

    @Override
    public void onDestroy() {
        // The isRegistered check pairs with the single register call made during the first
        // onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private int pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field. Everything below, including the first fetch and
        // the EventBus registration, runs only on the first call. Later calls return the same view
        // with its bindings and listeners intact.
        if (view == null) {
            Log.i("concreatviewss", "onCreateView: ");

            // One-button dialog that the back key and outside touches cannot dismiss. Its button
            // clears the stored isLogin flag and opens LoginActivity with Param.Login set to "2".
            dialog = new NormalDialog(getActivity());
            dialog.setCancelable(false);
            BounceTopEnter bas_in = new BounceTopEnter();
            dialog.isTitleShow(true)
                    .btnNum(1)
                    .btnText("去登录")
                    .content("世界很大  上车才能去看看")
                    .contentGravity(Gravity.CENTER)
                    .showAnim(bas_in)
            ;
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    PreferencesUtils.putBoolean(getActivity(), "isLogin", false);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra(Param.Login, "2");
                    startActivity(intent);
                }
            });

            view = inflater.inflate(R.layout.fragment_second_fargment, container, false);
            unbinder = ButterKnife.bind(this, view);
            // retrofitService and mCompositeSubscription are inherited fields, and both must be
            // set before the first fetchProjectNeed call below.
            retrofitService = RetrofitHelper.getInstance(App.context).getServer();
            mCompositeSubscription = new CompositeSubscription();

            projectShishiAdapter = new ProjectShishiAdapter(getActivity(), myProject);

            recyclerView.setAdapter(projectShishiAdapter);
            projectShishiAdapter.setOnItemClickListener(new ProjectShishiAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, List<HomeData.ResultObjBean.ProjectBean> dataList, final int position) {
                    // A logged-out tap shows the host's login popup and creates no order.
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                        return;
                    }

                    // The project's label becomes the order text and its id the skill id.
                    setProjectOrder(dataList.get(position).getLabel(), dataList.get(position).getId(), dataList.get(position).getPrice());


                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(false);

            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // When logged out, the user only gets the login popup. Otherwise pageNum
                    // advances before the fetch, so pulling from page 2 requests page 3.
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        pageNum++;
                        fetchProjectNeed(pageNum, LoadMore);
                    }
                    // The footer animation is closed after 400 ms whatever the request's outcome,
                    // because the response callbacks never touch it.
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

            // Passing 0 does no harm here, because Refresh forces the page to 1.
            fetchProjectNeed(0, Refresh);

            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * 接收搜索筛选事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShishiSearchEvent event) {
        super.onResume();
        // Filters from the event replace the stored ones and the list restarts at page 1. The
        // stored values go into every later request, including load-more pages, until the next
        // event arrives.
        pageNum = 1;
        sortType = event.getSortType();
        minPrice = event.getMinPrice();
        maxPrice = event.getMaxPrice();
        minServiceTime = event.getMinServiceTime();
        maxServiceTime = event.getMaxServiceTime();
        fetchProjectNeed(0, Refresh);
    }

    private String citycode;
    /**
     * Filter values set only by onEvent. fetchProjectNeed sends an empty string for any value that
     * StringUtil.isEmpty reports as empty.
     */
    private String minPrice;
    private String maxPrice;
    private String minServiceTime;
    private String maxServiceTime;
    /**
     * Sort order sent as a decimal string; it stays 0 until an event sets it.
     */
    private int sortType = 0;

    /**
     * Requests one page of ten projects and renders it, and a Refresh type overrides paged with 1.
     * The call runs on the IO scheduler, delivers on the main thread, and is added to
     * mCompositeSubscription.
     */
    public void fetchProjectNeed(int paged, final int type) {
        // The city code is recomputed on every call from Constans.city, so a city change affects
        // the next fetch.
        citycode = CommonUtil.getCityCode(Constans.city, getActivity());
        if (type == Refresh) {
            paged = 1;
        }

        Map<String, String> map = new HashMap<>();
        map.put("longitude", Constans.lng);
        map.put("latitude", Constans.lat);
        map.put("pageNo", paged + "");
        map.put("pageSize", "10");

        map.put("citycode", citycode);                                        //城市编码
        map.put("checkedcitycode", Constans.checkedcitycode);
        map.put("districtcode", Constans.distcode);                        //区域编码
        map.put("checkddistrictcode", Constans.checkeddistrictcode);

        map.put("skilltype", skilltype);
        map.put("sortType", sortType + "");
        // Every filter key is always sent; unset filters go out as empty strings rather than being
        // left out.
        map.put("minPrice", (StringUtil.isEmpty(minPrice) ? "" : minPrice));
        map.put("maxPrice", (StringUtil.isEmpty(maxPrice) ? "" : maxPrice));
        map.put("minServiceTime", (StringUtil.isEmpty(minServiceTime) ? "" : minServiceTime));
        map.put("maxServiceTime", (StringUtil.isEmpty(maxServiceTime) ? "" : maxServiceTime));


        // Keeps the page this request asked for. The callbacks compare it with pageNum, which may
        // have changed by the time the response arrives.
        final int pageno = paged;
        mCompositeSubscription.add(retrofitService.getShishiSkill(
                CommonUtil.getHeardsMap(getActivity()), map)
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
                        // Undoes the load-more increment only if no other path has moved pageNum
                        // since. Example: pageNum goes from 3 to 4, the request fails while it is
                        // still 4, and it returns to 3, so the next pull asks for page 4 again. If
                        // a refresh has reset it to 1 meanwhile, it is left alone.
                        if (type == LoadMore && pageNum == pageno) {
                            pageNum--;
                        }
                        showToast("网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(HomeData bean) {
                        // An empty first page swaps the list for the empty-state layout. An empty
                        // later page takes the else branch and leaves the visible list unchanged,
                        // because nothing is appended.
                        if (pageno == 1 && bean.getResultObj().getProjects().size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            llempty.setVisibility(View.VISIBLE);
                        } else {
                            llempty.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (pageno == 1) {
                                // Page 1 replaces the reference with the server's list, and later
                                // pages append into that same list.
                                myProject = bean.getResultObj().getProjects();
                            } else {
                                myProject.addAll(bean.getResultObj().getProjects());
                            }

                            projectShishiAdapter.updateData(myProject);
                        }

                    }
                }));

    }

    /**
     * Creates a need order for the tapped project using NoHttp. It sends the label as order text,
     * the project id as skill id, the district code from Constans, and fixed values for picture,
     * order type and rider id.
     */
    private void setProjectOrder(final String ordertext, final String projectid, String price) {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("ordertext", ordertext);
        map.put("orderpicture", "");
        map.put("skillid", projectid);
        map.put("areacode", Constans.distcode);
        map.put("newordertype", "1");
        map.put("riderloginid", "");
        final Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/needOrder/addNeedNew",
                RequestMethod.POST);

        // The login id and ticket saved in preferences identify the user to the server.
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).
                addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).addHeader("loginTerminal", Api.loginTerminal).add(map);

        // doWork receives the parsed body as a CommitNeedM, which is the class handed to the
        // listener.
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, true, CommitNeedM.class) {

            @Override
            public void doWork(Object json, String resultCode) {
                final CommitNeedM commitNeedM = (CommitNeedM) json;
                // Only result code "000" opens ShishiAddOrderActivity, passing the project id and
                // the order id returned by the server.
                if (commitNeedM.getResultCode().equals("000")) {
                    intent = new Intent(baseContent, ShishiAddOrderActivity.class);

                    intent.putExtra("projectid", projectid);
                    intent.putExtra("orderid", commitNeedM.getResultObj().getOrderid());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

            }

            @Override
            public void onFinally(JSONObject jo, String resultCode, String resultMsg) {
                super.onFinally(jo, resultCode, resultMsg);
                // Any code other than "000" shows the server's message as a toast. Success shows
                // nothing here, because doWork opens the next screen.
                if (!resultCode.equals("000")) {
                    showToast(resultMsg);
                }
            }
        }, true);
    }

}
