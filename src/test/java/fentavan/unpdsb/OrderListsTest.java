/*
 * Logs in as buyers, a seller, a rider and a technician and reads their order lists page by page.
 * It checks which orders each status tab holds and drives status changes from list rows. orderTab
 * and ordersTaken log in, build the host screen and select a top-level page; tab then selects a
 * status tab inside that page and returns the fragment the pager adapter gives for it. rows waits
 * until a list binds a given text and returns all row texts. tapRow binds each row afresh and
 * clicks the one showing the text, and follow builds the screen that a click started.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import fentavan.unpdsb.Fragment.OrderFragmentNewNew;
import fentavan.unpdsb.Fragment.OrderFragmentNewNewNew;
import fentavan.unpdsb.Mine.JishiOrderActivity;
import fentavan.unpdsb.Order.fragment.Order_DailiFragment;
import fentavan.unpdsb.Order.fragment.Order_One2Fragment;
import fentavan.unpdsb.Order.fragment.Order_One3Fragment;
import fentavan.unpdsb.Shop.MsgCenterActivity;

import static fentavan.unpdsb.ProjectBookingTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders by status from the order tab, as buyer, as seller and in the workbench's order centre. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest extends BackendTest {

    @Test
    public void theOrderTabListsTheBuyersOwnOrdersByStatus() throws Exception {
        Fragment buyer = orderTab("13810000001", 0);
        // Tab 0 lists the unpaid order 1000101 but not the delivery 1000102, which is already
        // paid.
        List<String> unpaid = rows(tab(buyer, R.id.tabs1, R.id.container1, 0), "1000101");
        assertTrue(unpaid.contains("待付款"));
        assertFalse(unpaid.contains("1000102"));
        Fragment going = tab(buyer, R.id.tabs1, R.id.container1, 1);
        rows(going, "1000103");
        // shop orders read as their detail screens name them, not as a technician's booking
        assertTrue(MainActivityTest.texts(ShopCartOrderTest.row(list(going), "1000103")).containsAll(Arrays.asList("到店", "待消费")));
        assertTrue(MainActivityTest.texts(ShopCartOrderTest.row(list(going), "1000102")).containsAll(Arrays.asList("配送", "配送中")));
        // Tab 4 holds the done orders. The cancelled 1000103 is listed in tab 3, not here.
        List<String> done = rows(tab(buyer, R.id.tabs1, R.id.container1, 4), "1000105");
        assertTrue(done.contains("1000109"));
        assertFalse("another buyer's order", done.contains("1000113"));
        assertFalse(done.contains("1000103"));
    }

    @Test
    public void ordersWithoutATypeAreListed() throws Exception {
        // The test passes once 1500103 shows in this buyer's done tab.
        rows(tab(orderTab("13815000002", 0), R.id.tabs1, R.id.container1, 4), "1500103");
    }

    @Test
    public void theSellersTabListsTheOrdersOfHisShopFromEveryBuyer() throws Exception {
        // Page 1 of the order tab is the seller's.
        Fragment seller = orderTab("13810000003", 1);
        List<String> all = rows(tab(seller, R.id.tabs1, R.id.container1, 0), "1000112");
        assertTrue(all.contains("1000110")); // paid; an unpaid order is not the seller's yet
        // Order 1000107 is a technician's booking, so it stays out of the shop's list.
        assertFalse("a technician's order", all.contains("1000107"));
    }

    @Test
    public void theOrderCentreTellsItsTabsFromTheSameStatusCodesOfTheBuyersList() throws Exception {
        LoginActivityTest.logIn("13810000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The path runs from the main screen through iv_msg to MsgCenterActivity, then through
        // ll_order_msg to the order centre.
        LoginActivityTest.tap(main, R.id.iv_msg);
        MsgCenterActivity msg = (MsgCenterActivity) follow(main);
        LoginActivityTest.tap(msg, R.id.ll_order_msg);
        Activity centre = follow(msg);
        // The centre hosts OrderFragmentNewNewNew, and its page 0 holds the placed orders.
        Fragment placed = tab(hosted(centre, OrderFragmentNewNewNew.class), R.id.tabs_order, R.id.vp_order, 0);
        // "1" is every order in the buyer's plain list; here it is the paid orders not yet taken.
        List<String> waiting = rows(tab(placed, R.id.tabs1, R.id.container1, 0), "1000110");
        assertFalse(waiting.contains("1000101"));
        // "7" is what waits for consumption in the plain list; here it is the done orders.
        List<String> done = rows(tab(placed, R.id.tabs1, R.id.container1, 3), "1000105");
        assertFalse(done.contains("1000103"));
    }

    @Test
    public void theRiderConfirmsThePickupOfHisOrderAndItGoesOut() throws Exception {
        // waiting for its rider, the need's detail offers no 联系骑手, which does nothing there
        Fragment waiting = tab(ordersTaken("13810000004"), R.id.tabs3, R.id.container3, 0);
        // The need's row opens its detail through ll_orders, not through the whole row.
        tapRow(waiting, "1000108", R.id.ll_orders);
        Activity need = follow(waiting.getActivity());
        waitFor("the need", () -> "1000108".equals(OrderDetailsTest.text(need, R.id.tv_dingdanhao)));
        // isShown is false when the button or any ancestor is not visible.
        assertFalse(need.findViewById(R.id.btn_submit).isShown());

        // Page 2 is the rider's; its tab 1 lists orders waiting for pickup, and the row is matched
        // by its address text.
        Fragment toPick = tab(orderTab("13810000004", 2), R.id.tabs1, R.id.container1, 1);
        tapRow(toPick, "上海市黄浦区南京东路100号", 0);
        LoginActivityTest.tapOnLatestDialog("确定");
        waitFor("the pickup", () -> "已取货".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = order("1000108");
        // A pickup moves the order to status "6", sets sendtime and leaves canceltime unset.
        assertEquals("6", order.get("status").getAsString());
        assertTrue(order.has("sendtime") && !order.has("canceltime"));
        // The order then appears in the rider's tab 2.
        rows(tab(orderTab("13810000004", 2), R.id.tabs1, R.id.container1, 2), "上海市黄浦区南京东路100号");
    }

    @Test
    public void theTechnicianMovesHisBookingOnStepByStepAndDeletesAFinishedOneFromHisListOnly() throws Exception {
        // Tab 0 of 我的接单 lists bookings still waiting for the technician to accept.
        Fragment waiting = tab(ordersTaken("13800000002"), R.id.tabs3, R.id.container3, 0);
        rows(waiting, "1000107");
        View row = ShopCartOrderTest.row(list(waiting), "1000107");
        // Both the added-time and road-money amounts of this booking read ¥0.00.
        assertEquals("¥0.00", ((TextView) row.findViewById(R.id.tv_add_time)).getText().toString());
        assertEquals("¥0.00", ((TextView) row.findViewById(R.id.tv_road_money)).getText().toString());
        // tv_goPay is the row's action button; on a waiting booking it accepts, which moves the
        // order to status "21".
        tapRow(waiting, "1000107", R.id.tv_goPay);
        LoginActivityTest.tapOnLatestDialog("确定");
        waitFor("the acceptance", () -> "21".equals(order("1000107").get("status").getAsString()));
        Fragment going = tab(ordersTaken("13800000002"), R.id.tabs3, R.id.container3, 1);
        // Each step pairs the button text the row should show with the status it leads to: 立即出发 to
        // "6", then 确认到达 to "22".
        for (String[] step : new String[][]{{"立即出发", "6"}, {"确认到达", "22"}}) {
            String next = step[1];
            // The page may not have a view yet, and after each step the row must rebind to show
            // the next button text before it is tapped.
            waitFor(step[0], () -> going.getView() != null && MainActivityTest.rowTexts(list(going)).contains("1000107")
                    && MainActivityTest.texts(ShopCartOrderTest.row(list(going), "1000107")).contains(step[0]));
            tapRow(going, "1000107", R.id.tv_goPay);
            LoginActivityTest.tapOnLatestDialog("确定");
            waitFor("status " + next, () -> next.equals(order("1000107").get("status").getAsString()));
        }
        assertFalse(order("1000107").has("canceltime"));
        // The buyer's confirmation on the detail screen is what moves the booking to status "7".
        Activity booking = OrderDetailsTest.open("13810000001", "1000107");
        waitFor("the arrived booking", () -> "确认收货".equals(OrderDetailsTest.text(booking, R.id.btn_submit)));
        LoginActivityTest.tap(booking, R.id.btn_submit);
        waitFor("the booking done", booking::isFinishing);
        assertEquals("7", order("1000107").get("status").getAsString());

        Fragment done = tab(ordersTaken("13800000002"), R.id.tabs3, R.id.container3, 3);
        // The technician deletes 1000109 from his done tab.
        tapRow(done, "1000109", R.id.tv_delete);
        LoginActivityTest.tapOnLatestDialog("确定");
        waitFor("the delete", () -> !MainActivityTest.rowTexts(list(done)).contains("1000109"));
        // The buyer's done tab still lists 1000109, so the delete affects only the technician's
        // list.
        rows(tab(orderTab("13810000001", 0), R.id.tabs1, R.id.container1, 4), "1000109");
    }

    @Test
    public void theSellersSectionNamesItsTabsInEachOrderPager() throws Exception {
        LoginActivityTest.logIn("13810000003", "123456");
        // Each seller section fragment is added to a fresh MainActivity under the login made
        // above.
        for (Fragment section : new Fragment[]{Order_One2Fragment.newInstance(1), Order_One3Fragment.newInstance(1), Order_DailiFragment.newInstance(1)}) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // commitNow runs the transaction at once, so the section's view exists for the search
            // below.
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, section).commitNow();
            // The failure message is the section's class name.
            assertTrue(section.getClass().getSimpleName(), LoginActivityTest.find(section.getView(), TextView.class, "待发货/待处理") != null);
        }
    }

    /** Logs in and opens the order centre's 我的接单 tabs, as the workbench's 订单中心 does. */
    private static Fragment ordersTaken(String phone) throws Exception {
        LoginActivityTest.logIn(phone, "123456");
        // JishiOrderActivity is built directly, and page 1 of its pager is 我的接单.
        Activity centre = Robolectric.buildActivity(JishiOrderActivity.class).setup().get();
        return tab(hosted(centre, OrderFragmentNewNewNew.class), R.id.tabs_order, R.id.vp_order, 1);
    }

    /** Logs in, opens the launcher's order tab and returns its page of the index (0 buyer, 1 seller, 2 rider, 3 refunds). */
    static Fragment orderTab(String phone, int index) throws Exception {
        LoginActivityTest.logIn(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The order tab is tapped first so that the order tab's page is shown before hosted looks
        // for OrderFragmentNewNew.
        LoginActivityTest.tap(main, R.id.tab_order);
        return tab(hosted(main, OrderFragmentNewNew.class), R.id.tabs_order, R.id.vp_order, index);
    }

    static Fragment hosted(Activity activity, Class<? extends Fragment> type) {
        // This returns the first fragment of the type in the activity's support fragment manager
        // and fails the test if there is none.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Selects the tab of the index in the fragment's tab strip and returns the page it shows. */
    static Fragment tab(Fragment host, int tabsId, int pagerId, int index) {
        TabLayout tabs = host.getView().findViewById(tabsId);
        tabs.getTabAt(index).select();
        // Idling lets the pager follow the tab selection before its current item is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = host.getView().findViewById(pagerId);
        assertEquals(index, pager.getCurrentItem());
        // Callers read the returned fragment's view, so they rely on getItem giving the page
        // instance that is shown.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The texts of the page's rows, once they show the text. */
    static List<String> rows(Fragment page, String text) throws Exception {
        // The view is null until the page is created, and rows bind only after the list has
        // loaded.
        waitFor(text + " in the list", () -> page.getView() != null && MainActivityTest.rowTexts(list(page)).contains(text));
        return MainActivityTest.rowTexts(list(page));
    }

    static RecyclerView list(Fragment page) {
        // Every order page's list is found under the id recycler.
        return page.getView().findViewById(R.id.recycler);
    }

    /** Taps the row showing the text (or its view with the id, when not 0) as the list binds it. */
    static void tapRow(Fragment page, String text, int id) throws Exception {
        // Waiting first makes sure the text is bound before the rows are scanned.
        rows(page, text);
        RecyclerView list = list(page);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so the click listeners are
            // the ones binding attaches.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (MainActivityTest.texts(holder.itemView).contains(text)) {
                View target = id == 0 ? holder.itemView : holder.itemView.findViewById(id);
                // An id of 0 clicks the whole row; any other id clicks that child of the row.
                target.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the screen the activity started last. */
    static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once.
        assertTrue("nothing started", next != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
