/*
 * Drives the login screen under Robolectric and exports helpers that the order tests reuse. Each
 * test builds an activity, types into its fields and taps views through tap, which idles the main
 * looper after every click. It then checks toasts, started intents and the preferences the login
 * writes. logIn chains open, fill, a tap on lSel and a tap on the login button, and waits until
 * the screen is finishing, so a session is stored before later screens are built. find walks a
 * view tree depth-first, and tapOnLatestDialog relies on it.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;

import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Shop.FuWuActivity;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

    /**
     * A guest's pull on the home page raises a popup, and its login entry starts LoginActivity
     * with flag "1". A correct phone and password then close the screen and store loginId and
     * isLogin.
     */
    @Test
    public void theLoginPromptOpensLoginWhichKeepsTheSessionAndReturns() throws Exception {
        // A guest pulls the home page down to refresh it: the login prompt comes up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The touches go straight to the refresh layout's onTouchEvent, so no window or dispatch
        // is needed.
        View home = main.findViewById(R.id.smartrefreshLayout);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down is at y 100, then move and up are at y 600, which makes a 500-pixel downward
            // drag at x 100 with all event times 0.
            home.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 100 : 600, 0));
        }
        // idle alone runs only tasks that are due now, so the clock is advanced 10 ms to let
        // delayed work after the pull run and show the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        latestPopup().getContentView().findViewById(R.id.tLogin).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // This is the flag the prompt passes; tests that open the screen directly pass "2", and
        // logIn passes "1".
        assertEquals("1", intent.getStringExtra(Param.Login));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        fill(login, "13800000001", "123456");
        // Every successful login here taps lSel before the button. The next test shows that
        // without a tick the button stops at the agreement toast.
        tap(login, R.id.lSel);
        tap(login, R.id.btn_login);
        // A successful login finishes the screen, so isFinishing is the signal that the answer has
        // been handled.
        waitFor("the login", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", PreferencesUtils.getString(login, "loginId"));
        assertTrue(PreferencesUtils.getBoolean(login, "isLogin"));
    }

    @Test
    public void loginIsRefusedUntilTheAgreementIsTickedAndForAWrongPassword() throws Exception {
        // The password differs from the "123456" that succeeds elsewhere.
        LoginActivity login = open("2");
        fill(login, "13800000001", "654321");
        // Nothing is ticked yet. The assertion follows the tap without waiting, so the agreement
        // toast is raised on the tap itself.
        tap(login, R.id.btn_login);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.rb_chose);
        tap(login, R.id.btn_login);
        // With rb_chose ticked the request is made, and the refusal arrives as a toast rather than
        // as a started screen.
        waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!PreferencesUtils.getBoolean(login, "isLogin"));

        // what is to be agreed to reads: the user agreement and the privacy policy
        for (Object[] link : new Object[][]{{R.id.tv_agreement, "服务协议："}, {R.id.tv_agreementtwo, "隐私政策："}}) {
            // Each link starts FuWuActivity, which is built from the started intent so that its
            // text loads.
            tap(login, (Integer) link[0]);
            Activity agreement = Robolectric.buildActivity(FuWuActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            TextView content = agreement.findViewById(R.id.tv_content);
            // Only the prefix is compared, because the rest of the text is whatever the backend
            // returns.
            waitFor((String) link[1], () -> content.getText().toString().startsWith((String) link[1]));
        }

        // an answer that is no JSON, such as a gateway's error page, is told as a failed request
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html>502 Bad Gateway</html>".getBytes("UTF-8");
            // Status 200 with an HTML body means only the body's shape can make the app treat the
            // request as failed.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        try {
            // The app's requests are pointed at the local gateway, so the same login tap now gets
            // the HTML page.
            pointAt("http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
            tap(login, R.id.btn_login);
            waitFor("the failure", () -> "网络君去寻找诗和远方了".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Stopping in finally frees the port even when waitFor throws.
            gateway.stop(0);
        }
    }

    @Test
    public void anEmptyPhoneIsAskedFor() {
        LoginActivity login = open("2");
        fill(login, "", "123456");
        // The agreement is ticked, so the phone check is the one that fires; it fires on the tap,
        // without waiting.
        tap(login, R.id.lSel);
        tap(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The login prompt is a PopupWindow, and Robolectric's application shadow keeps the last one
     * shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static LoginActivity open(String flag) {
        Intent intent = new Intent().putExtra(Param.Login, flag);
        // setup runs create, start and resume, so the views exist when this returns.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * setText fills both fields directly, without key events; an empty string leaves a field
     * blank.
     */
    static void fill(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(password);
    }

    /** Logs in through the login screen, as the app does before the screens that need a session. */
    static void logIn(String phone, String password) throws Exception {
        LoginActivity login = open("1");
        fill(login, phone, password);
        tap(login, R.id.lSel);
        tap(login, R.id.btn_login);
        waitFor("the login of " + phone, login::isFinishing);
    }

    /** Taps the view with the id, then runs the main looper (ButterKnife ignores taps until then). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // This runs only tasks that are due now; delayed tasks need idleFor, as the
        // pull-to-refresh test shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the view with the id. */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the button with the text on the dialog shown last. */
    static void tapOnLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The button is matched by its exact text anywhere under the dialog's decor view.
        View button = find(dialog.getWindow().getDecorView(), TextView.class, text);
        assertTrue("no " + text + " on the dialog", button != null);
        button.performClick();
        // Idling lets the click's posted work and any request callbacks that are already queued
        // run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type (with the text, when one is given) in the tree. */
    static <V extends View> V find(View view, Class<V> type, String text) {
        // A non-null text is compared after casting to TextView, so it should only be given with a
        // TextView type. contentEquals compares characters, so a Spanned text still matches.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            // The search is pre-order: the first matching child subtree wins. Null means nothing
            // in the tree matched.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
