/*
 * Shows one shop's detail screen and keeps its shopping-cart bar in step with the server. initView
 * fetches the shop details, fills the header, offer lists and notice, and on the first load builds
 * the three-page tab pager. Cart changes go through addShopingCart2, which posts the operation,
 * writes the returned count and total with changePrice, then re-fetches the cart with
 * getShopingCart2. The server's sendType, stored by the detail response, drives both the checkout
 * button labels in changeDealButtonStatus and the order screen sentTypeActivity opens. Most
 * actions first check the stored "isLogin" flag and show the login dialog when it is false.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Request;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.bj.qrcodelibrary.ViewfinderView;
import fentavan.sobot.chat.widget.statusbar.StatusBarCompat;
import fentavan.unpdsb.Adapter.ShoppingCartAdapter2;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.adapter.MessagePagerAdapter;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Model.AddShopingCarData;
import fentavan.unpdsb.Model.GetStoreShopCarData;
import fentavan.unpdsb.Model.ScrollShopGoodsNewData;
import fentavan.unpdsb.Model.ShareData;
import fentavan.unpdsb.Model.ShopDetail;
import fentavan.unpdsb.Model.ShopGoodsData;
import fentavan.unpdsb.Model.ShoppingCartM;
import fentavan.unpdsb.Order.Order_PeiSongZiQu_Activity;
import fentavan.unpdsb.Order.Order_PeiSong_Activiy;
import fentavan.unpdsb.Order.Order_ZiQu_Activity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.HistoryDao;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.CustomBaseDialog;
import fentavan.unpdsb.View.FlowLayoutManager;
import fentavan.unpdsb.View.WaitDialog;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives goods selections from the goods fragments through the two callback interfaces and turns
 * them into cart requests, once the stored login flag is set.
 */
public class WaiMai_ShopDetailsActivity extends BaseActivity implements ShopGoodsFragment.OnSelectGoodCallBack, ShopGoodsNewFragment.OnSelectGoodsListener {

