/*
 * Runs the technician's management screen. On creation it binds the views and calls
 * getUserinfoData, which checks the account's technician status and may send the user to an
 * application or review screen and close this one; orderCount and postData then fill the header
 * with order statistics and profile data, and pull-to-refresh repeats those two calls. setData and
 * setMenu build a ten-entry, two-column menu whose badge counts come from the "noticeNumber" and
 * "noticeHaoyou" preferences, and that menu is rebuilt on restart and on MessageEvent notices. A
 * new head image comes back from TakePhotoActivity; postData2 then uploads the file and chains to
 * postData3, which saves the returned URL to the profile. Fields such as iscommit, isservice and
 * userImg are set by the profile response and read later by the click handlers.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.api.model.Information;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.bj.qrcodelibrary.CaptureActivity;
import fentavan.bj.qrcodelibrary.QRCodeIntent;
import fentavan.sobot.chat.SobotApi;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Mine.BaoxianActivity;
import fentavan.unpdsb.Mine.IdentifyJishiOneActivity;
import fentavan.unpdsb.Mine.IdentifySkillActivity;
import fentavan.unpdsb.Mine.JishiBanlanceActivity;
import fentavan.unpdsb.Mine.JishiOrderActivity;
import fentavan.unpdsb.Mine.JishiPingjiaListActivity;
import fentavan.unpdsb.Mine.MessActivity;
import fentavan.unpdsb.Mine.NearByFriendListActivity;
import fentavan.unpdsb.Mine.StudyVideoListActivity;
import fentavan.unpdsb.Mine.TimeDefaultManageActivity;
import fentavan.unpdsb.Model.MenuM;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.OrderCount_JishiManagerM;
import fentavan.unpdsb.Model.OrderCount_ShopManagerM;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Model.UpLoadUserMessM;
import fentavan.unpdsb.Model.UpdateJishiEvent;
import fentavan.unpdsb.Model.UserMagM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.fragment.ShoperOrderManageActivity;
import fentavan.unpdsb.Order.sell.ShopConsumptionSellerActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.NoScrollRecyclerView;
import fentavan.unpdsb.api.BaseUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class JishiManageActivity extends BaseActivity {
    /**
     * Shared by the scanner's startActivityForResult and by the permission request, and checked in
     * both onActivityResult and onRequestPermissionsResult; it must stay distinct from 101 and
     * 102, the codes of the photo picker.
     */
    private final int REQUEST_CODE = 10;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_paihang)
    TextView tvPaihang;
    @BindView(R.id.iv_head_img)
    RoundedImageView ivHeadImg;
    @BindView(R.id.tv_jiedanliang)
    TextView tvJiedanliang;
    @BindView(R.id.tv_fensishu)
    TextView tvFensishu;
    @BindView(R.id.tv_jiazhonglv)
    TextView tvJiazhonglv;
    @BindView(R.id.tv_haopinglv)
    TextView tvHaopinglv;
    @BindView(R.id.tv_baojing)
    TextView tvBaojing;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.xiaoxi)
    ImageView xiaoxiImg;
    @BindView(R.id.tv_qiehuan)
    TextView tvQiehuan;
    @BindView(R.id.iv_shezhi)
    ImageView ivShezi;
    @BindView(R.id.rv_menu)
    NoScrollRecyclerView rvMenu;
    /**
     * Every request method stores its request here, so the field only ever holds the most recently
     * created request.
     */
    private Request<String> mRequest;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    private GoodSortAdapter adapter;
    /**
     * onRequestPermissionsResult sets the scanner class only when this is 0, and starts nothing
     * while it is negative, as with its initial -1.
     */
    private int jumpCode = -1;
    private List<OrderCount_ShopManagerM.ResultObjBean.OtherBean> mData = new ArrayList<>();
    private MenuAdapter adapterMenu;
    /**
     * Replaced with a new list by each setData call, so setMenu must run afterwards to wrap the
     * new list in an adapter.
     */
    List<MenuM> mListMenu = null;
    /**
     * Image file returned by TakePhotoActivity; postData2 reads it, so it must be set before that
     * call.
     */
    File strHeadimg;
    /**
     * Skill review status from the profile, compared as the strings "0" to "3" in getUserinfoData.
     */
    private String jishiStatus = "";
    /**
     * Technician application status from the profile; getUserinfoData branches on 0, 2 and 3.
     */
    private int rideStatus;
    private String refuseContent;
    /**
     * Head image URL, first from the profile and then from the upload result; postData3 sends it
     * and the customer-service chat shows it as the user's face.
     */
    private String userImg = "";
    /**
     * Menu item 3 reads this; the values "1", "2" and "3" each have an action, and any other
     * value, such as the initial "0", does nothing.
     */
    private String iscommit = "0";
    /**
     * Toast text for a failed review; postData overwrites it with the profile's salecount value.
     */
    private String nocontent = "资料审核未通过，请重新填写";
    /**
     * The alarm row sends an SOS only while this is "1"; it stays "0" until postData returns.
     */
    private String isservice = "0";//技师服务状态 1为上线
    /**
     * Taken from the profile in postData and set to 0 after postData3 succeeds.
     */
    private Integer ischeck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manage);
        // setStatusBarColor needs API 21, so older devices keep the default status bar; on newer
        // ones the layout is drawn under a transparent bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Binding must come before any view is used, because the refresh listener and setUI both
        // touch bound fields.
        ButterKnife.bind(this);
        // Runs first because its response may close this screen, for example when rideStatus is 0.
        getUserinfoData();
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                orderCount();
                postData();
                // The spinner is closed after 400 ms whether or not the two requests have
                // returned.
                refreshlayout.finishRefresh(400);
            }
        });
        SmartRefreshLayout.setEnableLoadMore(false);
        orderCount();
        postData();
        // setData must run before setMenu; otherwise setMenu would hand a null list to the
        // adapter.
        setData();
        setMenu();
    }

    /**
     * Reloads the status check and the order counts but not the profile, and rebuilds the menu
     * with only the order badge, so the friends badge shows "0" until the next MessageEvent.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserinfoData();
        orderCount();
        Integer noticeNumber = PreferencesUtils.getInt(baseContent, "noticeNumber");
        int num = 0;
        // A missing or non-positive stored count shows as "0"; for example, a stored 3 becomes "3"
        // and a stored -1 becomes "0".
        if (noticeNumber != null && noticeNumber > 0) {
            num = Integer.valueOf(noticeNumber);
        }
        String[] mTitle = {String.valueOf(num), "0", "0", "0", "0", "0", "0", "0", "0", "0"};
        setData(mTitle);
        setMenu();
    }

    // 技师统计数量
    private void orderCount() {
        // Sends the stored loginId and ticket as headers; setUI is applied only when the result
        // code is "000", and other codes leave the header numbers unchanged.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/businessShopOrder/jishiOrderCount", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket")).addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(this, mRequest, new CustomHttpListener<Object>(this, true, OrderCount_JishiManagerM.class) {

            @Override
            public void doWork(Object result, String resultCode) {
                if (resultCode.equals("000")) {
                    OrderCount_JishiManagerM mOrderCount = (OrderCount_JishiManagerM) result;
                    setUI(mOrderCount);
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String resultMsg) {
                super.onFinally(jsonObject, resultCode, resultMsg);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);
    }

    /**
     * Bound only to the four listed views; the head image needs the stored login flag, and the
     * alarm row depends on isservice.
     */
    @OnClick({R.id.tv_qiehuan, R.id.iv_shezhi, R.id.iv_head_img, R.id.ll_baojing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qiehuan:
                finish();
                break;
            case R.id.tv_yanQuan:
                requestPermission(CaptureActivity.class);
                break;
            case R.id.iv_shezhi:
                goToActivity(IdentifySkillActivity.class);
                break;
            case R.id.rbt_quanBu:
                startShoperOrderManageActivity(5);
                break;
            case R.id.rbt_daiPeiSong:
                startShoperOrderManageActivity(1);
                break;
            case R.id.rbt_peiSongZhong:
                startShoperOrderManageActivity(2);
                break;
            case R.id.rbt_tuiKuanZhong:
                startShoperOrderManageActivity(4);
                break;
            case R.id.tv_shangPinGuanLi:
                //商品管理
                goToActivity(GoodsManagerActivity.class);
                break;
            case R.id.tv_jieDan:
                //接单
                startShoperOrderManageActivity(0);
                break;
            case R.id.iv_head_img:
                if (PreferencesUtils.getBoolean(baseContent, "isLogin", false)) {
                    goToActivity(MessActivity.class);
                } else {
                    gotoLoainActivity();
                }

                break;
            case R.id.ll_baojing:
                // isservice comes from postData, so a tap before that response arrives always
                // falls to the toast.
                if (isservice.equals("1")) {
                    sos();
                } else {
                    showToast("未在服务中，不可操作~~");
                }

                break;
        }
    }

    /**
     * Checks three permissions. For each one that is not granted, it shows a toast if the system
     * would show a rationale, or otherwise requests all three with REQUEST_CODE. The scanner
     * starts only if all three were already granted; for example, a denied camera permission with
     * a rationale shows the toast and opens nothing.
     */
    private void requestPermission(Class cls) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE, Manifest.permission.CAMERA};
        boolean ok = true;
        boolean per;
        for (String permission : permissions) {
            per = ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!per) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    ok = false;
                    showToast("您已禁止所需要权限，需要重新开启");
                } else {
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
                    ok = false;
                }

            } else {
                ok &= per;
            }

        }
        if (ok) {
            // The scanner gets a 250 by 250 frame, and SET_RESULT makes it return its text to
            // onActivityResult under REQUEST_CODE.
            Intent intent = new Intent(this, cls);
            intent.putExtra(QRCodeIntent.FRAME_WIDTH, 250);
            intent.putExtra(QRCodeIntent.FRAME_HEIGHT, 250);
            intent.putExtra(QRCodeIntent.SET_RESULT, true);//验券
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    private void startShoperOrderManageActivity(int selectType) {
        Intent intent = new Intent(this, ShoperOrderManageActivity.class);
        intent.putExtra("index", selectType);
        startActivity(intent);

    }

    /**
     * Handles two kinds of result: scanner text under REQUEST_CODE, and an image path under 101 or
     * 102.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            if (data != null) {
                String result = data.getStringExtra(QRCodeIntent.SCAN_RESULT);
                if (!TextUtils.isEmpty(result)) {
                    // The scan text must be exactly "orderId,code". For example, "A1,9988" opens
                    // the consumption screen with orderId "A1" and conusecode "9988", while "A1",
                    // "A1," (split drops the empty trailing part) or "A,B,C" gives the failure
                    // toast.
                    String[] split = result.split(",");
                    if (split.length == 2) {
                        Intent intent = new Intent(this, ShopConsumptionSellerActivity.class);
                        intent.putExtra("orderId", split[0]);
                        intent.putExtra("conusecode", split[1]);
                        startActivity(intent);
                    } else {
                        showToast("扫码失败");
                    }

                }

            }

        }
        // 101 is the camera and 102 the album, as chosen in selectPic; TakePhotoActivity returns
        // the file path in the "data" extra.
        if ((requestCode == 101 || requestCode == 102) && data != null) {
            String fileName = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(fileName)) {
                File file = new File(fileName);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.deer);

                // The chosen file is shown right away, before the upload, with a placeholder while
                // it loads.
                Glide.with(getApplicationContext())
                        .load(Uri.fromFile(file))
                        .apply(options)
                        .into(ivHeadImg);
                // Must be set before postData2, which uploads this file.
                strHeadimg = file;
                postData2();
            }
        }

    }

    /**
     * 重写onRequestPermissionsResult请求权限结果的方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            boolean grantedAllPermission = true;
            for (int result : grantResults) {
                boolean per = result == PackageManager.PERMISSION_GRANTED;
                grantedAllPermission &= per;
            }
            if (grantedAllPermission) {
                Intent intent = new Intent();
                if (jumpCode == 0) intent.setClass(this, CaptureActivity.class);
                if (jumpCode >= 0 && grantResults.length > 0) startActivity(intent);
            } else {
                showToast("您已禁止所需要权限，需要重新开启");
            }

        }
    }

    /**
     * Builds the default menu from three parallel ten-entry arrays, whose order must match the
     * position switch in setMenu; only the order-center entry gets a stored count, and all others
     * get "0".
     */
    @Override
    public void setData() {
        super.setData();
        mListMenu = new ArrayList<>();
        String[] mTitle = {"订单中心", "我的钱包", "时间管理", "修改资料", "附近用户", "我的评价", "在线客服", "技师保险", "项目培训", "用品商城"};
        int[] mImage = {R.mipmap.fk, R.mipmap.ye, R.mipmap.lct, R.mipmap.renzheng, R.mipmap.cysf, R.mipmap.pj,
                R.mipmap.icon_mine_lianxikefu, R.mipmap.baoxian, R.mipmap.peixun, R.mipmap.shangcheng};
        Integer noticeNumber = PreferencesUtils.getInt(baseContent, "noticeNumber");
        int num = 0;
        if (noticeNumber != null && noticeNumber > 0) {
            num = Integer.valueOf(noticeNumber);
        }
        String[] mTitleAlert = {String.valueOf(num), "0", "0", "0", "0", "0", "0", "0", "0", "0"};
        for (int i = 0; i < mTitle.length; i++) {
            mListMenu.add(new MenuM(mImage[i], mTitle[i], mTitleAlert[i]));
        }
    }

    /**
     * The caller must pass at least ten badge strings in menu order; a shorter array throws
     * ArrayIndexOutOfBoundsException inside the loop.
     */
    public void setData(String[] mTitleAlert) {
        mListMenu = new ArrayList<>();
        String[] mTitle = {"订单中心", "我的钱包", "时间管理", "修改资料", "附近用户", "我的评价", "在线客服", "技师保险", "项目培训", "用品商城"};
        int[] mImage = {R.mipmap.fk, R.mipmap.ye, R.mipmap.lct, R.mipmap.renzheng, R.mipmap.cysf, R.mipmap.pj,
                R.mipmap.icon_mine_lianxikefu, R.mipmap.baoxian, R.mipmap.peixun, R.mipmap.shangcheng};

        for (int i = 0; i < mTitle.length; i++) {
            mListMenu.add(new MenuM(mImage[i], mTitle[i], mTitleAlert[i]));
        }
    }

    /**
     * Creates a new two-column adapter over the current mListMenu on each call; clicks are routed
     * by position, so reordering the titles in setData changes which screen each item opens.
     */
    public void setMenu() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(baseContent, 2, GridLayoutManager.VERTICAL, false);
        rvMenu.setLayoutManager(mLayoutManager);
        adapterMenu = new MenuAdapter(R.layout.item_menu2, mListMenu);
        rvMenu.setAdapter(adapterMenu);
        adapterMenu.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        goToActivity(JishiOrderActivity.class);
                        // Resets the stored order count; the badge changes only when the menu is
                        // next rebuilt.
                        clearNoticeOrder();
                        break;
                    case 1:
                        goToActivity(JishiBanlanceActivity.class);
                        break;
                    case 2:
                        goToActivity(TimeDefaultManageActivity.class);
                        break;
                    case 3:
                        // A null iscommit does nothing. In review, "1", only shows a toast; "3"
                        // shows the reason text and then opens the form.
                        if (iscommit != null) {
                            if (iscommit.equals("2")) {
                                goToActivity(IdentifySkillActivity.class);
                            } else if (iscommit.equals("1")) {
                                showToast("资料审核中请耐心等待");
                            } else if (iscommit.equals("3")) {
                                showToast(nocontent);
                                goToActivity(IdentifySkillActivity.class);
                            }

                        }
                        break;
                    case 4:
                        // Clears the friends count before opening the list, so the next rebuild
                        // shows 0.
                        clearNoticeHaoyou();
                        goToActivity(NearByFriendListActivity.class);
                        break;
                    case 5:
                        Intent intent1 = new Intent(JishiManageActivity.this, JishiPingjiaListActivity.class);
                        intent1.putExtra("title", "技师评价");
                        intent1.putExtra("tologinid", PreferencesUtils.getString(baseContent, "loginId"));
                        startActivity(intent1);
                        break;
                    case 6:
                        if (PreferencesUtils.getBoolean(JishiManageActivity.this, "isLogin", false)) {
                            // Chat requires the login flag and sends the loginId, the nickname as
                            // currently shown in the header, and userImg as the face.
                            Information info = new Information();
                            info.setAppkey("YOUR_SOBOT_APP_KEY");
                            info.setUid(PreferencesUtils.getString(JishiManageActivity.this, "loginId"));
                            info.setUname(tvNickname.getText().toString());
                            info.setRealname(tvNickname.getText().toString());
                            info.setFace(userImg);
                            SobotApi.startSobotChat(JishiManageActivity.this, info);
                        } else {
                            // Resets the flag and opens login with Param.Login set to "1", the
                            // same as gotoLoainActivity.
                            PreferencesUtils.putBoolean(JishiManageActivity.this, "isLogin", false);
                            Intent intent = new Intent(JishiManageActivity.this, LoginActivity.class);
                            intent.putExtra(Param.Login, "1");
                            startActivity(intent);
                        }

                        break;
                    case 7:
                        goToActivity(BaoxianActivity.class);
                        break;
                    case 8:
                        goToActivity(StudyVideoListActivity.class);
                        break;
                    case 9:
                        // Opens one fixed store in the shop-detail screen, with type 0 and the
                        // userindustry value from Constans.
                        Intent intent = new Intent(JishiManageActivity.this, WaiMai_ShopDetailsActivity.class);
                        intent.putExtra("shopid", "1209382236047691776");
                        intent.putExtra("type", 0);
                        intent.putExtra("userindustry", Constans.userindustry_jiazhuang);
                        startActivity(intent);
                        break;
                }

            }
        });

    }

    //统计赋值
    public void setUI(OrderCount_JishiManagerM jishiManagerM) {
        int jiedanliang = jishiManagerM.getResultObj().getOrderCount();
        int fensishu = jishiManagerM.getResultObj().getFensinum();
        String jiazhonglv = jishiManagerM.getResultObj().getJiazhongrateformat();
        String haopinglv = jishiManagerM.getResultObj().getStarlevelformat();
        if (jiazhonglv.isEmpty()) {
            jiazhonglv = "0";
        }
        if (haopinglv.isEmpty()) {
            haopinglv = "0";
        }
        tvJiedanliang.setText(jiedanliang + "");
        tvFensishu.setText(fensishu + "");
        tvJiazhonglv.setText(jiazhonglv);
        tvHaopinglv.setText(haopinglv);
    }

    @Override
    public void postData() {
        // Sends nothing unless the stored login flag is set. On a response it fills the header and
        // updates ischeck, userImg, iscommit, nocontent and isservice, which the click handlers
        // read later.
        if (PreferencesUtils.getBoolean(JishiManageActivity.this, "isLogin", false)) {
            String url = Api.baseUrl + Api.getGeneral;
            mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal);
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UserMagM.class) {
                @Override
                public void doWork(Object result, String resultCode) {
                    UserMagM mUserMagM = (UserMagM) result;
                    UserMagM.ResultObjBean user = mUserMagM.getResultObj();
                    ischeck = user.getIscheck();
                    tvNickname.setText(user.getNickname());
                    // Keeps the nickname from being edited from this screen.
                    tvNickname.setEnabled(false);
                    tvPaihang.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.mine_touxiang);
                    Glide.with(baseContent)
                            .load(user.getHeadimg() + "")
                            .apply(options)
                            .into(ivHeadImg);
                    userImg = user.getHeadimg();
                    iscommit = user.getIscommit();
                    // 1 审核中, 2 认证成功, 3 认证失败
                    nocontent = user.getSalecount();
                    isservice = user.getIsservice();//是否正在服务中 0未签到，1签到
                    if (CommonUtil.isEmpty(user.getSignature())) {

                    }
                }

                @Override
                public void onFinally(JSONObject jsonObject, String resultCode, String resultMsg) {
                    super.onFinally(jsonObject, resultCode, resultMsg);
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showToast("网络君去寻找诗和远方了");
                }
            }, false);
        }

    }

    /**
     * Decides from two statuses whether this screen may stay open. For example, rideStatus 2 with
     * skill status "2" stays; 0 goes to the application form; 3, or a skill status of "3", shows
     * the rejection dialog; "1" closes with a toast; 2 with "0" opens the skill form; anything
     * else, such as rideStatus 1, goes back to the application.
     */
    public void getUserinfoData() {
        if (PreferencesUtils.getBoolean(JishiManageActivity.this, "isLogin", false)) {
            String url = Api.baseUrl + Api.getGeneral;
            mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal);
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UserMagM.class) {
                @Override
                public void doWork(Object result, String resultCode) {
                    UserMagM mUserMagM = (UserMagM) result;
                    UserMagM.ResultObjBean user = mUserMagM.getResultObj();

                    rideStatus = user.getRidestatus();
                    jishiStatus = user.getSkillstatus();
                    refuseContent = user.getStatecontent();
                    if (rideStatus == 0) {
                        showToast("您尚未申请技师,请先申请技师~~");
                        goToActivity(IdentifyJishiOneActivity.class);
                        finish();

                    } else if (rideStatus == 3 || jishiStatus.equals("3") || (rideStatus == 2 && jishiStatus.equals("3"))) {
                        final NormalDialog dialog = new NormalDialog(baseContent);
                        BounceTopEnter mBasIn = new BounceTopEnter();
                        // The dialog cannot be dismissed by back or by an outside touch, so its
                        // single button is the only way on, and that button always finishes this
                        // screen.
                        dialog.setCancelable(false);
                        dialog.isTitleShow(true)
                                .btnNum(1).
                                btnText("重新认证")
                                .content(refuseContent)
                                .contentGravity(Gravity.CENTER)
                                .showAnim(mBasIn)
                                .setCanceledOnTouchOutside(false);
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                // When both statuses are rejected, both forms are started before
                                // this screen finishes.
                                if (rideStatus == 3) {
                                    Intent intent = new Intent(baseContent, IdentifyJishiOneActivity.class);
                                    startActivity(intent);
                                }
                                if (jishiStatus.equals("3")) {
                                    Intent intent = new Intent(baseContent, IdentifySkillActivity.class);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        });
                        dialog.show();
                    } else if (jishiStatus.equals("1")) {
                        showToast("技师审核中，请耐心等待");
                        finish();
                    } else if (rideStatus == 2 && jishiStatus.equals("0")) {
                        //跳转技师的第二个界面
                        Intent intent = new Intent(baseContent, IdentifySkillActivity.class);
                        startActivity(intent);
                        finish();

                    } else if (rideStatus == 2 && jishiStatus.equals("2")) {

                    } else {
                        showToast("您尚未申请技师");
                        goToActivity(IdentifyJishiOneActivity.class);
                        finish();

                    }
                }

                @Override
                public void onFinally(JSONObject jsonObject, String resultCode, String resultMsg) {
                    super.onFinally(jsonObject, resultCode, resultMsg);
                    try {
                        // Result code "109" shows a login dialog instead; getString throws
                        // JSONException if the key is absent, and that exception is caught and
                        // only printed.
                        if (jsonObject.getString("resultCode").equals("109")) {
                            final NormalDialog dialog = new NormalDialog(JishiManageActivity.this);
                            BounceTopEnter mBasIn = new BounceTopEnter();
                            dialog.setCancelable(false);
                            dialog.isTitleShow(true)
                                    .btnNum(1).
                                    btnText("确定")
                                    .content("请登录～～")
                                    .contentGravity(Gravity.CENTER)
                                    .showAnim(mBasIn)
                                    .setCanceledOnTouchOutside(false);
                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    // Clears the login flag before opening login; this screen
                                    // itself stays open.
                                    PreferencesUtils.putBoolean(JishiManageActivity.this, "isLogin", false);
                                    Intent intent = new Intent(JishiManageActivity.this, LoginActivity.class);
                                    intent.putExtra(Param.Login, "1");
                                    startActivity(intent);
                                }
                            });
                            dialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showToast("网络君去寻找诗和远方了");
                }
            }, false);
        }

    }

    @Override
    public void selectPic() {
        super.selectPic();
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, stringItems, null);
        dialog.isTitleShow(true).title("请选择上传方式").titleTextColor(Color.parseColor("#999999")).itemTextColor(Color.parseColor("#666666")).show();

        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    startActForResult(1, 101);
                    break;
                case 1:
                    startActForResult(2, 102);
                    break;
            }
            dialog.dismiss();
        });
    }

    /**
     * The parameter named REQUEST_CODE shadows the field, so results come back with 101 or 102 and
     * not with 10.
     */
    private void startActForResult(int op, int REQUEST_CODE) {
        startActivityForResult(new Intent(this, TakePhotoActivity.class).putExtra("flag", op), REQUEST_CODE);
    }

    @Override
    public void postData2() {
        super.postData2();
        // 创建请求对象
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        // 添加请求头
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                // 添加文件
                .add("image", strHeadimg);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object result, String resultCode) {
                UpLoadHeadImgM mUpLoadHeadImgM = (UpLoadHeadImgM) result;
                userImg = mUpLoadHeadImgM.getResultObj().getUrls();
                postData3();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String resultMsg) {
                super.onFinally(jsonObject, resultCode, resultMsg);
                if (resultCode.equals("-1")) {
                    showToast(resultMsg);
                }
            }
        }, true);
    }

    @Override
    public void postData3() {
        super.postData3();
        String url = Api.baseUrl + Api.updateGeneral;
        mRequest = NoHttp.createStringRequest(url, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("headimg", userImg)
                .add("nickname", "")
                .add("sex", "")
                .add("signature", "")
                .add("company", "")
                .add("industry", "")
                .add("age", "")
                .add("city", "");
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadUserMessM.class) {
            @Override
            public void doWork(Object result, String resultCode) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String resultMsg) {
                super.onFinally(jsonObject, resultCode, resultMsg);
                if (resultCode.equals("000")) {
                    EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                    showToast("提交成功！信息审核中，请耐心等待。。。");
                    ischeck = 0;
                } else {
                    showToast(resultMsg);
                }
            }
        }, true);
    }

    /**
     * Resets both the static counter and the stored one, so the next menu rebuild reads 0.
     */
    public void clearNoticeOrder() {
        Constans.noticeNumber = 0;
        PreferencesUtils.putInt(baseContent, "noticeNumber", 0);
    }

    /**
     * Same as clearNoticeOrder, but for the counter behind the nearby-users badge.
     */
    public void clearNoticeHaoyou() {
        Constans.noticeHaoyou = 0;
        PreferencesUtils.putInt(baseContent, "noticeHaoyou", 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String str = event.getMessage();
        Integer noticeNumber = PreferencesUtils.getInt(baseContent, "noticeNumber");
        int num = 0;
        if (noticeNumber != null && noticeNumber > 0) {
            num = Integer.valueOf(noticeNumber);
        }

        Integer noticeHaoyou = PreferencesUtils.getInt(baseContent, "noticeHaoyou");
        int num_urgent = 0;
        if (noticeHaoyou != null && noticeHaoyou > 0) {
            num_urgent = Integer.valueOf(noticeHaoyou);
        }
        String[] mTitleAlert = {String.valueOf(num), "0", "0", "0", String.valueOf(num_urgent), "0", "0", "0", "0", "0"};
        if (str.equals(EventType.NOTICE_ORDER)) {
            setData(mTitleAlert);
            setMenu();
        }
        if (str.equals(EventType.NOTICE_HAOYOU)) {
            setData(mTitleAlert);
            setMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateJishiEvent event) {
        postData();
    }


    /**
     * Writes the same image and name into two pairs of views in item_menu2, and shows the badge
     * only for three titles matched by exact text, so a renamed title in setData loses its badge.
     */
    class MenuAdapter extends BaseQuickAdapter<MenuM, BaseViewHolder> {
        public MenuAdapter(int layoutResId, @Nullable List<MenuM> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuM item) {
            helper.setBackgroundRes(R.id.iv_image, item.getImage());
            helper.setText(R.id.tv_name, item.getName());
            helper.setBackgroundRes(R.id.img_top, item.getImage());
            helper.setText(R.id.title_top, item.getName());

            if (item.getName().equals("订单中心") || item.getName().equals("附近用户") || item.getName().equals("在线客服")) {
                helper.setVisible(R.id.tv_alert, true);
                helper.setText(R.id.tv_alert, item.getAlertNum());
            }
        }
    }

    /**
     * Shows each entry's number and label in the item_dianpuguanli_shuju layout.
     */
    class GoodSortAdapter extends BaseQuickAdapter<OrderCount_ShopManagerM.ResultObjBean.OtherBean, BaseViewHolder> {

        public GoodSortAdapter(@Nullable List<OrderCount_ShopManagerM.ResultObjBean.OtherBean> data) {
            super(R.layout.item_dianpuguanli_shuju, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderCount_ShopManagerM.ResultObjBean.OtherBean item) {
            helper.setText(R.id.tv_showNum, "" + item.getShowNum()).setText(R.id.tv_showStr, item.getShowStr());
        }
    }

    /**
     * Sends the stored loginId as riderloginid, an empty orderId, and the coordinates held in
     * Constans. The server's message is shown in onFinally for every result code.
     */
    private void sos() {
        Map<String, Object> params = new HashMap<>();
        params.put("riderloginid",
                PreferencesUtils.getString(baseContent, "loginId", ""));
        params.put("orderId", "");
        params.put("longitude", Constans.lng);
        params.put("latitude", Constans.lat);

        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/user/SosHelp",
                RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(params);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, String.class) {

            @Override
            public void doWork(Object result, String resultCode) {
                if ("000".equals(resultCode)) {
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String resultMsg) {
                super.onFinally(jsonObject, resultCode, resultMsg);
                showToast(resultMsg);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, true);

    }

    /**
     * Clears the stored login flag first, then opens login with Param.Login set to "1".
     */
    private void gotoLoainActivity() {
        PreferencesUtils.putBoolean(baseContent, "isLogin", false);
        Intent intent = new Intent(baseContent, LoginActivity.class);
        intent.putExtra(Param.Login, "1");
        startActivity(intent);
    }

}
