/*
 * Drives the industry-need detail screen as a logged-in technician. openNeed logs in, opens the
 * need hall from MainActivity, taps a named need and follows into HangYeDetailActivity, then
 * checks its content and the poster's phone. The bid test switches the sort between price and
 * distance, watching the first bid row, then bids. Bidding goes through the dialog that the commit
 * button raises: the price is typed into its first EditText and its positive button is pressed.
 * Counting rows, tapping and waiting come from the other activity tests.
 */
package fentavan.unpdsb;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Publish.HangYeDetailActivity;

import static fentavan.unpdsb.JishiManageActivityTest.follow;
import static fentavan.unpdsb.JishiManageActivityTest.tapRow;
import static fentavan.unpdsb.JishiManageActivityTest.rows;
import static fentavan.unpdsb.JishiManageActivityTest.settle;
import static fentavan.unpdsb.JishiManageActivityTest.text;
import static fentavan.unpdsb.LoginActivityTest.find;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The industry need hall in the 商机 tab, a need's bids by price, time and distance, and bidding. */
@RunWith(RobolectricTestRunner.class)
public class HangYeDetailActivityTest extends BackendTest {

    @Test
    public void aTechnicianOpensANeedSortsItsBidsAndBids() throws Exception {
        HangYeDetailActivity need = openNeed();
        RecyclerView bids = (RecyclerView) need.findViewById(R.id.rl_jingjia);
        waitFor("the bids", () -> rows(bids) == 2); // else the first list may come after the sorted one
        tap(need, R.id.tv_by_price);
        // rows counts the laid-out children, so the two-row check also keeps the test from reading
        // a half-filled list.
        waitFor("the bids by price", () -> rows(bids) == 2 && texts(bids.getChildAt(0)).contains("¥120.00"));
        tap(need, R.id.tv_by_distance);
        waitFor("the bids by distance", () -> rows(bids) == 2 && texts(bids.getChildAt(0)).contains("钱骑手"));
        bid(need, "99");
        // A successful bid shows the toast, adds a third row and reveals the my-bid panel, but
        // these may arrive at different times, so all three are awaited together.
        waitFor("my bid", () -> "竞价成功".equals(ShadowToast.getTextOfLatestToast()) && rows(bids) == 3
                && need.findViewById(R.id.ll_my_jingjia).getVisibility() == View.VISIBLE);
        assertEquals("¥99.00", text(need, R.id.tv_myPrice));
        tap(need, R.id.tv_by_price);
        // Under the price sort, 99 now leads ahead of the ¥120.00 bid that led before, so lowest
        // comes first.
        waitFor("my bid first", () -> rows(bids) == 3 && texts(bids.getChildAt(0)).contains("¥99.00"));
    }

    @Test
    public void anEmptyBidIsNotSent() throws Exception {
        HangYeDetailActivity need = openNeed();
        bid(need, "");
        // No wait is needed here, because the refusal toast is shown without going to the server.
        assertEquals("请输入竞价金额", ShadowToast.getTextOfLatestToast());
    }

    private static HangYeDetailActivity openNeed() throws Exception {
        LoginActivityTest.logIn("13313000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_publish);
        RecyclerView hall = (RecyclerView) main.findViewById(R.id.rv_hangye);
        waitFor("the need hall", () -> rows(hall) >= 2);
        tapRow(hall, "家里水管漏水，求师傅上门维修");
        HangYeDetailActivity need = follow(main, HangYeDetailActivity.class);
        waitFor("the need", () -> "家里水管漏水，求师傅上门维修".equals(text(need, R.id.tv_content)));
        // This is the phone of the need's poster, which differs from the logged-in technician's.
        assertTrue(text(need, R.id.tv_phone).equals("13313000003"));
        return need;
    }

    /**
     * Only the main looper's 50 ms of frames are run afterwards, so callers still wait for the
     * server's answer.
     */
    private static void bid(HangYeDetailActivity need, String price) {
        tap(need, R.id.btn_commit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText(price);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
