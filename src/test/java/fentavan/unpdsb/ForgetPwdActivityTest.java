/*
 * Tests the forgotten-password screen against a backend whose current image and SMS codes the
 * tests read through server. askCaptcha types a phone number and waits for the captcha dialog, and
 * code returns that dialog's input box. Typing the right image code into that box is what sends
 * the SMS code. The successful reset ends by logging in with the new password.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Login.ForgetPwdActivity;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.View.VerifyImageCodeDialog;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten password: image captcha, then SMS code, then the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends BackendTest {

    @Test
    public void resetsThePasswordThroughTheCaptchaAndTheSmsCode() throws Exception {
        ForgetPwdActivity forget = openFromLogin();
        String phone = "13800000003";
        VerifyImageCodeDialog captcha = askCaptcha(forget, phone);
        // Setting the text alone triggers the check; no button is pressed.
        code(captcha).setText(server.imageCode(phone));
        waitFor("the SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!captcha.isShowing());

        type(forget, R.id.et_yzm, server.smsCode(phone));
        type(forget, R.id.et_pwd, "new654");
        type(forget, R.id.et_pwd_again, "new654");
        tap(forget, R.id.btn_register);
        waitFor("the reset", forget::isFinishing);
        assertEquals("忘记密码成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password shows that the reset reached the backend.
        LoginActivityTest.logIn(phone, "new654");
    }

    @Test
    public void aWrongCaptchaBringsANewImage() throws Exception {
        ForgetPwdActivity forget = openFromLogin();
        String phone = "13800000004";
        VerifyImageCodeDialog captcha = askCaptcha(forget, phone);
        String first = server.imageCode(phone);
        // The guess can never equal the real code: "1111" when the code is "0000", otherwise
        // "0000".
        code(captcha).setText(first.equals("0000") ? "1111" : "0000");
        waitFor("the refusal", () -> "验证失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal makes the backend draw a new code, and the dialog clears its box and stays
        // open for another try.
        assertNotEquals(first, server.imageCode(phone));
        assertEquals("", code(captcha).getText().toString());
        assertTrue(captcha.isShowing());
    }

    @Test
    public void passwordsThatDifferAreRefused() {
        // Nothing is awaited: the mismatch is refused on the tap itself, before any captcha or
        // backend reply.
        ForgetPwdActivity forget = openFromLogin();
        type(forget, R.id.et_phone, "13800000004");
        type(forget, R.id.et_yzm, "123456");
        type(forget, R.id.et_pwd, "new654");
        type(forget, R.id.et_pwd_again, "new655");
        tap(forget, R.id.btn_register);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
    }

    private static ForgetPwdActivity openFromLogin() {
        LoginActivity login = LoginActivityTest.open("2");
        tap(login, R.id.tv_forget_pwd);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The forgotten-password link must start ForgetPwdActivity, which is then built from that
        // same intent.
        assertEquals(ForgetPwdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
    }

    /** Asks for the SMS code, which first shows the captcha image the server drew. */
    static VerifyImageCodeDialog askCaptcha(Activity forget, String phone) throws Exception {
        type(forget, R.id.et_phone, phone);
        tap(forget, R.id.tv_yzm);
        // The wait needs the latest dialog to be the captcha and to be showing. The next check
        // then requires its image view to hold a drawable.
        waitFor("the captcha", () -> ShadowDialog.getLatestDialog() instanceof VerifyImageCodeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        VerifyImageCodeDialog captcha = (VerifyImageCodeDialog) ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) captcha.getCustomView().findViewById(R.id.iv_imageCode)).getDrawable());
        return captcha;
    }

    static EditText code(VerifyImageCodeDialog captcha) {
        return (EditText) captcha.getCustomView().findViewById(R.id.et_code);
    }
}
