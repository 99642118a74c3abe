/*
 * Lists income records that come from agents. It follows the same load path as ShouRuFragment:
 * bind views, build an empty adapter, post once while visible, and post again each time the
 * fragment is shown. It calls getConsumeDetailFromAgent with incometype "1", and only a "000"
 * reply with a non-null list replaces the rows. Each row shows the technician, project, prices,
 * phone and time, and has no detail dialog.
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

public class ShouRuFromAgentFragment extends BaseFragment {
    @BindView(R.id.rv_shouru)
    RecyclerView rvShouru;
    private Request<String> mRequest;

    Unbinder unbinder;
    ZhiChuM zhiChuM;
    ShouRuAdapter adapter;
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
        // Set before initView and getConsumeDetail, which both read it.
        baseContent = getActivity();
        getArguments();
        initView();
        // Called after initView because the success callback pushes rows into the adapter, which
        // must already exist.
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
        // Uses the item_shop_income row layout, whose ids are the ones filled in convert.
        adapter = new ShouRuAdapter(R.layout.item_shop_income, mList);
        rvShouru.setAdapter(adapter);
    }

    private void getConsumeDetail() {
        // No request is sent while the visible hint is false. onHiddenChanged triggers the fetch
        // later, when the fragment is shown.
        if (getUserVisibleHint()) {
            mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userAuth/getConsumeDetailFromAgent", RequestMethod.POST);
            // Uses the same stored loginId and ticket headers as the plain income list; only the
            // endpoint path differs.
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal)
                    .add("nowloginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .add("incometype", "1");
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<ZhiChuM>(baseContent, true, ZhiChuM.class) {
                @Override
                public void doWork(ZhiChuM result, String code) {
                    zhiChuM = result;
                    // Rows are replaced only on result code "000". Any other code keeps the
                    // previous rows.
                    if (zhiChuM.getResultCode().equals("000")) {
                        //刷新页面
                        mList = zhiChuM.getResultObj();
                        // A null list from the server leaves the adapter's current data in place.
                        if (mList != null){
                            adapter.setNewData(mList);
                        }

                    }
                }

                @Override
                public void onFinally(JSONObject json, String code, String message) {
                    super.onFinally(json, code, message);
                    // A "-1" code shows the server message as a toast.
                    if (code.equals("-1")) {
                        showToast(message);
                    }
                }

                @Override
                public void onFailed(int errorCode, Response<String> response) {
                    super.onFailed(errorCode, response);
                    // A network failure shows a fixed toast, and the list keeps its old rows.
                    showToast("网络君去寻找诗和远方了");
                }
            }, true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches whenever the fragment is shown again after being hidden.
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

            helper.setText(R.id.tv_jishi_name, item.getJishiname());
            helper.setText(R.id.tv_project_name, item.getProjectname());
            helper.setText(R.id.tv_project_price, "¥" + item.getProjectprice());
            helper.setText(R.id.tv_money, "¥" + item.getPrice());
            helper.setText(R.id.tv_phone, item.getJishiphone());
            helper.setText(R.id.tv_time, item.getCreate_date());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvShouru back to null through the generated binding. A second call would throw.
        unbinder.unbind();
    }

}
