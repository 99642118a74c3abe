/*
 * Robolectric tests of refunds and ratings, driven through OrderListsTest helpers. orderTab logs
 * in with a phone and opens an order page by index, and tab picks a sub-tab fragment from tabs1
 * and container1. Buyer and seller views of one refund use different accounts. Extra screen copies
 * are built from an existing screen's intent, which shows both reloaded state and that an answered
 * refund can't be answered again. The first test also appends rows straight into the backend's
 * refunds table through StoreProbe to exercise paging. The rating test expects the screen to stay
 * open when the shop stars or the text are missing.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StoreProbe;
import fentavan.unpdsb.Order.Order_PingJia_Activity;
import fentavan.unpdsb.Order.tuikuan.Order_TuiKuan_JinDu_Activity;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.OrderDetailsTest.text;
import static fentavan.unpdsb.OrderListsTest.follow;
import static fentavan.unpdsb.OrderListsTest.list;
import static fentavan.unpdsb.OrderListsTest.orderTab;
import static fentavan.unpdsb.OrderListsTest.rows;
import static fentavan.unpdsb.OrderListsTest.tab;
import static fentavan.unpdsb.OrderListsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refunds from the order tab's refund page, for the buyer and the seller; rating a done order. */
@RunWith(RobolectricTestRunner.class)
public class RefundsAndRatingsTest extends BackendTest {

