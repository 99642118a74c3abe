/*
 * Lists the logged-in user's income entries. onCreateView sets up the list and requests the
 * entries with incometype 1, and the request runs again whenever the fragment is shown. A
 * successful response replaces the adapter's data. Each row shows price, time, transaction type
 * and id, and rows of type 101 get a detail button that opens a breakdown dialog. Requests are
 * skipped while the fragment is not visible to the user.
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

public class ShareJishiListFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_shouru)
    RecyclerView rvShouru;
    ShouRuAdapter adapter;

    /**
     * Starts empty and is replaced by the response list after each successful load.
     */
    List<ZhiChuM.ResultObjBean> mList=new ArrayList<>();
    private TextView     tvDetail ;
    private List<AddClockData.ResultObjBean> addClockDataList;
    private Request<String> mRequest;
    private SpreadMoneyDetailDialog dialog;
    ZhiChuM zhiChuM;
    private MoneyDetailBean moneyDetailBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shou_ru_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        baseContent = getActivity();
        initView();
        // Runs after initView so the adapter exists when the response arrives.
        getConsumeDetail();
        return  view ;
    }

    @Override
    public void initView() {
        super.initView();
        // setData is an inherited hook, called before the list is set up.
        setData();
        LinearLayoutManager     manager =new LinearLayoutManager(baseContent) ;
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShouru.setLayoutManager(manager);
        adapter = new ShouRuAdapter(R.layout.item_cost,mList) ;
        rvShouru.setAdapter(adapter);
    }


    private void getConsumeDetail() {
        if (!getUserVisibleHint()) {
            return;
        }

        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userAuth/getConsumeDetail", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("nowloginid", PreferencesUtils.getString(baseContent, "loginId"))
                .add("incometype", "1");
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ZhiChuM.class) {
            @Override
            public void doWork(Object data, String code) {
                zhiChuM = (ZhiChuM) data;
                // Only result code 000 updates the list. A null result list leaves the previous
                // rows on screen.
                if (zhiChuM.getResultCode().equals("000")) {
                    mList = zhiChuM.getResultObj();
                    if (mList != null) {
                        adapter.setNewData(mList);
                    }
                }
            }
            @Override
            public void onFinally(JSONObject object, String code, String msg) {
                super.onFinally(object, code, msg);
                // Code -1 shows the server message; other codes give no message here.
                if (code.equals("-1")) {
                    showToast(msg);
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);


    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getConsumeDetail() ;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Binds each income entry to an item_cost row.
     */
    class ShouRuAdapter extends BaseQuickAdapter<ZhiChuM.ResultObjBean, BaseViewHolder> {
        public ShouRuAdapter(int layoutResId, @Nullable List<ZhiChuM.ResultObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZhiChuM.ResultObjBean item) {
            helper.setText(R.id.tv_type, "收入金额：");
            // The price is shown as returned, prefixed with the currency sign and not reformatted.
            helper.setText(R.id.tv_money, "¥" + item.getPrice());
            helper.setText(R.id.tv_time, item.getCreate_date());
            helper.setText(R.id.tv_caseType, item.getTranstype());
            helper.setText(R.id.tv_detailid, item.getId());
            // The detail button is shown only for type 101. getType must not return null here.
            if (item.getType().equals("101")) {
                helper.getView(R.id.tv_detail).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_detail).setVisibility(View.GONE);
            }
            helper.getView(R.id.tv_delete).setOnClickListener(view -> {

            });
            // Builds the breakdown from the tapped row: the total is the row price, plus
            // addclockmoney, roadmoney, order number and project name. Each tap makes a new dialog
            // and stores it in the fragment field.
            helper.getView(R.id.tv_detail).setOnClickListener(view -> {
                moneyDetailBean = new MoneyDetailBean();
                moneyDetailBean.setAddclockmoney(item.getAddclockmoney());
                moneyDetailBean.setRoadmoney(item.getRoadmoney());
                moneyDetailBean.setZongmoney(item.getPrice());
                moneyDetailBean.setOrderno(item.getOrderno());
                moneyDetailBean.setProjectname(item.getProjectname());
                dialog = new SpreadMoneyDetailDialog(baseContent, moneyDetailBean);
                dialog.show();
            });

        }
    }
}
