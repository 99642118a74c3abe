/*
 * Shows one published need and the bids made on it. onCreate binds the views, builds BidAdapter
 * over bidList, and wires pull-to-refresh and load-more. It marks the "all" tab and starts two
 * independent loads: getNeedDetail through Retrofit and RxJava, and getBidList through NoHttp.
 * pageNo and sortType are shared state. Refresh, a sort tab and a saved bid reset pageNo to 1,
 * load-more increments it, and a failed later page steps it back. getBidList also passes myBid to
 * showMyBid. showMyBid toggles the own-bid panel and the button label, and stores the price and
 * advantage that pre-fill the bid dialog. A saved bid reloads page 1.
 */
package fentavan.unpdsb.Publish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.XuQiuOrderDetailM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 需求详情 of the industry need hall (extra orderid): the published need, the bids on it sorted
 * all / by price / by time / by distance, my own bid, and the button to bid or change my bid.
 */
public class HangYeDetailActivity extends BaseActivity {

    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_my_jingjia)
    LinearLayout llMyJingjia;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_jingjia)
    RecyclerView rlJingjia;
    @BindView(R.id.ll_IndustryName)
    LinearLayout llIndustryName;
    @BindView(R.id.ll_Image)
    LinearLayout llImage;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_by_price)
    TextView tvByPrice;
    @BindView(R.id.tv_by_time)
    TextView tvByTime;
    @BindView(R.id.tv_by_distance)
    TextView tvByDistance;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_agent_head_img)
    ImageView ivAgentHeadImg;
    @BindView(R.id.tv_agent_name)
    TextView tvAgentName;
    @BindView(R.id.tv_myPrice)
    TextView tvMyPrice;
    @BindView(R.id.tv_myTime)
    TextView tvMyTime;
    @BindView(R.id.tv_myYouShi)
    TextView tvMyYouShi;
    @BindView(R.id.ll_button)
    LinearLayout llButton;

    /**
     * The need's id from the "orderid" extra. It is sent with both the detail request and every
     * bid request.
     */
    private String orderid;
    /**
     * 0 all, 1 by price, 2 by time, 3 by distance.
     */
    private String sortType = "0";
    /**
     * The page the next getBidList call asks for. Load-more raises it before the request, so a
     * failed page has to lower it again.
     */
    private int pageNo = 1;
    /**
     * BidAdapter is built on this list. Page 1 replaces its contents and later pages append raw
     * bid objects.
     */
    private List<JSONObject> bidList = new ArrayList<>();
    private BidAdapter bidAdapter;
    /**
     * getBidList and saveBid both assign this field, so it holds only the request built last.
     */
    private Request<String> mRequest;
    /**
     * showMyBid sets these from myBid, and showBidDialog uses them to pre-fill its two fields.
     */
    private String myPrice = "";
    private String myYouShi = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hang_ye_detail);
        ButterKnife.bind(this);
        changeTitle("需求详情", R.mipmap.icon_mine_lianxikefu, true);
        orderid = getIntent().getStringExtra("orderid");
        bidAdapter = new BidAdapter(bidList);
        rlJingjia.setLayoutManager(new LinearLayoutManager(this));
        rlJingjia.setAdapter(bidAdapter);
        // A refresh goes back to page 1. finishRefresh(400) ends the animation after 400 ms
        // whether or not the response has arrived.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            getBidList();
            refreshlayout.finishRefresh(400);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is advanced before the request. On failure, getBidList's listener steps it
            // back.
            pageNo++;
            getBidList();
            refreshlayout.finishLoadMore(400);
        });
        // This colours the tabs to match the initial sortType "0".
        showSort(tvAll);
        getNeedDetail();
        getBidList();
    }

    /**
     * user/getNeedOrderDetail: the need itself.
     */
    private void getNeedDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        map.put("latitude", Constans.lat);
        // The current location in Constans is sent with the request.
        map.put("longitude", Constans.lng);
        mCompositeSubscription.add(retrofitService.getNeedOrderDetail(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XuQiuOrderDetailM>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(XuQiuOrderDetailM m) {
                        // A null resultObj leaves the header of the need empty.
                        if (m.getResultObj() != null) {
                            showNeed(m.getResultObj());
                        }
                    }
                }));
    }

    private void showNeed(XuQiuOrderDetailM.ResultObjBean bean) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
        Glide.with(this).load("" + bean.getHeadimg()).apply(options).into(ivHeadImg);
        tvName.setText(bean.getNickname());
        tvTime.setText(bean.getCreatedate());
        tvDistance.setText(bean.getDestance());
        tvContent.setText(bean.getOrdertext());
        // A null part becomes "". The place and its detail are joined with no separator.
        tvAddress.setText((bean.getEndplace() == null ? "" : bean.getEndplace())
                + (bean.getEndplacedetail() == null ? "" : bean.getEndplacedetail()));
        tvPhone.setText(bean.getPhone());
        // Up to three pictures, comma-separated; none hides the picture row.
        ImageView[] ivs = {iv1, iv2, iv3};
        // The pictures are split on commas. For "a.jpg,b.jpg", iv1 and iv2 show those images and
        // iv3 turns INVISIBLE, so it keeps its space. Names beyond the third are ignored, because
        // the loop runs over the three views.
        String[] images = CommonUtil.isEmpty(bean.getOrderpicture()) ? new String[0] : bean.getOrderpicture().split(",");
        llImage.setVisibility(images.length > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < ivs.length; i++) {
            if (i < images.length) {
                ivs[i].setVisibility(View.VISIBLE);
                Glide.with(this).load("" + images[i]).apply(options).into(ivs[i]);
            } else {
                ivs[i].setVisibility(View.INVISIBLE);
            }
        }
        // Each comma-separated industry name becomes one "#" tag.
        llIndustryName.removeAllViews();
        if (!CommonUtil.isEmpty(bean.getIndustryname())) {
            for (String name : bean.getIndustryname().split(",")) {
                TextView text = new TextView(this);
                text.setText("#" + name);
                // Each tag is built in code with fixed padding, a left margin, grey text and size
                // 13.
                text.setPadding(10, 5, 10, 5);
                text.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParam.setMargins(10, 0, 0, 0);
                text.setLayoutParams(layoutParam);
                text.setTextColor(getResources().getColor(R.color.gray));
                text.setTextSize(13);
                llIndustryName.addView(text);
            }
        }
    }

    /**
     * needOrder/needOrderDetailBer: orderid, longitude, latitude, sortType, pageNo, pageSize.
     * resultObj.bidList holds the bids of the page; resultObj.myBid is the user's own bid, or
     * absent.
     */
    private void getBidList() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.NEEDORDERDETAILBAR, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid)
                .add("longitude", Constans.lng)
                .add("latitude", Constans.lat)
                .add("sortType", sortType)
                .add("pageNo", String.valueOf(pageNo))
                .add("pageSize", "10");
        // The page number is captured because pageNo may change before the response arrives,
        // through load-more, a sort or a refresh.
        final int page = pageNo;
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<JSONObject>(baseContent, false, null) {
            @Override
            public void doWork(JSONObject resultObj, String resultCode) {
                // Page 1 replaces the list and every later page appends to it.
                if (page == 1) {
                    bidList.clear();
                }
                // A missing bidList array adds nothing. The adapter is still notified and myBid
                // still updates the panel.
                JSONArray array = resultObj.optJSONArray("bidList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        bidList.add(array.optJSONObject(i));
                    }
                }
                bidAdapter.notifyDataSetChanged();
                showMyBid(resultObj.optJSONObject("myBid"));
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // "000" and "100" pass silently. Any other code shows the message and may roll the
                // page back.
                if (!"000".equals(resultCode) && !"100".equals(resultCode)) {
                    // The rollback happens only if no newer request has moved pageNo. If page 3
                    // fails while pageNo is still 3, it drops to 2. If a sort has already set it
                    // to 1, it stays at 1. Page 1 is never rolled back.
                    if (page > 1 && pageNo == page) pageNo--;
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                if (page > 1 && pageNo == page) pageNo--;
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    private void showMyBid(@Nullable JSONObject myBid) {
        // With no own bid the panel is hidden and the button offers "我要竞价".
        if (myBid == null) {
            llMyJingjia.setVisibility(View.GONE);
            btnCommit.setText("我要竞价");
            return;
        }
        llMyJingjia.setVisibility(View.VISIBLE);
        btnCommit.setText("修改竞价");
        // optString gives "" for a missing key, so an absent price shows as "¥".
        myPrice = myBid.optString("bidprice");
        myYouShi = myBid.optString("myadvantage");
        Glide.with(this).load("" + myBid.optString("biderheadimg"))
                .apply(new RequestOptions().placeholder(R.mipmap.deer)).into(ivAgentHeadImg);
        tvAgentName.setText(myBid.optString("bidernickname"));
        tvMyPrice.setText("¥" + myPrice);
        tvMyTime.setText(myBid.optString("bidtime"));
        tvMyYouShi.setText(myYouShi);
    }

    /**
     * Asks for the price and what speaks for me, then sends needOrder/saveOrUpdateBidPrice
     * (orderid, bidprice, myadvantage); a second bid replaces the first.
     */
    private void showBidDialog() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText etPrice = new EditText(this);
        etPrice.setHint("竞价金额");
        // The price field takes digits with a decimal point, for example "99.5".
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPrice.setText(myPrice);
        final EditText etYouShi = new EditText(this);
        etYouShi.setHint("我的优势");
        etYouShi.setText(myYouShi);
        layout.addView(etPrice);
        layout.addView(etYouShi);
        new AlertDialog.Builder(this)
                .setTitle("竞价")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    String price = etPrice.getText().toString().trim();
                    // An empty price gives a toast and no request. The dialog still closes, since
                    // the positive button dismisses it.
                    if (CommonUtil.isEmpty(price)) {
                        showToast("请输入竞价金额");
                        return;
                    }
                    // The advantage text may be empty. Only the price is required.
                    saveBid(price, etYouShi.getText().toString().trim());
                })
                .show();
    }

    private void saveBid(String price, String youShi) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.SAVEORUPDATEBIGPRICE, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid)
                .add("bidprice", price)
                .add("myadvantage", youShi);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                if ("000".equals(resultCode)) {
                    showToast("竞价成功");
                    // After a saved bid, page 1 is reloaded with the current sort, so both the
                    // list and the own-bid panel refresh.
                    pageNo = 1;
                    getBidList();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    private void showSort(TextView selected) {
        TextView[] tabs = {tvAll, tvByPrice, tvByTime, tvByDistance};
        for (TextView tab : tabs) {
            // The selected tab turns orange and the others turn dark black.
            tab.setTextColor(getResources().getColor(tab == selected ? R.color.orange : R.color.black_darker));
        }
    }

    private void sortBy(TextView tab, String type) {
        showSort(tab);
        // sortType and pageNo are set before getBidList, because that method reads both when it
        // builds the request.
        sortType = type;
        pageNo = 1;
        getBidList();
    }

    @OnClick({R.id.btn_commit, R.id.tv_all, R.id.tv_by_price, R.id.tv_by_time, R.id.tv_by_distance, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                showBidDialog();
                break;
            case R.id.tv_all:
                sortBy(tvAll, "0");
                break;
            case R.id.tv_by_price:
                sortBy(tvByPrice, "1");
                break;
            case R.id.tv_by_time:
                sortBy(tvByTime, "2");
                break;
            case R.id.tv_by_distance:
                sortBy(tvByDistance, "3");
                break;
            case R.id.iv_more:
                // Calls the one who published the need.
                if (!CommonUtil.isEmpty(tvPhone.getText().toString())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText())));
                }
                break;
        }
    }

    /**
     * One bid: who, price, time, distance and what speaks for them.
     */
    class BidAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        /**
         * The adapter holds the same bidList the activity fills, so notifyDataSetChanged is enough
         * to show new pages.
         */
        BidAdapter(@Nullable List<JSONObject> data) {
            super(R.layout.item_hangye_jingjia, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            // Each field is read with optString, so a missing key shows empty text, and a missing
            // price shows "¥" alone.
            Glide.with(mContext).load("" + item.optString("biderheadimg"))
                    .apply(new RequestOptions().placeholder(R.mipmap.deer))
                    .into((ImageView) helper.getView(R.id.iv_bid_head));
            helper.setText(R.id.tv_bid_name, item.optString("bidernickname"))
                    .setText(R.id.tv_bid_price, "¥" + item.optString("bidprice"))
                    .setText(R.id.tv_bid_time, item.optString("bidtime"))
                    .setText(R.id.tv_bid_distance, item.optString("destance"))
                    .setText(R.id.tv_bid_youshi, item.optString("myadvantage"));
        }
    }
}
