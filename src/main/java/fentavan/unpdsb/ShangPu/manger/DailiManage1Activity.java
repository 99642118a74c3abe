/*
 * Runs a dashboard screen that shows counters and a menu. On creation it binds views, requests
 * order statistics and the signed-in user's profile by HTTP POST with login headers read from
 * preferences, and builds a two-column menu grid. Pull-to-refresh and coming back to the screen
 * (onRestart) re-run the statistics request, whose "000" response fills four counters through
 * setUI. setData must fill the menu list before setMenu hands it to the adapter. A scan path
 * checks storage, vibrate and camera permissions, then opens the QR scanner for a result and
 * forwards a two-part result to the seller consumption screen.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.bj.qrcodelibrary.CaptureActivity;
import fentavan.bj.qrcodelibrary.QRCodeIntent;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Mine.JishiBanlanceActivity;
import fentavan.unpdsb.Mine.JishiOrderActivity;
import fentavan.unpdsb.Mine.TimeManageActivity;
import fentavan.unpdsb.Model.MenuM;
import fentavan.unpdsb.Model.OrderCount_JishiManagerM;
import fentavan.unpdsb.Model.OrderCount_ShopManagerM;
import fentavan.unpdsb.Model.UserMagM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.fragment.ShoperOrderManageActivity;
import fentavan.unpdsb.Order.sell.ShopConsumptionSellerActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.NoScrollRecyclerView;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class DailiManage1Activity extends BaseActivity {

    @BindView(R.id.iv_head_img)
    RoundedImageView ivHeadImg;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_paihang)
    TextView tvPaihang;
    @BindView(R.id.tv_baojing)
    TextView tvBaojing;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    /**
     * The field has the same name as its type, and Java resolves such a name to the variable, so
     * SmartRefreshLayout.setOnRefreshListener(...) in onCreate calls the field's instance method.
     */
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;

    @BindView(R.id.xiaoxi)
    ImageView xiaoxiImg;
    @BindView(R.id.iv_shezhi)
    ImageView ivShezi;

    @BindView(R.id.tv_qiehuan)
    TextView tvQiehuan;
    @BindView(R.id.tv_jiedanliang)
    TextView tvJiedanliang;
    @BindView(R.id.tv_jiazhonglv)
    TextView tvJiazhonglv;
    @BindView(R.id.tv_haopinglv)
    TextView tvHaopinglv;
    @BindView(R.id.tv_fensishu)
    TextView tvFensishu;
    @BindView(R.id.rv_menu)
    NoScrollRecyclerView rvMenu;

    private GoodSortAdapter adapter;
    /**
     * Shared by orderCount and postData; each call replaces it with a new request, so it only
     * refers to the latest one.
     */
    private Request<String> mRequest;
    /**
     * Used both as the permission request code and as the scanner's activity-result code;
     * onRequestPermissionsResult and onActivityResult each filter on it.
     */
    private final int REQUEST_CODE = 10;
    /**
     * The permission callback only starts an activity when this is >= 0, and it only sets
     * CaptureActivity as the target at 0; with the initial -1 nothing is started.
     */
    private int jumpCode = -1;//记录权限申请跳转数，0，跳转扫描界面

    private List<OrderCount_ShopManagerM.ResultObjBean.OtherBean> mData = new ArrayList<>();
    /**
     * Filled by setData and displayed by MenuAdapter, which is built on this same list in setMenu.
     */
    List<MenuM> mListMenu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manage);
        // From API 21 the content is laid out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ButterKnife.bind(this);

        // A pull re-requests the statistics; finishRefresh(400) hides the spinner after 400 ms
        // without waiting for the response.
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                orderCount();
                refreshLayout.finishRefresh(400);
            }
        });
        // Only pull-down refresh is used; load-more is switched off.
        SmartRefreshLayout.setEnableLoadMore(false);

        // setData must run before setMenu: items added to mListMenu after the adapter is set would
        // not show without a notify call.
        orderCount();
        postData();
        setData();
        setMenu();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the counters whenever the user returns from a screen this activity started.
        orderCount();
    }

    private void orderCount() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/businessShopOrder/jishiOrderCount", RequestMethod.POST);
        // loginId and ticket come from preferences; postData sends the same three headers.
        mRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        // The listener is given OrderCount_JishiManagerM.class, which is why doWork can cast the
        // object; only code "000" updates the UI, any other code leaves the previous counters on
        // screen.
        CallServer.getRequestInstance().add(this, mRequest, new CustomHttpListener<Object>(this, true, OrderCount_JishiManagerM.class) {
            @Override
            public void doWork(Object object, String code) {
                if (code.equals("000")) {
                    OrderCount_JishiManagerM result = (OrderCount_JishiManagerM) object;
                    setUI(result);
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String s, String message) {
                super.onFinally(jsonObject, s, message);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);
    }
    /**
     * Each case maps a view id to an action: order buttons open ShoperOrderManageActivity on a tab
     * index (for example rbt_daiPeiSong gives 1, tv_jieDan gives 0), tv_yanQuan starts the scan
     * permission check, and tv_qiehuan closes this screen.
     */
    @OnClick(R.id.tv_qiehuan)
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.tv_yanQuan:
                requestPermission(CaptureActivity.class);
                break;

            case R.id.tv_shangPinGuanLi:
                goToActivity(GoodsManagerActivity.class);
                break;
            case R.id.tv_jieDan:
                startShoperOrderManageActivity(0);
                break;

            case R.id.tv_qiehuan:
                finish();
                break;
        }
    }

    /**
     * 请求权限
     *
     * @param cls 要跳转的扫码Class
     */
    private void requestPermission(Class cls) {
        // The same three permissions are both checked and, when needed, requested together.
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE,
                Manifest.permission.CAMERA};
        // hasPermission stays true only if every permission is granted: "&= false" clears it and
        // "&= true" leaves it unchanged.
        boolean hasPermission = true;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission &= false;
                // This branch runs once per missing permission, so the toast or the request can
                // happen once for each permission that is missing.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    showToast("您已禁止所需要权限，需要重新开启");
                } else {
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
                }
            } else {
                hasPermission &= true;
            }
        }
        // If any permission was missing, the scanner is not opened here; what follows is left to
        // onRequestPermissionsResult.
        if (hasPermission) {
            Intent intent = new Intent(this, cls);
            // A 250 by 250 scan frame; SET_RESULT makes the scanner return its text, which arrives
            // in onActivityResult under REQUEST_CODE.
            intent.putExtra(QRCodeIntent.FRAME_WIDTH, 250);
            intent.putExtra(QRCodeIntent.FRAME_HEIGHT, 250);
            intent.putExtra(QRCodeIntent.SET_RESULT, true);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * "index" selects the tab that ShoperOrderManageActivity opens on.
     */
    private void startShoperOrderManageActivity(int index) {
        Intent intent = new Intent(this, ShoperOrderManageActivity.class);
        intent.putExtra("index",index);
        startActivity(intent);
    }
    //接收扫码结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and results that come back without an Intent.
        if (REQUEST_CODE == requestCode && data != null) {
            String result= data.getStringExtra(QRCodeIntent.SCAN_RESULT);
            if (!TextUtils.isEmpty(result)) {
                // The scan text must split into exactly two parts: "123,ABC" gives orderId "123"
                // and conusecode "ABC", while "123" or "1,2,3" shows the failure toast; split
                // drops trailing empty parts, so "123," also fails.
                String[]results = result.split(",");
                if (results.length==2){
                    Intent intent = new Intent(this,ShopConsumptionSellerActivity.class);
                    intent.putExtra("orderId",results[0]);
                    intent.putExtra("conusecode",results[1]);
                    startActivity(intent);
                }else {
                    showToast("扫码失败");
                }

            }
        }
    }


    /**
     * 权限 被用户允许后回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // True only if every result is granted; for an empty grantResults array it stays true,
            // but the length check below then stops the launch.
            boolean permissionFlag = true;
            for (int grantResult : grantResults) {
                //这里的意思是只要有一个权限没有允许，则标记未允许
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionFlag &= false;
                } else {
                    permissionFlag &= true;
                }
            }
            if (permissionFlag) {
                Intent intent = new Intent();
                // The intent has no target class unless jumpCode is 0.
                if (jumpCode == 0) intent.setClass(this, CaptureActivity.class);
                if (jumpCode >= 0 && grantResults.length > 0) {
                    startActivity(intent);
                }
            } else {
                // Shown when at least one requested permission was denied.
                showToast("您已禁止所需要权限，需要重新开启");
            }
        }
    }

    /**
     * 设置数据
     */
    @Override
    public void setData() {
        super.setData();
        // names and images are matched by index and both hold 8 entries; the loop runs over
        // names.length, and each position is the one handled by the switch in setMenu.
        String[] names = {"我的订单", "我的账户", "时间管理", "用户评价", "在线客服", "技师保险", "视频教程", "用品商城"};
        int[] images = {R.mipmap.ye, R.mipmap.fk, R.mipmap.lct, R.mipmap.sz, R.mipmap.fx, R.mipmap.bj, R.mipmap.js, R.mipmap.js};
        for (int i = 0; i < names.length; i++) {
            mListMenu.add(new MenuM(images[i], names[i]));
        }
    }

    public void setMenu() {
        /** 设置布局样式 */
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(baseContent, 2, GridLayoutManager.VERTICAL, false);
        // Two columns, vertical, so the 8 items form 4 rows.
        rvMenu.setLayoutManager(mGridLayoutManager);

        /** 显示数据 */
        MenuAdapter mMenuAdapter = new MenuAdapter(R.layout.item_menu2, mListMenu);
        /** 设置适配器 */
        rvMenu.setAdapter(mMenuAdapter);
        /** 设置点击事件 */
        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position is the item's index in mListMenu as filled by setData; positions 0 to 2
                // open screens, while 3 to 7 do nothing.
                switch (position) {

                    case 0:
                        goToActivity(JishiOrderActivity.class);//我的订单
                        break;

                    case 1:
                        goToActivity(JishiBanlanceActivity.class);//我的账户
                        break;

                    case 2:
                        goToActivity(TimeManageActivity.class);//时间管理
                        break;

                    case 3://用户评价
                        break;

                    case 4://在线客服
                        break;

                    case 5://技师保险
                        break;

                    case 6://视频教程
                        break;

                    case 7://用品商城
                        break;

                }

            }
        });


    }

    /**
     * Binds each MenuM into item_menu2, setting the same image and name on two pairs of views
     * (iv_image/tv_name and img_top/title_top).
     */
    class MenuAdapter extends BaseQuickAdapter<MenuM, BaseViewHolder> {


        public MenuAdapter(int layoutResId, @Nullable List<MenuM> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuM item) {
            // The image resource is applied as the view's background, not as its source drawable.
            helper.setBackgroundRes(R.id.iv_image, item.getImage());
            helper.setText(R.id.tv_name, item.getName());
            helper.setBackgroundRes(R.id.img_top,item.getImage());
            helper.setText(R.id.title_top,item.getName());

        }
    }
    /**
     * Fills the four counters from the statistics response; empty rate strings are shown as "0".
     */
    public void setUI(OrderCount_JishiManagerM bean) {
        int orderCount = bean.getResultObj().getOrderCount();
        int fensinum= bean.getResultObj().getFensinum();
        String jiazhongrateformat= bean.getResultObj().getJiazhongrateformat();
        String starlevelformat= bean.getResultObj().getStarlevelformat();
        if (jiazhongrateformat.isEmpty()){
            jiazhongrateformat="0";
        }
        if (starlevelformat.isEmpty()){
            starlevelformat="0";
        }
        // Concatenating with "" passes a String; setText(int) would treat the number as a resource
        // id, so 12 would be looked up instead of shown as "12".
        tvJiedanliang.setText(""+orderCount);
        tvFensishu.setText(""+fensinum);
        tvJiazhonglv.setText(jiazhongrateformat);
        tvHaopinglv.setText(starlevelformat);

    }

    @Override
    public void postData() {
        // Nothing is requested unless the isLogin preference is true, so the profile views keep
        // their layout defaults.
        if (PreferencesUtils.getBoolean(this, "isLogin", false)) {
            // Uses Api.baseUrl, a different base from orderCount's BaseUrl.BASEURL.
            mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getGeneral, RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal);
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UserMagM.class) {
                @Override
                public void doWork(Object object, String code) {
                    UserMagM.ResultObjBean resultObj = ((UserMagM) object).getResultObj();
                    tvNickname.setText(resultObj.getNickname());
                    // Disabled so the nickname cannot be interacted with.
                    tvNickname.setEnabled(false);
                    //隐藏接单排行
                    tvPaihang.setVisibility(View.GONE);
                    // The placeholder avatar is shown while the head image loads.
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.mine_touxiang);
                    Glide.with(baseContent).load("" + resultObj.getHeadimg()).apply(options).into(ivHeadImg);
                    CommonUtil.isEmpty(resultObj.getSignature());

                }

                @Override
                public void onFinally(JSONObject jsonObject, String s, String message) {
                    super.onFinally(jsonObject, s, message);
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    // Shown after the base listener's own failure handling.
                    showToast("网络君去寻找诗和远方了");
                }
            }, false);
        }
    }

    /**
     * Shows each item's number and label in item_dianpuguanli_shuju.
     */
    class GoodSortAdapter extends BaseQuickAdapter<OrderCount_ShopManagerM.ResultObjBean.OtherBean, BaseViewHolder> {
        public GoodSortAdapter(@Nullable List<OrderCount_ShopManagerM.ResultObjBean.OtherBean> data) {
            super(R.layout.item_dianpuguanli_shuju, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderCount_ShopManagerM.ResultObjBean.OtherBean item) {
            // "" makes the number a String for the same setText(int) reason as in setUI.
            helper.setText(R.id.tv_showNum,item.getShowNum()+"")
                    .setText(R.id.tv_showStr,item.getShowStr());
        }
    }

}
