/*
 * Runs a shop certification form: it loads an industry category tree and the user's existing
 * application, fills the form from it, lets the user upload three shop photos, pick an address and
 * two category levels, and submits everything with an SMS code. onCreate starts a chain in which
 * the industry list must arrive before the saved application, because filling the form preselects
 * categories from that list. The server's shop status and pay flag, kept in shared fields, decide
 * whether editing is blocked, whether the page closes, and whether a payment dialog appears. The
 * payment flow offers balance (password popup), WeChat and Alipay, each charging by the shop id
 * received earlier.
 */
package fentavan.unpdsb.Mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.IOException;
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
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.Model.ShopAuthM;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Model.UserShopAuthM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Publish.SelectAddrActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TimerUtil;
import fentavan.unpdsb.View.FuWuXieYiDialog;
import fentavan.unpdsb.View.ProcessImageView;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the two SelectPopupWindow callbacks so the balance password popup can report a
 * forgotten password or an entered password back to this screen.
 */
public class ShopCertificationActivity extends BaseActivity implements SelectPopupWindow.OnForgetPasswordClickListener, SelectPopupWindow.OnPopWindowClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_jishiName)
    EditText etShopName;
    @BindView(R.id.et_shopAddress)
    TextView etShopAddress;
    @BindView(R.id.et_shopAddressDetail)
    EditText etShopAddressDetail;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.iv_shop_outPic)
    ProcessImageView ivShopOutPic;
    @BindView(R.id.iv_shop_inPic)
    ImageView ivShopInPic;
    @BindView(R.id.iv_shop_businessLicencePic)
    ImageView ivShopBusinessLicencePic;
    /**
     * Local copies of the picked image for each of the three slots; uploads send these files,
     * while the submitted form uses the server URLs kept in shopheadpic, shoproompic and
     * shopruningpic.
     */
    File fileShopOutPic;
    File fileShopInPic;
    File fileShopBusinessLicencePic;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.rl_onelist)
    RecyclerView rlOnelist;
    @BindView(R.id.rl_twolist)
    RecyclerView rlTwolist;
    @BindView(R.id.et_renJun)
    EditText etRenJun;
    @BindView(R.id.et_spreadcode)
    EditText et_spreadcode;
    /**
     * The first adapter shows level "1" categories and the second shows the level "2" children of
     * whichever level "1" entry is selected; both are 4-column grids.
     */
    ShopOneTypeAdapter shopOneTypeAdapter;
    ShopTwoTypeAdapter shopTwoTypeAdapter;
    /**
     * Single-button notice dialog shared by status messages; its button closes the screen when
     * status is "1" and only dismisses it otherwise.
     */
    private NormalDialog dialog;
    /**
     * Address picked in SelectAddrActivity; null until a pick returns, and when set with a
     * longitude its coordinates and area code replace the defaults at submit time.
     */
    private AddrPoi mSelectData;
    /**
     * Reused for every NoHttp call, so it always refers to the most recently created request.
     */
    private Request<String> mRequest;
    /**
     * Full category response; held so that category clicks and the form fill can search it for
     * level "2" children without another request.
     */
    IndustryM industry;

    /**
     * Server URLs of the uploaded photos; an empty string means the slot has no usable image and
     * blocks submission.
     */
    String shopheadpic = "";
    String shoproompic = "";
    String shopruningpic = "";

    /**
     * Backing lists handed to the adapters; they are cleared and refilled in place, so the
     * adapters keep the same list instances.
     */
    List<IndustryM.ResultObjBean> oneIndustryList = new ArrayList<>();
    List<IndustryM.ResultObjBean> twoIndustryList = new ArrayList<>();
    /**
     * shopindustry is the selected level "1" id and shopsort the selected level "2" id; both are
     * set together from a level "2" click, where shopindustry is taken from the child's parent id.
     */
    String shopindustry = "";
    String shopsort = "";
    /**
     * Start with the app's current location from Constans and may be replaced by the saved
     * application or by a picked address.
     */
    String shoplatitude = "";
    String shoplongitude = "";
    /**
     * Empty for a new application; once the saved application loads it holds its id, which
     * submission and all three payment calls send.
     */
    String shopid = "";
    /**
     * Latest server message, shown as the content of the status and payment dialogs.
     */
    String showInfo = "";
    String perCapitaCost = "";
    boolean isShangWu = true;
    UserShopAuthM userShopAuthM;
    /**
     * Routes every bound click; the three photo slots set countPic to 0, 1 or 2 before selectPic
     * so that the picture result knows which slot it belongs to.
     */
    @OnClick({R.id.tv_yzm, R.id.iv_shop_outPic, R.id.iv_shop_inPic, R.id.iv_shop_businessLicencePic, R.id.btn_commit, R.id.iv_chose_adress, R.id.et_shopAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_shopAddress:
            case R.id.iv_chose_adress:
                // Both the address text and its icon open the address picker for the current city;
                // the result comes back through onActivityResult with Param.SelectAddr.
                SelectAddrActivity.start(baseContent, true, Constans.city);

                break;
            case R.id.iv_shop_outPic:
                // A slot whose upload is still running refuses a new pick and shows a toast, so
                // one slot never has two uploads in flight.
                if (canuplode_shopheadpic) {
                    countPic = 0;
                    selectPic();
                } else {
                    showToast("图片正在上传中，请稍后");
                }

                break;
            case R.id.iv_shop_inPic:
                if (canuplode_shoproompic) {
                    countPic = 1;
                    selectPic();
                } else {
                    showToast("图片正在上传中，请稍后");
                }

                break;
            case R.id.iv_shop_businessLicencePic:
                if (canuplode_shopruningpic) {
                    countPic = 2;
                    selectPic();
                } else {
                    showToast("图片正在上传中，请稍后");
                }

                break;

            case R.id.btn_commit:
                authShop();//上传新商户认证信息
                break;

            case R.id.tv_yzm:
                // The code request needs a non-empty trimmed phone; an empty field stops here with
                // a toast.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(baseContent, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getYzm(phone);
                break;
        }
    }
    /**
     * Shop status from the saved application; "" until it loads, which allows all edits. "0"
     * blocks category changes and the licence photo, "1" makes the notice button close the screen,
     * "2" shows the notice on load.
     */
    String status = "";
    @Override
    public void selectPic() {
        super.selectPic();
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, stringItems, null);
        dialog.isTitleShow(true).title("请选择上传方式")
                .titleTextColor(Color.parseColor("#999999"))
                .itemTextColor(Color.parseColor("#666666"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        startActForResult(1, 101);
                        break;
                    case 1:
                        startActForResult(2, 102);
                        break;
                }
                dialog.dismiss();
            }
        });
        // With status "0" the licence slot (countPic 2) shows the server message instead of the
        // sheet; the other two slots still open it.
        if("0".equals(status) && countPic==2)
        {
            this.dialog.content(showInfo);
            this.dialog.show();
        }else
        {
            dialog.show();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        super.initView();
        shopOneTypeAdapter = new ShopOneTypeAdapter(this, R.layout.item_shoptype, oneIndustryList);
        rlOnelist.setLayoutManager(new GridLayoutManager(this, 4));
        shopOneTypeAdapter.setOnItemClickListener(new ShopOneTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<IndustryM.ResultObjBean> list, int position) {
                // Status "0" turns a category click into the notice dialog, so the saved
                // categories stay unchanged.
                if("0".equals(status))
                {
                    dialog.content(showInfo);
                    dialog.show();
                }else
                {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(false);
                    }

                    list.get(position).setSelected(true);

                    // Rebuilds the level "2" list from the stored full response, keeping entries
                    // whose level is "2" and whose parent id equals the clicked id; for example
                    // clicking id "5" keeps every level "2" entry with parentid "5". This needs
                    // industry to be loaded, which holds once the grid has entries.
                    List<IndustryM.ResultObjBean> resultObj = industry.getResultObj();
                    twoIndustryList.clear();
                    for (int j = 0; j < resultObj.size(); j++) {
                        if (resultObj.get(j).getLevel().equals("2") && resultObj.get(j).getParentid().equals(list.get(position).getId())) {
                            twoIndustryList.add(resultObj.get(j));
                        }
                    }
                    shopTwoTypeAdapter.updateData(twoIndustryList);
                    shopOneTypeAdapter.updateData(list);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rlOnelist.setAdapter(shopOneTypeAdapter);
        shopTwoTypeAdapter = new ShopTwoTypeAdapter(this, R.layout.item_shoptype, twoIndustryList);
        rlTwolist.setLayoutManager(new GridLayoutManager(this, 4));
        shopTwoTypeAdapter.setOnItemClickListener(new ShopTwoTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<IndustryM.ResultObjBean> list, int position) {
                if("0".equals(status))
                {
                    dialog.content(showInfo);
                    dialog.show();
                }else
                {
                    // Choosing a child records both ids, so picking only a level "1" entry leaves
                    // shopsort empty and submission then asks for the level "2" category.
                    shopsort = list.get(position).getId();
                    shopindustry = list.get(position).getParentid();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(false);
                    }
                    list.get(position).setSelected(true);
                    shopTwoTypeAdapter.updateData(list);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rlTwolist.setAdapter(shopTwoTypeAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_certification);
        ButterKnife.bind(this);

        // A stored login phone is put in the field and the field is locked; the saved application
        // may later overwrite its text.
        String phone = PreferencesUtils.getString(this, "userPhone");
        if (!CommonUtil.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setEnabled(false);
        }

        changeTitle("师傅认证", true);
        // The notice dialog cannot be cancelled by back or an outside touch, so its button is the
        // only way out.
        dialog = new NormalDialog(this);
        BounceTopEnter mBasIn = new BounceTopEnter();

        dialog.setCancelable(false);
        dialog.isTitleShow(true)
                .btnNum(1)
                .btnText("确定")
                .contentGravity(Gravity.CENTER)
                .showAnim(mBasIn);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if("1".equals(status))
                        {
                            finish();
                        }else
                        {
                            dialog.dismiss();
                        }

                    }
                });

        // Two-button payment prompt, also not cancellable; the first button only closes it and the
        // second replaces it with the payment popup built by addView.
        dialogZhiFu = new NormalDialog(this);
        BounceTopEnter zhifuIn = new BounceTopEnter();
        dialogZhiFu.setCancelable(false);
        dialogZhiFu.isTitleShow(true)
                .btnText("取消", "去支付")
                .contentGravity(Gravity.CENTER)
                .showAnim(zhifuIn);
        dialogZhiFu.setCanceledOnTouchOutside(false);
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
                        // addView resets the payment choice to balance each time, so reopening the
                        // popup always starts with the balance option marked.
                        popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
                    }
                });
        initData();
        initView();
        getIndustryList(CommonUtil.getHeardsMap(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the code countdown on tvYzm through TimerUtil when the screen is destroyed.
        new TimerUtil(tvYzm).stop();
    }

    private void initData() {
        // Default coordinates come from the app location so a new application has coordinates even
        // without an address pick; the balance is fetched now so it is ready for the payment
        // popup.
        shoplatitude = Constans.lat;
        shoplongitude = Constans.lng;

        //对数据进行初始化

        getMyBalance();//获取用户余额信息
    }


    /**
     * Fetches categories off the main thread and handles the reply on the main thread; network or
     * parse errors are only printed, which leaves the grids empty and skips the saved application
     * load.
     */
    private void getIndustryList(Map<String, String> params) {
        mCompositeSubscription.add(
                retrofitService.getIndustryList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(ResponseBody adList) {

                                JSONObject object1;

                                try {
                                    String result = adList.string();

                                    object1 = new JSONObject(result);
                                    // Only a reply that passes this resultCode test is mapped into
                                    // IndustryM; any other reply shows the server's message as a
                                    // toast.
                                    if ("000".endsWith(object1.get("resultCode")
                                            .toString())) {
                                        Gson gson = new Gson();
                                        industry = gson.fromJson(result, IndustryM.class);
                                        List<IndustryM.ResultObjBean> resultObj = industry.getResultObj();
                                        oneIndustryList.clear();
                                        // Only level "1" entries go into the first grid; level "2"
                                        // entries are filtered per parent later.
                                        for (int i = 0; i < resultObj.size(); i++) {
                                            if (resultObj.get(i).getLevel().equals("1")) {
                                                oneIndustryList.add(resultObj.get(i));
                                            }
                                        }
                                        shopOneTypeAdapter.updateData(oneIndustryList);
                                        // The saved application is requested only after the
                                        // categories are in place, since filling the form needs
                                        // both the level "1" list and the full response.
                                        getUserShopAuth();

                                    } else {
                                        Toast.makeText(ShopCertificationActivity.this, object1.get("message")
                                                .toString(), Toast.LENGTH_SHORT).show();
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        })
        );
    }

    NormalDialog dialogZhiFu;
    /**
     * Balance as the server returns it, kept as a string; "0.00" is what the popup shows and the
     * balance check uses until the request returns.
     */
    String myBalance = "0.00";

    /**
     * The wait dialog is closed on both completion and error, so it does not stay up after a
     * failed call.
     */
    private void getMyBalance() {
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
                    }

                    @Override
                    public void onNext(MyBalanceM myBalanceM) {
                        // A reply whose result object is null would throw here inside onNext.
                        myBalance = myBalanceM.getResultObj().getBalance();
                    }
                })
        );

    }

    /**
     * Pay flag of the saved application; "1" suppresses the payment prompt and any other value,
     * including this default, lets it show.
     */
    String ispay = "-1";

    /**
     * Posts to getUserShopAuth with the login id, ticket and terminal headers from preferences;
     * the reply is parsed into UserShopAuthM.
     */
    private void getUserShopAuth() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/shops/getUserShopAuth", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance()
                .add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UserShopAuthM.class) {
                    @Override
                    public void doWork(Object josn, String message) {
                        userShopAuthM = (UserShopAuthM) josn;
                        UserShopAuthM.ResultObjBean bean = userShopAuthM.getResultObj();
                        showInfo = userShopAuthM.getMessage();
                        updataUI(bean);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        super.onFailed(what, response);
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onFinally(JSONObject josnObj, final String retcode, String message) {
                        super.onFinally(josnObj, retcode, message);
                        // A successful reply with an empty resultObj means the user has no
                        // application yet, so the service agreement dialog appears; declining
                        // closes the screen and agreeing only closes the dialog.
                        if (retcode.equals("000")) {
                            showInfo = message;

                            try {
                                if(CommonUtil.isEmpty(josnObj.getString("resultObj"))){
                                    FuWuXieYiDialog dialog = new FuWuXieYiDialog(ShopCertificationActivity.this);

                                    dialog.getCustomView().findViewById(R.id.tv_no_tongyi).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    });
                                    dialog.getCustomView().findViewById(R.id.tv_tongyi).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, true);
    }

    /**
     * Does nothing for a null bean; otherwise it locks the spread code, copies status, id, cost
     * and pay flag into fields, shows the status notice or the payment prompt, and then fills
     * every input and photo.
     */
    private void updataUI(UserShopAuthM.ResultObjBean bean) {
        if (bean != null) {
            et_spreadcode.setEnabled(false);
            status=bean.getShopstatus();
            shopid = bean.getId();
            perCapitaCost=bean.getPerCapitaCost();
            ispay = bean.getIspay();
            // Status "2" takes precedence: the notice is shown and the payment prompt is skipped
            // even when ispay is not "1".
            if("2".equals(status))
            {
                dialog.content(showInfo);
                dialog.show();
            }
            else if (!"1".equals(ispay))
            {
                // An application whose entry fee is unpaid offers the payment.
                dialogZhiFu.content(showInfo);
                dialogZhiFu.show();
            }

            et_spreadcode.setText(bean.getSpreadcode());
            etShopName.setText(bean.getShopname());
            etShopAddress.setText(bean.getShopaddress());
            etShopAddressDetail.setText(bean.getShopaddressdetail());
            etRenJun.setText(perCapitaCost);
            RequestOptions optionsOut = new RequestOptions()
                    .placeholder(R.mipmap.menmian);
            RequestOptions optionsRoom = new RequestOptions()
                    .placeholder(R.mipmap.neibu);
            RequestOptions optionsLicence = new RequestOptions()
                    .placeholder(R.mipmap.yingyezhizhao);
            // Each photo loads its saved URL with the slot's placeholder image; the URLs are also
            // copied into the upload fields so an unchanged application can be resubmitted without
            // new uploads.
            Glide.with(this).load(bean.getShopheadpic()).apply(optionsOut).into(ivShopOutPic);
            Glide.with(this).load(bean.getShoproompic()).apply(optionsRoom).into(ivShopInPic);
            Glide.with(this).load(bean.getShopruningpic()).apply(optionsLicence).into(ivShopBusinessLicencePic);
            shopindustry = bean.getShopindustry();
            shopsort = bean.getShopsort();
            shopheadpic = bean.getShopheadpic();
            shoproompic = bean.getShoproompic();
            shopruningpic = bean.getShopruningpic();
            shoplongitude = bean.getShoplongitude();
            shoplatitude = bean.getShoplatitude();

            // A saved application with an empty latitude or longitude falls back to the current
            // app location for that value only.
            if("".equals(shoplatitude)){
                shoplatitude = Constans.lat;
            }
            if("".equals(shoplongitude)){
                shoplongitude = Constans.lng;
            }
            etPhone.setText(bean.getShopphone());
            // Marks the saved level "1" category, rebuilds its level "2" children from the full
            // response and marks the saved level "2" id among them; if the saved id is not in the
            // list nothing is selected.
            for (int i = 0; i < oneIndustryList.size(); i++) {
                if (shopindustry.equals(oneIndustryList.get(i).getId())) {
                    oneIndustryList.get(i).setSelected(true);
                    shopOneTypeAdapter.updateData(oneIndustryList);

                    List<IndustryM.ResultObjBean> resultObj = industry.getResultObj();
                    twoIndustryList.clear();
                    for (int j = 0; j < resultObj.size(); j++) {
                        if (resultObj.get(j).getLevel().equals("2") && resultObj.get(j).getParentid().equals(shopindustry)) {
                            twoIndustryList.add(resultObj.get(j));
                        }
                    }
                    for (int k = 0; k < twoIndustryList.size(); k++) {
                        if (shopsort.equals(twoIndustryList.get(k).getId())) {
                            twoIndustryList.get(k).setSelected(true);
                        }
                    }
                    shopTwoTypeAdapter.updateData(twoIndustryList);
                }

            }
        }


    }

    /**
     * Requests an SMS code for the given phone; on success a countdown starts on the code button.
     */
    private void getYzm(String phone) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getYzm, RequestMethod.POST);
        mRequest.add("phone", phone);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, AllModel.class) {
            @Override
            public void doWork(Object josn, String message) {
                showToast("验证码已发送");
                new TimerUtil(tvYzm).timers();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject josnObj, final String retcode, String message) {
                super.onFinally(josnObj, retcode, message);
                // Only retcode "-1" shows the server's message here; other failures rely on the
                // listener's own handling.
                if (retcode.equals("-1")) {
                    showToast(message);
                }
            }
        }, true);
    }

    /**
     * Checks the inputs in a fixed order and stops at the first empty one with its own toast:
     * name, address, detail, phone, code, per-capita cost, three photo URLs, then level "1" and
     * level "2" category.
     */
    private void authShop() {

        final String shopName = etShopName.getText().toString();
        String shopAddress = etShopAddress.getText().toString();
        String shopAddressDetail = etShopAddressDetail.getText().toString();
        final String phone = etPhone.getText().toString();
        String yzm = etYzm.getText().toString();
        String renJun = etRenJun.getText().toString();
        if (CommonUtil.isEmpty(shopName)) {
            showToast("请输入店铺名");
            return;
        }
        if (CommonUtil.isEmpty(shopAddress)) {
            showToast("请输入店铺地址");
            return;
        }
        if (CommonUtil.isEmpty(shopAddressDetail)) {
            showToast("请输入店详细地址");
            return;
        }
        if (CommonUtil.isEmpty(phone)) {
            showToast("请输入店铺手机号");
            return;
        }
        if (CommonUtil.isEmpty(yzm)) {
            showToast("请输入手机验证码");
            return;
        }
        if (CommonUtil.isEmpty(renJun)) {
            showToast("请输入人均消费");
            return;
        }
        if (CommonUtil.isEmpty(shopheadpic)) {
            showToast("请上传店铺门面图");
            return;
        }
        if (CommonUtil.isEmpty(shoproompic)) {
            showToast("请上传店内环境图");
            return;
        }
        if (CommonUtil.isEmpty(shopruningpic)) {
            showToast("请上传营业执照图");
            return;
        }
        if (CommonUtil.isEmpty(shopindustry)) {
            showToast("请选择一级行业类目");
            return;
        }
        if (CommonUtil.isEmpty(shopsort)) {
            showToast("请选择二级行业类目");
            return;
        }
        // The submit button stays disabled until onFinally re-enables it, which blocks a second
        // tap from sending a duplicate request while one is pending.
        btnCommit.setEnabled(false);
        String areacode = Constans.distcode;
        // A picked address with a longitude supplies coordinates and area code; without one the
        // request uses the stored coordinates and Constans.distcode.
        if(mSelectData != null && !CommonUtil.isEmpty(mSelectData.getLng())){
            shoplongitude = mSelectData.getLng();
            shoplatitude = mSelectData.getLat();
            areacode=mSelectData.getAearcode();
        }
        // Field names here are the keys the authShop endpoint receives; shopid is empty for a
        // first application and the saved id when resubmitting.
        Map<String, Object> map = new HashMap<>();
        map.put("userloginid", PreferencesUtils.getString(this, "loginId", "997298255409336320"));
        map.put("shoplongitude", shoplongitude);
        map.put("shoplatitude", shoplatitude);
        map.put("shopname", shopName);
        map.put("shopaddress", shopAddress);
        map.put("shopaddressdetail", shopAddressDetail);
        map.put("shopheadpic", shopheadpic);
        map.put("shoproompic", shoproompic);
        map.put("shopruningpic", shopruningpic);
        map.put("shopindustry", shopindustry);
        map.put("shopsort", shopsort);
        map.put("shopphone", phone);
        map.put("citycode", CommonUtil.getCityCode(Constans.city, this));
        map.put("areacode", areacode);
        map.put("phonecode", yzm);
        map.put("shopid", shopid);
        map.put("spreadcode", et_spreadcode.getText().toString().trim());
        map.put("perCapitaCost", renJun);
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/shops/authShop", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(map);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ShopAuthM.class) {
            @Override
            public void doWork(Object josn, String message) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject josnObj, final String retcode, String message) {
                super.onFinally(josnObj, retcode, message);
                // Runs for every reply, so the button becomes usable again and the server message
                // is shown; only retcode "000" closes the screen.
                btnCommit.setEnabled(true);
                showToast(message);
                if (retcode.equals("000")) {
                    finish();
                }
            }
        }, true);
    }

    /**
     * flag tells TakePhotoActivity which source to use and requestCode (101 or 102) lets
     * onActivityResult recognise the photo result.
     */
    private void startActForResult(int type, int requestCode) {
        startActivityForResult(new Intent(
                this, TakePhotoActivity.class).putExtra("flag", type), requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no Intent, so nothing is updated.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == Param.SelectAddr) {
            // The district name is shown in the address field; the full AddrPoi is kept for its
            // coordinates and area code at submission.
            mSelectData = (AddrPoi) data.getSerializableExtra("selectData");
            etShopAddress.setText(mSelectData.getmDistrict());
        }
        // The photo path goes to the slot chosen in countPic; that slot is locked against new
        // picks until its upload finishes.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            String path = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(path)) {
                File file = new File(path);
                if (countPic == 0) {
                    fileShopOutPic = file;
                    canuplode_shopheadpic = false;
                    uploadImg(fileShopOutPic, countPic);  //上传门面图
                }
                if (countPic == 1) {
                    fileShopInPic = file;
                    canuplode_shoproompic = false;
                    uploadImg(fileShopInPic, countPic);  //上传店内环境图
                }
                if (countPic == 2) {
                    canuplode_shopruningpic = false;
                    fileShopBusinessLicencePic = file;
                    uploadImg(fileShopBusinessLicencePic, countPic);  //上传营业执照图
                }

            }
        }
    }

    private boolean canuplode_shopheadpic = true;
    private boolean canuplode_shoproompic = true;
    private boolean canuplode_shopruningpic = true;
    private int countPic = 0;


    /**
     * The countPic parameter is final and shadows the field, so each callback works on the slot
     * that started the upload even if the user picks another slot meanwhile.
     */
    public void uploadImg(File pic, final int countPic) {
        super.postData();
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", pic);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object josn, String obj1) {
            }

            // On a transport failure the slot shows its placeholder again and its URL is cleared,
            // so submission asks for that photo again.
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
                RequestOptions optionsOut = new RequestOptions()
                        .placeholder(R.mipmap.menmian);
                RequestOptions optionsRoom = new RequestOptions()
                        .placeholder(R.mipmap.neibu);
                RequestOptions optionsLicence = new RequestOptions()
                        .placeholder(R.mipmap.yingyezhizhao);
                if (countPic == 0) {
                    Glide.with(getApplicationContext()).load(R.mipmap.menmian).apply(optionsOut).into(ivShopOutPic);
                    shopheadpic = "";
                }
                if (countPic == 1) {
                    Glide.with(getApplicationContext()).load(R.mipmap.neibu).apply(optionsRoom).into(ivShopInPic);
                    shoproompic = "";
                }
                if (countPic == 2) {
                    Glide.with(getApplicationContext()).load(R.mipmap.yingyezhizhao).apply(optionsLicence).into(ivShopBusinessLicencePic);
                    shopruningpic = "";
                }
            }

            @Override
            public void onFinally(JSONObject josnObj, final String retcode, String message) {
                super.onFinally(josnObj, retcode, message);

                // The slot is unlocked on every reply, success or not, so a failed upload can be
                // retried.
                if (countPic == 0) {
                    canuplode_shopheadpic = true;
                } else if (countPic == 1) {
                    canuplode_shoproompic = true;
                } else if (countPic == 2) {
                    canuplode_shopruningpic = true;
                }


                RequestOptions optionsOut = new RequestOptions()
                        .placeholder(R.mipmap.menmian);
                RequestOptions optionsRoom = new RequestOptions()
                        .placeholder(R.mipmap.neibu);
                RequestOptions optionsLicence = new RequestOptions()
                        .placeholder(R.mipmap.yingyezhizhao);
                // The reply is mapped into UpLoadHeadImgM before the retcode check; its URL is
                // read only on "000".
                UpLoadHeadImgM upLoadHeadImgM = new Gson().fromJson(josnObj.toString(), UpLoadHeadImgM.class);
                // A non-"000" reply resets the slot like a transport failure; "000" stores the
                // returned URL and shows that image.
                if (!retcode.equals("000")) {
                    if (countPic == 0) {
                        Glide.with(getApplicationContext()).load(R.mipmap.menmian).apply(optionsOut).into(ivShopOutPic);
                        shopheadpic = "";
                    }
                    if (countPic == 1) {
                        Glide.with(getApplicationContext()).load(R.mipmap.neibu).apply(optionsRoom).into(ivShopInPic);
                        shoproompic = "";
                    }
                    if (countPic == 2) {
                        Glide.with(getApplicationContext()).load(R.mipmap.yingyezhizhao).apply(optionsLicence).into(ivShopBusinessLicencePic);
                        shopruningpic = "";
                    }
                } else {
                    if (countPic == 0) {
                        shopheadpic = upLoadHeadImgM.getResultObj().getUrls();
                        Glide.with(getApplicationContext()).load(shopheadpic).apply(optionsOut).into(ivShopOutPic);
                    } else if (countPic == 1) {
                        shoproompic = upLoadHeadImgM.getResultObj().getUrls();
                        Glide.with(getApplicationContext()).load(shoproompic).apply(optionsRoom).into(ivShopInPic);
                    } else if (countPic == 2) {
                        shopruningpic = upLoadHeadImgM.getResultObj().getUrls();
                        Glide.with(getApplicationContext()).load(shopruningpic).apply(optionsLicence).into(ivShopBusinessLicencePic);
                    }
                }
            }
        }, true);
    }
    //----------------------充值-----------------------------
    ImageView iv_lingqian, iv_zhifubao, iv_weixin;
    /**
     * popChongZhi holds the payment method popup; menuWindow holds the balance password popup
     * opened by setPay.
     */
    private PopupWindow popChongZhi;
    private PopupWindow popBank;
    private SelectPopupWindow menuWindow; // 自定义的弹出框类

    /**
     * Handles the payment popup: each method row hides all check marks, shows its own and sets
     * payFlag (0 balance, 1 WeChat, 2 Alipay, 3 bank card).
     */
    View.OnClickListener listener = view -> {
        switch (view.getId()) {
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
            // The bank card row sets payFlag 3 and closes the popup without starting a payment.
            case R.id.ll_bank_card:
                setVisible();
                payFlag = 3;
                if (popChongZhi.isShowing())
                    popChongZhi.dismiss();
                break;
            case R.id.iv_pop_dismiss:
                if (popChongZhi.isShowing())
                    popChongZhi.dismiss();
                break;
            case R.id.btn_pay:
                // Balance payment goes on only when the balance is at least 600; for example a
                // balance of "550.00" gives a toast and no password popup. The balance string must
                // parse as a number here.
                if (this.payFlag == 0) {
                    if (Double.parseDouble(myBalance)  < Double.parseDouble("600")) {
                        showToast("余额不足");
                    } else {
                        setPay();
                    }
                } else if (this.payFlag == 1) {
                    shopAuthPayWx();
                } else if (this.payFlag == 2) {
                    shopAuthPayAli();
                }
                // The popup is closed after any pay tap, including the low-balance case, so the
                // user has to reopen it from the payment prompt.
                popChongZhi.dismiss();
                break;
        }
    };

    /**
     * Inflates a new popup view each time and stores its three check mark views in fields, so
     * setVisible always acts on the popup built last; the balance shown is whatever myBalance
     * holds at this moment.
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
        // Balance is the preselected method, matching the check mark made visible above.
        payFlag = 0;
        return contentView;
    }

    /**
     * Hides all three check marks; callers then show the one for the chosen method.
     */
    public void setVisible() {
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }

    /**
     * Opens the password popup for balance payment; closing it with its close icon also closes
     * this screen.
     */
    public void setPay() {
        menuWindow = new SelectPopupWindow(ShopCertificationActivity.this, ShopCertificationActivity.this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                finish();
            }
        });
        // The popup's y offset is the part of the window below the visible frame; for example a
        // 1920-pixel window whose visible frame ends at 1200 gives an offset of 720, and with
        // nothing covering the window the offset is 0.
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //窗口的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //弹出的窗口高度
        int popHeight = screenHeight - r.bottom;
        menuWindow.showAtLocation(ShopCertificationActivity.this
                .getWindow().getDecorView(), Gravity.BOTTOM, 0, popHeight);
    }

    //弹出窗口中忘记密码点击事件回调实现
    @Override
    public void onForgetPasswordClickListener() {
        // A forgotten password leads to SetPayPwdActivity, and both the popup and this screen are
        // closed.
        Intent intent = new Intent(ShopCertificationActivity.this, SetPayPwdActivity.class);
        startActivity(intent);
        menuWindow.dismiss();
        finish();
    }

    /**
     * Payment method chosen in the popup; only 0, 1 and 2 start a payment.
     */
    int payFlag;

    //弹出窗口中按钮点击事件回调实现
    @Override
    public void onPopWindowClickListener(final String password, final boolean success) {
        // Only an entry the popup reports as successful is sent; the password goes out as an MD5
        // hash.
        if (success) {
            goShopAuthPay(password);
        }
    }

    /**
     * Pays the certification from the balance for the current shopid; the reply is handled in
     * onFinally.
     */
    private void goShopAuthPay(final String paypassword) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/shops/goShopAuthPay", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("shopid", shopid)
                .add("paypassword", Md5Util.md5Encode(paypassword));
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ChongZhiWxM.class) {
            @Override
            public void doWork(Object josn, String message) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject josnObj, String retcode, String message) {
                super.onFinally(josnObj, retcode, message);
                // Retcode "000" closes the password popup and the screen after a toast.
                if ("000".equals(retcode)) {
                    menuWindow.dismiss();
                    showToast("支付成功");
                    finish();
                } else if ("457".equals(retcode)) {
                    // Retcode "457" closes the password popup and offers to set a pay password;
                    // its only button opens SetPayPwdActivity and closes this screen.
                    menuWindow.dismiss();
                    final NormalDialog dialog = new NormalDialog(ShopCertificationActivity.this);
                    BounceTopEnter zhifuIn = new BounceTopEnter();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.isTitleShow(true).btnNum(1).btnText("确定")
                            .content(message + "去设置？")
                            .contentGravity(Gravity.CENTER).showAnim(zhifuIn);
                    dialog.show();

                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            Intent intent = new Intent(ShopCertificationActivity.this, SetPayPwdActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    // Any other retcode keeps the password popup open, calls its setPswViewData
                    // and shows the server message.
                    menuWindow.setPswViewData();
                    showToast(message);
                }
            }
        }, true);
    }

    /**
     * 微信支付
     */
    private void shopAuthPayWx() {
        // Asks the server for WeChat pay parameters for this shop and hands them to JPay; a failed
        // request or a non-"000" reply closes the screen.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/taobusiness/wxpay/ShopAuthPayWx", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("shopid", shopid);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ChongZhiWxM.class) {
            @Override
            public void doWork(Object josn, String message) {
                try {
                    ChongZhiWxM bean = (ChongZhiWxM) josn;
                    // Copies the returned fields into the key names passed to JPay.toWxPay; a null
                    // result object skips the payment without any message.
                    JSONObject jPayParams = new JSONObject();
                    if (bean.getResultObj() != null) {
                        jPayParams.put("appId", bean.getResultObj().getAppid());
                        jPayParams.put("nonceStr", bean.getResultObj().getNoncestr());
                        jPayParams.put("partnerId", bean.getResultObj().getPartnerid());
                        jPayParams.put("prepayId", bean.getResultObj().getPrepayid());
                        jPayParams.put("timeStamp", bean.getResultObj().getTimestamp());
                        jPayParams.put("sign", bean.getResultObj().getSign());
                        JPay.getIntance(ShopCertificationActivity.this).toWxPay(jPayParams.toString(), new JPay.JPayListener() {
                            @Override
                            public void onPaySuccess() {
                                // A finished payment posts Login_Update_UI on EventBus so other
                                // screens can refresh, then closes this screen; an error or cancel
                                // only shows a toast and keeps the screen open.
                                EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                                showToast("支付完成");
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
                            public void onUUPay(String fromPackage, String state, String message) {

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
            public void onFinally(JSONObject josnObj, final String retcode, String message) {
                super.onFinally(josnObj, retcode, message);
                if (!"000".equals(retcode)) {
                    showToast(message);
                    finish();
                }
            }
        }, true);
    }

    /**
     * 支付宝支付
     */
    private void shopAuthPayAli() {
        // Asks the server for an Alipay order for this shop; a transport failure or a non-"000"
        // reply closes the screen after a toast.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/taobusiness/alipay/ShopAuthPayAli", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("shopid", shopid);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ChongZhiWxM.class) {
            @Override
            public void doWork(Object josn, String message) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
                finish();
            }

            @Override
            public void onFinally(JSONObject josnObj, final String retcode, String message) {
                super.onFinally(josnObj, retcode, message);
                try {
                    if (!"000".equals(retcode)) {
                        showToast(message);
                        finish();
                    } else {
                        // resultObj arrives as a JSON string; when it is not empty it is parsed
                        // again to get orderString, which goes to JPay.toAliPay. An empty
                        // resultObj starts no payment.
                        if (!"".equals(josnObj.getString("resultObj"))) {

                            JSONObject bean = new JSONObject(josnObj.getString("resultObj"));
                            JPay.getIntance(ShopCertificationActivity.this).toAliPay(bean.getString("orderString"), new JPay.JPayListener() {
                                @Override
                                public void onPaySuccess() {
                                    // As with WeChat, only success posts the update event and
                                    // closes the screen; errors and cancels leave the form open.
                                    EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                                    showToast("支付完成");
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
                                public void onUUPay(String fromPackage, String state, String message) {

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
