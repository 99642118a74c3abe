/*
 * Runs the technician certification screen: it loads the user's wallet balance and current
 * certification status, then either shows a status dialog or lets the user fill the form and
 * submit it. An ID photo is picked through TakePhotoActivity in onActivityResult and uploaded by
 * uploadImg, which stores the returned URL in shopruningpic; authJishi refuses to submit until
 * that URL is set. After a successful submit, or when the status is pending but unpaid,
 * dialogZhiFu offers the 600 fee. Its pay button opens a popup where payFlag picks how to pay:
 * wallet balance with a pay password (setPay then goShopAuthPay), WeChat (shopAuthPayWx) or Alipay
 * (shopAuthPayAli), the last two through JPay. The shared mRequest field is reassigned by every
 * request method.
 */
package fentavan.unpdsb.Mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.adapter.ShopOneTypeAdapter;
import fentavan.unpdsb.Mine.adapter.ShopTwoTypeAdapter;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Model.AllModel;
import fentavan.unpdsb.Model.ChongZhiWxM;
import fentavan.unpdsb.Model.IndustryM;
import fentavan.unpdsb.Model.JishiAuthM;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.Model.ShopAuthM;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Model.UserShopAuthM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 师傅认证
 */
public class JishiCertificationActivity extends BaseActivity implements SelectPopupWindow.OnForgetPasswordClickListener, SelectPopupWindow.OnPopWindowClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_jishiName)
    EditText etJishiname;
    /**
     * The sex radio buttons carry string tags; the group's listener copies the checked button's
     * tag into sexTag.
     */
    @BindView(R.id.radio_nan)
    RadioButton radioNan;
    @BindView(R.id.radio_nv)
    RadioButton radioNv;
    /**
     * Its checked-change listener, set in onCreate, is the only place sexTag changes after its
     * default.
     */
    @BindView(R.id.radioGroup_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.et_jishiMobile)
    EditText etJishiMobile;
    @BindView(R.id.et_jishiNianxian)
    EditText etJishiNianxian;
    /**
     * The full-time and part-time buttons also carry tags, which become jobTag when checked.
     */
    @BindView(R.id.radio_quanzhi)
    RadioButton radioQuanzhi;
    @BindView(R.id.radio_jianzhi)
    RadioButton radioJianzhi;
    /**
     * Its listener writes jobTag, which authJishi sends as both jishijob and usertype.
     */
    @BindView(R.id.radioGroup_jianqua)
    RadioGroup radioGroupJianqua;
    /**
     * Tapping this view starts the pick-and-upload flow for slot 2; it shows the uploaded ID image
     * or the placeholder when the upload fails.
     */
    @BindView(R.id.iv_shop_businessLicencePic)
    ImageView ivShopBusinessLicencePic;

    ShopTwoTypeAdapter shopTwoTypeAdapter;

    ShopOneTypeAdapter shopOneTypeAdapter;

    /**
     * Only fileShopBusinessLicencePic is assigned here, to the file picked for slot 2 just before
     * it is uploaded.
     */
    File fileShopInPic, fileShopOutPic, fileShopBusinessLicencePic;

    /**
     * Single-button dialog reused for status messages from updataUI, server messages from
     * authJishi and showInfo in selectPic.
     */
    private NormalDialog dialog;
    /**
     * Each request method replaces this field before queuing, so it refers only to the most
     * recently built request.
     */
    private Request<String> mRequest;

    /**
     * Keeps the last response from getUserJishiAuth.
     */
    JishiAuthM jishiAuthM;
    UserShopAuthM userShopAuthM;
    /**
     * shopruningpic holds the URL returned by a successful ID upload; uploadImg sets it back to an
     * empty string on failure, and authJishi checks it first.
     */
    String shopheadpic = "", shoproompic = "", shopruningpic = "";
    IndustryM industry;

    List<IndustryM.ResultObjBean> oneIndustryList = new ArrayList<>();
    List<IndustryM.ResultObjBean> twoIndustryList = new ArrayList<>();
    /**
     * shoplatitude and shoplongitude are copied from Constans in initData; shopid is sent as-is
     * with every payment request.
     */
    String shopindustry = "", shopsort = "", shoplatitude = "", shoplongitude = "", shopid = "";
    private PopupWindow popBank;
    private AddrPoi mSelectData;
    /**
     * Text shown in the shared dialog instead of the picker when selectPic finds status "0" and
     * slot 2.
     */
    String showInfo = "";
    String perCapitaCost = "";
    boolean isShangWu = true;
    /**
     * Balance as returned by the server, kept as a string; it stays "0.00" until getMyBalance
     * delivers, is shown in the pay popup and is parsed as a double when paying from balance.
     */
    String myBalance = "0.00";
    /**
     * Payment choice in the popup: 0 balance, 1 WeChat, 2 Alipay, 3 bank card; addView resets it
     * to 0.
     */
    int payFlag;
    /**
     * Passed through unchanged to SelectPopupWindow in setPay.
     */
    String ispay = "-1";
    /**
     * Compared with "0" in selectPic and with "1" in the shared dialog's button handler.
     */
    String status = "";
    /**
     * Both default to "1" and are replaced only by the tags of checked radio buttons.
     */
    String sexTag = "1", jobTag = "1";

    public JishiCertificationActivity() {
    }

    /**
     * Both targets share this handler; the ID image starts a pick only while no upload is running
     * for slot 2, and the commit button validates and submits.
     */
    @OnClick({R.id.btn_commit, R.id.iv_shop_businessLicencePic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_businessLicencePic:
                // canuplode_shopruningpic is false from the moment a picture is picked until
                // uploadImg's onFinally, so a second pick cannot overlap an upload.
                if (canuplode_shopruningpic) {
                    // Recording slot 2 here lets onActivityResult and uploadImg know which picture
                    // the returned file belongs to.
                    countPic = 2;
                    selectPic();
                } else {
                    showToast("图片正在上传中，请稍后");
                }
                break;
            case R.id.btn_commit:
                authJishi();
                break;
        }
    }


    /**
     * One upload guard per picture slot; uploadImg's onFinally sets the guard for its slot back to
     * true.
     */
    private boolean canuplode_shopheadpic = true, canuplode_shoproompic = true, canuplode_shopruningpic = true;
    /**
     * Slot of the picture being picked; this code only ever sets it to 2, starting from 0.
     */
    private int countPic = 0;

    /**
     * Builds an action sheet whose first item opens the camera (flag 1, request code 0X65) and
     * second the album (flag 2, request code 0X66); choosing either launches TakePhotoActivity and
     * closes the sheet.
     */
    @Override
    public void selectPic() {
        super.selectPic();
        // The item order must match the positions handled below: position 0 is the camera,
        // position 1 the album.
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, stringItems, null);
        dialog.isTitleShow(true).title("请选择上传方式").titleTextColor(Color.parseColor("#999999")).itemTextColor(Color.parseColor("#666666"));
        dialog.setOnOperItemClickL((parent, view1, position, id) -> {
            switch (position) {
                case 0:
                    startActForResult(1, 0X65);
                    break;
                case 1:
                    startActForResult(2, 0X66);
                    break;
            }
            dialog.dismiss();
        });
        // this.dialog is the activity's shared NormalDialog, not the local action sheet; when
        // status is "0" and the slot is 2 it shows showInfo and the sheet is not shown.
        if ("0".equals(status) && countPic == 2) {
            this.dialog.content(showInfo);
            this.dialog.show();
        } else {
            dialog.show();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        super.initView();

    }

    /**
     * The order matters: the layout is set and views bound before anything touches them, and both
     * dialogs are built before initData because the status response may show either one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jishi_certification);
        ButterKnife.bind(this);
        String userPhone = PreferencesUtils.getString(this, "userPhone");
        changeTitle("师傅认证", true);
        // The status dialog cannot be cancelled by back or outside taps; its only button finishes
        // the activity when status is "1" and otherwise just closes the dialog.
        dialog = new NormalDialog(this);
        BounceTopEnter bas_in = new BounceTopEnter();
        dialog.setCancelable(false);
        dialog.isTitleShow(true).
                btnNum(1).btnText("确定").contentGravity(Gravity.CENTER).
                showAnim(bas_in)
        ;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(
                new
                        OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                if ("1".equals(status)) {
                                    finish();
                                } else {
                                    dialog.dismiss();
                                }

                            }
                        });
        // Two-button fee dialog: "取消" only closes it, "去支付" closes it and opens the payment popup.
        dialogZhiFu = new NormalDialog(this);
        BounceTopEnter bas_in1 = new BounceTopEnter();
        dialogZhiFu.setCancelable(false);
        dialogZhiFu.isTitleShow(true).
                btnText("取消", "去支付").contentGravity(Gravity.CENTER).
                showAnim(bas_in1)
        ;
        dialogZhiFu.setCanceledOnTouchOutside(false);
        dialogZhiFu.setOnBtnClickL(
                new
                        OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialogZhiFu.dismiss();
                            }
                        },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogZhiFu.dismiss();
                        // The popup is kept in popChongZhi so the click listener can dismiss it;
                        // addView also resets payFlag to 0 and the check marks.
                        popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, -1);
                    }
                });
        // initData starts the network requests; initView only runs the base setup.
        initData();
        initView();
        radioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.i("radiosex", "onCheckedChanged: " + checkedId);
                // Looks up the checked button by id and stores its tag, so a button tagged "2"
                // makes sexTag "2".
                RadioButton radioButton = findViewById(checkedId);
                sexTag = radioButton.getTag().toString();
            }
        });
        radioGroupJianqua.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same lookup for the job type; the checked button's tag becomes jobTag.
                RadioButton radioButton = findViewById(checkedId);
                jobTag = radioButton.getTag().toString();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Created when "去支付" is pressed; the listener below dismisses it, so pay clicks assume it
     * exists.
     */
    private PopupWindow popChongZhi;

    /**
     * Inflates the payment popup, shows the balance such as "12.50元", stores the three check-mark
     * views in fields for setVisible and wires every option row and the pay button to the shared
     * listener. It preselects balance payment with its check mark visible and payFlag 0.
     */
    public View addView() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
        TextView tv_yuE = (TextView) contentView.findViewById(R.id.tv_yuE);
        tv_yuE.setText(myBalance + "元");
        ImageView iv_pop_dismiss = (ImageView) contentView.findViewById(R.id.iv_pop_dismiss);
        iv_zhifubao = (ImageView) contentView.findViewById(R.id.iv_zhifubao);
        iv_weixin = (ImageView) contentView.findViewById(R.id.iv_weixin);
        iv_lingqian = (ImageView) contentView.findViewById(R.id.iv_lingqian);
        LinearLayout ll_lingqian = (LinearLayout) contentView.findViewById(R.id.ll_lingqian);
        LinearLayout ll_weixin = (LinearLayout) contentView.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = (LinearLayout) contentView.findViewById(R.id.ll_zhifubao);
        LinearLayout ll_bank_card = (LinearLayout) contentView.findViewById(R.id.ll_bank_card);
        ll_lingqian.setVisibility(View.VISIBLE);
        Button btn_pay = (Button) contentView.findViewById(R.id.btn_pay);
        iv_pop_dismiss.setOnClickListener(listener);
        ll_lingqian.setOnClickListener(listener);
        ll_weixin.setOnClickListener(listener);
        ll_zhifubao.setOnClickListener(listener);
        ll_bank_card.setOnClickListener(listener);
        btn_pay.setOnClickListener(listener);
        iv_lingqian.setVisibility(View.VISIBLE);
        payFlag = 0;
        return contentView;
    }

    /**
     * Each payment row first hides all check marks through setVisible, then shows its own mark and
     * sets payFlag; the bank-card row sets 3 and closes the popup without paying.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_pop_dismiss:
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
                case R.id.ll_bank_card:
                    setVisible();
                    payFlag = 3;
                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                    }
                    break;
                case R.id.btn_pay:
                    // Balance payment compares the parsed balance with a fixed 600, so myBalance
                    // must hold a numeric string: "599.99" shows "余额不足", while "600.00" opens the
                    // password popup through setPay.
                    if (payFlag == 0) {
                        double dMy = Double.parseDouble(myBalance);
                        double d = Double.parseDouble("600");
                        if (dMy < d) {
                            showToast("余额不足");
                        } else {
                            setPay();
                        }
                    } else if (payFlag == 1) {
                        shopAuthPayWx();
                    } else if (payFlag == 2) {
                        shopAuthPayAli();
                    }
                    // The popup closes after the pay button whatever the outcome, including the
                    // insufficient-balance toast.
                    popChongZhi.dismiss();
                    break;
            }
        }
    };

    /**
     * Copies the current location from Constans, then starts the balance request (RxJava) and the
     * status request (NoHttp); the two run independently and can finish in either order.
     */
    private void initData() {
        shoplatitude = Constans.lat;
        shoplongitude = Constans.lng;
        getMyBalance();
        getUserJishiAuth();
    }

    /**
     * Fetches the balance through the Retrofit service on the io scheduler and handles it on the
     * main thread; the subscription joins mCompositeSubscription, and waitDialog closes on
     * completion or error.
     */
    private void
    getMyBalance() {
        waitDialog.show();
        HashMap<String, String> parms = CommonUtil.getHeardsMap(baseContent);
        mCompositeSubscription.add(retrofitService.getMyBalance(parms)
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
                                // Only the balance string is kept; a popup opened before this
                                // arrives still shows "0.00".
                                myBalance = myBalanceM.getResultObj().getBalance();
                            }
                        })
        );
    }

    /**
     * 获取技师认证信息
     */
    private void getUserJishiAuth() {
        // POSTs with the login id, ticket and terminal headers read from preferences; doWork
        // stores the response and passes its resultObj to updataUI.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/siteManage/getRideDetailsNew", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).
                addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).
                addHeader("loginTerminal", Api.loginTerminal);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<JishiAuthM>(baseContent
                , true, JishiAuthM.class) {

            @Override
            public void doWork(JishiAuthM jishiAuthM2, String code) {
                jishiAuthM = jishiAuthM2;
                Log.i("getuserjishi", jishiAuthM.toString());
                JishiAuthM.ResultObjBean resultObjBean = jishiAuthM.getResultObj();
                updataUI(resultObjBean);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
            }
        }, true);
    }

    private NormalDialog dialogZhiFu;

    ImageView iv_zhifubao, iv_weixin, iv_lingqian;

    @BindView(R.id.et_jishiJianli)
    EditText etJishiJianli;

    /**
     * Maps ridestatus to a dialog, testing "1" with unpaid fee first, then "1", "2" and "3"; a
     * null resultObj changes nothing. For example ridestatus "1" with ispay "0" shows the fee
     * dialog, while ispay "1" shows the pending message.
     */
    private void updataUI(JishiAuthM.ResultObjBean resultObjBean) {
        if (resultObjBean != null) {
            Log.i("jish->updateui", resultObjBean.toString());
            // oldAuthCode stays "0" only when no status branch matches, and only then is the
            // commit button made visible.
            String oldAuthCode = "0";
            //认证操作;
            if ("1".equals(resultObjBean.getRidestatus()) && !"1".equals(resultObjBean.getIspay())) {
                // An application whose fee is unpaid offers the payment, as the shop form does.
                oldAuthCode = "1";
                dialogZhiFu.content("请支付认证费用600元");
                dialogZhiFu.show();
            } else if ("1".equals(resultObjBean.getRidestatus())) {
                oldAuthCode = "1";
                dialog.content("您的技师状态还在审核中，请耐心等待～");
                dialog.show();
            } else if ("2".equals(resultObjBean.getRidestatus())) {
                oldAuthCode = "2";
                dialog.content("您的技师状态已审核通过");
                dialog.show();
            } else if ("3".equals(resultObjBean.getRidestatus())) {
                oldAuthCode = "3";
                dialog.content("您的技师状态已被驳回");
                dialog.show();
            }
            // For example ridestatus "0" or null matches no branch, so the form can be submitted.
            if (oldAuthCode.equals("0")) {
                btnCommit.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.et_jishiAge)
    EditText etJishiAge;

    /**
     * POSTs the phone number to the verification-code endpoint; doWork confirms with a toast, and
     * onFinally shows the server message when resultCode is "-1".
     */
    private void getYzm(String phone) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getYzm, RequestMethod.POST);
        mRequest.add("phone", phone);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<AllModel>(baseContent
                , true, AllModel.class) {

            @Override
            public void doWork(AllModel allModel, String code) {
                showToast("验证码已发送");
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
                if (resultCode.equals("-1")) {
                    showToast(msg);
                }
            }
        }, true);
    }

    /**
     * Made visible only by updataUI, hidden after a successful submit and disabled while
     * authJishi's request is running.
     */
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    /**
     * Checks the fields in a fixed order (ID image, name, mobile, working years) and stops at the
     * first empty one with a toast; age and resume are sent without a check.
     */
    private void authJishi() {
        String name = etJishiname.getText().toString();
        String sex = sexTag;
        String age = etJishiAge.getText().toString();
        String mobile = etJishiMobile.getText().toString();
        String nianxian = etJishiNianxian.getText().toString();
        String quanjian = jobTag;
        String jianli = etJishiJianli.getText().toString();

        if (CommonUtil.isEmpty(shopruningpic)) {
            showToast("请上传身份证");
            return;
        }
        if (CommonUtil.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (CommonUtil.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (CommonUtil.isEmpty(nianxian)) {
            showToast("请输入工作年限");
            return;
        }
        // Disabling the button blocks duplicate submits; onFinally enables it again.
        btnCommit.setEnabled(false);
        // The area code and coordinates come from the shared Constans values, not from the form.
        String jishiareacode = Constans.distcode;
        Map<String, Object> body = new HashMap<>();
        body.put("longitude", Constans.lng);
        body.put("latitude", Constans.lat);

        body.put("jishiname", name);
        body.put("jishiage", age);
        body.put("jishisex", sex);
        body.put("jishimobile", mobile);
        body.put("jishijobtime", nianxian);
        body.put("jishijob", quanjian);
        body.put("jishijianli", jianli);
        body.put("jishicardimg", shopruningpic);
        body.put("jishiareacode", jishiareacode);
        // jobTag is sent a second time under usertype, so both keys carry the same tag.
        body.put("usertype", jobTag);
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/siteManage/authJishi", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).
                addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).
                addHeader("loginTerminal", Api.loginTerminal).add(body);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<ShopAuthM>(baseContent
                , true, ShopAuthM.class) {

            @Override
            public void doWork(ShopAuthM shopAuthM, String code) {
                // On "000" the fee comes next: "去支付" opens the payment popup.
                if ("000".equals(code)) {
                    dialogZhiFu.content("提交成功，请支付认证费用600元");
                    dialogZhiFu.show();
                    // Hiding the button keeps the submitted form from being sent again.
                    btnCommit.setVisibility(View.GONE);
                } else {
                    // Any other code shows the server's message in the single-button dialog.
                    dialog.content(shopAuthM.getMessage());
                    dialog.show();

                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                // Re-enables the button and shows the server message as a toast, on top of any
                // dialog doWork opened.
                super.onFinally(jsonObject, resultCode, msg);
                btnCommit.setEnabled(true);
                showToast(msg);
            }
        }, true);
    }

    /**
     * flag tells TakePhotoActivity whether to use the camera (1) or the album (2); flag2 is the
     * request code that onActivityResult matches.
     */
    private void startActForResult(int flag, int flag2) {
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("flag", flag);
        startActivityForResult(intent, flag2);
    }

    /**
     * Returns at once when no result Intent came back; otherwise it handles an address pick and a
     * photo pick independently.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 选择地址
        if (resultCode == RESULT_OK && requestCode == Param.SelectAddr) {
            // Stores the chosen address object from the "selectData" extra.
            mSelectData = (AddrPoi) data.getSerializableExtra("selectData");
        }
        // 拍照或相册选择的图片，上传身份证照片
        if (resultCode == RESULT_OK && (requestCode == 0X65 || requestCode == 0X66)) {
            // The photo result carries a file path in the "data" extra; an empty path ends
            // handling without uploading.
            String data2 = data.getStringExtra("data");
            if (CommonUtil.isEmpty(data2)) {
                return;
            }
            File file = new File(data2);
            if (countPic == 2) {
                // The slot is locked before uploading and unlocked in uploadImg's onFinally.
                canuplode_shopruningpic = false;
                fileShopBusinessLicencePic = file;
                uploadImg(fileShopBusinessLicencePic, countPic);
            }
        }
    }

    /**
     * Posts the file as the "image" part with the login headers; counlHeadPic selects which slot's
     * guard and image to update. onFailed restores the placeholder, and onFinally unlocks the slot
     * and stores the returned URL when resultCode is "000".
     */
    public void uploadImg(File file, int counlHeadPic) {
        super.postData();
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).
                addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).
                addHeader("loginTerminal", Api.loginTerminal).
                add("image", file);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UpLoadHeadImgM>(baseContent
                , true, UpLoadHeadImgM.class) {

            @Override
            public void doWork(UpLoadHeadImgM upLoadM2, String code) {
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
                // On a failed request for slot 2, the placeholder comes back and shopruningpic is
                // cleared so authJishi will ask for the ID again.
                if (counlHeadPic == 2) {
                    Glide.with(getApplicationContext()).load(R.mipmap.yingyezhizhao).apply(options3).into(ivShopBusinessLicencePic);
                    shopruningpic = "";
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
                // Unlocks the guard for the slot that was uploaded, so the next pick is allowed.
                if (counlHeadPic == 0) {

                    canuplode_shopheadpic = true;
                } else if (counlHeadPic == 1) {

                    canuplode_shoproompic = true;

                } else if (counlHeadPic == 2) {

                    canuplode_shopruningpic = true;


                }
                RequestOptions options1 = new RequestOptions()
                        .placeholder(R.mipmap.menmian);
                RequestOptions options2 = new RequestOptions()
                        .placeholder(R.mipmap.neibu);
                RequestOptions options3 = new RequestOptions()
                        .placeholder(R.mipmap.yingyezhizhao);
                Gson gson = new Gson();


                // The response JSON is parsed again into UpLoadHeadImgM so resultObj's urls can be
                // read.
                UpLoadHeadImgM upLoadM = gson.fromJson(jsonObject.toString(), UpLoadHeadImgM.class);

                // Any code other than "000" resets slot 2 to the placeholder and clears its URL.
                if (!resultCode.equals("000")) {
                    if (counlHeadPic == 2) {
                        Glide.with(getApplicationContext()).load(R.mipmap.yingyezhizhao).apply(options3).into(ivShopBusinessLicencePic);
                        shopruningpic = "";
                    }
                } else if (counlHeadPic == 2) {
                    // On "000" the returned URL becomes shopruningpic, which passes authJishi's
                    // first check, and Glide loads it into the view.
                    shopruningpic = upLoadM.getResultObj().getUrls();
                    Glide.with(getApplicationContext()).load(shopruningpic).apply(options3).into(ivShopBusinessLicencePic);
                }

            }
        }, true);
    }

    /**
     * Hides all three check marks so the caller can show one; the fields are set in addView, which
     * must have run first.
     */
    public void setVisible() {
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }

    /**
     * Opens the password-entry popup with this activity as both listeners; tapping its close icon
     * finishes the activity.
     */
    public void setPay() {
        menuWindow = new SelectPopupWindow(JishiCertificationActivity.this, JishiCertificationActivity.this, ispay, this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                finish();
            }
        });
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        int height = getWindow().getDecorView().getHeight();
        // The bottom offset is the decor height minus the visible frame's bottom; with height 2000
        // and visible bottom 1880 the popup sits 120 pixels up, above whatever covers that strip.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, height - outRect.bottom);
    }

    private SelectPopupWindow menuWindow;

    /**
     * The user chose to reset the pay password: SetPayPwdActivity opens, and the popup and this
     * activity close.
     */
    @Override
    public void onForgetPasswordClickListener() {
        Intent intent = new Intent(JishiCertificationActivity.this, SetPayPwdActivity.class);
        startActivity(intent);
        menuWindow.dismiss();
        finish();
    }

    /**
     * Payment starts only when the popup reports the entry finished, passing the typed password.
     */
    @Override
    public void onPopWindowClickListener(String psw, boolean isFinish) {
        if (isFinish) {
            goShopAuthPay(psw);
        }
    }

    /**
     * POSTs shopid and the MD5 of the password. "000" closes the popup, confirms and finishes;
     * code 457 offers a dialog whose button opens SetPayPwdActivity and finishes; any other code
     * clears the password entry and shows the message.
     */
    private void goShopAuthPay(String psw) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/shops/goShopAuthPay", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).
                addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).
                addHeader("loginTerminal", Api.loginTerminal).
                add("shopid", shopid).add("paypassword", Md5Util.md5Encode(psw));

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<ChongZhiWxM>(baseContent
                , true, ChongZhiWxM.class) {

            @Override
            public void doWork(ChongZhiWxM allModel, String code) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
                if ("000".equals(resultCode)) {
                    menuWindow.dismiss();
                    showToast("支付成功");
                    finish();
                } else if ("457".equals(resultCode)) {
                    menuWindow.dismiss();
                    final NormalDialog dialog = new NormalDialog(JishiCertificationActivity.this);
                    BounceTopEnter bas_in = new BounceTopEnter();
                    dialog.setCancelable(false);
                    dialog.isTitleShow(true).
                            btnNum(1).btnText("确定").content(msg + "去设置？").contentGravity(Gravity.CENTER).
                            showAnim(bas_in)
                    ;
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnBtnClickL(
                            new
                                    OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            dialog.dismiss();
                                            Intent intent = new Intent(JishiCertificationActivity.this, SetPayPwdActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                    dialog.show();
                } else {
                    // Clearing the entered digits lets the user try again without reopening the
                    // popup.
                    menuWindow.setPswViewData();
                    showToast(msg);
                }
            }
        }, true);
    }

    /**
     * Requests WeChat payment parameters for shopid; doWork copies them into a JSON object under
     * the key names passed to JPay.toWxPay. Without a resultObj nothing is launched; a failed
     * request or any code other than "000" shows a message and finishes.
     */
    private void shopAuthPayWx() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/taobusiness/wxpay/ShopAuthPayWx", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).
                addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).
                addHeader("loginTerminal", Api.loginTerminal).
                add("shopid", shopid);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<ChongZhiWxM>(baseContent
                , true, ChongZhiWxM.class) {

            @Override
            public void doWork(ChongZhiWxM chongZhiWxM, String code) {
                try {
                    ChongZhiWxM wxM = chongZhiWxM;
                    JSONObject jb = new JSONObject();
                    if (wxM.getResultObj() != null) {
                        jb.put("appId", wxM.getResultObj().getAppid());
                        jb.put("nonceStr", wxM.getResultObj().getNoncestr());
                        jb.put("partnerId", wxM.getResultObj().getPartnerid());
                        jb.put("prepayId", wxM.getResultObj().getPrepayid());
                        jb.put("timeStamp", wxM.getResultObj().getTimestamp());
                        jb.put("sign", wxM.getResultObj().getSign());
                        // On success the listener posts a Login_Update_UI event, confirms and
                        // finishes; cancel and error only show a toast and leave the screen open.
                        JPay.getIntance(JishiCertificationActivity.this).toWxPay(jb.toString(), new JPay.
                                JPayListener() {

                            // UUPay 支付结果回调
                            @Override
                            public void onUUPay(String resultCode, String s, String resultMsg) {
                            }

                            // 支付取消
                            @Override
                            public void onPayCancel() {
                                showToast("用户取消支付");
                            }

                            // 支付失败
                            @Override
                            public void onPayError(int error_code, String message) {
                                showToast(message);
                            }

                            // 支付成功
                            @Override
                            public void onPaySuccess() {
                                EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                                showToast("支付完成");
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络不给力，请重试");
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
                if (!"000".equals(resultCode)) {
                    showToast(msg);
                    finish();
                }
            }
        }, true);
    }

    /**
     * Requests an Alipay order for shopid; all work happens in onFinally, which finishes with the
     * message on any code other than "000". On "000" it reads resultObj, parses it and hands its
     * orderString to JPay.toAliPay.
     */
    private void shopAuthPayAli() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/taobusiness/alipay/ShopAuthPayAli", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).
                addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).
                addHeader("loginTerminal", Api.loginTerminal).
                add("shopid", shopid);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<ChongZhiWxM>(baseContent
                , true, ChongZhiWxM.class) {

            @Override
            public void doWork(ChongZhiWxM chongZhiWxM, String code) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
                finish();
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
                try {
                    if (!"000".equals(resultCode)) {
                        showToast(msg);
                        finish();
                    } else {
                        // resultObj is read as a string and parsed as a JSON object, so it must
                        // hold object text; a missing key throws JSONException, which is caught
                        // and printed.
                        if (!"".equals(jsonObject.getString("resultObj"))) {
                            JSONObject obj = new JSONObject(jsonObject.getString("resultObj"));
                            String actual = obj.getString("orderString");
                            JPay.getIntance(JishiCertificationActivity.this).toAliPay(actual, new JPay.JPayListener() {
                                // UUPay 支付结果回调
                                @Override
                                public void onUUPay(String resultCode, String s, String resultMsg) {
                                }

                                // 支付取消
                                @Override
                                public void onPayCancel() {
                                    showToast("用户取消支付");
                                }

                                // 支付失败
                                @Override
                                public void onPayError(int error_code, String message) {
                                    showToast(message);
                                }

                                // 支付成功
                                @Override
                                public void onPaySuccess() {
                                    // A successful payment posts Login_Update_UI on EventBus
                                    // before finishing.
                                    EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));

                                    showToast("支付完成");
                                    finish();
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true);
    }


}
