/*
 * Shows one paged list of refund records, buyer-side or seller-side according to the refundtype
 * argument, and opens the matching screen when a row button is tapped. Every onResume and
 * pull-to-refresh resets pageNum to 1 and calls myCancelOrder with Refresh, which replaces the
 * list. Load-more increments pageNum and calls it with LoadMore, which appends. myCancelOrder
 * posts refundtype, pageNo and a page size of 10, and its Rx observer updates mDataList and the
 * shared Order_TuiKuan_Adapter on the main thread. The click listener set up in onCreateView reads
 * the same mDataList, so it routes by whatever rows the last response left there.
 */
package fentavan.unpdsb.Order.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.TuiKuanListM;
import fentavan.unpdsb.Order.adapter.Order_TuiKuan_Adapter;
import fentavan.unpdsb.Order.tuikuan.Order_TuiKuan_ChuLi_Activity;
import fentavan.unpdsb.Order.tuikuan.Order_TuiKuan_Detail_Activity;
import fentavan.unpdsb.Order.tuikuan.Order_TuiKuan_JinDu_Activity;
import fentavan.unpdsb.Order.tuikuan.ShopOrderTuiKuanChuLiActivity;
import fentavan.unpdsb.Order.tuikuan.ShopOrderTuiKuanDetailActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.api.RetrofitHelper;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link MyTuiKuanFargment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyTuiKuanFargment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the refund type and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "人员类型";
    /**
     * Refund type from the arguments; OrderForuserFragment passes "1" or "2". It is sent as the
     * refundtype request field, copied onto each row and handed to the adapter. In the click
     * listener "1" selects the buyer routing and any other value selects the seller routing.
     */
    private String refundtype;

    /**
     * Holds the binding made in onCreateView; its unbind nulls recyclerView and refreshLayout.
     */
    Unbinder unbinder;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Rows currently shown. A Refresh response replaces this reference with the parsed list and a
     * LoadMore response appends to it; the adapter receives the current reference through
     * updateData after each change.
     */
    private ArrayList<TuiKuanListM.ResultObjBean> mDataList = new ArrayList<>();
    /**
     * Root view cached after the first inflate, so a later onCreateView on the same instance
     * returns it without rebinding or rebuilding the adapter and listeners.
     */
    private View view;
    private Order_TuiKuan_Adapter orderTuiKuanAdapter;
    /**
     * Page index sent as pageNo. It starts at 1 and pull-to-refresh resets it to 1. Load-more
     * increments it before requesting.
     */
    private int pageNum = 1;
    /**
     * Request modes passed to myCancelOrder: LoadMore appends the response and rolls pageNum back
     * on failure, while Refresh replaces the list.
     */
    private static final int LoadMore = 0;
    private static final int Refresh = 1;

    public MyTuiKuanFargment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MyTuiKuanFargment.
     */
    public static MyTuiKuanFargment newInstance(String param1) {
        MyTuiKuanFargment fragment = new MyTuiKuanFargment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle rather than a field, so the value is still there for
        // onCreate when the system recreates the fragment.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the host activity in the base class's baseContent field before any request is
        // made.
        this.baseContent = getActivity();
        // Without arguments refundtype stays null.
        if (getArguments() != null) {
            refundtype = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a detail or processing screen shows updated
        // refund states. Paging starts again at 1, as a pull-to-refresh does.
        pageNum = 1;
        myCancelOrder(Refresh);
    }

    /**
     * Requests page pageNum of the refund list and applies the result according to type. Example:
     * after two load-mores pageNum is 3, so the map holds pageNo "3" and pageSize "10", and the
     * ten or fewer rows returned are appended after the twenty already shown.
     */
    private void myCancelOrder(final int type) {
        this.retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        // A CompositeSubscription that has been unsubscribed cancels anything added to it at once,
        // so a fresh one is made in that case.
        if (this.mCompositeSubscription == null || this.mCompositeSubscription.isUnsubscribed()) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        Map<String, String> map = new HashMap<>();
        map.put("refundtype", refundtype);
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", "10");
        // The call runs on the IO scheduler and delivers onNext and onError on the Android main
        // thread, where the list and adapter are changed.
        mCompositeSubscription.add(retrofitService.myCancelOrder(CommonUtil.getHeardsMap(App.context), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The list keeps its previous contents; a failed load-more gives its page back.
                        e.printStackTrace();
                        // pageNum was raised in onLoadMore before the request, so lowering it
                        // makes the next load-more ask for the same page again; e.g. a failed
                        // request for page 3 leaves pageNum at 2. The > 1 guard keeps it from
                        // going below the first page.
                        if (type == LoadMore && pageNum > 1) {
                            pageNum--;
                        }
                        // The toast is skipped once the fragment has been detached from its
                        // activity.
                        if (getActivity() != null) {
                            showToast("加载失败");
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // An OkHttp response body can be read only once, so the text is kept
                            // and parsed twice: first as a JSONObject to inspect resultObj, then
                            // by Gson into TuiKuanListM.
                            String string = responseBody.string();
                            // When resultObj is the empty string nothing changes and the rows
                            // already shown stay. A missing resultObj key raises JSONException,
                            // caught below with the list likewise untouched.
                            if (!"".equals(new JSONObject(string).get("resultObj"))) {
                                TuiKuanListM tuiKuanListM = new Gson().fromJson(string, TuiKuanListM.class);
                                ArrayList<TuiKuanListM.ResultObjBean> tempList = tuiKuanListM.getResultObj();
                                if (type == LoadMore) {
                                    mDataList.addAll(tempList);
                                } else if (type == Refresh) {
                                    // Refresh swaps in the new list object instead of clearing and
                                    // refilling the old one.
                                    mDataList = tempList;
                                }
                                // Stamps the fragment's refundtype onto every row, including rows
                                // from earlier pages. A refundtype other than "1" or "2" leaves
                                // the rows as parsed.
                                for (int i = 0; i < mDataList.size(); i++) {
                                    if ("1".equals(refundtype)) {
                                        mDataList.get(i).setRefundtype("1");
                                    } else if ("2".equals(refundtype)) {
                                        mDataList.get(i).setRefundtype("2");
                                    }
                                }
                                orderTuiKuanAdapter.updateData(mDataList);
                            }
                        } catch (IOException e) {
                            // Read or parse failures are only printed: no toast is shown and
                            // pageNum is not rolled back, unlike in onError.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // Everything in this block runs only on the first call for this instance, because view
            // is cached.
            view = inflater.inflate(R.layout.fragment_second_fargment, container, false);
            unbinder = ButterKnife.bind(this, view);
            // The adapter starts with the current mDataList and the refundtype; later responses
            // reach it through updateData.
            orderTuiKuanAdapter = new Order_TuiKuan_Adapter(getActivity(), mDataList, refundtype);
            orderTuiKuanAdapter.setOnItemClickListener(new Order_TuiKuan_Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, ArrayList<TuiKuanListM.ResultObjBean> mDataList, int position, int type) {
                    // type is the button index reported by the adapter: 0 opens details, 1 opens
                    // progress or processing, 2 dials the phone on the row. refundtype "1" uses
                    // the buyer screens and any other value the seller screens.
                    if (refundtype.equals("1")) {
                        if (type == 0) {
                            Intent intent = new Intent(getActivity(), Order_TuiKuan_Detail_Activity.class);
                            intent.putExtra("orderid", mDataList.get(position).getOrderid());
                            intent.putExtra("ordertype", mDataList.get(position).getOrdertype());
                            startActivity(intent);
                        }
                        if (type == 1) {
                            // The progress screen is keyed by refundid alone, not by orderid.
                            Intent intent = new Intent(getActivity(), Order_TuiKuan_JinDu_Activity.class);
                            intent.putExtra("refundid", mDataList.get(position).getRefundid());
                            startActivity(intent);
                        }
                        if (type == 2) {
                            // An empty or null phone shows a toast and returns before the dial
                            // intent is built.
                            if (TextUtils.isEmpty(MyTuiKuanFargment.this.mDataList.get(position).getPhone())) {
                                showToast("没有卖家电话");
                                return;
                            }
                            // ACTION_DIAL opens the dialer with the number filled in; no call is
                            // placed until the user confirms.
                            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" +
                                    MyTuiKuanFargment.this.mDataList.get(position).getPhone()));
                            startActivity(phoneIntent);
                        }
                    } else {
                        if (type == 0) {
                            // On the seller side, ordertype "1" shares the buyer detail screen.
                            // Other order types go by refundstatus: "4" or "6" opens
                            // ShopOrderTuiKuanDetailActivity, and every other status opens
                            // ShopOrderTuiKuanChuLiActivity.
                            if (MyTuiKuanFargment.this.mDataList.get(position).getOrdertype().equals("1")) {
                                Intent intent = new Intent(getActivity(), Order_TuiKuan_Detail_Activity.class);
                                intent.putExtra("orderid", mDataList.get(position).getOrderid());
                                intent.putExtra("ordertype", mDataList.get(position).getOrdertype());
                                startActivity(intent);
                            } else {
                                if (MyTuiKuanFargment.this.mDataList.get(position).getRefundstatus().equals("4") ||
                                        MyTuiKuanFargment.this.mDataList.get(position).getRefundstatus().equals("6")) {
                                    Intent intent = new Intent(getActivity(), ShopOrderTuiKuanDetailActivity.class);
                                    intent.putExtra("orderid", mDataList.get(position).getOrderid());
                                    intent.putExtra("ordertype", mDataList.get(position).getOrdertype());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), ShopOrderTuiKuanChuLiActivity.class);
                                    intent.putExtra("orderid", mDataList.get(position).getOrderid());
                                    intent.putExtra("ordertype", mDataList.get(position).getOrdertype());
                                    startActivity(intent);
                                }
                            }
                        }
                        if (type == 1) {
                            // Processing screen: ordertype "1" gets Order_TuiKuan_ChuLi_Activity
                            // keyed by refundid, and other types get ShopOrderTuiKuanChuLiActivity
                            // keyed by orderid.
                            if (MyTuiKuanFargment.this.mDataList.get(position).getOrdertype().equals("1")) {
                                Intent intent = new Intent(getActivity(), Order_TuiKuan_ChuLi_Activity.class);
                                intent.putExtra("ordertype", mDataList.get(position).getOrdertype());
                                intent.putExtra("refundid", mDataList.get(position).getRefundid());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), ShopOrderTuiKuanChuLiActivity.class);
                                intent.putExtra("orderid", mDataList.get(position).getOrderid());
                                intent.putExtra("ordertype", mDataList.get(position).getOrdertype());
                                startActivity(intent);
                            }
                        }
                        if (type == 2) {
                            if (TextUtils.isEmpty(MyTuiKuanFargment.this.mDataList.get(position).getPhone())) {
                                showToast("没有买家电话");
                                return;
                            }
                            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" +
                                    MyTuiKuanFargment.this.mDataList.get(position).getPhone()));
                            startActivity(phoneIntent);
                        }

                    }
                }
            });
            recyclerView.setAdapter(orderTuiKuanAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(false);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The page is raised before the request; onError lowers it again if the
                    // request fails.
                    pageNum++;
                    myCancelOrder(LoadMore);
                    // finishLoadMore(400) ends the loading indicator after 400 ms, whether or not
                    // the response has arrived; finishRefresh(400) below does the same for
                    // refresh.
                    refreshLayout.finishLoadMore(400);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageNum = 1;
                    myCancelOrder(Refresh);
                    refreshLayout.finishRefresh(400);
                }
            });

        }
        return view;
    }


}
