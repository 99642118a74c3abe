/*
 * Opens the add-goods screens directly with the shop id, industry type and goods group as extras,
 * fills their forms and submits. The food form checks its validation messages in order: spec
 * first, then name and price. A successful save finishes the screen with result 102, after which
 * page 0 of the goods manager must list the new item. A form aimed at another shop's id must show
 * the refusal and stay open.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.ShangPu.manger.GoodsManagerActivity;
import fentavan.unpdsb.ShangPu.manger.addGoodsAct.HotelAddGoodsActivity;
import fentavan.unpdsb.ShangPu.manger.addGoodsAct.MeiShiAddGoodsActivity;
import fentavan.unpdsb.ShangPu.manger.addGoodsAct.PhoneAddGoodsActivity;
import fentavan.unpdsb.ShangPu.manger.addGoodsAct.ShangMenAddGoodsActivity;
import fentavan.unpdsb.ShangPu.manger.addGoodsAct.WaiMaiAddGoodsActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.ShopCartOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Industry goods (food with specs, phones with spec rows, hotel rooms, takeout, on-site services): nothing in the app starts the add-goods screens, so the host opens them with
 * the shop, its industry type and the goods group, as their extras ask.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGoodsTest extends ShopSideTest {

    @Test
    public void aFoodItemWithItsSizeAndTasteGoesOnSale() throws Exception {
        // Opens the food form as the owner, with its size list already loaded.
        MeiShiAddGoodsActivity add = openMeiShi();
        // Submitting with no spec picked gives the spec message before any check of name or price.
        submit(add);
        assertEquals("请确认商品的规格", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.rv_guiGe, "大份");
        pick(add, R.id.rv_kouWei, "微辣");
        // Specs picked but name and price empty, so the completeness message shows next.
        submit(add);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_goodsName, "水果捞");
        type(add, R.id.et_goodsPrice, "16.00");
        // Chooses saving without an original price, so only name and price need filling.
        tap(add, R.id.btnNoZheKou);
        submit(add);
        waitFor("the new item", add::isFinishing);
        // 102 is the result the form finishes with after a save.
        assertEquals(102, shadowOf(add).getResultCode());

        GoodsManagerActivity goods = GoodsManagerTest.openGoods();
        RecyclerView onSale = GoodsManagerTest.page(goods, 0);
        waitFor("the goods on sale", () -> MainActivityTest.rowTexts(onSale).contains("水果捞"));
    }

    @Test
    public void aPhoneWithASpecRowGoesOnSale() throws Exception {
        LoginActivityTest.logIn(OWNER, "123456");
        // Industry type 9 with goods group 1400005, unlike the 1400006 group the other forms use.
        Intent intent = new Intent().putExtra("shopid", "1400002").putExtra("industrytype", "9").putExtra("classid", "1400005");
        PhoneAddGoodsActivity add = Robolectric.buildActivity(PhoneAddGoodsActivity.class, intent).setup().get();
        // Opens the spec dialog; its name and value fields are filled on the latest dialog.
        tap(add, R.id.tv_guige);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_guige_name)).setText("内存");
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_guige_vaule)).setText("128G");
        clickOnLatestDialog(R.id.btn_commit);
        // Committing the dialog adds the spec value as a row on the form.
        assertTrue(MainActivityTest.rowTexts((RecyclerView) add.findViewById(R.id.recyclerview)).contains("128G"));
        type(add, R.id.et_goodsName, "备用机");
        type(add, R.id.et_goodsPrice, "399.00");
        type(add, R.id.et_goodsCount, "3");
        tap(add, R.id.btnNoZheKou);
        submit(add);
        waitFor("the new item", add::isFinishing);
        assertEquals(102, shadowOf(add).getResultCode());
        RecyclerView onSale = GoodsManagerTest.page(GoodsManagerTest.openGoods(), 0);
        waitFor("the goods on sale", () -> MainActivityTest.rowTexts(onSale).contains("备用机"));
    }

    @Test
    public void theHotelRoomTakeoutAndOnSiteFormsPutTheirItemsOnSale() throws Exception {
        LoginActivityTest.logIn(OWNER, "123456");
        // Industry types 5, 4 and 7 open the hotel, takeout and on-site forms; all three are saved
        // before the list is checked once.
        HotelAddGoodsActivity hotel = openForm(HotelAddGoodsActivity.class, "5");
        type(hotel, R.id.et_goodsName, "大床房");
        type(hotel, R.id.et_room_size, "25");
        type(hotel, R.id.et_goodsPrice, "198.00");
        type(hotel, R.id.et_goodsCount, "5");
        saved(hotel);
        WaiMaiAddGoodsActivity takeout = openForm(WaiMaiAddGoodsActivity.class, "4");
        type(takeout, R.id.et_goodsName, "果切拼盘");
        type(takeout, R.id.et_goodsPrice, "28.00");
        type(takeout, R.id.et_goodsCount, "20");
        type(takeout, R.id.et_baozhuang, "1");
        saved(takeout);
        ShangMenAddGoodsActivity onSite = openForm(ShangMenAddGoodsActivity.class, "7");
        type(onSite, R.id.et_goodsName, "上门削果");
        type(onSite, R.id.et_goodsPrice, "30.00");
        saved(onSite);

        RecyclerView onSale = GoodsManagerTest.page(GoodsManagerTest.openGoods(), 0);
        // Waits until all three names are listed on page 0.
        waitFor("the goods on sale", () -> MainActivityTest.rowTexts(onSale).containsAll(java.util.Arrays.asList("大床房", "果切拼盘", "上门削果")));
    }

    private static <A extends Activity> A openForm(Class<A> form, String industrytype) {
        // Every form opened here uses shop 1400002 and goods group 1400006.
        Intent intent = new Intent().putExtra("shopid", "1400002").putExtra("industrytype", industrytype).putExtra("classid", "1400006");
        return Robolectric.buildActivity(form, intent).setup().get();
    }

    /** Saves the form without an original price; it closes with result 102. */
    private static void saved(Activity form) throws Exception {
        tap(form, R.id.btnNoZheKou);
        submit(form);
        waitFor("the new item", form::isFinishing);
        assertEquals(102, shadowOf(form).getResultCode());
    }

    @Test
    public void anotherShopsItemIsRefused() throws Exception {
        // Shop id 20001 in place of the owner's 1400002; the form is otherwise filled as in a
        // valid save.
        MeiShiAddGoodsActivity add = open("20001");
        pick(add, R.id.rv_guiGe, "小份");
        pick(add, R.id.rv_kouWei, "不辣");
        type(add, R.id.et_goodsName, "水果捞");
        type(add, R.id.et_goodsPrice, "16.00");
        tap(add, R.id.btnNoZheKou);
        submit(add);
        // The toast arrives after the request returns, so the test waits for it.
        waitFor("the refusal", () -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the form open.
        assertTrue(!add.isFinishing());
    }

    /** The form takes one tap of its button a second (CommonUtil.isFastClick). */
    private static void submit(Activity add) throws InterruptedException {
        // The second-long wait also lets two submits in a row, as in the food test, both register.
        Thread.sleep(1000);
        tap(add, R.id.btn_commit);
    }

    /** Taps the spec's name, as the list takes a choice. */
    private static void pick(MeiShiAddGoodsActivity add, int list, String spec) {
        // Finds the row holding the spec text, then the TextView with that text inside it.
        LoginActivityTest.find(row((RecyclerView) add.findViewById(list), spec), TextView.class, spec).performClick();
    }

    private static MeiShiAddGoodsActivity openMeiShi() throws Exception {
        // The owner's shop, so a complete form is accepted.
        return open("1400002");
    }

    private static MeiShiAddGoodsActivity open(String shopid) throws Exception {
        // Logs in as the owner before opening, as every form here does.
        LoginActivityTest.logIn(OWNER, "123456");
        Intent intent = new Intent().putExtra("shopid", shopid).putExtra("industrytype", "1").putExtra("classid", "1400006");
        MeiShiAddGoodsActivity add = Robolectric.buildActivity(MeiShiAddGoodsActivity.class, intent).setup().get();
        RecyclerView sizes = (RecyclerView) add.findViewById(R.id.rv_guiGe);
        // Waits for both sizes to load, so pick can find its rows.
        waitFor("the specs", () -> sizes.getAdapter().getItemCount() == 2);
        return add;
    }
}
