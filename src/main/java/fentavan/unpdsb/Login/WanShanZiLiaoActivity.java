/*
 * Collects a user's profile details (avatar, nickname, sex, birth date, industry, company name),
 * posts them to the server and opens MainActivity on success. Clicks on the avatar, the date row,
 * the two sex buttons and the submit control all go to onViewClicked. The avatar path runs through
 * selectPic, TakePhotoActivity, onActivityResult and then uploadImg, whose response fills
 * strHeadImg. The date picker fills age and strAge, the sex buttons fill sex, and submit reads
 * these together with the text inputs, so each step must have run before supplyPersonalData can be
 * reached.
 */
package fentavan.unpdsb.Login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.Calendar;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class WanShanZiLiaoActivity extends BaseActivity {

    @BindView(R.id.iv_head_img)
    RoundedImageView ivHeadImg;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.et_Sex)
    EditText etSex;
    @BindView(R.id.rb_Nan)
    RadioButton rbNan;
    @BindView(R.id.rb_Nv)
    RadioButton rbNv;
    @BindView(R.id.et_industry)
    EditText etIndustry;
    @BindView(R.id.et_companyName)
    EditText etCompanyName;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Holds the code sent to the server: "0" after rb_Nan, "1" after rb_Nv; it stays null until
     * one of them is clicked, which fails the submit check.
     */
    private String sex;
    private String nickname;
    private String industry;
    private String companyname;
    @BindView(R.id.et_Age)
    EditText etAge;
    /**
     * age starts at -1 and strAge starts empty, so submit is refused until a date is picked.
     */
    private int age = -1;
    private String strAge = "";
    /**
     * Set only from a server response, never from the local file, so picking an image alone does
     * not satisfy submit.
     */
    private String strHeadImg;
    /**
     * Shared by the upload and the submit calls; each call replaces it with a new request.
     */
    private Request<String> mRequest;
    File fileHeadimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the generated binding searches the
        // window's decor view and throws on any missing required id.
        setContentView(R.layout.activity_wan_shan_zi_liao);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_head_img, R.id.rb_Nan, R.id.rb_Nv, R.id.ll_age, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_img:
                selectPic();
                break;
            case R.id.ll_age:
                // These values only set the date the picker opens on, which is today.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(calendar.YEAR);
                int month = calendar.get(calendar.MONTH);// 月份从0开始
                int day = calendar.get(calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // Age counts whole years only: picking a year 30 before the current one
                        // gives 30 whatever the month and day, and a future year gives a negative
                        // age.
                        int year = Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                        age = year - i;
                        if (age < 0) {
                            showToast("请选择正确的出生年月");
                            return;
                        } else {
                            etAge.setText(age + "");
                        }
                        String y = i + "";
                        String m = (i1 + 1) + "";
                        String d = i2 + "";
                        // i1 is zero-based, so i1 < 9 means the shown month (i1 + 1) has one digit
                        // and gets a leading zero; i2 is already the day of the month.
                        if (i1 < 9) {
                            m = "0" + m;
                        }
                        if (i2 < 10) {
                            d = "0" + d;
                        }
                        // E.g. 1990, i1 = 4, i2 = 7 gives "1990-05-07"; this is skipped when age
                        // was negative.
                        strAge = y + "-" + m + "-" + d;
                    }
                }, year, month, day);
                dialog.show();
                break;
            case R.id.rb_Nan:
                sex = "0";
                etSex.setText("男");
                break;
            case R.id.rb_Nv:
                sex = "1";
                etSex.setText("女");
                break;
            case R.id.tv_commit:
                // The three text inputs are read and trimmed only at submit time, so surrounding
                // spaces are never sent.
                nickname = etNickName.getText().toString().trim();
                industry = etIndustry.getText().toString().trim();
                companyname = etCompanyName.getText().toString().trim();
                // Checks run in this order and stop at the first missing value with a toast;
                // nothing is sent until all of them pass.
                if (CommonUtil.isEmpty(strHeadImg)) {
                    showToast("请上传头像");
                    return;
                }
                if (CommonUtil.isEmpty(nickname)) {
                    showToast("请填写昵称");
                    return;
                }
                if (CommonUtil.isEmpty(sex)) {
                    showToast("请选择性别");
                    return;
                }
                // Checks strAge rather than age, so the age check passes once a date not in a
                // future year has been picked.
                if (CommonUtil.isEmpty(strAge)) {
                    showToast("请填写年龄");
                    return;
                }
                if (CommonUtil.isEmpty(industry)) {
                    showToast("请填写行业");
                    return;
                }
                if (CommonUtil.isEmpty(companyname)) {
                    showToast("请填写公司名");
                    return;
                }
                supplyPersonalData();
                break;
        }
    }

    /**
     * 上传头像
     */
    @Override
    public void selectPic() {
        final String[] items = {"拍照", "从相册选择"};
        ActionSheetDialog dialog = new ActionSheetDialog(WanShanZiLiaoActivity.this, items, null);
        dialog.isTitleShow(true).title("请选择上传方式")
                .titleTextColor(Color.parseColor("#999999"))
                .itemTextColor(Color.parseColor("#666666"))
                .show();

        // Position 0 opens TakePhotoActivity with flag 1 and request code 101, position 1 with
        // flag 2 and code 102; the sheet is dismissed after any item click.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0://拍照
                    startActForResult(1, 101);
                    break;

                case 1://从相册选择
                    startActForResult(2, 102);

                    break;
                default:
                    break;
            }
            dialog.dismiss();
        });
    }

    /**
     * @param flag        1拍照 2相册选择
     * @param requestCode 请求码
     */
    private void startActForResult(int flag, int requestCode) {
        // The flag extra tells TakePhotoActivity which source to use, and the request code comes
        // back to onActivityResult.
        startActivityForResult(new Intent(this, TakePhotoActivity.class).putExtra("flag", flag), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, leaving the shown image, fileHeadimg and strHeadImg as
        // they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
            case 102:
                // Both request codes return the image's path in the "data" extra; an empty path is
                // ignored.
                String file_path = data.getStringExtra("data");
                if (!CommonUtil.isEmpty(file_path)) {
                    File file = new File(file_path);
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);

                    // Shows the local file right away, with a placeholder while it loads, then
                    // stores it for uploadImg, which starts the upload at once.
                    Glide.with(getApplicationContext()).load(Uri.fromFile(file)).apply(options).into(ivHeadImg);
                    fileHeadimg = file;
                    uploadImg();
                }
                break;
        }

    }

    public void uploadImg() {
        // Sends fileHeadimg as the form field "image", with the login id and ticket from
        // preferences as headers.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", fileHeadimg);
        CallServer.getRequestInstance().add(this, mRequest, new CustomHttpListener<UpLoadHeadImgM>(this, true, UpLoadHeadImgM.class) {

            @Override
            public void doWork(UpLoadHeadImgM upLoadHeadImgM, String msg) {
                // The returned URL becomes strHeadImg, which the submit check requires and which
                // is sent as the headimg field.
                strHeadImg = upLoadHeadImgM.getResultObj().getUrls();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String resultMsg) {
                super.onFinally(object, resultCode, resultMsg);
                // A result code of "-1" shows the server's message to the user.
                if (resultCode.equals("-1")) {
                    showToast(resultMsg);
                }
            }
        }, true);
    }

    //完善资料
    public void supplyPersonalData() {
        // Posts every collected value as a form field; loginid goes both in a header and in the
        // form.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userAuth/supplyPersonalData", RequestMethod.POST);

        mRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("loginid", PreferencesUtils.getString(this, "loginId"))
                .add("headimg", strHeadImg)
                .add("nickname", nickname)
                .add("sex", sex)
                .add("age", strAge)
                .add("industry", industry)
                .add("companyname", companyname);
        CallServer.getRequestInstance().add(this, mRequest, new CustomHttpListener<UpLoadHeadImgM>(this, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(UpLoadHeadImgM upLoadHeadImgM, String msg) {
                // This response is also parsed as UpLoadHeadImgM, and its URL overwrites
                // strHeadImg.
                strHeadImg = upLoadHeadImgM.getResultObj().getUrls();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String resultMsg) {
                super.onFinally(object, resultCode, resultMsg);
                // Only the code "000" leaves the screen: it opens MainActivity and finishes this
                // activity so it is removed from the back stack.
                if (resultCode.equals("000")) {
                    showToast("资料完善成功");
                    goToActivity(MainActivity.class);
                    finish();
                }
            }
        }, true);
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key so it cannot close this screen; every other key
            // goes to the default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
