/*
 * Follows the seller through delivery and need orders: publishing an order to the rider hall,
 * tipping a waiting order with the pay password and then seeing it offered in a rider's hall,
 * printing and the rider's map position, cancelling, and two screens trying to accept the same
 * order. Each test gets freshly seeded data from ShopSideTest, so 1400012, published in one test,
 * is still unpublished when another test cancels it. openDelivery opens a row of the all-orders
 * tab (index 5) as the delivery details screen, and tipWith drives the tip dialog and then the
 * pay-password popup.
 */
package fentavan.unpdsb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Order.Order_Rider_LocationActivity;
import fentavan.unpdsb.Order.Order_Sell_Details_Activity;
import fentavan.unpdsb.Order.sell.HaveRider_OrderDetails_Activity;
import fentavan.unpdsb.Order.sell.ShopConsumptionSellerActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.ShopCartOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A delivery or need order handled by its seller: the rider is notified, tipped, the order cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderSellerTest extends ShopSideTest {

    @Test
    public void aPaidDeliveryOrderIsPublishedToTheRidersAndThenWaitsForOne() throws Exception {
        // 1400012 is paid but not yet published, so its btn_submit offers 发布至骑手大厅.
        HaveRider_OrderDetails_Activity order = openDelivery("1400012");
        TextView submit = (TextView) order.findViewById(R.id.btn_submit);
        waitFor("the order", () -> "发布至骑手大厅".contentEquals(submit.getText()));
        tap(order, R.id.btn_submit);
        // A successful publish closes the screen and shows 发布成功.
        waitFor("the notice", order::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The order is reopened to show that its button has turned into 等待骑手接单.
        HaveRider_OrderDetails_Activity waiting = openDelivery("1400012");
        waitFor("the waiting order", () -> "等待骑手接单".contentEquals(((TextView) waiting.findViewById(R.id.btn_submit)).getText()));
    }

    @Test
    public void aTipForTheRiderIsPaidWithThePayPassword() throws Exception {
        // 1400013 is already waiting for a rider; while no rider has it, tv_QiShouWeiZhi acts as
        // the add-fee button, whereas on the delivering order 1400021 it opens the rider's
        // location.
        HaveRider_OrderDetails_Activity order = openDelivery("1400013");
        waitFor("the waiting order", () -> "添加配送费".contentEquals(((TextView) order.findViewById(R.id.tv_QiShouWeiZhi)).getText()));
        assertEquals("the buyer's age", "30岁", ((TextView) order.findViewById(R.id.tv_gongsi_dianpu)).getText().toString());
        // A wrong password gives 交易密码错误 and keeps the screen open, so the same order is tipped
        // again below.
        tipWith(order, "5", "654321");
        waitFor("the refusal", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!order.isFinishing());

        // The right password with an amount of 200 is refused with 余额不足.
        tipWith(order, "200", "123456");
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // An amount of 5 with the right password is paid, and the screen closes.
        tipWith(order, "5", "123456");
        waitFor("the tip", order::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // the rider hall offers it at the shop, for the delivery fee and the tip
        LoginActivityTest.logIn("13313000004", "123456");
        // The rider's sign-in replaces the owner's session; rv_qishou is the hall's list.
        RecyclerView hall = (RecyclerView) QiShouFragmentTest.openHall().findViewById(R.id.rv_qishou);
        waitFor("the hall", () -> MainActivityTest.rowTexts(hall).contains("北京市东城区美术馆后街20号"));
        List<String> offered = MainActivityTest.texts(row(hall, "北京市东城区美术馆后街20号"));
        // The offered row shows the shop, its address, and ¥10.00, an amount that includes the 5
        // tipped above.
        assertTrue(offered.toString(), offered.containsAll(Arrays.asList("李记水果店", "北京市东城区东四北大街8号", "¥10.00")));
    }

    @Test
    public void aDeliveringOrderPrintsOnlyWithAPrinterAndShowsWhereItsRiderIs() throws Exception {
        // 1400021 is being delivered, so the screen shows tv_print once the order has loaded.
        HaveRider_OrderDetails_Activity order = openDelivery("1400021");
        waitFor("the delivering order", () -> order.findViewById(R.id.tv_print).getVisibility() == View.VISIBLE);
        tap(order, R.id.tv_print);
        assertEquals("没有匹配的设备", ShadowToast.getTextOfLatestToast());
        tap(order, R.id.tv_QiShouWeiZhi);
        // On a delivering order, tv_QiShouWeiZhi starts the rider location map.
        Order_Rider_LocationActivity map = follow(order, Order_Rider_LocationActivity.class);
        MapView mapView = (MapView) map.findViewById(R.id.mMapView);
        // The rider's marker appears only after its position arrives; the first marker must sit at
        // latitude 39.925, within 1e-6.
        waitFor("the rider on the map", () -> !mapView.getMap().getMapScreenMarkers().isEmpty());
        assertEquals(39.925, mapView.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void theSellerCancelsAnOrderNoRiderHasTakenAndItLeavesTheListToAccept() throws Exception {
        HaveRider_OrderDetails_Activity order = openDelivery("1400012");
        // The cancel button offers 撤销订单 only while no rider has taken the order.
        waitFor("the order", () -> "撤销订单".contentEquals(((TextView) order.findViewById(R.id.btn_Cancel)).getText()));
        tap(order, R.id.btn_Cancel);
        waitFor("the cancel", order::isFinishing);
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        // The cancelled order is gone from the to-accept tab (index 0).
        assertTrue(!MainActivityTest.rowTexts(sellerList(openWorkbench(), R.id.tv_jieDan, 0)).contains("1400012"));
        HaveRider_OrderDetails_Activity cancelled = openDelivery("1400012");
        // The wait is on the order number rather than a status, so the check below runs only after
        // the cancelled order has loaded.
        waitFor("the cancelled order", () -> "1400012".contentEquals(((TextView) cancelled.findViewById(R.id.tv_dingdanhao)).getText()));
        // Cancel, publish, print, and rider/fee are all hidden on a cancelled order.
        for (int id : new int[]{R.id.btn_Cancel, R.id.btn_submit, R.id.tv_print, R.id.tv_QiShouWeiZhi}) {
            assertEquals("a cancelled order offers nothing", View.GONE, cancelled.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aNeedOrderTheShopTookIsPublishedToTheRiders() throws Exception {
        // 1400020 is a need order: it is listed under orders to accept, but it opens
        // Order_Sell_Details_Activity.
        Order_Sell_Details_Activity order = openRow(sellerList(openWorkbench(), R.id.tv_jieDan, 0), "1400020",
                Order_Sell_Details_Activity.class);
        waitFor("the need", () -> "发布至骑手大厅".contentEquals(((TextView) order.findViewById(R.id.btn_submit)).getText()));
        tap(order, R.id.btn_submit);
        waitFor("the notice", order::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderAcceptedOnOneScreenCannotBeAcceptedAgainOnAnother() throws Exception {
        ShopConsumptionSellerActivity first = openRow(sellerList(openWorkbench(), R.id.tv_jieDan, 0), "1400010",
                ShopConsumptionSellerActivity.class);
        // the second sign-in ends the first session: the first screen loads before it
        waitFor("the first", () -> "待接单".contentEquals(((TextView) first.findViewById(R.id.tv_order_status)).getText()));
        // The second openWorkbench signs in again, and that sign-in ends the first screen's
        // session.
        ShopConsumptionSellerActivity second = openRow(sellerList(openWorkbench(), R.id.tv_jieDan, 0), "1400010",
                ShopConsumptionSellerActivity.class);
        waitFor("the second", () -> "待接单".contentEquals(((TextView) second.findViewById(R.id.tv_order_status)).getText()));
        // The first screen accepts; the second still shows the 待接单 it loaded earlier and then
        // tries to accept the same order.
        tap(first, R.id.btn_commit);
        clickOnLatestDialog(R.id.btn_dialogYes);
        waitFor("the acceptance", first::isFinishing);
        tap(second, R.id.btn_commit);
        clickOnLatestDialog(R.id.btn_dialogYes);
        // The second attempt is refused with 订单状态已变更，无法操作, and its screen stays open.
        waitFor("the refusal", () -> "订单状态已变更，无法操作".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!second.isFinishing());
    }

    private static HaveRider_OrderDetails_Activity openDelivery(String orderid) throws Exception {
        // Every delivery order this file opens is reached through the all-orders tab, index 5.
        return openRow(sellerList(openWorkbench(), R.id.rbt_quanBu, 5), orderid, HaveRider_OrderDetails_Activity.class);
    }

    /** Adds a tip of the amount on the order and pays it with the password. */
    private static void tipWith(HaveRider_OrderDetails_Activity order, String amount, String password) {
        // On a waiting order, tv_QiShouWeiZhi shows an AlertDialog with an amount field,
        // editTextDialogUserInput.
        tap(order, R.id.tv_QiShouWeiZhi);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(amount);
        // The positive button submits the amount, and then the pay-password popup appears.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // typePayPassword runs the main looper, then taps one digit key per character of the
        // password.
        typePayPassword(password);
    }
}
