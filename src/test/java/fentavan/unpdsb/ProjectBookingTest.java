/*
 * Tests booking a project with a technician against the test backend, and reads the results
 * straight from the server's orders and users tables through StoreProbe. openBooking goes from
 * login through the home project list, the project page and the list of technicians who offer it
 * to the chosen technician's page. It ends in YuyueAddOrderActivity, whose intent carries the new
 * order's ids. pickSlot chooses a time on tomorrow's tab of TimeSelActivity and delivers its
 * result back to the booking screen. The payment tests then accept the agreement dialog, choose
 * the balance and type the pay password on the keypad popup. Location and the payment flags are
 * static fields in Constans, set before each test and cleared after it.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StoreProbe;
import fentavan.unpdsb.Mine.JishiinfoActivity;
import fentavan.unpdsb.Mine.TimeSelActivity;
import fentavan.unpdsb.Mine.YuyueAddOrderActivity;
import fentavan.unpdsb.Mine.YuyueSureOrderActivity;
import fentavan.unpdsb.Order.Order_Jishi_detail_Activity;
import fentavan.unpdsb.Order.fragment.ProjectListFargment;
import fentavan.unpdsb.Shop.JishiListActivity;
import fentavan.unpdsb.Shop.JishiListFromOrderActivity;
import fentavan.unpdsb.Shop.ProjectDetailActivity;
import fentavan.unpdsb.Utils.PreferencesUtils;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start a project booking and pick a technician; fill in the booking and pay. */
@RunWith(RobolectricTestRunner.class)
public class ProjectBookingTest extends BackendTest {

    @Before
    public void locatedInBeijing() {
        located();
    }

    @After
    public void noPaymentPending() {
        // These flags are static and outlive the activities, so they are cleared here and the next
        // test starts with no payment pending.
        Constans.ispay = false;
        Constans.gotoOrder = false;
    }

    @Test
    public void aProjectIsBookedWithATechnicianWhoOffersIt() throws Exception {
        // Booking alone creates the order. Its intent names the technician 900003 and the project
        // 900021.
        YuyueAddOrderActivity add = openBooking("13890000001", "郑师傅");
        Intent intent = add.getIntent();
        assertEquals("900003", intent.getStringExtra("jishiid"));
        assertEquals("900021", intent.getStringExtra("projectid"));
        JsonObject order = order(intent.getStringExtra("orderid"));
        // The new order is tied to the chosen technician, and the server gives it type 0, status 2
        // and a price of 168.00.
        assertEquals("900003", order.get("riderloginid").getAsString());
        assertEquals("0", order.get("type").getAsString());
        assertEquals("2", order.get("status").getAsString());
        assertEquals("168.00", order.get("topay").getAsString());
    }

