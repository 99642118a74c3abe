/*
 * Loads the signed-in user's profile from the server, fills the form with it, and lets the user
 * change the avatar, gender and birth date before submitting the whole profile. initView calls
 * postData3 to fetch the profile. A tap on the avatar runs selectPic, which opens
 * TakePhotoActivity; onActivityResult then calls postData, which uploads the file and keeps the
 * returned URL in strHeadImg. The commit button calls postData2, which reads the text fields and
 * posts them together with strHeadImg, sex and strAge. These fields carry state between the calls,
 * so a submit made before the upload reply arrives still sends the previous avatar URL.
 */
package fentavan.unpdsb.Mine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.Calendar;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Model.UpLoadUserMessM;
import fentavan.unpdsb.Model.UserMagM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MessActivity extends BaseActivity {

    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.cb_woman)
    RadioButton cbWoman;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_hangye)
    EditText etHangye;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_Age)
    TextView tvAge;
    /**
     * Whole years between the picked birth year and the current year, or -1 until a date is
     * picked.
     */
    private int age = -1;
    /**
     * Birth date sent as the "age" form field in yyyy-MM-dd form; it starts as the server's age
     * value, or "" when the server has none.
     */
    private String strAge = "";
    private String city = "";
    @BindView(R.id.et_city)
    EditText etCity;
    /**
     * Avatar URL sent on submit. The profile fetch sets it, and a successful upload replaces it;
     * it is distinct from the File field strHeadimg.
     */
    private String strHeadImg;
    String nickname = "";
    String signature = "";
    String company = "";
    String hangye = "";
    /**
     * 0 after rbMan is clicked and 1 after cbWoman; it stays 0 if neither click happens.
     */
    private int sex;
    /**
     * Shared by all three requests; each post method overwrites it with a new request.
     */
    private Request<String> mRequest;
    /**
     * Local image file picked in onActivityResult, which postData sends as the "image" part.
     */
    File strHeadimg;
    /**
     * Review flag from the profile. A value of 0 blocks postData2, while null, meaning the profile
     * has not loaded yet, lets the submit through.
     */
    private Integer ischeck;
    private String ageNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("个人资料", true);
        postData3();
    }

    @Override
    public void postData3() {
        super.postData3();
        //获取个人信息
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getGeneral, RequestMethod.POST);
        // All three requests carry the same loginid, ticket and loginTerminal headers, read from
        // preferences at call time.
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UserMagM>(baseContent, true, UserMagM.class) {
            @Override
            public void doWork(UserMagM bean, String jsonElement) {
                UserMagM.ResultObjBean data = bean.getResultObj();
                ischeck = data.getIscheck();
                nickname = data.getNickname();
                etNickname.setText(nickname);
                //头像
                strHeadImg = data.getHeadimg();
                //手机号
                tvPhone.setText(data.getPhone());
                //用户ID
                tvUserId.setText(data.getUserid());
                //年龄
                if (CommonUtil.isEmpty(data.getAgenum())) {
                    tvAge.setText("请选择年龄");
                } else {
                    tvAge.setText(data.getAgenum());
                    ageNum = data.getAgenum();
                }
                //城市
                city = data.getCity();
                etCity.setText(city);

                // strAge is only overwritten when the server sends a non-empty value, so an empty
                // one leaves it at "".
                if (!CommonUtil.isEmpty(data.getAge()))
                    strAge = data.getAge();
                //加载图片
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
                Glide
                        .with(baseContent)
                        .load(data.getHeadimg())
                        .apply(options).into(ivHeadImg);
                //签名
                signature = data.getSignature();
                etSignature.setText(data.getSignature());

                //所在公司
                company = data.getCompany();
                etCompany.setText(data.getCompany());

                //所属行业
                hangye = data.getIndustry();
                etHangye.setText(data.getIndustry());
                // performClick goes through onViewClicked, so sex ends up matching the checked
                // button; a value other than "0" or "1" leaves sex unchanged.
                if (data.getSex().equals("0")) {
                    rbMan.performClick();
                } else if (data.getSex().equals("1")) {
                    cbWoman.performClick();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String status, String msg) {
                super.onFinally(jsonObject, status, msg);
            }

        }, true);
    }

    @Override
    public void postData() {
        super.postData();
        //修改头像
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal).add("image", strHeadimg);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UpLoadHeadImgM>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(UpLoadHeadImgM bean, String jsonElement) {
                // Later submits send this uploaded URL in place of the one loaded with the
                // profile.
                strHeadImg = bean.getResultObj().getUrls();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String status, String msg) {
                super.onFinally(jsonObject, status, msg);
                // A status of "-1" shows the server's message as a toast.
                if (status.equals("-1"))
                    showToast(msg);
            }

        }, true);
    }

    /**
     * 选择相机或者相册
     */
    @Override
    public void selectPic() {
        super.selectPic();
        String[] mStringForItems = new String[]{"拍照", "从相册选择"};
        final ActionSheetDialog mDialog = new ActionSheetDialog(baseContent, mStringForItems, null);
        mDialog.isTitleShow(true)
                .title("请选择上传方式")
                .titleTextColor(Color.parseColor("#999999"))
                .itemTextColor(Color.parseColor("#666666"))
                .show();

        // Position 0 requests the camera (flag 1, request code 101) and position 1 the album (flag
        // 2, code 102); onActivityResult accepts both codes.
        mDialog.setOnOperItemClickL((parent, view, position, id) -> {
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
            mDialog.dismiss();
        });
    }

    private void startActForResult(int flag, int requestCode) {
        // The "flag" extra tells TakePhotoActivity which source to use, and the request code comes
        // back in onActivityResult.
        startActivityForResult(new Intent(this, TakePhotoActivity.class).putExtra("flag", flag), requestCode);
    }

    @OnClick({R.id.iv_head_img, R.id.btn_commit, R.id.rb_man, R.id.cb_woman, R.id.tv_Age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_img:
                selectPic();
                break;
            case R.id.btn_commit:
                postData2();
                break;
            case R.id.rb_man:
                sex = 0;
                break;
            case R.id.cb_woman:
                sex = 1;
                break;
            case R.id.tv_Age:
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        this,
                        DatePickerDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int month, int dayOfMonth) {
                                // Age is the difference of years only. A birth year 30 before the
                                // current one shows 30 even when the birthday has not yet come
                                // this year.
                                int mYear = Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                                age = mYear - year;
                                // A future year shows a toast and returns early, so strAge keeps its value.
                                if (age < 0) {
                                    showToast("请选择正确的出生年月");
                                    return;
                                } else {
                                    tvAge.setText(age + "");
                                }
                                // DatePicker months are zero-based, so month 2 with day 5 becomes
                                // "03" and "05", giving strAge "<year>-03-05".
                                String cMonth = (month < 9) ? "0" + (month + 1) : (month + 1) + "";
                                String cDay = (dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth + "";
                                strAge = year + "-" + cMonth + "-" + cDay;
                            }
                        }, year, month, day
                );
                datePickerDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without changing the avatar.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 101 || requestCode == 102) {
            // TakePhotoActivity returns the picked file path under the "data" extra; an empty path
            // is ignored.
            String mImg = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(mImg)) {
                File img = new File(mImg);
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
                Glide
                        .with(getApplicationContext())
                        .load(Uri.fromFile(img))
                        .apply(options).into(ivHeadImg);
                // The preview loads from the local file at once, while strHeadImg changes only
                // after postData's upload reply.
                strHeadimg = img;
                postData();
            }
        }
    }

    @Override
    public void postData2() {
        super.postData2();
        nickname = etNickname.getText().toString().trim();
        // The limit counts characters after trimming, so a five-character nickname is rejected.
        if (nickname.length() > 4) {
            showToast("昵称不可超过四个字");
            return;
        }
        // Submitting is refused while ischeck is 0, the state the toast reports as under review.
        if (ischeck != null && ischeck == 0) {
            showToast("会员信息审核中，请耐心等待。。。");
            return;
        }
        // The fields are re-read at submit so that edits made after loading are included.
        signature = etSignature.getText().toString().trim();
        company = etCompany.getText().toString().trim();
        hangye = etHangye.getText().toString().trim();
        city = etCity.getText().toString().trim();
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.updateGeneral, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("headimg", strHeadImg)
                .add("nickname", nickname)
                .add("sex", sex)
                .add("signature", signature)
                .add("company", company)
                .add("industry", hangye)
                .add("age", strAge)
                .add("city", city);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UpLoadUserMessM>(baseContent, true, UpLoadUserMessM.class) {
            @Override
            public void doWork(UpLoadUserMessM bean, String jsonElement) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String status, String msg) {
                super.onFinally(jsonObject, status, msg);

                // The dialog is built on every finish, but it is shown only when the status is
                // "000"; any other status shows the server message instead.
                final NormalDialog dialog = new NormalDialog(MessActivity.this);
                BounceTopEnter mBasIn = new BounceTopEnter();

                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog
                        .isTitleShow(true)
                        .btnNum(1)
                        .btnText("确定")
                        .content("提交成功！信息审核中请耐心等待。。。")
                        .contentGravity(Gravity.CENTER)
                        .showAnim(mBasIn);
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                // Posts a Login_Update_UI event to EventBus subscribers, then
                                // closes this screen.
                                EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                                baseContent.finish();
                            }
                        });

                if (status.equals("000")) {
                    dialog.show();
                } else {
                    showToast(msg);
                }
            }

        }, true);
    }
}
