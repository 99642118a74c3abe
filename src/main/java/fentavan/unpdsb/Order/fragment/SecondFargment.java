/*
 * Lists orders for one role and status, loaded page by page into a RecyclerView inside a
 * SmartRefreshLayout, with ll_empty shown in its place when there are no rows. The arguments from
 * newInstance become isbuyer, orderstatus and title, and every getOrderHomePage request sends them
 * along with the page number. pageNum is the shared state: load-more raises it before the request,
 * and the response handlers lower it again when that page is empty or fails. Refresh, resume,
 * unhiding and every successful postOrderAction reset it to 1. Subclasses replace createAdapter
 * and reuse confirm, postOrderAction and the detail openers.
 */
package fentavan.unpdsb.Order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.Order_Sell_Details_Activity;
import fentavan.unpdsb.Order.adapter.OrderHall_Buy_Adapter_New;
import fentavan.unpdsb.Order.adapter.OrderHall_QiShou_Adapter;
import fentavan.unpdsb.Order.adapter.OrderHall_Sell_Adapter;
import fentavan.unpdsb.Order.buy.HaveRiderOrderBuyerActivity;
import fentavan.unpdsb.Order.buy.MeiShi_OrderDetails_Activity;
import fentavan.unpdsb.Order.buy.NoPay_OrderDetails_Activity;
import fentavan.unpdsb.Order.buy.Order_need_Details_Activity;
import fentavan.unpdsb.Order.sell.HaveRider_OrderDetails_Activity;
import fentavan.unpdsb.Order.sell.ShopConsumptionSellerActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

/**
 * One order list page: the orders of one role ("1" buyer, "2" seller, "3" rider) in one status,
 * 10 per page from businessOrder/getOrderHomePage, with pull-to-refresh and load-more. Rows open the
 * detail screen of their order kind (type "2" shop order, other types need / service orders).
 */
public class SecondFargment extends BaseFragment {
    /**
     * These argument keys are shared with subclasses such as JishiorderFargmentNew, whose
     * newInstance also writes ARG_TITLE.
     */
    protected static final String ARG_PARAM1 = "人员类型";
    protected static final String ARG_PARAM2 = "订单状态";
    protected static final String ARG_TITLE = "标题";
    /**
     * The two modes passed to getOrderHomePage as what; no other values are used.
     */
    private static final int LoadMore = 0;
    private static final int Refresh = 1;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout llEmpty;
    /**
     * The inflated root is kept across onCreateView calls, so the list, adapter and pull listeners
     * are built once per fragment instance.
     */
    View view;
    protected String isbuyer;
    protected String orderstatus;
    /** The tab's title (SecondFargmentNew): it tells the lists of the same status code apart. */
    protected String title;
    /**
     * The 1-based page sent as pageNo; rows are requested 10 at a time.
     */
    private int pageNum = 1;
    /**
     * The adapters are built on this list and read it directly, so it is cleared and refilled in
     * place and never replaced.
     */
    protected ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    public SecondFargment() {
    }

