/*
 * Runs a share-centre screen with totals, the user's avatar and a paged list. The list is chosen
 * by a top tab (0 prize ranking, 1 registration ranking, 2 invited friends) and a region sub-tab
 * (country, province, city or district). Tab changes, refresh and load-more all call initData,
 * which reloads the avatar through postData and then sends the list request for the current top
 * tab. The requests read the shared pageNum, orderby and region-code fields, and the results go
 * into mySpreadDetailsBeanList, which is the adapter's backing list. getSpreadTotal runs once in
 * onCreate to fill the total people and prize counts.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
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

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.activity.UserDetailActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.MineRecommendShop;
import fentavan.unpdsb.Model.RecommendDData;
import fentavan.unpdsb.Model.UserMagM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.SpreadRuleDialog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRecommendActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wodeerweima)
    TextView wodeerweima;
    @BindView(R.id.rg_top_tab)
    RadioGroup rgTopTab;
    @BindView(R.id.rg_sub_tab)
    RadioGroup rgSubTab;
    @BindView(R.id.tv_spread_rule)
    TextView tvSpreadRule;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_prize_money)
    TextView tvPrizemoney;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    MyRecommendAdapter myRecommendAdapter;
    /**
     * This list backs myRecommendAdapter, and both list requests change it in place. rankLists is
     * filled only by getRankList and is cleared together with it on page 1.
     */
    List<RecommendDData.ResultObjBean.MySpreadDetailsBean>  mySpreadDetailsBeanList = new ArrayList<>();
    List<RecommendDData.ResultObjBean.RankList>  rankLists = new ArrayList<>();
    /**
     * The 1-based page number. Tab changes and refresh set it to 1, and on page 1 the list
     * responses clear the old rows before adding new ones.
     */
    private int pageNum=1;
    /**
     * Holds the most recent request built by postData.
     */
    private Request<String> mRequest;
    private String type;
    /**
     * toptab is 0, 1 or 2 and selects the branch in initData. subtab is 0 to 3 for the country,
     * province, city and district levels.
     */
    private int toptab;
    private int subtab;
    /**
     * initData sets this before each list request: "prizemoney", "spreadusers", or an empty string
     * for the friends list.
     */
    private String orderby;
    private String countrycode="";
    /**
     * These are the region filters sent with every list request. The sub-tab listener fills the
     * selected level and the levels above it from Constans, and sets the levels below to empty
     * strings.
     */
    private String provincecode="";
    private String citycode="";
    private String districtcode ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recommend_new);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("分享中心");
        // heardsMap must be set here, before the first calls to getSpreadTotal and initData at the
        // end of onCreate, because every Retrofit call passes it.
        heardsMap=CommonUtil.getHeardsMap(this);
        type = getIntent().getStringExtra("type");
        toptab = 0;
        subtab = 0;
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before initData so the request asks for the next page.
                // If it fails, the error handlers step it back as long as it is above 1.
                pageNum++;
                initData();
                smartrefreshLayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                initData();
                smartrefreshLayout.finishRefresh(400);
            }
        });
        View view = View.inflate(this, R.layout.layout_empty_view, null);
        TextView textView = view.findViewById(R.id.textView);
        textView.setText("暂无数据~~");

        myRecommendAdapter = new MyRecommendAdapter(R.layout.item_my_recommend,mySpreadDetailsBeanList);
        recyclerview.setAdapter(myRecommendAdapter);
        myRecommendAdapter.setEmptyView(view);
        // The position indexes mySpreadDetailsBeanList, which is the same list the adapter draws
        // from.
        myRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserDetailActivity.start(MyRecommendActivity.this,mySpreadDetailsBeanList.get(position).getSploginid());
            }
        });
        rgTopTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each recognised tab resets pageNum to 1 so the response replaces the old rows.
                // An unrecognised id leaves toptab and pageNum as they are but still reloads.
                switch (checkedId) {
                    case R.id.rb_prize:
                        toptab = 0;
                        pageNum=1;

                        break;
                    case R.id.rb_people:
                        toptab = 1;

                        pageNum=1;
                        break;
                    case R.id.rb_invite:
                        toptab = 2;
                        pageNum=1;
                        break;
                }
                initData();
            }
        });
        rgSubTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The page is reset before any level is chosen. For example, rb_city sends the
                // province and city codes from Constans and an empty district code.
                pageNum = 1;
                switch (checkedId) {
                    case R.id.rb_country:
                        subtab = 0;
                        countrycode = "";
                        provincecode="";
                        citycode="";
                        districtcode="";
                        break;
                    case R.id.rb_province:
                        subtab = 1;
                        provincecode= Constans.provincecode;
                        citycode="";
                        districtcode="";
                        break;
                    case R.id.rb_city:
                        subtab = 2;
                        provincecode= Constans.provincecode;
                        citycode=Constans.checkedcitycode;
                        districtcode="";
                        break;
                    case R.id.rb_district:
                        subtab = 3;
                        provincecode= Constans.provincecode;
                        citycode=Constans.checkedcitycode;
                        districtcode=Constans.districtcode;
                        break;
                }
                initData();
            }
        });

        // The totals are requested only once. initData then loads the first page for toptab 0.
        getSpreadTotal();
        // 0=排行+个人奖金 1=排行+个人注册 2=好友列表
        initData();

    }
    /**
     * postData runs first, so the avatar is fetched again on every tab change, refresh and
     * load-more. For example, toptab 1 sets orderby to "spreadusers" and calls getRankList("1").
     */
    private void initData() {
        postData();
        switch (this.toptab) {
            case 0:
                orderby="prizemoney";
                getRankList("0");
                break;
            case 1:
                orderby="spreadusers";
                getRankList("1");
                break;
            case 2:
                orderby="";
                getSpreadList();
                break;
        }

    }

    /**
     * The back button closes the screen, the rule text opens the rule dialog, and the QR-code text
     * opens RecommendFriActivity.
     */
    @OnClick({R.id.iv_back,R.id.tv_spread_rule, R.id.wodeerweima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.tv_spread_rule:
                showSpreadRule();
                break;
            case R.id.wodeerweima:
                startActivity(new Intent(MyRecommendActivity.this,RecommendFriActivity.class));
                break;
        }
    }

    /**
     * 0=排行+个人奖金 1=排行+个人注册 2=好友列表
     */
    private void getRankList( String rankType) {
        // The request uses a page size of 10 and the current region codes, plus orderby and the
        // rank type passed in.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("provincecode",provincecode);
        map.put("citycode",citycode);
        map.put("districtcode",districtcode);
        map.put("orderby", orderby);
        map.put("type", rankType);
        mCompositeSubscription.add(retrofitService.getRecommendDetail(heardsMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendDData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                        // The page is stepped back only when it is above 1. For example, a
                        // load-more from page 2 to page 3 that fails returns to page 2, while a
                        // failed first page stays at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }

                    }

                    @Override
                    public void onNext(RecommendDData recommendDData) {
                        // This overwrites the people total set by getSpreadTotal with the count
                        // from this response.
                        tvNumber.setText(String.valueOf(recommendDData.getResultObj().getCount()));
                        View view1 = View.inflate(MyRecommendActivity.this,R.layout.layout_empty_view,null);
                        TextView textView1 = view1.findViewById(R.id.textView);
                        textView1.setText("暂时没有排行数据");
                        // If the details list is null, both lists are left unchanged. On page 1
                        // both lists are cleared first; on later pages the new rows are appended.
                        if (recommendDData.getResultObj().getMySpreadDetails()!=null)
                        {
                            if (pageNum==1){
                                mySpreadDetailsBeanList.clear();
                                rankLists.clear();
                            }
                            rankLists.addAll(recommendDData.getResultObj().getRankLists());
                            mySpreadDetailsBeanList.addAll(recommendDData.getResultObj().getMySpreadDetails());
                            myRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }));

    }
    private void getSpreadList() {
        // This sends the same parameters as getRankList but without a type key, and orderby is an
        // empty string here.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("provincecode",provincecode);
        map.put("citycode",citycode);
        map.put("districtcode",districtcode);
        map.put("orderby", orderby);
        mCompositeSubscription.add(retrofitService.getRecommendDetail(heardsMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendDData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                        if (pageNum > 1) {
                            pageNum--;
                        }

                    }

                    @Override
                    public void onNext(RecommendDData recommendDData) {
                        View view1 = View.inflate(MyRecommendActivity.this,R.layout.layout_empty_view,null);
                        TextView textView1 = view1.findViewById(R.id.textView);
                        textView1.setText("您暂时还没有邀请到朋友");

                        // If the details list is null, nothing changes. Page 1 replaces the rows
                        // and later pages append to them.
                        if (recommendDData.getResultObj().getMySpreadDetails()!=null)
                        {
                            if (pageNum==1){
                                mySpreadDetailsBeanList.clear();
                            }
                            mySpreadDetailsBeanList.addAll(recommendDData.getResultObj().getMySpreadDetails());
                            myRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }));

    }
    private void getSpreadTotal() {
        // The totals request sends an empty parameter map; only the headers identify the user.
        HashMap<String, String> map1 = new HashMap<>();
        mCompositeSubscription.add(retrofitService.getSpreadTotal(heardsMap,  map1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendDData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());

                    }

                    @Override
                    public void onNext(RecommendDData recommendDData) {
                        // The two totals come from separate fields of the same response:
                        // countpeople fills the people count and countprize fills the prize
                        // amount.
                        tvNumber.setText(String.valueOf(recommendDData.getResultObj().getCountpeople()));
                        tvPrizemoney.setText(String.valueOf(recommendDData.getResultObj().getCountprize()));
                    }
                }));

    }

    private void showSpreadRule() {
        // Back and outside taps are disabled below, so the tv_tongyi button is the only way to
        // close this dialog.
        SpreadRuleDialog spreadRuleDialog = new SpreadRuleDialog(MyRecommendActivity.this);
        spreadRuleDialog.getCustomView().findViewById(R.id.tv_tongyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spreadRuleDialog.dismiss();
            }
        });
        spreadRuleDialog.setCancelable(false);
        spreadRuleDialog.setCanceledOnTouchOutside(false);
        spreadRuleDialog.show();
    }

    @Override
    public void postData() {
        // The request is sent only when the isLogin preference is true. Otherwise the avatar keeps
        // whatever it already shows.
        if (PreferencesUtils.getBoolean(baseContent, "isLogin", false)) {
            mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getGeneral, RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal);
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UserMagM.class) {
                @Override
                public void doWork(Object result, String resultCode) {
                    // The avatar is loaded into ivHeadImg only when the result code is "000".
                    if (resultCode.equals("000")) {
                        UserMagM.ResultObjBean resultObjBean = ((UserMagM) result).getResultObj();
                        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.mine_touxiang);
                        Glide.with(baseContent)
                                .load("" + resultObjBean.getHeadimg())
                                .apply(requestOptions)
                                .into(ivHeadImg);
                    }
                }

                @Override
                public void onFinally(JSONObject jsonObject, String headers, String uri) {
                    super.onFinally(jsonObject, headers, uri);
                    try {
                        if (jsonObject.getString("resultCode").equals("109")) {
                            baseContent.showLoginPop();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showToast("网络君去寻找诗和远方了");

                }
            }, false);
        }
    }

    /**
     * Each row shows the invited user's avatar, nickname and creation date.
     */
    class MyRecommendAdapter extends BaseQuickAdapter<RecommendDData.ResultObjBean.MySpreadDetailsBean, BaseViewHolder> {

        public MyRecommendAdapter(int layoutResId, @Nullable List<RecommendDData.ResultObjBean.MySpreadDetailsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendDData.ResultObjBean.MySpreadDetailsBean item) {


            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(mContext)
                    .load(item.getHeadimg())
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name,item.getNickname())
                    .setText(R.id.tv_time, item.getCreate_date());

        }
    }
    /**
     * This adapter binds MineRecommendShop entries to the same view ids, using create_dateTime for
     * the time field.
     */
    class MineRecommendAdapter extends BaseQuickAdapter<MineRecommendShop.ResultObjBean.RecommendListBean, BaseViewHolder> {

        public MineRecommendAdapter(int layoutResId, @Nullable List<MineRecommendShop.ResultObjBean.RecommendListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineRecommendShop.ResultObjBean.RecommendListBean item) {

            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(mContext)
                    .load(item.getHeadimg())
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name,item.getNickname())
                    .setText(R.id.tv_time, item.getCreate_dateTime());

        }
    }
}
