/*
 * Shows a paged list of industry needs fetched by POST, with pull-to-refresh and load-more.
 * Refresh and onResume fetch page 1 and replace the list. Load-more fetches the next page, appends
 * it, and only then advances pageNo. Requests send the coordinates held in Constans, not the mlat
 * and mlng that getLoca stores, and are skipped while the fragment is not user-visible. The
 * publish button sends logged-out users to the host activity's login popup and everyone else to
 * the publishing screen.
 */
package fentavan.unpdsb.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Model.HangYeM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Publish.PublishNeedActivity;
import fentavan.unpdsb.Publish.adapter.HangYeAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.BdLocationUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class HangYeFragment extends BaseFragment {
    @BindView(R.id.rv_hangye)
    RecyclerView rvHangye;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Pages count from 1. Refresh and onResume reset to 1, and load-more advances once its page arrives.
     */
    int pageNo = 1;
    private HangYeM model;
    private List<HangYeM.ResultObjBean> bean = new ArrayList<>();
    private HangYeAdapter adapter;
    private NormalDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_hang_ye_fragment, null);
        // Binding must come before initView because setView uses rvHangye and refreshLayout.
        // baseContent is assigned first because setView and getLoca both read it.
        unbinder = ButterKnife.bind(this, view);
        baseContent = getActivity();
        initView();
        // The dialog has one button; its click dismisses the dialog, clears isLogin and opens the
        // login screen with Param.Login set to "1".
        dialog = new NormalDialog(getActivity());
        dialog.setCancelable(false);
        BounceTopEnter dm = new BounceTopEnter();
        dialog.isTitleShow(true).btnNum(1).btnText("去登录").content("世界很大  上车才能去看看").contentGravity(Gravity.CENTER).showAnim(dm).setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                PreferencesUtils.putBoolean(getActivity(), "isLogin", false);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra(Param.Login, "1");
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        setData();
        setView();
        getLoca();
    }

    @Override
    public void setView() {
        super.setView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContent);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHangye.setLayoutManager(linearLayoutManager);
        adapter = new HangYeAdapter(baseContent, bean);
        rvHangye.setAdapter(adapter);
        // Each indicator closes after 400 ms whatever the response, so it can finish before the
        // page arrives.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the page after the current one. For example, with pageNo 1 it asks for
                // page 2, and pageNo becomes 2 only in doWork, so a failed request asks for page 2
                // again next time.
                fetchIndustryNeed(pageNo + 1, 0);
                refreshlayout.finishLoadMore(400);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting pageNo before the fetch makes the next load-more ask for page 2.
                pageNo = 1;
                fetchIndustryNeed(pageNo, 1);
                refreshlayout.finishRefresh(400);
            }
        });
    }

    String mlat, mlng;

    /**
     * A null location shows a retry toast. Only network-based fixes update mlat and mlng, as
     * decimal strings; other fix types leave them unchanged.
     */
    public void getLoca() {
        BdLocationUtil
                .getInstance()
                .requestLocationA(baseContent, bDLocation -> {
                    if (bDLocation == null) {
                        showToast("定位失败，请重试");
                        return;
                    }
                    Log.d("HangYeFragment", "getLoca: 1");
                    if (bDLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                        mlat = bDLocation.getLatitude() + "";
                        mlng = bDLocation.getLongitude() + "";
                        Log.d("HangYeFragment", "getLoca: " + mlat + "--" + mlng);
                    }
                });
    }

    private Request<String> mRequest;

    /**
     * Type 0 appends the page and records its number. Type 1 replaces the list. Any other type
     * changes nothing but still refreshes the adapter. Page size is fixed at 10.
     */
    public void fetchIndustryNeed(int pageNo, int type) {
        // While getUserVisibleHint is false no request is sent, so onResume on a hidden tab loads
        // nothing.
        if (getUserVisibleHint()) {
            mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/user/industryNeedHall", RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal).add("longitude", Constans.lng).add("latitude", Constans.lat).add("pageNo", pageNo + "").add("pageSize", "10");
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, HangYeM.class) {
                @Override
                public void doWork(Object javaBean, String msg) {
                    model = (HangYeM) javaBean;
                    List<HangYeM.ResultObjBean> resultObj = model.getResultObj();
                    if (type == 0) {
                        bean.addAll(resultObj);
                        HangYeFragment.this.pageNo = pageNo;
                    } else if (type == 1) {
                        // The field now points at the response list itself, so later appends add
                        // to that list.
                        bean = resultObj;
                    }
                    adapter.updateData(bean);
                }

                @Override
                public void onFinally(JSONObject jo, String resultCode, String resultMsg) {
                    super.onFinally(jo, resultCode, resultMsg);
                    // A server result code "-1" shows the server's message; transport failures
                    // show a network toast instead.
                    if (resultCode.equals("-1")) {
                        showToast(resultMsg);
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showToast("网络君去寻找诗和远方了");
                }
            }, true);
        }
    }

    @OnClick(R.id.iv_publish)
    public void onViewClicked() {
        if (!PreferencesUtils.getBoolean(getActivity(), "isLogin", false)) {
            ((BaseActivity) baseContent).showLoginPop();
        } else {
            goToActivity(PublishNeedActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads page 1 and discards any extra pages already loaded.
        pageNo = 1;
        fetchIndustryNeed(pageNo, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
