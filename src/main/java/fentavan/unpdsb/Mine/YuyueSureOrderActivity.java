/*
 * Drives the booking-order confirmation screen. onCreate reads a string map from the launching
 * intent's extras, fills the bound views and the order total from it and from Constans, builds the
 * notice and recharge dialogs, starts a balance fetch and appends an inline payment-method panel
 * to paylinear. Tapping a method row sets payFlag, which later decides whether payment goes
 * through the balance (password popup plus a confirmBidNew request), through WeChat or through
 * Alipay via JPay. The commit button first requires the agreement dialog to be read, and every
 * payment success sets Constans.ispay, opens MainActivity and finishes this screen. Photo picking,
 * image upload and the two-level industry lists share the status, countPic and showInfo fields.
 */
package fentavan.unpdsb.Mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.jpay.JPay;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Mine.adapter.ShopOneTypeAdapter;
import fentavan.unpdsb.Mine.adapter.ShopTwoTypeAdapter;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Model.ChongZhiWxM;
import fentavan.unpdsb.Model.IndustryM;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Model.UserShopAuthM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Publish.SelectAddrActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.DpUtil;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TimerProtocolUtil;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预约下单页面
 */
public class YuyueSureOrderActivity extends BaseActivity implements SelectPopupWindow.OnForgetPasswordClickListener, SelectPopupWindow.OnPopWindowClickListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so updateUI and addView(int)
     * can only touch them after that call.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.et_shopAddress)
    TextView etShopAddress;
    @BindView(R.id.et_shopAddressDetail)
    TextView etShopAddressDetail;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_num)
    TextView tvProjectNum;
    @BindView(R.id.tv_project_price)
    TextView tvProjectPrice;
    @BindView(R.id.tv_road_money)
    TextView tvRoadMoney;
    @BindView(R.id.tv_youhuiquan_money)
    TextView tvYouhuiquanMoney;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.div_money)
    TextView divMoney;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.yuyue_liner)
    LinearLayout yuyueLiner;
    @BindView(R.id.paylinear)
    LinearLayout paylinear;

    /**
     * 头像或证件照片
     */
    File fileShopInPic, fileShopOutPic, fileShopBusinessLicencePic;
    String shopheadpic = "", shoproompic = "", shopruningpic = "";
    /**
     * 行业列表数据
     */
    IndustryM industry;
    /**
     * Backing list for the first-level adapter; initView hands this same list object to
     * ShopOneTypeAdapter.
     */
    List<IndustryM.ResultObjBean> oneIndustryList = new ArrayList<>();
    /**
     * Cleared and refilled in place on every first-level click, then passed to
     * shopTwoTypeAdapter.updateData, so the second-level list always shows the children of the
     * last chosen first-level item.
     */
    List<IndustryM.ResultObjBean> twoIndustryList = new ArrayList<>();
    /**
     * shopsort and shopindustry are set together by a second-level click, while the coordinates
     * are copied from Constans in initData.
     */
    String shopindustry = "", shopsort = "", shoplatitude = "", shoplongitude = "";
    private Intent intent;
    private AddrPoi mSelectData;
    private Request<String> mRequest;
    String shopid = "";
    String showInfo = "";
    private NormalDialog dialog;
    private NormalDialog dialogZhiFu;
    /**
     * 用户认证列表数据
     */
    UserShopAuthM userShopAuthM;
    String perCapitaCost = "";
    boolean isShangWu = true;

    /**
     * Kept as a string and parsed with Double.parseDouble at payment time. Until getMyBalance
     * delivers, "0.00" makes any order above zero fail the balance check, while a zero total
     * passes it.
     */
    String myBalance = "0.00";
    String ispay = "-1";
    /**
     * Compared with "0" to block picking and uploads behind the showInfo dialog, and with "1" to
     * make that dialog's OK button close the screen.
     */
    String status = "";

    /**是否可以上传图片（上传中为false）*/
    private boolean canuplode_shopheadpic = true;
    private boolean canuplode_shoproompic = true;
    private boolean canuplode_shopruningpic = true;
    /**
     * Chooses which of the three image files receives the next picked photo and is passed to
     * uploadImg as that upload's slot index.
     */
    private int countPic = 0;
    /**
     * Set from the intent map in updateUI and sent as "orderid" with WeChat and Alipay requests.
     */
    private String orderid;
    ShopOneTypeAdapter shopOneTypeAdapter;
    ShopTwoTypeAdapter shopTwoTypeAdapter;

    /**
     * Created anew by each setPay call and dismissed by its close icon, by the forget-password
     * path and by the confirmBidNew results.
     */
    private SelectPopupWindow menuWindow; // 支付密码窗口
    ChongZhiWxM chongZhiWxM;

    /**
     * Intent extras map. Its "bidid" and "roadmoney" entries are read again at payment time, so it
     * must outlive onCreate.
     */
    Map<String, String> map;

    /**
     * Stays false until the agreement dialog's read button is pressed and gates the commit
     * button's payment branch.
     */
    Boolean isRead = false;
    /**
     * Point at the check marks of whichever payment panel was inflated most recently, because
     * addView() and addView(int) both reassign them.
     */
    ImageView iv_zhifubao;
    ImageView iv_weixin;
    ImageView iv_lingqian;
    /**
     * 0 is balance, 1 WeChat, 2 Alipay and 3 the bank-card row. Only 0 to 2 have a matching branch
     * when paying, so with 3 no request is sent.
     */
    int payFlag;

    private PopupWindow popBank;    // 选择银行卡的pop
    /**
     * Assigned when the second button of dialogZhiFu is pressed, and dismissed by the bank-card
     * row and by the panel's pay button.
     */
    private PopupWindow popChongZhi;    // 充值的pop

    private Dialog protocalDialog;     // 协议Dialog

    /**
     * One handler serves both bound clicks: commit starts payment, and the address field opens the
     * address picker.
     */
    @OnClick({R.id.btn_commit, R.id.et_shopAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:   // 提交
                // The first tap only shows the agreement. Pressing read does not continue into
                // payment, so the user must tap commit again.
                if (!isRead) {
                    showProtocal();
                } else {

                    // This local map shadows the field, so this.map is needed to reach the intent
                    // map for "bidid".
                    Map<String, String> map = new HashMap<>();
                    map.put("orderid", orderid);
                    map.put("bidid", this.map.get("bidid"));

                    if (payFlag == 0){
                        // 零钱
                        if (Double.parseDouble(myBalance) < getOrderAmount()) {
                            showToast("余额不足");
                        }else {
                            // 去设置密码输入窗口
                            setPay();
                        }
                    }else if (payFlag == 1){
                        // 微信支付
                        needPayWx(map);
                    }else if (payFlag == 2){
                        // 支付宝支付
                        needPayAli(map);
                    }
                }
                break;
            case R.id.et_shopAddress:
                // 选择位置
                SelectAddrActivity.start(baseContent, true, Constans.city);
                break;
        }
    }

    /**
     * 显示协议Dialog
     */
    public void showProtocal() {
        // initAssets returns null when the asset cannot be read, and the dialog is still built
        // with that text.
        String assets = initAssets("xdxy.txt");
        /* 加载布局*/
        View viewProtocal = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi_yinsi_style, null);
        /* 获取控件*/
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView tv_content = (TextView) viewProtocal.findViewById(R.id.tv_content);   // 除开标题和按钮的文本内容
        Button tv_read = (Button) viewProtocal.findViewById(R.id.tv_read);   // 同意并阅读按钮
        tv_content.setText(assets);
        protocalDialog = builder.setView(viewProtocal).show(); // 先show才能获取window
        /* 获取屏幕宽高*/
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        /* 设置dialog大小*/
        WindowManager.LayoutParams params = protocalDialog.getWindow().getAttributes();
        // Leaves a margin of 40dp across and 150dp down. On a 1080 by 1920 screen where 40dp is
        // 120px and 150dp is 450px, the dialog is 960 by 1470.
        params.width = width - DpUtil.dp2px(40);
        params.height = height - DpUtil.dp2px(150);
        protocalDialog.getWindow().setAttributes(params);
        // 设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景即可
        protocalDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 设置弹框不可取消
        protocalDialog.setCancelable(false);
        //开启计时器
        TimerProtocolUtil timerProtocolUtil = new TimerProtocolUtil(tv_read, baseContent);
        // The read button is handed to TimerProtocolUtil before its click listener is attached
        // below.
        timerProtocolUtil.timers();

        /* 设置控件点击事件*/
        tv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog was made non-cancelable, so this button is the only way out of it and
                // the only place isRead turns true.
                protocalDialog.dismiss();
                isRead = true;
            }
        });

    }

    /**
     * 读取本地资源的txt文件
     *
     * @param fileName
     * @return
     */
    public String initAssets(String fileName) {
        // Stays null if opening or reading the asset throws IOException, and callers receive that
        // null.
        String result = null;
        try {
            InputStream is = getResources().getAssets().open(fileName);
            result = getString(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将一个InputStream转化为String
     *
     * @return
     */
    public static String getString(InputStream is) {
        // Each line read gets "\n" appended, so the result always ends with a newline when the
        // stream has at least one line.
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String line = "";
        StringBuffer sb = new StringBuffer("");
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Turns the two-character text backslash-n into a real line break, so an asset line "a\nb"
        // becomes "a", a break, "b" and the trailing break.
        return sb.toString().replace("\\n", "\n");
    }

    @Override
    public void selectPic() {
        // Sheet position 0 launches TakePhotoActivity with flag 1 and request 101, and position 1
        // uses flag 2 and request 102. onActivityResult accepts both codes.
        super.selectPic();
        String[] sheetItems = {"拍照", "从相册选择"};
        final ActionSheetDialog sheetDialog = new ActionSheetDialog(baseContent, sheetItems, null);
        sheetDialog.isTitleShow(true).title("请选择上传方式").titleTextColor(Color.parseColor("#999999")).itemTextColor(Color.parseColor("#666666"));
        sheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    startActForResult(1, 101);
                    break;
                case 1:
                    startActForResult(2, 102);
                    break;
            }
            sheetDialog.dismiss();
        });
        // With status "0" and the third slot selected, the notice dialog shows showInfo instead of
        // the sheet.
        if ("0".equals(status) && countPic == 2) {
            dialog.content(showInfo);
            dialog.show();
        } else {
            sheetDialog.show();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        super.initView();
        // Both adapters share the item layout, and their click handlers refuse any change while
        // status is "0".
        shopOneTypeAdapter = new ShopOneTypeAdapter(this, R.layout.item_shoptype, oneIndustryList);
        shopOneTypeAdapter.setOnItemClickListener(new ShopOneTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<IndustryM.ResultObjBean> data, int position) {
                if ("0".equals(status)) {
                    dialog.content(showInfo);
                    dialog.show();
                } else {
                    // Clears every item's selection before marking the tapped one, so at most one
                    // first-level item is selected.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelected(false);
                    }
                    data.get(position).setSelected(true);
                    List<IndustryM.ResultObjBean> resultObj = industry.getResultObj();
                    twoIndustryList.clear();
                    for (int i = 0; i < resultObj.size(); i++) {
                        // 找二级向下查询
                        if (resultObj.get(i).getLevel().equals("2") && resultObj.get(i).getParentid().equals(data.get(position).getId())) {
                            twoIndustryList.add(resultObj.get(i));
                        }
                    }
                    shopTwoTypeAdapter.updateData(twoIndustryList);
                    shopOneTypeAdapter.updateData(data);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // Built over the same twoIndustryList that first-level clicks refill.
        shopTwoTypeAdapter = new ShopTwoTypeAdapter(this, R.layout.item_shoptype, twoIndustryList);
        shopTwoTypeAdapter.setOnItemClickListener(new ShopTwoTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<IndustryM.ResultObjBean> data, int position) {
                if ("0".equals(status)) {
                    dialog.content(showInfo);
                    dialog.show();
                } else {
                    // Taking the parent id from the chosen child fixes the first-level category as
                    // well, whatever first-level item is highlighted.
                    shopsort = data.get(position).getId();
                    shopindustry = data.get(position).getParentid();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelected(false);
                    }
                    data.get(position).setSelected(true);
                    shopTwoTypeAdapter.updateData(data);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: bind views, read the map, fill the UI, build the dialogs, fetch the
        // balance, set up the adapters, then add the payment panel to the bound paylinear.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyue_sure_order);
        ButterKnife.bind(this);
        String userPhone;
        userPhone = PreferencesUtils.getString(YuyueSureOrderActivity.this, "userPhone");
        CommonUtil.isEmpty(userPhone);

        changeTitle("预约下单", true);
        // The launching intent must carry a Map<String, String> under "map" with name, mobile,
        // starttime, endplace, endplacedetail, roadmoney, beizhu, orderid and bidid. Without
        // extras getExtras returns null and this throws.
        map = (Map<String, String>) getIntent().getExtras().get("map");
        // roadmoney must parse as a number, or updateUI throws NumberFormatException during
        // onCreate.
        updateUI(map);

        // Single-button notice whose text callers set to showInfo before showing it. It cannot be
        // dismissed by back or an outside touch.
        dialog = new NormalDialog(this);
        BounceTopEnter mbasein = new BounceTopEnter();
        dialog.setCancelable(false);
        dialog.isTitleShow(true).btnNum(1).btnText("确定").contentGravity(Gravity.CENTER).showAnim(mbasein).setCanceledOnTouchOutside(false);
        // OK closes the whole screen when status is "1" and only the dialog otherwise.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if ("1".equals(status)) {
                            finish();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
        );

        // Two-button dialog. The first button just dismisses it, and the second opens the recharge
        // panel from the bottom.
        dialogZhiFu = new NormalDialog(this);
        BounceTopEnter mbaseinZhiFu = new BounceTopEnter();
        dialogZhiFu.setCancelable(false);
        dialogZhiFu.isTitleShow(true).btnText("取消", "去支付").contentGravity(Gravity.CENTER).showAnim(mbaseinZhiFu).setCanceledOnTouchOutside(false);
        dialogZhiFu.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogZhiFu.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // addGravityPop receives a freshly inflated view from addView(), which
                        // also resets payFlag to 2.
                        dialogZhiFu.dismiss();
                        // 充值
                        popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, -1);

                    }
                }
        );

        initData();
        initView();
        // The argument only selects this overload. The panel built here is the inline one that the
        // commit button pays through.
        addView(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 添加View
     *
     * @return
     */
    public View addView() {
        // Builds the recharge panel. Each call inflates a new view and rebinds the shared
        // check-mark fields to it.
        View view = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
        TextView tv_yuE = (TextView) view.findViewById(R.id.tv_yuE);
        // Shows the balance as known when the panel is built, so a fetch still in progress leaves
        // "0.00" here.
        tv_yuE.setText(myBalance + "元");

        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_pop_dismiss);
        iv_zhifubao = (ImageView) view.findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) view.findViewById(R.id.iv_weixin);
        iv_lingqian = (ImageView) view.findViewById(R.id.iv_lingqian);

        /* 获取控件*/
        LinearLayout ll_lingqian = (LinearLayout) view.findViewById(R.id.ll_lingqian);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        LinearLayout ll_bank_card = (LinearLayout) view.findViewById(R.id.ll_bank_card);

        ll_lingqian.setVisibility(View.VISIBLE);
        // 充值按钮
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);

        /* 按钮监听                   */
        iv_cancel.setOnClickListener(listener);
        ll_lingqian.setOnClickListener(listener);
        ll_weixin.setOnClickListener(listener);
        ll_zhifubao.setOnClickListener(listener);
        ll_bank_card.setOnClickListener(listener);
        btn_pay.setOnClickListener(listener);

        // 冲值人民币刚进去的时候让支付宝的时候为√
        iv_zhifubao.setVisibility(View.VISIBLE);
        // Opening this panel overrides any earlier method choice, so it always starts on Alipay.
        payFlag = 2;

        return view;
    }

    /**
     * 添加View
     *
     */
    public void addView(int position) {
        // Same rows and listener as addView(), but inflated from the booking payment layout.
        View view = getLayoutInflater().inflate(R.layout.pop_yuyue_zhifu, null);
        TextView tv_yuE = (TextView) view.findViewById(R.id.tv_yuE);

        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_pop_dismiss);
        iv_zhifubao = (ImageView) view.findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) view.findViewById(R.id.iv_weixin);
        iv_lingqian = (ImageView) view.findViewById(R.id.iv_lingqian);

        /* 获取控件*/
        LinearLayout ll_lingqian = (LinearLayout) view.findViewById(R.id.ll_lingqian);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        LinearLayout ll_bank_card = (LinearLayout) view.findViewById(R.id.ll_bank_card);

        ll_lingqian.setVisibility(View.VISIBLE);
        // 充值按钮
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);

        /* 按钮监听                   */
        iv_cancel.setOnClickListener(listener);
        ll_lingqian.setOnClickListener(listener);
        ll_weixin.setOnClickListener(listener);
        ll_zhifubao.setOnClickListener(listener);
        ll_bank_card.setOnClickListener(listener);
        btn_pay.setOnClickListener(listener);

        // 冲值人民币刚进去的时候让支付宝的时候为√
        iv_zhifubao.setVisibility(View.VISIBLE);
        payFlag = 2;

        // Appended rather than replaced, so each call adds one more panel to paylinear.
        paylinear.addView(view);
    }

    /**
     * Shared by both panels. Each row hides all marks through setVisible, then shows its own mark
     * and records payFlag.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 零钱
                case R.id.ll_lingqian:
                    setVisible();
                    iv_lingqian.setVisibility(View.VISIBLE);
                    payFlag = 0;
                    break;
                // 微信支付
                case R.id.ll_weixin:
                    setVisible();
                    iv_weixin.setVisibility(View.VISIBLE);
                    payFlag = 1;
                    break;
                // 支付宝
                case R.id.ll_zhifubao:
                    setVisible();
                    iv_zhifubao.setVisibility(View.VISIBLE);
                    payFlag = 2;
                    break;
                // 银行卡
                case R.id.ll_bank_card:
                    // The bank-card row has no check mark, so after setVisible no mark is visible.
                    setVisible();
                    payFlag = 3;
                    // Closes the recharge panel and returns before the pay branch.
                    if (popChongZhi != null && popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                    }
                    return;
                // 充值按钮
                case R.id.btn_pay:
                    // 去支付
                    Map<String, String> map = new HashMap<>();
                    map.put("orderid", orderid);
                    // Unlike the commit button, this path does not consult isRead and starts
                    // payment directly from the panel's current payFlag.
                    map.put("bidid", YuyueSureOrderActivity.this.map.get("bidid"));

                    if (payFlag == 0){
                        // 零钱
                        if (Double.parseDouble(myBalance) < getOrderAmount()) {
                            showToast("余额不足");
                        }else {
                            // 去设置密码输入窗口
                            setPay();
                        }
                    }else if (payFlag == 1){
                        // 微信支付
                        needPayWx(map);
                    }else if (payFlag == 2){
                        // 支付宝支付
                        needPayAli(map);
                    }
                    // 需把此窗口关闭
                    if (popChongZhi != null) {
                        // Runs after any branch, including the insufficient-balance toast, so the
                        // recharge panel closes either way.
                        popChongZhi.dismiss();
                    }
                    break;
            }
        }
    };

    private void initData() {
        // Uses the global coordinates held in Constans when this screen opens.
        shoplatitude = Constans.lat;
        shoplongitude = Constans.lng;

        getMyBalance();
    }

    /**
     * 得到用户可用余额
     */
    private void getMyBalance() {
        // The wait dialog is closed in both onCompleted and onError. onNext only replaces
        // myBalance with the server's balance string.
        waitDialog.show();
        mCompositeSubscription.add(retrofitService.getMyBalance(CommonUtil.getHeardsMap(baseContent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyBalanceM>() {
                    @Override
                    public void onCompleted() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        waitDialog.dismiss();
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(MyBalanceM myBalanceM) {
                        myBalance = myBalanceM.getResultObj().getBalance();
                    }
                }));
    }

    private void startActForResult(int i, int requestCode) {
        // Flag 1 or 2 tells TakePhotoActivity how to pick. The chosen path comes back in the
        // result's "data" extra.
        Intent intent = new Intent(YuyueSureOrderActivity.this, TakePhotoActivity.class)
                .putExtra("flag", i);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent is ignored, whatever its code.
        if (data == null) return;
        // Only the district of the chosen point is shown. The full AddrPoi is kept in mSelectData.
        if (resultCode == RESULT_OK && requestCode == Param.SelectAddr) {// 店家地址
            mSelectData = (AddrPoi) data.getSerializableExtra("selectData");
            etShopAddress.setText(mSelectData.getmDistrict());
        }

        // && binds tighter than ||, so this accepts RESULT_OK with request 101 or RESULT_OK with
        // request 102.
        if (resultCode == RESULT_OK && requestCode == 101 || resultCode == RESULT_OK && requestCode == 102) {
            String path = data.getStringExtra("data");
            // Paths that CommonUtil.isEmpty reports as empty start no upload.
            if (!CommonUtil.isEmpty(path)) {
                File file = new File(path);
                // countPic is not changed in this method, so exactly one of the three branches
                // runs for a given value from 0 to 2, and none runs for other values.
                if (countPic == 0) {
                    fileShopOutPic = file;
                    canuplode_shopheadpic = false;
                    uploadImg(fileShopOutPic, countPic);

                }
                if (countPic == 1) {
                    fileShopInPic = file;
                    canuplode_shoproompic = false;
                    uploadImg(fileShopInPic, countPic);

                }
                if (countPic == 2) {
                    canuplode_shopruningpic = false;
                    fileShopBusinessLicencePic = file;
                    uploadImg(fileShopBusinessLicencePic, countPic);
                }
            }
        }
    }

    /**
     * 图片上传
     *
     * @param file
     * @param countPic
     */
    public void uploadImg(File file, int countPic) {
        // Multipart POST of the picked file under "image", with the stored login id and ticket as
        // headers.
        super.postData();
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", file);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.menmian);
                RequestOptions requestOptions2 = new RequestOptions().placeholder(R.mipmap.neibu);
                RequestOptions requestOptions3 = new RequestOptions().placeholder(R.mipmap.yingyezhizhao);

            }

            @Override
            public void onFinally(JSONObject jsonObject, String responseCode, String T) {
                super.onFinally(jsonObject, responseCode, T);
                // Uses the countPic parameter captured for this request, not the field, so the
                // flag for the slot that started the upload is the one reset.
                if(countPic == 0){
                    canuplode_shopheadpic = true;
                }else if(countPic == 1){
                    canuplode_shoproompic = true;
                }else if(countPic == 2){
                    canuplode_shopruningpic = true;
                }
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.menmian);
                RequestOptions requestOptions2 = new RequestOptions().placeholder(R.mipmap.neibu);
                RequestOptions requestOptions3 = new RequestOptions().placeholder(R.mipmap.yingyezhizhao);
                UpLoadHeadImgM upLoadHeadImgM = new Gson().fromJson(jsonObject.toString(), UpLoadHeadImgM.class);
            }

            @Override
            public void doWork(Object jsonObject, String responseCode) {

            }
        }, true);

    }

    public void setVisible() {
        // Hides every mark so the caller can show exactly one. It relies on addView() or
        // addView(int) having set these fields.
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }

    /**
     * 显示支付密码输入窗口
     */
    public void setPay() {
        //实例化SelectPopupWindow
        menuWindow = new SelectPopupWindow(this, this, "-1", this,
                new SelectPopupWindow.OnImageColseClickListener() {
                    @Override
                    public void onImageColseClickListener() {
                        menuWindow.dismiss();
                    }
                });
        //显示窗口
        //设置Popupwindow显示位置（从底部弹出）
        Rect rect = new Rect();
        // The visible frame shrinks when the soft keyboard is up.
        View decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        int height = getWindow().getDecorView().getHeight();
        // With a decor height of 1920 and a visible bottom of 1200 the popup is offset by 720 so
        // it sits above the keyboard. With no keyboard the offset is 0.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, height - rect.bottom);
    }

    @Override
    public void onForgetPasswordClickListener() {
        // Opens the pay-password setup screen and closes this order screen, so the user returns to
        // it from elsewhere.
        Intent intent = new Intent(this, SetPayPwdActivity.class);
        startActivity(intent);
        menuWindow.dismiss();
        finish();
    }

    @Override
    public void onPopWindowClickListener(String flag, boolean isSetPwd) {
        // flag carries the typed password, and a request is sent only when the popup reports a
        // password is set.
        if (isSetPwd) {
            goConfirmBidNewPay(flag);
        }
    }

    private void goConfirmBidNewPay(String content) {
        // The request carries "bidid" from the intent map and the MD5 of the typed password, never
        // the plain text.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/needOrder/confirmBidNew", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("bidid", map.get("bidid"))
                .add("paypassword", Md5Util.md5Encode(content));
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ChongZhiWxM.class) {

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                YuyueSureOrderActivity.this.showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject object, String status, String msg) {
                super.onFinally(object, status, msg);
                // This status parameter shadows the status field. "000" dismisses the popup, sets
                // Constans.ispay and moves to MainActivity.
                if ("000".equals(status)) {
                    menuWindow.dismiss();
                    YuyueSureOrderActivity.this.showToast("支付成功");

                    Intent intent = new Intent(YuyueSureOrderActivity.this, MainActivity.class);
                    Constans.ispay = true;
                    startActivity(intent);
                    finish();
                    
                } else if ("457".equals(status)) {
                    menuWindow.dismiss();
                    final NormalDialog dialog = new NormalDialog(YuyueSureOrderActivity.this);
                    BounceTopEnter mbasein = new BounceTopEnter();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.isTitleShow(true).btnNum(1).btnText("确定").content(msg + "去设置？").contentGravity(Gravity.CENTER).showAnim(mbasein).show();
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                    Intent intent = new Intent(YuyueSureOrderActivity.this, SetPayPwdActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                    );
                } else {
                    // Any other status keeps the popup open, calls setPswViewData on it and shows
                    // the server message.
                    menuWindow.setPswViewData();
                    showToast(msg);
                }
            }

            @Override
            public void doWork(Object jsonObject, String status) {
            }
        }, true);
    }

    public void updateUI(Map<String, String> mapData) {
        // endplacedetail is set twice with the same value, so the second call has no visible
        // effect.
        tvName.setText(mapData.get("name"));
        tvMobile.setText(mapData.get("mobile"));
        tvServiceTime.setText(mapData.get("starttime"));
        etShopAddress.setText(mapData.get("endplace"));
        etShopAddressDetail.setText(mapData.get("endplacedetail"));
        etShopAddressDetail.setText(mapData.get("endplacedetail"));
        tvProjectName.setText(Constans.projectname);
        tvProjectNum.setText("X" + Constans.projectnum);
        tvProjectPrice.setText("¥" + Constans.projectprice);
        tvRoadMoney.setText("¥" + mapData.get("roadmoney"));
        tvBeizhu.setText(mapData.get("beizhu"));
        tvYouhuiquanMoney.setText("¥" + "0.00");

        // Float sum of roadmoney and Constans.projectprice. For "12.5" and 30 it shows "¥42.50",
        // with Locale.US keeping a dot as the decimal mark.
        float v = Float.parseFloat(mapData.get("roadmoney")) + Constans.projectprice;
        totalMoney.setText("¥" + String.format(Locale.US, "%.2f", v));
        divMoney.setText("¥" + "0.00");
        // Must be read here, because both payment requests send orderid and nothing else in this
        // screen sets it.
        orderid = mapData.get("orderid");
    }

    private double getOrderAmount() {
        // Going through String.valueOf keeps a float price such as 19.99f as 19.99, where a direct
        // widening to double would give 19.9899997711…
        double amount = Double.parseDouble(map.get("roadmoney")) + Double.parseDouble(String.valueOf(Constans.projectprice));
        // Rounds to cents: roadmoney "5.5" plus 19.99 gives 25.49, times 100 rounds to 2549,
        // divided by 100.0 gives 25.49.
        return Math.round(amount * 100) / 100.0;
    }


    /**
     * 微信支付
     *
     * @param map
     */
    private void needPayWx(Map<String, String> map) {
        // Sends orderid and bidid to mailPayWx. A non-empty resultObj leads to the WeChat client
        // through JPay.
        mCompositeSubscription.add(retrofitService.mailPayWx(CommonUtil.getHeardsMap(baseContent), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() reads the body once, so the text is kept and
                            // parsed twice below.
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject();
                            // An empty resultObj ends the flow with no message. A missing key
                            // throws JSONException and shows the failure toast.
                            if (!"".equals(new JSONObject(string).get("resultObj").toString())) {
                                chongZhiWxM = new Gson().fromJson(string, ChongZhiWxM.class);
                                // Copies the server's lower-case fields into the camel-case keys
                                // that JPay.toWxPay reads.
                                jsonObject.put("appId", 	chongZhiWxM.getResultObj().getAppid());
                                jsonObject.put("nonceStr", 	chongZhiWxM.getResultObj().getNoncestr());
                                jsonObject.put("partnerId", 	chongZhiWxM.getResultObj().getPartnerid());
                                jsonObject.put("prepayId", 	chongZhiWxM.getResultObj().getPrepayid());
                                jsonObject.put("timeStamp", 	chongZhiWxM.getResultObj().getTimestamp());
                                jsonObject.put("sign", 	chongZhiWxM.getResultObj().getSign());
                                JPay.getIntance(YuyueSureOrderActivity.this).toWxPay(jsonObject.toString(), new JPay.JPayListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        // Same success path as the balance payment: mark
                                        // Constans.ispay, open MainActivity, finish this screen.
                                        Intent intent = new Intent(YuyueSureOrderActivity.this, MainActivity.class);
                                        Constans.ispay = true;
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onPayError(int error_code, String message) {
                                        showToast(message);
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        showToast("用户取消支付");
                                    }

                                    @Override
                                    public void onUUPay(String s, String s1, String s2) {

                                    }

                                });
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }
                }));
    }

    /**
     * 支付宝支付
     *
     * @param map
     */
    private void needPayAli(Map<String, String> map) {
        // Same request shape as WeChat, with the server expected to return an "orderString" inside
        // resultObj.
        mCompositeSubscription.add(retrofitService.mailPayAli(CommonUtil.getHeardsMap(baseContent), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            // Parsed once to test resultObj, then again to reach its fields.
                            JSONObject jsonObject = new JSONObject(string);
                            if (!"".equals(jsonObject.get("resultObj").toString())) {
                                // Reparsing getString's text works whether resultObj arrives as a
                                // nested object or as a JSON-encoded string.
                                JSONObject resultObj = new JSONObject(jsonObject.getString("resultObj"));
                                JPay.getIntance(YuyueSureOrderActivity.this).toAliPay(resultObj.getString("orderString"), new JPay.JPayListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        // Payment success here follows the same route to
                                        // MainActivity as the WeChat and balance paths.
                                        Intent intent = new Intent(YuyueSureOrderActivity.this, MainActivity.class);
                                        Constans.ispay = true;
                                        startActivity(intent);
                                        finish();

                                    }

                                    @Override
                                    public void onPayError(int error_code, String message) {
                                        //这里进行支付失败后的处理。
                                        showToast(message);
                                    }

                                    @Override
                                    public void onPayCancel() {
                                        //这里进行支付取消后的处理。

                                        showToast("用户取消支付");
                                    }

                                    @Override
                                    public void onUUPay(String merchantNo, String orderNo, String payNo) {

                                    }

                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }
                }));
    }
}
