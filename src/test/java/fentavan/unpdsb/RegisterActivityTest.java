/*
 * Drives the register screen, reached from the login screen, through Robolectric against the test
 * backend. It covers three cases: a registration with the SMS code the server issued, a wrong SMS
 * code, and a password too short to send. The first two open the screen with openFromLogin, then
 * askCode fills the image captcha with the server's code and waits for the SMS-sent toast before
 * the SMS code and password are typed.
 */
package fentavan.unpdsb;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Login.RegisterActivity;
import fentavan.unpdsb.Utils.PreferencesUtils;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Register with phone, image captcha, SMS code and password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends BackendTest {

    @Test
    public void registersWithTheSmsCodeAndTheNewAccountLogsIn() throws Exception {
        RegisterActivity register = openFromLogin();
        String phone = "13900000001";
        askCode(register, phone);
        type(register, R.id.et_yzm, server.smsCode(phone));
        type(register, R.id.et_pwd, "abc123");
        tap(register, R.id.btn_register);
        // Registration is answered asynchronously, so the test waits on isFinishing before it
        // reads the started intent and the stored userPhone.
        waitFor("the registration", register::isFinishing);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, PreferencesUtils.getString(register, "userPhone"));

        // Logging in with the new phone and password shows that the account exists on the server,
        // not only in preferences.
        LoginActivityTest.logIn(phone, "abc123");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        RegisterActivity register = openFromLogin();
        String phone = "13900000002";
        askCode(register, phone);
        // Picks a code that must differ from the real one: if the server's code is 111111 it types
        // 222222, otherwise 111111.
        type(register, R.id.et_yzm, server.smsCode(phone).equals("111111") ? "222222" : "111111");
        type(register, R.id.et_pwd, "abc123");
        tap(register, R.id.btn_register);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, register.isFinishing());
    }

    @Test
    public void aShortPasswordIsRefusedBeforeSending() {
        RegisterActivity register = openFromLogin();
        type(register, R.id.et_phone, "13900000003");
        type(register, R.id.et_yzm, "123456");
        type(register, R.id.et_pwd, "abc12");
        tap(register, R.id.btn_register);
        // There is no wait here: the toast is already shown right after the tap, because abc12 has
        // five characters, one short of the six checked before anything is sent.
        assertEquals("密码至少为6位", ShadowToast.getTextOfLatestToast());
    }

    private static RegisterActivity openFromLogin() {
        LoginActivity login = LoginActivityTest.open("2");
        tap(login, R.id.tv_register);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the register screen from the intent the login screen started, so it gets the same
        // extras the app passed.
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private static void askCode(RegisterActivity register, String phone) throws Exception {
        // Fills the captcha field with the image code the server issued for this phone, then waits
        // for the SMS-sent toast, so server.smsCode(phone) is available to the callers afterwards.
        ForgetPwdActivityTest.code(ForgetPwdActivityTest.askCaptcha(register, phone)).setText(server.imageCode(phone));
        waitFor("the SMS code", () -> "短信验证码已发送，请查收".equals(
                ShadowToast.getTextOfLatestToast()));
    }
}