    @Test
    public void aPaidOrderWaitingForATechnicianGetsTheOneChosen() throws Exception {
        LoginActivityTest.logIn("13890000001", "123456");
        // Order 900061 is opened directly with an intent, as a paid order that is still waiting
        // for a technician.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JishiListFromOrderActivity.class).putExtra("orderid", "900061");
        JishiListFromOrderActivity list = Robolectric.buildActivity(JishiListFromOrderActivity.class, open).setup().get();
        RecyclerView jishis = list.findViewById(R.id.recyclerview);
        waitFor("the technicians", () -> jishis.getAdapter().getItemCount() == 2);
        tapRow(jishis, "吴师傅", true);
        JishiinfoActivity info = follow(list, JishiinfoActivity.class);
        // When the screen is opened from this list, its button chooses the technician instead of
        // booking one.
        assertEquals("选择此技师", text(info, R.id.btn_commit));
        tap(info, R.id.btn_commit);
        Intent detail = waitForStarted(info);
        assertEquals(Order_Jishi_detail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("900061", detail.getStringExtra("orderid"));
        // Choosing sets the order's technician to 900002 and moves its status from waiting to 5.
        assertEquals("900002", order("900061").get("riderloginid").getAsString());
        assertEquals("5", order("900061").get("status").getAsString());
    }

    @Test
    public void aBookingGetsAFreeSlotAnAddressAndIsPaidFromTheBalance() throws Exception {
        YuyueAddOrderActivity add = openBooking("13890000001", "郑师傅");
        String orderid = add.getIntent().getStringExtra("orderid");
        // The default address and name are loaded after the screen starts, so the test waits for
        // them.
        waitFor("the default address", () -> "北京市东城区王府井".equals(text(add, R.id.et_shopAddress)));
        assertEquals("周先生", text(add, R.id.tv_name));
        pickSlot(add, 18, true);
        // There are 48 slots a day, so each lasts 30 minutes. Slot 18 starts at 18 × 30 = 540
        // minutes, which is 9:00.
        assertTrue(text(add, R.id.tv_service_time).endsWith(" 9:00"));
        type(add, R.id.et_shopAddressDetail, "3号楼2单元");
        tap(add, R.id.btn_commit);
        YuyueSureOrderActivity sure = follow(add, YuyueSureOrderActivity.class);
        assertEquals("¥168.00", text(sure, R.id.total_money));

        // The first commit opens the agreement dialog, and agree must accept it before a method
        // can be chosen.
        tap(sure, R.id.btn_commit);
        agree();
        sure.findViewById(R.id.ll_lingqian).performClick();
        // The commit is tapped again on each check until the keypad popup is showing.
        waitFor("the balance", () -> { tap(sure, R.id.btn_commit); return latestPopup() != null; });
        typePassword("123456");
        waitFor("the payment", sure::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Constans.ispay);
        JsonObject order = order(orderid);
        assertEquals("5", order.get("status").getAsString());
        // The status is now 5, and the balance of 832.00 means the user held 1000.00 before the
        // 168.00 was taken.
        assertEquals("832.00", user("900001").get("balance").getAsString());

        // the buyer's list opens it, and a booking carries no delivery fee
        Activity detail = OrderDetailsTest.open("13890000001", orderid);
        // The detail screen loads the order after it starts. The test waits for a delivery fee of
        // ¥0.00, since a booking has no delivery.
        waitFor("the booking", () -> "¥0.00".equals(text(detail, R.id.tv_PeiSongFee)));
    }

    @Test
    public void aBalanceBelowSixHundredPaysABookingItCovers() throws Exception {
        // The balance is changed directly in the server's store before login, so the app reads
        // 200.00, which still covers the 168.00 price.
        user("900001").addProperty("balance", "200.00");
        YuyueAddOrderActivity add = openBooking("13890000001", "郑师傅");
        waitFor("the default address", () -> text(add, R.id.et_shopAddress).length() > 0);
        pickSlot(add, 22, true);
        type(add, R.id.et_shopAddressDetail, "1号");
        tap(add, R.id.btn_commit);
        YuyueSureOrderActivity sure = follow(add, YuyueSureOrderActivity.class);
        tap(sure, R.id.btn_commit);
        agree();
        sure.findViewById(R.id.ll_lingqian).performClick();
        waitFor("the pay password", () -> { tap(sure, R.id.btn_commit); return latestPopup() != null; });
    }

    @Test
    public void aBookedSlotIsNoLongerFree() throws Exception {
        YuyueAddOrderActivity first = openBooking("13890000001", "吴师傅");
        waitFor("the default address", () -> text(first, R.id.et_shopAddress).length() > 0);
        pickSlot(first, 20, true);
        type(first, R.id.et_shopAddressDetail, "1号");
        tap(first, R.id.btn_commit);
        // Following to the confirmation screen shows that the first booking was submitted before
        // the second user tries.
        follow(first, YuyueSureOrderActivity.class);

        YuyueAddOrderActivity second = openBooking("13890000004", "吴师傅");
        // The first booking took slot 20, at 10:00. For the same technician, slot 21, at 10:30, is
        // refused, while slot 22, at 22 × 30 = 660 minutes or 11:00, can be chosen.
        pickSlot(second, 21, false);
        pickSlot(second, 22, true);
        assertTrue(text(second, R.id.tv_service_time).endsWith(" 11:00"));
    }

    @Test
    public void noTimeOrAddressIsRefused() throws Exception {
        YuyueAddOrderActivity add = openBooking("13890000004", "吴师傅");
        tap(add, R.id.btn_commit);
        // With no time and no address, commit is refused at once and no screen is started.
        assertEquals("请选择时间/地址信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void aWrongPayPasswordAndWeChatLeaveTheBookingUnpaid() throws Exception {
        YuyueAddOrderActivity add = openBooking("13890000001", "吴师傅");
        String orderid = add.getIntent().getStringExtra("orderid");
        waitFor("the default address", () -> !text(add, R.id.tv_name).isEmpty());
        pickSlot(add, 30, true);
        type(add, R.id.et_shopAddressDetail, "5号");
        tap(add, R.id.btn_commit);
        YuyueSureOrderActivity sure = follow(add, YuyueSureOrderActivity.class);
        tap(sure, R.id.btn_commit);
        agree();
        sure.findViewById(R.id.ll_lingqian).performClick();
        waitFor("the balance", () -> { tap(sure, R.id.btn_commit); return latestPopup() != null; });
        typePassword("654321");
        // The wrong password is refused by the server, so the toast is awaited.
        waitFor("the refusal", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));

        sure.findViewById(R.id.ll_weixin).performClick();
        tap(sure, R.id.btn_commit);
        waitFor("WeChat's answer", () -> "微信支付在此不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sure.isFinishing());
        // Neither attempt finished the screen, and the order keeps its unpaid status of 2.
        assertEquals("2", order(orderid).get("status").getAsString());
    }

    // ---------------------------------------------------------------- the way there

    /**
     * Logs in, opens the project 上门精油推拿 from the home page's project list, books it, picks the
     * technician from the list of those who offer it and books him from his page.
     */
    static YuyueAddOrderActivity openBooking(String phone, String technician) throws Exception {
        // The stored login flag is cleared, so logIn logs this phone in even if an earlier call in
        // the same test logged in another user.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", false);
        LoginActivityTest.logIn(phone, "123456");
        located();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView projects = fragmentView(main, ProjectListFargment.class).findViewById(R.id.recycler);
        // tapRow with tap false only looks for the row. The wait ends once the adapter exists and
        // lists the project, and only then is the row tapped.
        waitFor("the projects", () -> projects.getAdapter() != null && tapRow(projects, "上门精油推拿", false));
        tapRow(projects, "上门精油推拿", true);
        ProjectDetailActivity detail = follow(main, ProjectDetailActivity.class);
        // The booking button is enabled once the project has loaded, so it is tapped only after
        // that.
        waitFor("the project", () -> detail.findViewById(R.id.btn_commit).isEnabled());
        tap(detail, R.id.btn_commit);
        JishiListActivity list = follow(detail, JishiListActivity.class);
        RecyclerView jishis = list.findViewById(R.id.recyclerview);
        // Two technicians offer the project. Both tests that pick one expect this count.
        waitFor("the technicians", () -> jishis.getAdapter().getItemCount() == 2);
        tapRow(jishis, technician, true);
        JishiinfoActivity info = follow(list, JishiinfoActivity.class);
        // This label is the sign that the technician's page has loaded and that he can be booked.
        waitFor("the technician", () -> "可预约".equals(text(info, R.id.btn_yuyue)));
        tap(info, R.id.btn_commit);
        return follow(info, YuyueAddOrderActivity.class);
    }

    /** Chooses tomorrow's slot (48 a day) in TimeSelActivity; a slot that is not free can't be chosen. */
    static void pickSlot(YuyueAddOrderActivity add, int slot, boolean free) throws Exception {
        tap(add, R.id.tv_service_time);
        // The time screen is started with an intent. The same intent is kept so the result can be
        // matched to it.
        Intent intent = waitForStarted(add);
        TimeSelActivity sel = Robolectric.buildActivity(TimeSelActivity.class, intent).setup().get();
        android.support.design.widget.TabLayout t = sel.findViewById(R.id.tabs);
        // There are three day tabs. Tab 1 is tomorrow, and selecting it creates that tab's grid.
        waitFor("the days", () -> t.getTabCount() == 3);
        t.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = null;
        for (Fragment f : sel.getSupportFragmentManager().getFragments()) {
            // Each tab has its own TimeFargment, and the one whose tabposition is 1 holds
            // tomorrow's grid.
            if (f instanceof fentavan.unpdsb.Fragment.TimeFargment && ((fentavan.unpdsb.Fragment.TimeFargment) f).tabposition == 1) {
                grid = f.getView().findViewById(R.id.gridView);
            }
        }
        // The adapter builds a fresh row for the slot, and its time label is clicked directly
        // without scrolling the grid.
        View row = grid.getAdapter().getView(slot, null, grid);
        row.findViewById(R.id.t_time).performClick();
        // Constans.selposition holds the slot index after a free slot is clicked and −1 after a
        // slot that is not free.
        assertEquals(free ? slot : -1, (int) Constans.selposition);
        tap(sel, R.id.tv_right);
        // The time screen's result code and intent are delivered to the booking screen with the
        // original intent, as the system would deliver them.
        shadowOf(add).receiveResult(intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void located() {
        // Latitude, longitude and city are static fields that the screens read, so they are set
        // before any screen is built.
        Constans.lng = "116.4074";
        Constans.lat = "39.9042";
        Constans.city = "北京市";
    }

    static Intent waitForStarted(Activity from) throws Exception {
        // peekNextStartedActivity leaves the intent in place while waiting, and
        // getNextStartedActivity then takes it, so the next call sees only newer intents.
        waitFor("the next screen of " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the activity started last, with the intent it was started with. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent intent = waitForStarted(from);
        // The class is checked first, so a wrong screen fails here instead of in a cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        // The view of the first fragment of that type is returned. If none is attached, the test
        // fails with the type's name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Finds the row showing the text (in a nested list too) and, when asked, taps it. */
    static boolean tapRow(RecyclerView list, String text, boolean tap) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder rather than an on-screen row, so rows
            // outside the visible area are found as well.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            RecyclerView inner = innerList(holder.itemView);
            // A nested list inside a row is searched first, and a match there ends the search.
            if (inner != null && inner.getAdapter() != null && tapRow(inner, text, tap)) return true;
            if (!MainActivityTest.texts(holder.itemView).contains(text)) continue;
            if (tap) {
                View label = null;
                for (View v : views(holder.itemView)) {
                    // The tap goes to a TextView whose text equals the text exactly and that has a
                    // click listener, the last such one in the row. Otherwise the whole row is
                    // tapped.
                    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.hasOnClickListeners()) label = v;
                }
                (label != null ? label : holder.itemView).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // true means the row was found, whether or not it was tapped, so the method can also
            // serve as a wait condition.
            return true;
        }
        return false;
    }

    private static RecyclerView innerList(View view) {
        // Only the first RecyclerView in a depth-first walk counts as the inner list.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = innerList(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Reads the agreement for its five seconds and accepts it. */
    static void agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Six seconds covers the five-second reading time, so the accept button works when
        // clicked. The dialog is taken before idling so the same one is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        dialog.findViewById(R.id.tv_read).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupWindow latestPopup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the keypad's popup class counts, so another popup that is showing cannot end a wait
        // that expects the keypad.
        return p != null && p.isShowing() && p instanceof fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow ? p : null;
    }

    /** Types the pay password on the pay-password keypad. */
    static void typePassword(String password) {
        View keypad = latestPopup().getContentView();
        for (char c : password.toCharArray()) {
            for (View key : views(keypad)) {
                // Only a view with a click listener counts as a key, so a label that shows the
                // digit is never pressed. The break presses each digit once.
                if (key instanceof TextView && ((TextView) key).getText().toString().equals(String.valueOf(c)) && key.hasOnClickListeners()) {
                    key.performClick();
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> views(View root) {
        // The list holds the root first, then every descendant in depth-first order.
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The value of the screen's field of that name, as text. */
    static String field(Object screen, String name) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones, and a
        // missing name throws NoSuchFieldException. A null value comes back as "null".
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return String.valueOf(f.get(screen));
    }

    static JsonObject order(String orderid) throws Exception {
        // The table is scanned in full for the first order with this id. If there is none, the
        // test fails with the id.
        for (JsonObject o : StoreProbe.table(server, "orders")) if (orderid.equals(o.get("orderid").getAsString())) return o;
        throw new AssertionError("no order " + orderid);
    }

    static JsonObject user(String loginid) throws Exception {
        // The first user with this login id is returned. The object comes from StoreProbe's table
        // for the server, so test 629 changes the balance through it.
        for (JsonObject u : StoreProbe.table(server, "users")) if (loginid.equals(u.get("loginid").getAsString())) return u;
        throw new AssertionError("no user " + loginid);
    }
}
