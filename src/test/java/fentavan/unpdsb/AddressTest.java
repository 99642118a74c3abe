/*
 * Walks the delivery-address screens against the replacement backend. From a shop's cart it
 * reaches the order screen and opens the address list, then adds an address, edits it and deletes
 * it by swiping. Robolectric records started screens without running them, so each step follows to
 * the next screen and hands results back by hand through returnResult. Every wait runs the main
 * looper until the list or a toast shows the expected state.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Mine.AddAddressActivity;
import fentavan.unpdsb.Mine.AddressMangerActivity;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.ShopCartOrderTest.follow;
import static fentavan.unpdsb.ShopCartOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage delivery addresses, from the order screen's address picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends BackendTest {

    @Test
    public void anAddressIsAddedEditedAndDeletedAndTheListShowsWhatWasSaved() throws Exception {
        WaiMai_ShopDetailsActivity shop = ShopCartOrderTest.openShop("13800800005", "小厨外卖");
        ShopCartOrderTest.goodsList(shop);
        waitFor("the cart count", () -> ((TextView) shop.findViewById(R.id.tv_shop_num2)).length() > 0);
        tap(shop, R.id.ll_right_commit);
        Activity order = follow(shop);
        tap(order, R.id.tv_receive_address);
        AddressMangerActivity manager = (AddressMangerActivity) follow(order);
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.recyclerview);
        // The seeded account starts with one address, so this count of 1 is the baseline that the
        // later counts of 2 and 1 are measured against.
        waitFor("the addresses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        tap(manager, R.id.tv_right);
        AddAddressActivity add = (AddAddressActivity) follow(manager);
        type(add, R.id.et_name, "赵六");
        type(add, R.id.et_phone, "13911112222");
        // The place is picked before the first commit so that the detail line is the only missing
        // field, which is the one the next toast names.
        pickPlace(add);
        tap(add, R.id.btn_commit);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_address_detail, "2单元301");
        tap(add, R.id.rb_company);
        tap(add, R.id.btn_commit);
        // A successful commit finishes the add screen, but its result reaches the list only once
        // it is handed back, and then the list shows two rows.
        returnResult(manager, add);
        waitFor("the new address", () -> list.getAdapter().getItemCount() == 2);
        View added = row(list, "赵六");
        assertTrue(MainActivityTest.texts(added).contains("公司"));

        added.findViewById(R.id.iv_edit_address).performClick();
        AddAddressActivity edit = (AddAddressActivity) follow(manager);
        assertEquals("2单元301", ((TextView) edit.findViewById(R.id.et_address_detail)).getText().toString());
        type(edit, R.id.et_name, "赵七");
        tap(edit, R.id.btn_commit);
        returnResult(manager, edit);
        waitFor("the edited address", () -> MainActivityTest.rowTexts(list).contains("赵七"));
        assertEquals(2, list.getAdapter().getItemCount());

        long t0 = System.currentTimeMillis();
        // Row 1 is the one swiped, and the waits below check that it was 赵七's row that went.
        swipeAway(list, 1);
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the list without it", () -> list.getAdapter().getItemCount() == 1 && !MainActivityTest.rowTexts(list).contains("赵七"));
    }

    /** The place picker's answer: a place in Dongcheng. */
    private static void pickPlace(AddAddressActivity add) {
        tap(add, R.id.tv_address);
        Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
        AddrPoi poi = new AddrPoi("王府井大街", "王府井大街1号", "39.9140", "116.4110", true);
        poi.setmDistrict("东城区");
        poi.setAearcode("110101");
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("selectData", poi));
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnResult(Activity caller, Activity started) throws Exception {
        // isFinishing turns true once the screen calls finish after setting its result, so the
        // result is never read before it is set.
        waitFor("the screen's result", started::isFinishing);
        // The request is matched by the started screen's own intent, and its recorded code and
        // data are delivered to the caller as its activity result.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the address list from the view of the order screen, picks the first address and hands it back. */
    static void chooseFirstAddress(Activity order, int viewId) throws Exception {
        tap(order, viewId);
        AddressMangerActivity manager = (AddressMangerActivity) follow(order);
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.recyclerview);
        waitFor("the addresses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Creating and binding a holder for position 0 directly gives a clickable first row even
        // if the list has not laid out its children yet.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.performClick();
        returnResult(order, manager);
    }

    /** Drags the row off to the right, as a finger would. */
    private static void swipeAway(RecyclerView list, int position) {
        // Idling first lets the list lay out, so that findViewByPosition finds the row instead of
        // returning null.
        shadowOf(Looper.getMainLooper()).idle();
        View child = list.getLayoutManager().findViewByPosition(position);
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The drag starts at x 5, moves ten times by 30 pixels at 10 ms steps to reach 305 at 100
        // ms, and lifts at 305 at 110 ms: a fast rightward swipe through the row's middle.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 5 + i * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 305, y, 0));
        // A hundred idles of 20 ms move the looper clock on two seconds, so the swipe's animation
        // and the delete request it starts can finish.
        for (int i = 0; i < 100; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }
}
