/*
 * Exercises the settings screen and the change-password screen it opens, with Robolectric against
 * the test backend. Version and cache size are read straight off the screen. Log out and account
 * cancellation are confirmed in a dialog and then checked by assertLoginOpened, which expects the
 * login screen to be started with the "2" extra, isLogin cleared and an empty ticket. A changed
 * password and a cancelled account are then proven by logging in again against the server.
 */
package fentavan.unpdsb;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Mine.ChangePwdActivity;
import fentavan.unpdsb.Mine.SheZhiActivity;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.tapOnLatestDialog;
import static fentavan.unpdsb.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: version, cache, log out, cancel the account, change the login password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BackendTest {

    @Test
    public void showsTheVersionAndClearsTheCache() throws Exception {
        // A 2048-byte file in the cache directory is expected to show as 2.0k, since 2048 / 1024 =
        // 2.0.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SheZhiActivity settings = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        assertEquals("示例应用1.2.0", text(settings, R.id.tVersion));
        assertEquals("2.0k", text(settings, R.id.tv_cache));
        // No one is logged in in this test, and the exit button is GONE.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_exit).getVisibility());

        tap(settings, R.id.ll_cache);
        tapOnLatestDialog("确定");
        // After the dialog is confirmed, the size reads 0.0k and the file is gone from disk.
        assertEquals("0.0k", text(settings, R.id.tv_cache));
        assertTrue(!cached.exists());

        // Flips the switch, then opens a fresh settings screen that must show the same state, so
        // the choice is stored and not toggled again on opening.
        Switch setting = settings.findViewById(R.id.switch1);
        setting.setChecked(!setting.isChecked());
        boolean chosen = setting.isChecked();
        SheZhiActivity again = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        assertEquals(chosen, ((Switch) again.findViewById(R.id.switch1)).isChecked()); // kept, not flipped
    }

    @Test
    public void logsOutToTheLoginScreen() throws Exception {
        LoginActivityTest.logIn("13800000002", "123456");
        SheZhiActivity settings = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        tap(settings, R.id.btn_exit);
        tapOnLatestDialog("确定");
        assertLoginOpened(settings);
    }

    @Test
    public void cancelsTheAccountWhichThenNoLongerLogsIn() throws Exception {
        LoginActivityTest.logIn("13800000004", "123456");
        SheZhiActivity settings = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        tap(settings, R.id.ll_cancel_user);
        tapOnLatestDialog("确定");
        // Cancelling is answered by the server, so the test waits for the success toast before
        // checking the login screen.
        waitFor("the cancellation", () -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertLoginOpened(settings);

        // The same phone and password now get the not-registered refusal, so the account was
        // removed on the server, not merely logged out.
        LoginActivity login = LoginActivityTest.open("2");
        LoginActivityTest.fill(login, "13800000004", "123456");
        tap(login, R.id.lSel);
        tap(login, R.id.btn_login);
        waitFor("the refusal", () -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changesTheLoginPassword() throws Exception {
        LoginActivityTest.logIn("13800000003", "123456");
        ChangePwdActivity change = openChangePwd();
        type(change, R.id.et_old_pwd, "123456");
        type(change, R.id.et_new_pwd, "pass789");
        type(change, R.id.et_new_pwd2, "pass789");
        tap(change, R.id.btn_commit);
        waitFor("the change", change::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password shows that the change reached the server.
        LoginActivityTest.logIn("13800000003", "pass789");
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        LoginActivityTest.logIn("13800000001", "123456");
        ChangePwdActivity change = openChangePwd();
        type(change, R.id.et_old_pwd, "654321");
        type(change, R.id.et_new_pwd, "pass789");
        type(change, R.id.et_new_pwd2, "pass789");
        tap(change, R.id.btn_commit);
        waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!change.isFinishing());
    }

    /**
     * Checks that the login-password row starts the change-password screen, and builds that screen
     * from the intent, so it gets the extras the app passed.
     */
    private static ChangePwdActivity openChangePwd() {
        SheZhiActivity settings = Robolectric.buildActivity(SheZhiActivity.class).setup().get();
        tap(settings, R.id.ll_login_pwd);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
    }

    private static void assertLoginOpened(SheZhiActivity settings) {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The Param.Login extra is "2", the same value these tests pass to LoginActivityTest.open.
        assertEquals("2", intent.getStringExtra(Param.Login));
        assertTrue(!PreferencesUtils.getBoolean(settings, "isLogin"));
        assertEquals("", PreferencesUtils.getString(settings, "ticket"));
    }

    private static String text(SheZhiActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }
}