    @Test
    public void theBuyerFollowsARefundAndTheShopRefundsIt() throws Exception {
        // Page 3 with sub-tab 0 is opened for the buyer account, and the refund row must show its
        // pending state.
        Fragment mine = tab(orderTab("13810000001", 3), R.id.tabs1, R.id.container1, 0);
        assertTrue(rows(mine, "订单号：1000110").contains("退款处理中"));
        tapRow(mine, "订单号：1000110", 0);
        Activity detail = follow(mine.getActivity());
        waitFor("the refund", () -> "等太久了，不想要了".equals(text(detail, R.id.tv_refundreason)));
        assertEquals("退款处理中", text(detail, R.id.tv_refund_status));
        // Tapping tv_jindu inside the row opens the progress screen rather than the detail.
        tapRow(mine, "订单号：1000110", R.id.tv_jindu);
        Activity progress = follow(mine.getActivity());
        assertTrue(progress instanceof Order_TuiKuan_JinDu_Activity);
        // The progress screen shows the refunded amount, ¥21.00.
        waitFor("the progress", () -> "¥21.00".equals(text(progress, R.id.tv_refundmoney)));

        // The same page with sub-tab 1 is opened for the seller account, where the refund waits
        // for an answer.
        Fragment asked = tab(orderTab("13810000003", 3), R.id.tabs1, R.id.container1, 1);
        tapRow(asked, "订单号：1000110", 0);
        Activity handle = follow(asked.getActivity());
        waitFor("the refund to handle", () -> "等太久了，不想要了".equals(text(handle, R.id.tv_refundreason)));
        tap(handle, R.id.btn_agree);
        waitFor("the refund", handle::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        // A new copy built from the detail's intent reads the refund again after the shop agreed.
        Activity done = Robolectric.buildActivity(detail.getClass(), detail.getIntent()).setup().get();
        waitFor("the refund done", () -> "已退款".equals(text(done, R.id.tv_refund_status)));

        // back from a screen after a next page, the list starts again at its first page
        for (int i = 0; i < 10; i++) {
            JsonObject more = new JsonObject();
            // Both ids are "300000" plus the index, so the ten rows run from 3000000 to 3000009.
            for (String k : new String[]{"orderid", "refundid"}) more.addProperty(k, "300000" + i);
            more.addProperty("ordertype", "2");
            more.addProperty("refundstatus", "1");
            more.addProperty("loginid", "1000001");
            more.addProperty("sellerloginid", "");
            StoreProbe.table(server, "refunds").add(more);
        }
        Fragment paged = tab(orderTab("13810000001", 3), R.id.tabs1, R.id.container1, 0);
        rows(paged, "订单号：3000009"); // the newest first
        // Scrolling to the tenth row and pulling up loads the next page, where the older refund
        // 1000110 appears.
        list(paged).scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        TechnicianTest.pullUp(paged.getView().findViewById(R.id.smartrefreshLayout));
        rows(paged, "订单号：1000110");
        // Calling onResume directly stands for coming back to the list, and the sleep gives the
        // reload time to finish.
        paged.onResume();
        Thread.sleep(1000);
        rows(paged, "订单号：3000009");
    }

    @Test
    public void aNeedRefundIsRefusedOnceAndNotAnsweredAgain() throws Exception {
        Fragment asked = tab(orderTab("13810000004", 3), R.id.tabs1, R.id.container1, 1);
        tapRow(asked, "订单号：1000111", R.id.tv_jindu);
        Activity handle = follow(asked.getActivity());
        waitFor("the refund to handle", () -> "骑手一直没来取件".equals(text(handle, R.id.tv_refundreason)));
        // This copy is built before any answer, so it still offers agree and refuse.
        Activity stale = Robolectric.buildActivity(handle.getClass(), handle.getIntent()).setup().get();
        waitFor("the same refund", () -> "骑手一直没来取件".equals(text(stale, R.id.tv_refundreason)));
        tap(handle, R.id.btn_refuse);
        waitFor("the refusal", handle::isFinishing);
        // The stale copy's agree must be refused by the server with 该退款已处理, leaving the screen
        // open.
        tap(stale, R.id.btn_agree);
        waitFor("the answer", () -> "该退款已处理".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(stale.isFinishing());
        // A third copy, built after the refusal, must show the reason but neither button.
        Activity handled = Robolectric.buildActivity(handle.getClass(), handle.getIntent()).setup().get();
        waitFor("the refused refund", () -> "骑手一直没来取件".equals(text(handled, R.id.tv_refundreason)));
        assertFalse("a handled refund offers no answer", handled.findViewById(R.id.btn_agree).isShown()
                || handled.findViewById(R.id.btn_refuse).isShown());
    }

    @Test
    public void aDoneDeliveryIsRatedWithItsRiderOnlyWithStarsAndText() throws Exception {
        // Page 0 with sub-tab 2 holds the order to rate, and sub-tab 4 later shows it as done.
        Fragment toRate = tab(orderTab("13810000001", 0), R.id.tabs1, R.id.container1, 2);
        tapRow(toRate, "1000114", 0);
        Activity detail = follow(toRate.getActivity());
        waitFor("the done order", () -> "评价一下".equals(text(detail, R.id.btn_submit)));
        tap(detail, R.id.btn_submit);
        Activity rate = follow(detail);
        assertTrue(rate instanceof Order_PingJia_Activity);
        waitFor("the rider", () -> "周骑手".equals(text(rate, R.id.tv_name_qishou)));
        type(rate, R.id.et_comment, "小笼包很好吃");
        tap(rate, R.id.btn_submit);
        // The loading dialog closing marks the server's answer to the submission.
        waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        // With no stars for the shop the rating is refused and the screen stays open.
        assertFalse("no stars for the shop", rate.isFinishing());

        ((MaterialRatingBar) rate.findViewById(R.id.ratting_sy_near_dianpu)).setRating(4);
        // Stars are now set but the text is cleared, so this submission is refused too.
        type(rate, R.id.et_comment, "");
        tap(rate, R.id.btn_submit);
        waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse("no text", rate.isFinishing());
        type(rate, R.id.et_comment, "小笼包很好吃");
        // A rider tag must be chosen as well before the full submission succeeds.
        tapItem(rate.findViewById(R.id.rv_qishou), "准时");
        tap(rate, R.id.btn_submit);
        waitFor("the rating", rate::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        List<String> done = rows(tab(orderTab("13810000001", 0), R.id.tabs1, R.id.container1, 4), "1000114");
        assertTrue(done.contains("已完成"));
    }

    /** Taps the item of the list that shows the text. */
    private static void tapItem(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder of its own view type, so items off screen
            // are found too; the first match is clicked.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (MainActivityTest.texts(holder.itemView).contains(text)) {
                holder.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no item shows the text.
        throw new AssertionError("no item " + text);
    }
}
