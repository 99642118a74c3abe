/*
 * Shows a paged list of technicians fetched through a Retrofit service, with pull-to-refresh,
 * load-more, an expandable two-tab filter bar and ranking and filter dialogs. fetchJishiNeed
 * builds each query from the location and city values in Constans, where selected values override
 * the defaults, plus the filter fields held here. It runs the call on the io scheduler, then on
 * the main thread either replaces or appends to jishiData and hands the list to the adapter.
 * Filter changes arrive from the ViewEndNew button listener and from EventBus SelEvent posts, and
 * both reload page 1. initView must create retrofitService and mCompositeSubscription before
 * setView, because setView already starts a fetch.
 */
package fentavan.unpdsb.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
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

import fentavan.netease.nim.uikit.common.util.string.StringUtil;
import fentavan.unpdsb.Adapter.JishiAdapter;
import fentavan.unpdsb.Adapter.SySortAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.JishiinfoActivity;
import fentavan.unpdsb.Model.AllIndustryM;
import fentavan.unpdsb.Model.CityFilterData;
import fentavan.unpdsb.Model.HangYeM;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.PaihangBean;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.Model.SelEvent;
import fentavan.unpdsb.Model.ShaixuanBean;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Publish.JishiListMapActivity;
import fentavan.unpdsb.Publish.adapter.HangYeAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.BdLocationUtil;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.expandTableView.view.ExpandTabView;
import fentavan.unpdsb.View.expandTableView.view.ViewEndNew;
import fentavan.unpdsb.View.expandTableView.view.ViewLeft;
import fentavan.unpdsb.View.expandTableView.view.ViewMiddle;
import fentavan.unpdsb.View.expandTableView.view.ViewRight;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.unpdsb.dialog.PaihangDialogFragment;
import fentavan.unpdsb.dialog.ShaixuanDialogFragment;
import fentavan.unpdsb.interfaces.CommonCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JishiFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rList)
    RadioButton rList;
    @BindView(R.id.rMap)
    RadioButton rMap;
    @BindView(R.id.rMapList)
    RadioGroup rMapList;
    @BindView(R.id.rb_paihang)
    RadioButton rbPaihang;
    @BindView(R.id.rb_shaixuan)
    RadioButton rbShaixuan;
    @BindView(R.id.rv_jishi)
    RecyclerView rvJishi;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_jishi)
    LinearLayout llNoJishi;
    public Fragment mFragment;
    @BindView(R.id.expandtab_view)
    ExpandTabView expandtabView;
    private View view;
    private ViewLeft viewLeft;
    private ViewMiddle viewMiddle;
    private ViewRight viewRight;
    private ViewEndNew viewEnd;
    /**
     * Page sent with the next list request. Refresh and resume reset it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    int pageNo = 1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    private Request<String> mRequest;
    private List<HangYeM.ResultObjBean> bean = new ArrayList<>();
    private SySortAdapter sySortAdapter;
    private NormalDialog dialog;
    private String citycode = "";
    private int hongbaoNum = -1;
    private HangYeAdapter adapter;
    protected Map<String, String> heardsMap;      //请求头，用户基本信息

    private HomeData homeData;
    private List<HomeData.ResultObjBean.ShopsBean> myData = new ArrayList<>();

    private CommonCallback<ShaixuanBean> mShaixuanCallback;
    private CommonCallback<PaihangBean> mPaihangCallback;
    /**
     * Id last chosen in the filter dialog. It is passed back as Constans.CHECKED_ID so the dialog
     * opens with that choice selected; mPaihangType does the same for the ranking dialog.
     */
    private int mShaixuanType = 0;
    private int mPaihangType = 0;

    Unbinder unbinder;
    private JishiAdapter jishiAdapter;
    /**
     * Backs jishiAdapter. A page-1 load replaces the reference with the server's list, or an empty
     * list when that is null, and later pages are appended to it.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    /**
     * Tab index equals list index: setValue pairs it with the title list, and getPositon searches
     * it by identity to find a tab.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();
    private String isNearby = "";
    private String radius = "";
    private String checkedcitycode = "";
    private String sortType = "";
    private String isNewest = "";
    /**
     * Per-tab arrow state used by setImageShow; true means that tab's arrow shows the pressed
     * image.
     */
    private boolean one = false, two = false, three = false, four = false;
    private String lat = "", lng = "", areacode = "";
    private List<AllIndustryM.ResultObjBean> dataList = new ArrayList<>();

    /**
     * Read only by setSortData: 0 keeps every industry entry, and any other value drops the first
     * ten.
     */
    private int type = 0;

    /**
     * Filter state sent with every list request. It is set by the ViewEndNew button listener and
     * by SelEvent posts.
     */
    private int selType = 0;
    private String paixusel = "";
    private String shaixuanselforservice = "";
    private String shaixuanselfordistance = "";
    /**
     * Default -1 is sent as the string "-1" until the filter panel supplies a value.
     */
    private Integer shaixuanselforsex = -1;
    private Integer shaixuanselfortype = -1;

    /**
     * Distance bounds from the filter panel. They stay null until it reports them, and a null or
     * empty value is sent as "".
     */
    private String selMinDistance;

    private String selMaxDistance;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied.
        view = inflater.inflate(R.layout.activity_jishi_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        baseContent = getActivity();
        // Registration here is paired with unregister in onDestroyView; a second register on a
        // fresh view works only because the previous view's teardown unregistered.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }


    @Override
    public void initView() {
        // initViews must run before initVaule, because initVaule adds viewRight and viewEnd to
        // mViewArray and they must already exist.
        super.initView();

        initViews();
        initVaule();
        tvTitle.setVisibility(View.VISIBLE);
        rMapList.setVisibility(View.VISIBLE);
        tvTitle.setText("附近技师");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Must be set before setView and getCityList, which both subscribe through
        // retrofitService.
        retrofitService = RetrofitHelper.getInstance(getActivity()).getServer();

        mCompositeSubscription = new CompositeSubscription();
        rMapList.setOnCheckedChangeListener(this);

        setView();

        // Ids 0 through 3 all store the chosen id; any other id matches no case and leaves the
        // stored type unchanged.
        mShaixuanCallback = bean1 -> {
            switch (bean1.getId()) {
                case 0:
                    onShaixuanormal(bean1);
                    break;
                case 1:
                    onShaixuanormal(bean1);
                    break;
                case 2:
                    onShaixuanormal(bean1);
                    break;
                case 3:
                    onShaixuanormal(bean1);
                    break;
            }
        };

        // Same shape as the filter callback: ids 0 to 3 record the ranking choice, and other ids
        // are ignored.
        mPaihangCallback = bean1 -> {
            switch (bean1.getId()) {
                case 0:
                    onPaihang(bean1);
                    break;
                case 1:
                    onPaihang(bean1);
                    break;
                case 2:
                    onPaihang(bean1);
                    break;
                case 3:
                    onPaihang(bean1);
                    break;
            }
        };


        // Caches area, smart-sort and industry lists in preferences for other screens to read.
        getCityList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes. The first display also runs setView's
        // page-1 load, and each load replaces the list.
        pageNo = 1;
        fetchJishiNeed(pageNo, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind keeps SelEvent posts from reaching a fragment whose views
        // are released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void setView() {
        super.setView();
        // A vertical list backed by jishiData; the adapter receives later data through updateData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvJishi.setLayoutManager(layoutManager);
        jishiAdapter = new JishiAdapter(baseContent, jishiData);
        rvJishi.setAdapter(jishiAdapter);
        pageNo = 1;
        fetchJishiNeed(pageNo, 1);

        jishiAdapter.setOnItemClickListener(new JishiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<RiderLevelData.ResultObjBean.JishiBean> list, int position) {
                // Guests get the login popup; logged-in users open the detail screen for the
                // tapped entry.
                boolean isLogin = PreferencesUtils.getBoolean(getActivity(), "isLogin", false);
                if (!isLogin) {
                    ((BaseActivity) baseContent).showLoginPop();
                } else {
                    // Passes the tapped technician's login id and distance. The other extras are
                    // fixed values for a plain view with no order attached.
                    startActivity(new Intent(getActivity(), JishiinfoActivity.class).putExtra("jishiid", list.get(position).getLoginid()).putExtra("issel", 0)
                            .putExtra("orderid", "0").putExtra("projectid", "").putExtra("istoorder", 0).putExtra("distance", list.get(position).getDistance()));
                }

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the call. If the call fails, onError sets it back, so
                // a retry asks for the same page.
                pageNo++;
                fetchJishiNeed(pageNo, 0);
                // Ends the loading animation after 400 ms, whether or not the request has
                // returned.
                refreshLayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                fetchJishiNeed(pageNo, 1);
                refreshLayout.finishRefresh(400);
            }
        });
    }

    String mlng;
    String mlat;

    /**
     * Writes mlat and mlng only for network-based fixes; other fix types leave them unchanged.
     * fetchJishiNeed reads its coordinates from Constans, not from these fields.
     */
    public void getLoca() {
        BdLocationUtil.getInstance().requestLocationA(baseContent, bdLocation -> {
            if (bdLocation == null) {
                showToast("定位失败，请重试");
                return;
            }
            Log.d("zly", "getLoca: 1");
            if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                mlat = bdLocation.getLatitude() + "";
                mlng = bdLocation.getLongitude() + "";
                Log.d("zly", "getLoca: " + mlat + "--" + mlng);
            }

        });
    }

    /**
     * Opens the filter dialog preselected with mShaixuanType; the choice comes back through
     * mShaixuanCallback.
     */
    private void chooseShaixuanType() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constans.CHECKED_ID, mShaixuanType);
        ShaixuanDialogFragment fragmentDialog = new ShaixuanDialogFragment();
        fragmentDialog.setArguments(bundle);
        fragmentDialog.setCallback(mShaixuanCallback);
        fragmentDialog.show(baseContent.getSupportFragmentManager(), "ShaixuanDialogFragment");
    }

    private void onShaixuanormal(ShaixuanBean bean1) {
        mShaixuanType = bean1.getId();
    }


    private void choosePaihangType() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constans.CHECKED_ID, mPaihangType);
        PaihangDialogFragment fragmentDialog = new PaihangDialogFragment();
        fragmentDialog.setArguments(bundle);
        fragmentDialog.setCallback(mPaihangCallback);
        // Shown under the same fragment tag as the filter dialog.
        fragmentDialog.show(baseContent.getSupportFragmentManager(), "ShaixuanDialogFragment");
    }


    private void onPaihang(PaihangBean bean1) {
        mPaihangType = bean1.getId();

    }

    @OnClick({R.id.rb_paihang, R.id.rb_shaixuan})
    public void onViewClicked(View view) {
        // Returns early when canClick() is false.
        if (!canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rb_paihang:
                choosePaihangType();
                break;
            case R.id.rb_shaixuan:
                chooseShaixuanType();
                break;
        }
    }


    /**
     * type 1 reloads from page 1 and replaces the list; any other type appends the given page. For
     * example, load-more with pageNo 2 and type 0 appends page 2, and an error drops pageNo back
     * to 1.
     */
    public void fetchJishiNeed(int pageNo, int type) {
        citycode = CommonUtil.getCityCode(Constans.city, getActivity());
        if (type == 1) {
            // Only the parameter is forced to 1; the field pageNo keeps its value.
            pageNo = 1;
        }
        // An empty selected value falls back to the default. For example, when Constans.sellng is
        // "", Constans.lng is sent as longitude.
        String mlng = Constans.sellng.isEmpty() ? Constans.lng : Constans.sellng;
        String mlat = Constans.sellat.isEmpty() ? Constans.lat : Constans.sellat;
        String selCitycode = Constans.selcitycode.isEmpty() ? citycode : Constans.selcitycode;
        String districtcode = Constans.seldistrictcode.isEmpty() ? Constans.districtcode : Constans.seldistrictcode;

        Map<String, String> map = new HashMap<>();
        map.put("longitude", mlng);
        map.put("latitude", mlat);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        map.put("citycode", selCitycode);
        // The same district code is sent under all three district keys.
        map.put("checkedcitycode", districtcode);
        map.put("districtcode", districtcode);
        map.put("checkddistrictcode", districtcode);
        map.put("selType", String.valueOf(selType));
        map.put("paixusel", paixusel);
        map.put("shaixuanservice", shaixuanselforservice);
        map.put("shaixuandistance", shaixuanselfordistance);
        map.put("shaixuansex", String.valueOf(shaixuanselforsex));
        map.put("minDistance", StringUtil.isEmpty(selMinDistance) ? "" : selMinDistance);
        map.put("maxDistance", StringUtil.isEmpty(selMaxDistance) ? "" : selMaxDistance);
        // Rewrites the field itself, so once it is 0 it stays 2 for every later request.
        if (shaixuanselfortype == 0) {
            shaixuanselfortype = 2;
        }
        map.put("shaixuantype", String.valueOf(shaixuanselfortype));
        map.put("projectid", "");
        map.put("istuijian", "0");

        // Added to mCompositeSubscription so the subscription stays tracked with the fragment's
        // other calls.
        mCompositeSubscription.add(retrofitService.getJishiList(CommonUtil.getHeardsMap(getActivity()), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RiderLevelData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("jishifragments", "onCompleted: " + type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("jishifragments", "onError: " + e);
                        e.printStackTrace();
                        // Only append loads roll the page back. A page-1 reload has nothing to
                        // undo.
                        if (type != 1 && JishiFragment.this.pageNo > 1) {
                            JishiFragment.this.pageNo--;
                        }
                    }

                    @Override
                    public void onNext(RiderLevelData riderLevelData) {
                        // Replace path: the empty-state view is shown when the first page has no
                        // entries.
                        if (type == 1) {
                            jishiData = riderLevelData.getResultObj().getJishis();
                            if (jishiData == null) {
                                jishiData = new ArrayList<>();
                            }
                            if (jishiData.size() <= 0) {
                                llNoJishi.setVisibility(View.VISIBLE);
                            } else {
                                llNoJishi.setVisibility(View.GONE);
                            }
                        } else if (riderLevelData.getResultObj().getJishis() != null) {
                            jishiData.addAll(riderLevelData.getResultObj().getJishis());
                        }
                        jishiAdapter.updateData(jishiData);
                    }
                }));
    }


    public void initViews() {
        // All four panels are built, but initVaule puts only viewRight and viewEnd into the tab
        // bar.
        viewLeft = new ViewLeft(baseContent);
        viewMiddle = new ViewMiddle(baseContent);
        viewRight = new ViewRight(baseContent);
        viewEnd = new ViewEndNew(baseContent);

        viewEnd.setOnSelectListener(new ViewEndNew.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                // A selection in the filter panel only closes the popup and relabels its tab; it
                // does not reload.
                onRefresh(viewEnd, showText);
            }
        });

        viewEnd.setOnBtnListener(new ViewEndNew.OnBtnListener() {
            @Override
            public void setClickListener(int type, int sex, String minDistance, String maxDistance) {
                // Only button type 2 applies the panel's sex and distance filters, then closes the
                // popup and reloads page 1; other types do nothing.
                if (type == 2) {
                    expandtabView.onPressBack();
                    selType = type;
                    shaixuanselforsex = sex;
                    selMinDistance = minDistance;
                    selMaxDistance = maxDistance;
                    fetchJishiNeed(1, 1);
                }
            }
        });
    }


    private void initVaule() {
        mViewArray.add(viewRight);
        mViewArray.add(viewEnd);

        // Titles pair with mViewArray by index: "综合排序" goes to viewRight and "筛选" goes to viewEnd.
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("综合排序");
        mTextArray.add("筛选");
        expandtabView.setValue(mTextArray, mViewArray);
        expandtabView.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {

            @Override
            public void onClick(int selectPosition) {
                // Tab indexes start at 0 and setImageShow positions at 1, so tapping the first tab
                // calls setImageShow(1).
                setImageShow(selectPosition + 1);
            }
        });
    }

    /**
     * Toggles the tapped tab's arrow and resets the other arrow and flags. Positions 3 and 4 only
     * reset both arrows; with two tabs the listener produces only 1 and 2.
     */
    private void setImageShow(int position) {
        if (position == 1) {
            if (one) {
                iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
                one = false;
            } else {
                one = true;
                iv1.setImageResource(R.mipmap.meishi_shang_pressed);
            }
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            two = false;
            three = false;
            four = false;
        }
        if (position == 2) {
            if (two) {
                iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
                two = false;
            } else {
                two = true;
                iv2.setImageResource(R.mipmap.meishi_shang_pressed);
            }
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            one = false;
            three = false;
            four = false;
        }
        if (position == 3) {
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            two = false;
            one = false;
            four = false;
        }
        if (position == 4) {
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            two = false;
            three = false;
            one = false;
        }
    }


    /**
     * On result code "000", caches three server lists in preferences as Gson JSON. On any other
     * code it clears only the area list and shows the server message; errors are only logged.
     */
    private void getCityList(final boolean refresh) {
        Map<String, String> map = new HashMap<>();
        // Both city values are read from Constans at call time.
        map.put("citycode", CommonUtil.getCityCode(Constans.city, baseContent));
        map.put("checkedcitycode", Constans.checkedcitycode);

        heardsMap = CommonUtil.getHeardsMap(baseContent);                //请求头，用户基本信息
        mCompositeSubscription.add(retrofitService.findAreaList(heardsMap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CityFilterData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(CityFilterData cityData) {
                        if (cityData.getResultCode().equals("000")) {
                            PreferencesUtils.putString(baseContent, Constans.CITY_SP_KEY, new Gson().toJson(cityData.getResultObj().getAreaList()));
                            PreferencesUtils.putString(baseContent, Constans.CITY_FILTER, new Gson().toJson(cityData.getResultObj().getZhinengList()));
                            PreferencesUtils.putString(baseContent, Constans.INDUS_FILTER, new Gson().toJson(cityData.getResultObj().getIndusList()));
                        } else {
                            PreferencesUtils.putString(baseContent, Constans.CITY_SP_KEY, "");
                            showToast(cityData.getMessage());
                        }
                    }
                }));
    }

    private void pageGetAllIndustry() {


        // Industry list request through NoHttp. Login id and ticket headers come from preferences,
        // and the current coordinates are sent as parameters.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/user/pageGetAllIndustry", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("Latitude", Constans.lat)
                .add("longitude", Constans.lng);

        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<AllIndustryM>(getActivity(), true, AllIndustryM.class) {
            @Override
            public void doWork(AllIndustryM allIndustryM, String msg) {
                if (allIndustryM.getResultCode().equals("000")) {
                    // New entries are appended to dataList, then the whole list is filtered again
                    // through setSortData.
                    dataList.addAll(allIndustryM.getResultObj());
                    dataList = setSortData();
                    Log.i("shophangye:", dataList.size() + "");
                    sySortAdapter.updateData(dataList);
                }

            }

            /**
             * 不管成功和失败都会调用
             */
            @Override
            public void onFinally(JSONObject t, String net, String what) {
                super.onFinally(t, net, what);

            }

            @Override
            public void onFailed(final int what, Response<String> response) {
                super.onFailed(what, response);
                // Shown for any failed request; onFailed does not touch the list.
                showToast("网络君去寻找诗和远方了");

            }
        }, true);

    }


    /**
     * Builds a new list rather than changing dataList. For example, with type 1 and 15 entries it
     * returns entries 10 to 14, and with 10 or fewer entries it returns an empty list.
     */
    public List<AllIndustryM.ResultObjBean> setSortData() {
        List<AllIndustryM.ResultObjBean> resultObjBeans = new ArrayList<>();
        if (type == 0) {
            for (int i = 0; i < dataList.size(); i++) {
                resultObjBeans.add(dataList.get(i));
            }
        } else {
            for (int i = 10; i < dataList.size(); i++) {
                resultObjBeans.add(dataList.get(i));
            }
        }
        return resultObjBeans;
    }


    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelEvent obj) {

        // Copies sort and filter choices from the event, then reloads page 1 with them.
        selType = obj.getSelType();
        paixusel = obj.getPaixusel();
        shaixuanselfordistance = obj.getShaixuanselfordistance();
        shaixuanselforservice = obj.getShaixuanselforservice();

        fetchJishiNeed(1, 1);

    }

    private void onRefresh(View view, String showText) {
        // Closes the popup first, then relabels the tab that owns the view, but only if its title
        // changed.
        expandtabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {
            // Labels longer than four characters become their first three characters plus "...". A
            // five-character label becomes three characters and "...", and a four-character label
            // is kept.
            if (showText.length() > 4) {
                showText = showText.substring(0, 3).toLowerCase() + "...";
            }
            expandtabView.setTitle(showText, position);
        }

    }

    /**
     * Matches by reference, not equals, and returns -1 for a view that is not in the tab bar.
     */
    private int getPositon(View view) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Acts on the currently checked button. Both buttons open the map list for the current
        // city.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rList:
                JishiListMapActivity.start(baseContent, true, Constans.city);
                break;
            case R.id.rMap:
                JishiListMapActivity.start(baseContent, true, Constans.city);
                // Then checks radio id 1.
                radioGroup.check(1);
                break;
        }
    }
}
