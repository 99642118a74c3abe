/*
 * Links a phone number to a third-party sign-in. The user asks for an SMS code, types it in, and
 * the phone, the code and the platform fields taken from the launching Intent are posted to the
 * bind endpoint. On success the returned account data is written to preferences, which marks the
 * session as logged in and as a third-party login. A GpsRefreshEvent then goes out on the default
 * EventBus and MainActivity replaces this screen. Both requests use a success callback plus
 * onFinally, and onFinally shows the server message whenever the result code is not "000".
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Model.AllModel;
import fentavan.unpdsb.Model.GpsRefreshEvent;
import fentavan.unpdsb.Model.LoginM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TimerUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * First login with QQ, WeChat or Weibo: binds a phone (checked by an SMS code) to the platform id
 * given in the qqid / wxid / sinaid extras, with the platform profile (sex / name / img). On
 * success the session is saved as LoginActivity does and MainActivity opens.
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Views bound in onCreate; the click listeners read their current text on each tap.
     */
    private EditText etPhone;
    private EditText etYzm;
    private TextView tvYzm;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        changeTitle("绑定手机号", true);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        tvYzm = (TextView) findViewById(R.id.tv_yzm);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvYzm.setOnClickListener(v -> getYzm());
        btnSubmit.setOnClickListener(v -> postData());
    }

    /**
     * Returns a string extra from the launching Intent, or "" when it is absent, so every bind
     * field is sent and stored as a string. For example, a WeChat login that has no qqid sends
     * qqid as an empty value.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    private void getYzm() {
        String phone = etPhone.getText().toString().trim();
        // Only the length is checked, after trimming: exactly 11 characters, with no pattern test
        // such as the one the bank card screen uses.
        if (phone.length() != 11) {
            showToast("请输入正确手机号");
            return;
        }
        Request<String> request = NoHttp.createStringRequest(Api.baseUrl + Api.getYzm, RequestMethod.POST);
        request.add("phone", phone);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, true, AllModel.class) {
            @Override
            public void doWork(Object msg, String resultCode) {
                showToast("验证码已发送");
                // The timer on tvYzm starts only in the success callback, so a send that fails
                // leaves the code button as it was for a retry.
                new TimerUtil(tvYzm).timers();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject json, String resultCode, String message) {
                super.onFinally(json, resultCode, message);
                if (!"000".equals(resultCode)) {
                    showToast(message);
                }
            }
        }, true);
    }

    @Override
    public void postData() {
        super.postData();
        String phone = etPhone.getText().toString().trim();
        String code = etYzm.getText().toString().trim();
        if (phone.length() != 11) {
            showToast("请输入正确手机号");
            return;
        }
        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        // The button is disabled before the request and re-enabled in onFinally, which blocks
        // repeated submits while the bind request is pending.
        btnSubmit.setEnabled(false);
        Request<String> request = NoHttp.createStringRequest(Api.baseUrl + Api.bindPhone, RequestMethod.POST);
        request.addHeader("loginTerminal", Api.loginTerminal)
                .add("phone", phone)
                .add("code", code)
                .add("qqid", extra("qqid"))
                .add("wxid", extra("wxid"))
                .add("sinaid", extra("sinaid"))
                .add("sex", extra("sex"))
                .add("name", extra("name"))
                .add("img", extra("img"))
                .add("channelid", PreferencesUtils.getString(baseContent, "getRegistrationID", ""));
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<LoginM>(baseContent, true, LoginM.class) {
            @Override
            public void doWork(LoginM loginM, String resultCode) {
                showToast("登录成功");
                LoginM.ResultObjBean resultObjBean = loginM.getResultObj();
                // These keys are the session that later screens read: loginId and ticket become
                // the loginid and ticket headers of their requests, as in the bank card and
                // password screens.
                PreferencesUtils.putBoolean(baseContent, "isLogin", true);
                PreferencesUtils.putBoolean(baseContent, "isThirdLogin", true);
                // Name, sex and photo come from the launching extras, not from the server reply;
                // id, ticket, user id, phone, token and type come from resultObj.
                PreferencesUtils.putString(baseContent, "userName", extra("name"));
                PreferencesUtils.putString(baseContent, "userSex", extra("sex"));
                PreferencesUtils.putString(baseContent, "userPhoto", extra("img"));
                PreferencesUtils.putString(baseContent, "loginId", resultObjBean.getId());
                PreferencesUtils.putString(baseContent, "ticket", resultObjBean.getTicket());
                PreferencesUtils.putString(baseContent, "userId", resultObjBean.getUserid());
                PreferencesUtils.putString(baseContent, "userPhone", resultObjBean.getPhone());
                PreferencesUtils.putString(baseContent, "token", resultObjBean.getTokenid());
                PreferencesUtils.putString(baseContent, "userType", resultObjBean.getUsertpye());
                // Posted before MainActivity starts, so subscribers see the new login state.
                EventBus.getDefault().post(new GpsRefreshEvent(0));
                goToActivity(MainActivity.class);
                // baseContent is finished so that Back from MainActivity does not return to the
                // bind form.
                baseContent.finish();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject json, String resultCode, String message) {
                super.onFinally(json, resultCode, message);
                btnSubmit.setEnabled(true);
                if (!"000".equals(resultCode)) {
                    showToast(message);
                }
            }
        }, true);
    }
}
