/*
 * Shows a vertical list of income records for the logged-in user. onCreateView binds the views,
 * then initView builds an empty adapter, and only after that getConsumeDetail posts to
 * getConsumeDetail with incometype "1". A successful reply with result code "000" swaps its rows
 * into the adapter, and onHiddenChanged runs the same fetch again each time the fragment is shown.
 * Rows whose type is "101" show a detail link, which opens a SpreadMoneyDetailDialog built from
 * that row's amounts.
 */
package fentavan.unpdsb.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.AddClockData;
import fentavan.unpdsb.Model.ZhiChuM;
import fentavan.unpdsb.Model.bean.MoneyDetailBean;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.SpreadMoneyDetailDialog;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class ShouRuFragment extends BaseFragment {
    @BindView(R.id.rv_shouru)
    RecyclerView rvShouru;
    /**
     * Replaced with a fresh request object on every fetch, so only the latest request is
     * referenced.
     */
    private Request<String> mRequest;

    Unbinder unbinder;
    ZhiChuM zhiChuM;
    ShouRuAdapter adapter;
    /**
     * Starts empty so the adapter can be built before any reply arrives. A successful fetch points
     * this field at the server's list and passes that list to the adapter through setNewData.
     */
    List<ZhiChuM.ResultObjBean> mList = new ArrayList<>();
    private MoneyDetailBean moneyDetailBean;
    private SpreadMoneyDetailDialog dialog;
    private List<AddClockData.ResultObjBean> addClockDataList;
    private TextView tvDetail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shou_ru_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // Must be set before initView and getConsumeDetail, which use it for the layout manager,
        // preferences reads and the HTTP listener.
        baseContent = getActivity();
        initView();
        // Runs after initView because the success callback calls adapter.setNewData, which needs
        // the adapter to exist.
        getConsumeDetail();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        setData();
        LinearLayoutManager manager = new LinearLayoutManager(baseContent);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShouru.setLayoutManager(manager);
        adapter = new ShouRuAdapter(R.layout.item_cost, mList);
        rvShouru.setAdapter(adapter);
    }

    private void getConsumeDetail() {
        // Nothing is requested while the visible hint is false. A later hidden-to-shown change
        // calls this method again from onHiddenChanged.
        if (getUserVisibleHint()) {
            mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userAuth/getConsumeDetail", RequestMethod.POST);
            // The loginid and ticket headers and the nowloginid form field are read from stored
            // preferences on each call, so a fresh login is picked up on the next fetch.
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal)
                    .add("nowloginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .add("incometype", "1");
            // The listener is created with ZhiChuM.class, so the reply arrives in doWork already
            // as a ZhiChuM object.
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<ZhiChuM>(baseContent, true, ZhiChuM.class) {
                @Override
                public void doWork(ZhiChuM result, String code) {
                    zhiChuM = result;
                    // Any result code other than "000" leaves the rows already on screen
                    // unchanged.
                    if (zhiChuM.getResultCode().equals("000")) {
                        //刷新页面
                        mList = zhiChuM.getResultObj();
                        // A null result list keeps the adapter on its previous data instead of
                        // clearing it.
                        if (mList != null){
                            adapter.setNewData(mList);
                        }

                    }
                }

                @Override
                public void onFinally(JSONObject json, String code, String message) {
                    super.onFinally(json, code, message);
                    // A code of "-1" shows the server's own message as a toast.
                    if (code.equals("-1")) {
                        showToast(message);
                    }
                }

                @Override
                public void onFailed(int errorCode, Response<String> response) {
                    super.onFailed(errorCode, response);
                    // A network failure shows a fixed toast and leaves the list as it was.
                    showToast("网络君去寻找诗和远方了");
                }
            }, true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches each time the fragment becomes visible again, so the list reflects records
        // added while it was hidden.
        if (hidden == false) {
            getConsumeDetail();
        }

    }

    //适配器
    class ShouRuAdapter extends BaseQuickAdapter<ZhiChuM.ResultObjBean, BaseViewHolder> {

        public ShouRuAdapter(int layoutResId, @Nullable List<ZhiChuM.ResultObjBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, ZhiChuM.ResultObjBean item) {

            helper.setText(R.id.tv_type, "收入金额：");
            helper.setText(R.id.tv_money, "¥" + item.getPrice());
            helper.setText(R.id.tv_time, item.getCreate_date());
            helper.setText(R.id.tv_caseType, item.getTranstype());
            helper.setText(R.id.tv_detailid, item.getId());
            helper.setText(R.id.tv_paytype, item.getPaytypeformat());
            // The visibility is set in both branches because rows are recycled. Otherwise a row
            // without the detail link could keep the link left visible by an earlier "101" row.
            if (item.getType().equals("101")){
                helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_detail).setVisibility(View.GONE);
            }


            //适配器的点击事件
            helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // A new listener is attached on every bind so that it captures the item currently
            // shown in this row.
            helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moneyDetailBean = new MoneyDetailBean();
                    moneyDetailBean.setAddclockmoney(item.getAddclockmoney());
                    moneyDetailBean.setRoadmoney(item.getRoadmoney());
                    // The total shown in the dialog is the row's price, the same value displayed
                    // in tv_money.
                    moneyDetailBean.setZongmoney(item.getPrice());

                    moneyDetailBean.setOrderno(item.getOrderno());
                    moneyDetailBean.setProjectname(item.getProjectname());
                    // Each click builds a new dialog and overwrites the field, so only the most
                    // recent dialog stays referenced.
                    dialog = new SpreadMoneyDetailDialog(baseContent, moneyDetailBean);
                    dialog.show();
                }
            });

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView reference. A second call would throw, because the binding
        // clears its target after the first call.
        unbinder.unbind();
    }

}
