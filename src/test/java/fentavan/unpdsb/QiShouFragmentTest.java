/*
 * Robolectric tests of the rider hall, reached through the 商机 tab and its rb_qishou button. Each
 * test logs in as a rider account, opens a fresh MainActivity with openHall and reads rows of the
 * rv_qishou list. The tests check ordering by pick-up distance, the on-duty toggle guarding grabs,
 * refusal of an order already grabbed from another copy of the hall, and the toast for a refused
 * ticket. Row texts come from shared helpers, so the text indexes 3 and 4 used here depend on the
 * row layout's order.
 */
package fentavan.unpdsb;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Utils.PreferencesUtils;

import static fentavan.unpdsb.JishiManageActivityTest.rows;
import static fentavan.unpdsb.JishiManageActivityTest.text;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rider hall in the 商机 tab: going on duty, grabbing delivery orders. */
@RunWith(RobolectricTestRunner.class)
public class QiShouFragmentTest extends BackendTest {

    @Test
    public void aRiderOnDutyGrabsTheNearestOrderWhichThenLeavesTheHall() throws Exception {
        LoginActivityTest.logIn("13313000002", "123456");
        MainActivity main = openHall();
        RecyclerView hall = (RecyclerView) main.findViewById(R.id.rv_qishou);
        waitFor("the hall", () -> rows(hall) > 0);
        int before = rows(hall);
        // Each pair of neighbouring rows must be non-decreasing, so distances of 0.8, 1.2 and 1.2
        // pass.
        for (int i = 1; i < before; i++) assertTrue(pickUpKm(hall, i - 1) <= pickUpKm(hall, i)); // nearest first
        // The fourth text of the top row is kept to check later that this order has left the hall.
        String nearest = texts(hall.getChildAt(0)).get(3);
        // Off duty the toggle reads 开工, and it reads 收工 once the server accepts going on duty.
        assertEquals("开工", text(main, R.id.tv_KaiGongOrShouGong));
        tap(main, R.id.tv_KaiGongOrShouGong);
        waitFor("going on duty", () -> "收工".equals(text(main, R.id.tv_KaiGongOrShouGong)));
        grabFirst(hall);
        // Both the toast and one fewer row are required, since the list reloads after the toast.
        waitFor("the grab", () -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()) && rows(hall) == before - 1);
        assertTrue(!texts(hall).contains(nearest));
    }

    @Test
    public void grabbingWhileOffDutyIsRefused() throws Exception {
        LoginActivityTest.logIn("13313000008", "123456");
        MainActivity main = openHall();
        RecyclerView hall = (RecyclerView) main.findViewById(R.id.rv_qishou);
        waitFor("the hall", () -> rows(hall) > 0);
        grabFirst(hall);
        waitFor("the refusal", () -> "请先开工再抢单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOrderGrabbedOnceCannotBeGrabbedAgain() throws Exception {
        LoginActivityTest.logIn("13313000004", "123456");
        // Two separate MainActivity instances load the same hall, so stale still shows the order
        // after fresh grabs it.
        RecyclerView stale = (RecyclerView) openHall().findViewById(R.id.rv_qishou);
        waitFor("the hall", () -> rows(stale) > 0);
        RecyclerView fresh = (RecyclerView) openHall().findViewById(R.id.rv_qishou);
        waitFor("the hall", () -> rows(fresh) > 0);
        grabFirst(fresh);
        waitFor("the grab", () -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        grabFirst(stale);
        waitFor("the refusal", () -> "手慢了，订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPositionTheServerRefusesIsToldToTheRider() throws Exception {
        LoginActivityTest.logIn("13313000008", "123456");
        // Overwrites the stored ticket after login, so the request sent on opening the hall is
        // refused by the server.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "ticket", "expired");
        openHall();
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    static MainActivity openHall() {
        // Sets up a new MainActivity on every call, so each caller gets its own freshly loaded
        // hall.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_publish);
        tap(main, R.id.rb_qishou);
        return main;
    }

    /** The distance to the pick-up shown in the row. */
    private static double pickUpKm(RecyclerView hall, int row) {
        // Reads the fifth text of the row and strips "km", so "1.5km" gives 1.5. Any other text
        // makes parseDouble throw.
        return Double.parseDouble(texts(hall.getChildAt(row)).get(4).replace("km", ""));
    }

    private static void grabFirst(RecyclerView hall) {
        // Uses the first laid-out child, which is the top row on screen.
        hall.getChildAt(0).findViewById(R.id.tv_qiangdan).performClick();
    }
}
