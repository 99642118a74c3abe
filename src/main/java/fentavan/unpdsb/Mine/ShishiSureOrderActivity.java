/*
 * Shows one order's details and takes payment for it. onCreate reads the order id from the intent,
 * then initData fetches the wallet balance through retrofitService and the order detail through
 * NoHttp, and updataUI fills the bound views and stores topay. Tapping btn_commit opens a bottom
 * popup whose rows set payFlag. Its pay button first requires the agreement dialog from
 * showProtocal to be acknowledged, then either checks the balance and opens a password keypad
 * leading to goShishiOrderPay, or asks the server for signed parameters for JPay's toWxPay or
 * toAliPay. Each successful payment opens MainActivity with a flag set in Constans and finishes
 * this activity; the photo picker and upload methods feed three File fields and their canuplode
 * flags, keyed by countPic.
 */
package fentavan.unpdsb.Mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.jpay.JPay;
import com.makeramen.roundedimageview.RoundedImageView;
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
import java.util.Map;

import fentavan.netease.nim.avchatkit.common.util.TimeUtil;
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
import fentavan.unpdsb.Model.NeedOrderDetailM;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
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
 * Implements both SelectPopupWindow callbacks so the password keypad opened by setPay reports back
 * here, either with a forgotten-password tap or with an entered password.
 */
