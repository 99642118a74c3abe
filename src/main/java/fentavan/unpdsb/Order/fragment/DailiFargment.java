/*
 * Shows a paged list of orders for one month range and order type, fetched from the Retrofit
 * order-page endpoint into OrderHall_Daili_Adapter. onCreate turns the month argument into
 * starttime and endtime through TimerUtil and registers on EventBus. onResume, showing the
 * fragment again, pull-to-refresh and each DailiTime event set pageNum back to 1 and replace the
 * list, while load-more raises pageNum and appends. The view tree, adapter and listeners are built
 * once and cached in the view field, and every request joins the shared mCompositeSubscription.
 */
package fentavan.unpdsb.Order.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Model.bean.DailiOrderListM;
import fentavan.unpdsb.Order.adapter.OrderHall_Daili_Adapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TimerUtil;
import fentavan.unpdsb.View.custompicker.bean.DailiTime;
import fentavan.unpdsb.api.RetrofitHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DailiFargment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
   @BindView(R.id.smartrefreshLayout)
   SmartRefreshLayout refreshLayout;
    /**
     * Bundle keys: the first holds the month value that onCreate parses as an int, the second
     * holds the order type.
     */
    private static final String ARG_PARAM1 = "时间";
    private static final String ARG_PARAM2 = "类型";
    private String orderStutes;
    private String orderstatus;
    private String isbuyer;
    private OrderHall_Daili_Adapter orderDailiAdapter;
    private String orderid="";
    Unbinder unbinder;
    private NormalDialog dialog;
    /**
     * 1-based page number sent as pageNo; refreshes reset it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int pageNum=1;
    /**
     * loadKind values that decide how getOrderHomePage merges a response: LoadMore appends,
     * Refresh replaces.
     */
    private static final int LoadMore=0;
    private static final int Refresh=1;
    /**
     * Rows given to the adapter; a Refresh response swaps in the response's own list object rather
     * than copying into this one.
     */
    private ArrayList<DailiOrderListM.ResultObjBean> mDataList=new ArrayList<>();
    /**
     * Default month, overwritten from the arguments in onCreate before it is parsed.
     */
    private String month="1";
    /**
     * Sent to the server as ordertype; it comes only from the arguments and DailiTime events do
     * not change it.
     */
    private String type="0";
    /**
     * Empty until onCreate or a DailiTime event fills it, so a request made before either carries
     * empty dates.
     */
    private String starttime="";
    private String endtime="";
    /**
     * Cached root view; a non-null value makes onCreateView skip building and return this tree.
     */
    View view;


    /**
     * param1 must be a decimal integer string, because onCreate passes it to Integer.parseInt.
     */
    public static DailiFargment newInstance(String param1, String param2) {
        DailiFargment fragment = new DailiFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change back to visible reloads, and it always starts from page 1.
        if (!hidden){
            pageNum=1;
            getOrderHomePage(starttime,endtime,type,Refresh);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContent=getActivity();
        // EventBus registration happens only inside this branch, so a fragment created without
        // arguments gets no DailiTime events.
        if (getArguments() != null) {

            month=getArguments().getString(ARG_PARAM1);
            type= getArguments().getString(ARG_PARAM2);
            // Throws NumberFormatException if the month argument is null or not a number, which
            // stops onCreate before the time range is set.
            int someoneMonth = Integer.parseInt(month);
            starttime= TimerUtil.getSomeoneStarMonthStr(someoneMonth);
            endtime=TimerUtil.getSomeoneEndMonthStr(someoneMonth);
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this request follows the one started in onCreateView, so two page-1
        // requests are in flight and whichever finishes last sets the list.
        pageNum=1;
        getOrderHomePage(starttime,endtime,type,Refresh);
    }

    @Override
    public void onDestroy() {
        // Checked first because registration in onCreate depends on arguments being present.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Builds the query from the given range and type plus the current pageNum, runs the call on an
     * IO thread and handles the result on the main thread, where loadKind picks between append and
     * replace.
     */
    private void getOrderHomePage(String starttime, String endtime, String type,int loadKind ) {
        retrofitService= RetrofitHelper.getInstance(App.context).getServer();
        // The composite is reused across calls, so unsubscribing this field reaches every request.
        if (mCompositeSubscription==null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription=new CompositeSubscription();
        }
        Map<String,String> map=new HashMap<>();
        map.put("starttime",starttime);
        map.put("endtime",endtime);
        map.put("ordertype",type);
        map.put("pageNo",String.valueOf(pageNum));
        // Page size is fixed at 10, so page n covers rows 10*(n-1)+1 to 10*n, for example page 3
        // covers rows 21 to 30.
        map.put("pageSize","10");
         mCompositeSubscription.add(retrofitService.getDailiOrderPage(CommonUtil.getHeardsMap(App.context), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undoes the increment made in onLoadMore so the next load-more asks for
                        // the same page again, for example a failed page 3 sets pageNum back to 2
                        // and the retry asks for 3; the pageNum>1 test keeps it from dropping
                        // below 1.
                        if (loadKind==LoadMore && pageNum>1){
                            pageNum--;
                        }
                        // getActivity() is null once the fragment is detached, so the toast is
                        // skipped then.
                        if (getActivity()!=null){
                            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            // ResponseBody.string() consumes the body, so the text is read once
                            // and reused for both the JSON check and Gson.
                            String info = o.string();
                            // An empty-string resultObj leaves the list and adapter untouched; a
                            // missing resultObj key makes getString throw JSONException, which is
                            // only logged, and pageNum is not rolled back in either case.
                            if (!"".equals(new JSONObject(info).getString("resultObj"))){
                                DailiOrderListM dailiOrderListM = new Gson().fromJson(info, DailiOrderListM.class);
                                if (dailiOrderListM.getResultObj()!=null){
                                        ArrayList<DailiOrderListM.ResultObjBean> models = dailiOrderListM.getResultObj();
                                        if (loadKind==LoadMore){
                                            mDataList.addAll(models);
                                        }else if (loadKind==Refresh){
                                            mDataList=models;
                                        }
                                }else {
                                    // A null result list clears the rows only on Refresh; on
                                    // LoadMore the rows already shown stay as they are.
                                    if (loadKind==Refresh){
                                        mDataList.clear();
                                    }
                                }
                                // Runs for both branches, so the adapter always receives the
                                // current mDataList, including a newly swapped list reference.
                                orderDailiAdapter.updateData(mDataList);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }));

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       // Everything below runs on the first call only; later calls return the cached view with the
       // dialog, adapter and listeners from that first pass.
       if (view == null){
            final BounceTopEnter bas_in = new BounceTopEnter();
            // Building the dialog does not show it; its single button clears the isLogin flag and
            // opens LoginActivity with Param.Login set to "2".
            dialog = new NormalDialog(getActivity());
            dialog. setCancelable(false);
            dialog.isTitleShow(true)
                    .btnNum(1)
                    .btnText("去登录")
                    .content("世界很大  上车才能去看看")
                    .contentGravity(Gravity.CENTER)
                    .showAnim(bas_in)
                    .setCanceledOnTouchOutside(false);

            dialog.setOnBtnClickL(new OnBtnClickL() {

                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    // The flag is cleared before the login screen starts, so the refresh and
                    // load-more guards treat the user as logged out from this point.
                    PreferencesUtils.putBoolean(getActivity(), "isLogin", false);
                    Intent loginintent = new Intent(getActivity(), LoginActivity.class);
                    loginintent.putExtra(Param.Login,"2");
                    startActivity(loginintent);

                }
            });
            view = inflater.inflate(R.layout.fragment_second_fargment, container, false);
            // Must run before recyclerView and refreshLayout are used below, since binding is what
            // assigns those fields.
            unbinder = ButterKnife.bind(this, view);
            orderDailiAdapter = new OrderHall_Daili_Adapter(getActivity(),mDataList);
            // Item clicks are received but have no effect.
            orderDailiAdapter.setOnItemClickListener(new OrderHall_Daili_Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ArrayList<DailiOrderListM.ResultObjBean> mDataList, int position) {
                }
            });
            recyclerView.setAdapter(orderDailiAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            recyclerView.setHasFixedSize(false);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Without a login the popup is shown and pageNum stays unchanged, so no page
                    // is skipped.
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity)baseContent).showLoginPop();
                    } else {
                        pageNum++;
                        getOrderHomePage(starttime,endtime,type,LoadMore);
                    }
                    // The spinner closes after a fixed 400 ms whatever happens to the request.
                    refreshLayout.finishLoadMore(400);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity)baseContent).showLoginPop();
                    } else {
                        pageNum=1;
                        getOrderHomePage(starttime,endtime,type,Refresh);
                    }
                    refreshLayout.finishRefresh(400);
                }
            });

            // First load after the view is built, using the range computed in onCreate.
            getOrderHomePage(starttime,endtime,type,Refresh);
        }
        return view;
    }
    /**
     * Delivered on the main thread, so it can update the adapter directly; the order type stays as
     * it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailiTime dailiTime){
        // The list restarts from page 1 of the month picked.
        starttime= TimerUtil.getSomeoneStarMonthStr(dailiTime.month);
        endtime=TimerUtil.getSomeoneEndMonthStr(dailiTime.month);
        pageNum=1;
        getOrderHomePage(starttime,endtime,type,Refresh);

    }

}
