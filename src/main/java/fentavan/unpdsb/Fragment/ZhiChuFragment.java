/*
 * Shows a list of expense records loaded from the getConsumeDetail endpoint. A fetch runs when the
 * view is created and again each time the fragment is shown after being hidden. The request sends
 * the saved loginId and ticket as headers. On result code "000" the JSON is parsed into ZhiChuM
 * and its list is handed to the inner ShouRuAdapter, which renders each record as one item_cost
 * row.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.ZhiChuM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class ZhiChuFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_zhichu)
    RecyclerView rvZhichu;
    ShouRuAdapter adapter;
    ZhiChuM zhiChuM;
    List<ZhiChuM.ResultObjBean> mList = new ArrayList<>();
    /**
     * Rebuilt on every fetch, so it holds only the latest request.
     */
    private Request<String> mRequest;//支出

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_zhi_chu_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        baseContent = getActivity();
        initView();
        // The fetch runs after initView so that the adapter exists when the response arrives.
        getConsumeDetail();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Fires when a fragment transaction shows or hides this fragment. Becoming visible again
     * reloads the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getConsumeDetail();
        }
    }

    @Override
    public void initView() {
        super.initView();
        setData();
        LinearLayoutManager manager = new LinearLayoutManager(baseContent);
        manager.setOrientation(1);
        rvZhichu.setLayoutManager(manager);
        // The adapter starts on the empty mList and gets the server list later through setNewData.
        adapter = new ShouRuAdapter(R.layout.item_cost, mList);
        rvZhichu.setAdapter(adapter);
    }

    private void getConsumeDetail() {
        // When the fragment is not visible to the user no request is made, and the list keeps its
        // current rows.
        if (getUserVisibleHint()) {
            mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userAuth/getConsumeDetail", RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal)
                    .add("nowloginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .add("incometype", "2");
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ZhiChuM.class) {
                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showToast("网络君去寻找诗和远方了");
                }

                @Override
                public void onFinally(JSONObject jsonObject, String resultCode, String resultMessage) {
                    super.onFinally(jsonObject, resultCode, resultMessage);
                    if (resultCode.equals("-1")) {
                        showToast(resultMessage);
                    }
                    if (resultCode.equals("000")) {
                        String s = jsonObject.toString();
                        // The whole response JSON is parsed again into ZhiChuM, and its own
                        // resultCode is checked before its list is used.
                        zhiChuM = new Gson().fromJson(s, ZhiChuM.class);
                        if (zhiChuM.getResultCode().equals("000")) {
                            mList = zhiChuM.getResultObj();
                            // A null result list leaves the rows already on screen in place.
                            if (mList != null) {
                                adapter.setNewData(mList);
                            }
                        }

                    }
                }

                @Override
                public void doWork(Object javaBean, String resultMessage) {

                }
            }, true);
        }
    }

    /**
     * Renders each ZhiChuM.ResultObjBean as an item_cost row, with a fixed expense label, the
     * price after a ¥ sign, the date, the transaction type and the record id.
     */
    class ShouRuAdapter extends BaseQuickAdapter<ZhiChuM.ResultObjBean, BaseViewHolder> {

        public ShouRuAdapter(int layoutResId, @Nullable List<ZhiChuM.ResultObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZhiChuM.ResultObjBean item) {
            helper.setText(R.id.tv_type, "支出金额：");
            helper.setText(R.id.tv_money, "¥" + item.getPrice());
            helper.setText(R.id.tv_time, item.getCreate_date());
            helper.setText(R.id.tv_caseType, item.getTranstype());
            helper.setText(R.id.tv_detailid, item.getId());
            // Tapping delete shows a toast with the row's layout position, counted from 0.
            helper.getView(R.id.tv_delete).setOnClickListener(v ->
                    Toast.makeText(getActivity(), "您删除了第" + helper.getLayoutPosition() + "数据", Toast.LENGTH_SHORT).show());
        }
    }

}
