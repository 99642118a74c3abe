/*
 * Runs a skill certification form that collects a name, an ID number, three photos and a skill
 * list, and for rider skills also a delivery site and a work type. On start it queues two
 * requests: one loads the user's existing certification record into the form, and one loads the
 * list of selectable sites. Each photo is uploaded as soon as it is picked, and the returned URL
 * is kept in a field. Submitting checks the form and sends those URLs, not the files. The fields
 * picFlag, siteid, userskill, usertpye and the three URL fields are shared between the click
 * handlers, onActivityResult and the network callbacks.
 */
package fentavan.unpdsb.Mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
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
import fentavan.unpdsb.Mine.UserSkill.UserSkillActivity;
import fentavan.unpdsb.Model.IdentifyMajorM;
import fentavan.unpdsb.Model.MajorM;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Model.UserSkilAuthlM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

import org.json.JSONObject;

public class IdentifyMajorActivity extends BaseActivity {
    @BindView(R.id.ll_peisongQuYu)
    LinearLayout llPeisongQuYu;
    @BindView(R.id.et_name)
    EditText etName;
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
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.btnZhuanZhi)
    RadioButton btnZhuanZhi;
    @BindView(R.id.btnJianZhi)
    RadioButton btnJianZhi;
    @BindView(R.id.tv_HangYe)
    TextView tvHangYe;
    @BindView(R.id.ll_isQiShou)
    LinearLayout llIsQiShou;
    @BindView(R.id.ll_RenZhengType)
    LinearLayout llRenZhengType;
    /**
     * Every request method reuses this field, so it always holds the most recently created request
     * rather than one per purpose.
     */
    private Request<String> mRequest;
    private File imageSfzZheng;
    private File imageSfzFan;
    private File imagePersonZheng;
    /**
     * Photo slot that the next picked image belongs to: 1, 2, 3 or 4, set by the click handler
     * before selectPic. onActivityResult has branches only for 1 to 3.
     */
    private int picFlag;
    /**
     * Empty until the postData response replaces it, so the site picker and the label matching see
     * no sites before then.
     */
    List<MajorM.ResultObjBean.SiteListBean> siteList = new ArrayList<>();
    private NormalDialog dialog;
    /**
     * Comma-separated skill ids, filled either from the UserSkillActivity result or from the
     * existing record in updateUI.
     */
    private String userskill = "";
    /**
     * "0" for non-rider skills, "1" when btnJianZhi is chosen and "2" when btnZhuanZhi is chosen,
     * and it is sent as is on submit.
     */
    private String usertpye = "0";
    /**
     * Empty means no site chosen, and postData3 rejects that only when isrider is true.
     */
    private String siteid = "";
    private String showInfo = "";
    /**
     * Set only from the skill picker result and read by postData3 to decide whether a site is
     * required.
     */
    private boolean isrider = false;
    /**
     * The three URL fields come from a successful upload or from the existing record, and submit
     * requires all three to be non-empty.
     */
    private String idcardimga;
    private String idcardimgb;
    private String faceimg;
    UserSkilAuthlM.ResultObjBean bean;
    /**
     * Certification status from the existing record, and "1" makes the dialog button close the
     * screen.
     */
    String status = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_major);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because initView touches the bound views.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("技能认证", true);
        // The rider section stays hidden until the skill picker or the existing record shows that
        // a rider skill is involved.
        llIsQiShou.setVisibility(View.GONE);

        // One shared single-button dialog, later filled by updateUI with the server message for
        // statuses 1, 2 and 3.
        dialog = new NormalDialog(this);
        dialog.setCancelable(false);
        BounceTopEnter bounceTopEnter = new BounceTopEnter();
        dialog.isTitleShow(true)
                .btnNum(1)
                .contentGravity(Gravity.CENTER)
                .showAnim(bounceTopEnter)
                .setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // With status "1" the user cannot stay on the form, so the button closes the
                // screen; for any other status it only dismisses the dialog and the form stays
                // editable.
                if ("1".equals(status)) {
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        tvAddressName.setText("");
        // Both requests are queued here, and their responses can be handled in either order. Each
        // response handler therefore matches siteid against siteList, so the site label is filled
        // whichever response comes second.
        getUserSkillAuth();
        postData();
    }

    @OnClick({R.id.iv_sfz_zheng, R.id.iv_sfz_fan, R.id.iv_personal_zheng, R.id.iv_personal_all, R.id.iv_map, R.id.btn_commit, R.id.rl_HangYe, R.id.btnJianZhi, R.id.btnZhuanZhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_personal_all:
                // picFlag has to be set before selectPic, since onActivityResult reads it later to
                // pick the target image view and URL field.
                picFlag = 4;
                selectPic();
                break;
            case R.id.iv_personal_zheng:
                picFlag = 3;
                selectPic();
                break;
            case R.id.iv_sfz_fan:
                picFlag = 2;
                selectPic();
                break;
            case R.id.iv_sfz_zheng:
                picFlag = 1;
                selectPic();
                break;
            case R.id.iv_map:
                final ArrayList<DialogMenuItem> dialogMenuItems = new ArrayList<>();
                for (int i = 0; i < siteList.size(); i++) {
                    // The list index is stored with each item, so a clicked position maps straight
                    // back to the same entry in siteList.
                    dialogMenuItems.add(new DialogMenuItem(siteList.get(i).getSitename(), i));
                }
                NormalListDialog dialog = new NormalListDialog(this, dialogMenuItems);
                dialog.isTitleShow(false);
                // The dialog is shown only when sites have loaded. The listener is attached just
                // after show, which still happens before the user can tap an item.
                if (siteList.size() > 0) {
                    dialog.show();
                } else {
                    showToast("暂时没有站点可以选择");
                }
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (dialogMenuItems.size() > 0) {
                            // A position is saved as siteid and its name is shown, which later
                            // lets postData3 pass the rider site check.
                            siteid = siteList.get(position).getId();
                            tvAddressName.setText(siteList.get(position).getSitename());
                            dialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.btn_commit:
                postData3();
                break;
            case R.id.rl_HangYe:
                Intent i = new Intent(baseContent, UserSkillActivity.class);
                // The result of this picker comes back in onActivityResult under
                // Param.selectSkill, with ids, labels and the isrider flag.
                i.putExtra("single", false);
                startActivityForResult(i, Param.selectSkill);
                break;
            case R.id.btnZhuanZhi:
                // usertpye changes only when the clicked radio button ends up checked.
                if (btnZhuanZhi.isChecked()) {
                    usertpye = "2";
                }
                break;
            case R.id.btnJianZhi:
                if (btnJianZhi.isChecked()) {
                    usertpye = "1";
                }
                break;

        }
    }


    @Override
    public void postData() {
        // Fetches the site list, and the response replaces siteList as a whole.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getUserSkill, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<MajorM>(baseContent, true, MajorM.class) {
            @Override
            public void doWork(MajorM majorM, String str) {
                siteList = majorM.getResultObj().getSiteList();
                // Covers the case where the existing record has already set siteid before the site
                // list arrived.
                for (int i = 0; i < siteList.size(); i++) {
                    if (siteid.equals(siteList.get(i).getId())) {
                        tvAddressName.setText(siteList.get(i).getSitename());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String flag, String msg) {
                super.onFinally(jsonObject, flag, msg);
                // A flag of "-1" carries a server-side message, which is shown as is; the other
                // response handlers use the same rule.
                if (flag.equals("-1")) {
                    showToast(msg);
                }
            }
        }, true);
    }

    @Override
    public void selectPic() {
        super.selectPic();
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, stringItems, null);
        dialog.isTitleShow(true)
                .title("请选择上传方式")
                .titleTextColor(Color.parseColor("#999999"))
                .itemTextColor(Color.parseColor("#666666"));
        // Position 0 starts TakePhotoActivity with flag 1 and request code 101, and position 1
        // with flag 2 and request code 102. Both come back to the same branch in onActivityResult.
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
        dialog.show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Everything below runs only for RESULT_OK, so a cancelled pick leaves all fields and
        // images untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == Param.selectSkill) {
            userskill = intent.getStringExtra("skillids");
            isrider = intent.getBooleanExtra("isrider", false);
            tvHangYe.setText(intent.getStringExtra("skillLabels"));
            // For a rider, usertpye defaults to "1" and btnJianZhi is checked at the same time, so
            // the stored value and the radio state match without a click.
            if (isrider) {//骑手所用到的相关信息
                llIsQiShou.setVisibility(View.VISIBLE);
                llRenZhengType.setVisibility(View.VISIBLE);
                usertpye = "1";//默认兼职
                btnJianZhi.setChecked(true);
                llPeisongQuYu.setVisibility(View.VISIBLE);
            } else {
                llPeisongQuYu.setVisibility(View.GONE);
                llIsQiShou.setVisibility(View.GONE);
                llRenZhengType.setVisibility(View.GONE);
                // For a non-rider, usertpye goes back to "0". A siteid picked earlier is kept, but
                // postData3 does not require it.
                usertpye = "0";
            }
        }
        if (requestCode == 101 || requestCode == 102) {
            // The "data" extra is the path of the chosen image, and an empty path means nothing
            // was chosen.
            final String data = intent.getStringExtra("data");
            if (CommonUtil.isEmpty(data)) {
                return;
            }
            File file = new File(data);

            RequestOptions requestOptions =
                    new RequestOptions().placeholder(R.mipmap.renzheng_zheng);
            RequestOptions requestOptions2 =
                    new RequestOptions().placeholder(R.mipmap.renzheng_fan);
            RequestOptions requestOptions3 =
                    new RequestOptions().placeholder(R.mipmap.renzheng_shouchi);

            // The local file is shown at once and then uploaded. The matching URL field changes
            // only when the upload succeeds, so submit waits on the upload and not on the preview.
            if (picFlag == 1) {
                Glide.with(getApplicationContext()).load(Uri.fromFile(file)).apply(requestOptions).into(ivSfzZheng);
                imageSfzZheng = file;
                postData2(picFlag, imageSfzZheng);
            }
            if (picFlag == 2) {
                Glide.with(getApplicationContext()).load(Uri.fromFile(file)).apply(requestOptions2).into(ivSfzFan);
                imageSfzFan = file;
                postData2(picFlag, imageSfzFan);
            }
            if (picFlag == 3) {
                Glide.with(getApplicationContext()).load(Uri.fromFile(file)).apply(requestOptions3).into(ivPersonalZheng);
                imagePersonZheng = file;
                postData2(picFlag, imagePersonZheng);
            }
        }
    }

    /**
     * picFlag is passed in and captured by the callback, so a later tap that changes the field
     * cannot send this upload's URL to the wrong slot.
     */
    public void postData2(final int picFlag, final File file) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", file);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UpLoadHeadImgM>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(UpLoadHeadImgM upLoadHeadImgM, String str) {
                if (picFlag == 1) {
                    // getUrls gives the server URL that postData3 sends for this slot.
                    idcardimga = upLoadHeadImgM.getResultObj().getUrls();
                }
                if (picFlag == 2) {
                    idcardimgb = upLoadHeadImgM.getResultObj().getUrls();
                }
                if (picFlag == 3) {
                    faceimg = upLoadHeadImgM.getResultObj().getUrls();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了(添加照片失败)");
                // On failure the slot's image is reset to the add icon. The URL field is not
                // cleared, so a URL loaded earlier for that slot stays in place.
                RequestOptions requestOptions =
                        new RequestOptions().placeholder(R.mipmap.deer);
                if (picFlag == 1) {
                    Glide.with(getApplicationContext()).load(R.mipmap.tianjia).apply(requestOptions).into(ivSfzZheng);
                }
                if (picFlag == 2) {
                    Glide.with(getApplicationContext()).load(R.mipmap.tianjia).apply(requestOptions).into(ivSfzFan);
                }
                if (picFlag == 3) {
                    Glide.with(getApplicationContext()).load(R.mipmap.tianjia).apply(requestOptions).into(ivPersonalZheng);
                }
                if (picFlag == 4) {
                    Glide.with(getApplicationContext()).load(R.mipmap.tianjia).apply(requestOptions).into(ivPersonalAll);
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String flag, String msg) {
                super.onFinally(jsonObject, flag, msg);
                if (flag.equals("-1")) {
                    showToast(msg);
                }
            }
        }, true);
    }

    @Override
    public void postData3() {
        super.postData3();
        String name = etName.getText().toString().trim();
        String cardId = etCardId.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(cardId)) {
            showToast("请输入身份证号码");
            return;
        }
        // These are the server URLs, not the local files, so a photo whose upload has not yet
        // succeeded counts as missing.
        if ((TextUtils.isEmpty(idcardimga) || TextUtils.isEmpty(idcardimgb) || TextUtils.isEmpty(faceimg))) {
            showToast("请上传三张照片");
            return;
        }
        if (isrider) {
            if (TextUtils.isEmpty(siteid)) {
                showToast("请选择配送区域");
                return;
            }
        }

        if (TextUtils.isEmpty(userskill)) {
            showToast("请选择技能");
            return;
        }
        // siteid and usertpye are sent for every user, and for non-riders they are typically an
        // empty siteid and "0".
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.UserSkillAuth, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("name", name)
                .add("idcard", cardId)
                .add("idcardimga", idcardimga)
                .add("idcardimgb", idcardimgb)
                .add("faceimg", faceimg)
                .add("userskill", userskill)
                .add("siteid", siteid)
                .add("usertpye", usertpye);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<IdentifyMajorM>(baseContent, true, IdentifyMajorM.class) {

            @Override
            public void doWork(IdentifyMajorM scanHideDataM, String str) {
                // The server message is preferred over the default toast. In both cases the screen
                // moves to IdentifySkillActivity and closes itself.
                if (TextUtils.isEmpty(scanHideDataM.getMessage())) {
                    showToast("提交成功");
                } else {
                    showToast(scanHideDataM.getMessage());
                }
                goToActivity(IdentifySkillActivity.class);
                baseContent.finish();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String flag, String msg) {
                super.onFinally(jsonObject, flag, msg);
                if (flag.equals("-1")) {
                    showToast(msg);
                }
            }
        }, true);
    }

    //获取技能认证信息
    private void getUserSkillAuth() {
        // The response stores the record and its message, then hands the record to updateUI. The
        // message has to be stored first, since updateUI puts showInfo into the dialog.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getUserSkillAuth, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UserSkilAuthlM>(baseContent, true, UserSkilAuthlM.class) {
            @Override
            public void doWork(UserSkilAuthlM userSkilAuthlM, String str) {
                bean = userSkilAuthlM.getResultObj();
                showInfo = userSkilAuthlM.getMessage();
                updateUI(bean);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String flag, String msg) {
                super.onFinally(jsonObject, flag, msg);
                if (flag.equals("-1")) {
                    showToast(msg);
                }
            }
        }, true);
    }

    private void updateUI(UserSkilAuthlM.ResultObjBean resultObjBean) {
        // A null record leaves the form as initView set it.
        if (resultObjBean != null) {
            StringBuilder stringBuilder1 = new StringBuilder();
            StringBuilder stringBuilder2 = new StringBuilder();
            // Ids and labels are joined with commas. For example, skills with ids 3 and 7 build
            // "3,7,", and the trailing comma is stripped to give "3,7".
            for (int i = 0; i < resultObjBean.getUserskill().size(); i++) {
                stringBuilder1.append(resultObjBean.getUserskill().get(i).getId() + ",");
                stringBuilder2.append(resultObjBean.getUserskill().get(i).getLabel() + ",");
            }
            // With no skills, userskill and the label keep their current values instead of
            // becoming an empty string.
            if (stringBuilder1.length() > 0) {
                userskill = stringBuilder1.substring(0, stringBuilder1.length() - 1).toString().trim();
                tvHangYe.setText(stringBuilder2.substring(0, stringBuilder2.length() - 1).toString().trim());
            }
            status = resultObjBean.getStatus();
            // Statuses 1, 2 and 3 each show the dialog with the server message, while any other
            // status shows no dialog.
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
            etName.setText(resultObjBean.getName());
            etCardId.setText(resultObjBean.getIdcard());
            // A record without a site keeps whatever siteid is already set.
            if (!TextUtils.isEmpty(resultObjBean.getSiteid())) {
                siteid = resultObjBean.getSiteid();
            }
            // This finds a match only if the site list has already loaded; otherwise the loop in
            // postData sets the label later.
            for (int i = 0; i < siteList.size(); i++) {
                if (siteid.equals(siteList.get(i).getId())) {
                    tvAddressName.setText(siteList.get(i).getSitename());
                }
            }
            RequestOptions requestOptions =
                    new RequestOptions().placeholder(R.mipmap.renzheng_zheng);
            RequestOptions requestOptions1 =
                    new RequestOptions().placeholder(R.mipmap.renzheng_fan);
            RequestOptions requestOptions2 =
                    new RequestOptions().placeholder(R.mipmap.renzheng_shouchi);
            // Glide shows each slot's placeholder while the stored URL loads.
            Glide.with(this).load(resultObjBean.getFaceimg()).apply(requestOptions2).into(ivPersonalZheng);
            Glide.with(this).load(resultObjBean.getIdcardimga()).apply(requestOptions).into(ivSfzZheng);
            Glide.with(this).load(resultObjBean.getIdcardimgb()).apply(requestOptions1).into(ivSfzFan);
            // Keeping the stored URLs lets the user submit again without uploading the photos a
            // second time.
            faceimg = resultObjBean.getFaceimg();
            idcardimga = resultObjBean.getIdcardimga();
            idcardimgb = resultObjBean.getIdcardimgb();
            // usertpye is taken from the record. "0" hides the type section, "1" and "2" show it
            // with the matching radio button checked, and any other value leaves the views as they
            // were.
            usertpye = resultObjBean.getUsertpye();
            if ("0".equals(usertpye)) {
                llRenZhengType.setVisibility(View.GONE);
            } else if ("1".equals(usertpye)) {
                llIsQiShou.setVisibility(View.VISIBLE);
                llRenZhengType.setVisibility(View.VISIBLE);
                btnJianZhi.setChecked(true);
            } else if ("2".equals(usertpye)) {
                llIsQiShou.setVisibility(View.VISIBLE);
                llRenZhengType.setVisibility(View.VISIBLE);
                btnZhuanZhi.setChecked(true);
            }
        }
    }

    /**
     * The flag tells TakePhotoActivity which source to use, as chosen in selectPic, and the
     * request code (101 or 102) leads back to the photo branch of onActivityResult.
     */
    private void startActForResult(int flag, int requestCode) {
        startActivityForResult(new Intent(this, TakePhotoActivity.class).putExtra("flag", flag), requestCode);
    }
}
