/*
 * Shows a shop's goods as two linked lists: a left column of categories and a right column where
 * each category row holds a nested list of that category's goods. Once the activity is created,
 * getData fetches all goods and handData parses the JSON with a generic type chosen by the
 * userindustry argument. handData then builds both adapters over one shared list and calls
 * getShopingCart, which copies each saved cart item's purchase quantity onto the goods with the
 * same id. Scrolling either list or tapping a category keeps the highlight and the other list in
 * step. Item taps reach the host activity through OnSelectGoodCallBack or open detail and order
 * screens, whose results trigger a refresh.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Adapter.RecommendDishesAdapter;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.GoodsComputerData;
import fentavan.unpdsb.Model.GoodsHotelData;
import fentavan.unpdsb.Model.GoodsMeiShiData;
import fentavan.unpdsb.Model.ShopGoodsData;
import fentavan.unpdsb.Model.ShoppingCartM;
import fentavan.unpdsb.Model.bean.GoodsDetailEvent;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Shop.GoodsDetailActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.View.GuiGeDialog;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.RetrofitHelper;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The host activity must implement OnSelectGoodCallBack, which onAttach checks, and the shopId,
 * shopType and userindustry arguments must be set through newInstest before onCreateView runs.
 */
@Deprecated
public class ShopGoodsFragment extends BaseFragment {
    /**
     * Inflated once and kept when the view is recreated; on later calls onCreateView only binds
     * ButterKnife again.
     */
    private View mView;

