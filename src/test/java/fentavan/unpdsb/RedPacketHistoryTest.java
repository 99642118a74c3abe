/*
 * Robolectric tests of the red-packet history screen, opened from the send screen's tv_right
 * action. Each tab is a HongBaoFragment whose arguments carry a "type" string. list finds the
 * loaded fragment by that string, "2" for sent and "1" for received here, and returns its
 * RecyclerView. Rows are grouped by month, each group holding a nested list of packets. The sent
 * packet's detail lists who received a share and how much.
 */
package fentavan.unpdsb;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import fentavan.unpdsb.Mine.HongBaoActivity;
import fentavan.unpdsb.Mine.HongBaoDetialActivity;
import fentavan.unpdsb.Mine.HongBaoFragment;
import fentavan.unpdsb.Mine.QingDianActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.WalletScreens.follow;
import static fentavan.unpdsb.WalletScreens.nested;
import static fentavan.unpdsb.WalletScreens.rows;
import static fentavan.unpdsb.WalletScreens.tapRow;
import static fentavan.unpdsb.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My red-packet history, sent and received, and who received a packet I sent. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketHistoryTest extends BackendTest {

    @Test
    public void theSentTabListsMyPacketsAndTheDetailWhoReceived() throws Exception {
        HongBaoActivity history = open("13811000002");
        RecyclerView sent = list(history, "2");
        // The month group shows its header and the total of the packets sent in it.
        assertEquals(Arrays.asList("2018年06月", "合计10.00元"), rows(sent));
        RecyclerView packets = nested(sent, 0);
        // The nested list holds the month's packets: type, amount and time.
        assertEquals(Arrays.asList("拼手气红包", "10.00元", "2018-06-01 09:00:00"), rows(packets));
        tapRow(packets, 0);

        HongBaoDetialActivity detail = follow(history, HongBaoDetialActivity.class);
        // tv_count stays empty until the detail has loaded.
        waitFor("the detail", () -> !text(detail, R.id.tv_count).isEmpty());
        assertEquals("小李花店", text(detail, R.id.tv_shop_name));
        // Two of five shares are taken, and 3.00 plus 2.00 from the rows below give the 5.00 of
        // 10.00.
        assertEquals("已领取2/5个，共5.00/10.00元", text(detail, R.id.tv_count));
        assertEquals(Arrays.asList("钱多多", "3.00", "2018-06-01 10:00:00", "抢红包的", "2.00", "2018-06-02 11:00:00"),
                rows(detail.findViewById(R.id.recyclerview)));
    }

    @Test
    public void theReceivedTabListsWhatIGrabbed() throws Exception {
        HongBaoActivity history = open("13811000001");
        RecyclerView received = list(history, "1");
        // The month total equals the single 3.00 grab.
        assertEquals(Arrays.asList("2018年06月", "3.00"), rows(received));
        // This grab has the same amount and time as the first receiver in the sent packet's
        // detail.
        assertEquals(Arrays.asList("小李花店", "3.00元", "2018-06-01 10:00:00"), rows(nested(received, 0)));
    }

    /** Logs in and opens the history from the send screen's "红包记录". */
    private static HongBaoActivity open(String phone) throws Exception {
        LoginActivityTest.logIn(phone, "123456");
        QingDianActivity send = Robolectric.buildActivity(QingDianActivity.class).setup().get();
        tap(send, R.id.tv_right);
        return follow(send, HongBaoActivity.class);
    }

    /** The list of the tab whose HongBaoFragment has the type, once it has loaded. */
    private static RecyclerView list(HongBaoActivity history, String type) throws Exception {
        // A one-element array lets the lambda hand back what it found, since it can only capture
        // effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        waitFor("the " + type + " list", () -> {
            for (Fragment f : history.getSupportFragmentManager().getFragments()) {
                // Fragments whose view is not yet created are skipped until a later poll; with
                // several matches the last one wins.
                if (f instanceof HongBaoFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    found[0] = (RecyclerView) f.getView().findViewById(R.id.list);
                }
            }
            // A set adapter ends the wait, and the check that the list is not empty comes after
            // it.
            return found[0] != null && found[0].getAdapter() != null;
        });
        assertTrue(found[0].getAdapter().getItemCount() > 0);
        return found[0];
    }
}
