/*
 * Robolectric tests of receiving red packets. Setting the stored haveNewHongBao flag before
 * MainActivity is set up makes the home screen show a HongBaoNormalDialog for a waiting packet.
 * The first test opens a shop packet from that dialog, grabs, likes and shares it in
 * HongBaoMsgActivity, then reads the balance through RedPacketSendTest.balance. The second test
 * sets the flag twice, so the second dialog carries the platform packet, which opens
 * HongBaoReceiveDetailActivity instead. Each test logs in with its own account, so grabs and
 * balances come from different rows.
 */
package fentavan.unpdsb;

import android.app.Dialog;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Mine.HongBaoReceiveDetailActivity;
import fentavan.unpdsb.Model.HaveNewHongBaoEvent;
import fentavan.unpdsb.Shop.HongBaoMsgActivity;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.HongBaoNormalDialog;
import fentavan.unpdsb.View.HongBaoOpenDialog;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.WalletScreens.follow;
import static fentavan.unpdsb.WalletScreens.showing;
import static fentavan.unpdsb.WalletScreens.tapOnPopup;
import static fentavan.unpdsb.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Receive a red packet from the red-packet car, grab it, like it and share it. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketGrabTest extends BackendTest {

    @Test
    public void aNewRedPacketIsOpenedFromTheCarGrabbedLikedAndShared() throws Exception {
        LoginActivityTest.logIn("13811000003", "123456");
        // What the push receiver does when red packets arrive (push itself is a stand-in here).
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "haveNewHongBao", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the server answers, so it is awaited rather than read at
        // once.
        waitFor("the red packet", () -> showing(HongBaoNormalDialog.class) != null);
        Dialog car = showing(HongBaoNormalDialog.class);
        assertEquals("老张家常菜", ((TextView) car.findViewById(R.id.tv_shop_name)).getText().toString());
        // The car on the home page counts the packets still waiting: three seeded, one taken.
        EventBus.getDefault().post(new HaveNewHongBaoEvent());
        // The count arrives after a request, so the test waits for "2" instead of asserting it
        // directly.
        waitFor("the car's count", () -> "2".equals(text(main, R.id.tv_HbcNum)));

        // Tapping the dialog's body is what opens the packet screen.
        car.findViewById(R.id.ll_dialog_normal).performClick();
        HongBaoMsgActivity packet = follow(main, HongBaoMsgActivity.class);
        // The grab button is enabled only once the packet has loaded.
        waitFor("the packet", () -> packet.findViewById(R.id.btn_commit).isEnabled());
        assertEquals("开业大吉，红包送不停", text(packet, R.id.tv_content));
        tap(packet, R.id.btn_commit);
        waitFor("the opened packet", () -> showing(HongBaoOpenDialog.class) != null);
        String money = ((TextView) showing(HongBaoOpenDialog.class).findViewById(R.id.tv_money)).getText().toString();
        // The amount must have digits, a point and two decimals, such as "1.23"; the actual text
        // is the failure message.
        assertTrue(money, money.matches("\\d+\\.\\d\\d"));
        // After a grab the same button reports the packet as taken.
        assertEquals("红包已领取", text(packet, R.id.btn_commit));

        tap(packet, R.id.tv_like);
        // The like count shown on tv_like must read 1 after one tap.
        waitFor("the like", () -> "1".equals(text(packet, R.id.tv_like)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        tap(packet, R.id.ll_share);
        tapOnPopup(R.id.ll_weixinhaoyou);
        // Only the start of the share toast is fixed, so any reason may follow it.
        waitFor("the share", () -> ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        // The share went to the balance, which started at nothing.
        assertEquals(money + "元", RedPacketSendTest.balance());
    }

    @Test
    public void aPlatformRedPacketOpensItsOwnDetailAndIsGrabbed() throws Exception {
        LoginActivityTest.logIn("13811000004", "123456");
        // Two pushes: the car hands out the shop's packet first, then the platform's.
        Dialog car = null;
        MainActivity main = null;
        // Each pass sets the flag and builds a new MainActivity, so two packets are handed out in
        // turn.
        for (int push = 0; push < 2; push++) {
            PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "haveNewHongBao", true);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The previous dialog is copied into a local the lambda can capture, so the wait ends
            // only on a new dialog.
            Dialog previous = car;
            waitFor("the red packet", () -> showing(HongBaoNormalDialog.class) != null && showing(HongBaoNormalDialog.class) != previous);
            car = showing(HongBaoNormalDialog.class);
            // The dialog is dismissed so it does not stay showing while the next MainActivity is
            // built.
            car.dismiss();
        }
        // The last dialog is clicked after being dismissed, because performClick calls its
        // listener directly.
        car.findViewById(R.id.ll_dialog_normal).performClick();
        HongBaoReceiveDetailActivity packet = follow(main, HongBaoReceiveDetailActivity.class);
        waitFor("the packet", () -> "平台红包".equals(text(packet, R.id.tv_shopName)));
        tap(packet, R.id.btn_gethongbao);
        waitFor("the opened packet", () -> showing(HongBaoOpenDialog.class) != null);
        // The platform packet opens at the fixed amount 0.50.
        assertEquals("0.50", ((TextView) showing(HongBaoOpenDialog.class).findViewById(R.id.tv_money)).getText().toString());
    }
}
