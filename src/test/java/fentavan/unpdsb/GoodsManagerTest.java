/*
 * Tests the goods screen reached from the shop workbench, against the backend, as the owner set up
 * by ShopSideTest. openGoods taps the workbench's goods entry and follows it. page moves the pager
 * to a tab and returns that tab's list: 0 is goods on sale, 1 goods taken down, 2 the goods
 * groups. tabs gives the tab bar, whose bracketed counts the tests wait on. The edit test goes
 * through the item editor and the group picker, then reopens the goods screen to see the saved
 * change.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import fentavan.unpdsb.ShangPu.manger.AddOrEditGoodsActivity;
import fentavan.unpdsb.ShangPu.manger.GoodsManagerActivity;
import fentavan.unpdsb.ShangPu.manger.SelectGoodsGroupActivity;
import fentavan.unpdsb.ShangPu.manger.ShopManageActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.ShopCartOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods on and off sale, the goods groups, and a goods item edited, from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManagerTest extends ShopSideTest {

    @Test
    public void goodsTakenDownLeaveTheSaleListAndArePutAwayAgain() throws Exception {
        GoodsManagerActivity goods = openGoods();
        RecyclerView onSale = page(goods, 0);
        // The tab count and the list's rows are checked in two separate waits, since either may
        // still be loading.
        waitFor("the counts", () -> "出售中(2)".contentEquals(tabs(goods).getTabAt(0).getText()));
        waitFor("the goods on sale", () -> onSale.getAdapter().getItemCount() == 2);
        // On the on-sale page this button takes goods down. Later in this test the same view id on
        // the off-sale page puts goods back on sale.
        row(onSale, "烟台苹果").findViewById(R.id.tv_xiajia).performClick();
        waitFor("the take-down", () -> onSale.getAdapter().getItemCount() == 1);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        // The off-sale count becomes 2: the item already there plus the one just taken down.
        waitFor("the counts", () -> "已下架(2)".contentEquals(tabs(goods).getTabAt(1).getText()));

        RecyclerView offSale = page(goods, 1);
        waitFor("the goods off sale", () -> offSale.getAdapter().getItemCount() == 2);
        row(offSale, "海南芒果").findViewById(R.id.tv_xiajia).performClick();
        // One item has now moved each way, so the on-sale count is back to 2.
        waitFor("the put-away", () -> offSale.getAdapter().getItemCount() == 1);
        waitFor("the counts", () -> "出售中(2)".contentEquals(tabs(goods).getTabAt(0).getText()));
    }

    @Test
    public void aGroupIsAddedAndAnEmptyOneDeleted() throws Exception {
        GoodsManagerActivity goods = openGoods();
        RecyclerView groups = page(goods, 2);
        waitFor("the groups", () -> groups.getAdapter().getItemCount() == 2);
        // Group rows show the name with its goods count, here two goods.
        assertTrue(MainActivityTest.rowTexts(groups).contains("时令水果(2)"));
        tap(goods, R.id.tv_addFenZu);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_jiaoYiMa)).setText("时令水果");
        clickOnLatestDialog(R.id.btn_dialogYes);
        // A group name that already exists is refused with a toast.
        waitFor("the refusal", () -> "该分组已存在".equals(ShadowToast.getTextOfLatestToast()));

        tap(goods, R.id.tv_addFenZu);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_jiaoYiMa)).setText("果篮");
        clickOnLatestDialog(R.id.btn_dialogYes);
        // A new group starts with no goods, and it is this empty group that gets deleted.
        waitFor("the new group", () -> MainActivityTest.rowTexts(groups).contains("果篮(0)"));
        row(groups, "果篮(0)").findViewById(R.id.iv_deleteGroup).performClick();
        clickOnLatestDialog(R.id.btn_dialogYes);
        waitFor("the deletion", () -> groups.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOffSaleItemIsEditedIntoAnotherGroupWithANewPhotoAndPutOnSale() throws Exception {
        GoodsManagerActivity goods = openGoods();
        RecyclerView offSale = page(goods, 1);
        waitFor("the goods off sale", () -> offSale.getAdapter().getItemCount() == 1);
        row(offSale, "海南芒果").findViewById(R.id.tv_bianJi).performClick();
        // follow returns the editor that the edit button started, typed by the class passed in.
        AddOrEditGoodsActivity edit = follow(goods, AddOrEditGoodsActivity.class);
        // The item's group loads after the screen opens, so it is awaited before the name is read.
        waitFor("the item", () -> "时令水果".contentEquals(((TextView) edit.findViewById(R.id.tv_selectGroup)).getText()));
        assertEquals("海南芒果", ((TextView) edit.findViewById(R.id.et_goodsName)).getText().toString());

        tap(edit, R.id.tv_selectGroup);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // The group picker is built from the intent the editor started, so its result can be
        // handed back by hand.
        SelectGoodsGroupActivity select = Robolectric.buildActivity(SelectGoodsGroupActivity.class, pick).setup().get();
        RecyclerView groupList = LoginActivityTest.find(select.getWindow().getDecorView(), RecyclerView.class, null);
        waitFor("the groups", () -> groupList.getAdapter().getItemCount() == 2);
        // Tapping a group's name sets the picker's result. That result intent is then delivered to
        // the editor as if the picker had finished.
        row(groupList, "果切(1)").findViewById(R.id.tv_groupName).performClick();
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The editor shows the group's name without the count the picker listed.
        assertEquals("果切", ((TextView) edit.findViewById(R.id.tv_selectGroup)).getText().toString());

        tap(edit, R.id.iv_goodsPic);
        Intent photo = shadowOf(edit).getNextStartedActivity();
        // The chosen photo comes back as a file path in the "data" extra.
        shadowOf(edit).receiveResult(photo, Activity.RESULT_OK, new Intent().putExtra("data", image("mango.png")));
        type(edit, R.id.et_goodsName, "");
        // Each poll taps save again. Answers given while the photo is still uploading do not end
        // the wait; only the empty-name refusal does.
        waitFor("the upload, then the name asked for", () -> {
            tap(edit, R.id.tv_liJiShangJia);
            return "请输入商品名称".equals(ShadowToast.getTextOfLatestToast());
        });
        type(edit, R.id.et_goodsName, "海南金煌芒");
        type(edit, R.id.et_goodsPresentPrice, "22.00");
        tap(edit, R.id.tv_liJiShangJia);
        waitFor("the save", edit::isFinishing);
        assertEquals("编辑商品成功", ShadowToast.getTextOfLatestToast());

        // A fresh goods screen reloads from the backend, so finding the new name and price among
        // goods on sale shows the edit was saved and the item put on sale.
        GoodsManagerActivity again = openGoods();
        RecyclerView onSale = page(again, 0);
        waitFor("the goods on sale", () -> MainActivityTest.rowTexts(onSale).contains("海南金煌芒"));
        assertTrue(MainActivityTest.rowTexts(onSale).contains("22.00"));
    }

    static GoodsManagerActivity openGoods() throws Exception {
        ShopManageActivity bench = openWorkbench();
        tap(bench, R.id.tv_shangPinGuanLi);
        return follow(bench, GoodsManagerActivity.class);
    }

    /** Shows the tab and answers its goods list. */
    static RecyclerView page(GoodsManagerActivity goods, int index) {
        ViewPager pager = (ViewPager) goods.findViewById(R.id.container1);
        pager.setCurrentItem(index);
        // Idling after selecting the page lets the pager attach that page's fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The list is read from the view of the fragment getItem returns, so getItem must hand
        // back the fragment the pager attached.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.rl_shangJiaGoods);
    }

    static TabLayout tabs(GoodsManagerActivity goods) {
        return (TabLayout) goods.findViewById(R.id.tabs1);
    }

    /** A small image file, as the camera or gallery would give. */
    static String image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only eight fixed bytes are written, far fewer than the encoded bitmap
            // CircleTest.image writes. Callers use only the returned path.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        return file.getPath();
    }
}