    //recycylerview
    @BindView(R.id.recyclerView_left)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerView_right)
    RecyclerView recyclerViewRight;
    /**
     * Left category adapter, created in handData; the scroll and click listeners use it, so they
     * are attached only after a successful parse.
     */
    private GoodsSortAdapter sortAdapter;
    /**
     * Right list adapter; UpdataShopGoodsAdaper replaces its data after the cart merge.
     */
    ShopGoodsAdaper shopGoodsAdaper;
    /**
     * Holds whichever nested goods adapter ShopGoodsAdaper.convert built last; it is overwritten
     * each time a category row is bound.
     */
    RecommendDishesAdapter recommendDishesAdapter;
    /**
     * Parsed category list shared by both adapters, the cart merge and the callbacks; the purchase
     * quantities on its goods are changed in place.
     */
    List<ShopGoodsData.ResultObjBean> shopGoodsData;
    /**
     * JSON of the goods item last sent to an order screen.
     */
    private String dataString;

    private String shopId;
    private String shopType;

    /**
     * Argument keys; newInstest writes the values under them and onCreateView reads them back.
     */
    private static final String SHOP_ID = "shopId";
    private static final String SHOP_TYPE = "shopType";
    private static final String USER_INDUSTY = "userindustry";
    /**
     * Chooses both the Gson type in handData and the nested adapter mode in ShopGoodsAdaper; a
     * value outside the Constans.userindustry_ cases makes handData stop before any list is built.
     */
    private String userindustry;

    Unbinder unbinder;

    /**
     * Packs all three values into the fragment's arguments, so they are still there when the
     * framework recreates the fragment.
     */
    public static ShopGoodsFragment newInstest(String shopId, String shopType, String userIndusty) {
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID, shopId);
        bundle.putString(SHOP_TYPE, shopType);
        bundle.putString(USER_INDUSTY, userIndusty);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only on first creation; waitDialog, retrofitService and
        // mCompositeSubscription are BaseFragment fields created here.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_detail, null);
            waitDialog = new WaitDialog(getActivity());
            retrofitService = RetrofitHelper.getInstance(baseContent).getServer();
            mCompositeSubscription = new CompositeSubscription();
            // Without arguments the fragment returns no view, and shopId, shopType and
            // userindustry stay null.
            if (getArguments() == null) return null;
            shopId = getArguments().getString(SHOP_ID);
            shopType = getArguments().getString(SHOP_TYPE);
            userindustry = getArguments().getString(USER_INDUSTY);
        }
        // Binds on every call because onDestroyView unbinds, even when mView is reused.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts only after the view is bound, since handData writes to both
        // RecyclerViews.
        getData();
    }

    /**
     * Requests every goods category of the shop on the io scheduler and handles the body on the
     * main thread; on error it only logs.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopId);
        map.put("type", "1");//查询所有商品
        mCompositeSubscription.add(retrofitService.shop_findGoods(CommonUtil.getHeardsMap(getActivity()), map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // If reading the body fails, nothing is parsed.
                        String string = null;
                        try {
                            string = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        handData(string);
                    }
                }));

    }

    /**
     * Reads the resultObj string and turns it into a category list whose goods payload type
     * depends on userindustry, then wires both lists and loads the cart. A JSONException, for
     * example from a missing resultObj key, is only printed and nothing is shown.
     */
    private void handData(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            String resultObj = jsonObject.getString("resultObj");
            Type listType = null;
            switch (userindustry) {//根据行业来解析数据

                case Constans.userindustry_xiuxian:
                case Constans.userindustry_waimai:
                case Constans.userindustry_guoshu:
                case Constans.userindustry_weixiu://维修
                case Constans.userindustry_xianhua:
                case Constans.userindustry_jiaoyu:
                case Constans.userindustry_meifa:
                case Constans.userindustry_shenghuo:
                case Constans.userindustry_hunsha:
                case Constans.userindustry_yundong:
                case Constans.userindustry_muzi:
                case Constans.userindustry_jiazhuang:
                case Constans.userindustry_qiche:
                case Constans.userindustry_chongwu:
                case Constans.userindustry_qita:
                    // Industries in this group keep their extra goods data as a plain String.
                    listType = new TypeToken<List<ShopGoodsData.ResultObjBean<String>>>() {
                    }.getType();
                    break;
                case Constans.userindustry_diannao:
                case Constans.userindustry_jiadian:
                case Constans.userindustry_fuzhuang:
                    // These three industries share the GoodsComputerData payload.
                    listType = new TypeToken<List<ShopGoodsData.ResultObjBean<GoodsComputerData>>>() {
                    }.getType();
                    break;
                case Constans.userindustry_meishi://餐饮美食

                    listType = new TypeToken<List<ShopGoodsData.ResultObjBean<GoodsMeiShiData>>>() {
                    }.getType();
                    break;
                case Constans.userindustry_jiudian://酒店宾馆

                    listType = new TypeToken<List<ShopGoodsData.ResultObjBean<GoodsHotelData>>>() {
                    }.getType();
                    break;
                // Any industry not listed returns here, so no adapter is set and the cart is never
                // fetched.
                default:
                    return;
            }
            // Gson needs the full generic type; with only the raw class the inner ResultObjBean
            // payload would come back as generic maps.
            shopGoodsData = new Gson().fromJson(resultObj, listType);

            shopGoodsAdaper = new ShopGoodsAdaper(shopGoodsData);
            recyclerViewLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Requires at least one category: the first one starts highlighted.
            shopGoodsData.get(0).setIfSelect(true);
            // Both adapters wrap the same list object, so selection flags and quantities set
            // through one are seen by the other.
            sortAdapter = new GoodsSortAdapter(shopGoodsData);
            recyclerViewLeft.setAdapter(sortAdapter);

            recyclerViewRight.setLayoutManager(new LinearLayoutManager(getActivity()));

            recyclerViewRight.setAdapter(shopGoodsAdaper);


            // Attached only now because the listeners call sortAdapter.
            setScollListener();
            // The cart merge walks shopGoodsData, so it must run after the list is parsed.
            getShopingCart();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Couples the two lists by index: left position N and right row N are the same category
     * because both adapters hold one list. For example, tapping category 2 highlights it and
     * scrolls the right list to row 2.
     */
    private void setScollListener() {
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sortAdapter.changeItemBackground(position);
                recyclerViewRight.scrollToPosition(position);
            }
        });
        recyclerViewRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Takes the first visible right row as the current category on every state change,
                // including the change to idle.
                int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                sortAdapter.changeItemBackground(index);
                recyclerViewLeft.scrollToPosition(index);
            }
        });
        // Unlike the right list, this reacts to every scroll step the user makes, not only to state changes.
        recyclerViewLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips calls made while the list is idle, which include those caused by
                // scrollToPosition from the right list's listener, so that move does not echo back
                // to the right list.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) return;
                int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                sortAdapter.changeItemBackground(index);
                recyclerViewRight.scrollToPosition(index);
            }
        });
    }


    /**
     * Fetches the saved cart for this shop with the coordinates held in Constans and writes each
     * cart item's quantity onto the goods with the same id. The wait dialog is dismissed on both
     * the error and the data path. Before subscribing it replaces retrofitService and
     * mCompositeSubscription with new instances.
     */
    private void getShopingCart() {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<>();
        map.put("shopid", shopId);
        map.put("Latitude", Constans.lat);
        map.put("longitude", Constans.lng);
        mCompositeSubscription.add(retrofitService.getShopingCart(CommonUtil.getHeardsMap(getActivity()), map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        waitDialog.dismiss();
                        try {
                            String str = responseBody.string();
                            JSONObject jsonObject = new JSONObject(str);
                            String resultCode = jsonObject.getString("resultCode");//判断是否有购物车的内容
                            // Parsing goes on only for a "000" resultCode with a non-empty
                            // resultObj; otherwise the quantities stay as they were.
                            if ("000".equals(resultCode)) {
                                String resultObj = jsonObject.getString("resultObj");//判断是否有购物车的内容
                                if (!"".equals(resultObj)) {//有缓存数据
                                    ShoppingCartM shoppingCartM = new Gson().fromJson(str, ShoppingCartM.class);
                                    if (shoppingCartM.getResultObj().size() > 0) {//有数据
                                        // Only the first cart entry is read; each of its goods is
                                        // a JSON string that is parsed on its own.
                                        List<String> list = shoppingCartM.getResultObj().get(0).getGoods();
                                        if (list.size() > 0) {//证明此次存的有东西
                                            for (int i = 0; i < list.size(); i++) {//循环缓存里的数据
                                                ShoppingCartM.Goods goods = new Gson().fromJson(list.get(i), ShoppingCartM.Goods.class);//当前购物车里的物品

                                                //取出当前总数据源并赋值
                                                for (int j = 0; j < shopGoodsData.size(); j++) {
                                                    // Each category is scanned for every cart item, so a
                                                    // goods id found in several categories gets the
                                                    // quantity in all of them; a cart item with quantity
                                                    // 3 sets 3 on each match.
                                                    List<ShopGoodsData.ResultObjBean.ListBean> listBeanList = shopGoodsData.get(j).getList();

                                                    for (int k = 0; k < listBeanList.size(); k++) {
                                                        if (goods.getId().equals(listBeanList.get(k).getId())) {
                                                            listBeanList.get(k).setPurchaseQuantity(goods.getPurchaseQuantity());
                                                        }
                                                    }
                                                    shopGoodsData.get(j).setList(listBeanList);
                                                }
                                            }
                                            // The activity gets the merged categories with a null
                                            // goods list and position -1, unlike the item-tap call
                                            // in handlerAdapter.
                                            callBack.setSelectGood(shopGoodsData, null, -1);
                                            UpdataShopGoodsAdaper(shopGoodsData);  //显示购物车里商品的数量
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    /**
     * Replaces the field and the right adapter's data; the left adapter keeps its own reference,
     * so it sees the change only when the same list object is passed, as getShopingCart does.
     */
    public void UpdataShopGoodsAdaper(List<ShopGoodsData.ResultObjBean> shopGoodsData) {
        this.shopGoodsData = shopGoodsData;
        shopGoodsAdaper.setNewData(shopGoodsData);
    }

    /**
     * 推荐商品的adapter的点击事件
     */
    private void handlerAdapter(RecommendDishesAdapter recommendDishesAdapter, List<ShopGoodsData.ResultObjBean.ListBean> list) {
        // A tap on a goods item reports the whole category list plus that category's goods and the
        // tapped position to the activity.
        recommendDishesAdapter.setOnItemClickListener(new RecommendDishesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<ShopGoodsData.ResultObjBean.ListBean> list, int listPos) {
                callBack.setSelectGood(shopGoodsData, list, listPos);
            }

        });
        recommendDishesAdapter.setOnItemClick1Listener(new RecommendDishesAdapter.OnItemClick1Listener() {
            @Override
            public void onItem1Click(int pos) {//跳转到详情页
                // The goods item reaches GoodsDetailActivity as a sticky EventBus event, so it is
                // posted before the activity starts; onActivityResult handles request code 1.
                GoodsDetailEvent<ShopGoodsData.ResultObjBean.ListBean> event = new GoodsDetailEvent(userindustry, list.get(pos), shopType, shopId);
                EventBus.getDefault().postSticky(event);
                startActivityForResult(new Intent(getActivity(), GoodsDetailActivity.class), 1);
            }

        });
        recommendDishesAdapter.setOnItemClick3Listener(new RecommendDishesAdapter.OnItemClick3Listener() {
            @Override
            public void onItem1Click(int pos) {//酒店和维修直接跳转到提交订单页
                // The chosen goods item goes to the order screen as JSON in the dataStr extra, and
                // the host activity finishes once that screen is started.
                Intent intent = new Intent();
                dataString = new Gson().toJson(list.get(pos));
                if (userindustry.equals(Constans.userindustry_jiudian)) {//酒店
                    intent.setClass(getActivity(), SubmitOrder_HotelActivity.class);
                } else if (userindustry.equals(Constans.userindustry_weixiu)) {//维修
                    intent.setClass(getActivity(), SubmitOrder_WeiXiuActivity.class);
                }
                intent.putExtra("dataStr", dataString);
                startActivity(intent);
                getActivity().finish();
            }
        });

    }

    /**
     * 餐饮美食的推荐商品adapter的点击事件
     */
    private void handlerAdapter(RecommendDishesAdapter recommendDishesAdapter, List<ShopGoodsData.ResultObjBean> list, int pos) {
        // Here pos is the category row's layout position, captured when the row was bound, and
        // position is the goods index within that category.
        recommendDishesAdapter.setOnItemClick2Listener(position -> {
            List<ShopGoodsData.ResultObjBean.ListBean> list1 = list.get(pos).getList();
            // Only a category with goods opens the spec dialog.
            if (list1.size() > 0) {
                GuiGeDialog dialog = new GuiGeDialog(getActivity());
                dialog.setData(list1.get(position));
                dialog.show();
                dialog.setGuiGeListener(new GuiGeDialog.OnGuiGeListener() {
                    @Override
                    public void setEditSeat(String startTime, String endTime, String count) {
                        //手动修改list数据
                        list1.get(position).setPurchaseQuantity(Integer.valueOf(count));
                        // The count from the dialog is written into the shared list before the
                        // whole category list goes to setMeiShiData; Integer.valueOf throws if
                        // count is not a number.
                        list.get(pos).setList(list1);
                        callBack.setMeiShiData(list);
                    }
                });
            }
        });
        recommendDishesAdapter.setOnItemClick1Listener(position -> {
            // Same sticky-event handoff as the other detail tap, but with request code 2, so
            // onActivityResult sends it to updateMeiShiData.
            GoodsDetailEvent<ShopGoodsData.ResultObjBean.ListBean> event = new GoodsDetailEvent(userindustry, list.get(pos).getList().get(position), shopType, shopId);
            EventBus.getDefault().postSticky(event);
            startActivityForResult(new Intent(getActivity(), GoodsDetailActivity.class), 2);
        });
    }


    /**
     * 左侧分类数据
     */
    class GoodsSortAdapter extends BaseQuickAdapter<ShopGoodsData.ResultObjBean, BaseViewHolder> {
        /**
         * Replaced in the constructor by the shared shopGoodsData list; the selection flags live
         * on the items themselves.
         */
        private List<ShopGoodsData.ResultObjBean> data = new ArrayList<>();

        public GoodsSortAdapter(@Nullable List<ShopGoodsData.ResultObjBean> data) {
            super(android.R.layout.simple_list_item_1, data);
            this.data = data;
        }

        /**
         * Clears every flag and sets one, so exactly one category is highlighted; selectPosition
         * must be inside the list. Rebinding all rows redraws both the old and the new highlight.
         */
        public void changeItemBackground(int selectPosition) {
            for (int j = 0; j < data.size(); j++) {//点击后重置颜色
                data.get(j).setIfSelect(false);
            }
            data.get(selectPosition).setIfSelect(true);
            this.notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopGoodsData.ResultObjBean item) {
            // Colors follow the item's flag, so recycled rows always show the right state.
            if (item.isIfSelect()) {
                helper.setTextColor(android.R.id.text1, mContext.getResources().getColor(R.color.black_darker));
                helper.setBackgroundColor(android.R.id.text1, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setTextColor(android.R.id.text1, mContext.getResources().getColor(R.color.gray));
                helper.setBackgroundColor(android.R.id.text1, mContext.getResources().getColor(R.color.noselect));
            }
            helper.setText(android.R.id.text1, item.getName());
            TextView textView = helper.getView(android.R.id.text1);
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            // Only a category named exactly "秒杀" gets the leading icon; other rows clear it
            // because a recycled view may still carry it.
            if (item.getName().equals("秒杀")) {
                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.leftbar_icon_miaosha);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            textView.setCompoundDrawablePadding(20);
        }
    }


    /**
     * 右侧商品数据
     */
    class ShopGoodsAdaper extends BaseQuickAdapter<ShopGoodsData.ResultObjBean, BaseViewHolder> {
        /**
         * Kept so that the full category list can be passed to the food-mode click handler.
         */
        private List<ShopGoodsData.ResultObjBean> data;

        public ShopGoodsAdaper(@Nullable List<ShopGoodsData.ResultObjBean> data) {
            super(R.layout.item_shop_goods_sort, data);
            this.data = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopGoodsData.ResultObjBean item) {
            helper.setText(R.id.tv_name, item.getName());
            // Each bound category row gets a new nested adapter for its goods, with mode 1, 2 or 3
            // chosen from userindustry.
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // An industry outside all of these cases leaves the nested list without an adapter.
            switch (userindustry) {//跟据行业来解析不同分类数据

                case Constans.userindustry_xiuxian:
                case Constans.userindustry_waimai:
                case Constans.userindustry_guoshu:
                case Constans.userindustry_jiaoyu:
                case Constans.userindustry_meifa:
                case Constans.userindustry_diannao:
                case Constans.userindustry_jiadian:
                case Constans.userindustry_fuzhuang:
                case Constans.userindustry_xianhua:
                case Constans.userindustry_shenghuo:
                case Constans.userindustry_hunsha:
                case Constans.userindustry_yundong:
                case Constans.userindustry_muzi:
                case Constans.userindustry_jiazhuang:
                case Constans.userindustry_qiche:
                case Constans.userindustry_chongwu:
                case Constans.userindustry_qita:
                    recommendDishesAdapter = new RecommendDishesAdapter(mContext, R.layout.item_shop_goods_commend, item.getList(), 1);
                    recyclerView.setAdapter(recommendDishesAdapter);
                    handlerAdapter(recommendDishesAdapter, item.getList());
                    break;
                case Constans.userindustry_meishi://餐饮美食特殊处理
                    recommendDishesAdapter = new RecommendDishesAdapter(mContext, R.layout.item_shop_goods_commend, item.getList(), 2);
                    recyclerView.setAdapter(recommendDishesAdapter);
                    // Food mode passes the whole list and this row's position instead of the row's
                    // goods, so its dialog can update the shared list.
                    handlerAdapter(recommendDishesAdapter, data, helper.getLayoutPosition());
                    break;
                case Constans.userindustry_jiudian://酒店宾馆
                case Constans.userindustry_weixiu://维修
                    recommendDishesAdapter = new RecommendDishesAdapter(mContext, R.layout.item_shop_goods_commend, item.getList(), 3);
                    recyclerView.setAdapter(recommendDishesAdapter);
                    handlerAdapter(recommendDishesAdapter, item.getList());
                    break;
            }
        }
    }

    /**
     * Host activity, set in onAttach; selections and quantity changes are reported through it.
     */
    OnSelectGoodCallBack callBack;

    /**
     * 选中商品后回调给Activity
     */
    @Deprecated
    public interface OnSelectGoodCallBack {
        /**
         * Receives the full category list plus, for an item tap, that category's goods and the
         * tapped index; the cart refresh passes null and -1.
         */
        @Deprecated
        void setSelectGood(List<ShopGoodsData.ResultObjBean> list1, List<ShopGoodsData.ResultObjBean.ListBean> list, int pos);

        /**
         * Receives the full category list after the spec dialog changes a food item's quantity.
         */
        @Deprecated
        void setMeiShiData(List<ShopGoodsData.ResultObjBean> list);
    }

    //跳转回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the non-food detail screen: result 1 makes the activity reload its
        // cart and this fragment fetch again and rebuild both lists through handData, which also
        // reloads the cart. Request 2 with result 2 asks the activity to refresh its food data.
        // The casts require WaiMai_ShopDetailsActivity as host.
        if (requestCode == 1) {
            if (resultCode == 1) {
                ((WaiMai_ShopDetailsActivity) getActivity()).getShopingCart(-1);
                Map<String, String> map = new HashMap<>();
                map.put("shopid", shopId);
                map.put("type", "1");//查询所有商品
                // Sends the same request as getData.
                mCompositeSubscription.add(retrofitService.shop_findGoods(CommonUtil.getHeardsMap(getActivity()), map)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e.toString());
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                String string = null;
                                try {
                                    string = responseBody.string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                handData(string);
                            }
                        }));
            }
        } else if (requestCode == 2) {
            if (resultCode == 2) {
                ((WaiMai_ShopDetailsActivity) getActivity()).updateMeiShiData();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 当Fragment与Activity发生关联时执行
        if (!(context instanceof OnSelectGoodCallBack)) {
            throw new RuntimeException(context.toString() + " must implement Callback");
        }
        callBack = (OnSelectGoodCallBack) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerViews; the next onCreateView binds them again to the kept
        // mView.
        unbinder.unbind();
    }


}
