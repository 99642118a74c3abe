/*
 * Tests checkout end to end against the backend. checkout opens a shop for one fixed customer,
 * adds goods to the seeded cart and submits it. follow then returns whichever order screen that
 * shop leads to, and each test casts it to the screen it expects. Each test checks the total and
 * that submitting is refused until a required choice is made. It then waits for the pay popup
 * through waitForPopup. The takeout test goes on to pay from the balance and reads the reduced
 * balance on a fresh balance screen.
 */
package fentavan.unpdsb;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import fentavan.unpdsb.Mine.MyBanlanceActivity;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_HaveRiderActivity;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_ShouJiOrDianNaoActivity;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_XiuXianActivity;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.tapOnLatestDialog;
import static fentavan.unpdsb.ShopCartOrderTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check out delivered goods and book a service in the shop, by the shop's industry. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends BackendTest {

    @Test
    public void takeoutIsDeliveredToTheChosenAddressForTheShopsFeeAndPaidFromTheBalance() throws Exception {
        // The same dish is named twice, so checkout taps its add button twice. Before submitting,
        // the cart count goes 1, 2, 3, 4.
        SubmitOrder_HaveRiderActivity order = (SubmitOrder_HaveRiderActivity) checkout("小厨外卖", "宫保鸡丁饭", "宫保鸡丁饭", "鱼香肉丝饭");
        TextView total = (TextView) order.findViewById(R.id.tv_totalFee);
        // The total is filled in only after the cart loads, so an empty text means the screen is
        // not ready yet.
        waitFor("the cart's goods", () -> total.getText().length() > 0);
        assertEquals("59.0", total.getText().toString()); // 4 + 2 x 18 + 16, and 3 packing
        tap(order, R.id.btn_submit);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        AddressTest.chooseFirstAddress(order, R.id.ll_addressClick);
        // Choosing an address adds a delivery fee. The total rises from 59.0 to 64.0 because of
        // the 5.0 fee checked on the next line.
        waitFor("the delivery fee", () -> "64.0".equals(total.getText().toString()));
        assertEquals("5.0", ((TextView) order.findViewById(R.id.tv_sendFee)).getText().toString());
        waitFor("the delivery time", () -> !"送达时间".contentEquals(((TextView) order.findViewById(R.id.tv_time)).getText()));

        // Submitting before the balance arrives would leave a stale balance in the popup. Reading
        // the activity's myBalance field by reflection waits until it has left "0.00".
        waitFor("the balance", () -> !"0.00".equals(ReflectionHelpers.getField(order, "myBalance")));
        tap(order, R.id.btn_submit);
        View pay = waitForPopup("the pay choices", R.id.btn_pay).getContentView();
        assertEquals("500.00元", ((TextView) pay.findViewById(R.id.tv_yuE)).getText().toString());
        pay.findViewById(R.id.btn_pay).performClick();
        OrderPayTest.typePayPassword("123456");
        waitFor("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful payment ends with the order screen starting MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        MyBanlanceActivity balance = Robolectric.buildActivity(MyBanlanceActivity.class).setup().get();
        TextView money = (TextView) balance.findViewById(R.id.tv_balance_money);
        // A new balance screen loads the balance from the backend. The 500.00 shown before paying,
        // less the 64.0 total, leaves 436.00.
        waitFor("the balance less what the screen showed", () -> "436.00元".equals(money.getText().toString()));
    }

    @Test
    public void aServiceIsBookedForAChosenTimeAndWeChatPayLeavesItUnpaid() throws Exception {
        SubmitOrder_XiuXianActivity order = (SubmitOrder_XiuXianActivity) checkout("悠然足浴");
        TextView total = (TextView) order.findViewById(R.id.tv_Total);
        waitFor("the cart's goods", () -> total.getText().length() > 0);
        assertEquals("88.0", total.getText().toString());
        tap(order, R.id.btn_submit);
        assertEquals("请选择到店时间", ShadowToast.getTextOfLatestToast());

        tap(order, R.id.tv_time);
        // Confirming the time dialog unchanged is enough to set an arrival time, so the second
        // submit gets past the check.
        tapOnLatestDialog("确定");
        tap(order, R.id.btn_submit);
        View pay = waitForPopup("the pay choices", R.id.btn_pay).getContentView();
        // The WeChat choice is selected before the pay tap, so the answer waited for is that
        // payment's toast.
        pay.findViewById(R.id.ll_weixin).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor("the billing answer", () -> "微信支付在此不可用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phonesPickedUpInTheShopNeedNoConsignee() throws Exception {
        SubmitOrder_ShouJiOrDianNaoActivity order = (SubmitOrder_ShouJiOrDianNaoActivity) checkout("数码小铺");
        TextView total = (TextView) order.findViewById(R.id.tv_totalFee);
        waitFor("the cart's goods", () -> total.getText().length() > 0);
        assertEquals("99.0", total.getText().toString());
        tap(order, R.id.btn_submit);
        assertEquals("请选择收货人", ShadowToast.getTextOfLatestToast());

        // picked up, the order is taken without one and offered for payment
        tap(order, R.id.rbt_ziqu);
        // Only the popup's appearance is checked here; no payment follows.
        tap(order, R.id.btn_submit);
        waitForPopup("the pay choices", R.id.btn_pay);
    }

    /** Opens the shop from the shopping cart, adds the goods named and taps its submit button. */
    private static android.app.Activity checkout(String shopName, String... add) throws Exception {
        // The same customer number is used for every shop, so all three tests work in one
        // account's carts.
        WaiMai_ShopDetailsActivity shop = ShopCartOrderTest.openShop("13800800001", shopName);
        RecyclerView goods = ShopCartOrderTest.goodsList(shop);
        TextView count = (TextView) shop.findViewById(R.id.tv_shop_num2);
        waitFor("the cart count", () -> "1".equals(count.getText().toString())); // one goods in each seeded cart
        for (int i = 0; i < add.length; i++) {
            // The count to wait for is the loop index plus two: the seeded goods plus this add and
            // the earlier ones. For example, the third add (i = 2) waits for "4". It is kept in a
            // local so the lambda can read it.
            String after = String.valueOf(i + 2);
            ShopCartOrderTest.tapIn(ShopCartOrderTest.row(goods, add[i]), R.id.tv_add);
            // Each new count is awaited before the next tap, so an add that does not land stops
            // the test here with its name, not later as a wrong total.
            waitFor("the added " + add[i], () -> after.equals(count.getText().toString()));
        }
        tap(shop, R.id.btn_commit);
        // follow returns the activity that the commit tap started. Its class depends on the shop's
        // industry, so callers cast it.
        return follow(shop);
    }

    /** The popup shown last, once it holds the view with the id. */
    static PopupWindow waitForPopup(String what, int id) throws Exception {
        // The poll passes only for the newest popup, and only once it is showing and contains the
        // view; an older popup does not count.
        waitFor(what, () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        // Running the main looper's pending work lets the popup finish any posted setup before it
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup is read again after idling, rather than reusing one seen during the
        // poll.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
