package fentavan.unpdsb.ShangPu.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Model.GetStoreShopCarData;
import fentavan.unpdsb.Model.ScrollShopGoodsNewData;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.CicleAddAndSubView;
import fentavan.unpdsb.View.GuiGeDialog2;
import fentavan.unpdsb.api.BaseUrl;

/**
 * 商家详情 - 点单: the shop's goods grouped by category, categories on the left and the goods with a
 * header per category on the right; the two lists follow each other. Each goods row shows how many
 * are in the shop cart. Adding and removing goes through the host activity
 * (OnSelectGoodsListener), which changes the server cart and hands the new cart back through
 * UpdataShopGoodsAdaper.
 */
public class ShopGoodsNewFragment extends BaseFragment {
    private static final String SHOP_ID = "shopId";
    private static final String SHOP_TYPE = "shopType";
    private static final String USER_INDUSTY = "userindustry";

    private View mView;
    RecyclerView recyclerViewLeft;
    /**
     * The host redraws this list from its data when a cart change is refused.
     */
    RecyclerView recyclerViewRight;
    private String shopId;
    private Request<String> mRequest;

    /**
     * Section rows: a header per category followed by its goods.
     */
    private List<ScrollShopGoodsNewData> goodsData = new ArrayList<>();
    private List<String> sortNames = new ArrayList<>();
    /**
     * Position of each category's header row in goodsData, index-aligned with sortNames.
     */
    private List<Integer> headerPositions = new ArrayList<>();
    /**
     * The last cart the host handed over; null means an empty cart.
     */
    private List<GetStoreShopCarData.ResultObjBean.InfoBean> cartList;
    private SortAdapter sortAdapter;
    private GoodsAdapter goodsAdapter;
    private int selectPosition = 0;
    private OnSelectGoodsListener listener;

