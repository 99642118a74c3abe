/*
 * Drives the take-away flow with Robolectric and the test backend: from the home page's cart
 * button to a shop page, its cart and the order screens. openShop logs in and follows the started
 * activities to the named shop, and goodsList waits for the goods tab's list. row binds each
 * adapter position into a fresh holder to find the one that shows a text, and tapIn clicks a view
 * in it and runs the looper. follow builds whichever activity the previous one started last, which
 * is how every change of screen is taken. ShopCertificationTest reuses row.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import fentavan.unpdsb.Order.OrderPayActivity;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;
import fentavan.unpdsb.ShoppingCart.ShoppingCartActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add goods to a shop's cart and submit the order, delivered or picked up. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartOrderTest extends BackendTest {

    @Test
    public void goodsAddedOnTheShopPageBecomeADeliveredOrderToPay() throws Exception {
        WaiMai_ShopDetailsActivity shop = openShop("13800800001", "小厨外卖");
        RecyclerView goods = goodsList(shop);
        tapIn(row(goods, "宫保鸡丁饭"), R.id.tv_add);
        TextView count = (TextView) shop.findViewById(R.id.tv_shop_num2);
        // The count and price follow the server's cart, so the test waits on the count and only
        // then reads the price.
        waitFor("the cart count", () -> "2".equals(count.getText().toString()));
        assertEquals("22.00", ((TextView) shop.findViewById(R.id.tv_shopping_price2)).getText().toString());

        tap(shop, R.id.ll_right_commit);
        Activity order = follow(shop);
        // delivery is the first tab; the fee is the shop's, the total the goods' own prices
        TextView total = (TextView) order.findViewById(R.id.tv_totalFee1);
        waitFor("the order detail", () -> total.getText().length() > 0);
        assertEquals("5.00", ((TextView) order.findViewById(R.id.tv_send_fee)).getText().toString());
        assertEquals("28.00", total.getText().toString());

        tap(order, R.id.tv_submit);
        // Submitting without an address is refused at once; chooseFirstAddress then fills the
        // receive-address field.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        AddressTest.chooseFirstAddress(order, R.id.tv_receive_address);
        tap(order, R.id.tv_submit);
        waitFor("the order", order::isFinishing);
        // Submitting finishes the order screen and starts the pay screen, which shows the same
        // 28.00 and the shop's name.
        OrderPayActivity pay = (OrderPayActivity) follow(order);
        assertEquals("28.00", ((TextView) pay.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("小厨外卖", ((TextView) pay.findViewById(R.id.tv_shop_name)).getText().toString());
    }

    @Test
    public void goodsLoweredAndACartClearedLeaveNothingToCheckOut() throws Exception {
        WaiMai_ShopDetailsActivity shop = openShop("13800800002", "小厨外卖");
        RecyclerView goods = goodsList(shop);
        TextView count = (TextView) shop.findViewById(R.id.tv_shop_num2);
        TextView price = (TextView) shop.findViewById(R.id.tv_shopping_price2);
        // This account's cart already holds one item, so the count reads 1 before anything is
        // tapped.
        waitFor("the cart count", () -> "1".equals(count.getText().toString()));
        tapIn(row(goods, "宫保鸡丁饭"), R.id.tv_add);
        waitFor("the added goods", () -> "2".equals(count.getText().toString()));
        // Lowering the other row brings the count back to 1, and the price to 18.00.
        tapIn(row(goods, "冰红茶"), R.id.tv_sub);
        waitFor("the lowered goods", () -> "1".equals(count.getText().toString()));
        assertEquals("18.00", price.getText().toString());

        tap(shop, R.id.ll_left_cart);
        PopupWindow cart = CheckoutTest.waitForPopup("the cart popup", R.id.tv_clear);
        // The cart popup lists one entry; tv_clear empties it, and the count falls to 0.
        assertEquals(1, ((RecyclerView) cart.getContentView().findViewById(R.id.rlv_shopping)).getAdapter().getItemCount());
        tapIn(cart.getContentView(), R.id.tv_clear);
        waitFor("the cleared cart", () -> "0".equals(count.getText().toString()));

        tap(shop, R.id.ll_right_commit);
        // With an empty cart the commit is refused and no activity is started.
        assertEquals("还未添加购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }

    /** Logs in, opens the shopping cart from the home page and goes to the named shop's page. */
    static WaiMai_ShopDetailsActivity openShop(String phone, String shopName) throws Exception {
        LoginActivityTest.logIn(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_publish);
        ShoppingCartActivity cart = (ShoppingCartActivity) follow(main);
        RecyclerView shops = (RecyclerView) cart.findViewById(R.id.rv_shops);
        waitFor("the cart's shops", () -> shops.getAdapter().getItemCount() > 0);
        row(shops, shopName).findViewById(R.id.ll_goToShop).performClick();
        return (WaiMai_ShopDetailsActivity) follow(cart);
    }

    /** The shop page's goods list, once its goods have come. */
    static RecyclerView goodsList(WaiMai_ShopDetailsActivity shop) throws Exception {
        // The goods tab's fragment is attached after the page loads, so the list is only read once
        // the manager has a fragment; the first one is taken as the goods tab.
        waitFor("the goods tab", () -> !shop.getSupportFragmentManager().getFragments().isEmpty());
        List<Fragment> tabs = shop.getSupportFragmentManager().getFragments();
        RecyclerView goods = (RecyclerView) tabs.get(0).getView().findViewById(R.id.recyclerView_right);
        waitFor("the goods", () -> goods.getAdapter().getItemCount() > 0);
        return goods;
    }

    /** Taps the view with the id inside the row. */
    static void tapIn(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the activity started last, as the system would. */
    static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails and names the source activity when it started nothing.
        assertTrue("nothing started from " + from, intent != null);
        return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // Loads the class named in the intent's component; a name that cannot be loaded fails
            // the test as an AssertionError instead of a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The bound row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a holder for each position instead of reading the list's children,
            // so rows that are not laid out are searched too. The first match is returned, and a
            // miss fails with the texts of every row.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (MainActivityTest.texts(holder.itemView).contains(text)) return holder.itemView;
        }
        throw new AssertionError("no row shows " + text + ": " + MainActivityTest.rowTexts(list));
    }
}
