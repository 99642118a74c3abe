/*
 * Drives the pickup-order payment screen in Robolectric against the test backend, with a different
 * phone number in each test: a balance payment with the right pay password, a wrong password
 * followed by WeChat Pay and Alipay before the balance pays after all, a user with no pay
 * password, and a balance below the price. Each test first calls orderToPay, which goes from the
 * shop through the cart and the order screen to the pay screen. It then taps pay and, where the
 * keypad comes up, enters digits with typePayPassword. Outcomes are read from the latest toast,
 * dialog, popup or started activity.
 */
package fentavan.unpdsb;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Mine.SetPayPwdActivity;
import fentavan.unpdsb.Mine.MyBanlanceActivity;
import fentavan.unpdsb.Order.OrderPayActivity;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;

import static fentavan.unpdsb.LoginActivityTest.find;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.tapOnLatestDialog;
import static fentavan.unpdsb.ShopCartOrderTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay an order: the balance with the pay password, WeChat Pay and Alipay through billing. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest extends BackendTest {

    @Test
    public void aPickupOrderIsPaidFromTheBalanceWithThePayPassword() throws Exception {
        OrderPayActivity pay = orderToPay("13800800001");
        // The price shown here is the amount the balance check at the end depends on.
        assertEquals("4.00", ((TextView) pay.findViewById(R.id.tv_goods_price)).getText().toString());
        tap(pay, R.id.btn_pay);
        typePayPassword("123456");
        waitFor("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful payment leaves the pay screen for MainActivity, read from the intent it
        // started.
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // A new balance screen is built after the payment. The wait for 496.00元 means the user
        // held 500.00 before and the 4.00 price was taken off it.
        MyBanlanceActivity balance = Robolectric.buildActivity(MyBanlanceActivity.class).setup().get();
        TextView money = (TextView) balance.findViewById(R.id.tv_balance_money);
        waitFor("the balance", () -> "496.00元".equals(money.getText().toString()));
    }

    @Test
    public void aWrongPasswordIsRefusedAndBillingLeavesTheOrderUnpaid() throws Exception {
        OrderPayActivity pay = orderToPay("13800800002");
        tap(pay, R.id.btn_pay);
        // A wrong password is answered by the server, so the refusal is awaited rather than read
        // at once.
        typePayPassword("654321");
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // ll_weixin and then ll_zhifubao switch the method. Pay is tapped again after each switch,
        // and each method is refused with its own toast.
        tap(pay, R.id.ll_weixin);
        tap(pay, R.id.btn_pay);
        waitFor("WeChat Pay", () -> "微信支付在此不可用".equals(ShadowToast.getTextOfLatestToast()));
        tap(pay, R.id.ll_zhifubao);
        tap(pay, R.id.btn_pay);
        waitFor("Alipay", () -> "支付宝支付在此不可用".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started through all three refusals, so the pay screen never moved on and
        // the order is still open.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());

        // still unpaid: the balance pays it now
        tap(pay, R.id.ll_lingqian);
        // Paying with the balance and the right password now succeeds, which is how the test shows
        // the earlier attempts left the order unpaid.
        tap(pay, R.id.btn_pay);
        typePayPassword("123456");
        waitFor("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAPayPasswordTheUserIsSentToSetOne() throws Exception {
        OrderPayActivity pay = orderToPay("13800800003");
        tap(pay, R.id.btn_pay);
        typePayPassword("123456");
        // For a user with no pay password, entering digits brings up a dialog offering to set one.
        // The test matches the dialog by that text, because other dialogs may have been shown
        // before it.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "您还未设置支付密码，去设置？") != null);
        tapOnLatestDialog("确定");
        // Confirming the dialog starts SetPayPwdActivity from the pay screen.
        assertEquals(SetPayPwdActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBalanceBelowThePriceIsNotOffered() throws Exception {
        OrderPayActivity pay = orderToPay("13800800004");
        tap(pay, R.id.btn_pay);
        // The shortfall toast is read right after the tap without waiting, so the balance is
        // compared on the device. The keypad popup must then be absent or closed.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup == null || !popup.isShowing());
    }

    /** Submits the user's pickup order from the shop's cart; the pay screen opens with the balance loaded. */
    private static OrderPayActivity orderToPay(String phone) throws Exception {
        WaiMai_ShopDetailsActivity shop = ShopCartOrderTest.openShop(phone, "小厨外卖");
        ShopCartOrderTest.goodsList(shop);
        // The goods must be in the cart, with a count of 1, before the cart is committed.
        waitFor("the cart count", () -> "1".equals(((TextView) shop.findViewById(R.id.tv_shop_num2)).getText().toString()));
        tap(shop, R.id.ll_right_commit);
        // follow builds the activity the shop screen started, so the order screen gets that
        // intent's extras.
        android.app.Activity order = follow(shop);
        TextView total = (TextView) order.findViewById(R.id.tv_totalFee1);
        // A non-empty total shows that the order detail has loaded. Submitting before then would
        // send an incomplete order.
        waitFor("the order detail", () -> total.getText().length() > 0);
        tap(order, R.id.tv_submit);
        // Submitting finishes the order screen, and the pay screen it started is built next.
        waitFor("the order", order::isFinishing);
        OrderPayActivity pay = (OrderPayActivity) follow(order);
        TextView balance = (TextView) pay.findViewById(R.id.tv_yuE);
        // Callers tap pay only after the balance text has loaded, because the shortfall and
        // payment cases depend on it.
        waitFor("the balance", () -> balance.getText().length() > 0);
        return pay;
    }

    /** Types the digits on the pay-password keypad shown last. */
    static void typePayPassword(String digits) throws Exception {
        waitFor("the pay password keypad", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The keypad is told apart from other popups by a key whose text is 删除.
            return p != null && p.isShowing() && find(p.getContentView(), TextView.class, "删除") != null;
        });
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (char c : digits.toCharArray()) {
            find(keypad.getContentView(), TextView.class, String.valueOf(c)).performClick();
        }
        // Idling runs what the last key press posted, so the password is submitted before the
        // caller starts waiting for the answer.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
