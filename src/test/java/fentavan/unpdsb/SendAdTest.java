/*
 * Publishes a paid nearby advert through SendAdActivity with Robolectric and the test backend.
 * Each test logs in and opens the screen with a text already typed. price taps the price button
 * and waits until the given fee is shown. pay taps send and picks a payment way from the dialog's
 * list, and enterPassword types the digits on the keypad popup. Before each test the shared static
 * Constans coordinates are set to fixed values.
 */
package fentavan.unpdsb;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Chat.activity.SendAdActivity;
import fentavan.unpdsb.Mine.SetPayPwdActivity;

import static fentavan.unpdsb.CircleTest.text;
import static fentavan.unpdsb.LoginActivityTest.find;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Publish a paid nearby advert (SendAdActivity): priced from its range, paid from the balance with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class SendAdTest extends BackendTest {

    @Before
    public void here() {
        // Constans coordinates are static and shared by screens, so fixing them gives every test
        // the same location.
        Constans.lng = "116.4074";
        Constans.lat = "39.9042";
    }

    @Test
    public void pricesTheRangeAndPaysFromTheBalance() throws Exception {
        SendAdActivity ad = openAd("13812000001");
        tap(ad, R.id.tv_send);
        // Sending before any price has been fetched is refused at once, with no wait.
        assertEquals("请先获取广告费用", ShadowToast.getTextOfLatestToast());
        price(ad, "¥5.00");
        // Changing the range clears the shown price, so a new price must be fetched before paying.
        tap(ad, R.id.radioButton2);
        assertEquals("", text(ad, R.id.tv_paymoney));
        price(ad, "¥10.00");
        // Each range gets its own price: 5.00 by default, 10.00 under radioButton2 and 80.00 under
        // all_shi.
        tap(ad, R.id.all_shi);
        price(ad, "¥80.00");

        // Way 0 pays from the balance, which brings up the pay-password keypad.
        pay(ad, 0);
        // A wrong password is refused without closing the screen, so the right password is then
        // typed and the payment goes through.
        enterPassword("111111");
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        enterPassword("123456");
        waitFor("the payment", ad::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // A second advert for the same account is priced at 200.00 under all_sheng, and paying it
        // from the balance is refused with the insufficient-balance toast.
        SendAdActivity more = openAd("13812000001");
        price(more, "¥5.00");
        tap(more, R.id.all_sheng);
        price(more, "¥200.00");
        pay(more, 0);
        enterPassword("123456");
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAPayPasswordAsksForOneAndWeChatPayStaysUnpaid() throws Exception {
        SendAdActivity ad = openAd("13812000002");
        price(ad, "¥5.00");
        pay(ad, 0);
        enterPassword("123456");
        // This account has no pay password, so the payment is refused, and the next line checks
        // that the pay-password setup screen was started as well.
        waitFor("the answer", () -> "请先设置交易密码".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(SetPayPwdActivity.class.getName(), next.getComponent().getClassName());

        // Way 1 is WeChat Pay; the backend answers that it is not available here, and the screen
        // stays open without a payment.
        pay(ad, 1);
        waitFor("the billing answer", () -> "微信支付在此不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, ad.isFinishing());
    }

    private static SendAdActivity openAd(String phone) throws Exception {
        LoginActivityTest.logIn(phone, "123456");
        SendAdActivity ad = Robolectric.buildActivity(SendAdActivity.class).setup().get();
        type(ad, R.id.et_send, "开业大酬宾");
        return ad;
    }

    private static void price(SendAdActivity ad, String shown) throws Exception {
        tap(ad, R.id.tv_money);
        waitFor("the price " + shown, () -> shown.equals(text(ad, R.id.tv_paymoney)));
    }

    /** Taps send and picks the way to pay: 0 balance, 1 WeChat Pay, 2 Alipay. */
    private static void pay(SendAdActivity ad, int way) {
        tap(ad, R.id.tv_send);
        // The dialog's list is found by type alone. The same way index is passed to
        // performItemClick as the child, the position and the id.
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        items.performItemClick(items.getChildAt(way), way, way);
        waitFor0();
    }

    /** Types the six digits on the pay-password keypad. */
    private static void enterPassword(String digits) {
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Each digit is pressed by finding, inside the keypad, the TextView whose text is that
        // digit.
        for (char d : digits.toCharArray()) find(keypad.getContentView(), TextView.class, String.valueOf(d)).performClick();
        waitFor0();
    }

    private static void waitFor0() {
        // Runs the main looper's pending tasks, so the effects of a click are visible before the
        // next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
