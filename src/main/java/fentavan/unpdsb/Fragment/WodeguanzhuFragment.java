/*
 * Shows a pull-to-refresh, paged list of records that it fetches from the server with the stored
 * location and city codes. onCreateView binds the views and calls initView. initView sets up the
 * Retrofit service and subscription holder, then calls setView, which attaches the adapter and
 * loads page 1. After that, refresh reloads page 1 and load-more asks for the page after pageNo.
 * Each result either replaces or extends myData before it is handed to JishiAdapter. The two radio
 * buttons open picker dialogs, and whatever id the user picks is stored for the next time that
 * dialog opens.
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Adapter.JishiAdapter;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.HangYeM;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.PaihangBean;
import fentavan.unpdsb.Model.RiderLevelData;
import fentavan.unpdsb.Model.ShaixuanBean;
import fentavan.unpdsb.Publish.adapter.HangYeAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.BdLocationUtil;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.unpdsb.dialog.PaihangDialogFragment;
import fentavan.unpdsb.dialog.ShaixuanDialogFragment;
import fentavan.unpdsb.interfaces.CommonCallback;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class WodeguanzhuFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    private View view;
    private JishiAdapter jishiAdapter;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_jishi)
    RecyclerView rvJishi;
    /**
     * Highest page already merged into myData. It is reset to 1 on refresh and raised only inside
     * onNext after a load-more succeeds, so a failed load-more asks for the same page again.
     */
    int pageNo = 1;
    private HangYeAdapter adapter;
    private NormalDialog dialog;
    String mlat, mlng;
    private Request<String> mRequest;
    private List<HangYeM.ResultObjBean> bean = new ArrayList<>();
    private HangYeM model;
    private String citycode = "";
    private HomeData homeData;
    private int hongbaoNum = -1;
    /**
     * Rows shown by jishiAdapter. The whole list is replaced on a page-1 load and appended to on
     * load-more, then handed to the adapter again through updateData.
     */
    private List<RiderLevelData.ResultObjBean.JishiBean> myData = new ArrayList<>();

    @BindView(R.id.rb_shaixuan)
    RadioButton rbShaixuan;
    @BindView(R.id.rb_paihang)
    RadioButton rbPaihang;
    private CommonCallback<ShaixuanBean> mShaixuanCallback;
    /**
     * Id last chosen in the filter dialog, starting at 0. It is sent back to the dialog as
     * CHECKED_ID so the dialog opens with that choice; no request reads it.
     */
    private int mShaixuanType = 0;

    private CommonCallback<PaihangBean> mPaihangCallback;
    /**
     * Id last chosen in the ranking dialog, starting at 0, passed back to that dialog in the same
     * way as mShaixuanType.
     */
    private int mPaihangType = 0;
    public Fragment mFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_jishi_fragment, null);
        // Binding has to come before initView, because initView and setView write to tvTitle,
        // rvJishi and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        baseContent = getActivity();
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("师傅");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // retrofitService and mCompositeSubscription must be set before setView runs, because
        // setView calls fetchIndustryNeed right away and that method uses both.
        retrofitService = RetrofitHelper.getInstance(getActivity()).getServer();
        mCompositeSubscription = new CompositeSubscription();
        setView();
        // Ids 0 to 3 all go to onShaixuanormal, and any other id is ignored, so only those four
        // ids update mShaixuanType.
        mShaixuanCallback = new CommonCallback<ShaixuanBean>() {
            @Override
            public void callback(ShaixuanBean category) {
                switch (category.getId()) {
                    case 0:
                        onShaixuanormal(category);
                        break;
                    case 1:
                        onShaixuanormal(category);
                        break;
                    case 2:
                        onShaixuanormal(category);
                        break;
                    case 3:
                        onShaixuanormal(category);
                        break;


                }
            }
        };
        // Ids 0 to 3 go to onPaihang, and any other id leaves mPaihangType unchanged.
        mPaihangCallback = new CommonCallback<PaihangBean>() {
            @Override
            public void callback(PaihangBean category) {
                switch (category.getId()) {
                    case 0:
                        onPaihang(category);
                        break;
                    case 1:
                        onPaihang(category);
                        break;
                    case 2:
                        onPaihang(category);
                        break;
                    case 3:
                        onPaihang(category);
                        break;
                }
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners set by
        // WodeguanzhuFragment_ViewBinding.
        unbinder.unbind();
    }


    @Override
    public void setView() {
        super.setView();
        LinearLayoutManager manager = new LinearLayoutManager(baseContent);
        // The value 1 is LinearLayoutManager.VERTICAL.
        manager.setOrientation(1);
        rvJishi.setLayoutManager(manager);
        jishiAdapter = new JishiAdapter(baseContent, myData);
        rvJishi.setAdapter(jishiAdapter);
        pageNo = 1;
        // Passing what = 1 makes the first result replace myData.
        fetchIndustryNeed(pageNo, 1);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // pageNo advances only when the next page has arrived.
                fetchIndustryNeed(pageNo + 1, 0);
                // Hides the load-more indicator after 400 ms whether or not the request has
                // returned yet.
                layout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // pageNo is reset before the fetch so that later load-more calls count up from
                // page 1 again.
                pageNo = 1;
                fetchIndustryNeed(pageNo, 1);
                layout.finishRefresh(400);
            }
        });
    }

    /**
     * Asks for one location fix. A null result shows a retry toast. Only a network-type fix is
     * copied into mlat and mlng as strings, and any other type leaves them unchanged.
     */
    public void getLoca() {
        BdLocationUtil.getInstance().requestLocationA(baseContent, location -> {
            if (location == null) {
                showToast("定位失败，请重试");
                return;
            }
            Log.d("zly", "getLoca: " + 1);
            if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                mlat = location.getLatitude() + "";
                mlng = location.getLongitude() + "";
                Log.d("zly", "getLoca: " + mlat + "--" + mlng);
            }
        });
    }

    /**
     * Requests page count, ten rows at a time. When what is 1 the page is forced to 1 and the
     * result replaces the list; otherwise it is appended and pageNo goes up. Nothing happens if
     * Constans.lng is empty or the fragment is not visible to the user. Example: with pageNo 2,
     * load-more asks for page 3, and on success myData grows by up to 10 rows and pageNo becomes
     * 3.
     */
    public void fetchIndustryNeed(int count, int what) {
        if (!CommonUtil.isEmpty(Constans.lng)) {
            if (getUserVisibleHint()) {
                // The city code is looked up again from Constans.city on every call, so a city
                // change is picked up by the next refresh or load-more.
                citycode = CommonUtil.getCityCode(Constans.city, getActivity());
                if (what == 1) {
                    count = 1;
                }
                Map<String, String> map = new HashMap<>();
                map.put("longitude", Constans.lng);
                map.put("latitude", Constans.lat);//纬度
                map.put("pageNo", count + "");
                map.put("pageSize", "10");
                map.put("citycode", citycode);
                map.put("checkedcitycode", Constans.checkedcitycode);
                map.put("projectid", "");
                map.put("istuijian", "0");
                // The request runs on the io scheduler and its results are delivered on the main
                // thread, so onNext can update the adapter directly. Adding the subscription to
                // mCompositeSubscription keeps it with the fragment's other subscriptions.
                mCompositeSubscription.add(retrofitService.getJishiList(CommonUtil.getHeardsMap(getActivity()), map)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<RiderLevelData>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only printed, so myData and pageNo stay as they were.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(RiderLevelData data) {
                                if (what == 1) {
                                    // The reference now points at the list from the response, so
                                    // later load-more results are added into that list.
                                    myData = data.getResultObj().getJishis();//添加新数据
                                } else {
                                    myData.addAll(data.getResultObj().getJishis());
                                    pageNo++;
                                }
                                jishiAdapter.updateData(myData);
                            }
                        }));

            }
        }
    }


    /**
     * Opens the filter dialog with the current choice checked, and the user's pick comes back
     * through mShaixuanCallback.
     */
    private void chooseShaixuanType() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constans.CHECKED_ID, mShaixuanType);
        ShaixuanDialogFragment shaixuanDialogFragment = new ShaixuanDialogFragment();
        shaixuanDialogFragment.setArguments(bundle);
        shaixuanDialogFragment.setCallback(mShaixuanCallback);
        shaixuanDialogFragment.show(baseContent.getSupportFragmentManager(), "ShaixuanDialogFragment");
    }

    private void onShaixuanormal(ShaixuanBean category) {
        mShaixuanType = category.getId();
    }

    /**
     * Opens the ranking dialog with mPaihangType checked, and the user's pick comes back through
     * mPaihangCallback.
     */
    private void choosePaihangType() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constans.CHECKED_ID, mPaihangType);
        PaihangDialogFragment paihangDialogFragment = new PaihangDialogFragment();
        paihangDialogFragment.setArguments(bundle);
        paihangDialogFragment.setCallback(mPaihangCallback);
        paihangDialogFragment.show(baseContent.getSupportFragmentManager(), "ShaixuanDialogFragment");
    }

    private void onPaihang(PaihangBean category) {
        mPaihangType = category.getId();
    }


    /**
     * Both radio buttons go through canClick first, so a click it rejects opens no dialog.
     */
    @OnClick({R.id.rb_shaixuan, R.id.rb_paihang})
    public void onViewClicked(View view) {
        if (canClick()) {
            switch (view.getId()) {
                case R.id.rb_shaixuan:
                    chooseShaixuanType();
                    break;
                case R.id.rb_paihang:
                    choosePaihangType();
                    break;
            }
        }
    }

}
