/*
 * Tests third-party login. A platform that the sign-in service refuses leaves the login screen
 * open with nothing started, and a QQ account is bound to a phone on BindPhoneActivity, where a
 * correct SMS code logs in and a wrong one is refused. open builds the binding screen with the
 * extras the login screen passes.
 */
package fentavan.unpdsb;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Mine.BindPhoneActivity;
import fentavan.unpdsb.Utils.PreferencesUtils;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in through QQ, WeChat or Weibo: the sign-in service here refuses every platform; an
 * account the server does not know ("110") binds a phone on BindPhoneActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest extends BackendTest {

    @Test
    public void aPlatformTheSignInServiceRefusesLeavesTheLoginScreenAsItWas() throws Exception {
        LoginActivity login = LoginActivityTest.open("2");
        tap(login, R.id.iv_sina);
        // The refusal only shows as a toast once the looper has run; the screen neither finishes
        // nor starts another.
        waitFor("the refusal", () -> "onError".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void bindsThePlatformIdToTheUserWithThePhoneAndLogsIn() throws Exception {
        BindPhoneActivity bind = open("qq-openid-1");
        String phone = "13800000001";
        type(bind, R.id.et_phone, phone);
        tap(bind, R.id.tv_yzm);
        waitFor("the SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code comes from the backend itself, which keeps the code it generated for this
        // phone.
        type(bind, R.id.et_yzm, server.smsCode(phone));
        tap(bind, R.id.btn_submit);
        waitFor("the binding", bind::isFinishing);
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Binding logs in as the account that owns the phone, stores that account under loginId
        // and marks the login as third-party.
        assertEquals("10001", PreferencesUtils.getString(bind, "loginId"));
        assertTrue(PreferencesUtils.getBoolean(bind, "isThirdLogin"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        BindPhoneActivity bind = open("qq-openid-2");
        type(bind, R.id.et_phone, "13900000031");
        type(bind, R.id.et_yzm, "000000");
        tap(bind, R.id.btn_submit);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!bind.isFinishing());
    }

    /** The screen as LoginActivity opens it for a QQ account that is not bound yet. */
    private static BindPhoneActivity open(String qqid) {
        // Each test passes a different qqid, because the backend is shared by every test in the
        // class.
        Intent intent = new Intent().putExtra("qqid", qqid).putExtra("wxid", "").putExtra("sinaid", "")
                .putExtra("sex", "1").putExtra("name", "小王").putExtra("img", "");
        return Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
    }
}
