/*
 * Shows the goods returned by the getPutAwayGoods endpoint in a list, and sends one or more of
 * their ids to the goodsPutAway endpoint. The fragment and its inner adapter share the mData list
 * and each item's check flag, so row checkboxes, the select-all checkbox and the batch button all
 * read and write the same state. Data is fetched on every onResume and whenever the page becomes
 * visible after its view exists. A successful goodsPutAway call refetches the list and posts a
 * HaveGoodsManagerEvent on the default EventBus.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import fentavan.unpdsb.Model.PutAwayGoodsM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 商家货物上架
 */
public class Goods_ShangJiaFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls so that a re-created view reuses the first inflated layout
     * instead of inflating again.
     */
    private View view;
    Unbinder unbinder;
    @BindView(R.id.rl_shangJiaGoods)
    RecyclerView rlShangJiaGoods;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.rb_chose)
    CheckBox rbChose;
    @BindView(R.id.tv_piLiangXiaJia)
    TextView tvPiLiangXiaJia;
    private Request<String> mRequest;
    /**
     * The adapter is built on this same list instance, so clearing and refilling it and then
     * calling notifyDataSetChanged is enough to update the rows.
     */
    private List<PutAwayGoodsM.ResultObjBean> mData = new ArrayList<>();
    /**
     * Set once the first onCreateView finishes; setUserVisibleHint can run before the views exist,
     * and fetching then would touch an adapter that is not yet created.
     */
    private boolean uiIsOk = false;
    private ShangJiaGoodsAdapter shangJiaGoodsAdapter;

    public Goods_ShangJiaFragment() {
        // Required empty public constructor
    }


    /**
     * 用于new Fragment
     *
     * @return
     */
    public static Goods_ShangJiaFragment newInstance() {
        Goods_ShangJiaFragment fragment = new Goods_ShangJiaFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only on the first call, but bind every time, because onDestroyView's unbind
        // nulls the bound fields.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_goods__shang_jia, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        // Created once and kept with the fragment, so list contents and check flags survive the
        // view being destroyed and re-created.
        if (null == shangJiaGoodsAdapter) {
            shangJiaGoodsAdapter = new ShangJiaGoodsAdapter(mData);
        }
        rlShangJiaGoods.setAdapter(shangJiaGoodsAdapter);
        rlShangJiaGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both pull gestures are off, so the list reloads only on resume, on becoming visible, or
        // after a goodsPutAway call with code "000".
        smartrefreshLayout.setEnableLoadMore(false);
        smartrefreshLayout.setEnableRefresh(false);
        uiIsOk = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPutAwayGoods();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && uiIsOk) {
            getPutAwayGoods();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why later asynchronous callbacks check rbChose for
        // null.
        unbinder.unbind();
    }


    private void getPutAwayGoods() {
        // A new request is built on every call, and mRequest is overwritten each time.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/getPutAwayGoods",
                RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(),
                "loginId")).addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket")).
                addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<PutAwayGoodsM>(getActivity(), true,
                PutAwayGoodsM.class) {
            @Override
            public void doWork(PutAwayGoodsM result, String code) {
                // Only code "000" replaces the list; any other code leaves the old rows and their
                // check flags in place.
                if (code.equals("000")) {
                    mData.clear();
                    mData.addAll(result.getResultObj());
                    shangJiaGoodsAdapter.notifyDataSetChanged();
                    // Clears select-all after each reload; rbChose is null if the response arrives
                    // after onDestroyView has unbound the views.
                    if (rbChose != null) {
                        rbChose.setChecked(false);
                    }
                }
            }

            @Override
            public void onFinally(JSONObject jo, String errorCode, String codeMsg) {
                super.onFinally(jo, errorCode, codeMsg);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);
    }


    /**
     * 商家货物 上架
     */
    public class ShangJiaGoodsAdapter extends BaseQuickAdapter<PutAwayGoodsM.ResultObjBean, BaseViewHolder> {
        public ShangJiaGoodsAdapter(@Nullable List<PutAwayGoodsM.ResultObjBean> data) {
            super(R.layout.item_goods_guanli_shangjia, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, final PutAwayGoodsM.ResultObjBean item) {
            helper.setText(R.id.tv_goodsName, item.getGoodsname()).setText(R.id.tv_price, item.getPresentprice());
            // A rest count of "-1" shows a fixed text label instead of the number.
            if (item.getRestcount().equals("-1")) {
                helper.setText(R.id.tv_kuCun, "无限");
            } else {
                helper.setText(R.id.tv_kuCun, item.getRestcount());
            }
            // The placeholder image is shown until Glide loads the picture, or if the load does
            // not complete.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(Goods_ShangJiaFragment.this.getActivity()).load(item.getGoodspic()).apply(options).into((ImageView) helper.getView(R.id.iv_goodsImage));
            CheckBox checkBox = helper.getView(R.id.rb_chose);
            checkBox.setChecked(item.isCheck());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isCheck()) {
                        // The flag is changed through the row's current layout position in mData,
                        // not through the captured item reference.
                        mData.get(helper.getLayoutPosition()).setCheck(false);
                    } else {
                        mData.get(helper.getLayoutPosition()).setCheck(true);
                    }
                    // b stays true only if no item is unchecked: with 3 items and 2 checked it
                    // becomes false. On an empty list it stays true.
                    boolean b = true;
                    for (int i = 0; i < mData.size(); i++) {
                        if (!mData.get(i).isCheck()) {
                            b = false;
                        }
                    }
                    rbChose.setChecked(b);
                    // Rebinds every row so each checkbox matches its item's flag again.
                    notifyDataSetChanged();
                }
            });
            helper.getView(R.id.tv_xiajia).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends just this row's id, with no trailing comma.
                    goodsPutAway(item.getId());
                }
            });
        }
    }

    /**
     * Both views are wired to this method by the generated binding; by the time it runs, the
     * checkbox has already toggled its own state.
     */
    @OnClick({R.id.rb_chose, R.id.tv_piLiangXiaJia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_chose:
                for (int i = 0; i < mData.size(); i++) {
                    // Copies the new select-all state to every item, checking or unchecking all
                    // rows.
                    mData.get(i).setCheck(rbChose.isChecked());
                }
                shangJiaGoodsAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_piLiangXiaJia:
                // Builds a comma list of checked ids: ids 5 and 9 give "5,9,", and the substring
                // below trims it to "5,9".
                String ids = "";
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isCheck()) {
                        ids += mData.get(i).getId() + ",";
                    }
                }
                // With nothing checked, ids stays empty, and returning here keeps substring(0, -1)
                // from being reached.
                if (CommonUtil.isEmpty(ids)) {
                    Toast.makeText(getActivity(), "请选择要下架的商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                goodsPutAway(ids.substring(0, ids.length() - 1));
                break;
        }
    }

    /**
     * 商品下架
     *
     * @param ids 商品id
     */
    private void goodsPutAway(String ids) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/goodsPutAway",
                RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(),
                "loginId")).addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket")).
                addHeader("loginTerminal", Api.loginTerminal).add("goodsArr", ids).add("type", "1");
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<String>(getActivity(), false,
                String.class) {
            @Override
            public void doWork(String result, String code) {

            }

            @Override
            public void onFinally(JSONObject jo, String errorCode, String codeMsg) {
                super.onFinally(jo, errorCode, codeMsg);
                // On "000", the list is refetched and other EventBus subscribers are told through
                // HaveGoodsManagerEvent.
                if (errorCode.equals("000")) {
                    Toast.makeText(getActivity(), "下架成功", Toast.LENGTH_SHORT).show();
                    getPutAwayGoods();
                    EventBus.getDefault().post(new HaveGoodsManagerEvent());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);

    }
}
