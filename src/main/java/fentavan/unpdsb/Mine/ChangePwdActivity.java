/*
 * Changes the login password. The three fields are checked in order: old password present, new
 * password present, new password at least six characters, and both new entries equal. Only after
 * all checks pass is the request posted with the stored loginid and ticket headers. The success
 * callback shows a toast and closes the screen, and result code "-1" shows the server's message.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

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
import fentavan.unpdsb.Utils.PreferencesUtils;

import org.json.JSONObject;

/**
 * 修改登录密码: the old password and the new one twice, sent to userAuth/modifyPassword.
 */
public class ChangePwdActivity extends BaseActivity {

    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etNewPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        changeTitle("修改登录密码", true);
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etNewPwd2 = findViewById(R.id.et_new_pwd2);
        findViewById(R.id.btn_commit).setOnClickListener(v -> postData());
    }

    /**
     * The values are trimmed before the checks, so spaces around a password are dropped before its
     * length is counted. For example, "  12345 " has length 5 and is refused.
     */
    @Override
    public void postData() {
        super.postData();
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String newPwd2 = etNewPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            showToast("请输入新密码");
            return;
        }
        // Length is checked before the match, so a short password gets the six-character message
        // even when the two entries also differ.
        if (newPwd.length() < 6) {
            showToast("密码至少六位");
            return;
        }
        // The second entry is never sent; the two entries are compared only here on the device.
        if (!newPwd.equals(newPwd2)) {
            showToast("两次密码不一致");
            return;
        }
        Request<String> request = NoHttp.createStringRequest(Api.baseUrl + Api.modifyPassword, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("oldPassword", oldPwd)
                .add("newPassword", newPwd);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, true, AllModel.class) {
            @Override
            public void doWork(Object obj, String resultCode) {
                showToast("修改密码成功");
                finish();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jo, String resultCode, String message) {
                super.onFinally(jo, resultCode, message);
                // Only code "-1" shows the server's message; any other failure code shows nothing
                // from this override.
                if ("-1".equals(resultCode)) {
                    showToast(message);
                }
            }
        }, true);
    }
}
