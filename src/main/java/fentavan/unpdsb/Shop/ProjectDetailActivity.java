/*
 * Shows one service project's detail screen and lets the user place an order for it. onCreate may
 * prompt for login, binds the views, and initData starts an RxJava request whose result fills the
 * banner, name, sales, price, description and service time and enables the order button. The order
 * button posts a need order through NoHttp, as a booking or a real-time order depending on the
 * "flag" extra. On success it stores project data in static Constans fields before opening the
 * next order screen. Cart, spec and order-page handlers read the GoodsDetailEvent held in the
 * event field. Rx requests share one CompositeSubscription that onDestroy unsubscribes.
 */
package fentavan.unpdsb.Shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.OnSecurityActivity;
import fentavan.unpdsb.Mine.ShishiAddOrderActivity;
import fentavan.unpdsb.Mine.YuyueAddOrderActivity;
import fentavan.unpdsb.Model.CommitNeedM;
import fentavan.unpdsb.Model.GetGoodsDetailData;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.ShareData;
import fentavan.unpdsb.Model.ShopGoodsData;
import fentavan.unpdsb.Model.bean.GoodsDetailEvent;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_HaveRiderActivity;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_HotelActivity;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_MeiShiActivity;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_ShouJiOrDianNaoActivity;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_WeiXiuActivity;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_XiuXianActivity;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.CicleAddAndSubView;
import fentavan.unpdsb.View.CustomBaseDialog;
import fentavan.unpdsb.View.GuiGeDialog;
import fentavan.unpdsb.View.ImageViewDialog;
import fentavan.unpdsb.View.MoreTextView;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.unpdsb.api.RetrofitService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity for a single project. Its detail data arrives asynchronously into mBean, so any handler
 * that reads mBean depends on that request having finished.
 */
public class ProjectDetailActivity extends BaseActivity {

    /**
     * These codes are compared against submitType in doSubmit. Each one picks a different action
     * for the submit button.
     */
    private static final int ADD_CARD = 16;   // 添加到购物车
    private static final int CHOSE_GOODS = 18;  //选择商品
    private static final int GOTO_ORDER = 19;  //跳转到对应商品的订单

