/*
 * Tests the agent's workbench against seeded data: the daily counts of new users, technicians and
 * orders, the order bills split into local and outside customers, and the month filter that the
 * workbench passes to the bills. openWorkbench logs in and sets the district code before it builds
 * the screen. openBills follows a workbench entry to a bills screen built from the recorded
 * intent, and pickNextMonth answers whichever month picker dialog is showing.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;
import java.util.List;

import fentavan.unpdsb.Order.OrderListActivity;
import fentavan.unpdsb.ShangPu.manger.DailiManage1Activity;
import fentavan.unpdsb.ShangPu.manger.DailiManageActivity;
import fentavan.unpdsb.Mine.JishiOrderActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.tapOnLatestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agent's workbench and its order bills, for the agent of 广州市荔湾区 (seed-agentside.json). */
@RunWith(RobolectricTestRunner.class)
public class AgentWorkbenchTest extends BackendTest {

    @Test
    public void theWorkbenchCountsTheAreasNewUsersTechniciansAndOrdersByDay() throws Exception {
        DailiManageActivity workbench = openWorkbench("13815000001");
        // One wait covers several fields so that all the answers filling them have arrived; the
        // remaining figures are then read once, without waiting.
        waitFor("today's figures", () -> "2".equals(text(workbench, R.id.newordertoday))
                && "1".equals(text(workbench, R.id.newuseryestoday))
                && "周代理".equals(text(workbench, R.id.tv_nickname)));
        assertEquals("1", text(workbench, R.id.newusertoday));
        assertEquals("1", text(workbench, R.id.newjishitoday));
        assertEquals("0", text(workbench, R.id.newjishiyestoday));
        assertEquals("0", text(workbench, R.id.neworderyestoday));
    }

    @Test
    public void aUserWhoIsNoAgentSeesNoFigures() throws Exception {
        DailiManageActivity workbench = openWorkbench("13800000001");
        waitFor("the profile", () -> "小张".equals(text(workbench, R.id.tv_nickname)));
        // An account that is not an agent gets no figures at all: the fields stay empty rather
        // than showing 0.
        assertEquals("", text(workbench, R.id.newusertoday));
        assertEquals("", text(workbench, R.id.newordertoday));
    }

    @Test
    public void theBillsListTheOrdersOfEachKindAndAMonthWithoutOrdersIsEmpty() throws Exception {
        DailiManageActivity workbench = openWorkbench("13815000001");
        OrderListActivity local = openBills(workbench, R.id.ll_orders_detail);
        RecyclerView rows = (RecyclerView) local.findViewById(R.id.recycler);
        waitFor("the local users' orders", () -> rows.getAdapter().getItemCount() == 2);
        List<String> texts = MainActivityTest.rowTexts(rows);
        // The assertion message lists every row's text when an expected amount or name is missing.
        assertTrue(texts.toString(), texts.contains("¥120.00") && texts.contains("¥66.00") && texts.contains("小荔"));

        OrderListActivity outsiders = openBills(workbench, R.id.ll_out_local_orders);
        RecyclerView outsiderRows = (RecyclerView) outsiders.findViewById(R.id.recycler);
        waitFor("the outside customers' orders", () -> outsiderRows.getAdapter().getItemCount() == 1);
        assertTrue(MainActivityTest.rowTexts(outsiderRows).contains("小沪"));

        tap(local, R.id.tv_order_month);
        int other = pickNextMonth();
        waitFor("the month without orders", () -> rows.getAdapter().getItemCount() == 0);

        // a month picked on the workbench is the one the bills open on
        tap(workbench, R.id.tv_sel_month);
        pickNextMonth();
        // Each openBills builds a new bills screen, and its label must read the month picked on
        // the workbench, for example 4月 when April was picked.
        assertEquals(other + "月", text(openBills(workbench, R.id.ll_orders_detail), R.id.tv_order_month));
    }

    /** Picks the month after this one on the month picker shown, and answers it. */
    private static int pickNextMonth() {
        NumberPicker month = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // Calendar.MONTH counts from 0, so the next month counted from 1 is MONTH + 2; for
        // example, March gives 2 + 2 = 4. In December MONTH + 1 is 12, and the month wraps to 1.
        int other = Calendar.getInstance().get(Calendar.MONTH) + 1 == 12 ? 1 : Calendar.getInstance().get(Calendar.MONTH) + 2;
        // NumberPicker's public setValue does not notify its value-change listener, so the
        // internal setter is called with notify set to true, as a user's scroll would be.
        ReflectionHelpers.callInstanceMethod(month, "setValueInternal",
                ClassParameter.from(int.class, other), ClassParameter.from(boolean.class, true));
        // The picked month takes effect only once the dialog's 确定 button is tapped.
        tapOnLatestDialog("确定");
        return other;
    }

    @Test
    public void theTechnicianStyleWorkbenchOpensTheOrdersFromItsMenu() throws Exception {
        LoginActivityTest.logIn("13815000001", "123456");
        DailiManage1Activity workbench = Robolectric.buildActivity(DailiManage1Activity.class).setup().get();
        RecyclerView menu = (RecyclerView) workbench.findViewById(R.id.rv_menu);
        assertEquals("我的订单", MainActivityTest.rowTexts(menu).get(0));
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(workbench).getNextStartedActivity();
        assertEquals(JishiOrderActivity.class.getName(), next.getComponent().getClassName());
    }

    private static DailiManageActivity openWorkbench(String phone) throws Exception {
        LoginActivityTest.logIn(phone, "123456");
        // Set after logging in and before the screen is built, so the screen's setup sees it;
        // BackendTest restores Constans' statics before each test, so the value does not carry
        // over.
        Constans.distcode = "440103";
        return Robolectric.buildActivity(DailiManageActivity.class).setup().get();
    }

    private static OrderListActivity openBills(DailiManageActivity workbench, int entry) {
        tap(workbench, entry);
        Intent intent = shadowOf(workbench).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View view, Class<V> type) {
        // The search is depth-first in child order and returns the first match, the root included;
        // it returns null when no view in the tree has the type.
        if (type.isInstance(view)) return (V) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
