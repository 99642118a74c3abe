/*
 * Shows a paged list of jishi records from a Retrofit endpoint, with a sort tab and a filter tab
 * above it. Creating the view builds the list and asks for page 1, then asks for the area list.
 * The tab panels are built only when that area response arrives. Filter choices reach the fragment
 * two ways: the ViewEnd button callback and a SelEvent on EventBus. Both store the values in
 * fields and reload page 1. Every list request is skipped while Constans.lng or Constans.lat is
 * empty, or while the fragment is not the visible page.
 */
package fentavan.unpdsb.Fragment;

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
import android.widget.RadioButton;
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

import fentavan.unpdsb.Adapter.JishiAdapter;
import fentavan.unpdsb.Adapter.SySortAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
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
import fentavan.unpdsb.Publish.adapter.HangYeAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.BdLocationUtil;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.expandTableView.view.ExpandTabView;
import fentavan.unpdsb.View.expandTableView.view.ViewEnd;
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

public class ShopJishiFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "人员类型";
    private static final String ARG_PARAM2 = "订单状态";
    /**
     * Coordinates as strings, filled only by getLoca; the list request reads Constans.lat and
     * Constans.lng instead.
     */
    String mlng, mlat;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_paihang)
    RadioButton rbPaihang;
    @BindView(R.id.rb_shaixuan)
    RadioButton rbShaixuan;
    private View view;
    Unbinder unbinder;
    @BindView(R.id.rv_jishi)
    RecyclerView rvJishi;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last page whose data was merged into jishiData; refresh sets it back to 1 and a load-more
     * success moves it forward.
     */
    int pageNo = 1;
    @BindView(R.id.expandtab_view)
    ExpandTabView expandtabView;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    private NormalDialog dialog;
    private List<HangYeM.ResultObjBean> bean = new ArrayList<>();
    private HangYeAdapter adapter;
    private HangYeM model;

    private String citycode = "";
    private int hongbaoNum = -1;
    private HomeData homeData;
    private List<HomeData.ResultObjBean.ShopsBean> myData = new ArrayList<>();
    /**
     * Id last picked in the filter dialog. It is sent back under Constans.CHECKED_ID the next time
     * the dialog opens.
     */
    private int mShaixuanType = 0;
    private CommonCallback<ShaixuanBean> mShaixuanCallback;
    private CommonCallback<PaihangBean> mPaihangCallback;
    /**
     * Id last picked in the ranking dialog, handed back the same way as mShaixuanType.
     */
    private int mPaihangType = 0;
    /**
     * List behind jishiAdapter: replaced on a page-1 load, appended to on later pages.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> jishiData = new ArrayList<>();
    private JishiAdapter jishiAdapter;
    private ArrayList<View> mViewArray = new ArrayList<>();
    private ViewLeft viewLeft;
    private ViewMiddle viewMiddle;
    private ViewRight viewRight;
    private ViewEnd viewEnd;
    private String isNearby = "";
    private String radius = "";
    private String checkedcitycode = "";
    private String sortType = "";
    private String isNewest = "";
    /**
     * Toggle state of the four arrow images. setImageShow keeps at most one of them true.
     */
    private boolean one, two, three, four = false;
    private String lat = "";
    private String lng = "";
    private String areacode = "";
    private List<AllIndustryM.ResultObjBean> dataList = new ArrayList<>();
    private int type = 0;
    /**
     * selType, paixusel and the two shaixuansel strings below are sent with every list request.
     * They change only through the ViewEnd button callback or a SelEvent.
     */
    private int selType = 0;
    private String paixusel = "";
    private String shaixuanselforservice = "";
    private String shaixuanselfordistance = "";
    /**
     * Start at -1 and are overwritten by the ViewEnd button callback.
     */
    private Integer shaixuanselforsex = -1;
    private Integer shaixuanselfortype = -1;
    private Request<String> mRequest;//行业分类
    private SySortAdapter sySortAdapter;
    public Fragment mFragment;
    protected Map<String, String> heardsMap;
    /**
     * Puts the two strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2 so they survive
     * when the fragment is recreated.
     */
    public static ShopJishiFragment newInstance(String param1, String param2) {
        ShopJishiFragment fragment = new ShopJishiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_jishi_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // Must be set before initView, because setView builds the layout manager and adapter from
        // baseContent.
        baseContent = getActivity();
        // 注册事件
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView, because it uses retrofitService and mCompositeSubscription, which
        // initView creates.
        getCityList(false);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("师傅");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Both objects are created before setView runs, since setView's first fetchJishiNeed call
        // subscribes through them.
        retrofitService = RetrofitHelper.getInstance(getActivity()).getServer();
        mCompositeSubscription = new CompositeSubscription();
        setView();
        // Method references used as dialog callbacks. They are built once here and handed to each
        // new dialog instance.
        mShaixuanCallback = ShopJishiFragment.this::getResult;
        mPaihangCallback = ShopJishiFragment.this::getPaihangResult;
    }

    private void getResult(ShaixuanBean bean) {
        // Ids 0 to 3 are all recorded as the current filter type; any other id is ignored and
        // leaves mShaixuanType unchanged.
        switch (bean.getId()) {
            case 0:
                onShaixuanormal(bean);
                break;
            case 1:
                onShaixuanormal(bean);
                break;
            case 2:
                onShaixuanormal(bean);
                break;
            case 3:
                onShaixuanormal(bean);
                break;
        }
    }

    private void getPaihangResult(PaihangBean bean) {
        // Same rule as getResult: ids 0 to 3 become mPaihangType, anything else changes nothing.
        switch (bean.getId()) {
            case 0:
                onPaihang(bean);
                break;
            case 1:
                onPaihang(bean);
                break;
            case 2:
                onPaihang(bean);
                break;
            case 3:
                onPaihang(bean);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView. unbind releases the ButterKnife view fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void setView() {
        super.setView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvJishi.setLayoutManager(layoutManager);
        jishiAdapter = new JishiAdapter(baseContent, jishiData);
        rvJishi.setAdapter(jishiAdapter);
        // Resets the counter before the first request, so a later load-more asks for page 2.
        pageNo = 1;
        // With type 1, fetchJishiNeed replaces the list instead of appending. If coordinates are
        // not known yet or the fragment is hidden, this first load is skipped.
        fetchJishiNeed(pageNo, 1);
        jishiAdapter.setOnItemClickListener(new JishiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<RiderLevelData.ResultObjBean.JishiBean> mList, int position) {

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next page is requested and the page counter only moves forward once that
                // page arrives. The indicator closes after 400 ms whether or not the request has
                // returned.
                fetchJishiNeed(pageNo + 1, 0);
                refreshlayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The counter drops to 1 at once, before the response arrives, and the indicator
                // is closed after 400 ms.
                pageNo = 1;
                fetchJishiNeed(pageNo, 1);
                refreshlayout.finishRefresh(400);
            }
        });
    }

    //获取定位
    public void getLoca() {
        // Only a non-null result from a network-based fix updates mlat and mlng. A null result
        // shows a toast, and any other fix type leaves the old values as they were.
        BdLocationUtil.getInstance().requestLocationA(baseContent, bdLocation -> {
            if (bdLocation == null) {
                showToast("定位失败，请重试");
                return;
            }
            Log.d("zly", "getLoca: 1");
            if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 网络定位结果
                mlat = bdLocation.getLatitude() + "";
                mlng = bdLocation.getLongitude() + "";
                Log.d("zly", "getLoca: " + mlat + "--" + mlng);
            }
        });
    }

    /**
     * 选择筛选
     */
    private void chooseShaixuanType() {
        Bundle bundle = new Bundle();
        // Passes the last chosen id so the dialog receives the current selection. Its answer comes
        // back through mShaixuanCallback into getResult.
        bundle.putInt(Constans.CHECKED_ID, mShaixuanType);

        ShaixuanDialogFragment dialogFrag = new ShaixuanDialogFragment();
        dialogFrag.setArguments(bundle);
        dialogFrag.setCallback(mShaixuanCallback);
        dialogFrag.show(baseContent.getSupportFragmentManager(), "ShaixuanDialogFragment");
    }

    private void onShaixuanormal(ShaixuanBean bean) {
        mShaixuanType = bean.getId();
    }

    /**
     * 选择排行
     */
    private void choosePaihangType() {
        Bundle bundle = new Bundle();
        // Passes the current ranking id; the choice returns through mPaihangCallback into
        // getPaihangResult.
        bundle.putInt(Constans.CHECKED_ID, mPaihangType);

        PaihangDialogFragment dialogFrag = new PaihangDialogFragment();
        dialogFrag.setArguments(bundle);
        dialogFrag.setCallback(mPaihangCallback);
        // Uses the same fragment tag as the filter dialog.
        dialogFrag.show(baseContent.getSupportFragmentManager(), "ShaixuanDialogFragment");
    }

    private void onPaihang(PaihangBean bean) {
        mPaihangType = bean.getId();
    }

    @OnClick({R.id.rb_paihang, R.id.rb_shaixuan})
    public void onViewClicked(View view) {
        // Both buttons do nothing while canClick returns false.
        if (!canClick()) return;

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
     * 获取师傅列表
     */
    public void fetchJishiNeed(int pageNo, int type) {

        // Returns without a request and without touching the list when either global coordinate is
        // empty.
        if (CommonUtil.isEmpty(Constans.lng) || CommonUtil.isEmpty(Constans.lat))
            return;
        if (!getUserVisibleHint()) {
            return;//返回不执行请求
        }

        citycode = CommonUtil.getCityCode(Constans.city, getActivity());

        // A full reload always asks for page 1, whatever page was passed. For example,
        // fetchJishiNeed(5, 1) sends pageNo=1.
        if (type == 1) {
            pageNo = 1;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("longitude", Constans.lng);
        params.put("latitude", Constans.lat);
        params.put("pageNo", pageNo + "");
        // Copied into a final local because the parameter can be reassigned above and so cannot be
        // captured by the anonymous Observer. Example: with the field at 2, load-more sends page
        // 3, and onNext then sets the field to 3.
        final int requestedPage = pageNo;
        params.put("pageSize", "10");
        params.put("citycode", citycode);
        // Area codes come from the shared Constans values, not from this fragment's fields.
        params.put("checkedcitycode", Constans.checkedcitycode);

        params.put("districtcode", Constans.distcode);
        params.put("checkddistrictcode", Constans.checkeddistrictcode);
        params.put("selType", String.valueOf(selType));
        params.put("paixusel", paixusel);
        params.put("shaixuanservice", shaixuanselforservice);
        params.put("shaixuandistance", shaixuanselfordistance);
        // Fixed values sent with every request: an empty projectid and istuijian of 1.
        params.put("projectid", "");
        params.put("istuijian", "1");

        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // can update the adapter directly. The subscription is added to the composite.
        mCompositeSubscription.add(retrofitService.getJishiList(CommonUtil.getHeardsMap(getActivity()), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RiderLevelData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("jishifragments", "onCompleted: " + type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged. The list, the page counter and the refresh
                        // indicator are left as they were.
                        Log.i("jishifragments", "onError: " + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RiderLevelData riderLevelData) {
                        Log.i("jishifragments", "onNext: " + riderLevelData);

                        // A full reload takes the response list as the new data list. Other loads
                        // advance the page counter only on success, then append the response to
                        // the existing rows.
                        if (type == 1) {
                            jishiData = riderLevelData.getResultObj().getJishis();
                        } else {
                            ShopJishiFragment.this.pageNo = requestedPage;
                            jishiData.addAll(riderLevelData.getResultObj().getJishis());
                        }
                        jishiAdapter.updateData(jishiData);
                    }
                }));

    }

    public void initViews() {
        viewLeft = new ViewLeft(baseContent);
        viewMiddle = new ViewMiddle(baseContent);
        viewRight = new ViewRight(baseContent);
        viewEnd = new ViewEnd(baseContent);

        viewEnd.setOnSelectListener(new ViewEnd.OnSelectListener() {

            @Override
            public void getValue(String showText, String sex) {
                // The selected value is passed to onRefresh as the text for this panel's tab
                // title.
                onRefresh(viewEnd, sex);
            }
        });
        viewEnd.setOnBtnListener(new ViewEnd.OnBtnListener() {
            @Override
            public void setClickListener(int selType, String paixusel, String shaixuanselfordistance, String shaixuanselforservice, Integer shaixuanselforsex, Integer shaixuanselforjob) {
                // Only selType 2 is acted on. It closes the open panel, stores all six values and
                // reloads page 1; other selType values are ignored.
                if (selType == 2) {
                    expandtabView.onPressBack();
                    ShopJishiFragment.this.selType = selType;
                    ShopJishiFragment.this.paixusel = paixusel;
                    ShopJishiFragment.this.shaixuanselfordistance = shaixuanselfordistance;
                    ShopJishiFragment.this.shaixuanselforservice = shaixuanselforservice;
                    ShopJishiFragment.this.shaixuanselforsex = shaixuanselforsex;
                    ShopJishiFragment.this.shaixuanselfortype = shaixuanselforjob;
                    fetchJishiNeed(1, 1);
                }
            }
        });


    }

    private void initVaule() {
        // Cleared first so that another area response does not add the two panels twice.
        mViewArray.clear();
        // Only two panels are attached: viewRight on tab 0 and viewEnd on tab 1. Their order sets
        // the indexes that getPositon returns.
        mViewArray.add(viewRight);
        mViewArray.add(viewEnd);
        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("排序");
        mTextArray.add("筛选");

        expandtabView.setValue(mTextArray, mViewArray);
        expandtabView.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {
            @Override
            public void onClick(int selectPosition) {
                // Shifts the zero-based tab index to the one-based flag setImageShow expects.
                setImageShow(selectPosition + 1);
            }
        });
    }

    /**
     * Toggles the arrow for the tapped tab and resets the other three to the down image with their
     * flags false. Example: flag 2 when two is false shows iv2 pressed and sets two true. Flag 2
     * again reverts it, and flag 1 then turns iv1 on and leaves iv2 down.
     */
    private void setImageShow(int flag) {

        if (flag == 1) {
            if (one) {
                iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
                one = false;
            } else {
                one = true;
                iv1.setImageResource(R.mipmap.meishi_shang_pressed);
            }
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv4.setImageResource(R.mipmap.shangpu_weixiu_down);
            two = false;
            three = false;
            four = false;
        }
        if (flag == 2) {
            if (two) {
                iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
                two = false;
            } else {
                two = true;
                iv2.setImageResource(R.mipmap.meishi_shang_pressed);
            }
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv4.setImageResource(R.mipmap.shangpu_weixiu_down);
            one = false;
            three = false;
            four = false;
        }
        if (flag == 3) {
            if (three) {
                iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
                three = false;
            } else {
                three = true;
                iv3.setImageResource(R.mipmap.meishi_shang_pressed);
            }
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv4.setImageResource(R.mipmap.shangpu_weixiu_down);
            two = false;
            one = false;
            four = false;
        }
        if (flag == 4) {
            if (four) {
                iv4.setImageResource(R.mipmap.shangpu_weixiu_down);
                four = false;
            } else {
                four = true;
                iv4.setImageResource(R.mipmap.meishi_shang_pressed);
            }
            iv2.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv3.setImageResource(R.mipmap.shangpu_weixiu_down);
            iv1.setImageResource(R.mipmap.shangpu_weixiu_down);
            two = false;
            three = false;
            one = false;
        }
    }

    private void getCityList(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        // City codes come from the shared Constans values; the isRefresh argument is not read.
        params.put("citycode", CommonUtil.getCityCode(Constans.city, baseContent));
        params.put("checkedcitycode", Constans.checkedcitycode);

        heardsMap = CommonUtil.getHeardsMap(baseContent);

        mCompositeSubscription.add(retrofitService.findAreaList(heardsMap, params)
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
                    public void onNext(CityFilterData data) {
                        // Result code 000 means success here. The area, zhineng and industry lists
                        // are then saved as JSON strings in preferences.
                        if (data.getResultCode().equals("000")) {
                            //保存城市列表
                            PreferencesUtils.putString(baseContent, Constans.CITY_SP_KEY,
                                    new Gson().toJson(data.getResultObj().getAreaList()));
                            PreferencesUtils.putString(baseContent, Constans.CITY_FILTER,
                                    new Gson().toJson(data.getResultObj().getZhinengList()));
                            //保存行业分类
                            PreferencesUtils.putString(baseContent, Constans.INDUS_FILTER,
                                    new Gson().toJson(data.getResultObj().getIndusList()));

                        } else {
                            //清空城市列表
                            PreferencesUtils.putString(baseContent, Constans.CITY_SP_KEY, "");
                            showToast(data.getMessage());
                        }
                        // Tabs are built after every successful response, whatever the result
                        // code. initViews must come first, because initVaule puts the views it
                        // creates into mViewArray. When the request fails, onError only logs and
                        // no tabs are built.
                        ShopJishiFragment.this.initViews();
                        ShopJishiFragment.this.initVaule();
                    }
                }));
    }

    private void pageGetAllIndustry() {
        // POST request whose headers come from the saved login values and whose body carries the
        // global coordinates.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/user/pageGetAllIndustry", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("Latitude", Constans.lat)
                .add("longitude", Constans.lng);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<Object>(getActivity(), true, AllIndustryM.class) {
            @Override
            public void doWork(Object allIndustryM, String Json) {
                AllIndustryM mAllIndustryM = (AllIndustryM) allIndustryM;
                // On code 000 the new entries are appended and the list is then replaced by
                // setSortData's copy before the adapter is updated.
                if (mAllIndustryM.getResultCode().equals("000")) {
                    dataList.addAll(mAllIndustryM.getResultObj());
                    dataList = setSortData();
                    Log.i("shophangye:", "" + dataList.size());
                    sySortAdapter.updateData(dataList);
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String what, String url) {
                super.onFinally(jsonObject, what, url);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // The base failure handling runs first, then this toast.
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    /**
     * 根据type整理行业数据
     */


    public List<AllIndustryM.ResultObjBean> setSortData() {

        // Builds a new list and never changes dataList. When type is 0 every entry is copied.
        // Otherwise copying starts at index 10, so a 15-entry list gives entries 10 to 14, and a
        // list of 10 or fewer gives an empty list.
        List<AllIndustryM.ResultObjBean> mList = new ArrayList<>();

        if (type == 0) {//根据type类型来设置List
            for (int i = 0; i < dataList.size(); i++) {
                mList.add(dataList.get(i));
            }
        } else {
            for (int i = 10; i < dataList.size(); i++) {
                mList.add(dataList.get(i));
            }
        }

        return mList;
    }

    /**
     * 接收筛选条件并刷新列表
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelEvent event) {
        // Runs on the main thread. It overwrites four filter fields (not sex or job type) and
        // reloads page 1 with a full replace.
        selType = event.getSelType();
        paixusel = event.getPaixusel();
        shaixuanselfordistance = event.getShaixuanselfordistance();
        shaixuanselforservice = event.getShaixuanselforservice();
        fetchJishiNeed(1, 1);
    }

    private void onRefresh(View view, String showText) {

        // Closes the open panel before the title is changed.
        expandtabView.onPressBack();
        int position = getPositon(view);
        // Only a view held in mViewArray gets a title, and only when the text differs from the
        // current title.
        if (position >= 0 && !expandtabView.getTitle(position).equals(showText)) {

            // Text longer than 4 characters is cut to its first 3, lowercased, plus an ellipsis.
            // For example, "Abcdef" becomes "abc...", while a 4-character text is kept whole.
            if (showText.length() > 4) {
                showText = showText.substring(0, 3).toLowerCase() + "...";
            }

            expandtabView.setTitle(showText, position);
        }

    }

    /**
     * Matches by reference with ==, not equals, and returns -1 when the view is not one of the
     * attached panels.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }


}