    @BindView(R.id.wv_contents)
    WebView webView;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_costprice)
    TextView tvGoodsCostPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    /**
     * commitOrder parses this text as an int to decide whether the cart has items, so it must hold
     * digits or be empty.
     */
    @BindView(R.id.tv_shop_num)
    TextView tvGwc;  //购物车个数;
    @BindView(R.id.ll_gouwuche)
    LinearLayout llGWC;
    @BindView(R.id.tv_shoppingCardToTalFee)
    TextView tvTotal; //结算时显示的金额
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rg_tab)
    RadioGroup radioGroup;
    @BindView(R.id.btn_submit)
    Button btnSubmit;    //提交
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_goods_description)
    TextView tvGoodsDesc;
    @BindView(R.id.ll_project_detail)
    LinearLayout llProjectDetail;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    /**
     * Quantity stepper. Its change listener, set in initData, keeps currentNum equal to the shown
     * number.
     */
    @BindView(R.id.cicleAddAndSubView)
    CicleAddAndSubView cicleAddAndSubView;

    private List<GetGoodsDetailData.ResultObjBean.CommentListBean> commentList;
    private CommentAdapter adapter;
    /**
     * Set only in getProjectDetail's onNext and null until then. initCurrentView and both order
     * methods dereference it.
     */
    private HomeData.ResultObjBean.ProjectBean mBean;

    /**
     * Carries the shop id, industry type and goods payload used by doSubmit, addToShoppingCart and
     * commitOrder.
     */
    private GoodsDetailEvent event;
    private int count;//购物车个数;
    /**
     * Starts at 1 and follows the stepper. A successful booking copies it into
     * Constans.projectnum.
     */
    private int currentNum = 1;
    /**
     * projectid comes from the "projectid" extra. It is sent as "id" for the detail, "skillid" for
     * orders and "projectid" for sharing.
     */
    private String mGoodsId, mShopId, projectid;
    private String userSkill, mUserindustry;
    /**
     * initData replaces this default with the "flag" extra. doYuyue compares it against "0" to
     * choose the order type.
     */
    private String flag = "0";     //0-预约 1-实时
    /**
     * Selects the branch taken in doSubmit; it must match one of the code constants above.
     */
    private int submitType;
    private String projectDetail = "";
    /**
     * Shared by commitOrder and the order callbacks. Each of them overwrites it before starting an
     * activity.
     */
    private Intent intent;

    protected WaitDialog waitDialog;
    /**
     * Static, but initData assigns it again on every creation of this screen.
     */
    protected static RetrofitService retrofitService;
    /**
     * Created in initData. The detail and share requests are added here so that onDestroy can
     * cancel them together.
     */
    protected CompositeSubscription mCompositeSubscription;
    private Request<String> mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The login prompt does not stop creation. The screen still loads and requests its data
        // behind it.
        if (!PreferencesUtils.getBoolean(ProjectDetailActivity.this, "isLogin", false)) {
            //去登录；
            showLoginPop();
        }

        // 将屏幕尺寸适配成360dp的竖屏布局
        ScreenUtils.adaptScreen4VerticalSlide(this, 360);
        setContentView(R.layout.activity_project_detail);
        // Resets a static selection index shared through Constans so a stale value from an earlier
        // screen is not reused.
        Constans.selposition = -1;
        ButterKnife.bind(this);
        // Both order methods read mBean, which is still null at this point.
        btnCommit.setEnabled(false);
        initData();
        // The two tabs swap between the plain description text and the web page; exactly one of
        // the two views is visible after each switch.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton tempButton = (RadioButton) findViewById(checkedId);
            switch (checkedId) {
                case R.id.rb_shaixuan:
                    //商品描述
                    webView.setVisibility(View.GONE);
                    tvGoodsDesc.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_paihang:
                    //商品介绍
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setBuiltInZoomControls(true); //显示放大缩小
                    webSettings.setSupportZoom(false); //不支持缩放
                    webSettings.setJavaScriptEnabled(true);//允许使用js
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.setWebViewClient(new WebViewClient());

                    // The same fixed address is loaded every time this tab is selected, whatever
                    // project is shown.
                    webView.loadUrl("http://news.example/news/25.html?1620635275");

                    webView.setVisibility(View.VISIBLE);
                    tvGoodsDesc.setVisibility(View.GONE);
                    break;
            }


        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.iv_back)
    void doBack() {
        finish();
    }

    @OnClick(R.id.iv_share)
    void doShare() {
        Map<String, String> map = new HashMap<>();
        map.put("projectid", projectid);
        map.put("type", "1");

        mCompositeSubscription.add(retrofitService.shareProject(CommonUtil.getHeardsMap(this), map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShareData>() {
            @Override
            public void onCompleted() {
                LogUtils.d("分享数据请求完成");
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(e.toString());
            }

            @Override
            public void onNext(ShareData result) {
                Log.i("projectdetail_share", result.getResultObj().toString());
                new CustomBaseDialog(ProjectDetailActivity.this, result).show();
            }
        }));

    }

    @OnClick({R.id.btn_submit, R.id.lSecurity})
    void doSubmit() {
        // submitType decides what the button does. GOTO_ORDER sends the event payload as JSON
        // under "dataStr".
        switch (submitType) {
            // The event payload is serialized whole. The target screen is chosen by the event
            // type, and only the hotel and repair types set a class.
            case GOTO_ORDER://立即购买
                Intent intent = new Intent();
                String gs = new Gson().toJson(event.getT());

                if (event.getType().equals(Constans.userindustry_jiudian)) {
                    //酒店住宿 提交订单页
                    intent.setClass(ProjectDetailActivity.this, SubmitOrder_HotelActivity.class);
                } else if (event.getType().equals(Constans.userindustry_weixiu)) {
                    //维修商品 订单提交页
                    intent.setClass(ProjectDetailActivity.this, SubmitOrder_WeiXiuActivity.class);
                }
                intent.putExtra("dataStr", gs);
                startActivity(intent);
                break;
            // The payload's quantity is raised by one before it is sent; see addToShoppingCart.
            case ADD_CARD://添加至购物车
                addToShoppingCart(event);

                break;
            case CHOSE_GOODS://点击规格进来的；
                // The payload must be a ShopGoodsData ListBean, otherwise this cast throws
                // ClassCastException.
                showGuiGeDialog((ShopGoodsData.ResultObjBean.ListBean) event.getT());
                break;
            case R.id.lSecurity:

                goToActivity(OnSecurityActivity.class);
                break;
        }
    }

    // 加入购物车
    private void addToShoppingCart(GoodsDetailEvent event) {
        count = ((ShopGoodsData.ResultObjBean.ListBean) event.getT()).getPurchaseQuantity();
        count += 1;
        ((ShopGoodsData.ResultObjBean.ListBean) event.getT()).setPurchaseQuantity(count);
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", event.getShopId());
        params.put("shopType", event.getShopType());
        params.put("goodsDetail", new Gson().toJson(event.getT()));
        // Each request carries the login id, ticket and terminal headers read from preferences and
        // Api.
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userShopingCart/addShopingCart", RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(ProjectDetailActivity.this, "loginId"));
        request.addHeader("ticket", PreferencesUtils.getString(this, "ticket"));
        request.addHeader("loginTerminal", Api.loginTerminal);
        request.add(params);
        CallServer.getRequestInstance().add(this, request, new CustomHttpListener<Object>(this, false, String.class) {
            @Override
            public void doWork(Object responseObj, String resultCode) {
                // Only result code "000" counts as success. setResult(1) tells the calling screen
                // that the cart changed.
                if ("000".equals(resultCode)) {
                    Toast.makeText(ProjectDetailActivity.this, "成功添加到购物车", Toast.LENGTH_SHORT).show();
                    setResult(1);
                    try {
                        JSONObject jsonObject = new JSONObject(responseObj.toString());
                        String money = jsonObject.getString("money");
                        String count = jsonObject.getString("sum");
                        // The sum may come back with a fraction, so it is parsed as a float and
                        // truncated; for example "3.0" gives 3 and "2.9" gives 2.
                        int mItemCount = (int) Float.parseFloat(count);  //总的数量需要通过服务器返回
                        if (mItemCount > 0) {
                            tvGwc.setVisibility(View.VISIBLE);
                            tvGwc.setText(mItemCount + "");
                            tvTotal.setText("共计" + " ¥" + money);
                            // When the cart has items, the stepper shows the server total and the
                            // direct submit button is hidden.
                            btnSubmit.setVisibility(View.GONE);
                            cicleAddAndSubView.setNum(mItemCount);
                        } else {
                            // A total of zero or less hides the badge and the stepper but still
                            // shows the returned amount.
                            tvGwc.setVisibility(View.INVISIBLE);
                            tvTotal.setText("共计" + " ¥" + money);
                            cicleAddAndSubView.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinally(JSONObject responseObj, String resultCode, String resultMsg) {
                super.onFinally(responseObj, resultCode, resultMsg);
                // Only code "-1" shows the server message here. Other non-success codes show
                // nothing from this method.
                if (resultCode.equals("-1")) {
                    Toast.makeText(ProjectDetailActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Network-level failures get a fixed toast instead of a server message.
                super.onFailed(what, response);
                Toast.makeText(ProjectDetailActivity.this, "网络君去寻找诗和远方了", Toast.LENGTH_SHORT).show();
            }
        }, true);

    }

    /**
     * The dialog reports the chosen spec position, price and count as a string. Integer.valueOf
     * throws on a non-numeric count.
     */
    private void showGuiGeDialog(ShopGoodsData.ResultObjBean.ListBean listBean) {
        GuiGeDialog guiGeDialog = new GuiGeDialog(ProjectDetailActivity.this);
        guiGeDialog.setData(listBean);
        guiGeDialog.show();
        guiGeDialog.setGuiGeListener((guigePosition, price, count) -> {     //选择的规格位置//num 代表数量
            listBean.setPurchaseQuantity(Integer.valueOf(count)); //获取每一种商品的个数；

            // Each confirmation with a count above zero appends the same bean to the static list
            // shared with WaiMai_ShopDetailsActivity, so choosing twice stores it twice.
            // setResult(2) marks this kind of change for the caller.
            if (listBean.getPurchaseQuantity() > 0) {
                //需求的个数大于0
                WaiMai_ShopDetailsActivity.meishiNeedList.add(listBean);
                Toast.makeText(ProjectDetailActivity.this, "成功添加到购物车", Toast.LENGTH_SHORT).show();
                setResult(2);
                setMeiShiGwc();
            }

        });
    }

    /*
     * 设置购物车个数
     *
     * */
    private void setMeiShiGwc() {
        //设置购物车个数
        if (WaiMai_ShopDetailsActivity.meishiNeedList != null && WaiMai_ShopDetailsActivity.meishiNeedList.size() > 0) {
            int count = WaiMai_ShopDetailsActivity.meishiNeedList.size();
            tvGwc.setVisibility(View.VISIBLE);
            tvGwc.setText(count + "");
        } else {
            tvGwc.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_commit)
    void doYuyue() {
        // Disabled at once to block a second submit while the request runs. Only the
        // order callbacks turn it back on once the request ends.
        btnCommit.setEnabled(false);
        // Only the exact string "0" books ahead; every other value, including "1", takes the
        // real-time path.
        if (flag.equals("0")) {
            setProjectOrder();
        } else {
            //实时点单 下单
            setProjectOrderForShishi();
        }

    }

    @OnClick(R.id.ll_gouwuche)
    void commitOrder() {
        // The badge text doubles as the cart state. Empty text or a value of zero ends in a toast
        // instead of navigation.
        if (!TextUtils.isEmpty(tvGwc.getText()) && Integer.parseInt(tvGwc.getText().toString()) > 0) {
            // Switching on a String requires every Constans.userindustry_ value to be a
            // compile-time constant. Several industries share one order screen.
            switch (event.getType()) {//根据不同类型区分去不同的订单页面
                case Constans.userindustry_guoshu:
                case Constans.userindustry_waimai:
                case Constans.userindustry_fuzhuang:
                case Constans.userindustry_xianhua:
                    intent = new Intent(this, SubmitOrder_HaveRiderActivity.class);
                    break;
                case Constans.userindustry_diannao:
                case Constans.userindustry_jiadian:
                    intent = new Intent(this, SubmitOrder_ShouJiOrDianNaoActivity.class);
                    break;
                case Constans.userindustry_muzi:
                case Constans.userindustry_xiuxian:
                case Constans.userindustry_jiaoyu:
                case Constans.userindustry_meifa:
                case Constans.userindustry_shenghuo:
                case Constans.userindustry_hunsha:
                case Constans.userindustry_yundong:
                case Constans.userindustry_jiazhuang:
                case Constans.userindustry_qiche:
                case Constans.userindustry_chongwu:
                case Constans.userindustry_qita:
                    intent = new Intent(this, SubmitOrder_XiuXianActivity.class);
                    break;
                case Constans.userindustry_meishi:
                    intent = new Intent(this, SubmitOrder_MeiShiActivity.class);
                    // Only the food type also passes the shared need list, serialized to JSON
                    // under "meishiData".
                    intent.putExtra("meishiData", new Gson().toJson(WaiMai_ShopDetailsActivity.meishiNeedList));   //美食详情页进去的需求集合
                    break;

            }
            // Every branch gets the shop id and industry type, which the order screens receive
            // under "shopid" and "userindustry".
            intent.putExtra("shopid", event.getShopId());
            intent.putExtra("userindustry", event.getType());
            startActivity(intent);
        } else {
            Toast.makeText(ProjectDetailActivity.this, "测试中。。。", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * The service and subscription are created before getProjectDetail because that method uses
     * both. The stepper then starts at currentNum, which is 1, so the minus button is hidden.
     */
    private void initData() {
        retrofitService = RetrofitHelper.getInstance(this).getServer();
        mCompositeSubscription = new CompositeSubscription();

        projectid = this.getIntent().getStringExtra("projectid");
        flag = this.getIntent().getStringExtra("flag");
        getProjectDetail();
        cicleAddAndSubView.setBtnSubShow(false);
        cicleAddAndSubView.setNum(currentNum);
        if (currentNum <= 1) {
            cicleAddAndSubView.setBtnSubShow(false);
        } else {
            cicleAddAndSubView.setBtnSubShow(true);
        }

        cicleAddAndSubView.setOnNumChangeListener(new CicleAddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num1, int num2) {
                // num2 is the new value. Going from 2 to 1 hides the minus button, and going from
                // 1 to 2 shows it again, so the stepper cannot go below 1 from the UI.
                if (num2 <= 1) {
                    cicleAddAndSubView.setBtnSubShow(false);
                } else {
                    cicleAddAndSubView.setBtnSubShow(true);
                }
                currentNum = num2;
            }
        });
    }


    /**
     * Must run only after mBean is set; getProjectDetail's onNext is the only caller.
     */
    private void initCurrentView() {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer);
        Glide.with(this).load(mBean.getImgGaller()).apply(requestOptions).into(ivBanner);
        tvGoodsName.setText(mBean.getLabel());

        // The real sales count is shown only when it is above zero. Otherwise a fixed figure is
        // shown and the view's visibility is left as the layout set it.
        if (mBean.getSales() > 0) {
            tvOrderCount.setVisibility(View.VISIBLE);
            tvOrderCount.setText(mBean.getSales() + "人选择");
        } else {
            StringBuffer buffer = new StringBuffer("20");
            buffer.append("人选择");
            tvOrderCount.setText(buffer.toString());
        }

        // The price string is parsed and shown with two decimals: "12.5" shows as "¥12.50". A
        // non-numeric price throws NumberFormatException.
        tvGoodsPrice.setText("¥" + String.format("%.2f", Float.valueOf(mBean.getPrice())) + "");
        tvGoodsDesc.setText(mBean.getContent());
        // The description is kept in projectDetail, while the content text fills the description
        // tab.
        projectDetail = mBean.getDescription();
        tvServiceTime.setText(String.valueOf(mBean.getService_time()));

    }

    /**
     * Requests the project detail off the main thread and handles the result on it. onError shows
     * a network toast only.
     */
    private void getProjectDetail() {

        Map<String, String> map = new HashMap<>();
        map.put("id", projectid);
        // A district chosen by the user wins. When none is selected, the default district code is
        // sent instead.
        map.put("citycode", Constans.seldistrictcode.isEmpty() ? Constans.districtcode : Constans.seldistrictcode);
        mCompositeSubscription.add(retrofitService.getProjectDetail(CommonUtil.getHeardsMap(this), map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HomeData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ProjectDetailActivity.this, "网络君去寻找诗和远方了", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(HomeData homeData) {

                        if (homeData != null) {
                            HomeData.ResultObjBean resultObjBean = homeData.getResultObj();
                            // Only homeData itself is null-checked; the result object and project
                            // bean are dereferenced directly.
                            mBean = resultObjBean.getProjectBeans();
                            Log.i("setprojects", mBean.toString());
                            // This is the first place that enables the button. A null response or
                            // any error in onError leaves it disabled.
                            btnCommit.setEnabled(true);
                            initCurrentView();
                        }
                    }
                }));
    }

    /**
     * Posts a booking order (newordertype "0"). If a technician was chosen earlier through
     * Constans.seljishi, that id is sent as riderloginid; otherwise an empty string is sent.
     */
    private void setProjectOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("ordertext", mBean.getLabel());
        map.put("orderpicture", "");
        map.put("skillid", projectid);
        map.put("areacode", Constans.distcode);
        map.put("newordertype", "0");
        if (!Constans.seljishi.isEmpty()) {
            map.put("riderloginid", Constans.seljishi);
        } else {
            map.put("riderloginid", "");
        }

        Request<String> jsonRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/needOrder/addNeedNew", RequestMethod.POST);

        jsonRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"));
        jsonRequest.addHeader("ticket", PreferencesUtils.getString(this, "ticket"));
        jsonRequest.addHeader("loginTerminal", Api.loginTerminal);

        jsonRequest.add(map);
        CallServer.getRequestInstance().add(baseContent, jsonRequest, new CustomHttpListener<Object>(baseContent, true, CommitNeedM.class) {
            @Override
            public void doWork(Object responseObj, String resultCode) {
                CommitNeedM commitNeedM = (CommitNeedM) responseObj;
                if (commitNeedM.getResultCode().equals("000")) {
                    // The price and current quantity go into static Constans fields for the
                    // screens that follow. For example, price "30" with a quantity of 2 stores
                    // 30.0 and 2.
                    Constans.projectprice = Float.valueOf(mBean.getPrice());
                    Constans.projectnum = currentNum;
                    // With no technician chosen, the user goes to JishiListActivity to pick one.
                    // With a technician already chosen, the user goes straight to
                    // YuyueAddOrderActivity with that id. Both paths close this screen.
                    if (Constans.seljishi.isEmpty()) {
                        intent = new Intent(ProjectDetailActivity.this, JishiListActivity.class);
                        Constans.projectname = mBean.getLabel();
                        Constans.tempprojectname = mBean.getLabel();
                        Constans.tempprojectprice = mBean.getPrice();
                        Constans.tempprojectpic = mBean.getImgGallery();
                        Constans.tempservicetime = mBean.getServiceTime();
                        intent.putExtra("projectid", projectid);   //服务项目id
                        intent.putExtra("orderid", commitNeedM.getResultObj().getOrderid());   //订单id
                        btnCommit.setEnabled(true);
                        startActivity(intent);
                        finish();
                    } else {
                        intent = new Intent(ProjectDetailActivity.this, YuyueAddOrderActivity.class);
                        Constans.tempprojectname = mBean.getLabel();
                        Constans.tempprojectprice = mBean.getPrice();
                        Constans.tempprojectpic = mBean.getImgGallery();
                        Constans.tempservicetime = mBean.getServiceTime();
                        intent.putExtra("projectid", projectid);
                        intent.putExtra("orderid", commitNeedM.getResultObj().getOrderid());
                        intent.putExtra("jishiid", Constans.seljishi);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A network failure re-enables the button so the user can try again.
                btnCommit.setEnabled(true);
            }

            @Override
            public void onFinally(JSONObject responseObj, String resultCode, String resultMsg) {
                super.onFinally(responseObj, resultCode, resultMsg);
                // Runs after any server reply, so the button becomes usable again whatever the
                // result code was.
                btnCommit.setEnabled(true);
                // Any code other than "000" shows the server's message to the user.
                if (!resultCode.equals("000")) {
                    showToast(resultMsg);
                }
            }
        }, true);
    }

    /**
     * Creates a real-time order (newordertype "1") with no technician. Unlike the booking path,
     * this screen stays open after moving on, so the button is enabled again when the request ends.
     */
    private void setProjectOrderForShishi() {
        // Unlike the booking path, no technician is sent, and only the name, price and picture are
        // written to Constans. The service time and quantity are not stored.
        Map<String, Object> map = new HashMap<>();
        map.put("ordertext", mBean.getLabel());
        map.put("orderpicture", "");
        map.put("skillid", projectid);
        map.put("areacode", Constans.distcode);
        map.put("newordertype", "1"); //实时点单类型
        map.put("riderloginid", "");

        Request<String> jsonRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/needOrder/addNeedNew", RequestMethod.POST);

        jsonRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"));
        jsonRequest.addHeader("ticket", PreferencesUtils.getString(this, "ticket"));
        jsonRequest.addHeader("loginTerminal", Api.loginTerminal);

        jsonRequest.add(map);
        CallServer.getRequestInstance().add(baseContent, jsonRequest, new CustomHttpListener<Object>(baseContent, true, CommitNeedM.class) {
            @Override
            public void doWork(Object responseObj, String resultCode) {
                CommitNeedM commitNeedM = (CommitNeedM) responseObj;
                // On success the new order id is passed to ShishiAddOrderActivity and this screen
                // stays open.
                if (commitNeedM.getResultCode().equals("000")) {
                    intent = new Intent(ProjectDetailActivity.this, ShishiAddOrderActivity.class);
                    Constans.projectname = mBean.getLabel();
                    Constans.projectprice = Float.valueOf(mBean.getPrice());
                    Constans.tempprojectname = mBean.getLabel();
                    Constans.tempprojectprice = mBean.getPrice();
                    Constans.tempprojectpic = mBean.getImgGallery();
                    intent.putExtra("projectid", projectid);   //服务项目id
                    intent.putExtra("orderid", commitNeedM.getResultObj().getOrderid());   //订单id
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                btnCommit.setEnabled(true);
            }

            @Override
            public void onFinally(JSONObject responseObj, String resultCode, String resultMsg) {
                super.onFinally(responseObj, resultCode, resultMsg);
                btnCommit.setEnabled(true);
                if (!resultCode.equals("000")) {
                    showToast(resultMsg);
                }
            }
        }, true);
    }

    /**
     * R.id.lSecurity is also listed in doSubmit's click annotation; this handler opens
     * OnSecurityActivity.
     */
    @OnClick(R.id.lSecurity)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lSecurity:
                goToActivity(OnSecurityActivity.class);
                break;
        }
    }

    /**
     * Receives sticky GoodsDetailEvent posts on the main thread, including the last one posted
     * before registering. The body is empty, so receiving an event changes no state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setData(GoodsDetailEvent event) {


    }

    /**
     * Shows comment images as tiles. The layoutResId argument is ignored, and
     * item_shopcommont_image is always inflated.
     */
    class ShopMarkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
          private  List<String> mData = new ArrayList<>();

        public ShopMarkAdapter(int layoutResId, @Nullable List<String> data) {
            super(R.layout.item_shopcommont_image, data);
            // The adapter keeps its own reference to the list so a tap can open the viewer over
            // every image in this comment.
            this.mData =data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(mContext).load(item).apply(requestOptions).into((ImageView) helper.getView(R.id.img_tian));
            helper.getView(R.id.img_tian).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The viewer starts at the tapped tile's position; tapping the third image
                        // passes 2.
                        new ImageViewDialog(ProjectDetailActivity.this, mData, helper.getLayoutPosition());
                }
            });

        }
    }


    /**
     * Binds one comment: the avatar through Glide, the text in a MoreTextView, the user name, and
     * an optional grid of images.
     */
    class CommentAdapter extends BaseQuickAdapter<GetGoodsDetailData.ResultObjBean.CommentListBean, BaseViewHolder> {
        private Context mContext;

        public CommentAdapter(Context context, int layoutResId, @Nullable List<GetGoodsDetailData.ResultObjBean.CommentListBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, GetGoodsDetailData.ResultObjBean.CommentListBean item) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.ic_launcher);
            Glide.with(mContext).load(item.getUserlogo()).apply(requestOptions).into((RoundedImageView) helper.getView(R.id.iv_userLogo));
            ((MoreTextView) helper.getView(R.id.tv_comment_context)).setText(item.getComment());
            helper.setText(R.id.tv_comment_user, item.getUsername());

            List<String> tempList = new ArrayList<>();
            // Image addresses arrive as one comma-separated string. "a.jpg,b.jpg" gives two tiles
            // in a four-column grid.
            String[] pics = item.getImage().split(",");//评论图片，以逗号分隔
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            // For an empty string, split still returns one empty element, so pics.length is 1 and
            // the check on the raw string decides whether the grid is hidden.
            if (pics.length > 0 && !CommonUtil.isEmpty(item.getImage())) {
                for (int i = 0; i < pics.length; i++) {
                    tempList.add(pics[i]);
                }
                recyclerView.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are set on every bind, so a recycled row never
                // shows the images of another comment.
                recyclerView.setLayoutManager(new GridLayoutManager(ProjectDetailActivity.this, 4));
                recyclerView.setAdapter(new ShopMarkAdapter(R.layout.item_shopcommont_image, tempList));
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
