/*
 * Runs the shop home screen: a location-driven feed with an image banner, a two-column advert
 * grid, weather, a red-packet counter and two tabbed pagers of child list fragments. onCreateView
 * binds the views, registers with EventBus, wires pull-to-refresh and load-more, builds the pagers
 * in initView and starts location updates in getGps. Each usable fix, city pick or position switch
 * writes the shared static fields in Constans and the "chose…" preference keys, then calls
 * getHomeAdvertiseList, which fetches the banner and posts FirstPageUpdateEvent so the child
 * fragments reload. Incoming EventBus events drive the advert grid, the red-packet count and tab
 * selection, so this fragment must stay registered while its views are bound.
 */
package fentavan.unpdsb.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.netease.nim.uikit.common.util.string.StringUtil;
import fentavan.unpdsb.Adapter.NearAdapter;
import fentavan.unpdsb.Adapter.ProjectAdapter;
import fentavan.unpdsb.Adapter.ShopJishiAdapter;
import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Chat.adapter.MessagePagerAdapter;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.OnSecurityActivity;
import fentavan.unpdsb.Model.FirstPageUpdateEvent;
import fentavan.unpdsb.Model.GetShopCarCount;
import fentavan.unpdsb.Model.HaveNewHongBaoEvent;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.MenuEvent;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.OrderStatus;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.Model.SySortM;
import fentavan.unpdsb.Model.UserComment;
import fentavan.unpdsb.Model.bean.WeatherM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.fragment.JishiListFargment;
import fentavan.unpdsb.Order.fragment.ProjectListFargment;
import fentavan.unpdsb.Publish.SelectAddrTwoActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;
import fentavan.unpdsb.Shop.LunBoActivity;
import fentavan.unpdsb.Shop.MsgCenterActivity;
import fentavan.unpdsb.ShoppingCart.ShoppingCartActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.GaoDeMapUtils;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TabLayoutUtil;
import fentavan.unpdsb.View.NoScrollRecyclerView;
import fentavan.unpdsb.View.WrapContentHeightViewPager;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.unpdsb.api.RetrofitHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Field views are bound by ButterKnife in onCreateView and released in onDestroyView, so no bound
 * view may be touched outside that window.
 */
public class ShopFragment extends BaseFragment {

    @BindView(R.id.sy_banner)
    BGABanner syBanner;
    @BindView(R.id.tvChangePosition)
    TextView tvChangePosition;
    @BindView(R.id.rTPosition)
    LinearLayout rTPosition;
    @BindView(R.id.tv_sel_position)
    TextView tvSelPosition;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;

