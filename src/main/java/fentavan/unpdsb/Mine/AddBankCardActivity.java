/*
 * Checks a bank name, card number, holder name and phone on the device, then posts them to the
 * card-binding endpoint with the session headers read from preferences. The checks stop at the
 * first problem with a toast, so no request leaves with an empty field or with a phone that
 * CommonUtil.isMobileNumber rejects. The success callback sets RESULT_OK and closes the screen,
 * which tells a caller that started it for a result that a card was added.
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
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

/**
 * 添加银行卡: bank, card number, holder and phone, bound through userAuth/bindingBankCard. Returns
 * RESULT_OK once bound, so BankManagerActivity reloads its list.
 */
public class AddBankCardActivity extends BaseActivity {

    /**
     * The four inputs are bound in onCreate and read again by bindingBankCard on every tap, so the
     * request uses the text as it is at submit time.
     */
    private EditText etBankName;
    private EditText etCardNo;
    private EditText etUserName;
    private EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        changeTitle("添加银行卡", true);
        etBankName = findViewById(R.id.et_bank_name);
        etCardNo = findViewById(R.id.et_cardNo);
        etUserName = findViewById(R.id.et_userName);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.btn_commit).setOnClickListener(v -> bindingBankCard());
    }

    /**
     * Each value is trimmed first, so a field holding only spaces counts as empty and fails the
     * completeness check.
     */
    private void bindingBankCard() {
        String openbank = etBankName.getText().toString().trim();
        String cardnum = etCardNo.getText().toString().trim();
        String username = etUserName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(openbank) || TextUtils.isEmpty(cardnum) || TextUtils.isEmpty(username) || TextUtils.isEmpty(phone)) {
            showToast("请填写完整信息");
            return;
        }
        // The format check runs only after all four fields are filled, so an empty phone gets the
        // completeness message and not this one.
        if (!CommonUtil.isMobileNumber(phone)) {
            showToast("请输入正确格式手机号");
            return;
        }
        // usertype "3" and "4" are WeChat and Alipay accounts; a bank card is "1" and has no image.
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.bindingBankCard, RequestMethod.POST);
        // loginid and ticket are the session values stored at login, and the same loginId goes in
        // the body again as userloginid.
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("userloginid", PreferencesUtils.getString(baseContent, "loginId"))
                .add("openbank", openbank)
                .add("cardnum", cardnum)
                .add("openname", username)
                .add("usertype", "1")
                .add("bankBgId", "")
                .add("phone", phone);
        // The success callback closes the screen, so a card that was bound successfully never
        // leaves the user on this form.
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, true, AllModel.class) {
            @Override
            public void doWork(Object obj, String resultCode) {
                showToast("绑定成功");
                setResult(RESULT_OK);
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
                // Only result code "-1" shows the server's message here; other non-success codes
                // show nothing from this override.
                if ("-1".equals(resultCode)) {
                    showToast(message);
                }
            }
        }, true);
    }
}
