/*
 * Tests the chat hub: its list of nearby people, a user's card opened from a row, from a search by
 * ID and from a scanned code, and adding a friend twice. openHub logs in, sets a fixed location
 * and walks from the home page through the message centre, building each screen from the intent
 * the previous one recorded. openCard waits for a card to be started and builds it, and scan
 * answers the scanner as if a code had been read.
 */
package fentavan.unpdsb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import fentavan.bj.qrcodelibrary.QRCodeIntent;
import fentavan.unpdsb.Chat.AddFriendActivity;
import fentavan.unpdsb.Chat.activity.UserDetailActivity;
import fentavan.unpdsb.Mine.NearByFriendListActivity;
import fentavan.unpdsb.Shop.MsgCenterActivity;

import static fentavan.unpdsb.CircleTest.text;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.MainActivityTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat hub (NearByFriendListActivity from the home page's message centre): nearby people, a user's card, scanning a code. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTest {

    @Test
    public void listsNearbyPeopleNearestFirstAndOpensTheirCard() throws Exception {
        NearByFriendListActivity hub = openHub();
        RecyclerView list = hub.findViewById(R.id.rv_nearby);
        waitFor("nearby people", () -> CircleTest.rows(list).contains("冯远方"));
        List<String> rows = rowTexts(list);
        // Nearest comes first, so the seeded neighbours must appear in this order, and 周推广 must
        // not be among the nearby people at all.
        assertTrue(rows.toString(), rows.indexOf("吴邻居") < rows.indexOf("郑师傅") && rows.indexOf("郑师傅") < rows.indexOf("冯远方"));
        assertTrue(rows.toString(), !rows.contains("周推广"));

        CircleTest.row(list, HomeTest.rowOf(list, "吴邻居")).findViewById(R.id.ll_content).performClick();
        UserDetailActivity card = openCard(hub);
        assertEquals("ID：1200002", text(card, R.id.tv_id));
    }

    @Test
    public void findsAUserByIdAndAddsThemAsFriendOnce() throws Exception {
        NearByFriendListActivity hub = openHub();
        tap(hub, R.id.iv_add);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_friend).performClick();
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        type(add, R.id.et_user_id, "1200004");
        tap(add, R.id.btn_search);
        UserDetailActivity card = openCard(add);
        // The card loads its user after opening, hence the wait on the name.
        waitFor("the card", () -> "冯远方".equals(text(card, R.id.tv_name)));
        tap(card, R.id.btn_add);
        waitFor("the friend added", () -> "已添加为好友".equals(ShadowToast.getTextOfLatestToast()));
        tap(card, R.id.btn_add);
        // A second add of the same user gets a different answer from the first.
        waitFor("the second add", () -> "对方已是您的好友".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aScannedCodeOpensItsUsersCardAndAnUnknownOneNothing() throws Exception {
        NearByFriendListActivity hub = openHub();
        scan(hub, "liaoShang_U_81200003");
        UserDetailActivity card = openCard(hub);
        waitFor("the card", () -> "郑师傅".equals(text(card, R.id.tv_name)));

        scan(hub, "liaoShang_U_99999999");
        // A waitFor whose condition is already true runs the looper once and returns, so this loop
        // keeps running the looper for a full second, giving any answer to the unknown code time
        // to arrive before the check that nothing was started.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) waitFor("the answer", () -> true);
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    /** Logs in, then opens the hub as the app does: home page, message centre, friends' messages. */
    static NearByFriendListActivity openHub() throws Exception {
        LoginActivityTest.logIn("13812000001", "123456");
        // Set before the home page is built, so every screen after it sees this position;
        // BackendTest puts these statics back before the next test.
        Constans.lng = "116.4074";
        Constans.lat = "39.9042";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_msg);
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        tap(centre, R.id.ll_haoyou_msg);
        Intent intent = shadowOf(centre).getNextStartedActivity();
        return Robolectric.buildActivity(NearByFriendListActivity.class, intent).setup().get();
    }

    static UserDetailActivity openCard(Activity from) throws Exception {
        // The card may start only after an answer from the backend, so the wait uses peek, which
        // leaves the intent in place for the get below.
        waitFor("the user's card", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
    }

    /** Taps scan in the hub's menu and answers the scanner with the code's text. */
    private static void scan(NearByFriendListActivity hub, String code) throws Exception {
        // Granted before the tap so that no permission request stands between the scan entry and
        // the scanner's start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE, Manifest.permission.CAMERA);
        tap(hub, R.id.iv_add);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_saoyisao).performClick();
        Intent scanner = shadowOf(hub).getNextStartedActivityForResult().intent;
        // The scanner may also be recorded as a plain start, and taking it off the queue keeps
        // openCard from mistaking it for the card.
        if (scanner.filterEquals(shadowOf(hub).peekNextStartedActivity())) shadowOf(hub).getNextStartedActivity();
        shadowOf(hub).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(QRCodeIntent.SCAN_RESULT, code));
        // A single run of the looper lets the screen handle the scanned text.
        waitFor("the scan", () -> true);
    }
}
