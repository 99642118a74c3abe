/*
 * Fragment showing a paged list of orders for one role and one order status, with pull-to-refresh
 * and load-more. newInstance stores both strings in the argument bundle, and onCreate reads them
 * into isbuyer and orderstatus. On its first call onCreateView builds the login dialog, the list
 * adapter over mDataList and the refresh listeners, then caches the inflated view for later calls.
 * A refresh resets pageNum to 1, a load-more adds one, and each passes Refresh or LoadMore to
 * getOrderHomePage. onResume, onHiddenChanged and the first onCreateView each request a refresh.
 * Tapping an item opens a detail screen chosen from the item's type and isrider fields.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Order.adapter.OrderHall_Sell_Adapter;
import fentavan.unpdsb.Order.sell.HaveRiderOrderSellerActivity;
import fentavan.unpdsb.Order.sell.Order_need_Details_Activity;
import fentavan.unpdsb.Order.sell.ShopConsumptionSellerActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

public class ShoperOrderManagerFargment extends BaseFragment {
    Unbinder unbinder;
    /**
     * newInstance writes the two arguments under these keys and onCreate reads them back with the
     * same keys, so the two must stay identical.
     */
    private static final String ARG_PARAM1 = "人员类型";
    private static final String ARG_PARAM2 = "订单状态";
    /**
     * Passed as "what" to getOrderHomePage to tell a load-more from a refresh.
     */
    private static final int LoadMore = 0;
    private static final int Refresh = 1;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    private OrderHall_Sell_Adapter orderHallSellAdapter;
    private String isbuyer;
    private String orderstatus;
    /**
     * One-based page number. Every refresh sets it to 1 and each load-more adds one, so two
     * load-mores after a refresh request page 3.
     */
    private int pageNum = 1;
    private NormalDialog dialog;
    View view;
    private ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList = new ArrayList<>();

    public ShoperOrderManagerFargment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     */
    public static ShoperOrderManagerFargment newInstance(String param1, String param2) {
        ShoperOrderManagerFargment fragment = new ShoperOrderManagerFargment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again. Becoming hidden triggers nothing.
        if (!hidden) {
            pageNum = 1;
            getOrderHomePage(isbuyer, orderstatus, Refresh);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContent = getActivity();
        // A fragment made with the bare constructor has no arguments, so isbuyer and orderstatus
        // stay null and are passed on as null.
        if (getArguments() != null) {
            isbuyer = getArguments().getString(ARG_PARAM1);
            orderstatus = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests page 1 again, so coming back from a detail screen reloads the list
        // from the start.
        pageNum = 1;
        getOrderHomePage(isbuyer, orderstatus, Refresh);
    }

    private void getOrderHomePage(String isbuyer, final String orderstatus, final int what) {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in a field, so binding, the adapter and the listeners are set
        // up only once; later calls return the same view.
        if (view == null){
            dialog = new NormalDialog(getActivity());
            // Both back-cancel and outside-touch dismissal are turned off, so only the single
            // button closes this dialog.
            dialog.setCancelable(false);
            final BounceTopEnter bas_in = new BounceTopEnter();
            dialog.isTitleShow(true).btnNum(1).btnText("去登录").content("世界很大  上车才能去看看")
                    .contentGravity(Gravity.CENTER)
                    .showAnim(bas_in)
                    .setCanceledOnTouchOutside(false);
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            // Stores isLogin as false before opening LoginActivity with
                            // Param.Login set to "2".
                            PreferencesUtils.putBoolean(getActivity(), "isLogin", false);
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra(Param.Login, "2");
                            startActivity(intent);
                        }
                    });

     view = inflater.inflate(R.layout.fragment_second_fargment, container, false);
            unbinder = ButterKnife.bind(this, view);
            orderHallSellAdapter = new OrderHall_Sell_Adapter(getActivity(), mDataList);
            orderHallSellAdapter.setOnItemClickListener(new OrderHall_Sell_Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, ArrayList<OrderListM.ResultObjBean.OrderhomepageBean> mDataList, int pos, int isbuyer) {
                    // Type "1" opens the need-details screen with its extras. Type "2" chooses by
                    // isrider: "0" opens ShopConsumptionSellerActivity, any other value opens
                    // HaveRiderOrderSellerActivity, and the order id goes under the key "orderId".
                    String type = mDataList.get(pos).getType();
                    String isrider = mDataList.get(pos).getIsrider();
                    Intent intent = new Intent();
                    if (type.equals("1")) {
                        intent.setClass(baseContent, Order_need_Details_Activity.class);//跳转到需求详情
                        intent.putExtra("orderType", mDataList.get(pos).getType());
                        intent.putExtra("isnotice", mDataList.get(pos).getIsnotice());
                        intent.putExtra("orderid", mDataList.get(pos).getOrderid());
                        // Passes the constant 2, not the listener's isbuyer parameter, which
                        // shadows the field of the same name.
                        intent.putExtra("isbuyer", 2);
                    } else if (type.equals("2")) {
                        if (isrider.equals("0")) {
                            intent.setClass(baseContent, ShopConsumptionSellerActivity.class);
                        } else {
                            intent.setClass(baseContent, HaveRiderOrderSellerActivity.class);
                        }
                        intent.putExtra("orderId", mDataList.get(pos).getOrderid());
                    }
                    startActivity(intent);
                }

            });
            recyclerView.setAdapter(orderHallSellAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(false);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                    // When not logged in, the host activity's login popup is shown instead of
                    // loading, and pageNum is left unchanged. The cast requires the host activity
                    // to be a BaseActivity.
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        pageNum += 1;
                        getOrderHomePage(isbuyer, orderstatus, LoadMore);
                    }
                    // Closes the footer after 400 ms whether or not a load was requested.
                    refreshlayout.finishLoadMore(400);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                        ((BaseActivity) baseContent).showLoginPop();
                    } else {
                        // A refresh restarts from the first page before requesting it.
                        pageNum = 1;
                        getOrderHomePage(isbuyer, orderstatus, Refresh);
                    }
                    refreshlayout.finishRefresh(400);
                }
            });
            // Requests the first page when the view is first created.
            getOrderHomePage(isbuyer, orderstatus, Refresh);
        }


        return view;
    }

}
