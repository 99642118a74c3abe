/*
 * Robolectric tests of sending a red packet from QingDianActivity. fill types the amount, count
 * and a message, taps send until a confirmation dialog shows and confirms it, leaving the
 * pay-password popup for WalletScreens.payWith. Results are read from toasts, from whether the
 * send screen finishes, and from balance. balance builds a fresh MyBanlanceActivity and returns
 * the balance text it shows; RedPacketGrabTest uses it too. The shop test also reads the last
 * stored redpackets row to check the chosen audience.
 */
package fentavan.unpdsb;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Mine.MyBanlanceActivity;
import fentavan.unpdsb.Mine.QingDianActivity;
import fentavan.unpdsb.Shop.FuWuActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.tapOnLatestDialog;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.WalletScreens.payWith;
import static fentavan.unpdsb.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Send a red packet as a shop or a user and pay for it from the balance with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketSendTest extends BackendTest {

    @Test
    public void aShopSendsARedPacketPaidFromItsBalance() throws Exception {
        LoginActivityTest.logIn("13811000002", "123456");
        QingDianActivity audience = Robolectric.buildActivity(QingDianActivity.class).setup().get();
        // The audience is chosen in a dialog and confirmed before anything is typed.
        tap(audience, R.id.tv_people);
        tapOnLatestDialog("新粉丝");
        tapOnLatestDialog("确定");
        assertEquals("新粉丝", text(audience, R.id.tv_people));
        // The overload taking an activity keeps the audience already chosen on this screen.
        QingDianActivity send = fill(audience, "10", "5");
        payWith("123456");
        waitFor("the red packet", send::isFinishing);
        assertEquals("发红包成功", ShadowToast.getTextOfLatestToast());
        // The balance comes from a newly built balance screen, so it reflects what the server
        // charged.
        assertEquals("490.00元", balance());
        assertEquals("2", AgentApplicationAndFeedbackTest.last("redpackets").get("fanstype").getAsString()); // new fans only
    }

    @Test
    public void aWrongPayPasswordSendsNothing() throws Exception {
        QingDianActivity send = fill("13811000001", "10", "5");
        payWith("654321");
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!send.isFinishing());
        // A refused password leaves the balance unchanged.
        assertEquals("300.00元", balance());
    }

    @Test
    public void aBalanceTooLowForThePacketIsRefused() throws Exception {
        // One packet of 1 is still refused for this account's balance, and the screen stays open.
        QingDianActivity send = fill("13811000003", "1", "1");
        payWith("123456");
        waitFor("the refusal", () -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!send.isFinishing());
    }

    @Test
    public void lessThanACentAPacketIsRefusedBeforePaying() throws Exception {
        LoginActivityTest.logIn("13811000001", "123456");
        QingDianActivity send = Robolectric.buildActivity(QingDianActivity.class).setup().get();
        // An amount of 0.5 over 100 packets is 0.005 each, below 0.01, so sending is refused
        // before any popup.
        type(send, R.id.et_money, "0.5");
        type(send, R.id.et_num, "100");
        tap(send, R.id.btn_send);
        assertEquals("单个红包金额不可低于0.01元", ShadowToast.getTextOfLatestToast());
        tap(send, R.id.tv_treaty);
        // The rules screen is built from the intent the treaty link started.
        FuWuActivity rules = Robolectric.buildActivity(FuWuActivity.class, shadowOf(send).getNextStartedActivity()).setup().get();
        waitFor("the rules", () -> text(rules, R.id.tv_content).startsWith("发布规则："));
    }

    /** Logs in, opens the send screen, fills in the amount and count and confirms; the pay-password popup is up. */
    private static QingDianActivity fill(String phone, String money, String count) throws Exception {
        LoginActivityTest.logIn(phone, "123456");
        return fill(Robolectric.buildActivity(QingDianActivity.class).setup().get(), money, count);
    }

    private static QingDianActivity fill(QingDianActivity send, String money, String count) throws Exception {
        type(send, R.id.et_money, money);
        type(send, R.id.et_num, count);
        type(send, R.id.et_content, "新品上市");
        // Sending waits until the server has said whether this is a user or a shop.
        waitFor("the confirmation", () -> {
            // Send is tapped again on every poll, and the looper is idled so the dialog an
            // accepted tap opens can show.
            send.findViewById(R.id.btn_send).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is both present and showing ends the wait.
            return dialog != null && dialog.isShowing();
        });
        // Confirming opens the pay-password popup that the caller answers.
        tapOnLatestDialog("确定");
        return send;
    }

    static String balance() throws Exception {
        MyBanlanceActivity balance = Robolectric.buildActivity(MyBanlanceActivity.class).setup().get();
        // The text ends with 元 only once the balance has loaded.
        waitFor("the balance", () -> text(balance, R.id.tv_balance_money).endsWith("元"));
        return text(balance, R.id.tv_balance_money);
    }
}
