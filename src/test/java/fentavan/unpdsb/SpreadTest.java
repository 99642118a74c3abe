/*
 * Exercises the referral screens against the test backend. These are the share centre with its
 * spread code, link, clipboard copy, QR popup and poster gallery, the referrals list and its tabs,
 * and the invite poster. Registration with an invite code and the shop recommendation reward and
 * its withdrawal are covered as well. openCentre logs a user in, builds MyShareCenterActivity and
 * waits for the spread code, and openMine follows the title tap from there; most tests start from
 * that chain. Screens started by taps are built by hand from the recorded intent, since
 * Robolectric only records the startActivity call.
 */
package fentavan.unpdsb;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Login.RegisterActivity;
import fentavan.unpdsb.Mine.MyRecommendActivity;
import fentavan.unpdsb.Mine.MyShareCenterActivity;
import fentavan.unpdsb.Mine.RecommendFriActivity;
import fentavan.unpdsb.Mine.RecommendShopActivity;

import static fentavan.unpdsb.CircleTest.text;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.CircleTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share centre, my referrals and ranking, the invite poster, the shop recommendation and its withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class SpreadTest extends BackendTest {

    /** The share centre: spread code and link, the QR popup, the posters. */
    @Test
    public void theShareCentreShowsMyCodeLinkQrAndPosters() throws Exception {
        // For user 13812000001 the backend reports two referred friends and 35.00 in rewards.
        MyShareCenterActivity centre = openCentre("13812000001");
        assertEquals("2", text(centre, R.id.tFriend));
        assertEquals("35.00", text(centre, R.id.tPrize));
        // The link ends with the user's own spread code, 81200001, as the register query
        // parameter.
        assertTrue(text(centre, R.id.shareLink).endsWith("register?spreadcode=81200001"));
        // Tapping the link row copies the displayed link to the clipboard, compared here text for
        // text.
        tap(centre, R.id.rShareLink);
        ClipboardManager clip = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(centre, R.id.shareLink), clip.getText().toString());

        tap(centre, R.id.btn_face);
        // The QR popup is read back from the application shadow; a BitmapDrawable in iv_erweima1
        // shows the code was rendered into a bitmap.
        PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(((ImageView) qr.getContentView().findViewById(R.id.iv_erweima1)).getDrawable() instanceof BitmapDrawable);
        qr.dismiss();

        // The posters load asynchronously, so each attempt opens the share dialog afresh and
        // closes it again; the wait ends only when the gallery holds both posters.
        waitFor("the posters", () -> {
            tap(centre, R.id.btn_share);
            Dialog share = ShadowDialog.getLatestDialog();
            share.dismiss();
            return ((ViewGroup) share.findViewById(R.id.id_gallery)).getChildCount() == 2;
        });
    }

    /** The invite poster: my code, the QR of my link, sharing it ends in the share stand-in's answer. */
    @Test
    public void theInvitePosterCarriesMyCodeAndQr() throws Exception {
        MyRecommendActivity mine = openMine(openCentre("13812000001"));
        tap(mine, R.id.wodeerweima);
        // The poster screen is built from the intent the wodeerweima tap started, so it gets the
        // same extras.
        Intent intent = shadowOf(mine).getNextStartedActivity();
        RecommendFriActivity poster = Robolectric.buildActivity(RecommendFriActivity.class, intent).setup().get();
        // The code arrives after a request, so the test waits for 81200001 rather than reading it
        // at once.
        waitFor("my code", () -> "81200001".equals(text(poster, R.id.tv_my_ma)));
        assertTrue(((ImageView) poster.findViewById(R.id.iv_erweima1)).getDrawable() instanceof BitmapDrawable);
        tap(poster, R.id.ll_weixinhaoyou);
        // String.valueOf turns a missing toast into the text "null", so startsWith can run while
        // no toast has been shown yet.
        waitFor("the share's answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败"));
    }

    /** My referrals: totals, the friends I invited by region, the ranking count and the rules. */
    @Test
    public void listsMyReferralsByRegionWithTotalsAndRules() throws Exception {
        // The referral screen reads these static region codes, and the district tab's result below
        // depends on them.
        Constans.provincecode = "110000";
        Constans.checkedcitycode = "110100";
        Constans.districtcode = "110101";
        MyRecommendActivity mine = openMine(openCentre("13812000001"));
        waitFor("the totals", () -> "35.00".equals(text(mine, R.id.tv_prize_money)));
        assertEquals("2", text(mine, R.id.tv_number));
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        waitFor("the first tab's list", () -> !rows(list).isEmpty()); // it answers before the tab changes, not after

        tap(mine, R.id.rb_invite);
        // The invite tab lists both referred friends.
        waitFor("my friends", () -> rows(list).containsAll(Arrays.asList("吴邻居", "郑师傅")));
        tap(mine, R.id.rb_district);
        // The district tab for 110101 keeps 吴邻居 and drops 郑师傅, so the same list must both gain and
        // lose rows.
        waitFor("my friends in my district", () -> rows(list).contains("吴邻居") && !rows(list).contains("郑师傅"));

        tap(mine, R.id.rb_people);
        // On the ranking tab tv_number is reused for the ranking count, which changes from 2 to 1.
        waitFor("the ranking count", () -> "1".equals(text(mine, R.id.tv_number)));

        tap(mine, R.id.tv_spread_rule);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        // tv_tongyi closes the rules dialog, checked right after the click without waiting.
        rules.findViewById(R.id.tv_tongyi).performClick();
        assertEquals(false, rules.isShowing());
    }

    /** A new user who registers with my invite code becomes my referral and earns me the reward. */
    @Test
    public void registeringWithAnInviteCodeRecordsTheReferral() throws Exception {
        LoginActivity login = LoginActivityTest.open("2");
        // Registration starts from the login screen's register link; the register screen is built
        // from the intent that tap started.
        tap(login, R.id.tv_register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String phone = "13812000099";
        // The image captcha answer for this phone is taken from the server and typed in, after
        // which the SMS code appears on the server.
        ForgetPwdActivityTest.code(ForgetPwdActivityTest.askCaptcha(register, phone)).setText(server.imageCode(phone));
        waitFor("the SMS code", () -> server.smsCode(phone) != null);
        type(register, R.id.et_yzm, server.smsCode(phone));
        type(register, R.id.et_pwd, "abc123");
        // 81200004 is the spread code of user 13812000004, whose share centre is checked at the
        // end.
        type(register, R.id.et_yqm, "81200004");
        tap(register, R.id.btn_register);
        // The register screen finishes itself once the registration is accepted.
        waitFor("the registration", register::isFinishing);

        MyShareCenterActivity centre = openCentre("13812000004");
        assertEquals("1", text(centre, R.id.tFriend));
        // One new referral gives that referrer a count of 1 and a reward of 5.00.
        assertEquals("5.00", text(centre, R.id.tPrize));
    }

    /** Recommend a shop: code, QR and reward; the income is withdrawn once, a second withdrawal is refused. */
    @Test
    public void withdrawsTheShopReferralIncomeOnlyOnce() throws Exception {
        LoginActivityTest.logIn("13812000001", "123456");
        // Both screens are opened before any withdrawal, so the second still shows 20.00 after the
        // first has withdrawn it; its tap then reaches the server and is refused there.
        RecommendShopActivity first = openShop("20.00");
        RecommendShopActivity second = openShop("20.00");
        assertEquals("81200001", text(first, R.id.tv_my_ma));
        assertTrue(((ImageView) first.findViewById(R.id.iv_erweima1)).getDrawable() instanceof BitmapDrawable);
        tap(first, R.id.tv_get_money);
        // A successful withdrawal closes the screen.
        waitFor("the withdrawal", first::isFinishing);

        // The refusal comes back as a toast, and the second screen stays open.
        tap(second, R.id.tv_get_money);
        waitFor("the refusal", () -> "暂无可提现的奖励金".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, second.isFinishing());
        // A fresh screen reads 0.00 left; with nothing to withdraw, the tap gives a different
        // toast, checked at once without waiting.
        RecommendShopActivity after = openShop("0.00");
        tap(after, R.id.tv_get_money);
        assertEquals("当前还没有奖励金", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a recommendation screen and waits until tv_change shows the expected amount left;
     * tv_no_change reads 20.00 both before and after the withdrawal.
     */
    private static RecommendShopActivity openShop(String left) throws Exception {
        RecommendShopActivity shop = Robolectric.buildActivity(RecommendShopActivity.class).setup().get();
        waitFor("the reward", () -> left.equals(text(shop, R.id.tv_change)));
        assertEquals("20.00", text(shop, R.id.tv_no_change));
        return shop;
    }

    /** Logs in and opens the share centre (the host opens it: no page of the app starts it). */
    static MyShareCenterActivity openCentre(String phone) throws Exception {
        LoginActivityTest.logIn(phone, "123456");
        MyShareCenterActivity centre = Robolectric.buildActivity(MyShareCenterActivity.class).setup().get();
        // The spread code appearing is the signal that the centre's data has loaded.
        waitFor("my spread code", () -> !text(centre, R.id.shareCode).isEmpty());
        return centre;
    }

    /** My referrals, from the share centre's title. */
    static MyRecommendActivity openMine(MyShareCenterActivity centre) {
        tap(centre, R.id.rTitle);
        // Building from the started intent keeps whatever extras the centre passes to the referral
        // screen.
        return Robolectric.buildActivity(MyRecommendActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
    }
}
