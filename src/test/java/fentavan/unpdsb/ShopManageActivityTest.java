/*
 * Drives the shop owner's workbench in Robolectric against a backend that ShopSideTest restarts
 * with seeded data before each test, so order states never carry over from one test to the next.
 * It covers the workbench's count and list of orders to accept, accepting an in-store order and
 * consuming it with a typed code, scanned codes at the workbench (wrong, right, then repeated), a
 * code scanned in the chat hub, and printing with no printer. Each screen is built from the intent
 * the screen before it started, through openWorkbench, sellerList, openRow, follow and scan.
 */
package fentavan.unpdsb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import fentavan.unpdsb.Mine.NearByFriendListActivity;
import fentavan.unpdsb.Order.sell.NoRider_OrderDetails_Activity;
import fentavan.unpdsb.Order.sell.ShopConsumptionSellerActivity;
import fentavan.unpdsb.Shop.MsgCenterActivity;
import fentavan.unpdsb.ShangPu.manger.ShopManageActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.ShopCartOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop workbench and its incoming orders, an in-store order accepted and consumed, and a
 * consumption code scanned at the workbench or in the chat hub.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopManageActivityTest extends ShopSideTest {

    @Test
    public void theWorkbenchCountsTheOrdersToAcceptAndListsThem() throws Exception {
        ShopManageActivity bench = openWorkbench();
        // The badge reads 2, which matches the two orders, 1400010 and 1400012, that the to-accept
        // list must hold below.
        assertEquals("2", ((TextView) bench.findViewById(R.id.tv_Num)).getText().toString());
        // The tv_jieDan shortcut has to open the order pager on tab 0; sellerList asserts this
        // from the intent's "index" extra.
        RecyclerView list = sellerList(bench, R.id.tv_jieDan, 0);
        List<String> rows = MainActivityTest.rowTexts(list);
        assertTrue(rows.toString(), rows.contains("1400010") && rows.contains("1400012"));
        // 1400011 has already been accepted, so it is not listed here; the all-orders tab below
        // shows it as 待消费.
        assertTrue(rows.toString(), !rows.contains("1400011"));
        assertTrue(MainActivityTest.texts(row(list, "1400010")).contains("待接单"));
        // A second workbench is opened because the first one's started intent was already taken by
        // sellerList; rbt_quanBu opens the pager on tab 5, which lists every order.
        RecyclerView all = sellerList(openWorkbench(), R.id.rbt_quanBu, 5);
        assertTrue("accepted, to consume", MainActivityTest.texts(row(all, "1400011")).contains("待消费"));
    }

    @Test
    public void anInStoreOrderIsAcceptedThenConsumedWithTheCodeTheSellerTypes() throws Exception {
        ShopManageActivity bench = openWorkbench();
        ShopConsumptionSellerActivity order = openRow(sellerList(bench, R.id.tv_jieDan, 0), "1400010",
                ShopConsumptionSellerActivity.class);
        // The order loads after the screen is built, so the commit is tapped only once its status
        // shows 待接单.
        waitFor("the order", () -> "待接单".contentEquals(((TextView) order.findViewById(R.id.tv_order_status)).getText()));
        assertEquals("少放冰", ((TextView) order.findViewById(R.id.tv_liuYan)).getText().toString());
        tap(order, R.id.btn_commit);
        // Accepting asks for confirmation in a dialog; clickOnLatestDialog confirms it and runs
        // the main looper so the request can go out.
        clickOnLatestDialog(R.id.btn_dialogYes);
        waitFor("the acceptance", order::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());

        // The same order, reopened through the all tab, is now at 待消费, and the same btn_commit
        // asks for the consumption code in a dialog field, et_jiaoYiMa.
        ShopConsumptionSellerActivity again = openRow(sellerList(openWorkbench(), R.id.rbt_quanBu, 5), "1400010",
                ShopConsumptionSellerActivity.class);
        waitFor("the order to consume", () -> "待消费".contentEquals(((TextView) again.findViewById(R.id.tv_order_status)).getText()));
        tap(again, R.id.btn_commit);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_jiaoYiMa)).setText("52013140");
        clickOnLatestDialog(R.id.btn_dialogYes);
        waitFor("the consumption", again::isFinishing);
        assertEquals("确认消费成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScannedCodeConsumesItsOrderOnceAndAWrongOneIsRefused() throws Exception {
        // The scanned text pairs order 1400011 with a code after a comma; with this code the order
        // opens but consuming it is refused.
        ShopConsumptionSellerActivity order = scan(openWorkbench(), "1400011,00000000");
        waitFor("the order", () -> "待消费".contentEquals(((TextView) order.findViewById(R.id.tv_order_status)).getText()));
        // No dialog is shown, because the code arrives with the scan; a refusal leaves only a
        // toast, so the test waits on that toast.
        tap(order, R.id.btn_commit);
        waitFor("the refusal", () -> "消费码错误".equals(ShadowToast.getTextOfLatestToast()));

        ShopConsumptionSellerActivity right = scan(openWorkbench(), "1400011,86421357");
        waitFor("the order", () -> "待消费".contentEquals(((TextView) right.findViewById(R.id.tv_order_status)).getText()));
        tap(right, R.id.btn_commit);
        waitFor("the consumption", right::isFinishing);
        assertEquals("确认消费成功", ShadowToast.getTextOfLatestToast());

        // The same right code scanned a third time opens the order already at 已完成, and btn_commit
        // is hidden, so the order cannot be consumed twice.
        ShopConsumptionSellerActivity twice = scan(openWorkbench(), "1400011,86421357");
        waitFor("the order", () -> "已完成".contentEquals(((TextView) twice.findViewById(R.id.tv_order_status)).getText()));
        assertEquals(View.GONE, twice.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void aCodeScannedInTheChatHubConsumesItsOrderAndShowsIt() throws Exception {
        // This path starts on MainActivity, so the owner signs in directly instead of going
        // through openWorkbench.
        LoginActivityTest.logIn(OWNER, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_msg);
        MsgCenterActivity messages = follow(main, MsgCenterActivity.class);
        tap(messages, R.id.ll_haoyou_msg);
        NearByFriendListActivity hub = follow(messages, NearByFriendListActivity.class);
        // The same three permissions the scan helper grants at the workbench, given before the
        // hub's scanner starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE, Manifest.permission.CAMERA);
        tap(hub, R.id.iv_add);
        // iv_add shows a popup, and its tv_saoyisao entry starts the scanner activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_saoyisao).performClick();
        Intent scanIntent = shadowOf(hub).getNextStartedActivity();
        // The hub takes a differently shaped text, a liaoShang_B_ prefix followed by the code,
        // with no order id.
        shadowOf(hub).receiveResult(scanIntent, Activity.RESULT_OK, captured(scanIntent, "liaoShang_B_86421357"));
        // The hub starts the order screen only after an asynchronous step; peeking leaves the
        // intent in place for follow to take.
        waitFor("the consumed order", () -> shadowOf(hub).peekNextStartedActivity() != null);
        NoRider_OrderDetails_Activity order = follow(hub, NoRider_OrderDetails_Activity.class);
        waitFor("the order", () -> "已完成".contentEquals(((TextView) order.findViewById(R.id.tv_order_status)).getText()));
        // The completed order shows the same code that was scanned.
        assertEquals("86421357", ((TextView) order.findViewById(R.id.tv_conusecode)).getText().toString());
    }

    @Test
    public void printingWithoutAPairedPrinterSaysSo() throws Exception {
        ShopConsumptionSellerActivity order = openRow(sellerList(openWorkbench(), R.id.rbt_quanBu, 5), "1400011",
                ShopConsumptionSellerActivity.class);
        // The print action shows only once the order has loaded.
        waitFor("the order", () -> order.findViewById(R.id.tv_print).isShown());
        tap(order, R.id.tv_print);
        // With no device paired, tapping print only toasts 没有匹配的设备.
        assertEquals("没有匹配的设备", ShadowToast.getTextOfLatestToast());
    }
}
