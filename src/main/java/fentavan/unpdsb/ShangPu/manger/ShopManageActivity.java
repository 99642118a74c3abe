/*
 * Shows the shop owner's dashboard. A POST to the order-count endpoint fills in the shop name,
 * today's order count and income, a badge for orders waiting for confirmation, and a three-column
 * grid of other figures. The request runs again on pull-to-refresh and whenever the activity
 * restarts. A fixed two-column menu, built by setData and then setMenu, opens account screens, and
 * the order buttons open ShoperOrderManageActivity with a tab index. The tv_yanQuan button checks
 * storage, vibrate and camera permissions before it starts the QR scanner, whose result comes back
 * through onActivityResult as an order id and code for ShopConsumptionSellerActivity. REQUEST_CODE
 * is shared by the permission request and the scanner launch, and jumpCode ties a permission
 * dialog to the relaunch that follows it.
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import fentavan.unpdsb.Mine.ShopOrderActivity;
import fentavan.unpdsb.Mine.TimeDefaultManageActivity;
import fentavan.unpdsb.Model.MenuM;
import fentavan.unpdsb.Model.OrderCount_ShopManagerM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.fragment.ShoperOrderManageActivity;
import fentavan.unpdsb.Order.sell.ShopConsumptionSellerActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.NoScrollRecyclerView;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class ShopManageActivity extends BaseActivity {


    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_Num)
    TextView tvNum;
    @BindView(R.id.tv_jinRiDingDan)
    TextView tvJinRiDingDan;
    @BindView(R.id.tv_jinRiShouRu)
    TextView tvJinRiShouRu;
    @BindView(R.id.tv_jieDan)
    TextView tvJieDan;
    @BindView(R.id.tv_yanQuan)
    TextView tvYanQuan;
    @BindView(R.id.rbt_daiPeiSong)
    RadioButton rbtDaiPeiSong;
    @BindView(R.id.rbt_peiSongZhong)
    RadioButton rbtPeiSongZhong;
    @BindView(R.id.rbt_tuiKuanZhong)
    RadioButton rbtTuiKuanZhong;
    @BindView(R.id.rbt_quanBu)
    RadioButton rbtQuanBu;
    @BindView(R.id.rl_dianPuShuJu)
    NoScrollRecyclerView rlDianPuShuJu;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;
    @BindView(R.id.rv_menu)
    NoScrollRecyclerView rvMenu;

    /**
     * Grid adapter for the extra figures in the order-count reply; it is created once in onCreate
     * over mData.
     */
    private GoodSortAdapter adapter;
    /**
     * Holds the latest order-count request; each orderCount call replaces it with a new one.
     */
    private Request<String> mRequest;

    /**
     * 二维码权限 权限
     */
    private final int REQUEST_CODE = 10;
    /**
     * 跳转到二维码界面的标记
     */
    private int jumpCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manage);

        // Draws the layout behind a transparent status bar on API 21 and later; older devices keep
        // the default bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Binding must follow setContentView because views are looked up in the window's decor
        // view, and it must come before the lines below that use the bound fields.
        ButterKnife.bind(this);
        adapter = new GoodSortAdapter(mData);
        rlDianPuShuJu.setLayoutManager(new GridLayoutManager(this, 3));
        rlDianPuShuJu.setAdapter(adapter);
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                orderCount();
                // Ends the pull animation after 400 ms whatever the request does, because the
                // callbacks in orderCount never touch the refresh layout.
                refreshLayout.finishRefresh(400);
            }
        });
        // Only pull-to-refresh is used; the dashboard has no paging.
        SmartRefreshLayout.setEnableLoadMore(false);
        orderCount();
        // setData fills mListMenu before setMenu hands that list to the menu adapter, so all eight
        // tiles are present when the menu first shows.
        setData();
        setMenu();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the counts when the user comes back from a screen opened here, so figures
        // changed there appear without a manual refresh.
        orderCount();
    }

    /**
     * Initialized with its declaration, so it exists before onCreate passes it to GoodSortAdapter
     * even though it is declared further down. orderCount clears and refills this same list
     * instead of replacing it, and that is what lets notifyDataSetChanged show the new figures.
     */
    private List<OrderCount_ShopManagerM.ResultObjBean.OtherBean> mData = new ArrayList<>();

    private void orderCount() {
        // Session headers come from saved preferences; the request carries no body.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/businessShopOrder/orderCount", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(this, mRequest, new CustomHttpListener<OrderCount_ShopManagerM>(this, true, OrderCount_ShopManagerM.class) {
            @Override
            public void doWork(OrderCount_ShopManagerM orderCount_ShopManagerM, String message) {
                // Only the code "000" updates the screen; any other reply leaves the previous
                // figures in place.
                if (message.equals("000")) {
                    tvShopName.setText(orderCount_ShopManagerM.getResultObj().getShopname());
                    // Concatenating with "" passes a String, so setText cannot pick its int
                    // overload, which would read the number as a string resource id.
                    tvJinRiDingDan.setText(orderCount_ShopManagerM.getResultObj().getTodayOrderCount() + "");
                    tvJinRiShouRu.setText(orderCount_ShopManagerM.getResultObj().getTodayOrderMoney() + "");
                    // The badge shows only for a positive count. INVISIBLE rather than GONE keeps
                    // its layout space, so nearby views do not shift when it toggles.
                    if (orderCount_ShopManagerM.getResultObj().getWantConfirmOrderCount() > 0) {
                        tvNum.setText(orderCount_ShopManagerM.getResultObj().getWantConfirmOrderCount()+"");
                        tvNum.setVisibility(View.VISIBLE);
                    } else {
                        tvNum.setVisibility(View.INVISIBLE);
                    }
                    // Clearing and then adding replaces the whole set; an empty list from the
                    // server leaves the grid blank.
                    mData.clear();
                    mData.addAll(orderCount_ShopManagerM.getResultObj().getOther());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFinally(JSONObject jsonObject, String flag, String message) {
                super.onFinally(jsonObject, flag, message);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);
    }


    @OnClick({R.id.tv_jieDan, R.id.tv_yanQuan, R.id.rbt_daiPeiSong, R.id.rbt_peiSongZhong,
            R.id.rbt_tuiKuanZhong, R.id.rbt_quanBu, R.id.qiehuan,R.id.tv_shangPinGuanLi})
    public void onViewClicked(View view) {
        // Order buttons pass the tab index as the int extra "index": 0 for tv_jieDan, 1 for
        // rbt_daiPeiSong, 2 for rbt_peiSongZhong, 4 for rbt_tuiKuanZhong and 5 for rbt_quanBu;
        // index 3 is not sent from this screen.
        switch (view.getId()) {
            case R.id.tv_jieDan:
                startShoperOrderManageActivity(0);
                break;
            case R.id.tv_yanQuan:
                // Goes through the permission check, which starts the scanner at once only when
                // all three permissions are already granted.
                requestPermission(CaptureActivity.class);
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
            case R.id.rbt_quanBu:
                startShoperOrderManageActivity(5);
                break;
            case R.id.qiehuan:
                // Closes this screen and returns to whichever activity started it.
                finish();
                break;
            case R.id.tv_shangPinGuanLi:
                goToActivity(GoodsManagerActivity.class);
                break;
        }
    }


    private void requestPermission(Class cls) {
        String[] PERMISSION = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE,
                Manifest.permission.CAMERA};
        boolean isHasPermission = true;
        for (String aPERMISSION : PERMISSION) {
            int permssionCheck = ActivityCompat.checkSelfPermission(this, aPERMISSION);
            if (permssionCheck != PackageManager.PERMISSION_GRANTED) { //需要给权限 弹窗
                // The platform asks for a rationale when the user denied a permission earlier
                // without choosing not to be asked again. In that case this code shows a toast and
                // no new dialog.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, aPERMISSION)) {
                    showToast("您已禁止所需要权限，需要重新开启");
                } else {
                    // Marks that a dialog was requested, so onRequestPermissionsResult knows to
                    // retry the launch. The request covers the whole array, not just the missing
                    // permission.
                    jumpCode = 0;
                    ActivityCompat.requestPermissions(this, PERMISSION, REQUEST_CODE);
                }
                isHasPermission = false;
            } else {
                // ANDing with true leaves the flag unchanged, so it ends true only if no
                // permission in the loop was missing. For example, camera granted and storage
                // denied gives false, and the scanner does not start.
                isHasPermission = isHasPermission & true;
            }

        }
        if (isHasPermission) { //有权限
            Intent intent = new Intent(this, cls);
            // Asks the scanner for a 250 by 250 frame and sets SET_RESULT so the decoded text can
            // come back as this activity's result.
            intent.putExtra(QRCodeIntent.FRAME_WIDTH, 250);
            intent.putExtra(QRCodeIntent.FRAME_HEIGHT, 250);
            intent.putExtra(QRCodeIntent.SET_RESULT, true);
            // Uses REQUEST_CODE, the same value as the permission request; onActivityResult
            // filters on it to pick out the scan.
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    private void startShoperOrderManageActivity(int i) {
        Intent intent = new Intent(this, ShoperOrderManageActivity.class);
        intent.putExtra("index", i);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-empty SCAN_RESULT decide whether a scan is handled.
        if (REQUEST_CODE == requestCode) {
            if (data != null) {
                String result = data.getStringExtra(QRCodeIntent.SCAN_RESULT);
                if (!TextUtils.isEmpty(result)) {
                    // The code must have exactly the form "orderId,conusecode". For example,
                    // "123,ABC" gives orderId "123" and conusecode "ABC". "123,A,B" splits into
                    // three parts and gets the failure toast, and "123," also fails because split
                    // drops the trailing empty part. An empty or missing result shows nothing at
                    // all.
                    String[] fg = result.split(",");
                    if (fg.length == 2) {
                        Intent intent = new Intent(this, ShopConsumptionSellerActivity.class);
                        intent.putExtra("orderId", fg[0]);
                        intent.putExtra("conusecode", fg[1]);
                        startActivity(intent);
                    } else {
                        showToast("扫码失败");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result must be granted. An empty grantResults counts as granted, but launching
        // also needs a non-empty array and jumpCode 0, which the tap on 验券 set.
        if (requestCode == REQUEST_CODE) {
            boolean isHasPermission = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isHasPermission = false;
                } else {
                    isHasPermission = isHasPermission & true;
                }
            }
            if (isHasPermission) { // 有权限  直接调用相机
                // Opens the scanner as the tap does, so its text comes back to onActivityResult.
                if (jumpCode == 0 && grantResults.length > 0) {
                    requestPermission(CaptureActivity.class);
                }
            } else {
                // If any permission is denied, the user sees this toast and the scanner stays
                // closed until the button is tapped again.
                showToast("您已禁止所需要权限，需要重新开启");
            }
        }
    }

    @Override
    public void setData() {
        super.setData();
        // title and image are paired by index, so both arrays must keep the same order, and image
        // must be at least as long as title, which drives the loop.
        String[] title = {"我的订单", "我的账户", "时间管理", "用户评价", "在线客服", "技师保险", "视频教程", "用品商城"};
        int[] image = {R.mipmap.ye, R.mipmap.fk, R.mipmap.lct,
                R.mipmap.sz, R.mipmap.fx, R.mipmap.bj, R.mipmap.js, R.mipmap.js};
        // Each call appends eight entries to mListMenu without clearing it, so a second call would
        // duplicate the tiles.
        for (int i = 0; i < title.length; i++) {
            mListMenu.add(new MenuM(image[i],
                    title[i]));
        }
    }

    List<MenuM> mListMenu = new ArrayList<>();

    public void setMenu() {
        // Two columns, vertical, using baseContent as the context.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContent, 2, GridLayoutManager.VERTICAL,
                false);
        rvMenu.setLayoutManager(gridLayoutManager);
        MenuAdapter mMenuAdapter = new MenuAdapter(R.layout.item_menu2, mListMenu);
        rvMenu.setAdapter(mMenuAdapter);
        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of the title array in setData. Positions 0, 1 and 2
                // open screens, and a tap on any later tile does nothing here.
                switch (position) {
                    case 0: //我的订单
                        goToActivity(ShopOrderActivity.class);
                        break;
                    case 1: //我的账户
                        goToActivity(JishiBanlanceActivity.class);
                        break;
                    case 2:
                        goToActivity(TimeDefaultManageActivity.class);
                        break;
                }
            }
        });
    }


    class MenuAdapter extends BaseQuickAdapter<MenuM, BaseViewHolder> {

        public MenuAdapter(int layoutResId,
                           @Nullable List<MenuM> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuM item) {
            // The item layout holds two image-and-name pairs, and both are filled from the same
            // MenuM; each image is set as a background, not as image content.
            helper.setBackgroundRes(R.id.iv_image, item.getImage());
            helper.setText(R.id.tv_name, item.getName());
            helper.setBackgroundRes(R.id.img_top, item.getImage());
            helper.setText(R.id.title_top, item.getName());
        }
    }

    class GoodSortAdapter extends BaseQuickAdapter<OrderCount_ShopManagerM.ResultObjBean.OtherBean, BaseViewHolder> {

        public GoodSortAdapter(@Nullable List<OrderCount_ShopManagerM.ResultObjBean.OtherBean> data) {
            super(R.layout.item_dianpuguanli_shuju, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderCount_ShopManagerM.ResultObjBean.OtherBean item) {
            // As in orderCount, "" turns showNum into text before it reaches setText; the calls
            // chain because each setText returns the holder.
            helper.setText(R.id.tv_showNum, item.getShowNum() + "")
                    .setText(R.id.tv_showStr, item.getShowStr());
        }
    }
}
