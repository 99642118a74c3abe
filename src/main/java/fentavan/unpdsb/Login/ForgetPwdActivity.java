/*
 * Resets a forgotten password using the phone number, an SMS code and a new password. Tapping
 * tvYzm with a phone entered calls getImageCode, which shows the image captcha in a dialog. Typing
 * four characters in that dialog triggers verifyImageCode. If the captcha passes, initData asks
 * the server to send the SMS code and starts a countdown on tvYzm. The submit button validates the
 * form and calls submit, and on success the activity finishes. Every network method overwrites the
 * shared mRequest, and imageCodeVerifySuccess decides whether another tap on tvYzm starts a new
 * captcha round.
 */
package fentavan.unpdsb.Login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.AllModel;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.TimerUtil;
import fentavan.unpdsb.View.VerifyImageCodeDialog;

import org.json.JSONException;
import org.json.JSONObject;

//忘记密码
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etPwd;
    private EditText etPwd2;
    private EditText etYzm;
    private TextView tvYzm;
    private Button btnSubmit;

    /**
     * Holds whichever request was built last; getImageCode, verifyImageCode, initData and submit
     * each replace it before queuing their own request.
     */
    private Request<String> mRequest;

    VerifyImageCodeDialog verifyImageCodeDialog;//图形验证码的对话框
    ImageView ivClose;
    ImageView ivImageCode;//图形验证码
    EditText etCode;
    LinearLayout llDialogVerifycode;
    /**
     * Set true once the server accepts the image captcha. While it stays true, tapping tvYzm
     * starts no new captcha, until onClick resets it when tvYzm shows its default label again.
     */
    private boolean imageCodeVerifySuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // The dialog is built before the views are looked up, which works because its TextWatcher
        // reads etPhone only when text changes. initEvent must run after initView, or tvYzm and
        // btnSubmit would still be null when listeners are attached.
        initVerifyImageCodeDialog();
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("忘记密码", true);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        etPwd2 = (EditText) findViewById(R.id.et_pwd_again);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        tvYzm = (TextView) findViewById(R.id.tv_yzm);
        // The submit button uses the id btn_register, and onClick switches on that same id.
        btnSubmit = (Button) findViewById(R.id.btn_register);
    }

    /**
     * 初始化图形验证码dialog
     */
    private void initVerifyImageCodeDialog() {
        // The null check keeps repeated calls from creating a second dialog and attaching a second
        // set of listeners.
        if (verifyImageCodeDialog == null) {
            verifyImageCodeDialog = new VerifyImageCodeDialog(this);
            ivImageCode = (ImageView) verifyImageCodeDialog.getCustomView().findViewById(R.id.iv_imageCode);
            ivClose = (ImageView) verifyImageCodeDialog.getCustomView().findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifyImageCodeDialog.dismiss();
                }
            });
            etCode = (EditText) verifyImageCodeDialog.getCustomView().findViewById(R.id.et_code);
            etCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String c = etCode.getText().toString();
                    // Verification fires automatically when the input reaches exactly four
                    // characters, using the phone number currently in the main form. Clearing the
                    // field after a failed check fires this watcher with length 0, so no request
                    // is sent.
                    if (c.length() == 4) {
                        verifyImageCode(etPhone.getText().toString().trim(), c);
                    }
                }
            });
            llDialogVerifycode = (LinearLayout) verifyImageCodeDialog.getCustomView().findViewById(R.id.dialog_verifycode);
            // With both cancel paths turned off, the close icon is the only way to dismiss the
            // dialog besides a successful verification.
            verifyImageCodeDialog.setCancelable(false);//是否可以消失
            verifyImageCodeDialog.setCanceledOnTouchOutside(false);//点击窗口外面是否可以消失
        }
    }

    /**
     * 点击获取验证码，先进行图片验证码的验证
     */
    private void getImageCode(final String phone) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + "business/user/getImageCode", RequestMethod.POST);
        mRequest.add("phone", phone);
        // The server reply is handled in onFinally rather than doWork, so a non-success code can
        // still show the server's message.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void doWork(Object msg, String resultCode) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject result, String resultCode, String msg) {
                super.onFinally(result, resultCode, msg);
                // On "000" the Base64-style string in resultObj.imageCode is turned into a bitmap.
                // If that field is missing, the JSONException is only printed and the dialog is
                // not shown.
                if (resultCode.equals("000")) {
                    try {
                        JSONObject resultObj = result.getJSONObject("resultObj");
                        Bitmap bitmap = CommonUtil.stringtoBitmap(resultObj.getString("imageCode"));

                        // The dialog is shown first and the image is set right after, so the
                        // bitmap appears in the view that is already on screen.
                        verifyImageCodeDialog.show();
                        ivImageCode.setImageBitmap(bitmap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(msg);
                }
            }
        }, false);
    }

    /**
     * 图片验证码的验证
     */
    private void verifyImageCode(final String phone, String code) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + "business/user/verifyImageCode", RequestMethod.POST);
        mRequest.add("phone", phone);
        mRequest.add("code", code);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void doWork(Object msg, String resultCode) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject result, String resultCode, String msg) {
                super.onFinally(result, resultCode, msg);
                // Success closes the dialog and goes straight on to request the SMS code for the
                // same phone that was verified.
                if (resultCode.equals("000")) {
                    //验证成功，就获取验证码
                    verifyImageCodeDialog.dismiss();
                    imageCodeVerifySuccess = true;
                    initData(phone);
                } else if (resultCode.equals("1001")) {
                    try {
                        showToast("验证失败，请重试");
                        etCode.setText("");
                        imageCodeVerifySuccess = false;
                        //验证失败
                        JSONObject resultObj = result.getJSONObject("resultObj");
                        Bitmap bitmap = CommonUtil.stringtoBitmap(resultObj.getString("imageCode"));
                        ivImageCode.setImageBitmap(bitmap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(msg);
                    imageCodeVerifySuccess = false;
                }
            }
        }, false);
    }

    private void initData(String phone) {
        // Asks the server to send the SMS code; the last true argument and the AllModel class
        // differ from the captcha requests.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getYzm, RequestMethod.POST);
        mRequest.add("phone", phone);
        CallServer.getRequestInstance().add(baseContent, mRequest,
                new CustomHttpListener<Object>(baseContent, true, AllModel.class) {
                    @Override
                    public void doWork(Object msg, String resultCode) {
                        // doWork runs only when the request succeeds. The countdown then runs on
                        // tvYzm, whose text onClick later compares with the default label.
                        showToast("验证码已发送");
                        new TimerUtil(tvYzm).timers();
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        super.onFailed(what, response);
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onFinally(JSONObject result, String resultCode, String msg) {
                        super.onFinally(result, resultCode, msg);
                        // A "-1" result carries a server message explaining why the SMS was not
                        // sent.
                        if (resultCode.equals("-1")) {
                            showToast(msg);
                        }
                    }
                }, true);
    }

    private void initEvent() {
        tvYzm.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TimerUtil timerUtil = new TimerUtil(tvYzm);
        timerUtil.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yzm: {
                String phone = etPhone.getText().toString().trim();
                // While tvYzm shows its default label, any earlier captcha success is discarded,
                // so each new SMS request needs a new captcha. During a countdown the flag stays
                // true and the tap does nothing.
                if (tvYzm.getText().toString().equals("获取验证码")) {
                    imageCodeVerifySuccess = false;
                }
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(baseContent, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // Only an unverified state starts a captcha round, so taps during a countdown
                    // do not reach the server.
                    if (!imageCodeVerifySuccess) {
                        getImageCode(phone);
                    }
                }
            }
            break;
            case R.id.btn_register:
                String phone = etPhone.getText().toString().trim();
                String yzm = etYzm.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                String pwd2 = etPwd2.getText().toString().trim();
                // Checks run in order and only the first failing one shows a toast. For example, a
                // password of "12345" stops at the six-character rule, while "123456" paired with
                // "123457" stops at the mismatch. Values are trimmed first, so surrounding spaces
                // are ignored in both checks.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(baseContent, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(yzm)) {
                    Toast.makeText(baseContent, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(baseContent, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (pwd.length() < 6) {
                    Toast.makeText(baseContent, "密码至少六位", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pwd2)) {
                    Toast.makeText(baseContent, "请再次输入密码", Toast.LENGTH_SHORT).show();
                } else if (!pwd.equals(pwd2)) {
                    Toast.makeText(baseContent, "两次密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    submit(phone, pwd, yzm);
                }
                break;
        }
    }

    /**
     * 修改密码的接口
     */
    private void submit(String phone, String pwd, String yzm) {
        // Sends the phone, the new password and the SMS code typed into etYzm as validateCode,
        // along with the loginTerminal header.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.forget, RequestMethod.POST);
        mRequest.addHeader("loginid", "").
                addHeader("ticket", "").
                addHeader("loginTerminal", Api.loginTerminal).
                add("phone", phone).
                add("newPassWord", pwd).
                add("validateCode", yzm);
        CallServer.getRequestInstance().add(baseContent, mRequest,
                new CustomHttpListener<Object>(baseContent, true, AllModel.class) {
                    @Override
                    public void doWork(Object msg, String resultCode) {
                        // On success the activity is closed with finish, so the user leaves this
                        // screen right away.
                        showToast("忘记密码成功");
                        baseContent.finish();
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        super.onFailed(what, response);
                        // Network failures show this generic toast, while server-side rejections
                        // reach onFinally below.
                        showToast("网络不给力，请重试");
                    }

                    @Override
                    public void onFinally(JSONObject result, String resultCode, String msg) {
                        super.onFinally(result, resultCode, msg);
                        // A "-1" code shows the server's reason, such as a rejected code, and the
                        // form stays filled so the user can correct it.
                        if (resultCode.equals("-1")) {
                            showToast(msg);
                        }
                    }
                }, true);
    }
}
