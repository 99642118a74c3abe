/*
 * Drives the cart screen under Robolectric against the test backend. A logged-in user opens it
 * from the home page's iv_publish button, and the shop rows load asynchronously. The tests then
 * tick goods, delete them through the title's right-hand button and check out one shop into
 * Order_ZiQu_Activity. The second test first edits the server's shops and cart tables through
 * StoreProbe, so the data holds a starting price with cents and a cart line that must survive a
 * deletion.
 */
package fentavan.unpdsb;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StoreProbe;
import fentavan.unpdsb.Order.Order_ZiQu_Activity;
import fentavan.unpdsb.ShoppingCart.ShoppingCartActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.ShopCartOrderTest.follow;
import static fentavan.unpdsb.ShopCartOrderTest.row;
import static fentavan.unpdsb.ShopCartOrderTest.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cross-shop shopping cart, opened from the home page. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest extends BackendTest {

    @Test
    public void theCartListsEachShopRemovesTheCheckedGoodsAndChecksOutAShop() throws Exception {
        // Logging in comes before building MainActivity, so the screens it opens run as this user.
        LoginActivityTest.logIn("13800800001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_publish);
        // The cast throws ClassCastException if the screen started by the tap is not the cart.
        ShoppingCartActivity cart = (ShoppingCartActivity) follow(main);
        RecyclerView shops = (RecyclerView) cart.findViewById(R.id.rv_shops);
        // The shop rows arrive asynchronously, so the test waits until all three are in the
        // adapter before reading them.
        waitFor("the cart's shops", () -> shops.getAdapter().getItemCount() == 3);
        assertTrue(MainActivityTest.rowTexts(shops).contains("数码小铺"));

        // This is the empty case: delete is tapped with nothing ticked, and the expected result is
        // only the toast that asks for goods to be chosen.
        tap(cart, R.id.tv_right);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        View digital = row(shops, "数码小铺");
        RecyclerView goods = (RecyclerView) digital.findViewById(R.id.rl_shopGoods);
        // Ticks the 数码小铺 goods row whose text shows 99.00; the shop's total then reads 99.0, one
        // unit of that price, so a single tick is not counted twice.
        tapIn(row(goods, "99.00"), R.id.rb_chose);
        assertEquals("a ticked item counts once", "99.0", ((TextView) digital.findViewById(R.id.tv_totalFee)).getText().toString());
        tap(cart, R.id.tv_right);
        // Deleting the ticked goods removes the whole 数码小铺 row, so the shop count falls from 3 to
        // 2.
        waitFor("the removal", () -> shops.getAdapter().getItemCount() == 2);
        assertTrue(!MainActivityTest.rowTexts(shops).contains("数码小铺"));

        View leisure = row(shops, "悠然足浴");
        // The 88.0 total shown on the 悠然足浴 row is the amount the order screen shows after
        // checkout, formatted there with two decimals as 88.00.
        assertEquals("88.0", ((TextView) leisure.findViewById(R.id.tv_totalFee)).getText().toString());
        leisure.findViewById(R.id.btn_GoPay).performClick();
        Order_ZiQu_Activity order = (Order_ZiQu_Activity) follow(cart);
        TextView total = (TextView) order.findViewById(R.id.tv_totalFee1);
        // The order screen fills its total asynchronously; while the text is empty, the detail has
        // not arrived.
        waitFor("the order detail", () -> total.getText().length() > 0);
        assertEquals("88.00", total.getText().toString());
    }

    @Test
    public void aStartingPriceWithCentsShowsAndUntickingOneOfAShopsGoodsKeepsTheOther() throws Exception {
        // Gives shop 800101 a starting price with cents, so tv_qisong must show 20.5 exactly
        // rather than a rounded value.
        StoreProbe.table(server, "shops").stream().filter(s -> "800101".equals(s.get("id").getAsString()))
                .forEach(s -> s.addProperty("startingprice", "20.5"));
        // Adds a cart line for user 800001 and goods 800201 with empty SKU attributes; the last
        // assertion checks that this same object is still in the table.
        JsonObject line = new JsonObject();
        line.addProperty("loginid", "800001");
        line.addProperty("shopId", "800101");
        line.addProperty("goodsId", "800201");
        line.addProperty("skuAttrs", "");
        line.addProperty("num", 1);
        StoreProbe.table(server, "cart").add(line);
        LoginActivityTest.logIn("13800800001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_publish);
        ShoppingCartActivity cart = (ShoppingCartActivity) follow(main);
        RecyclerView shops = (RecyclerView) cart.findViewById(R.id.rv_shops);
        waitFor("the kitchen's row", () -> MainActivityTest.rowTexts(shops).contains("小厨外卖"));
        View kitchen = row(shops, "小厨外卖");
        assertEquals("20.5", ((TextView) kitchen.findViewById(R.id.tv_qisong)).getText().toString());

        RecyclerView goods = (RecyclerView) kitchen.findViewById(R.id.rl_shopGoods);
        // Ticks the 4.00 row, then ticks and unticks the 18.00 row, so only the 4.00 goods are
        // chosen when delete is tapped.
        tapIn(row(goods, "4.00"), R.id.rb_chose);
        tapIn(row(goods, "18.00"), R.id.rb_chose);
        tapIn(row(goods, "18.00"), R.id.rb_chose);
        tap(cart, R.id.tv_right);
        // The deletion is checked on the server table: no cart row of user 800001 for goods 800203
        // may remain.
        waitFor("the tea taken off", () -> StoreProbe.table(server, "cart").stream()
                .noneMatch(c -> "800001".equals(c.get("loginid").getAsString()) && "800203".equals(c.get("goodsId").getAsString())));
        // The line added above must still be present, which shows the unticked goods were not
        // deleted along with the ticked ones.
        assertTrue(StoreProbe.table(server, "cart").contains(line));
    }
}
