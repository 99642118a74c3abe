/*
 * Tests SetPayPwdActivity, reached from the settings screen of a logged-in user. The success path
 * sends an SMS code, reads that code back from the test server and submits a six-digit password.
 * The other two tests submit a wrong code and a five-digit password. openFromSettings logs in,
 * taps the settings row and builds the screen from the intent that tap started, so it gets the
 * same extras it would get in the app.
 */
package fentavan.unpdsb;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Mine.SetPayPwdActivity;
import fentavan.unpdsb.Mine.SheZhiActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Set or reset the payment password with an SMS code to the user's own phone. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest extends BackendTest {

    @Test
    public void setsThePayPasswordWithTheSmsCode() throws Exception {
        SetPayPwdActivity pay = openFromSettings();
        EditText phone = (EditText) pay.findViewById(R.id.tv_phone);
        // The phone field is filled with the logged-in user's number and disabled, so the code can
        // only go to that phone.
        assertEquals("13800000001", phone.getText().toString());
        assertTrue(!phone.isEnabled());
        tap(pay, R.id.tv_send_yzm);
        waitFor("the SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code comes from the server's record for this phone, so it matches the one just sent.
        type(pay, R.id.et_yzm, server.smsCode("13800000001"));
        type(pay, R.id.et_pay_pwd, "135790");
        tap(pay, R.id.btn_commit);
        // Success finishes the screen, and the toast is checked after that.
        waitFor("the pay password", pay::isFinishing);
        assertEquals("设置交易密码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        SetPayPwdActivity pay = openFromSettings();
        // A code the server did not send gets a refusal from the server. The screen must then stay
        // open.
        type(pay, R.id.et_yzm, "000000");
        type(pay, R.id.et_pay_pwd, "135790");
        tap(pay, R.id.btn_commit);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void aPayPasswordOfOtherThanSixDigitsIsRefused() throws Exception {
        SetPayPwdActivity pay = openFromSettings();
        type(pay, R.id.et_yzm, "123456");
        type(pay, R.id.et_pay_pwd, "13579");
        tap(pay, R.id.btn_commit);
        // The five-digit password is refused at once, without waiting, so the length check happens
        // before any request is sent.
        assertEquals("交易密码为6位，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    private static SetPayPwdActivity openFromSettings() throws Exception {
        LoginActivityTest.logIn("13800000001", "123456");
        SheZhiActivity settings = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        tap(settings, R.id.ll_pay_pwd);
        // getNextStartedActivity takes the intent the row's tap started, and the class name is
        // checked before the screen is built.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetPayPwdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SetPayPwdActivity.class, intent).setup().get();
    }
}