public class ShishiSureOrderActivity extends BaseActivity implements SelectPopupWindow.OnForgetPasswordClickListener, SelectPopupWindow.OnPopWindowClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_project_img)
    RoundedImageView ivProjectImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;   //支付总额
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @BindView(R.id.tv_topay)
    TextView tvTopay;
    @BindView(R.id.tv_yuyue_address)
    TextView tvYuyueaddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_createDate)
    TextView tvCreateDate;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    /**
     * Holds whichever NoHttp request was built last; getShishiOrderInfo, uploadImg and
     * goShishiOrderPay each overwrite it before queuing, so it is not a handle to any one
     * particular call.
     */
    private Request<String> mRequest;
    private AddrPoi mSelectData;
    /**
     * Read only in selectPic's status branch; it is not built in onCreate.
     */
    private NormalDialog dialog;
    /**
     * Whole order-detail reply from getShishiOrderInfo; stays null until that request reaches
     * doWork.
     */
    NeedOrderDetailM  needOrderDetailM;

    File fileShopOutPic;
    File fileShopInPic;
    File fileShopBusinessLicencePic;
    IndustryM industry;
    ShopOneTypeAdapter shopOneTypeAdapter;
    ShopTwoTypeAdapter shopTwoTypeAdapter;
    String shopheadpic = "";
    String shoproompic = "";
    String shopruningpic = "";
    List<IndustryM.ResultObjBean> oneIndustryList = new ArrayList<>();
    List<IndustryM.ResultObjBean> twoIndustryList = new ArrayList<>();

    String shopindustry = "";
    String shopsort = "";
    String shoplatitude = "";
    String shoplongitude = "";
    String shopid = "";
    String showInfo = "";
    String perCapitaCost="";
    boolean isShangWu = true;
    /**
     * Taken from the launching intent's "orderid" extra in onCreate; the detail request, the
     * balance-pay request and both JPay parameter requests all send this value.
     */
    private String orderid;
    private NormalDialog dialogZhiFu;
    /**
     * Wallet balance as a decimal string from getMyBalance. It stays "0.00" until that reply
     * arrives, so a balance payment tapped earlier is judged against zero and addView shows 0.00.
     */
    String myBalance="0.00";
    // The order's amount to pay, set from the order detail; the balance check compares with it.
    String topay="0.00";
    String ispay="-1";
    /**
     * Compared with "0" in selectPic; it starts empty.
     */
    String status="";
    private Intent intent;
    private PopupWindow popBank;
    private PopupWindow popChongZhi;
    ImageView iv_zhifubao;
    ImageView iv_weixin;
    ImageView iv_lingqian;
    ChongZhiWxM chongZhiWxM;
    /**
     * Selected payment method: 0 for the lingqian row (balance), 1 for weixin, 2 for zhifubao, 3
     * for the bank card row. addView resets it to 2 every time a popup is built.
     */
    int payFlag;
    /**
     * Password keypad built by setPay; goShishiOrderPay and onForgetPasswordClickListener dismiss
     * it, so they depend on setPay having run first.
     */
    private SelectPopupWindow menuWindow;
    private Dialog protocalDialog;

    @OnClick({R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:

                // Each tap inflates a fresh popup through addView, so popChongZhi and the three
                // checkmark fields point at the newest popup and payFlag goes back to 2 every
                // time.
                popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT);
                break;
        }
    }

    @Override
    public void selectPic() {
        super.selectPic();
        String[] menu = new String[]{"拍照", "从相册选择"};
        final ActionSheetDialog dialog1 = new ActionSheetDialog(baseContent, menu, null);
        dialog1.isTitleShow(true).title("请选择上传方式")
                .titleTextColor(Color.parseColor("#999999"))
                .itemTextColor(Color.parseColor("#666666"));
        dialog1.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (the camera entry) starts TakePhotoActivity with flag 1 and request
                // code 101, position 1 (the album entry) with flag 2 and code 102;
                // onActivityResult accepts both codes.
                switch (position) {
                    case 0:
                        startActForResult(1, 101);
                        break;
                    case 1:
                        startActForResult(2, 102);
                        break;
                    default:
                        break;
                }
                dialog1.dismiss();
            }
        });
        // With status "0" and countPic at 2 the NormalDialog field shows showInfo in place of the
        // menu, so this branch needs that dialog to have been built beforehand.
        if ("0".equals(status) && countPic == 2) {
            dialog.content(showInfo);
            dialog.show();
        } else {
            dialog1.show();
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void initView() {
        super.initView();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, which looks up every @BindView id in
        // this layout; updataUI later writes into those bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shishi_sure_order);
        ButterKnife.bind(this);
        CommonUtil.isEmpty(PreferencesUtils.getString(this, "userPhone"));
        changeTitle("实时下单", true);
        // Read once here; every later request and the payment parameter map reuse this value.
        orderid = getIntent().getStringExtra("orderid");
        // Non-cancelable confirm dialog: the left button only dismisses it, while the right one
        // dismisses it and opens the payment popup exactly as btn_commit does.
        dialogZhiFu = new NormalDialog(ShishiSureOrderActivity.this);
        BounceTopEnter mBasIn = new BounceTopEnter();
        dialogZhiFu.setCancelable(false);
        dialogZhiFu.isTitleShow(true)
                .btnText("取消", "去支付")
                .contentGravity(Gravity.CENTER)
                .showAnim(mBasIn)
                .setCanceledOnTouchOutside(false);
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
                        dialogZhiFu.dismiss();
                        popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT);
                    }
                });
        // initData starts both network requests before initView runs; their replies arrive later
        // on the main thread and fill the views then.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds the payment popup's view: shows the current myBalance, wires every row and the pay
     * button to the shared listener, and preselects zhifubao by showing its checkmark and setting
     * payFlag to 2. The checkmark fields are overwritten, so setVisible afterwards acts on this
     * newest popup.
     */
    public View addView() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
        TextView yuE = (TextView) contentView.findViewById(R.id.tv_yuE);
        yuE.setText(myBalance+"元");
        ImageView ivPopDismiss = (ImageView) contentView.findViewById(R.id.iv_pop_dismiss);
        iv_zhifubao = (ImageView) contentView.findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) contentView.findViewById(R.id.iv_weixin);
        iv_lingqian = (ImageView) contentView.findViewById(R.id.iv_lingqian);
        LinearLayout lingqian = (LinearLayout) contentView.findViewById(R.id.ll_lingqian);
        LinearLayout weixin = (LinearLayout) contentView.findViewById(R.id.ll_weixin);
        LinearLayout zhifubao = (LinearLayout) contentView.findViewById(R.id.ll_zhifubao);
        LinearLayout bankCard = (LinearLayout) contentView.findViewById(R.id.ll_bank_card);
        // The balance row is made visible here whatever the layout's own setting for it is.
        lingqian.setVisibility(View.VISIBLE);

        Button pay = (Button) contentView.findViewById(R.id.btn_pay);
        ivPopDismiss.setOnClickListener(listener);
        lingqian.setOnClickListener(listener);
        weixin.setOnClickListener(listener);
        zhifubao.setOnClickListener(listener);
        bankCard.setOnClickListener(listener);
        pay.setOnClickListener(listener);

        iv_zhifubao.setVisibility(View.VISIBLE);
        payFlag=2;
        return contentView;
    }

    /**
     * Copies the shared coordinates from Constans into the shop fields, then fires the balance and
     * order-detail requests; the two run independently and either may finish first.
     */
    private void initData() {

        shoplatitude = Constans.lat;
        shoplongitude = Constans.lng;
        getMyBalance();
        getShishiOrderInfo();
    }

    /**
     * waitDialog is shown at the start and dismissed in onCompleted or onError, whichever ends the
     * stream. onNext only replaces myBalance, and addView reads it whenever a popup is built, so a
     * popup opened before the reply shows the older value.
     */
    private void getMyBalance() {
        waitDialog.show();
        mCompositeSubscription.add
                (retrofitService.getMyBalance(CommonUtil.getHeardsMap(baseContent))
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
                            }

                            @Override
                            public void onNext(MyBalanceM myServicesTypeM) {

                                myBalance = myServicesTypeM.getResultObj().getBalance();
                            }
                        }));
    }

    private void getShishiOrderInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", orderid);
        Log.i("getshishiorderinfo",orderid);
        // POSTs the order id with the login headers read from preferences; CustomHttpListener
        // parses the body into NeedOrderDetailM before doWork receives it.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/needOrder/getneedOrderDetailBer", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(params);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, NeedOrderDetailM.class) {
            @Override
            public void doWork(Object obj, String result) {
                needOrderDetailM = (NeedOrderDetailM) obj;
                NeedOrderDetailM.OrderDetailBean orderDetail = needOrderDetailM.getOrderDetail();
                NeedOrderDetailM.UserSkillBean userSkill = needOrderDetailM.getUserSkill();
                Log.i("shishiorders",String.valueOf(orderDetail));
                Log.i("shishiorderss",String.valueOf(userSkill));
                updataUI(orderDetail,userSkill);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObj, String statusCode, String message) {
                super.onFinally(jsonObj, statusCode, message);
                // Any status other than "000" toasts the server's message; a network failure goes
                // to onFailed instead, with a fixed toast.
                if (!statusCode.equals("000")) {
                    showToast(message);
                }

            }
        }, true);
    }

    /**
     * Fills the screen only when both the order detail and the skill are present; if either is
     * null every view keeps its layout text and topay stays at "0.00".
     */
    private void updataUI(NeedOrderDetailM.OrderDetailBean oderBean, NeedOrderDetailM.UserSkillBean userSkillBean) {

        if (oderBean != null && userSkillBean != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            Glide.with(this).load(userSkillBean.getThumbImg()).apply(options).into( ivProjectImg);

            tvName.setText(userSkillBean.getLabel());
            tvServiceTime.setText(userSkillBean.getServiceTime()+"分钟");
            // Service price and total both show paytotal; the amount actually due is topay, shown
            // and stored separately.
            tvServicePrice.setText("¥"+oderBean.getPaytotal());
            tvTotalPrice.setText("¥"+oderBean.getPaytotal());
            // The coupon text is set only for a non-empty couponmoney, so an empty value leaves
            // whatever the layout already shows.
            if(!oderBean.getCouponmoney().isEmpty()){
                tvYouhuiquan.setText("¥"+oderBean.getCouponmoney());
            }

            tvTopay.setText("¥"+oderBean.getTopay());
            // Kept as the raw string from the reply, without the ¥ prefix added for display,
            // because Double.parseDouble reads it later in listener.
            topay = oderBean.getTopay();
            tvYuyueaddress.setText(oderBean.getEndplacedetail());
            tvMobile.setText(oderBean.getPhone());
            tvOrderNo.setText(oderBean.getOrderid());
            tvCreateDate.setText(TimeUtil.getDateTimeString(oderBean.getCreate_date(),"yyyy-MM-dd HH:mm"));

        }

    }

    /**
     * flag tells TakePhotoActivity which source to use; selectPic passes 1 for the camera entry
     * and 2 for the album entry.
     */
    private void startActForResult(int flag, int requestCode) {
        startActivityForResult(new Intent(this, TakePhotoActivity.class)
                .putExtra("flag", flag)
                , requestCode);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns before any check when no intent comes back, which covers a picker closed without
        // a result.
        if (data == null)
            return;
        if (resultCode == RESULT_OK && requestCode == Param.SelectAddr) {
            mSelectData = (AddrPoi) data.getSerializableExtra("selectData");
        }
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            String picPath = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(picPath)) {
                File file = new File(picPath);
                // countPic picks the slot: 0 fills fileShopOutPic, 1 fileShopInPic, 2
                // fileShopBusinessLicencePic. The matching canuplode flag is cleared before
                // uploadImg and set back in its onFinally. The three ifs are separate, but
                // countPic does not change between them, so at most one runs.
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
     * One flag per picture slot; false while that slot's upload is in flight.
     */
    private boolean canuplode_shopheadpic = true;
    private boolean canuplode_shoproompic = true;
    private boolean canuplode_shopruningpic = true;

    /**
     * Index of the picture slot being filled, 0 to 2; selectPic and onActivityResult both read it.
     */
    private int countPic = 0;
    /**
     * 上传图片到服务器
     */
    public void uploadImg(File image, final int countPic) {

        super.postData();
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", image);
        // The final countPic parameter shadows the field, so onFinally resets the flag for the
        // slot captured when uploadImg was called, even if the field changes while the request is
        // pending.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object obj, String result) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
                RequestOptions options1 = new RequestOptions()
                        .placeholder(R.mipmap.menmian);
                RequestOptions options2 = new RequestOptions()
                        .placeholder(R.mipmap.neibu);
                RequestOptions options3 = new RequestOptions()
                        .placeholder(R.mipmap.yingyezhizhao);

            }

            @Override
            public void onFinally(JSONObject jsonObj, String statusCode, String message) {
                super.onFinally(jsonObj, statusCode, message);
                if (countPic == 0) {
                    canuplode_shopheadpic = true;
                } else if (countPic == 1) {
                    canuplode_shoproompic = true;

                } else if (countPic == 2) {
                    canuplode_shopruningpic = true;

                }
                RequestOptions options1 = new RequestOptions()
                        .placeholder(R.mipmap.menmian);
                RequestOptions options2 = new RequestOptions()
                        .placeholder(R.mipmap.neibu);
                RequestOptions options3 = new RequestOptions()
                        .placeholder(R.mipmap.yingyezhizhao);

                UpLoadHeadImgM obj = new Gson().fromJson(jsonObj.toString(), UpLoadHeadImgM.class);


            }
        }, true);

    }

    /**
     * 设置支付方式都不选中
     */
    public void setVisible() {
        // Hides all three checkmarks so each row handler in listener can then show exactly one;
        // the bank card row has no checkmark and leaves all of them hidden.
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }

    /**
     * Opens the password keypad anchored to the bottom of the decor view. Closing it with its
     * close image finishes this whole activity, not only the keypad.
     */
    public void setPay() {
        menuWindow = new SelectPopupWindow(this, this,"-1", this,new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                finish();
            }
        });
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The y offset is the decor height minus the visible frame's bottom, the part covered by
        // the keyboard or system bars. For example a decor height of 1920 with rect.bottom at 1200
        // gives 720, lifting the keypad above the covered area; with nothing covered the offset is
        // 0.
        int i = getWindow().getDecorView().getHeight();
        menuWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM, 0, i - rect.bottom);
    }

    @Override
    public void onForgetPasswordClickListener() {
        // Sends the user to set a pay password and finishes this screen, so the order must be
        // opened again to pay afterwards.
        startActivity(new Intent(this, SetPayPwdActivity.class));
        menuWindow.dismiss();
        finish();
    }

    @Override
    public void onPopWindowClickListener(String psw, boolean isCommit) {
        // Only a committed entry triggers payment; callbacks with isCommit false do nothing here.
        if (isCommit) {
            goShishiOrderPay(psw);
        }
    }

    /**
     * Confirms a balance payment: the order id and the MD5 of the entered password go to the
     * server, and the reply's status code picks one of three outcomes. It runs only from the
     * keypad, so menuWindow is already set.
     */
    private void goShishiOrderPay(String psw) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/needOrder/confirmShishiOrder", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid)
                .add("paypassword", Md5Util.md5Encode(psw));
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ChongZhiWxM.class) {
            @Override
            public void doWork(Object obj, String result) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObj, String statusCode, String message) {
                super.onFinally(jsonObj, statusCode, message);
                // Status "000" sets Constans.gotoOrder before opening MainActivity; the two JPay
                // paths set Constans.ispay instead.
                if ("000".equals(statusCode)) {
                    menuWindow.dismiss();
                    showToast("支付成功");
                    Intent intent = new Intent(ShishiSureOrderActivity.this, MainActivity.class);
                    Constans.gotoOrder = true;
                    startActivity(intent);
                    finish();

                } else if ("457".equals(statusCode)) {
                    menuWindow.dismiss();
                    final NormalDialog normalDialog = new NormalDialog(ShishiSureOrderActivity.this);
                    BounceTopEnter mBasIn = new BounceTopEnter();
                    normalDialog.setCancelable(false);
                    normalDialog.setCanceledOnTouchOutside(false);
                    normalDialog.isTitleShow(true)
                            .btnNum(1)
                            .btnText("确定")
                            .content(message + "去设置？")
                            .contentGravity(Gravity.CENTER)
                            .showAnim(mBasIn)
                            .show();

                    normalDialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            normalDialog.dismiss();
                            Intent intent = new Intent(ShishiSureOrderActivity.this, SetPayPwdActivity.class);
                            Constans.ispay=true;
                            startActivity(intent);
                            finish();

                        }
                    });
                } else {
                    // Any other status leaves the keypad open, calls setPswViewData on it and
                    // toasts the server message.
                    menuWindow.setPswViewData();
                    showToast(message);
                }
            }
        }, true);
    }
    /**
     * 用于请求微信支付需要订单的Id
     */
    private void needPayWx( Map<String, String> params) {
        // Asks the server for signed parameters for this order and hands them to JPay's toWxPay.
        // The network error and the pay-error callbacks only toast, leaving this screen open.
        mCompositeSubscription.add
                (retrofitService.mailPayWxShishi(CommonUtil.getHeardsMap(baseContent), params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<okhttp3.ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showToast("网络君去寻找诗和远方了");
                            }

                            @Override
                            public void onNext(okhttp3.ResponseBody body) {
                                try {
                                    // body.string() reads the whole body once; the same text is
                                    // parsed both as a JSONObject for the check and by Gson into
                                    // ChongZhiWxM.
                                    String rep = body.string();

                                    JSONObject payDataObj = new JSONObject();
                                    JSONObject jsonObject = new JSONObject(rep);

                                    // An empty resultObj ends here with no message; a reply
                                    // without a resultObj key makes get throw JSONException, which
                                    // is caught and only printed.
                                    if (!"".equals(jsonObject.get("resultObj").toString())) {
                                        chongZhiWxM = new Gson().fromJson(rep, ChongZhiWxM.class);
                                        // Copies the six ChongZhiWxM fields under the camel-case
                                        // key names that toWxPay receives as one JSON string.
                                        payDataObj.put("appId", chongZhiWxM.getResultObj().getAppid());
                                        payDataObj.put("nonceStr", chongZhiWxM.getResultObj().getNoncestr());
                                        payDataObj.put("partnerId", chongZhiWxM.getResultObj().getPartnerid());
                                        payDataObj.put("prepayId", chongZhiWxM.getResultObj().getPrepayid());
                                        payDataObj.put("timeStamp", chongZhiWxM.getResultObj().getTimestamp());
                                        payDataObj.put("sign", chongZhiWxM.getResultObj().getSign());
                                        JPay.getIntance(ShishiSureOrderActivity.this).toWxPay(payDataObj.toString(), new JPay.JPayListener() {
                                            @Override
                                            public void onPaySuccess() {
                                                // Success opens MainActivity with Constans.ispay set
                                                // and finishes; cancel and error only toast.
                                                Intent intent = new Intent(ShishiSureOrderActivity.this, MainActivity.class);
                                                Constans.ispay=true;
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
                                            public void onUUPay(String tn, String macCalcModel, String sandPayResult) {

                                            }
                                        });

                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
    }

    /**
     * 用于请求支付宝支付需要订单的Id
     */
    private void needPayAli( Map<String, String> params) {
        // Same flow as needPayWx against the ali endpoint, but only the orderString inside
        // resultObj is passed, to toAliPay.
        mCompositeSubscription.add
                (retrofitService.mailPayAliShishi(CommonUtil.getHeardsMap(baseContent), params)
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
                            public void onNext(ResponseBody body) {
                                try {
                                    String rep = body.string();
                                    JSONObject jsonObject = new JSONObject(rep);
                                    if (!"".equals(jsonObject.get("resultObj").toString())) {
                                        // getString yields resultObj as text whether it was a
                                        // nested object or a string holding JSON, and it is parsed
                                        // again here; a missing orderString throws JSONException,
                                        // which is caught and printed.
                                        JSONObject resultObjectJson = new JSONObject(jsonObject.getString("resultObj"));
                                        JPay.getIntance(ShishiSureOrderActivity.this).toAliPay(resultObjectJson.getString("orderString"), new JPay.JPayListener() {
                                            @Override
                                            public void onPaySuccess() {
                                                Intent intent = new Intent(ShishiSureOrderActivity.this, MainActivity.class);
                                                Constans.ispay=true;
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void onPayError(int error_code, final String message) {
                                                showToast(message);
                                            }

                                            @Override
                                            public void onPayCancel() {
                                                showToast("用户取消支付");
                                            }

                                            @Override
                                            public void onUUPay(String tn, String macCalcModel, String sandPayResult) {

                                            }
                                        });
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }
                        }));
    }

    /**
     * 读取txt文件
     */
    public String initAssets(String strName) {
        // Reads a text asset through getString; if the asset cannot be opened the exception is
        // printed and null is returned, which setText in showProtocal shows as empty.
        String str = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(strName);
            str = getString(is);
            is.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return str;
    }
    /**
     * Reads the stream as UTF-8 line by line, appending a line break after every line including
     * the last, then turns each literal backslash-n pair into a real break. For example the line
     * a\nb with a literal backslash becomes "a", break, "b", break.
     */
    public static String getString(InputStream is) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        String line;
        StringBuffer buffer = new StringBuffer("");
        try {
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String info = buffer.toString();
        info = info.replace("\\n", "\n");
        return info;
    }
    /**
     * Set true only by the protocol dialog's read button; until then every pay-button tap opens
     * the protocol instead of paying. It lasts for this activity instance only.
     */
    Boolean isRead=false;
    /**
     * 跳转协议
     */
    public  void showProtocal() {

        // The agreement text comes from the xdxy.txt asset.
        String content = initAssets("xdxy.txt");


        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        Button tvRead = view.findViewById(R.id.tv_read);
        // show() runs before the window attributes are changed; the size set below is applied to
        // the already visible dialog.
        protocalDialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();

        WindowManager wm =  this.getWindowManager();

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        WindowManager.LayoutParams params = protocalDialog.getWindow().getAttributes();
        // Sizes the dialog to the screen minus fixed margins: on a 1080x1920 screen where dp2px
        // gives 120 for 40 and 450 for 150, the dialog becomes 960 by 1470 pixels.
        params.width = width-DpUtil.dp2px(40);
        params.height = height-DpUtil.dp2px(150);
        protocalDialog.getWindow().setAttributes(params);

        protocalDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so back presses and outside taps leave it up; only tvRead dismisses it.
        protocalDialog.setCancelable(false);


        // TimerProtocolUtil is started on the read button before its click listener is attached.
        new TimerProtocolUtil(tvRead, baseContent).timers();


        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing sets isRead so the next pay tap proceeds; the interrupted payment is
                // not retried automatically.
                protocalDialog.dismiss();
                isRead=true;
            }
        });
    }

    /**
     * Shared click handler for every popup built by addView; row taps only change payFlag and the
     * checkmarks, and btn_pay acts on whatever selection was made last.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pop_dismiss:
                    // isShowing guards against dismissing a popup that is already closed.
                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                    }
                    break;
                case R.id.ll_lingqian:
                    setVisible();
                    iv_lingqian.setVisibility(View.VISIBLE);
                    payFlag = 0;
                    break;
                case R.id.ll_weixin:
                    setVisible();
                    iv_weixin.setVisibility(View.VISIBLE);
                    payFlag = 1;
                    break;
                case R.id.ll_zhifubao:
                    setVisible();
                    iv_zhifubao.setVisibility(View.VISIBLE);
                    payFlag = 2;
                    break;
                // Clears all checkmarks, sets payFlag to 3 and closes the popup straight away.
                case R.id.ll_bank_card:
                    setVisible();
                    payFlag = 3;
                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                    }
                    break;
                case R.id.btn_pay:
                    // The protocol gate returns before payFlag is read and before popChongZhi is
                    // dismissed, so the popup stays open behind the dialog.
                    if(!isRead){
                        showProtocal();
                        return;
                    }
                    // Only the order id is sent to the JPay parameter endpoints.
                    Map<String, String> params = new HashMap<>();
                    params.put("orderid", orderid);
                    if (payFlag == 0) {
                        // Balance payment goes on only when myBalance parses to at least the order's
                        // topay. Otherwise it toasts 余额不足. myBalance and topay must be decimal
                        // strings here, or parseDouble throws.
                        if (Double.parseDouble(myBalance) < Double.parseDouble(topay)) {
                            showToast("余额不足");
                        } else {
                            setPay();
                        }
                    } else if (payFlag == 1) {
                        needPayWx(params);
                    } else if (payFlag == 2) {
                        needPayAli(params);
                    }
                    // Closes the popup after every pay-button branch, including the 余额不足 toast and
                    // after setPay has opened the keypad.
                    popChongZhi.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

}
