/*
 * Walks the app by sending real touch events on a 360 by 740 dp screen with native graphics, and
 * checks each screen it reaches with seen. seen idles the main looper, then check walks the view
 * tree and collects faults. A fault is a visible clickable view or non-empty text that has zero
 * size, or whose centre lies outside the root when no scrolling container encloses it. touch
 * refuses a view that is not on the screen. It sends a down and an up at the view's centre through
 * the root and asserts that a listener on the view saw them, so a view covering it fails the
 * touch. shown picks the showing view among several with one id.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Login.LoginActivity;

import static fentavan.unpdsb.LoginActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks from the start by touch on a phone of 360 by 740 dp, as a person would: home, 商机 and its
 * 发布需求, the login popup, the login screen, then the technician, real-time and order tabs of the
 * logged-in user, an order's details and the technicians' ranking dialog. On each screen every control and every text shown has a size and lies on the
 * screen (or in a list or pager that scrolls to it), and each touch reaches the view it aims at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest extends BackendTest {

    @Test
    public void everyScreenWithinThreeTouchesOfTheStartShowsItsControls() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        // The home page fills its industry list after it starts, so the check waits for its 6
        // items.
        waitFor("the industries", () -> ((RecyclerView) main.findViewById(R.id.sy_sort)).getAdapter().getItemCount() == 6);
        seen("home", screen);

        touch(main.findViewById(R.id.tab_publish));
        // The tab's selected state shows that the touch switched the page.
        assertTrue(main.findViewById(R.id.tab_publish).isSelected());
        seen("publish", screen);
        touch(shown(screen, R.id.iv_publish));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // the popup shows 10 ms later
        // popupRoot returns null unless the latest popup is showing, so a popup that never opened
        // fails the next assertion.
        View popup = popupRoot();
        assertTrue("no login popup", popup != null);
        seen("login popup", popup);
        touch(popup.findViewById(R.id.tLogin));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        // The login screen is built from the intent the popup's button started, with that intent's
        // extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        seen("login", login.getWindow().getDecorView());
        LoginActivityTest.fill(login, "13810000001", "123456");
        touch(login.findViewById(R.id.lSel));
        touch(login.findViewById(R.id.btn_login));
        // Once login finishes, the same MainActivity is used again, now for a logged-in user.
        waitFor("the login", login::isFinishing);

        int[] tabs = {R.id.tab_jishi, R.id.tab_shishi, R.id.tab_order};
        for (int tab : tabs) {
            touch(main.findViewById(tab));
            assertTrue(main.findViewById(tab).isSelected());
            // The technician tab's list has its own id, while the other pages share the id
            // recycler. shown picks the one on the visible page, and more than 0 children means
            // rows have been laid out.
            waitFor("the page's list", () -> ((RecyclerView) shown(screen, tab == R.id.tab_jishi ? R.id.rv_jishi : R.id.recycler)).getChildCount() > 0);
            // The tab's resource entry name labels the screen in failure messages.
            seen(main.getResources().getResourceEntryName(tab), screen);
        }

        // The loop ends on the order tab, so the showing recycler here is the order list.
        RecyclerView orders = (RecyclerView) shown(screen, R.id.recycler);
        touch(find(orders.getChildAt(0), TextView.class, "陈记小馆")); // the shop's name on the row opens the order
        Intent detail = shadowOf(main).getNextStartedActivity();
        // The detail screen's class is taken from the started intent, so the test works for
        // whichever screen the row opens.
        Activity order = Robolectric.buildActivity(Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class), detail).setup().get();
        waitFor("the order", () -> MainActivityTest.texts(order.getWindow().getDecorView()).contains("陈记小馆"));
        seen("order detail", order.getWindow().getDecorView());

        touch(main.findViewById(R.id.tab_jishi));
        touch(shown(screen, R.id.rb_paihang));
        // Touching the ranking button opens a dialog, and the dialog's whole window is checked.
        View ranking = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        seen("ranking dialog", ranking);
        touch(ranking.findViewById(R.id.rb_paihang_1));
        // The checked state shows that the touch reached the option.
        assertTrue(((RadioButton) ranking.findViewById(R.id.rb_paihang_1)).isChecked());
    }

    /** Checks the screen, as a picture of it would show it. */
    void seen(String screen, View root) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        check(root, root, false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private static void check(View root, View view, boolean scrolls, List<String> faults) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only views a person would act on or read are checked: those with a click listener or
        // with non-empty text.
        boolean shows = view.hasOnClickListeners()
                || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (shows) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String name = name(view);
            // With integer halves, a view at x 1000 and 200 px wide has its centre at 1100. In a
            // root 1080 px wide, that centre is off the screen.
            if (view.getWidth() == 0 || view.getHeight() == 0) faults.add(name + " is 0 px");
            else if (!scrolls && (at[0] + view.getWidth() / 2 >= root.getWidth() || at[1] + view.getHeight() / 2 >= root.getHeight()
                    || at[0] + view.getWidth() / 2 < 0 || at[1] + view.getHeight() / 2 < 0)) {
                faults.add(name + " is off the screen at " + at[0] + "," + at[1]);
            }
        }
        if (view instanceof ViewGroup) {
            // Once a scrolling container or pager encloses a view, every view below it skips the
            // position test, because scrolling can bring it into view. The zero-size test still
            // applies.
            boolean inner = scrolls || view instanceof AbsListView || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof NestedScrollView || view instanceof RecyclerView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(root, ((ViewGroup) view).getChildAt(i), inner, faults);
        }
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Ids of 0 or less, including View.NO_ID, have no resource name, so the class name stands
        // in. A TextView's text is added after the name to tell similar views apart.
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + text : view.getClass().getSimpleName() + text;
    }

    /** The view with the id that shows (pages that are hidden hold views with the same ids). */
    static View shown(View view, int id) {
        // The search is depth-first in child order. isShown requires every ancestor to be visible,
        // which leaves out views on hidden pages that share the id.
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger down and up on the middle of the view: it reaches the view only if nothing covers it. */
    static void touch(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The position is checked against the root of the view's own window, so a popup's views
        // are measured against the popup.
        assertTrue(name(view) + " is not on the screen", view.getWidth() > 0 && view.getHeight() > 0
                && x < root.getWidth() && y < root.getHeight());
        boolean[] reached = {false};
        // The listener returns false, so the view still handles the event itself and a real click
        // follows the up.
        View.OnTouchListener spy = (v, e) -> {
            reached[0] = true;
            return false;
        };
        view.setOnTouchListener(spy);
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root lets the view tree choose the receiver. A view covering the
        // centre takes the event first, and then the listener never runs.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The listener is removed after the touch, so later events do not reach it.
        view.setOnTouchListener(null);
        // Idling runs the click work the view posted on the up, so its effects are in place before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the touch did not reach " + name(view), reached[0]);
    }

    private static View popupRoot() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The root of the content view is returned, so seen checks the whole popup window.
        return popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
    }
}
