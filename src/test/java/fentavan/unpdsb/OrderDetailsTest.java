/*
 * Opens buyer order detail screens through the order tab's rows and checks what each shows and how
 * its buttons change the order. open logs in by phone, selects tab 1 of the buyer page, taps the
 * order's row and builds whichever activity the row started. Every test therefore depends on
 * OrderListsTest's tab, tapRow and follow. Status is read back either from the screen or from
 * ProjectBookingTest.order. Several tests build a second screen for the same order before acting
 * on the first, then check that the stale screen's action is refused.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import fentavan.unpdsb.Order.Order_Rider_LocationActivity;
import fentavan.unpdsb.Order.tuikuan.ShopOrderShenQingTuiKuanActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.tapOnLatestDialog;
import static fentavan.unpdsb.OrderListsTest.follow;
import static fentavan.unpdsb.OrderListsTest.orderTab;
import static fentavan.unpdsb.OrderListsTest.rows;
import static fentavan.unpdsb.OrderListsTest.tab;
import static fentavan.unpdsb.OrderListsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The buyer's order details opened from the order tab's 进行中 list: a delivery, an
 * in-store shop order with its consume code, need and service orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest extends BackendTest {

    @Test
    public void aDeliveryOrderCallsTheShopAndAsksForARefundWithAReasonAndIsReceivedOnceOut() throws Exception {
        // First the delivery 1000102 is received, which moves it to status "7". Then a second
        // buyer's order, 1000112, is checked.
        Activity delivering = open("1000102");
        waitFor("the delivery", () -> "确认收货".equals(text(delivering, R.id.btn_submit)));
        tap(delivering, R.id.btn_submit);
        waitFor("the receipt", () -> "7".equals(ProjectBookingTest.order("1000102").get("status").getAsString()));

        Activity detail = open("13810000002", "1000112");
        waitFor("the order", () -> "待接单".equals(text(detail, R.id.tv_order_status)));
        assertEquals("a paid order has no pay button", View.GONE, detail.findViewById(R.id.btn_toPay).getVisibility());
        tap(detail, R.id.img_phone);
        // ACTION_DIAL only opens the dialler with the number filled in, so no call is placed.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13810000003", dial.getDataString());
        // The intent is kept so that the same detail can be rebuilt after the refund and reloaded
        // from the server.
        Intent again = detail.getIntent();

        tap(detail, R.id.btn_TuiKuanOrShouHou);
        Activity refund = follow(detail);
        assertTrue(refund instanceof ShopOrderShenQingTuiKuanActivity);
        waitFor("the order to refund", () -> "¥27.00".equals(text(refund, R.id.tv_money)));
        tap(refund, R.id.btn_submit);
        // An empty reason is refused on the tap, before any request is made.
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        LoginActivityTest.type(refund, R.id.et_reason, "送错了地址");
        tap(refund, R.id.btn_submit);
        waitFor("the refund request", refund::isFinishing);

        // A fresh build from the saved intent reloads the status; the old screen would still show
        // its first load.
        Activity reopened = Robolectric.buildActivity(detail.getClass(), again).setup().get();
        waitFor("the refund running", () -> "退款中".equals(text(reopened, R.id.tv_order_status)));
    }

    @Test
    public void anUnpaidShopOrderIsShownToPayAndCancelledFromItsRow() throws Exception {
        // Buyer tab 0 is the unpaid list, the one that shows 待付款 in OrderListsTest.
        Fragment unpaid = tab(orderTab("13810000001", 0), R.id.tabs1, R.id.container1, 0);
        tapRow(unpaid, "1000101", 0);
        Activity detail = follow(unpaid.getActivity());
        // ¥33.00 is the total shown for order 1000101.
        waitFor("the unpaid order", () -> "¥33.00".equals(text(detail, R.id.tv_GongJi)));
        assertEquals("陈记小馆", text(detail, R.id.tv_shopName));
        // myBalance is private and read by reflection. Waiting until it leaves "0.00" makes sure
        // the balance has loaded before pay is tapped.
        waitFor("the balance", () -> !"0.00".equals(ReflectionHelpers.getField(detail, "myBalance")));
        tap(detail, R.id.btn_submit);
        // Submitting shows a payment popup, and its btn_pay leads to the password entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pay).performClick();
        OrderPayTest.typePayPassword("654321");
        // the order is found as the buyer's: only the password is refused
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // a row last shown for an unpaid order and shown again for a done one offers deleting it
        Fragment done = tab(orderTab("13810000001", 0), R.id.tabs1, R.id.container1, 4);
        // Loading the done tab makes sure its adapter has order 1000109 at position 0 for the
        // rebinding below.
        rows(done, "1000109");
        RecyclerView.Adapter unpaidRows = OrderListsTest.list(unpaid).getAdapter();
        // One holder is bound by the unpaid adapter and then by the done adapter. This shows that
        // binding sets tv_delete's text each time instead of keeping what the earlier order left.
        RecyclerView.ViewHolder row = unpaidRows.createViewHolder(OrderListsTest.list(unpaid), unpaidRows.getItemViewType(0));
        unpaidRows.bindViewHolder(row, 0);
        assertEquals("取消订单", ((TextView) row.itemView.findViewById(R.id.tv_delete)).getText().toString());
        OrderListsTest.list(done).getAdapter().bindViewHolder(row, 0);
        assertEquals("删除订单", ((TextView) row.itemView.findViewById(R.id.tv_delete)).getText().toString());
        // tv_delete on an unpaid row cancels the order after the dialog is confirmed.
        tapRow(unpaid, "1000101", R.id.tv_delete);
        tapOnLatestDialog("确定");
        // The order counts as cancelled once its number no longer appears in any row.
        waitFor("the cancel", () -> !MainActivityTest.rowTexts(OrderListsTest.list(unpaid)).contains("1000101"));
    }

    @Test
    public void anInStoreOrderShowsItsConsumeCodeAndIsCancelledOnceWithThePenaltyAsked() throws Exception {
        // Buyer tab 1 is the 进行中 list.
        Fragment going = tab(orderTab("13810000001", 0), R.id.tabs1, R.id.container1, 1);
        tapRow(going, "1000103", 0);
        Activity detail = follow(going.getActivity());
        waitFor("the consume code", () -> "483920571634".equals(text(detail, R.id.tv_jiaoyima)));
        // The QR code is drawn as a bitmap from the consume code.
        assertTrue(((ImageView) detail.findViewById(R.id.iv_erweima1)).getDrawable() instanceof BitmapDrawable);
        // A second detail is opened for the same order before the cancel, so it keeps the
        // pre-cancel state.
        tapRow(going, "1000103", 0);
        Activity stale = follow(going.getActivity());
        waitFor("the same order", () -> "483920571634".equals(text(stale, R.id.tv_jiaoyima)));

        tap(detail, R.id.btn_Cancel);
        tapOnLatestDialog("确定");
        waitFor("the cancel", detail::isFinishing);
        assertEquals("退单成功", ShadowToast.getTextOfLatestToast());
        // The stale screen's cancel is refused. The dialog closes but the screen stays open.
        tap(stale, R.id.btn_Cancel);
        tapOnLatestDialog("确定");
        waitFor("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse("a cancelled order is not cancelled again", stale.isFinishing());
        // Tab 3 of the buyer page then lists the cancelled order.
        rows(tab(orderTab("13810000001", 0), R.id.tabs1, R.id.container1, 3), "1000103");
    }

    @Test
    public void aNeedOrderOnItsWayIsTrackedAndItsReceiptConfirmed() throws Exception {
        Activity detail = open("1000106");
        // The whole window is searched for 确认收货, not a single view id.
        waitFor("the need order", () -> MainActivityTest.texts(detail.getWindow().getDecorView()).contains("确认收货"));
        tap(detail, R.id.tv_QiShouWeiZhi);
        Intent track = shadowOf(detail).getNextStartedActivity();
        assertEquals(Order_Rider_LocationActivity.class.getName(), track.getComponent().getClassName());
        // The rider location screen gets the order number under the extra shoporderid.
        assertEquals("1000106", track.getStringExtra("shoporderid"));
        tap(detail, R.id.btn_submit);
        waitFor("the receipt", detail::isFinishing);
        // After the receipt, the order appears in tab 4, the done list.
        rows(tab(orderTab("13810000001", 0), R.id.tabs1, R.id.container1, 4), "1000106");
    }

    @Test
    public void aServiceIsConfirmedUsedOnceAndAStaleScreenIsRefused() throws Exception {
        Activity detail = open("1000107");
        waitFor("the service order", () -> "确认收货".equals(text(detail, R.id.btn_submit)));
        // The second screen is built from the first screen's intent, so it shows the same order
        // before it is used.
        Activity stale = Robolectric.buildActivity(detail.getClass(), detail.getIntent()).setup().get();
        waitFor("the same order", () -> "确认收货".equals(text(stale, R.id.btn_submit)));
        tap(detail, R.id.btn_submit);
        waitFor("the use", detail::isFinishing);
        tap(stale, R.id.btn_submit);
        // The server refuses the second use because the order's status has already moved on.
        waitFor("the refusal", () -> "当前订单状态不能进行该操作".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(stale.isFinishing());
    }

    private static Activity open(String orderid) throws Exception {
        // 13810000001 is the buyer whose orders most of these tests use.
        return open("13810000001", orderid);
    }

    /** Opens the order's detail from the 进行中 list of the buyer signed in with the phone. */
    static Activity open(String phone, String orderid) throws Exception {
        Fragment going = tab(orderTab(phone, 0), R.id.tabs1, R.id.container1, 1);
        tapRow(going, orderid, 0);
        return follow(going.getActivity());
    }

    static String text(Activity activity, int id) {
        // The view with the id is assumed to be a TextView; any other view fails with a
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
