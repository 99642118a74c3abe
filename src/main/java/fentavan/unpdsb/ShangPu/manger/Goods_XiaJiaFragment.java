/*
 * Lists a shop's goods fetched from the getUnSaleGoods endpoint and lets the user put one or
 * several of them on sale. The fragment and its inner XiaJiaGoodsAdapter share the list mData.
 * Each successful response refills that same list, and a notifyDataSetChanged redraws the rows.
 * Per-row checkboxes and the select-all box rbChose keep each item's check flag in step, and the
 * batch button gathers the checked ids into goodsPutAway. A successful put-away reloads the list
 * and posts an event on the default EventBus, and loading also runs on onResume and whenever the
 * page becomes visible.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.content.Intent;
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

public class Goods_XiaJiaFragment extends BaseFragment {

    /**
     * Root view kept across onCreateView calls, so a recreated view hierarchy reuses the first
     * inflation instead of inflating again.
     */
    private View view;
    /**
     * Backing list for the adapter; every successful load clears and refills it in place rather
     * than replacing it, so the adapter keeps showing the current rows.
     */
    private List<PutAwayGoodsM.ResultObjBean> mData=new ArrayList<>();

    @BindView(R.id.rl_shangJiaGoods)
    RecyclerView rlShangJiaGoods;
    @BindView(R.id.smartrefreshLayout)
    SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.rb_chose)
    CheckBox rbChose;
    @BindView(R.id.tv_piLiangShangJia)
    TextView tvPiLiangShangJia;
    private XiaJiaGoodsAdapter xiaJiaGoodsAdapter;
    /**
     * Holds only the latest request; each load or put-away call overwrites it.
     */
    private Request<String> mRequest;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which also sets the bound view
     * fields back to null.
     */
    Unbinder unbinder;

    public static Goods_XiaJiaFragment newInstance() {
        Goods_XiaJiaFragment fragment = new Goods_XiaJiaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_goods__xia_jia, container, false);
        }

        // Binding runs on every onCreateView even when view is reused, because onDestroyView
        // unbinds and nulls the view fields.
        unbinder = ButterKnife.bind(this, view);

        // Pull-to-refresh and load-more are both switched off; reloads come only from onResume,
        // visibility changes and a successful put-away.
        smartrefreshLayout.setEnableLoadMore(false);
        smartrefreshLayout.setEnableRefresh(false);

        // The adapter is created once and reattached to each new RecyclerView, keeping its link to
        // mData.
        if (xiaJiaGoodsAdapter==null){
            xiaJiaGoodsAdapter = new XiaJiaGoodsAdapter(mData);
        }
        rlShangJiaGoods.setAdapter(xiaJiaGoodsAdapter);
        rlShangJiaGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        getUnSaleGoods();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity is null while the fragment is not attached, and the request needs it for its
        // context and the stored login values, so the load is skipped then.
        if (isVisibleToUser && getActivity() != null) {
            getUnSaleGoods();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rb_chose, R.id.tv_piLiangShangJia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_chose:
                // Copies the select-all box's new state onto every item; for example, checking it
                // with three rows marks all three.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setCheck(rbChose.isChecked());
                }
                xiaJiaGoodsAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_piLiangShangJia:
                // Builds a comma list of checked ids: with ids 5 and 9 checked, the loop yields
                // "5,9," and the trim below sends "5,9".
                String ids="";
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isCheck()){
                        ids = ids+ mData.get(i).getId()+",";
                    }
                }
                // Stops with a toast and sends nothing when no checked id was collected.
                if (CommonUtil.isEmpty(ids)){
                    Toast.makeText(getActivity(), "请选择要上架的商品", Toast.LENGTH_SHORT).show();
                    return;
                }

                // drop the trailing comma
                goodsPutAway(ids.substring(0,ids.length()-1));

                break;
        }
    }




    /**
     * Posts with login id, ticket and terminal headers and parses the reply into PutAwayGoodsM. On
     * code "000" it replaces mData's contents with the result list.
     */
    private void getUnSaleGoods() {

        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/getUnSaleGoods", RequestMethod.POST);

        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);

        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<Object>(getActivity(), true, PutAwayGoodsM.class) {
            @Override
            public void doWork(Object o, String code) {
                if (code.equals("000")) {
                    PutAwayGoodsM putAwayM = (PutAwayGoodsM) o;
                    mData.clear();

                    mData.addAll(putAwayM.getResultObj());
                    xiaJiaGoodsAdapter.notifyDataSetChanged();
                    // rbChose is null once onDestroyView has unbound the views, and the reply can
                    // arrive after that; otherwise the box is cleared so it does not stay checked
                    // over a freshly loaded list.
                    if (rbChose != null) {
                        rbChose.setChecked(false);
                    }

                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, String message) {
                super.onFinally(jsonObject, code, message);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }

        }, false);


    }

    /**
     * Sends goodsIds, a single id or a comma-separated list, as goodsArr with type "0". The reply
     * is read as a plain String, so success is handled in onFinally and doWork stays empty.
     */
    private void goodsPutAway(String goodsIds) {

        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/goodsPutAway", RequestMethod.POST);

        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("goodsArr", goodsIds)
                .add("type", "0");

        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<Object>(getActivity(), false, String.class) {

            @Override
            public void onFinally(JSONObject jsonObject, String code, String message) {
                super.onFinally(jsonObject, code, message);
                // On code "000" it shows a toast, reloads the list so the affected goods are
                // refetched, and posts HaveGoodsManagerEvent so subscribers elsewhere can react.
                if (code.equals("000")) {
                    Toast.makeText(getActivity(), "上架成功", Toast.LENGTH_SHORT).show();
                    getUnSaleGoods();

                    EventBus.getDefault().post(new HaveGoodsManagerEvent());

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }

            @Override
            public void doWork(Object o, String code) {
            }
        }, false);
    }


    /**
     * Binds each item's name, price, stock, image and check flag, and wires per-row select,
     * put-away and edit actions back into the fragment.
     */
    public class XiaJiaGoodsAdapter extends BaseQuickAdapter<PutAwayGoodsM.ResultObjBean, BaseViewHolder> {


        public XiaJiaGoodsAdapter(@Nullable List<PutAwayGoodsM.ResultObjBean> mData) {
            super(R.layout.item_goods_guanli_xiajia, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, PutAwayGoodsM.ResultObjBean item) {
            helper.setText(R.id.tv_goodsName, item.getGoodsname())
                    .setText(R.id.tv_price, item.getPresentprice());
            // A restcount of "-1" is displayed as the fixed text "无限" in place of a number; any
            // other value is shown as given.
            if (item.getRestcount().equals("-1")) {
                helper.setText(R.id
                        .tv_kuCun, "无限");
            } else {
                helper.setText(R.id
                        .tv_kuCun, item.getRestcount());
            }
            // Shows the deer placeholder until Glide has loaded goodspic.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);

            Glide.with(getActivity())
                    .load(item.getGoodspic())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_goodsImage));

            CheckBox checkBox = helper.getView(R.id.rb_chose);
            // Rows are recycled, so every bind resets the checkbox state from the item and
            // replaces the listener.
            checkBox.setChecked(item.isCheck());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isCheck()) {
                        // Flips the flag of the item at the row's current layout position.
                        mData.get(helper.getLayoutPosition()).setCheck(false);
                    } else {
                        mData.get(helper.getLayoutPosition()).setCheck(true);
                    }

                    // the "select all" box is checked only when every item is checked
                    boolean b = true;
                    // Any unchecked item leaves b false; for example, with 3 rows of which 2 are
                    // checked, b ends false and the select-all box is cleared.
                    for (int i = 0; i < mData.size(); i++) {
                        if (!mData.get(i).isCheck()) {
                            b = false;
                        }
                    }
                    rbChose.setChecked(b);

                    // Redraws every row so each checkbox matches its item's flag.
                    notifyDataSetChanged();

                }
            });




            helper.getView(R.id.tv_xiajia).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends just this item's id through the same goodsPutAway call the batch
                    // button uses.
                    goodsPutAway(item.getId());
                }
            });
            helper.getView(R.id.tv_bianJi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens AddOrEditGoodsActivity with this item's id as the goodsid extra.
                    Intent intent = new Intent(getActivity(), AddOrEditGoodsActivity.class);
                    intent.putExtra("goodsid", item.getId());
                    startActivity(intent);
                }
            });
        }
    }
}
