/*
 * Drives a top-up from the balance screen through the top-up form, for an amount of 50, twice:
 * first with the popup's default WeChat Pay choice, then after choosing the Alipay row. Each
 * attempt must end in the "not available here" toast for its channel, and afterwards the account's
 * balance must still be the 300.00元 it starts with.
 */
package fentavan.unpdsb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Mine.ChongZhiActivity;
import fentavan.unpdsb.Mine.MyBanlanceActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.WalletScreens.follow;
import static fentavan.unpdsb.WalletScreens.tapOnPopup;
import static org.junit.Assert.assertEquals;

/** Top up the balance with WeChat Pay or Alipay; billing answers unpaid, so the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest extends BackendTest {

    @Test
    public void aTopUpOrderGoesToWeChatPayOrAlipayAndUnpaidLeavesTheBalance() throws Exception {
        LoginActivityTest.logIn("13811000001", "123456");
        MyBanlanceActivity balance = Robolectric.buildActivity(MyBanlanceActivity.class).setup().get();
        tap(balance, R.id.tv_chongzhi);
        ChongZhiActivity topUp = follow(balance, ChongZhiActivity.class);
        type(topUp, R.id.et_money, "50");

        tap(topUp, R.id.btn_commit);
        tapOnPopup(R.id.btn_pay);
        // waitFor polls until the latest toast matches, so this step passes only once the WeChat
        // Pay attempt has been answered.
        waitFor("WeChat Pay", () -> "微信支付在此不可用".equals(ShadowToast.getTextOfLatestToast()));

        // Each commit opens a fresh pay popup, so the channel row has to be chosen again on the
        // new one before btn_pay.
        tap(topUp, R.id.btn_commit);
        tapOnPopup(R.id.ll_zhifubao);
        tapOnPopup(R.id.btn_pay);
        waitFor("Alipay", () -> "支付宝支付在此不可用".equals(ShadowToast.getTextOfLatestToast()));
        // 300.00元 is the same balance WalletBalanceTest reads for this account, so the unpaid
        // order left it unchanged.
        assertEquals("300.00元", RedPacketSendTest.balance());
    }
}
