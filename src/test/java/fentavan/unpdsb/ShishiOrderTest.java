/*
 * Orders a real-time project from the main screen's real-time tab and pays for it, with
 * Robolectric and the test backend. openOrder logs in, finds the SPA list fragment, taps the
 * project's row and follows to the add-order screen. orderToPay hands that screen a picked
 * address, submits it and follows to the confirm screen, which shows a 168.00 total. payPopup
 * opens the payment popup once the balance has loaded. After a balance payment the server reports
 * the order's status as 3; after the Alipay path it stays at 2.
 */
package fentavan.unpdsb;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Mine.ShishiAddOrderActivity;
import fentavan.unpdsb.Mine.ShishiSureOrderActivity;
import fentavan.unpdsb.Order.fragment.ShishiSecondFargment;
import fentavan.unpdsb.Model.AddrPoi;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.ProjectBookingTest.agree;
import static fentavan.unpdsb.ProjectBookingTest.follow;
import static fentavan.unpdsb.ProjectBookingTest.latestPopup;
import static fentavan.unpdsb.ProjectBookingTest.order;
import static fentavan.unpdsb.ProjectBookingTest.tapRow;
import static fentavan.unpdsb.ProjectBookingTest.text;
import static fentavan.unpdsb.ProjectBookingTest.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order a real-time project from the real-time tab and pay. */
@RunWith(RobolectricTestRunner.class)
public class ShishiOrderTest extends BackendTest {

    @After
    public void noPaymentPending() {
        Constans.ispay = false;
        Constans.gotoOrder = false;
    }

    @Test
    public void aRealTimeProjectIsOrderedAndPaidFromTheBalance() throws Exception {
        ShishiSureOrderActivity sure = orderToPay();
        String orderid = sure.getIntent().getStringExtra("orderid");
        View pop = payPopup(sure);
        // ll_lingqian chooses the balance. The Alipay test taps pay without choosing and gets the
        // Alipay answer.
        pop.findViewById(R.id.ll_lingqian).performClick();
        // The first pay tap is followed by agree, and pay is tapped again, so the payment only
        // goes ahead after the agreement is accepted.
        pop.findViewById(R.id.btn_pay).performClick();
        agree();
        pop.findViewById(R.id.btn_pay).performClick();
        typePassword("123456");
        waitFor("the payment", sure::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
        // A balance payment starts the main screen and sets the static gotoOrder flag.
        assertTrue(Constans.gotoOrder);
        assertEquals("3", order(orderid).get("status").getAsString());
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        ShishiSureOrderActivity sure = orderToPay();
        View pop = payPopup(sure);
        pop.findViewById(R.id.btn_pay).performClick();
        agree();
        pop.findViewById(R.id.btn_pay).performClick();
        waitFor("Alipay's answer", () -> "支付宝支付在此不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sure.isFinishing());
        // The order's status on the server is still 2 after the Alipay refusal, against 3 after a
        // balance payment.
        assertEquals("2", order(sure.getIntent().getStringExtra("orderid")).get("status").getAsString());
    }

    @Test
    public void anOrderWithoutAnAddressIsRefused() throws Exception {
        ShishiAddOrderActivity add = openOrder();
        tap(add, R.id.btn_commit);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in, taps 上门精油推拿 on the real-time tab's SPA page and gets the order screen. */
    private static ShishiAddOrderActivity openOrder() throws Exception {
        LoginActivityTest.logIn("13890000001", "123456");
        ProjectBookingTest.located();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_shishi);
        // The row is tapped only when the fragment has a view and its adapter holds four projects;
        // the wait goes on until tapRow also succeeds.
        waitFor("the real-time projects", () -> {
            ShishiSecondFargment page = find(main.getSupportFragmentManager(), ShishiSecondFargment.class);
            // A null page means the fragment is not attached with a view yet, which counts as not
            // ready.
            RecyclerView list = page == null ? null : page.getView().findViewById(R.id.recycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && tapRow(list, "上门精油推拿", true);
        });
        ShishiAddOrderActivity add = follow(main, ShishiAddOrderActivity.class);
        waitFor("the project", () -> "上门精油推拿".equals(text(add, R.id.tv_name)));
        return add;
    }

    /** Orders with an address and opens the pay screen it leads to. */
    private static ShishiSureOrderActivity orderToPay() throws Exception {
        ShishiAddOrderActivity add = openOrder();
        // Tapping the address field starts a picker. Instead of running it, the test returns an
        // AddrPoi as its result, where -1 is Activity.RESULT_OK.
        tap(add, R.id.et_shopAddress);
        Intent pick = shadowOf(add).getNextStartedActivity();
        AddrPoi poi = new AddrPoi();
        poi.setmDistrict("东城区");
        poi.setmName("东单");
        poi.setLng("116.4180");
        poi.setLat("39.9120");
        poi.setAearcode("110101");
        shadowOf(add).receiveResult(pick, -1, new Intent().putExtra("selectData", poi));
        type(add, R.id.et_shopAddressDetail, "2号楼");
        tap(add, R.id.btn_commit);
        ShishiSureOrderActivity sure = follow(add, ShishiSureOrderActivity.class);
        // The confirm screen loads the order asynchronously, so the test waits until it shows the
        // 168.00 total.
        waitFor("the order", () -> "¥168.00".equals(text(sure, R.id.tv_topay)));
        return sure;
    }

    private static View payPopup(ShishiSureOrderActivity sure) throws Exception {
        // Reads the screen's myBalance field and opens the popup only once it no longer equals
        // 0.00, so the balance is known before paying.
        waitFor("the balance", () -> !"0.00".equals(ProjectBookingTest.field(sure, "myBalance")));
        tap(sure, R.id.btn_commit);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /**
     * Depth-first search through each fragment and its child manager for the first fragment of the
     * type that already has a view. It returns null when there is none, and the waits above treat
     * that as not ready.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
