/*
 * Shows a server-fetched list of shop groups and lets the user add a group through an input dialog
 * or delete a group that has no goods through a confirmation dialog. queryShopGroupInfo refills
 * the shared list mData in place and notifies the adapter. It runs on every resume, when the
 * fragment is unhidden, and when it becomes visible once the view exists. Add and delete send POST
 * requests with login headers read from preferences. On code "000" they post a
 * HaveGoodsManagerEvent and query again. Deletion depends on call order: a row's delete icon
 * stores groupId, then the confirm button calls deleteShopGroup, which reads it.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.HaveGoodsManagerEvent;
import fentavan.unpdsb.Model.ShopGoodsGroupM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.QueRenDialog;
import fentavan.unpdsb.View.ShuRuQueRenDialog;
import fentavan.unpdsb.api.BaseUrl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Goods_ShangPinFenZuFragment extends BaseFragment {


    @BindView(R.id.rl_shangJiaGoods)
    RecyclerView rlShangJiaGoods;
    Unbinder unbinder;
    /**
     * The adapter is built on this same list object, so results are copied into it rather than
     * replacing the reference; a new list would leave the adapter showing stale rows.
     */
    private List<ShopGoodsGroupM.ResultObjBean> mData = new ArrayList<>();
    private FenZuGoodsAdapter fenZuGoodsAdapter;
    /**
     * Each network method overwrites this field with its own request, so it only ever refers to
     * the latest one sent.
     */
    private Request<String> mRequest;
    /**
     * Set at the end of onCreateView; setUserVisibleHint can run before the view and adapter
     * exist, and querying then would notify a null adapter.
     */
    private boolean uiIsOk = false;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.tv_addFenZu)
    TextView tvAddFenZu;
    private View view;
    //确认Dialog部分
    private QueRenDialog queRenDialog;
    private Button btnDialogYes;
    private Button btnDialogNo;
    private TextView tvDialogTital;
    //输入确认Dialog部分
    private ShuRuQueRenDialog shuRuQueRenDialog;
    private Button btnShuRuDialogYes;
    private Button btnShuRuDialogNo;
    private EditText etJiaoYiMa;
    private TextView tvShuoMing;
    private TextView tvTital;
    /**
     * Written by a row's delete icon just before the confirmation dialog opens, and read by
     * deleteShopGroup; empty until a row has been tapped.
     */
    private String groupId = "";

    /**
     * The arguments Bundle is empty; nothing in this class reads arguments.
     */
    public static Goods_ShangPinFenZuFragment newInstance() {
        Goods_ShangPinFenZuFragment fragment = new Goods_ShangPinFenZuFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Show/hide transactions do not trigger onResume, so this reloads the groups each time the
     * fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            queryShopGroupInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_goods__shang_pin_fen_zu, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        // Both pull gestures are off, so reloads come from the query calls in this class rather
        // than from the refresh layout.
        smartrefreshLayout.setEnableLoadMore(false);
        smartrefreshLayout.setEnableRefresh(false);
        // Kept across view recreation so it stays tied to mData; only the RecyclerView is attached
        // again.
        if (fenZuGoodsAdapter == null) {
            fenZuGoodsAdapter = new FenZuGoodsAdapter(mData);
        }
        rlShangJiaGoods.setAdapter(fenZuGoodsAdapter);
        rlShangJiaGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Safe to call on every view creation because each dialog is built only when its field is
        // still null.
        initQueRenDialog();
        uiIsOk = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        queryShopGroupInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (uiIsOk)
                queryShopGroupInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields ButterKnife assigned; the cached view and dialogs are kept for the
        // next onCreateView.
        unbinder.unbind();
    }

    //确认Dialog和输入确认Dialog的初始化
    private void initQueRenDialog() {
        //输入确认Dialog
        if (shuRuQueRenDialog == null) {
            shuRuQueRenDialog = new ShuRuQueRenDialog(getActivity());
            etJiaoYiMa = shuRuQueRenDialog.getCustomView().findViewById(R.id.et_jiaoYiMa);
            tvShuoMing = shuRuQueRenDialog.getCustomView().findViewById(R.id.tv_dialogShuoMing);
            tvShuoMing.setVisibility(View.GONE);
            tvTital = shuRuQueRenDialog.getCustomView().findViewById(R.id.tv_dialogTital);
            tvTital.setText("新建分组");
            etJiaoYiMa.setHint("请输入分组名称（4字以内）");
            // Caps the name at 4 characters, matching the hint text.
            etJiaoYiMa.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            btnShuRuDialogYes = shuRuQueRenDialog.getCustomView().findViewById(R.id.btn_dialogYes);
            btnShuRuDialogNo = shuRuQueRenDialog.getCustomView().findViewById(R.id.btn_dialogNo);
            btnShuRuDialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name shows a toast and returns without dismissing, so the dialog
                    // stays open for another try.
                    if (CommonUtil.isEmpty(etJiaoYiMa.getText().toString())) {
                        Toast.makeText(getActivity(), "请输入分组名称", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    shuRuQueRenDialog.dismiss();
                    addShopGroup(etJiaoYiMa.getText().toString());
                }
            });
            btnShuRuDialogNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shuRuQueRenDialog.dismiss();
                }
            });
            // With cancel and outside touch disabled, the dialog closes only through its two
            // buttons.
            shuRuQueRenDialog.setCancelable(false);
            shuRuQueRenDialog.setCanceledOnTouchOutside(false);
        }
        //确定Dialog
        if (queRenDialog == null) {
            queRenDialog = new QueRenDialog(getActivity());
            tvDialogTital = queRenDialog.getCustomView().findViewById(R.id.tv_dialogTital);
            tvDialogTital.setText("确定要删除吗？");
            btnDialogYes = queRenDialog.getCustomView().findViewById(R.id.btn_dialogYes);
            btnDialogNo = queRenDialog.getCustomView().findViewById(R.id.btn_dialogNo);
            btnDialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first; deleteShopGroup then sends whatever groupId the last tapped
                    // row stored.
                    queRenDialog.dismiss();
                    deleteShopGroup();
                }
            });
            btnDialogNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    queRenDialog.dismiss();
                }
            });
            queRenDialog.setCancelable(false);
            queRenDialog.setCanceledOnTouchOutside(false);
        }
    }

    //新增商户分组
    private void addShopGroup(String name) {
        // The group name is sent as form field groupName on a POST, along with the three session
        // headers.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/addShopGroup", RequestMethod.POST);
        mRequest
                .addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("groupName", name);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<Object>(getActivity(), false, String.class) {
            @Override
            public void doWork(Object o, String code) {

            }

            @Override
            public void onFinally(JSONObject result, String code, String msg) {
                super.onFinally(result, code, msg);
                // onFinally handles both outcomes: code "000" broadcasts the change and reloads
                // the list, and the server's msg is toasted either way.
                if (code.equals("000")) {
                    EventBus.getDefault().post(new HaveGoodsManagerEvent());
                    queryShopGroupInfo();
                }
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);
    }

    //查询商户分组信息
    private void queryShopGroupInfo() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/queryShopGroupInfo", RequestMethod.POST);
        mRequest
                .addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<ShopGoodsGroupM>(getActivity(), true, ShopGoodsGroupM.class) {
            @Override
            public void doWork(ShopGoodsGroupM o, String code) {
                // Only on "000" is the list replaced; any other code leaves the current rows on
                // screen.
                if (code.equals("000")) {
                    mData.clear();
                    mData.addAll(o.getResultObj());
                    fenZuGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject result, String code, String msg) {
                super.onFinally(result, code, msg);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);
    }

    @OnClick(R.id.tv_addFenZu)
    public void onViewClicked() {
        if (shuRuQueRenDialog != null)
            shuRuQueRenDialog.show();
    }


    /**
     * An inner, non-static class so row clicks can reach the fragment's groupId and queRenDialog.
     */
    public class FenZuGoodsAdapter extends BaseQuickAdapter<ShopGoodsGroupM.ResultObjBean, BaseViewHolder> {

        public FenZuGoodsAdapter(@Nullable List<ShopGoodsGroupM.ResultObjBean> data) {
            super(R.layout.item_goods_guanli_fenzu, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ShopGoodsGroupM.ResultObjBean item) {
            // Label is the name with the goods count in brackets; name "A" with goodsNum 3 shows
            // "A(3)".
            helper.setText(R.id.tv_groupName, item.getName() + "(" + item.getGoodsNum() + ")");
            // A group that still holds goods cannot be deleted from here: goodsNum 2 hides the
            // icon, goodsNum 0 shows it.
            if(item.getGoodsNum()>0){
                helper.setVisible(R.id.iv_deleteGroup,false);
            }else {
                helper.setVisible(R.id.iv_deleteGroup,true);
            }
            // The listener is set again on every bind, because recycled rows must capture the item
            // now shown, not the one bound before.
            helper.getView(R.id.iv_deleteGroup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (queRenDialog != null) {
                        groupId = item.getId();
                        queRenDialog.show();
                    }
                }
            });
        }
    }


    /**
     * Sends groupId as form field groupId; its success path matches addShopGroup.
     */
    private void deleteShopGroup() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/deleteShopGroup", RequestMethod.POST);
        mRequest
                .addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("groupId",groupId);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<Object>(getActivity(), false, String.class) {
            @Override
            public void doWork(Object o, String code) {
            }

            @Override
            public void onFinally(JSONObject result, String code, String msg) {
                super.onFinally(result, code, msg);
                if (code.equals("000")) {
                    EventBus.getDefault().post(new HaveGoodsManagerEvent());
                    queryShopGroupInfo();
                }
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);
    }
}
