package fentavan.unpdsb;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Server;
import fentavan.bj.qrcodelibrary.CaptureActivity;
import fentavan.unpdsb.Order.fragment.ShoperOrderManageActivity;
import fentavan.unpdsb.Order.sell.ShopConsumptionSellerActivity;
import fentavan.unpdsb.ShangPu.manger.ShopManageActivity;

import static fentavan.unpdsb.LoginActivityTest.find;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.ShopCartOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop owner's side: each test starts on freshly seeded data (the shop owner 13800140001
 * with the shop 李记水果店, its goods, album and orders), and reaches the screens from the workbench.
 */
public abstract class ShopSideTest extends BackendTest {
    static final String OWNER = "13800140001";

    @Before
    public void freshData() throws Exception {
        server.stop();
        server = new Server().start(0);
        pointAt(server.address());
    }

    static ShopManageActivity openWorkbench() throws Exception {
        LoginActivityTest.logIn(OWNER, "123456");
        ShopManageActivity bench = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        waitFor("the workbench", () -> "李记水果店".contentEquals(((TextView) bench.findViewById(R.id.tv_shopName)).getText()));
        return bench;
    }

    /** Taps the workbench shortcut and answers the order list of the tab it opens on. */
    static RecyclerView sellerList(ShopManageActivity bench, int shortcut, int index) throws Exception {
        tap(bench, shortcut);
        Intent intent = shadowOf(bench).getNextStartedActivity();
        assertEquals(index, intent.getIntExtra("index", -1));
        ShoperOrderManageActivity orders = Robolectric.buildActivity(ShoperOrderManageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.container1);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler);
        waitFor("the orders", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the row that shows the text and opens the screen it starts. */
    static <A extends Activity> A openRow(RecyclerView list, String text, Class<A> screen) {
        row(list, text).performClick();
        return follow((Activity) list.getContext(), screen);
    }

    /** Opens the screen that the activity started last. */
    static <A extends Activity> A follow(Activity from, Class<A> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Scans at the workbench: the camera is the device, so the code's text is typed. */
    static ShopConsumptionSellerActivity scan(ShopManageActivity bench, String text) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE, Manifest.permission.CAMERA);
        tap(bench, R.id.tv_yanQuan);
        Intent scanIntent = shadowOf(bench).getNextStartedActivity();
        shadowOf(bench).receiveResult(scanIntent, Activity.RESULT_OK, captured(scanIntent, text));
        Intent intent = shadowOf(bench).getNextStartedActivity();
        return Robolectric.buildActivity(ShopConsumptionSellerActivity.class, intent).setup().get();
    }

    /** The scanner's result for the code's text, typed since the camera is the device. */
    static Intent captured(Intent scanIntent, String text) {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
        find(capture.getWindow().getDecorView(), EditText.class, null).setText(text);
        find(capture.getWindow().getDecorView(), TextView.class, "确定").performClick();
        return shadowOf(capture).getResultIntent();
    }

    /** Clicks the view with the id on the dialog shown last. */
    static void clickOnLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the digits on the pay-password popup shown last. */
    static void typePayPassword(String digits) {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        for (char c : digits.toCharArray()) {
            find(popup.getContentView(), TextView.class, String.valueOf(c)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