    public static ShopGoodsNewFragment newInstants(String shopId, String shopType, String userIndusty) {
        ShopGoodsNewFragment fragment = new ShopGoodsNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID, shopId);
        bundle.putString(SHOP_TYPE, shopType);
        bundle.putString(USER_INDUSTY, userIndusty);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnSelectGoodsListener)) {
            throw new RuntimeException(context.toString() + " must implement OnSelectGoodsListener");
        }
        listener = (OnSelectGoodsListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shopId = getArguments().getString(SHOP_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept, so the lists and their data survive the pager dropping the page.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_goods_new, container, false);
            initView();
            getSingleShopGoodsListData();
        }
        return mView;
    }

    @Override
    public void initView() {
        recyclerViewLeft = mView.findViewById(R.id.recyclerView_left);
        recyclerViewRight = mView.findViewById(R.id.recyclerView_right);
        sortAdapter = new SortAdapter(sortNames);
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewLeft.setAdapter(sortAdapter);
        goodsAdapter = new GoodsAdapter(goodsData);
        final LinearLayoutManager rightManager = new LinearLayoutManager(getActivity());
        recyclerViewRight.setLayoutManager(rightManager);
        recyclerViewRight.setAdapter(goodsAdapter);

        // A tapped category brings its header to the top of the goods list.
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            select(position);
            rightManager.scrollToPositionWithOffset(headerPositions.get(position), 0);
        });
        // The category of the first visible goods row is the selected one.
        recyclerViewRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first = rightManager.findFirstVisibleItemPosition();
                if (first < 0) return;
                int sort = 0;
                for (int i = 0; i < headerPositions.size(); i++) {
                    if (headerPositions.get(i) <= first) sort = i;
                }
                if (sort != selectPosition) {
                    select(sort);
                    recyclerViewLeft.scrollToPosition(sort);
                }
            }
        });
    }

    private void select(int position) {
        selectPosition = position;
        sortAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the shop's goods (user/findShopGoods, field shopid). The answer's resultObj.shopGoodsArr
     * lists the goods; each carries its category in className.
     */
    public void getSingleShopGoodsListData() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.findShopGoods, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("shopid", shopId);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<JSONObject>(getActivity(), false, null) {
            @Override
            public void doWork(JSONObject resultObj, String resultCode) {
                try {
                    List<ScrollShopGoodsNewData.ShopGoodsArrBean> goods = new Gson().fromJson(
                            resultObj.getJSONArray("shopGoodsArr").toString(),
                            new TypeToken<List<ScrollShopGoodsNewData.ShopGoodsArrBean>>() {
                            }.getType());
                    setGoods(goods);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                if (!"000".equals(resultCode) && !"100".equals(resultCode)) {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, false);
    }

    /**
     * Groups the goods by category in the order the categories first appear.
     */
    private void setGoods(List<ScrollShopGoodsNewData.ShopGoodsArrBean> goods) {
        Map<String, List<ScrollShopGoodsNewData.ShopGoodsArrBean>> groups = new LinkedHashMap<>();
        for (ScrollShopGoodsNewData.ShopGoodsArrBean item : goods) {
            String className = item.getClassName() == null ? "" : item.getClassName();
            if (!groups.containsKey(className)) {
                groups.put(className, new ArrayList<>());
            }
            groups.get(className).add(item);
        }
        goodsData.clear();
        sortNames.clear();
        headerPositions.clear();
        for (Map.Entry<String, List<ScrollShopGoodsNewData.ShopGoodsArrBean>> entry : groups.entrySet()) {
            sortNames.add(entry.getKey());
            headerPositions.add(goodsData.size());
            goodsData.add(new ScrollShopGoodsNewData(true, entry.getKey()));
            for (ScrollShopGoodsNewData.ShopGoodsArrBean item : entry.getValue()) {
                goodsData.add(new ScrollShopGoodsNewData(item));
            }
        }
        selectPosition = 0;
        applyCart();
        // Without a view yet, the adapters pick the lists up when it is made.
        if (goodsAdapter != null) {
            sortAdapter.notifyDataSetChanged();
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the shop cart after each cart request of the host. isClear (the cart was emptied)
     * sets every count to 0. The cart may come before the goods; it is kept and applied when they
     * arrive.
     */
    public void UpdataShopGoodsAdaper(List<GetStoreShopCarData.ResultObjBean.InfoBean> cartList, boolean isClear) {
        this.cartList = isClear ? null : cartList;
        applyCart();
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes into each goods' orderCount how many of it the cart holds, over all its specs.
     */
    private void applyCart() {
        for (ScrollShopGoodsNewData row : goodsData) {
            if (row.isHeader) continue;
            int count = 0;
            if (cartList != null) {
                for (GetStoreShopCarData.ResultObjBean.InfoBean info : cartList) {
                    if (row.t.getId() != null && row.t.getId().equals(info.getGoodsId())) {
                        count += info.getNum();
                    }
                }
            }
            row.t.setOrderCount(String.valueOf(count));
        }
    }

    private static int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 左侧分类
     */
    class SortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        SortAdapter(@Nullable List<String> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            if (helper.getLayoutPosition() == selectPosition) {
                helper.setTextColor(android.R.id.text1, mContext.getResources().getColor(R.color.black_darker));
                helper.setBackgroundColor(android.R.id.text1, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setTextColor(android.R.id.text1, mContext.getResources().getColor(R.color.gray));
                helper.setBackgroundColor(android.R.id.text1, mContext.getResources().getColor(R.color.noselect));
            }
            helper.setText(android.R.id.text1, item);
            TextView textView = helper.getView(android.R.id.text1);
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 右侧商品: a header row or a goods row. Goods with specs open the spec dialog; the others have a
     * counter.
     */
    class GoodsAdapter extends BaseQuickAdapter<ScrollShopGoodsNewData, BaseViewHolder> {

        GoodsAdapter(@Nullable List<ScrollShopGoodsNewData> data) {
            super(R.layout.item_shop_goods_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScrollShopGoodsNewData item) {
            helper.setGone(R.id.tv_header, item.isHeader);
            helper.setGone(R.id.ll_goods, !item.isHeader);
            if (item.isHeader) {
                helper.setText(R.id.tv_header, item.header);
                return;
            }
            final ScrollShopGoodsNewData.ShopGoodsArrBean goods = item.t;
            Glide.with(mContext).load("" + goods.getGoodsPic())
                    .apply(new RequestOptions().placeholder(R.mipmap.deer))
                    .into((ImageView) helper.getView(R.id.iv_goods));
            helper.setText(R.id.tv_goodsName, goods.getGoodName())
                    .setText(R.id.tv_remark, goods.getRemark())
                    .setText(R.id.tv_price, "¥" + goods.getPresentPrice());
            final int count = parseCount(goods.getOrderCount());
            boolean hasSpec = goods.getAttrs() != null && !goods.getAttrs().isEmpty();
            helper.setGone(R.id.add_sub_goods, !hasSpec);
            helper.setGone(R.id.tv_chose_guige, hasSpec);
            if (hasSpec) {
                helper.getView(R.id.tv_chose_guige).setOnClickListener(v -> {
                    GuiGeDialog2 dialog = new GuiGeDialog2(getActivity());
                    dialog.setData(goods);
                    // The dialog reports each change of its counter; the value goes to the host
                    // as it comes, as the cart popup's counter does.
                    dialog.setGuiGeListener((skuStr, seatNum) -> listener.setMeiShiData(goods, skuStr, seatNum));
                    dialog.show();
                });
            } else {
                final CicleAddAndSubView addSub = helper.getView(R.id.add_sub_goods);
                addSub.setNum(count);
                addSub.setBtnSubShow(count > 0);
                addSub.setOnNumChangeListener((view, type, newCount) -> {
                    addSub.setBtnSubShow(newCount > 0);
                    listener.setSelectGood(goods, type);
                });
            }
        }
    }

    /**
     * 选中商品后回调给Activity. Count is the cart operation: 1 adds one, 2 (or 0) removes one.
     */
    public interface OnSelectGoodsListener {
        void setSelectGood(ScrollShopGoodsNewData.ShopGoodsArrBean goods, int Count);

        void setMeiShiData(ScrollShopGoodsNewData.ShopGoodsArrBean goods, String skuAttrs, int Count);
    }
}