    public static SecondFargment newInstance(String isbuyer, String orderstatus) {
        SecondFargment fragment = new SecondFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, isbuyer);
        args.putString(ARG_PARAM2, orderstatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContent = getActivity();
        if (getArguments() != null) {
            isbuyer = getArguments().getString(ARG_PARAM1);
            orderstatus = getArguments().getString(ARG_PARAM2);
            // A missing title becomes "", which is still sent as the title parameter.
            title = getArguments().getString(ARG_TITLE, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires everything; later calls return the same view with
        // its adapter and listeners.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_second_fargment, container, false);
            recyclerView = view.findViewById(R.id.recycler);
            refreshLayout = view.findViewById(R.id.smartrefreshLayout);
            llEmpty = view.findViewById(R.id.ll_empty);
            // createAdapter runs here, after onCreate has read isbuyer, because the base version
            // picks the adapter by role.
            adapter = createAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(false);
            recyclerView.setAdapter(adapter);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        // The page is raised before the request; getOrderHomePage lowers it again
                        // if that page comes back empty or fails.
                        pageNum += 1;
                        getOrderHomePage(LoadMore);
                    }
                    // The indicator closes after 400 ms whether or not the request has answered,
                    // and also when the user is not logged in.
                    refreshlayout.finishLoadMore(400);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        pageNum = 1;
                        getOrderHomePage(Refresh);
                    }
                    refreshlayout.finishRefresh(400);
                }
            });
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page reloads page 1, which drops any rows loaded beyond it.
        pageNum = 1;
        getOrderHomePage(Refresh);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment reloads page 1, the same way onResume does.
        if (!hidden) {
            pageNum = 1;
            getOrderHomePage(Refresh);
        }
    }

    /**
     * The row adapter of the role: seller rows, rider rows, or buyer rows.
     */
    protected RecyclerView.Adapter createAdapter() {
        // Role "2" gets the seller adapter and "3" the rider adapter; any other isbuyer value,
        // null included, gets the buyer adapter.
        if ("2".equals(isbuyer)) {
            OrderHall_Sell_Adapter sellAdapter = new OrderHall_Sell_Adapter(getActivity(), mDataList);
            sellAdapter.setOnItemClickListener((v, dataList, pos, type) -> openSellerDetail(dataList.get(pos)));
            return sellAdapter;
        }
        if ("3".equals(isbuyer)) {
            OrderHall_QiShou_Adapter qiShouAdapter = new OrderHall_QiShou_Adapter(getActivity(), mDataList);
            // Taps on rider rows in any other status are ignored.
            qiShouAdapter.setOnItemClickListener((v, dataList, pos) -> {
                OrderListM.ResultObjBean.OrderhomepageBean bean = dataList.get(pos);
                // 待取货 rows: the rider confirms the pickup.
                if ("4".equals(bean.getStatus()) || "5".equals(bean.getStatus())) {
                    confirm("确认已取货?", () -> postOrderAction(BaseUrl.RIDERCONFIRMGET, bean.getOrderid(), null, "已取货"));
                }
            });
            return qiShouAdapter;
        }
        OrderHall_Buy_Adapter_New buyAdapter = new OrderHall_Buy_Adapter_New(getActivity(), mDataList);
        buyAdapter.setOnItemClickListener((v, dataList, pos, type) -> {
            OrderListM.ResultObjBean.OrderhomepageBean bean = dataList.get(pos);
            // Type 2 is the row's cancel/delete action. The status only chooses the dialog
            // wording, and both cases post DELETEORDERFROMUSER.
            if (type == 2) {
                // 取消订单 (unpaid) and 删除订单 (finished) both take the order off the buyer's list.
                confirm("2".equals(bean.getStatus()) ? "确定取消该订单?" : "确定删除该订单?",
                        () -> postOrderAction(BaseUrl.DELETEORDERFROMUSER, bean.getOrderid(), null, "操作成功"));
            } else {
                // A row tap, or 10 (refund), which the detail screen handles.
                openBuyerDetail(bean);
            }
        });
        return buyAdapter;
    }

    /**
     * Shop orders: unpaid ones open the pay screen, in-store ones (isrider "0") the consumption code,
     * delivered ones the rider order (its detail once out for delivery or done). Need / service orders open the need
     * order detail.
     */
    protected void openBuyerDetail(OrderListM.ResultObjBean.OrderhomepageBean bean) {
        // The checks run in order, so an unpaid shop order opens the pay screen even when isrider
        // is "0". For example, type "2" with status "5" and isrider "1" reaches the last shop
        // branch, which opens HaveRiderOrderBuyerActivity with only the id; every other screen
        // gets the whole row as "orderData".
        Intent intent = new Intent();
        if ("2".equals(bean.getType())) {
            if ("2".equals(bean.getStatus())) {
                intent.setClass(baseContent, NoPay_OrderDetails_Activity.class);
                intent.putExtra("orderData", bean);
            } else if ("0".equals(bean.getIsrider())) {
                intent.setClass(baseContent, MeiShi_OrderDetails_Activity.class);
                intent.putExtra("orderData", bean);
            } else if ("6".equals(bean.getStatus()) || "7".equals(bean.getStatus())) {
                // A delivered order out for delivery is received, and once done rated, from its detail.
                intent.setClass(baseContent, fentavan.unpdsb.Order.buy.HaveRider_OrderDetails_Activity.class);
                intent.putExtra("orderData", bean);
            } else {
                intent.setClass(baseContent, HaveRiderOrderBuyerActivity.class);
                intent.putExtra("orderId", bean.getOrderid());
            }
        } else {
            intent.setClass(baseContent, Order_need_Details_Activity.class);
            intent.putExtra("orderData", bean);
        }
        startActivity(intent);
    }

    /**
     * Seller side: shop orders open the consumption screen (isrider "0") or the rider order; other
     * kinds open the seller order detail.
     */
    protected void openSellerDetail(OrderListM.ResultObjBean.OrderhomepageBean bean) {
        Intent intent = new Intent();
        // In-store seller orders get only the id and return early, so they skip the isnotice and
        // isbuyer extras the other screens receive.
        if ("2".equals(bean.getType())) {
            if ("0".equals(bean.getIsrider())) {
                intent.setClass(baseContent, ShopConsumptionSellerActivity.class);
                intent.putExtra("orderId", bean.getOrderid());
                startActivity(intent);
                return;
            }
            intent.setClass(baseContent, HaveRider_OrderDetails_Activity.class);
            intent.putExtra("orderType", bean.getType());
        } else {
            intent.setClass(baseContent, Order_Sell_Details_Activity.class);
            // The detail screen loads a need order for orderType 1.
            intent.putExtra("orderType", "1");
        }
        intent.putExtra("isnotice", bean.getIsnotice());
        intent.putExtra("orderid", bean.getOrderid());
        // isbuyer is sent here as the int 2, not as the string used for the list request.
        intent.putExtra("isbuyer", 2);
        startActivity(intent);
    }

    protected void confirm(String content, Runnable onSure) {
        // Shows a centred dialog with no title. The first button only closes it; the second closes
        // it and then runs onSure.
        final NormalDialog dialog = new NormalDialog(baseContent);
        dialog.isTitleShow(false)
                .content(content)
                .contentGravity(Gravity.CENTER)
                .showAnim(new BounceTopEnter())
                .show();
        dialog.setOnBtnClickL(
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();
                    onSure.run();
                });
    }

    /**
     * Posts orderid (and the new orderstatus, when given) to an order endpoint; on success shows
     * done and reloads the first page.
     */
    protected void postOrderAction(String path, String orderid, String newStatus, final String done) {
        // Sends the stored loginId and ticket as headers, like getOrderHomePage. orderstatus is
        // added only when newStatus is non-null.
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + path, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid);
        if (newStatus != null) {
            request.add("orderstatus", newStatus);
        }
        // doWork is left empty because the outcome is read from resultCode in onFinally, where
        // "000" counts as success.
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jo, String resultCode, String message) {
                super.onFinally(jo, resultCode, message);
                if ("000".equals(resultCode)) {
                    showToast(done);
                    // The list restarts at page 1 so the changed order shows its new state; rows
                    // beyond the first page are dropped.
                    pageNum = 1;
                    getOrderHomePage(Refresh);
                } else {
                    showToast(message);
                }
            }
        }, true);
    }

    /**
     * Page pageNum of this role's orders in this status. Refresh replaces the rows, LoadMore adds
     * them; an empty first page shows ll_empty.
     */
    private void getOrderHomePage(final int what) {
        // Without a login nothing is requested and the current rows stay. The pull handlers show
        // the login popup instead of calling this.
        if (!PreferencesUtils.getBoolean(baseContent, "isLogin", false)) {
            return;
        }
        // The page this request asks for is fixed here. The handlers compare it with pageNum,
        // which a refresh may have reset in the meantime, before rolling back. Example: pageNum 2,
        // load-more raises it to 3, and an empty or failed page 3 sets it back to 2, unless a
        // refresh has already set it to 1.
        final int page = pageNum;
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.GETORDERHOMEPAGE, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("isbuyer", isbuyer)
                .add("orderstatus", orderstatus)
                .add("title", title)
                .add("longitude", Constans.lng)
                .add("latitude", Constans.lat)
                .add("pageNo", page + "")
                .add("pageSize", "10");
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<OrderListM>(baseContent, true, OrderListM.class) {
            @Override
            public void doWork(OrderListM orderListM, String resultCode) {
                // A missing resultObj or row list counts as no rows: a Refresh then shows the
                // empty view, while a LoadMore keeps the current rows and rolls the page back.
                ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> rows = null;
                if (orderListM.getResultObj() != null) {
                    rows = orderListM.getResultObj().getOrderhomepage();
                }
                if (what == Refresh) {
                    mDataList.clear();
                }
                if (rows != null) {
                    mDataList.addAll(rows);
                }
                if (what == LoadMore && (rows == null || rows.isEmpty())) {
                    // Nothing more: stay on the last page that had rows.
                    pageNum = page - 1;
                }
                showList();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Only a load-more page is rolled back, and only if no refresh has reset pageNum
                // since; page 1 is never lowered here.
                if (page > 1 && pageNum == page) {
                    pageNum = page - 1;
                }
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jo, String resultCode, String message) {
                super.onFinally(jo, resultCode, message);
                if ("100".equals(resultCode)) {
                    // 100: no data.
                    if (what == Refresh) {
                        // A Refresh with code 100 empties the list so showList switches to
                        // ll_empty, while a LoadMore only steps the page back and keeps its rows.
                        mDataList.clear();
                        showList();
                    } else {
                        pageNum = page - 1;
                    }
                } else {
                    // Any other non-success code on a load-more also steps back, guarded the same
                    // way as onFailed. "-1" is the only code whose message is shown.
                    if (what == LoadMore && !"000".equals(resultCode) && pageNum == page) {
                        pageNum = page - 1;
                    }
                    if ("-1".equals(resultCode)) {
                        showToast(message);
                    }
                }
            }
        }, false);
    }

    /**
     * Switches between the list and ll_empty depending on whether mDataList has rows. While the
     * refresh layout is hidden it cannot be pulled, but onResume and onHiddenChanged still reload.
     */
    private void showList() {
        adapter.notifyDataSetChanged();
        if (mDataList.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
