/*
 * Shows a paged list of followed records for the logged-in user and lets the user open a record or
 * cancel follows. onCreate wires a RecyclerView to JishiAdapter and loads page 1. Pull-to-refresh
 * resets pageNo to 1 and replaces the list, while load-more raises pageNo and appends. getData
 * sends the user id, the stored coordinates and the page to myFollowShop, and on result code "000"
 * pushes jishiData into the adapter. The right title view toggles an edit mode that locks paging,
 * and the cancel button confirms and then calls cancelFollow, which sends one unfollow request per
 * id in shopIds and reloads page 1 after each success.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Adapter.JishiAdapter;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.adapter.FollowShopAdapter;
import fentavan.unpdsb.Model.FollowShopData;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * 关注的店铺
 */
public class FollowShopActivity extends BaseActivity {

    /**
     * One-based number of the last requested page. onLoadMore raises it before the request, and a
     * failed load-more lowers it back.
     */
    int pageNo = 1;
    /**
     * Values for the type argument of getData: LoadMore appends the response to jishiData, Refresh
     * replaces it.
     */
    private static final int LoadMore = 0;
    private static final int Refresh = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private FollowShopAdapter adapter;
    View view;

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_no_jishi)
    LinearLayout llNoJishi;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;

    private JishiAdapter jishiAdapter;
    /**
     * Rows currently shown. A refresh swaps in the response's list object, and a load-more appends
     * to whatever list is held at that moment.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();


    /**
     * True while the list is in normal mode, so the next tap on the right title view enters edit
     * mode; it is flipped after every such tap.
     */
    private boolean ifShow = true;
    /**
     * Shop ids to unfollow. The cancel button opens its dialog only when this holds at least one
     * id.
     */
    private List<String> shopIds = new ArrayList<>();
    List<FollowShopData.ResultObjBean> followShopList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_shop);
        ButterKnife.bind(this);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // INVISIBLE hides the edit toggle but keeps its space in the title bar.
        tvRight.setVisibility(View.INVISIBLE);
        tvTitle.setText("我的关注");

        // 初始化适配器

        jishiAdapter = new JishiAdapter(this, jishiData);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(jishiAdapter);

        // Initial load of page 1, replacing the empty list.
        pageNo = 1;
        getData(Refresh);

        jishiAdapter.setOnItemClickListener(new JishiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<RiderLevelData.ResultObjBean.JishiBean> datas, int position) {
                // Passes the tapped row's login id as "jishiid" and its distance, with fixed
                // values for the other extras.
                startActivity(new Intent(baseContent, JishiinfoActivity.class).putExtra("jishiid",datas.get(position).getLoginid()).
                        putExtra("issel",0).putExtra("orderid","0").putExtra("projectid","").
                        putExtra("istoorder",0).putExtra("distance",datas.get(position).getDistance()));

            }
        });


        /**
         * 当刷新和加载更多启动后的回调
         */
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request so getData sends the next page.
                // finishLoadMore(400) closes the footer after 400 ms whether or not the response
                // has arrived.
                pageNo++;
                getData(LoadMore);
                refreshLayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1, and the header also closes after a fixed 400
                // ms delay.
                pageNo = 1;
                getData(Refresh);
                refreshLayout.finishRefresh(400);
            }
        });
    }

    /**
     * Builds the form map for myFollowShop with 20 rows per page. An absent "loginId" preference
     * is sent as an empty string.
     */
    private void getData(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("userloginid", PreferencesUtils.getString(this, "loginId", ""));
        map.put("shoplongitude", Constans.lng);
        map.put("shoplatitude",Constans.lat);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", 20 + "");
        // Snapshot of the page this call asked for, so the callbacks can tell whether pageNo has
        // moved since. Example: a load-more for page 3 fails while pageNo is still 3, so pageNo
        // falls back to 2 and the next load-more asks for page 3 again. If a newer load-more had
        // already raised it to 4, it is left alone.
        final int page = pageNo;

        // The request runs on the IO scheduler and the callbacks run on the main thread, so they
        // may touch views. The subscription is kept in mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.myFollowShop(CommonUtil.getHeardsMap(this),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RiderLevelData>() {
                    @Override
                    public void onCompleted() {

                        System.out.println("xxxx");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                        // Only a load-more gives back its page; a failed refresh keeps pageNo at
                        // 1.
                        if (type == LoadMore && pageNo == page) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onNext(RiderLevelData responseBody) {
                        // Only result code "000" changes the list. Any other code leaves the
                        // screen as it was, and a failed load-more gives back its page number.
                        if ("000".equals(responseBody.getResultCode())) {


                            if (type == Refresh) {
                                // A missing list becomes an empty one, so the empty view appears
                                // and a later load-more has a list to append to.
                                jishiData = responseBody.getResultObj().getJishis();
                                if (jishiData == null) {
                                    jishiData = new ArrayList<>();
                                }

                                // The empty-state view is updated only on refresh; a load-more
                                // that returns nothing leaves it as it was.
                                if (jishiData != null && jishiData.size() > 0) {
                                    llNoJishi.setVisibility(View.GONE);
                                } else {
                                    llNoJishi.setVisibility(View.VISIBLE);
                                }
                            } else {
                                jishiData.addAll(responseBody.getResultObj().getJishis());
                            }

                            // Both branches end here, so the adapter gets the list object now held
                            // in jishiData.
                            jishiAdapter.updateData(jishiData);
                        } else if (type == LoadMore && pageNo == page) {
                            pageNo--;
                        }
                    }
        }));
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Entering edit mode turns off refresh and load-more so the rows stay put while
                // being selected. Leaving it turns them back on and hides the cancel button.
                if (ifShow) {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableRefresh(false);
                    tvRight.setText("完成");
                    btnCancel.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.setEnableRefresh(true);
                    tvRight.setText("编辑");
                    btnCancel.setVisibility(View.GONE);
                }

                adapter.setVisibile(ifShow);

                // Flipped after setVisibile, so the adapter receives the mode being entered.
                ifShow = !ifShow;
                break;
            case R.id.btn_cancel:
                final NormalDialog dialog = new NormalDialog(this);

                dialog.setTitle("提示");
                dialog.content("确认取消关注选择的店铺？");

                // With no selected ids only a toast is shown; the dialog's listeners are still set
                // but the dialog is not shown.
                if (shopIds.size() > 0) {
                    dialog.show();
                } else {
                    showToast("没有要取消关注的店铺");
                }
                // The first button only closes the dialog; the second runs cancelFollow and then
                // closes it.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {


                                cancelFollow();
                                dialog.dismiss();
                            }
                        });
        }
    }

    /**
     * 取消关注.
     */
    private void cancelFollow() {
        // Sends one followShop request with type "1" for each id. The requests run independently,
        // so with three ids up to three successes each reload page 1 and reset the edit controls.
        for (int i = 0; i < shopIds.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("userloginid", PreferencesUtils.getString(this, "loginId", ""));
            map.put("type", "1");
            map.put("shopid", shopIds.get(i));
            mCompositeSubscription.add(retrofitService.followShop(CommonUtil.getHeardsMap(this), map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.d(e.toString());
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            Logger.d(responseBody.toString());

                            // A success reloads page 1 and puts the screen back in normal mode:
                            // selection hidden, cancel button gone, paging on and the label back
                            // to "编辑".
                            getData(Refresh);
                            adapter.setVisibile(false);
                            btnCancel.setVisibility(View.GONE);
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.setEnableRefresh(true);
                            tvRight.setText("编辑");
                        }
                    }));
        }
    }

}
