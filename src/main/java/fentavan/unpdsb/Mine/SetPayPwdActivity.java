/*
 * Lets the user set a six-digit transaction password, confirmed by a verification code sent for
 * the phone number. The phone is prefilled from stored preferences and locked when one is saved.
 * The send button posts the phone to the code endpoint and starts TimerUtil on that button. The
 * commit button runs postData, which validates the fields in order and then posts the phone, the
 * code and the MD5 hash of the password with the stored login headers. Both requests go through
 * the CallServer queue and reuse the mRequest field.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.AllModel;
import fentavan.unpdsb.Model.ChangePayPwdM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TimerUtil;

import org.json.JSONObject;

public class SetPayPwdActivity extends BaseActivity {


    @BindView(R.id.et_pay_pwd)
    EditText etPayPwd;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_send_yzm)
    TextView tvSendYzm;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Holds the most recent request; getYzm and postData each replace it before adding it to the
     * queue.
     */
    private Request<String> mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        ButterKnife.bind(this);
        // When a phone number is stored, it is shown and the field is disabled so the user cannot
        // change it; with none stored, the user types one.
        String userPhone = PreferencesUtils.getString(this, "userPhone");
        if (!CommonUtil.isEmpty(userPhone)){
            tvPhone.setText(userPhone);
            tvPhone.setEnabled(false);
        }
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("设置交易密码", true);
    }

    @OnClick({R.id.tv_send_yzm, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_yzm://发送验证码
                // Sending a code only requires a non-empty phone; the mobile-format check happens
                // later, in postData.
                String phone = tvPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(baseContent, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getYzm(phone);
                break;
            case R.id.btn_commit://提交数据
                postData();
                break;
        }
    }

    /**
     * On success, a toast confirms the send and TimerUtil runs on tvSendYzm. A transport failure
     * shows a network toast, and in onFinally a result code of "-1" shows the server's message.
     */
    private void getYzm(String phone) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getYzm, RequestMethod.POST);
        mRequest.add("phone", phone);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<AllModel>(baseContent, true, AllModel.class) {

            @Override
            public void doWork(AllModel allModel, String resultCode) {
                showToast("验证码已发送");
                new TimerUtil(tvSendYzm).timers();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String message) {
                super.onFinally(jsonObject, resultCode, message);
                if (resultCode.equals("-1")) {
                    showToast(message);
                }
            }
        }, true);
    }

    @Override
    public void postData() {
        super.postData();
        String payPwd = etPayPwd.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();
        if (TextUtils.isEmpty(payPwd)) {
            showToast("请输入交易密码");
            return;
        }
        // The length is counted after trimming, so " 123456 " passes as 123456 while "12345" is
        // rejected. The checks run in this order, and only the first failure is shown.
        if (payPwd.length() != 6) {
            showToast("交易密码为6位，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!CommonUtil.isMobileNumber(phone)) {
            showToast("请输入正确格式手机号");
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            showToast("请输入验证码");
            return;
        }
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.UpdatePayPassword, RequestMethod.POST);
        // The login id and ticket come from preferences, and the password is sent as its MD5 hash
        // from Md5Util rather than as typed.
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("phone", phone)
                .add("validateCode", yzm)
                .add("payPassWord", Md5Util.md5Encode(payPwd));
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<ChangePayPwdM>(baseContent, true, ChangePayPwdM.class) {

            @Override
            public void doWork(ChangePayPwdM changePayPwdM, String resultCode) {

                // The page closes after any response that reaches doWork: with the success toast
                // when the code is "000", or with the server's message for any other code.
                if ("000".equals(resultCode)) {
                    showToast( "设置交易密码成功");
                } else {
                    showToast(changePayPwdM.getMessage());
                }
                baseContent.finish();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            // A result code of "-1" also shows the message passed to onFinally.
            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String message) {
                super.onFinally(jsonObject, resultCode, message);
                if (resultCode.equals("-1")) {
                    showToast(message);
                }
            }
        }, true);
    }
}