    /**
     * Its label is chosen per industry by handleDifferentShop, and a tap goes to
     * goToSubmitActivity.
     */
    @BindView(R.id.btn_commit)
    Button btnCommit;
    Button btn_commitPop;
    @BindView(R.id.iv_backShop)
    ImageView ivBack;
    @BindView(R.id.iv_collectShop)
    ImageView ivCollect;
    @BindView(R.id.iv_rightShop)
    ImageView ivRight;
    @BindView(R.id.iv_shopPhoto)
    ImageView ivShopPhoto;
    @BindView(R.id.iv_Bg_shopPhoto)
    ImageView ivBgShopPhoto;
    @BindView(R.id.tv_titleShop)
    TextView tvTitle;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_gwc)
    ImageView ivGwc;
    /**
     * Badge on the cart icon. It is hidden with "0" at start, shown by updateMeiShiData, and
     * parsed as an int by the rl_shoppingCart click branch.
     */
    @BindView(R.id.tv_shop_num)
    TextView tvGwc;
    /**
     * Cart item count as text, written by changePrice. sentTypeActivity and goToSubmitActivity
     * read this text back as the current count, so it must always hold a number.
     */
    @BindView(R.id.tv_shop_num2)
    TextView tv_shop_num2;
    TextView tv_shop_numPop;
    /**
     * Cart total as text, written by changePrice. changeDealButtonStatus parses it with
     * Float.parseFloat, so it must hold a numeric string such as "0" or "15.5".
     */
    @BindView(R.id.tv_shopping_price2)
    TextView tv_shopping_price2;
    @BindView(R.id.tv_shoppingCardToTalFee)
    TextView tvShoppingCardToTalFee;
    TextView tv_shoppingCardToTalFeePop;
    /**
     * Set to an empty string for every sendType, then copied into the popup by addView2 and
     * addShopingCart2.
     */
    @BindView(R.id.tv_shopping_deliver2)
    TextView tv_shopping_deliver2;
    @BindView(R.id.rl_shoppingCart)
    RelativeLayout rlShoppingCart;
    @BindView(R.id.rl_miaoSha)
    RecyclerView rlMiaoSha;
    @BindView(R.id.rl_zhekou)
    RecyclerView rlZhekou;
    @BindView(R.id.ll_gouwuche)
    LinearLayout llGouwuche;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.ll_miaosha_array)
    LinearLayout llMiaoshaArray;
    @BindView(R.id.ll_gonggao)
    AutoLinearLayout llGonggao;
    @BindView(R.id.ll_zhekou_array)
    LinearLayout llZhekouArray;
    @BindView(R.id.tv_gonggao)
    TextView tvGonggao;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Checkout area in the bottom bar. changeDealButtonStatus sets whether it is enabled and what
     * its tv_deal and tv_msg children say.
     */
    @BindView(R.id.ll_right_commit)
    LinearLayout layoutRightCommit;
    /**
     * Tapping this opens the cart popup through getShopingCart2(0), at most once every 2000 ms.
     */
    @BindView(R.id.ll_left_cart)
    ConstraintLayout layoutLeftCart;
    @BindView(R.id.include_cart_count_submit)
    LinearLayout layoutCartCountSubmit;
    @BindView(R.id.ll_zhekou)
    AutoLinearLayout llZhekou;
    @BindView(R.id.ll_miaosha)
    AutoLinearLayout llMiaosha;


    private Request<String> mRequest;
    /**
     * "1" means the shop is followed; any other value is treated as not followed. The detail
     * response sets it, and setIfFollow flips it after each follow request.
     */
    private String isFollow = "0";
    private String phone;
    /**
     * Created only by getShopingCart2(0) when the cart is not empty, so every other use first
     * checks for null and isShowing before touching its views.
     */
    private PopupWindow shoppingCartPop;
    String industrytype;
    String userindustry;
    /**
     * Static, so it is shared by every instance of this screen. onDestroy clears it,
     * goToSubmitActivity sends it as JSON in the "meishiData" extra, and updateMeiShiData shows
     * its size.
     */
    public static ArrayList<ShopGoodsData.ResultObjBean.ListBean> meishiNeedList = new ArrayList<>();
    String shopId;
    HistoryDao historyDao;
    private FragmentManager fragmentManager;
    private ShopGoodsFragment goodsFragment;
    private ShopCommentFragment commentFragment;
    private ShopSellerFragment sellerFragment;
    private NormalDialog dialog;
    /**
     * Minimum order amount parsed from the detail response. It stays 0 until that response arrives
     * and feeds the checkout labels, the btnCommit text and the shortfall check.
     */
    float startingprice = 0;
    private NormalDialog dialog1;
    private int gwcCount = 0;

    private List<ShoppingCartM.Goods> shoppingCartGoodsList = new ArrayList<>();
    private List<ShopGoodsData.ResultObjBean> shopData = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    WaitDialog waitDialog;
    /**
     * Written only in case 3 of changeDealButtonStatus and read only in case 3 of
     * sentTypeActivity. The default "1" sends checkout to the pickup screen if no evaluation has
     * run yet.
     */
    private String sendType_child = "1";//1：到店消费/自取，2：外卖
    /**
     * Parsed as an int by changeDealButtonStatus and sentTypeActivity; only the values 1, 2 and 3
     * are handled.
     */
    private String sendType;//从后台传过来的配送类型（决定了跳转的Activity）
    private String gray_color = "#c4c4c4";
    private String white_color = "#ffffff";
    private float shortMoney = 0;//距离配送的最小金额还差的值
    private ShopGoodsNewFragment goodsNewFragment;
    /**
     * Time of the last accepted cart-popup tap, used by the 2000 ms throttle in onViewClicked.
     */
    private long lastClickTime = 0;

    /**
     * Returning to this screen requests the details again with isFrst false. If the fragments
     * already exist, the goods list is refreshed instead of being rebuilt.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initView(false);
    }

    /**
     * Reads the "shopid" and "userindustry" extras, prepares the dialogs, then starts the first
     * detail request. The industry from the intent is later replaced by the server's value.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.tou_ming));
        // Binding has to follow setContentView so the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        waitDialog = new WaitDialog(this);
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopid");
        userindustry = intent.getStringExtra("userindustry");
        tvTitle.setText("店铺详情");
        // The badge stays hidden at zero until updateMeiShiData shows the size of meishiNeedList.
        tvGwc.setVisibility(View.GONE);
        tvGwc.setText("0");
        fragmentManager = getSupportFragmentManager();
        // Gets the history store for Constans.tabName_history, which the detail response uses to
        // record this shop.
        if (historyDao == null)
            historyDao = HistoryDao.getInstance(this, Constans.tabName_history);
        initDialog();
        // true marks the first load, so the response builds the fragments, the pager and the
        // history entry.
        initView(true);
    }

    /**
     * Clears the static list so the next shop screen does not start with these entries.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        meishiNeedList.clear();
    }


    /**
     * Builds the two single-button dialogs. dialog is the login prompt shown whenever the login
     * flag is false or the detail result code is "109". dialog1 has no fixed text, so its callers
     * supply it with content() before show().
     */
    private void initDialog() {
        dialog = new NormalDialog(WaiMai_ShopDetailsActivity.this);
        dialog.setCancelable(false);
        final BounceTopEnter bas_in = new BounceTopEnter();
        dialog.isTitleShow(true).
                btnNum(1).
                btnText("去登录").
                content("世界很大  上车才能去看看").
                contentGravity(Gravity.CENTER).
                showAnim(bas_in).
                setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Stores the logged-out flag before opening LoginActivity with Param.Login set to
                // "1".
                PreferencesUtils.putBoolean(WaiMai_ShopDetailsActivity.this, "isLogin", false);
                Intent intent = new Intent(WaiMai_ShopDetailsActivity.this, LoginActivity.class);
                intent.putExtra(Param.Login, "1");
                startActivity(intent);
            }
        });

        // Left without content; goToSubmitActivity fills it with the shortfall message each time
        // it shows it.
        dialog1 = new NormalDialog(this);
        dialog1.setCancelable(false);
        final BounceTopEnter bas_in1 = new BounceTopEnter();
        dialog1.isTitleShow(true).
                btnNum(1).
                btnText("确定").
                contentGravity(Gravity.CENTER).
                showAnim(bas_in1).
                setCanceledOnTouchOutside(false);
        dialog1.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Requests the shop details with the shop id and the stored Constans.lat/lng, then applies the
     * result on the main thread. onError only logs, so after a failure the screen keeps whatever
     * it last showed.
     */
    public void initView(boolean isFrst) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("shopid", shopId);
        paramsMap.put("lat", Constans.lat);
        paramsMap.put("lng", Constans.lng);
        mCompositeSubscription.add(retrofitService.getShopDetail(CommonUtil.getHeardsMap(this), paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ShopDetail s) {
                        // Result code "109" shows the login dialog and skips the rest of the
                        // update.
                        if (s.getResultCode().equals("109")) {
                            dialog.show();
                        } else {
                            ShopDetail.ResultObjBean mDetail = s.getResultObj();
                            // sendType must be set before any cart response reaches
                            // changeDealButtonStatus, because that method parses it as an int.
                            sendType = mDetail.getOrdertasktype();
                            // Each of the three branches sets the same empty text.
                            if (sendType.equals("1")) {
                                tv_shopping_deliver2.setText("");
                            } else if (sendType.equals("2")) {
                                tv_shopping_deliver2.setText("");
                            } else {
                                tv_shopping_deliver2.setText("");
                            }
                            industrytype = mDetail.getIndustrytype();
                            // Replaces the intent's industry with the server's shop industry. The
                            // history entry, the fragments, sharing and handleDifferentShop all
                            // use this value.
                            userindustry = mDetail.getShopindustry();
                            // -1 refreshes the count, total and goods list without opening the
                            // popup.
                            getShopingCart2(-1);
                            isFollow = mDetail.getIsfollow();
                            if (isFollow.equals("1")) {
                                ivCollect.setImageResource(R.mipmap.icon_shoucang_yes);
                            } else {
                                ivCollect.setImageResource(R.mipmap.icon_shoucang_no);
                            }
                            String shopName = mDetail.getShopname();
                            // This local shadows the field. The history entry gets the server's
                            // id, while the fragments are built with the field through
                            // WaiMai_ShopDetailsActivity.this.shopId.
                            String shopId = mDetail.getShopid();
                            String shopNum = mDetail.getStarlevel();
                            String shopPhoto = mDetail.getShopheadpic();
                            String shopAddress = mDetail.getShopaddress();
                            String startFee = mDetail.getStartingprice();
                            phone = s.getResultObj().getShopphone();
                            // startingprice must be numeric here, because the Float.parseFloat
                            // call below cannot parse anything else.
                            startingprice = Float.parseFloat(startFee);
                            tvShopName.setText(shopName);
                            // The placeholder shows while Glide loads. The same image fills both
                            // the round photo and the header background.
                            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer);
                            Glide.with(WaiMai_ShopDetailsActivity.this).load(shopPhoto).apply(requestOptions).into(ivShopPhoto);
                            Glide.with(WaiMai_ShopDetailsActivity.this).load(shopPhoto).apply(requestOptions).into(ivBgShopPhoto);
                            tvCount.setText(shopNum);
                            tvDistance.setText(mDetail.getDistance());
                            // Adapters are attached only for non-empty lists. Whether each section
                            // is visible is decided separately by the hasLimit and hasSeckill
                            // flags below.
                            if (mDetail.getLimitArr().size() > 0) {
                                rlZhekou.setAdapter(new ZheKouAdapter(R.layout.item_zhekou, mDetail.getLimitArr()));
                                rlZhekou.setLayoutManager(new FlowLayoutManager());
                            }
                            if (mDetail.getSeckillArr().size() > 0) {
                                rlMiaoSha.setAdapter(new MiaoShaAdapter(R.layout.item_zhekou, mDetail.getSeckillArr()));
                                rlMiaoSha.setLayoutManager(new FlowLayoutManager());
                            }
                            if (mDetail.getHasLimit()) {
                                llZhekou.setVisibility(View.VISIBLE);
                            } else {
                                llZhekou.setVisibility(View.GONE);
                            }
                            if (mDetail.getHasSeckill()) {
                                llMiaosha.setVisibility(View.VISIBLE);
                            } else {
                                llMiaosha.setVisibility(View.GONE);
                            }
                            // An empty or null notice hides the notice row.
                            if (TextUtils.isEmpty(mDetail.getNotice())) {
                                llGonggao.setVisibility(View.GONE);
                            } else {
                                llGonggao.setVisibility(View.VISIBLE);
                                tvGonggao.setText(mDetail.getNotice());
                            }
                            // Fragments, tabs and the history entry are created once. The else
                            // branch runs only once goodsNewFragment has been built by an earlier
                            // response.
                            if (isFrst || goodsNewFragment == null) {
                                // The history entry is filed under the stored "loginId", or under
                                // "" when none is stored.
                                historyDao.addHistory(Constans.tabName_history, PreferencesUtils.getString(WaiMai_ShopDetailsActivity.this, "loginId", ""), shopName, shopId, shopPhoto, shopNum, userindustry, shopAddress, startFee);
                                // goodsFragment is created, but only goodsNewFragment goes into
                                // the pager.
                                goodsFragment = ShopGoodsFragment.newInstest(WaiMai_ShopDetailsActivity.this.shopId, industrytype, userindustry);
                                goodsNewFragment = ShopGoodsNewFragment.newInstants(WaiMai_ShopDetailsActivity.this.shopId, industrytype, userindustry);
                                commentFragment = ShopCommentFragment.newInstest(WaiMai_ShopDetailsActivity.this.shopId, s.getResultObj());
                                sellerFragment = ShopSellerFragment.newInstest(WaiMai_ShopDetailsActivity.this.shopId, s.getResultObj());
                                fragmentList.add(goodsNewFragment);
                                fragmentList.add(commentFragment);
                                fragmentList.add(sellerFragment);
                                // The titles are in the same order as fragmentList: goods,
                                // comments, seller.
                                String[] titles = new String[3];
                                titles[0] = "点单";
                                titles[1] = "评论";
                                titles[2] = "商家";
                                MessagePagerAdapter messagePagerAdapter = new MessagePagerAdapter(fragmentManager, titles, fragmentList);
                                viewpager.setAdapter(messagePagerAdapter);
                                tabLayout.setupWithViewPager(viewpager);
                                // Runs after setupWithViewPager so that the tab views it resizes
                                // already exist.
                                reflex(tabLayout);
                            } else {
                                // On a later response only the goods list of the existing fragment
                                // is reloaded.
                                goodsNewFragment.getSingleShopGoodsListData();
                            }
                            // Runs last because some labels include startingprice, which is set
                            // above in this response.
                            handleDifferentShop(userindustry);
                        }


                    }
                }));

    }


    /**
     * Fetches the cart for this shop. With type 0 and a non-empty cart it opens the popup; any
     * other type only updates the bar and the goods list. The raw JSON's resultCode is checked
     * before Gson parses the body. Network errors are ignored.
     */
    public void getShopingCart2(int type) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("shopId", shopId);
        mCompositeSubscription.add(retrofitService.getStoreShopCar(CommonUtil.getHeardsMap(this), paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String result = body.string();
                            JSONObject jsonObject = new JSONObject(result);
                            // "000" counts as success; any other code shows the server's "message"
                            // as a toast.
                            if (jsonObject.getString("resultCode").equals("000")) {
                                GetStoreShopCarData getStoreShopCarData = new Gson().fromJson(result, GetStoreShopCarData.class);
                                if (getStoreShopCarData != null) {
                                    GetStoreShopCarData.ResultObjBean shopCartM = getStoreShopCarData.getResultObj();
                                    List<GetStoreShopCarData.ResultObjBean.InfoBean> cartList = shopCartM.getInfo();
                                    // An empty cart with type 0 opens no popup. Each successful
                                    // call with type 0 builds a new popup from the returned items.
                                    if (type == 0 && cartList.size() > 0) {
                                        shoppingCartPop = addGravityPop(addView2(cartList), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
                                    }
                                    // Updates the bar first, then passes the returned items to
                                    // goodsNewFragment with false. clearUserShopCar passes null
                                    // with true instead.
                                    changePrice(shopCartM.getCount(), shopCartM.getTotalPrice());
                                    goodsNewFragment.UpdataShopGoodsAdaper(cartList, false);
                                }
                            } else {
                                ToastUtils.showShort(jsonObject.getString("message"));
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
     * Writes the count and total into the bar and re-evaluates its checkout button. When the popup
     * is showing, its own button is re-evaluated from the popup's own price text.
     */
    private void changePrice(int count, String totalPrice) {
        tv_shop_num2.setText(String.valueOf(count));
        tv_shopping_price2.setText(totalPrice);
        changeDealButtonStatus(layoutRightCommit, tv_shopping_price2);

        if (shoppingCartPop != null && shoppingCartPop.isShowing()) {
            View contentView = shoppingCartPop.getContentView();
            TextView tv_price2 = contentView.findViewById(R.id.tv_shopping_price2);
            LinearLayout right_commit = contentView.findViewById(R.id.ll_right_commit);
            changeDealButtonStatus(right_commit, tv_price2);
        }
    }

    /**
     * Sets checkout state from sendType and the price text. Example: sendType 2 with startingprice
     * 20 shows "￥20.0 起送" at 0, "差￥5.0 起送" disabled at 15, and "去结算" enabled at 25. sendType 3 at
     * 15 enables pickup checkout and sets sendType_child to "1"; at 25 it sets "2". Other sendType
     * values change nothing.
     */
    private void changeDealButtonStatus(LinearLayout right_commit, TextView tv_shopping_price2) {
        TextView tv_deal = right_commit.findViewById(R.id.tv_deal);
        TextView tv_msg = right_commit.findViewById(R.id.tv_msg);
        // The text must be numeric. changePrice fills it with the server's total, or with "0"
        // after a clear.
        Float nowPrice = Float.parseFloat(tv_shopping_price2.getText().toString());
        // Needs sendType from the detail response; its values 1, 2 and 3 have cases below.
        switch (Integer.valueOf(sendType)) {
            case 2:
                if (nowPrice == 0) {
                    //外卖：购物车为空，显示起送价
                    right_commit.setEnabled(false);
                    tv_msg.setVisibility(View.GONE);
                    // String.valueOf on a float prints one decimal place for whole amounts, so 20
                    // shows as "20.0".
                    tv_deal.setText(new StringBuffer("￥").
                            append(String.valueOf(startingprice)).
                            append("\n起送"));
                } else if (nowPrice < startingprice) {
                    //外卖：未达起送价，显示还差的金额
                    right_commit.setEnabled(false);
                    tv_msg.setVisibility(View.GONE);
                    // The shortfall is startingprice minus the current total, for example 20 - 15
                    // = 5.0.
                    tv_deal.setText(new StringBuffer("差￥").
                            append(String.valueOf(startingprice - nowPrice)).
                            append("\n起送"));
                } else {
                    //外卖：已达起送价
                    right_commit.setEnabled(true);
                    tv_msg.setVisibility(View.GONE);
                    tv_deal.setText("去结算");
                }
                break;
            case 3:// 外卖自取
                if (nowPrice == 0) {
                    //外卖自取：购物车为空
                    right_commit.setEnabled(false);
                    tv_msg.setVisibility(View.GONE);
                    tv_deal.setText("购物车君空空如也");
                    tv_deal.setTextColor(Color.parseColor(gray_color));
                } else {// 付款金额大于0
                    if (nowPrice < startingprice) {
                        //外卖自取：未达起送价，只能到店消费/自取
                        right_commit.setEnabled(true);
                        tv_msg.setVisibility(View.VISIBLE);
                        tv_msg.setText(new StringBuffer("到店消费/自取"));
                        tv_deal.setText("可去结算");
                        // The bar and the popup both call this method, so the last evaluation
                        // decides which screen sentTypeActivity opens for sendType 3.
                        sendType_child = "1";
                        tv_deal.setTextColor(Color.parseColor(white_color));
                    } else {
                        //外卖自取：已达起送价
                        right_commit.setEnabled(true);
                        tv_msg.setVisibility(View.GONE);
                        tv_deal.setText("去结算");
                        sendType_child = "2";
                        tv_deal.setTextColor(Color.parseColor(white_color));
                    }

                }
                break;
            // Pickup-only shops have no minimum: any non-zero total enables checkout. tv_msg is
            // left as it was.
            case 1:
                if (nowPrice == 0) {
                    //自取：购物车为空，则下面显示购物车君空空如也
                    right_commit.setEnabled(false);
                    tv_deal.setText("购物车君空空如也");
                    tv_deal.setTextColor(Color.parseColor(gray_color));
                } else {
                    //自取：购物车不为空，则下面显示去结算
                    right_commit.setEnabled(true);
                    tv_deal.setText("去结算");
                    tv_deal.setTextColor(Color.parseColor(white_color));
                }
                break;
        }
    }

    /**
     * Posts to the tab layout's queue so the work runs after layout. It then treats the layout's
     * first child as the tab strip and reads each tab's private mTextView by reflection. Each tab
     * is set to its text width with a 40 dp margin on each side. If the field is missing or
     * inaccessible, the stack trace is printed and later tabs are skipped.
     */
    public void reflex(final TabLayout tabLayout) {
        //让指示线的宽度跟随文字宽度
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // 40 dp converted to pixels by ViewfinderView.dip2px, used for both side
                    // margins.
                    int dp10 = ViewfinderView.dip2px(tabLayout.getContext(), 40);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the tab width equals the text width measured
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A text view that has not been laid out reports width 0. measure(0, 0)
                        // passes MeasureSpec.UNSPECIFIED, which gives the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为40dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adjusts the bottom bar for the industry. Two industries hide the cart bar, four get a submit
     * label, and four show "还差<startingprice>元", e.g. "还差20.0元". Any other industry leaves the bar
     * unchanged.
     */
    private void handleDifferentShop(String userindustry) {
        switch (userindustry) {
            //这些行业不显示购物车
            case Constans.userindustry_weixiu:
            case Constans.userindustry_jiudian:
                llGouwuche.setVisibility(View.GONE);
                break;
            case Constans.userindustry_xiuxian:
            case Constans.userindustry_diannao:
            case Constans.userindustry_meishi:
            case Constans.userindustry_jiadian:
                btnCommit.setText("提交");
                break;
            case Constans.userindustry_waimai:
            case Constans.userindustry_guoshu:
            case Constans.userindustry_fuzhuang:
            case Constans.userindustry_xianhua:
                // Shows the full minimum amount, not the difference from the current cart total.
                btnCommit.setText("还差" + startingprice + "元");
                break;
            default:

                break;
        }
    }

    /**
     * Builds the popup content. It copies the bar's count, price and delivery text, evaluates the
     * popup's checkout button, and wires checkout, the dismiss overlay, clearing, and the item
     * add/subtract callbacks.
     */
    public View addView2(final List<GetStoreShopCarData.ResultObjBean.InfoBean> ls) {
        //1.加载View
        View view = getLayoutInflater().inflate(R.layout.pop_shoppingcart, null);
        TextView tv_shop_num2 = view.findViewById(R.id.tv_shop_num2);
        TextView tv_shopping_price2 = view.findViewById(R.id.tv_shopping_price2);
        TextView tv_shopping_deliver2 = view.findViewById(R.id.tv_shopping_deliver2);
        LinearLayout right_commit = view.findViewById(R.id.ll_right_commit);

        //2.从主页面传过来值 赋值
        tv_shop_num2.setText(WaiMai_ShopDetailsActivity.this.tv_shop_num2.getText());
        tv_shopping_price2.setText(WaiMai_ShopDetailsActivity.this.tv_shopping_price2.getText());
        // Must follow the price copy, because the button state is read from the popup's own price
        // text.
        changeDealButtonStatus(right_commit, tv_shopping_price2);

        tv_shopping_deliver2.setText(WaiMai_ShopDetailsActivity.this.tv_shopping_deliver2.getText());

        right_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts checkout, then closes the popup.
                sentTypeActivity();
                shoppingCartPop.dismiss();
            }
        });

        //3.关闭购物车
        View hintPop = view.findViewById(R.id.view_hintPop);
        hintPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCartPop.dismiss();
            }
        });


        final ShoppingCartAdapter2 shoppingCartAdapter = new ShoppingCartAdapter2(this, R.layout.item_shoppinglist_adapter, ls);


        RecyclerView rlvShopping = view.findViewById(R.id.rlv_shopping);
        changeCartRecycleViewHeight(ls.size(), rlvShopping);//根据商品数量动态设置RecycleView的高度，防止由于数量很少出现的难看的空白
        TextView tvClear = view.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearUserShopCar();
                shoppingCartPop.dismiss();
            }


        });
        rlvShopping.setLayoutManager(new LinearLayoutManager(this));
        rlvShopping.setAdapter(shoppingCartAdapter);
        shoppingCartAdapter.setAddSubShopsListener(new ShoppingCartAdapter2.AddSubShopsListener() {

            @Override
            public void controlItem(GetStoreShopCarData.ResultObjBean.InfoBean infoBean, int type) {
                ScrollShopGoodsNewData.ShopGoodsArrBean goods = new ScrollShopGoodsNewData.ShopGoodsArrBean();
                goods.setId(infoBean.getGoodsId());
                goods.setGoodsType(infoBean.getGoodsType());
                goods.setIsCommonGoods(infoBean.getIsCommon() == 1);
                addShopingCart2(goods, infoBean.getSkuAttrs(), type);
                // The height is recomputed from the adapter's current item count after the change.
                changeCartRecycleViewHeight(shoppingCartAdapter.getData().size(), rlvShopping);
            }

        });
        return view;
    }


    /**
     * Caps the cart list height. More than three items get a fixed 605 pixels; three or fewer get
     * height 0 with weight 1, taking the space left in the popup. Example: 5 items → 605 px, 2
     * items → weighted.
     */
    public void changeCartRecycleViewHeight(int cartListSize, RecyclerView cartRecycleView) {
        if (cartListSize > 3) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 605);
            cartRecycleView.setLayoutParams(linearParams); //使布局生效
        } else {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
            cartRecycleView.setLayoutParams(linearParams); //使布局生效
        }
    }

    /**
     * Asks the server to clear this shop's cart with type "2". On success it resets the bar to 0
     * and "0" and tells goodsNewFragment to clear its quantities with (null, true).
     */
    private void clearUserShopCar() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "2");
        paramsMap.put("shopId", shopId);

        mCompositeSubscription.add(retrofitService.clearUserShopCar(CommonUtil.getHeardsMap(this), paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.d("清空购物车请求完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String result = body.string();
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("resultCode").equals("000")) {
                                changePrice(0, "0");
                                goodsNewFragment.UpdataShopGoodsAdaper(null, true);
                            } else {
                                ToastUtils.showShort(jsonObject.getString("message"));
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
     * Still reached from btn_commit and from the cart icon for one industry. It requires login and
     * a count above 0, then picks a submit screen by industry. Example: startingprice 20 with a
     * total of 12.5 gives a shortMoney of 7.5, shows dialog1 and returns without opening any
     * screen.
     */
    @Deprecated
    private void goToSubmitActivity() {
        if (!PreferencesUtils.getBoolean(WaiMai_ShopDetailsActivity.this, "isLogin", false)) {
            dialog.show();
        } else {
            // The cart count that changePrice keeps; empty text or 0 shows the select-goods toast instead.
            if (!CommonUtil.isEmpty(tv_shop_num2.getText().toString()) && Integer.parseInt(tv_shop_num2.getText().toString()) > 0) {
                Intent intent = new Intent();
                switch (userindustry) {
                    case Constans.userindustry_waimai:
                    case Constans.userindustry_guoshu:
                    case Constans.userindustry_fuzhuang:
                    case Constans.userindustry_xianhua:
                        shortMoney = startingprice - Float.parseFloat(tv_shopping_price2.getText().toString());
                        if (shortMoney > 0) {
                            dialog1.content("还差" + shortMoney + "元才能配送，请选择商品").show();
                            return;
                        } else {
                            intent.setClass(WaiMai_ShopDetailsActivity.this, SubmitOrder_HaveRiderActivity.class);
                        }
                        break;

                    case Constans.userindustry_meishi:
                        // The static selection list travels to the submit screen as a JSON string.
                        intent.putExtra("meishiData", new Gson().toJson(meishiNeedList));
                        intent.setClass(WaiMai_ShopDetailsActivity.this, SubmitOrder_MeiShiActivity.class);
                        break;

                    case Constans.userindustry_xiuxian:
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
                        intent.setClass(WaiMai_ShopDetailsActivity.this, SubmitOrder_XiuXianActivity.class);
                        break;

                    case Constans.userindustry_diannao:
                    case Constans.userindustry_jiadian:
                        intent.setClass(WaiMai_ShopDetailsActivity.this, SubmitOrder_ShouJiOrDianNaoActivity.class);
                        break;

                    // An unlisted industry returns without starting any screen.
                    default:
                        return;
                }
                // These submit screens get the "shopid" key, while goSendActivity uses "shopId".
                intent.putExtra("shopid", shopId);
                intent.putExtra("userindustry", userindustry);
                startActivity(intent);
            } else {
                showToast("请选择商品");
            }
        }

    }

    /**
     * Sends the cart operation with empty sku attributes.
     */
    private void addShopingCart2(ScrollShopGoodsNewData.ShopGoodsArrBean goods, int operType) {
        addShopingCart2(goods, "", operType);
    }

    /**
     * Posts one cart operation; an operType of 0 is sent as 2, and other values go as given. On
     * success it updates the bar and the open popup, then re-fetches the cart. On failure it shows
     * the server message and redraws the fragment's goods list so its shown quantities are
     * repainted.
     */
    private void addShopingCart2(ScrollShopGoodsNewData.ShopGoodsArrBean goods, String skuAttrs, int operType) {
        if (operType == 0) {
            operType = 2;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("shopId", shopId);
        paramsMap.put("goodsId", goods.getId());
        paramsMap.put("goodsType", String.valueOf(goods.getGoodsType()));
        paramsMap.put("skuAttrs", skuAttrs);
        // isCommonGoods true is sent as 1 and false as 2.
        paramsMap.put("isCommon", String.valueOf(goods.isCommonGoods() ? 1 : 2));//1为普通商品
        paramsMap.put("operType", String.valueOf(operType));
        paramsMap.put("localType", "2");
        mCompositeSubscription.add(retrofitService.addShopingCar(CommonUtil.getHeardsMap(this), paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.d("完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String result = body.string();
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("resultCode").equals("000")) {
                                AddShopingCarData addShopingCarData = new Gson().fromJson(result, AddShopingCarData.class);
                                if (addShopingCarData != null) {
                                    AddShopingCarData.ResultObjBean resultObjBean = addShopingCarData.getResultObj();
                                    changePrice(resultObjBean.getCount(), resultObjBean.getTotal());
                                    if (shoppingCartPop != null && shoppingCartPop.isShowing()) {
                                        View contentView = shoppingCartPop.getContentView();
                                        TextView tv_shop_num2ds = contentView.findViewById(R.id.tv_shop_num2);
                                        TextView tv_shopping_price2dsf = contentView.findViewById(R.id.tv_shopping_price2);
                                        TextView tv_shopping_deliver2 = contentView.findViewById(R.id.tv_shopping_deliver2);
                                        // These run after changePrice, so they copy the values
                                        // just written to the bar.
                                        tv_shop_num2ds.setText(WaiMai_ShopDetailsActivity.this.tv_shop_num2.getText());
                                        tv_shopping_price2dsf.setText(WaiMai_ShopDetailsActivity.this.tv_shopping_price2.getText());
                                        tv_shopping_deliver2.setText(WaiMai_ShopDetailsActivity.this.tv_shopping_deliver2.getText());
                                    }

                                    // A full re-fetch keeps the goods list quantities in step with
                                    // the server's cart.
                                    getShopingCart2(-1);
                                }
                            } else {
                                ToastUtils.showShort(jsonObject.getString("message"));
                                // Reaches into the fragment's recyclerViewRight directly to redraw
                                // its items.
                                goodsNewFragment.recyclerViewRight.getAdapter().notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    @Deprecated
    public View addView() {
        return null;
    }

    /**
     * The callback from ShopGoodsFragment does nothing here, so selections made through it change
     * neither the cart nor the bar.
     */
    @Override
    public void setSelectGood(List<ShopGoodsData.ResultObjBean> shopData,
                              List<ShopGoodsData.ResultObjBean.ListBean> shopDetail, int Count) {
    }

    @Deprecated
    private void addShopingCart(String goodsId) {
    }

    @Deprecated
    private void deleteShopingCart(String goodsId) {
    }

    @Deprecated
    public void getShopingCart(int type) {
    }

    /**
     * Shows the badge with the current size of meishiNeedList, e.g. 3 entries show "3".
     */
    public void updateMeiShiData() {
        tvGwc.setVisibility(View.VISIBLE);
        tvGwc.setText("" + meishiNeedList.size());
    }

    /**
     * Requires login, ignores null goods, and forwards Count as operType together with the chosen
     * sku attributes.
     */
    @Override
    public void setMeiShiData(ScrollShopGoodsNewData.ShopGoodsArrBean goods, String skuAttrs, int Count) {
        if (!PreferencesUtils.getBoolean(this, "isLogin", false)) {
            dialog.show();
        } else {
            if (goods != null) {
                addShopingCart2(goods, skuAttrs, Count);
            }
        }
    }

    @Override
    public void setMeiShiData(List<ShopGoodsData.ResultObjBean> shopDetail) {
    }

    /**
     * Every branch except back and btn_commit checks the login flag first; goToSubmitActivity does
     * its own check.
     */
    @OnClick({R.id.btn_commit, R.id.iv_backShop, R.id.iv_collectShop, R.id.iv_rightShop, R.id.ll_left_cart, R.id.ll_right_commit, R.id.rl_shoppingCart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_backShop:
                this.finish();
                break;
            case R.id.iv_collectShop://收藏店铺逻辑
                if (!PreferencesUtils.getBoolean(WaiMai_ShopDetailsActivity.this, "isLogin", false)) {
                    dialog.show();
                } else {
                    if (CommonUtil.isFastClick()) {
                        setIfFollow(isFollow);// 防止连续点击造成重复添加
                    }
                }
                break;
            case R.id.iv_rightShop://右上角分享显示
                if (!PreferencesUtils.getBoolean(WaiMai_ShopDetailsActivity.this, "isLogin", false)) {
                    dialog.show();
                } else {
                    showDialogToShare();
                }
                break;

            case R.id.btn_commit://提交逻辑
                goToSubmitActivity();
                break;
            case R.id.ll_right_commit://购物车布局部分的提交逻辑
                if (!PreferencesUtils.getBoolean(WaiMai_ShopDetailsActivity.this, "isLogin", false)) {
                    dialog.show();
                } else {
                    sentTypeActivity();
                }
                break;
            case R.id.ll_left_cart:
                if (!PreferencesUtils.getBoolean(WaiMai_ShopDetailsActivity.this, "isLogin", false)) {
                    dialog.show();
                } else {
                    // Example: a second tap 1.5 s after the first is ignored, while one 2.1 s
                    // later re-fetches the cart with the popup.
                    if (System.currentTimeMillis() - lastClickTime > 2000) {
                        lastClickTime = System.currentTimeMillis();
                        getShopingCart2(0);
                    }
                }
                break;
            case R.id.rl_shoppingCart://购物车流程逻辑
                if (!PreferencesUtils.getBoolean(WaiMai_ShopDetailsActivity.this, "isLogin", false)) {
                    dialog.show();
                } else {
                    // For the industry matched here the icon opens the submit flow. For the
                    // others, a non-empty badge does nothing and an empty one shows a toast.
                    if (userindustry.equals(Constans.userindustry_meishi)) {
                        goToSubmitActivity();
                    } else {
                        if (!CommonUtil.isEmpty(tvGwc.getText().toString()) && Integer.parseInt(tvGwc.getText().toString()) > 0) {
                        } else {
                            showToast("当前购物车为空");
                        }
                    }
                }
        }
    }

    /**
     * 配送类型跳转逻辑
     */
    private void sentTypeActivity() {
        // The count text is parsed as a double, so "0" shows the empty-cart toast. An empty
        // sendType or an unhandled value only logs.
        if (Double.parseDouble(tv_shop_num2.getText().toString()) > 0) {
            if (!CommonUtil.isEmpty(sendType)) {
                switch (Integer.parseInt(sendType)) {
                    case 1://自取
                        goSendActivity(Order_ZiQu_Activity.class);
                        break;
                    case 2://外卖
                        goSendActivity(Order_PeiSong_Activiy.class);
                        break;
                    case 3://外卖和自取都有
                        // Uses the choice made by the last case-3 evaluation in
                        // changeDealButtonStatus.
                        if (sendType_child.equals("1")) {//选择到店消费/自取
                            goSendActivity(Order_ZiQu_Activity.class);
                        } else {
                            goSendActivity(Order_PeiSongZiQu_Activity.class);
                        }
                        break;
                    default:
                        LogUtils.e("配送类型有误");
                        break;
                }
            } else {
                LogUtils.e("配送类型有误");
            }
        } else {
            ToastUtils.showShort("还未添加购物车");
        }

    }

    /**
     * Closes the popup if it is open, then opens the order screen with this shop's id under
     * "shopId".
     */
    private void goSendActivity(Class<?> aClass) {
        if (shoppingCartPop != null && shoppingCartPop.isShowing()) {
            shoppingCartPop.dismiss();
        }
        Intent PeiSongZiQuActivity = new Intent(this, aClass);
        PeiSongZiQuActivity.putExtra("shopId", shopId);
        startActivity(PeiSongZiQuActivity);
    }


    /**
     * Requests share data with the shop id and industry, then shows a CustomBaseDialog built from
     * the response. Errors are only logged.
     */
    private void showDialogToShare() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("shopid", shopId);
        paramMap.put("type", userindustry);
        Log.e("TAG", "showDialogToShare: " + userindustry);
        mCompositeSubscription.add(retrofitService.shareShop(CommonUtil.getHeardsMap(this), paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ShareData shareData) {
                        new CustomBaseDialog(WaiMai_ShopDetailsActivity.this, shareData).show();
                    }
                }));
    }

    /**
     * Sends type "0" when the shop is not followed and "1" otherwise. The icon and isFollow flip
     * on any delivered response; the body is only logged.
     */
    private void setIfFollow(final String isFollows) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userloginid", PreferencesUtils.getString(this, "loginId", "997298255409336320"));
        if (isFollows.equals("0")) {
            paramMap.put("type", "0");
        } else {
            paramMap.put("type", "1");
        }
        paramMap.put("shopid", shopId);
        mCompositeSubscription.add(retrofitService.followShop(CommonUtil.getHeardsMap(this), paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        Logger.d(body.toString());
                        if (isFollows.equals("0")) {
                            ivCollect.setImageResource(R.mipmap.icon_shoucang_yes);
                            isFollow = "1";
                        } else if (isFollows.equals("1")) {
                            ivCollect.setImageResource(R.mipmap.icon_shoucang_no);
                            isFollow = "0";
                        }
                    }
                }));
    }

    /**
     * Requires login, ignores null goods, and forwards Count as operType with empty sku
     * attributes.
     */
    @Override
    public void setSelectGood(ScrollShopGoodsNewData.ShopGoodsArrBean goods, int Count) {
        if (!PreferencesUtils.getBoolean(this, "isLogin", false)) {
            dialog.show();
        } else {
            if (goods != null) {
                this.addShopingCart2(goods, Count);
            }
        }
    }

    /**
     * Binds each offer string to tv_zhekou; used for the limit list from the detail response.
     */
    class ZheKouAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ZheKouAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_zhekou, item);
        }
    }

    /**
     * Same layout and text view as ZheKouAdapter, used for the seckill list.
     */
    class MiaoShaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MiaoShaAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_zhekou, item);
        }
    }
}