    @BindView(R.id.fl_gwc)
    FrameLayout flGwc;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.tv_GwcNum)
    TextView tvGwcNum;


    @BindView(R.id.fl_hbc)
    FrameLayout flHbc;
    @BindView(R.id.iv_hbc)
    ImageView ivHbc;
    @BindView(R.id.tv_HbcNum)
    TextView tvHbcNum;

    private View view;
    Unbinder unbinder;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.rl_guangGaoImage)
    NoScrollRecyclerView rlGuangGaoImage;
    /**
     * 广告图
     */
    private List<HomeData.ResultObjBean.AdvertiseBean> advertiseTianList = new ArrayList<>();

    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList = new ArrayList<>();

    NearAdapter adapter;

    // 红包数量
    private int hongbaoNum = -1;
    /**
     * Written by getHomeAdvertiseList and read once in the location callback, where a true value
     * makes it post FirstPageUpdateEvent(1) and reset the flag to false.
     */
    private boolean isfirsttime;
    private Request<String> mRequest;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * One-based page index sent to child lists through FirstPageUpdateEvent on load-more;
     * getHomeTuijianSkill resets it to 1 whenever it is called with pageNoType 0.
     */
    private int pageNo = 1;
    /**
     * City code derived from Constans.city on each Location_Update_UI event; getHomeTuijianSkill
     * sends it only when Constans.selcitycode is empty.
     */
    private String citycode = "";
    // 刷新
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<HomeData.ResultObjBean.ShopsBean> myData = new ArrayList<>();

    @BindView(R.id.et_sy_search)
    TextView etSySearch;

    /**
     * Read by index in the banner click handler, which takes industryid from the entry at the
     * clicked banner position when that position is within range.
     */
    List<HomeData.ResultObjBean.ProjectBean>  myProject = new ArrayList<>();
    ProjectAdapter projectAdapter;

    @BindView(R.id.rPosition)
    RelativeLayout rPosition;

    private AMapLocation location;
    /**
     * The client that getGps starts with the view; it is stopped and destroyed with the view.
     */
    private AMapLocationClient locationClient;

    private NormalDialog dialog;

    private String disCode = "";
    /**
     * Industry filter sent with the home request; pull-to-refresh resets it to an empty string and
     * a non-link banner click sets it.
     */
    String industryid="";

    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;

    List<Fragment> fragmentListBot = new ArrayList<>();
    List<String> titleList = new ArrayList<>();
    List<OrderStatus> titleList2 = new ArrayList<>();
    @BindView(R.id.container)
    WrapContentHeightViewPager containers;
    TabViewPagerAdapter tabViewPagerAdapter;
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    private int selFlag = 0;

    private ShopJishiAdapter jishiAdapter;

    private ShopOfHangyeFragment shopOfHangyeFragment1;

    private ShopOfHangyeFragment shopOfHangyeFragment0;
    @BindView(R.id.tabs)
    TabLayout tabss;

    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;

    private int hongpaiPageNo=1;

    int temppage = 1;

    /**
     * True until the first fix with a non-zero latitude, so that fix alone triggers the initial
     * home load and sets the title.
     */
    private boolean isfirstgps = true;

    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;

    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;

    /**
     * Holds the two pages of the lower tab pager in tab order; index 1 is the page MenuEvent
     * selects.
     */
    private List<Fragment> fragmentListnew = new ArrayList<>();


    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters come from the host when the
        // fragment manager attaches the view.
        view = inflater.inflate(R.layout.activity_shop_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        baseContent = getActivity();
        // Registration is undone in onDestroy, not onDestroyView, so events can still arrive while
        // the view is torn down and recreated.
        EventBus.getDefault().register(this);
        retrofitService = RetrofitHelper.getInstance(getActivity()).getServer();
        mCompositeSubscription = new CompositeSubscription();

        // Logged-out users only get the login popup; logged-in users clear the industry filter,
        // reload the banner from page 1 and tell child lists to reload page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //检查是否登录
                if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                    ((BaseActivity) baseContent).showLoginPop();
                } else {
                    industryid = "";
                    getHomeAdvertiseList(false, 0);
                    // Each post of FirstPageUpdateEvent in this class is made while holding the
                    // refreshLayout monitor, so the posts from refresh, load-more, location and
                    // upload callbacks do not interleave.
                    synchronized (refreshLayout) {
                        EventBus.getDefault().post(new FirstPageUpdateEvent(1));
                    }
                }
                // Runs in both branches so the refresh indicator always closes 400 ms later,
                // whether or not data was requested.
                refreshLayout.finishRefresh(400);
            }
        });
        // Load-more only advances the page and broadcasts it; the child fragments do the fetching.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {


                if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
                    ((BaseActivity) baseContent).showLoginPop();
                    refreshLayout.finishLoadMore(400);
                } else {
                    // Incremented before posting, so after a refresh (pageNo 1) the first
                    // load-more posts page 2, the next page 3; a logged-out attempt leaves pageNo
                    // unchanged.
                    pageNo++;
                    synchronized (refreshLayout) {
                        EventBus.getDefault().post(new FirstPageUpdateEvent(pageNo));
                    }
                    refreshLayout.finishLoadMore(400);
                }
            }
        });
        // The pagers and views are built before getGps starts, because the location callback
        // writes to tvSelectAddress and locks on refreshLayout.
        initView();
        getGps();
        // A city the user picked earlier wins over the located city; on a first launch with no
        // pick the title falls back to Constans.city.
        String cityname = PreferencesUtils.getString(baseContent, "choseCityName", "");
        if (!TextUtils.isEmpty(cityname)) {
            tvSelectAddress.setText(cityname);
        } else {
            tvSelectAddress.setText(Constans.city);

        }

        return view;
    }

    @Override
    public void initView() {
        // setSort builds the upper pager first, then initSellOrderFragment builds the lower tab
        // pager.
        super.initView();
        setSort();
        initSellOrderFragment();


        // Moves the red-packet icon from -5 to 10 pixels on X and back, repeating forever with an
        // overshoot, so the icon keeps wobbling while visible.
        TranslateAnimation deathAction = new TranslateAnimation(-5, 10, 0, 0);
        deathAction.setInterpolator(new OvershootInterpolator());// 回弹
        deathAction.setDuration(500);
        deathAction.setRepeatCount(Animation.INFINITE);
        deathAction.setRepeatMode(Animation.REVERSE);
        ivHbc.startAnimation(deathAction);


        // The grid shows advertiseTianList in two vertical columns; it starts empty and fills when
        // a Location_Update event arrives.
        TianImageAdapter adapter = new TianImageAdapter(R.layout.item_home_tian_image, advertiseTianList);
        rlGuangGaoImage.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        rlGuangGaoImage.setAdapter(adapter);



        // User info is fetched only if the fragment is visible when initView runs; on result code
        // "000", the success code used by every request here, the phone value is stored in
        // Constans.CPhone for other screens.
        if (getUserVisibleHint()) {
            //我的个人信息
            mCompositeSubscription.add((retrofitService.getUserCommon())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserComment>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {


                        }

                        @Override
                        public void onNext(UserComment userInfoM) {
                            if (userInfoM.getResultCode().equals("000")) {

                                Constans.CPhone = userInfoM.getResultObj().getCphone();
                            }
                        }
                    }));
        }
    }

    @OnClick({R.id.fl_hbc, R.id.tvChangePosition, R.id.iv_msg, R.id.iv_publish, R.id.lSecurity, R.id.tv_select_address,R.id.ldanbao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With a known positive count the click re-posts HaveNewHongBaoEvent, which this
            // fragment also receives and answers with redCarCount; counts above 99 show "99+" (150
            // gives "99+", 42 gives "42").
            case R.id.fl_hbc:
                if (hongbaoNum > 0) {
                    EventBus.getDefault().post(new HaveNewHongBaoEvent());
                    if (hongbaoNum > 99) {
                        tvHbcNum.setText("99+");
                    } else {
                        tvHbcNum.setText("" + hongbaoNum);
                    }
                    tvHbcNum.setVisibility(View.VISIBLE);

                } else {
                    tvHbcNum.setText("");
                    tvHbcNum.setVisibility(View.INVISIBLE);
                    Toast.makeText(getActivity(), "当前暂无新红包", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvChangePosition:
                changePosition();
                break;
            case R.id.iv_msg:
                goToActivity(MsgCenterActivity.class);
                break;
            case R.id.iv_publish:
                Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                startActivity(intent);
                break;
            // Both ids fall through to the same security screen.
            case R.id.ldanbao:
            case R.id.lSecurity:
                goToActivity(OnSecurityActivity.class);
                break;
            case R.id.tv_select_address:
                //1.显示地址选择对话框（选择城市，然后选辖区）
                showSelectCityDialog();
                break;

        }
    }

    private void showSelectCityDialog() {
        List<HotCity> hotCities = new ArrayList<>();

        // Fixed hot-city shortcuts shown at the top of the picker; the third argument is passed to
        // the picker as each city's code.
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        // The picker uses the activity's fragment manager, so it is shown over the whole activity,
        // and its located-city entry shows the current Constans.city.
        CityPicker.getInstance()
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .enableAnimation(true)
                .setLocatedCity(new LocatedCity(Constans.city, "河南", "101210101"))
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        // Position -1 is skipped, so only real list picks are handled.
                        if (position != -1) {
                            String code = "";
                            // Strips a trailing "市" before lookup: "长沙市".split("市")[0] gives "长沙",
                            // while "长沙" passes unchanged.
                            if (city.getName().endsWith("市")) {
                                code = city.getName().split("市")[0];
                            } else {
                                code = city.getName();
                            }
                            Constans.checkedcitycode = CommonUtil.getSelectCityCode(code, getActivity());
                            // An unknown city leaves the saved choice, the title and Constans.city
                            // untouched and only resets the tag text and shows a toast.
                            if (TextUtils.isEmpty(Constans.checkedcitycode)) {
                                tvTag1.setText("附近三公里");
                                showToast("暂未查到该城市");
                            } else {
                                tvSelectAddress.setText(city.getName());
                                // The name is saved under both "choseCityName" and "choseCity"
                                // before Constans.city changes and the home data reloads from page
                                // 1; then the district picker opens with the saved name.
                                PreferencesUtils.putString(baseContent, "choseCityName", city.getName());
                                PreferencesUtils.putString(baseContent, "choseCity", city.getName());
                                Constans.city = city.getName();
                                getHomeAdvertiseList(false, 0);
                                // 选择城市
                                SelectAddrTwoActivity.start(baseContent, false, PreferencesUtils.getString(baseContent, "choseCityName", city.getName()));
                            }

                        }

                    }

                    @Override
                    public void onLocate() {

                    }
                })
                .show();


    }

    /**
     * 首页接口 获取
     *
     * @param isfirst 首次定位获取数据
     * @param otherSel 为0时从第一页开始
     */
    final void getHomeAdvertiseList(boolean isfirst, int otherSel) {
        // Stores the first-load flag where the location callback can consume it, then delegates;
        // otherSel 0 restarts paging at page 1.
        this.isfirsttime = isfirst;

        getHomeTuijianSkill(isfirst, otherSel);
    }


    /**
     * 行业分类数据
     *
     * @return
     */
    public List<SySortM> setSortData() {
        // Builds a fresh list on each call, pairing each category icon and label with a Constans
        // userindustry value and a server industry type string; the type strings are all distinct,
        // so a type matches at most one entry.
        List<SySortM> list = new ArrayList<>();
        list.add(new SySortM(R.mipmap.home_btn_meishi, "美食", Constans.userindustry_meishi, "2"));
        list.add(new SySortM(R.mipmap.home_btn_weixiu, "上门维修", Constans.userindustry_weixiu, "7"));
        list.add(new SySortM(R.mipmap.home_btn_waimai, "外卖", Constans.userindustry_waimai, "3"));
        list.add(new SySortM(R.mipmap.home_btn_fuzhuang, "服装鞋帽", Constans.userindustry_fuzhuang, "8"));
        list.add(new SySortM(R.mipmap.home_btn_shengxian, "生鲜便利", Constans.userindustry_guoshu, "4"));
        list.add(new SySortM(R.mipmap.home_btn_shuma, "3C数码", Constans.userindustry_jiadian, "6"));
        list.add(new SySortM(R.mipmap.home_btn_xiuxian, "休闲娱乐", Constans.userindustry_xiuxian, "5"));
        list.add(new SySortM(R.mipmap.home_btn_jiudian, "酒店住宿", Constans.userindustry_jiudian, "10"));
        list.add(new SySortM(R.mipmap.home_btn_dangao, "鲜花蛋糕", Constans.userindustry_xianhua, "12"));
        list.add(new SySortM(R.mipmap.home_btn_meifa, "丽人美发", Constans.userindustry_meifa, "13"));
        list.add(new SySortM(R.mipmap.home_btn_shenghuo, "生活服务", Constans.userindustry_shenghuo, "14"));
        list.add(new SySortM(R.mipmap.home_btn_jiazhuang, "家装建材", Constans.userindustry_jiazhuang, "19"));
        list.add(new SySortM(R.mipmap.home_btn_peixun, "教育培训", Constans.userindustry_jiaoyu, "15"));
        list.add(new SySortM(R.mipmap.home_btn_bangong, "办公文具", Constans.userindustry_diannao, "9"));
        list.add(new SySortM(R.mipmap.home_btn_hunsha, "婚纱摄影", Constans.userindustry_hunsha, "16"));
        list.add(new SySortM(R.mipmap.home_btn_qiche, "汽车服务", Constans.userindustry_qiche, "20"));
        list.add(new SySortM(R.mipmap.home_btn_yundong, "运动健身", Constans.userindustry_yundong, "17"));
        list.add(new SySortM(R.mipmap.home_btn_chongwu, "宠物", Constans.userindustry_chongwu, "21"));
        list.add(new SySortM(R.mipmap.home_btn_muying, "母婴亲子", Constans.userindustry_muzi, "18"));
        list.add(new SySortM(R.mipmap.home_btn_qita, "其他", Constans.userindustry_qita, "22"));
        return list;
    }


    /**
     * Fills the advert grid: each cell loads its image with a placeholder and opens either a web
     * page or a shop, depending on the item's link type.
     */
    class TianImageAdapter extends BaseQuickAdapter<HomeData.ResultObjBean.AdvertiseBean, BaseViewHolder> {
        public TianImageAdapter(int layoutResId, @Nullable List<HomeData.ResultObjBean.AdvertiseBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HomeData.ResultObjBean.AdvertiseBean item) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            Glide.with(mContext).load(item.getAdvertiseurl()).apply(options).into((ImageView) helper.getView(R.id.img_tian));
            helper.getView(R.id.img_tian).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();

                    // Link type "1" opens LunBoActivity with the link and title, but only when the
                    // link is non-empty; any other type opens shop details.
                    if (item.getLinktype().equals("1")) {
                        intent.setClass(getActivity(), LunBoActivity.class);
                        intent.putExtra("url", item.getAdvertiselink());
                        intent.putExtra("title", item.getRemarks());
                        if (!CommonUtil.isEmpty(item.getAdvertiselink())) {
                            startActivity(intent);
                        }
                    } else {

                        intent.setClass(getActivity(), WaiMai_ShopDetailsActivity.class);
                        intent.putExtra("shopid", item.getShopid());
                        List<SySortM> list =  setSortData();
                        int sortsize = list.size();
                        String shoptype = item.getShoptype();
                        String str ="";
                        // Finds the userindustry whose industry type equals the item's shoptype,
                        // e.g. shoptype "3" maps to Constans.userindustry_waimai; the loop has no
                        // break but types are unique, so at most one match is found.
                        for (int i = 0; i <sortsize; i++) {
                            SySortM sySortM = list.get(i);
                            if(sySortM.getIndustrytype().equals(shoptype)){
                                str = sySortM.getUserindustry();
                            }
                        }

                        // An unmatched shoptype shows a toast and opens nothing, since the shop
                        // screen needs a userindustry extra.
                        if (TextUtils.isEmpty(str)) {
                            showToast("....");
                            return;
                        }
                        intent.putExtra("userindustry", str);
                        startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("main_gps", "onResume: ");

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and destroys the client that getGps stored, so no location callback reaches the
        // views after the unbind below.
        locationClient.stopLocation();
        locationClient.onDestroy();
        unbinder.unbind();
    }

    /**
     * 新人红包接口
     */
    private void redCarCount() {
        // Red-packet count request: a POST carrying the saved login id, ticket and terminal in
        // headers, sent through the NoHttp queue.
        String url = BaseUrl.BASEURL + "business/redpacket/redCarCount";
        mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<Object>(getActivity(), false, String.class) {
            @Override
            public void onFinally(JSONObject job, String resultCode, String resultMsg) {
                super.onFinally(job, resultCode, resultMsg);

                try {
                    // Success needs code "000" and a non-empty resultObj string, which is then
                    // parsed again as its own JSON object holding "count".
                    if (resultCode.equals("000") && (!"".equals(job.getString("resultObj")))) {
                        JSONObject jsonObject = new JSONObject(job.getString("resultObj"));
                        String count = jsonObject.getString("count");
                        if (!CommonUtil.isEmpty(count)) {
                            // The count is parsed as a float and truncated, so "3.0" or "3.7" both
                            // give 3.
                            float a = Float.parseFloat(count);
                            hongbaoNum = (int) a;
                            if (hongbaoNum > 0) {
                                if (hongbaoNum > 99) {
                                    tvHbcNum.setText("99+");
                                } else {
                                    tvHbcNum.setText("" + hongbaoNum);

                                }
                                tvHbcNum.setVisibility(View.VISIBLE);

                                // A positive count shows the whole red-packet button; zero, a
                                // failed code or an empty result hides it with GONE, while a JSON
                                // error leaves the UI as it was.
                                flHbc.setVisibility(View.VISIBLE);
                            } else {
                                tvHbcNum.setText("");
                                tvHbcNum.setVisibility(View.INVISIBLE);
                                flHbc.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        tvHbcNum.setText("");
                        tvHbcNum.setVisibility(View.INVISIBLE);
                        flHbc.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Network failures only show a toast; hongbaoNum keeps its previous value.
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void doWork(Object result, String resultMsg) {


            }

        }, false);
    }

    /**
     * 购物车数量
     */
    private void getShopingCartCount() {
        // Cart badge request: the body is read as text, checked for "000", then mapped with Gson
        // to GetShopCarCount.
        mCompositeSubscription.add(retrofitService.getShopCarCount(CommonUtil.getHeardsMap(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String resultMsg = responseBody.string();
                            JSONObject jsonObject = new JSONObject(resultMsg);
                            String resultCode = jsonObject.getString("resultCode");
                            if (resultCode.equals("000")) {
                                // 购物车商品数量
                                GetShopCarCount getShopCarCount = new Gson().fromJson(resultMsg, GetShopCarCount.class);
                                if (getShopCarCount != null) {
                                    String count = String.valueOf(getShopCarCount.getResultObj().getCount());
                                    if (!CommonUtil.isEmpty(count)) {
                                        // The count goes through its string form and a float parse
                                        // before truncation; only a positive count updates the
                                        // label, so a count of 0 leaves the previous label text.
                                        float a = Float.parseFloat(count);
                                        int shopcarCount = (int) a;
                                        if (shopcarCount > 0) {
                                            tvGwcNum.setText("" + shopcarCount);
                                        }

                                    }

                                }
                            } else {
                                // A non-"000" result shows the server's "message" field as a short
                                // toast.
                                ToastUtils.showShort(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }


    public void setSort() {


        // The upper pager holds a single ShopOfHangyeFragment (index 0) titled "第一页", built on the
        // activity's fragment manager and tied to tabLayout.
        fragmentManager = baseContent.getSupportFragmentManager();
        shopOfHangyeFragment0 = ShopOfHangyeFragment.newInstest(0);
        fragmentList.add(shopOfHangyeFragment0);
        //tab名的列表
        String[] titles = {"第一页"};
        // 头部菜单
        MessagePagerAdapter adapter1 = new MessagePagerAdapter(fragmentManager, titles, fragmentList);
        viewpager.setAdapter(adapter1);
        tabLayout.setupWithViewPager(viewpager);

        // Keeps the radio buttons in step with the page being scrolled: position 0 checks rb1 and
        // position 1 checks rb2, on every scroll frame rather than only on selection.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (position == 0) {
                    rb1.setChecked(true);

                }
                if (position == 1) {
                    rb2.setChecked(true);

                }


            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HaveNewHongBaoEvent checkHongBaoEvent) {
        // Answers the red-packet click's own event by refreshing the count from the server.
        redCarCount();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuEvent event) {
        // Selects the second lower tab, which initSellOrderFragment fills with the project list.
        tabss.getTabAt(1).select();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String msg = event.getMessage();
        // Location_Update_UI: keeps the fix for changePosition, recomputes citycode, and shows the
        // saved city if one exists, else the located city, in the title and weather request.
        if (msg.equals(EventType.Location_Update_UI)) {
            location = event.getLocation();
            citycode = CommonUtil.getCityCode(Constans.city, getActivity());
            String cityName = PreferencesUtils.getString(baseContent, "choseCityName", "");// 长沙
            String choseDistrictName = PreferencesUtils.getString(baseContent, "choseDistrictName", "");
            String choseDistrictCode = PreferencesUtils.getString(baseContent, "choseDistrictCode", "");
            String chooseLat = PreferencesUtils.getString(baseContent, "chooseLat", "");
            String chooseLng = PreferencesUtils.getString(baseContent, "chooseLng", "");
            String choseStreet = PreferencesUtils.getString(baseContent, "chooseStreet", "");
            String choseAddress = PreferencesUtils.getString(baseContent, "chooseAddress", "");
            String cityCode = PreferencesUtils.getString(baseContent, "choseCityCode", "");
            if (!cityName.equals("")) {
                tvSelectAddress.setText(cityName);
                getWeatherInfo(cityName);
            } else {
                tvSelectAddress.setText(location.getCity());
                getWeatherInfo(location.getCity());

            }
            // When a city code was saved, the saved coordinates, district code and city code
            // become the Constans sel* values, which getHomeTuijianSkill prefers over the located
            // ones.
            if (!StringUtil.isEmpty(cityCode)) {
                Constans.sellng = chooseLng;
                Constans.sellat = chooseLat;
                Constans.seldistrictcode = choseDistrictCode;
                Constans.selcitycode = cityCode;
            }
            rTPosition.setVisibility(View.GONE);
            // The area lookup returns a comma-separated string; index 3 is taken, or index 2 when
            // index 3 is empty, and with fewer than four parts cityCodes stays empty.
            String pids = CommonUtil.getPidsByAear(location.getAdCode(), baseContent);
            String cityCodes = "";
            if (!pids.isEmpty()) {
                String[] info = pids.split(",");
                cityCodes = "";
                for (int i = 0; i < info.length; i++) {
                    switch (i) {
                        case 3:
                            cityCodes = StringUtil.isEmpty(info[3]) ? info[2] : info[3];
                            break;
                    }
                }
            }

            // The "switch to located city" bar appears only when a city was saved, its code
            // differs from the located one and Constans.firstUpdateUI is true.
            if (!cityName.equals("") && !cityCode.equals(cityCodes) && Constans.firstUpdateUI) {

                rTPosition.setVisibility(View.VISIBLE);
                tvSelPosition.setText("定位显示你在\"" + location.getCity() + "\"");
                tvChangePosition.setText("切换到" + location.getCity());

            }

            // Reloads the home data from page 1 as a first load, so the next usable location fix
            // also posts FirstPageUpdateEvent(1).
            getHomeAdvertiseList(true, 0);

        } else if (msg.equals(EventType.Location_Update)) {
            // 天广告
            Map<String, String> map = new HashMap<String, String>();
            map.put("longitude", Constans.lng);
            map.put("latitude", Constans.lat);
            //添加到订阅列表中
            mCompositeSubscription.add(retrofitService.getHomeAdvertiseTianList(CommonUtil.getHeardsMap(getActivity()), map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ResponseBody body) {

                            try {

                                String json = body.string();

                                JSONObject jsonObject = new JSONObject(json);
                                // Requires a non-empty resultObj and code "000"; entries that Gson
                                // maps to null are skipped, and any IO or JSON error leaves the
                                // grid as it was.
                                if (!"".equals(jsonObject.getString("resultObj"))) {
                                    if ("000".equals(jsonObject.getString("resultCode"))) {
                                        JSONArray resultObj = jsonObject.getJSONArray("resultObj");
                                        advertiseTianList.clear();
                                        for (int j = 0; j < resultObj.length(); j++) {
                                            String str = resultObj.getString(j);
                                            //使用GSon 解析数据
                                            HomeData.ResultObjBean.AdvertiseBean adverModel = new Gson().fromJson(str, HomeData.ResultObjBean.AdvertiseBean.class);
                                            if (adverModel != null) {
                                                advertiseTianList.add(adverModel);
                                            }
                                        }
                                        rlGuangGaoImage.getAdapter().notifyDataSetChanged();

                                    }

                                }


                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }));


        }
    }

    /**
     * 用保存的城市名设置标题
     */
    public void setTitle() {

        // Checked because this public method can be called while the view is not bound.
        if (tvSelectAddress != null) {
            String cityName = PreferencesUtils.getString(baseContent, "choseCityName", "");
            tvSelectAddress.setText(cityName);
        }

    }


    private void getHomeTuijianSkill(boolean isfirsttime, int pageNoType) {

        // pageNoType 0 restarts paging; any other value keeps the current pageNo, which is still
        // sent with the request.
        if (pageNoType == 0) {
            pageNo = 1;
        }

        // Each selected value wins when non-empty; an empty selected latitude, for example, falls
        // back to the GPS Constans.lat.
        String lng = Constans.sellng.isEmpty() ? Constans.lng : Constans.sellng;
        String lat = Constans.sellat.isEmpty() ? Constans.lat : Constans.sellat;
        String cityCode = Constans.selcitycode.isEmpty() ? citycode : Constans.selcitycode;
        String districtCode = Constans.seldistrictcode.isEmpty() ? Constans.districtcode : Constans.seldistrictcode;

        Map<String, String> map = new HashMap<String, String>();
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("citycode", cityCode);
        // Sends the selected or located district code under "checkedcitycode", with the page size
        // fixed at 10.
        map.put("checkedcitycode", districtCode); // 默认是定位城市对应的城市编号 如果是切换的地址 就是切换的地址编号
        map.put("industryid", industryid);

        mCompositeSubscription.add(retrofitService.getHomeTuijianSkill(CommonUtil.getHeardsMap(getActivity()), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(HomeData homeData) {

                        // Builds three lists with the same index per advert (image URL, click
                        // link, title), so a banner position can look up its link and title.
                        List<HomeData.ResultObjBean.AdvertiseBean> adverList = homeData.getResultObj().getAdvertise();
                        int advertiseSize = adverList.size();
                        List<String> advertiseImafeUrls = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        List<String> dianjiUrl = new ArrayList<>();
                        for (int i = 0; i < advertiseSize; i++) {
                            advertiseImafeUrls.add(adverList.get(i).getAdvertiseurl());
                            dianjiUrl.add(adverList.get(i).getAdvertiselink());
                            titles.add(adverList.get(i).getRemarks());
                        }
                        syBanner.setData(advertiseImafeUrls, titles);
                        syBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {

                            @Override
                            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                                // 我的推荐跳转
                                {
                                    Intent intent = new Intent();

                                    // Link type "1" opens the link in LunBoActivity when it is
                                    // non-empty; any other type filters the feed by the industry
                                    // of the project at the same position and reloads from page 1.
                                    if (adverList.get(position).getLinktype().equals("1")) {
                                        if (dianjiUrl.get(position) != null && !dianjiUrl.get(position).isEmpty()) {

                                            intent.setClass(getActivity(), LunBoActivity.class);
                                            intent.putExtra("url", dianjiUrl.get(position));
                                            intent.putExtra("title", titles.get(position));
                                            if (!CommonUtil.isEmpty(dianjiUrl.get(position))) {
                                                startActivity(intent);
                                            }
                                        }

                                    } else {

                                        if (position < myProject.size()) {
                                            industryid = myProject.get(position).getIndustryid();
                                            getHomeAdvertiseList(false, 0);
                                        }
                                    }
                                }
                            }
                        });

                        // Banner images get 15-pixel rounded corners and the same placeholder as
                        // the grid.
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15))
                                .placeholder(R.mipmap.deer);

                        syBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                Glide.with(itemView.getContext())
                                        .load(model)
                                        .apply(options)
                                        .into(itemView);
                            }


                        });
                        // Once the banner is set, child lists are told to reload page 1, so every
                        // home reload also resets them.
                        synchronized (refreshLayout) {
                            EventBus.getDefault().post(new FirstPageUpdateEvent(1));
                        }

                    }
                }));
    }


    private void initSellOrderFragment() {

        // The loop builds the two lower pages in a fixed order: index 0 is the recommended list
        // titled "红牌推荐" and index 1 the project list titled "项目推荐"; MenuEvent relies on index 1.
        for (int i = 0; i < 2; i++) {
            switch (i) {
                case 0:
                    JishiListFargment jishilistfragment = JishiListFargment.newInstance();
                    fragmentListnew.add(jishilistfragment);
                    titleList.add("红牌推荐");
                    break;
                case 1:
                    ProjectListFargment projectListFargment = ProjectListFargment.newInstance();
                    fragmentListnew.add(projectListFargment);
                    titleList.add("项目推荐");
                    break;
            }

        }

        // Uses the activity's fragment manager rather than the child one, like the upper pager.
        tabViewPagerAdapter = new TabViewPagerAdapter(baseContent.getSupportFragmentManager(), fragmentListnew, titleList);
        //为viewpager设置适配器
        containers.setAdapter(tabViewPagerAdapter);
        //将tabLayout与viewpager连起来
        tabss.setupWithViewPager(containers);
        TabLayoutUtil.reflex(tabss);

    }

    /**
     * 定位
     */
    public void getGps() {

        //异步获取定位结果
        locationClient = GaoDeMapUtils.getInstance().requestLocation(baseContent.getApplicationContext(), new GaoDeMapUtils.MyLocationListener() {
            @Override
            public void myLocation(AMapLocation location) {

                // A fix with latitude 0 is treated as no fix and ignored entirely.
                if (location.getLatitude() != 0) {
                    Constans.city = location.getCity();
                    // Only the first usable fix loads home data and sets the title; later fixes
                    // just refresh Constans.
                    if (isfirstgps) {
                        getHomeAdvertiseList(true, 0);
                        tvSelectAddress.setText(Constans.city);
                    }
                    isfirstgps = false;

                    // Consumes the flag set by getHomeAdvertiseList(true, …), so one first-load
                    // request posts page 1 once.
                    if (isfirsttime) {

                        synchronized (refreshLayout) {
                            EventBus.getDefault().post(new FirstPageUpdateEvent(1));
                            isfirsttime = false;
                        }

                    }


                    // Coordinates are compared as strings against Constans, so the shared fields
                    // are rewritten and the upload is sent only when the position text changes.
                    if (!Constans.lat.equals("" + location.getLatitude()) || !Constans.lng.equals("" + location.getLongitude())) {
                        Constans.lat = "" + location.getLatitude();
                        Constans.lng = "" + location.getLongitude();
                        Constans.distcode = location.getAdCode();
                        Constans.city = location.getCity();
                        Constans.street = location.getStreet();
                        Constans.address = location.getDistrict() + location.getStreet();
                        Constans.district = location.getDistrict();
                        Constans.districtcode = location.getAdCode();
                        // From the comma-separated area codes, index 1 is stored as the province
                        // code and index 2 as the city code.
                        String pids = CommonUtil.getPidsByAear(Constans.distcode, baseContent);
                        if (!pids.isEmpty()) {
                            String[] info = pids.split(",");
                            for (int i = 0; i < info.length; i++) {
                                switch (i) {
                                    case 1:
                                        Constans.provincecode = info[1];
                                        break;
                                    case 2:
                                        Constans.citycodes = info[2];
                                        break;
                                }
                            }
                        }
                        // Uploads only for logged-in users.
                        if (PreferencesUtils.getBoolean(baseContent, "isLogin", false)) {
                            uploadGps();
                        }
                    }
                }
            }
        });
    }

    /**
     * 上传经纬度和地区编号
     */
    private void uploadGps() {
        // Fetches the service with the application context and replaces the shared subscription
        // holder before adding the upload.
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<String, String>();
        map.put("longitude", Constans.lng);
        map.put("latitude", Constans.lat);
        Log.i("main_uploadgps", "uploadGps: " + Constans.district);
        // Sends the district name as "nowdistrict" and the area code as "citycode".
        map.put("nowdistrict", Constans.district);
        map.put("citycode", Constans.distcode);
        mCompositeSubscription.add(retrofitService.uploadGps(CommonUtil.getHeardsMap(App.context), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();

                            JSONObject jsonObject = new JSONObject(json);
                            String resultCode = jsonObject.getString("resultCode");

                            // A successful upload tells child lists to reload page 1 and clears
                            // the first-load flag, so the location callback will not post again.
                            if ("000".equals(resultCode)) {
                                synchronized (refreshLayout) {
                                    EventBus.getDefault().post(new FirstPageUpdateEvent(1));
                                    isfirsttime = false;

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    /**
     * 获取天气信息
     *
     * @param citycode 城市名
     */
    private void getWeatherInfo(String citycode) {

        // The argument is a city name, sent as "cityName"; like uploadGps this replaces the
        // service and the subscription holder.
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<String, String>();
        map.put("cityName", citycode);
        mCompositeSubscription.add(retrofitService.getWeather(CommonUtil.getHeardsMap(App.context), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String jsonData = body.string();
                            // Parsed with fastjson; the info text goes to tvWeather and the
                            // temperature gets "℃" appended, e.g. 25 shows "25℃".
                            WeatherM weatherM = JSON.parseObject(jsonData, WeatherM.class);
                            tvWeather.setText(weatherM.getResultObj().getInfo());
                            tvTemp.setText(weatherM.getResultObj().getTemperature() + "℃");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public void changePosition() {
        // Copies the fix saved by the last Location_Update_UI event into Constans; with no saved
        // fix the current Constans values are kept and persisted as they are.
        if(location != null){
            Constans.lat = "" + location.getLatitude();
            Constans.lng = "" + location.getLongitude();
            Constans.distcode = location.getAdCode();
            Constans.city = location.getCity();
            Constans.street = location.getStreet();
            Constans.address = location.getDistrict() + location.getStreet();
            Constans.districtcode = location.getAdCode();
            Constans.district = location.getDistrict();
            tvSelectAddress.setText(Constans.city);
        }
        rTPosition.setVisibility(View.GONE);
        // Persists the chosen city, district, coordinates, street and address so the next
        // Location_Update_UI reads them back.
        PreferencesUtils.putString(baseContent, "choseCityName", Constans.city);
        PreferencesUtils.putString(baseContent, "choseCity", Constans.city);
        PreferencesUtils.putString(baseContent, "choseDistrictName", Constans.district);
        PreferencesUtils.putString(baseContent, "choseDistrictCode", Constans.districtcode);
        PreferencesUtils.putString(baseContent, "chooseLat", Constans.lat);
        PreferencesUtils.putString(baseContent, "chooseLng", Constans.lng);
        PreferencesUtils.putString(baseContent, "choseStreet", Constans.street);
        PreferencesUtils.putString(baseContent, "choseAddress", Constans.address);
        // Here index 2 of the area codes becomes the province code and index 3 the city code and
        // selected city code; with fewer than four parts selcitycode keeps its previous value.
        String pids = CommonUtil.getPidsByAear(Constans.distcode, baseContent);
        if (!pids.isEmpty()) {
            String[] info = pids.split(",");
            for (int i = 0; i < info.length; i++) {

                switch (i) {
                    case 2:
                        Constans.provincecode = info[2];
                        break;

                    case 3:
                        Constans.citycodes = info[3];
                        Constans.selcitycode = Constans.citycodes;
                        break;

                }
            }
        }
        PreferencesUtils.putString(baseContent, "choseCityCode", Constans.selcitycode);
        // Makes the located values the selected ones, so getHomeTuijianSkill uses them over any
        // earlier city pick.
        Constans.sellng = Constans.lng;
        Constans.sellat = Constans.lat;
        Constans.seldistrictcode = Constans.districtcode;

        // Reloads from page 1 as a first load, so the next usable location fix also posts
        // FirstPageUpdateEvent(1).
        getHomeAdvertiseList(true, 0);
    }

}
