/*
 * Edits and resubmits the full skill certification. onCreate loads the current record into four
 * photo slots and the skill chips, and loads the tag list with its preselected ids. A tap on a
 * photo sets picFlag and opens a camera or gallery sheet; the picked image shows at once and is
 * uploaded, and the returned URL fills imgUrls at that slot. The skill and tag chips are rebuilt
 * from skillLabels and selTagIds after every change. postData requires all four URLs and a skill
 * id string, sends them with the chosen tags and the résumé text, and on success broadcasts
 * Login_Update_UI and closes.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Mine.UserSkill.UserSkillActivity;
import fentavan.unpdsb.Model.IdentifyMajorM;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Model.UserSkilAuthlM;
import fentavan.unpdsb.Model.UserTagAuthlM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

//技能认证编辑页
/**
 * Edits the technician's skill certification: the ID card front and back, a face photo and a
 * full-length photo (each uploaded as soon as it is picked), the skills (chosen in
 * UserSkillActivity), up to three service tags and the résumé; then submits them again.
 */
public class IdentifySkillEditActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; the bind must run before showSkills touches
     * gridLayout.
     */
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
    @BindView(R.id.et_jishiJianli)
    EditText etJishiJianli;
    @BindView(R.id.grid_layout)
    GridLayout gridLayout;
    @BindView(R.id.grid_layout_tag)
    GridLayout gridLayout_tag;

    /**
     * The cap is applied both when the preselected tags arrive and when a chip is tapped.
     */
    private static final int MAX_TAGS = 3;

    /**
     * Uploaded URLs of the four photos, in the order front, back, face, full length.
     */
    private String[] imgUrls = {"", "", "", ""};
    /**
     * The photo slot (0 to 3) the picker was opened for.
     */
    private int picFlag;
    /**
     * Comma-separated skill ids such as "5,9". skillLabels holds one label per id in the same
     * order, filled by the fetch or by the picker.
     */
    private String userskill = "";
    private List<String> skillLabels = new ArrayList<>();
    /**
     * tagList is every tag offered; selTagIds holds the chosen ids in the order they were picked,
     * never more than MAX_TAGS of them.
     */
    private List<UserTagAuthlM.ResultObjBean> tagList = new ArrayList<>();
    private List<String> selTagIds = new ArrayList<>();
    /**
     * Holds the most recent request, either an upload or the submit; each call assigns a new one.
     */
    private Request<String> mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_skill_edit);
        ButterKnife.bind(this);
        changeTitle("技能认证", true);
        // Drawn before any data arrives, so the "+" chip is usable at once; the two fetches then
        // run independently and each redraws its own grid.
        showSkills();
        getUserSkillAuth();
        getUserSkillTag();
    }

    /**
     * Every request built here carries the loginid and ticket headers saved at login, plus
     * loginTerminal.
     */
    private Request<String> newRequest(String path) {
        Request<String> request = NoHttp.createStringRequest(Api.baseUrl + path, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        return request;
    }

    /**
     * The certification as it stands (userAuth/getUserSkillAuth): photos and skills.
     */
    private void getUserSkillAuth() {
        CallServer.getRequestInstance().add(baseContent, newRequest(Api.getUserSkillAuth), new CustomHttpListener<UserSkilAuthlM>(baseContent, true, UserSkilAuthlM.class) {
            @Override
            public void doWork(UserSkilAuthlM m, String resultCode) {
                UserSkilAuthlM.ResultObjBean bean = m.getResultObj();
                // A null resultObj leaves the photos, skills and imgUrls as they are.
                if (bean == null) {
                    return;
                }
                // A slot is filled only when the server returned a URL, and this also seeds
                // imgUrls, so a photo the user does not change still counts as uploaded at submit.
                showPhoto(0, bean.getIdcardimga());
                showPhoto(1, bean.getIdcardimgb());
                showPhoto(2, bean.getFaceimg());
                showPhoto(3, bean.getBodyimg());
                List<UserSkilAuthlM.ResultObjBean.UserskillListBean> skills = bean.getUserskill();
                // skillLabels is cleared and rebuilt in the same order as the ids, so chip i
                // matches id i.
                if (skills != null) {
                    StringBuilder ids = new StringBuilder();
                    skillLabels.clear();
                    for (int i = 0; i < skills.size(); i++) {
                        if (i > 0) ids.append(",");
                        ids.append(skills.get(i).getId());
                        skillLabels.add(skills.get(i).getLabel());
                    }
                    userskill = ids.toString();
                    showSkills();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    /**
     * The service tags to choose from (businessOrder/getUserSkillTag); resultObj lists id, label
     * and isselect ("1" for the ones already chosen).
     */
    private void getUserSkillTag() {
        // No model class is given to the listener, so the list is read in onFinally straight from
        // the raw JSON under resultObj.
        CallServer.getRequestInstance().add(baseContent, newRequest(BaseUrl.UserSeriveTag), new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // A failure code or a missing array leaves tagList and the selection as they were.
                if ("000".equals(resultCode) && object.optJSONArray("resultObj") != null) {
                    tagList = new Gson().fromJson(object.optJSONArray("resultObj").toString(),
                            new TypeToken<List<UserTagAuthlM.ResultObjBean>>() {
                            }.getType());
                    selTagIds.clear();
                    for (UserTagAuthlM.ResultObjBean tag : tagList) {
                        // If the server flags four tags with isselect "1", only the first three in
                        // list order are preselected.
                        if ("1".equals(tag.getIsselect()) && selTagIds.size() < MAX_TAGS) {
                            selTagIds.add(tag.getId());
                        }
                    }
                    showTags();
                }
            }
        }, false);
    }

    /**
     * An empty URL leaves both the imgUrls entry and the image untouched.
     */
    private void showPhoto(int slot, String url) {
        if (CommonUtil.isEmpty(url)) {
            return;
        }
        imgUrls[slot] = url;
        Glide.with(this).load(url).apply(new RequestOptions().placeholder(R.mipmap.tianjia)).into(photoView(slot));
    }

    /**
     * Maps a slot to its view; any slot other than 0 to 2 maps to the full-length photo.
     */
    private ImageView photoView(int slot) {
        switch (slot) {
            case 0:
                return ivSfzZheng;
            case 1:
                return ivSfzFan;
            case 2:
                return ivPersonalZheng;
            default:
                return ivPersonalAll;
        }
    }

    /**
     * Builds one chip: a selected chip gets the green background and white text, an unselected one
     * gray on gray. Padding and margins are pixels, and the text size is in sp.
     */
    private TextView chip(String text, boolean selected) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(16, 8, 16, 8);
        tv.setTextSize(13);
        tv.setBackgroundResource(selected ? R.drawable.rec_round_green_transparent : R.drawable.rec_round_gray_transparent);
        tv.setTextColor(selected ? Color.WHITE : getResources().getColor(R.color.gray));
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.setMargins(8, 8, 8, 8);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * The chosen skills, then a "+" chip; any chip opens the skill choice.
     */
    private void showSkills() {
        // The grid is rebuilt from scratch each time; "+" is added to a copy, so skillLabels never
        // holds it.
        gridLayout.removeAllViews();
        List<String> labels = new ArrayList<>(skillLabels);
        labels.add("+");
        for (String label : labels) {
            // Every chip, the "+" included, opens the same picker, so tapping a skill also edits
            // the whole selection.
            TextView tv = chip(label, !"+".equals(label));
            tv.setOnClickListener(v -> {
                Intent intent = new Intent(baseContent, UserSkillActivity.class);
                intent.putExtra("single", false);
                startActivityForResult(intent, Param.selectSkill);
            });
            gridLayout.addView(tv);
        }
    }

    private void showTags() {
        gridLayout_tag.removeAllViews();
        for (UserTagAuthlM.ResultObjBean tag : tagList) {
            final String id = tag.getId();
            TextView tv = chip(tag.getLabel(), selTagIds.contains(id));
            // A chosen tag is removed. An unchosen tag is added unless three are already chosen,
            // in which case a toast shows and the grid is not redrawn. With A, B and C chosen,
            // tapping D is refused; tapping B and then D leaves A, C and D.
            tv.setOnClickListener(v -> {
                if (selTagIds.contains(id)) {
                    selTagIds.remove(id);
                } else if (selTagIds.size() >= MAX_TAGS) {
                    showToast("最多选择三个标签");
                    return;
                } else {
                    selTagIds.add(id);
                }
                // The whole tag grid is redrawn so each chip's colors follow selTagIds.
                showTags();
            });
            gridLayout_tag.addView(tv);
        }
    }

    @Override
    public void selectPic() {
        String[] items = new String[]{"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, items, null);
        dialog.isTitleShow(true).title("请选择上传方式").titleTextColor(Color.parseColor("#999999")).itemTextColor(Color.parseColor("#666666"));
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // Flag 1 opens the camera and flag 2 the gallery; the path comes back in "data".
            startActivityForResult(new Intent(this, TakePhotoActivity.class).putExtra("flag", position == 0 ? 1 : 2),
                    position == 0 ? 101 : 102);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data ends here, leaving the photo slot and the skills as
        // they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == Param.selectSkill) {
            // Replaces the whole selection: the ids as returned, and the labels split on commas,
            // so "保洁,维修" becomes two chips before the "+".
            userskill = data.getStringExtra("skillids");
            String labels = data.getStringExtra("skillLabels");
            skillLabels.clear();
            if (!CommonUtil.isEmpty(labels)) {
                for (String label : labels.split(",")) {
                    skillLabels.add(label);
                }
            }
            showSkills();
        } else if (requestCode == 101 || requestCode == 102) {
            String path = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(path)) {
                File file = new File(path);
                // picFlag is read now, when the photo comes back, and still holds the slot tapped
                // before the sheet opened. The local file shows at once, but imgUrls gets a URL
                // only after the upload succeeds, so postData keeps refusing until then.
                Glide.with(getApplicationContext()).load(Uri.fromFile(file)).into(photoView(picFlag));
                uploadImg(picFlag, file);
            }
        }
    }

    /**
     * user/uploadImg (image); the URL comes back in resultObj.urls.
     */
    private void uploadImg(final int slot, File file) {
        mRequest = newRequest(Api.uploadImg);
        mRequest.add("image", file);
        // On a network failure the slot shows the add placeholder again, while imgUrls keeps any
        // URL it held before.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UpLoadHeadImgM>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(UpLoadHeadImgM m, String resultCode) {
                // slot is captured per call, so an upload that finishes after another photo was
                // picked still fills its own slot.
                imgUrls[slot] = m.getResultObj().getUrls();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了(添加照片失败)");
                Glide.with(getApplicationContext()).load(R.mipmap.tianjia).into(photoView(slot));
            }

            @Override
            public void onFinally(JSONObject objResult, String resultCode, String message) {
                super.onFinally(objResult, resultCode, message);
                if (!"000".equals(resultCode)) {
                    showToast(message);
                }
            }
        }, true);
    }

    /**
     * userAuth/UserSkillAuthNew with userskill, idcardimga, idcardimgb, faceimg, bodyimg,
     * usertag (tag ids, comma-separated) and jishijianli.
     */
    @Override
    public void postData() {
        // The checks run in order (ID card, then the personal photos, then skills), and the first
        // failure stops with its toast. Tags and the résumé may be left empty.
        if (CommonUtil.isEmpty(imgUrls[0]) || CommonUtil.isEmpty(imgUrls[1])) {
            showToast("请上传身份证正反面照片");
            return;
        }
        if (CommonUtil.isEmpty(imgUrls[2]) || CommonUtil.isEmpty(imgUrls[3])) {
            showToast("请上传本人照片");
            return;
        }
        if (CommonUtil.isEmpty(userskill)) {
            showToast("请选择技能");
            return;
        }
        // The button is re-enabled in onFinally, and in onFailed as well, so the form can be
        // submitted again after an error.
        btnCommit.setEnabled(false);
        mRequest = newRequest(Api.UserSkillAuthNew);
        mRequest.add("userskill", userskill)
                .add("idcardimga", imgUrls[0])
                .add("idcardimgb", imgUrls[1])
                .add("faceimg", imgUrls[2])
                .add("bodyimg", imgUrls[3])
                .add("usertag", CommonUtil.listToString(selTagIds))
                .add("jishijianli", etJishiJianli.getText().toString().trim());
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<IdentifyMajorM>(baseContent, true, IdentifyMajorM.class) {
            @Override
            public void doWork(IdentifyMajorM m, String resultCode) {
                showToast(CommonUtil.isEmpty(m.getMessage()) ? "提交成功" : m.getMessage());
                // The same Login_Update_UI event that IdentifySkillActivity sends, so its
                // listeners refresh after either screen submits.
                EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                finish();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                btnCommit.setEnabled(true);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject json, String resultCode, String message) {
                super.onFinally(json, resultCode, message);
                btnCommit.setEnabled(true);
                if (!"000".equals(resultCode)) {
                    showToast(message);
                }
            }
        }, true);
    }

    /**
     * Each photo view sets picFlag to its slot before opening the sheet; the slot numbers match
     * imgUrls and photoView.
     */
    @OnClick({R.id.iv_sfz_zheng, R.id.iv_sfz_fan, R.id.iv_personal_zheng, R.id.iv_personal_all, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sfz_zheng:
                picFlag = 0;
                selectPic();
                break;
            case R.id.iv_sfz_fan:
                picFlag = 1;
                selectPic();
                break;
            case R.id.iv_personal_zheng:
                picFlag = 2;
                selectPic();
                break;
            case R.id.iv_personal_all:
                picFlag = 3;
                selectPic();
                break;
            case R.id.btn_commit:
                postData();
                break;
        }
    }
}
