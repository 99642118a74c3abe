/*
 * Collects a technician's certification form and submits it to the server. On start it hides the
 * rider row and prepares a one-button notice dialog. If the user is logged in, it also prefills
 * name, sex, age, phone, ID number, work history and a hand-held ID photo from the general user
 * profile. Each photo slot stores its number in picFlag, opens an action sheet and launches
 * TakePhotoActivity; the returned file is shown at once and uploaded, and the server URL lands in
 * idcardimga, idcardimgb or faceimg. Address and skill pickers report back through
 * onActivityResult. Submitting checks the text fields and the hand-held photo URL, posts
 * everything in one request, and on result code "000" moves on to IdentifySkillActivity; every
 * request here shares mRequest and sends the stored loginid and ticket headers.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.UserSkill.UserSkillActivity;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Model.IdentifyMajorM;
import fentavan.unpdsb.Model.MajorM;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Model.UserMagM;
import fentavan.unpdsb.Model.UserSkilAuthlM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Publish.SelectAddrActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyJishiOneActivity extends BaseActivity{

    @BindView(R.id.et_jishiName)
    EditText etJishiname;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.radio_nan)
    RadioButton radioNan;
    @BindView(R.id.radio_nv)
    RadioButton radioNv;
    @BindView(R.id.radioGroup_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.et_jishiAge)
    EditText etJishiAge;
    @BindView(R.id.et_jishiNianxian)
    EditText etJishiNianxian;
    @BindView(R.id.et_jishiMobile)
    EditText etJishiMobile;
    @BindView(R.id.et_jishiJianli)
    EditText etJishiJianli;
    @BindView(R.id.et_cardId)
    EditText etCardId;

    @BindView(R.id.iv_sfz_zheng)
    RoundedImageView ivSfzZheng;
    @BindView(R.id.iv_sfz_fan)
    RoundedImageView ivSfzFan;
    @BindView(R.id.iv_personal_zheng)
    RoundedImageView ivPersonalZheng;

    @BindView(R.id.iv_personal_all)
    RoundedImageView ivPersonalAll;

    /**
     * Holds the site list from the getUserSkill response; postData replaces the whole list on each
     * successful reply.
     */
    List<MajorM.ResultObjBean.SiteListBean> siteList = new ArrayList<>();
    /**
     * Sent as jishisex: "0" for male and "1" for female. The radio group listener sets it, and it
     * stays "1" until a radio is checked.
     */
    String sexTag = "1";
    /**
     * Sent as both jishijob and usertype in postData3. This class never reassigns it, so both
     * fields carry "1".
     */
    String jobTag = "1";

    /**
     * Keeps the last picked file for each of the first three slots, next to its preview; slot 4
     * keeps no file field.
     */
    private File imageSfzZheng;
    private File imageSfzFan;
    private File imagePersonZheng;
    /**
     * Hold the server URLs of the uploaded photos. postData2, updateUI or getuserInfo set them,
     * and postData3 sends them; idcardimga must be non-empty before postData3 will submit.
     */
    private String idcardimga;
    private String idcardimgb;
    private String faceimg;
    /**
     * Marks which slot the pending photo pick targets: 1 ID front, 2 ID back, 3 hand-held ID, 4
     * full body. It must be set before selectPic, because onActivityResult reads it when the photo
     * comes back.
     */
    private int picFlag;

    @BindView(R.id.et_shopAddress)
    TextView etShopAddress;
    @BindView(R.id.btnZhuanZhi)
    RadioButton btnZhuanZhi;
    @BindView(R.id.btnJianZhi)
    RadioButton btnJianZhi;
    private AddrPoi mSelectData;
    /**
     * Every request in the class uses this field, and each call replaces it before queuing, so it
     * only points at the most recent request.
     */
    private Request<String> mRequest;
    /**
     * Comma-separated skill ids, taken from the skill picker or rebuilt in updateUI from the saved
     * certification.
     */
    private String userskill = "";
    private String usertpye = "1";//(认证类型：0企授，1兼职，2专职)
    private String siteid = "";//站点id
    /**
     * Notice dialog built in initView. What its single button does depends on status.
     */
    private NormalDialog dialog;
    UserSkilAuthlM.ResultObjBean bean;
    private String showInfo = "";

    private boolean isrider = false;
    @BindView(R.id.ll_RenZhengType)
    LinearLayout llRenZhengType;
    @BindView(R.id.ll_isQiShou)
    LinearLayout llIsQiShou;
    /**
     * Certification status set by updateUI. A value of "1" makes the dialog button close the
     * activity.
     */
    String status = "";
    /**
     * Area code of the picked address. When it is empty, postData3 falls back to
     * Constans.distcode.
     */
    private String areacode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_jishi_one);
        // Views must be bound before initView, because it touches llIsQiShou and radioGroupSex
        // right away.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        changeTitle("技师认证", true);
        // The rider row starts hidden, and every later branch that touches it hides it as well.
        llIsQiShou.setVisibility(View.GONE);

        dialog = new NormalDialog(this);
        dialog.setCancelable(false);
        BounceTopEnter bas_in = new BounceTopEnter();
        // Together with setCancelable(false), this means neither back nor an outside tap closes
        // the dialog; only its button does.
        dialog.isTitleShow(true).btnNum(1).contentGravity(Gravity.CENTER).showAnim(bas_in).setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Status "1" closes the whole screen; any other status only hides the dialog, so
                // the user can keep editing.
                if ("1".equals(status)) {
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        // Maps the checked radio id to sexTag; any id not listed leaves it unchanged. Checking a
        // radio from code, as getuserInfo does, also fires this listener.
        radioGroupSex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_nan:
                    sexTag = "0";
                    break;
                case R.id.radio_nv:
                    sexTag = "1";
                    break;
            }
        });
        // The sex listener is registered before this call, so the profile prefill, which checks a
        // radio button, also updates sexTag.
        getuserInfo();
    }

    @OnClick({R.id.et_shopAddress, R.id.iv_chose_adress, R.id.iv_sfz_zheng, R.id.iv_sfz_fan, R.id.btn_commit, R.id.iv_personal_zheng,R.id.iv_personal_all,
    R.id.btnJianZhi, R.id.btnZhuanZhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_HangYe:    //选择技能获取技能id
                Intent intent = new Intent(baseContent, UserSkillActivity.class);
                intent.putExtra("single", false);
                startActivityForResult(intent, Param.selectSkill);
                break;
            // Each photo slot stores its number before selectPic. The flag, not the view, tells
            // onActivityResult where the returned photo belongs.
            case R.id.iv_personal_all:
                picFlag = 4;
                selectPic();
                break;
            case R.id.iv_personal_zheng: //手持
                picFlag = 3;
                selectPic();
                break;
            case R.id.iv_sfz_zheng:
                picFlag = 1; //正面
                selectPic();
                break;
            case R.id.iv_sfz_fan:
                picFlag = 2;//反面
                selectPic();
                break;
            // postData3 runs its own checks and may return without sending anything.
            case R.id.btn_commit:
                postData3();
                break;

            case R.id.iv_chose_adress:
            // Both the address text and its icon open the picker. The chosen AddrPoi comes back
            // under "selectData" in the Param.SelectAddr branch of onActivityResult.
            case R.id.et_shopAddress:
                SelectAddrActivity.start(baseContent, true, Constans.city);
                break;

            // The certification type only changes when the tapped button ends up checked.
            case R.id.btnJianZhi:
                if (btnJianZhi.isChecked()) {
                    usertpye = "1";
                }
                break;
            case R.id.btnZhuanZhi:
                if (btnZhuanZhi.isChecked()) {
                    usertpye = "2";
                }
                break;
        }
    }


    /**
     * 获取所有站点数据
     */
    @Override
    public void postData() {
        // Requests the user skill data; the reply is parsed as MajorM.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getUserSkill, RequestMethod.POST);
        // Session headers are read from preferences on every call, so the current loginId and
        // ticket are always used.
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket",PreferencesUtils.getString(baseContent,"ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, MajorM.class) {
            @Override
            public void doWork(Object o, String result) {
                MajorM siteListM = (MajorM) o;
                siteList = siteListM.getResultObj().getSiteList();
                for (int i = 0; i < siteList.size(); i++) {
                    if (siteid.equals(siteList.get(i).getId())) {
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject objResult, String resultCode, String message) {
                super.onFinally(objResult, resultCode, message);
                // Only result code "-1" shows the server message here.
                if (resultCode.equals("-1")) {
                    showToast(message);
                }
            }
        }, true);
    }

    @Override
    public void selectPic() {
        super.selectPic();
        // The item order matches the switch below: index 0 takes a photo, index 1 picks from the
        // album.
        String[] items = new String[]{
                "拍照",
                "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, items, null);
        dialog.isTitleShow(true).title("请选择上传方式").titleTextColor(Color.parseColor("#999999")).itemTextColor(Color.parseColor("#666666"));
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    // Camera uses flag 1 with request 101, and album uses flag 2 with request 102.
                    // onActivityResult handles both codes the same way.
                    startActForResult(1, 101);//取照片
                    break;
                case 1:
                    startActForResult(2, 102);//选照片
                    break;
            }
            // The sheet closes after either choice.
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK stops here, so a cancelled pick leaves fields and
        // previews unchanged.
        if (resultCode != RESULT_OK)
            return;
        if (resultCode == RESULT_OK && requestCode == Param.SelectAddr) {
            // The district name is shown in the field, and its area code is kept for jishiareacode
            // in postData3.
            mSelectData = (AddrPoi) data.getSerializableExtra("selectData");
            etShopAddress.setText(mSelectData.getmDistrict());
            areacode = mSelectData.getAearcode();
            Log.i("yuyueorders", mSelectData.toString());
        }
        if (resultCode == RESULT_OK && requestCode == Param.selectSkill) {
            // The skill picker returns comma-separated ids and a rider flag. Riders are certified
            // as type "1" with the part-time button checked, everyone else as "0"; both branches
            // hide both rows.
            userskill = data.getStringExtra("skillids");
            isrider = data.getBooleanExtra("isrider", false);
            if (isrider) {
                llIsQiShou.setVisibility(View.GONE);
                llRenZhengType.setVisibility(View.GONE);
                btnJianZhi.setChecked(true);
                usertpye = "1";
            } else {
                llIsQiShou.setVisibility(View.GONE);
                llRenZhengType.setVisibility(View.GONE);
                usertpye = "0";
            }
        }

        // Camera (101) and album (102) both return a file path under "data". An empty path leaves
        // the slot untouched.
        if (requestCode == 101 || requestCode == 102) {
            String path = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(path)) {
                File file1 = new File(path);

                // Placeholders differ by slot (front, back, hand-held), and slot 4 reuses the
                // hand-held one.
                RequestOptions mOption = new RequestOptions()
                        .placeholder(R.mipmap.renzheng_zheng);
                RequestOptions mOption1 = new RequestOptions()
                        .placeholder(R.mipmap.renzheng_fan);
                RequestOptions mOption2 = new RequestOptions()
                        .placeholder(R.mipmap.renzheng_shouchi);

                // The upload starts right after the pick. picFlag is passed by value, so tapping
                // another slot later cannot redirect this upload's URL.
                if (picFlag == 1) {
                    Glide.with(getApplicationContext())
                            .load(Uri.fromFile(file1))
                            .apply(mOption)
                            .into(ivSfzZheng);
                    imageSfzZheng = file1;
                    postData2(picFlag, imageSfzZheng);
                }

                if (picFlag == 2) {
                    Glide.with(getApplicationContext())
                            .load(Uri.fromFile(file1))
                            .apply(mOption1)
                            .into(ivSfzFan);
                    imageSfzFan = file1;
                    postData2(picFlag, imageSfzFan);
                }

                if (picFlag == 3) {
                    Glide.with(getApplicationContext())
                            .load(Uri.fromFile(file1))
                            .apply(mOption2)
                            .into(ivPersonalZheng);
                    imagePersonZheng = file1;
                    postData2(picFlag, imagePersonZheng);
                }

                if (picFlag == 4) {
                    Glide.with(getApplicationContext())
                            .load(Uri.fromFile(file1))
                            .apply(mOption2)
                            .into(ivPersonalAll);
                    // Slot 4 keeps no File field; only the uploaded URL, stored as faceimg,
                    // remains.
                    postData2(picFlag, file1);
                }
            }
        }
    }

    /**
     * 图片上传
     */
    public void postData2(int picFlag, File file) {
        // Uploads one image as the multipart field "image". The picFlag parameter shadows the
        // field, so both callbacks see the slot this upload was started for.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket",PreferencesUtils.getString(baseContent,"ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", file);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object o, String result) {
                UpLoadHeadImgM upLoadHeadImgM = (UpLoadHeadImgM) o;
                // Slots 1 and 3 both write idcardimga, so whichever of those uploads finishes last
                // decides its value. Slot 2 writes idcardimgb and slot 4 writes faceimg.
                if (picFlag == 1) {
                    idcardimga = upLoadHeadImgM.getResultObj().getUrls();
                }
                if (picFlag == 2) {
                    idcardimgb = upLoadHeadImgM.getResultObj().getUrls();
                }
                if (picFlag == 3) {//手持身份证
                    idcardimga = upLoadHeadImgM.getResultObj().getUrls();
                }
                if (picFlag == 4) {
                    faceimg = upLoadHeadImgM.getResultObj().getUrls();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // On failure the slot's view is reset to the add-photo image, while its URL field
                // keeps whatever it held before.
                showToast("网络君去寻找诗和远方了(添加照片失败)");
                RequestOptions mOption = new RequestOptions()
                        .placeholder(R.mipmap.deer);
                if (picFlag == 1) {
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.tianjia)
                            .apply(mOption)
                            .into(ivSfzZheng);
                    // Only one flag can match, so each branch returns after resetting its own
                    // view.
                    return;
                }
                if (picFlag == 2) {
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.tianjia)
                            .apply(mOption)
                            .into(ivSfzFan);
                    return;
                }

                if (picFlag == 3) {
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.tianjia)
                            .apply(mOption)
                            .into(ivPersonalZheng);
                    return;
                }

                if (picFlag == 4) {
                    Glide.with(getApplicationContext())
                            .load(R.mipmap.tianjia)
                            .apply(mOption)
                            .into(ivPersonalAll);
                    return;
                }
            }

            @Override
            public void onFinally(JSONObject objResult, String resultCode, String message) {
                super.onFinally(objResult, resultCode, message);
                if (resultCode.equals("-1")) {
                    showToast(message);
                }
            }
        }, true);
    }

    /**
     * 提交技师认证
     */
    @Override
    public void postData3() {
        super.postData3();

        // All values are read at tap time, and sex and job come from their tags rather than from
        // views.
        String name = etJishiname.getText().toString();
        String sex = sexTag;
        String age = etJishiAge.getText().toString();
        // The work-years value is read from etJishiNianxian and checked for empty below.
        String year = etJishiNianxian.getText().toString();
        String phpone = etJishiMobile.getText().toString();
        String sort = jobTag;
        String deron = etJishiJianli.getText().toString();

        String shopAddress = etShopAddress.getText().toString();
        String cardId = etCardId.getText().toString().trim();

        // The checks run in order: name, phone, work years, ID number present, ID number exactly
        // 18 characters after trimming, then the hand-held photo URL. The first failure shows a
        // toast and returns without a request; for example, a 17-character ID entry stops at the
        // length check. Age, résumé and address are not checked.
        if (CommonUtil.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (CommonUtil.isEmpty(phpone)) {
            showToast("请输入手机号");
            return;
        }
        if (CommonUtil.isEmpty(year)) {
            showToast("请输入工作年限");
            return;
        }

        if (TextUtils.isEmpty(cardId)) {
            showToast("请输入身份证号码");
            return;
        }
        if (cardId.length() != 18) {
            showToast("您输入的身份证格式有误");
            return;
        }

        // idcardimga can come from an upload to slot 1 or 3, from the profile in getuserInfo, or
        // from updateUI.
        if (TextUtils.isEmpty(idcardimga)) {
            showToast("请上传手持身份证照片");
            return;
        }

        // A null or empty area code, meaning no address was picked, falls back to
        // Constans.distcode.
        if (areacode == null || areacode.isEmpty()) {
            areacode = Constans.distcode;
        }

        // Both usertpye (the picked certification type) and usertype (jobTag) are sent.
        // jishiaddress goes empty, and the location comes from Constans.lng and Constans.lat.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + "business/siteManage/authJishi", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("idcard", cardId)
                .add("idcardimga", idcardimga)
                .add("idcardimgb", idcardimgb)
                .add("faceimg", faceimg)
                .add("userskill", userskill)
                .add("siteid", siteid)
                .add("usertpye", usertpye)
                .add("longitude", Constans.lng)
                .add("latitude", Constans.lat)
                .add("jishiname", name)
                .add("jishiage", age)
                .add("jishisex", sex)
                .add("jishimobile", phpone)
                .add("jishijobtime", year)
                .add("jishijob", sort)
                .add("jishijianli", deron)
                .add("jishiareacode", areacode)
                .add("usertype", jobTag)
                .add("jishiaddress", "");

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, IdentifyMajorM.class) {
            @Override
            public void doWork(Object o, String result) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject objResult, String resultCode, String message) {
                super.onFinally(objResult, resultCode, message);
                // Re-enables the commit button and shows the server message for every result code.
                // On "000" it posts Login_Update_UI through EventBus, opens IdentifySkillActivity
                // and closes this screen.
                btnCommit.setEnabled(true);
                showToast(message);
                if (resultCode.equals("000")) {
                    EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                    goToActivity(IdentifySkillActivity.class);
                    finish();
                }
            }
        }, true);
    }

    private void getUserSkillAuth() {
        // Loads the user's saved certification and hands the parsed result to updateUI.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getUserSkillAuth, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket",PreferencesUtils.getString(baseContent,"ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UserSkilAuthlM.class) {
            @Override
            public void doWork(Object o, String result) {
                UserSkilAuthlM userSkilAuthlM = (UserSkilAuthlM) o;
                bean = userSkilAuthlM.getResultObj();
                // showInfo must be set before updateUI, because updateUI puts it into the dialog.
                showInfo = userSkilAuthlM.getMessage();
                updateUI(bean);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject objResult, String resultCode, String message) {
                super.onFinally(objResult, resultCode, message);
                if (resultCode.equals("-1")) {
                    showToast(message);
                }
            }
        }, true);
    }

    private void updateUI(UserSkilAuthlM.ResultObjBean bean) {
        // A null result leaves the form as it is.
        if (bean == null) {
            return;
        }
        // Joins the skill ids with commas and then drops the trailing comma: ids 4 and 9 give
        // "4,9," and then "4,9". mskill gathers the labels the same way.
        StringBuilder skill = new StringBuilder();
        StringBuilder mskill = new StringBuilder();
        for (int i = 0; i < bean.getUserskill().size(); i++) {
            skill.append(bean.getUserskill().get(i).getId() + ",");
            mskill.append(bean.getUserskill().get(i).getLabel() + ",");
        }
        userskill = skill.substring(0, skill.length() - 1).toString().trim();
        status = bean.getStatus();
        // Statuses "1", "2" and "3" all show the server message, but only "1" makes the dialog
        // button close the screen.
        if ("1".equals(status)) {
            dialog.content(showInfo);
            dialog.show();
        }
        if ("2".equals(status)) {
            dialog.content(showInfo);
            dialog.show();
        }
        if ("3".equals(status)) {
            dialog.content(showInfo);
            dialog.show();
        }
        etCardId.setText(bean.getIdcard());
        // An empty site id from the server keeps the current siteid.
        if (!"".equals(bean.getSiteid())) {
            siteid = bean.getSiteid();
        }

        RequestOptions mOption = new RequestOptions()
                .placeholder(R.mipmap.renzheng_zheng);
        RequestOptions mOption1 = new RequestOptions()
                .placeholder(R.mipmap.renzheng_fan);

        RequestOptions mOption2 = new RequestOptions()
                .placeholder(R.mipmap.renzheng_shouchi);

        // Loads the saved photo URLs into the previews, showing placeholders until they arrive.
        Glide.with(this).load(bean.getFaceimg()).apply(mOption).into(ivPersonalZheng);
        Glide.with(this).load(bean.getIdcardimga()).apply(mOption1).into(ivSfzZheng);
        Glide.with(this).load(bean.getIdcardimgb()).apply(mOption2).into(ivSfzFan);

        // The server URLs replace any local ones, so resubmitting without new photos still sends
        // the saved images and passes the idcardimga check.
        faceimg = bean.getFaceimg();
        idcardimga = bean.getIdcardimga();
        idcardimgb = bean.getIdcardimgb();
        usertpye = bean.getUsertpye();
        // Restores the certification type. "0" hides only the type row, while "1" and "2" hide
        // both rows and check the matching button.
        if ("0".equals(usertpye)) {
            llRenZhengType.setVisibility(View.GONE);

        } else if ("1".equals(usertpye)) {
            llIsQiShou.setVisibility(View.GONE);
            llRenZhengType.setVisibility(View.GONE);
            btnJianZhi.setChecked(true);
        } else if ("2".equals(usertpye)) {
            llIsQiShou.setVisibility(View.GONE);
            llRenZhengType.setVisibility(View.GONE);
            btnZhuanZhi.setChecked(true);
        }
    }

    /**
     * 相机或相册
     */
    private void startActForResult(int flag, int reqCode) {
        // Flag 1 means camera and flag 2 means album. The path returned under "data" is read in
        // onActivityResult under the same request code.
        startActivityForResult(new Intent(this, TakePhotoActivity.class).putExtra("flag", flag), reqCode);
    }

    public void getuserInfo() {
        // When the user is not logged in, no request is made and the form stays blank.
        if (!PreferencesUtils.getBoolean(baseContent, "isLogin", false)) {
            return;
        }
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getGeneral, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket",PreferencesUtils.getString(baseContent,"ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UserMagM.class) {
            @Override
            public void doWork(Object o, String result) {
                // The fields are filled only when result equals "000".
                if (result.equals("000")) {
                    UserMagM userMagM = (UserMagM) o;
                    UserMagM.ResultObjBean resultObjBean = userMagM.getResultObj();
                    Log.i("minefragemtns", "doWork: " + resultObjBean);
                    if (resultObjBean.getName() != null)
                        etJishiname.setText(resultObjBean.getName());
                    if (resultObjBean.getSex() != null) {
                        String isman = resultObjBean.getSex();//0男,1女
                        // Checking a radio here fires the group listener, which sets sexTag to
                        // match the profile.
                        if (isman.equals("0")) {
                            radioNan.setChecked(true);
                        } else if (isman.equals("1")) {
                            radioNv.setChecked(true);
                        }
                    }
                    // The guard tests getAge, but the field is filled from getAgenum.
                    if (resultObjBean.getAge() != null) {
                        etJishiAge.setText(resultObjBean.getAgenum());
                    }
                    if (resultObjBean.getPhone() != null) {
                        etJishiMobile.setText(resultObjBean.getPhone());
                    }
                    if (resultObjBean.getIdcard() != null) {
                        etCardId.setText(resultObjBean.getIdcard());
                    }
                    if (resultObjBean.getJobjingli() != null) {
                        etJishiJianli.setText(resultObjBean.getJobjingli());
                    }

                    // The profile's stored ID image fills the hand-held slot and idcardimga, which
                    // satisfies the photo check in postData3 without a new upload.
                    if (resultObjBean.getIdcardimga() != null) {
                        RequestOptions mOption1 = new RequestOptions()
                                .placeholder(R.mipmap.renzheng_shouchi);
                        Glide.with(baseContent).load("" + resultObjBean.getIdcardimga()).apply(mOption1).into(ivPersonalZheng);
                        idcardimga = resultObjBean.getIdcardimga();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject objResult, String resultCode, String message) {
                super.onFinally(objResult, resultCode, message);
                try {
                    // Result code "109" opens the login popup. A reply without a resultCode key
                    // throws JSONException, which is caught and printed.
                    if (objResult.getString("resultCode").equals("109")) {
                        baseContent.showLoginPop();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }
}
