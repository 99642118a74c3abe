/*
 * Withdraws from the balance through the pay-password keypad. open logs in and reaches the
 * withdrawal screen from the balance. choose opens the account list for a result, taps a row and
 * hands the list's result back, which fills the account label. The tests cover a successful
 * withdrawal to a card, an amount over the balance, a wrong password, and the separate bank-card
 * screen. The first compares the balance before and after; the refusals must leave the screen open
 * with the matching toast.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Mine.BankManagerActivity;
import fentavan.unpdsb.Mine.MyBanlanceActivity;
import fentavan.unpdsb.Mine.WithDrawCashActivity;
import fentavan.unpdsb.Mine.WithDrawCashByBankActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.WalletScreens.follow;
import static fentavan.unpdsb.WalletScreens.payWith;
import static fentavan.unpdsb.WalletScreens.rows;
import static fentavan.unpdsb.WalletScreens.tapRow;
import static fentavan.unpdsb.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdraw the balance to a bank card or Alipay, checked by the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends BackendTest {

    @Test
    public void withdrawsToABankCardAndLowersTheBalance() throws Exception {
        WithDrawCashActivity withdraw = open();
        // Here the balance text is a bare number, so it parses directly, e.g. "300.00" gives
        // 300.0.
        double before = Double.parseDouble(text(withdraw, R.id.tv_balance_money));
        choose(withdraw, 0);
        // The chosen first account's label ends in its last four digits, 2233.
        assertEquals("工商银行(2233)", text(withdraw, R.id.tv_bank));
        type(withdraw, R.id.et_money, "100");
        tap(withdraw, R.id.btn_commit);
        // Commit opens the pay-password keypad; payWith clicks each digit there and the sixth
        // completes the request.
        payWith("123456");
        waitFor("the withdrawal", withdraw::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // The new balance is formatted the way the balance screen shows it: 300.00 before and 100
        // withdrawn gives "200.00元".
        assertEquals(String.format("%.2f元", before - 100), RedPacketSendTest.balance());
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        WithDrawCashActivity withdraw = open();
        choose(withdraw, 1);
        // 1000 exceeds this account's balance, so the server refuses with "insufficient available
        // balance" once the password is entered.
        type(withdraw, R.id.et_money, "1000");
        tap(withdraw, R.id.btn_commit);
        payWith("123456");
        waitFor("the refusal", () -> "可用余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused withdrawal keeps the screen open so the user can change the amount.
        assertTrue(!withdraw.isFinishing());
    }

    @Test
    public void aWrongPayPasswordIsRefused() throws Exception {
        WithDrawCashActivity withdraw = open();
        choose(withdraw, 1);
        type(withdraw, R.id.et_money, "1");
        tap(withdraw, R.id.btn_commit);
        // A small amount of 1 is used so that only the wrong password can cause the refusal.
        payWith("111111");
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!withdraw.isFinishing());
    }

    @Test
    public void theBankCardScreenWithdrawsToAListedCard() throws Exception {
        LoginActivityTest.logIn("13811000001", "123456");
        WithDrawCashByBankActivity withdraw = Robolectric.buildActivity(WithDrawCashByBankActivity.class).setup().get();
        // The card list is polled until a row with the bank name appears, so row 0 is bound to
        // loaded data.
        waitFor("the cards", () -> rows(withdraw.findViewById(R.id.rv_bank_list)).contains("工商银行"));
        tapRow((RecyclerView) withdraw.findViewById(R.id.rv_bank_list), 0);
        type(withdraw, R.id.et_money, "10");
        tap(withdraw, R.id.btn_commit);
        payWith("123456");
        waitFor("the withdrawal", withdraw::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in and opens the withdrawal screen from the balance, once it shows the balance. */
    private static WithDrawCashActivity open() throws Exception {
        LoginActivityTest.logIn("13811000001", "123456");
        MyBanlanceActivity balance = Robolectric.buildActivity(MyBanlanceActivity.class).setup().get();
        tap(balance, R.id.tv_tixian);
        WithDrawCashActivity withdraw = follow(balance, WithDrawCashActivity.class);
        // Waiting for any text to appear ensures the balance has loaded before a test parses it or
        // submits.
        waitFor("the balance", () -> !text(withdraw, R.id.tv_balance_money).isEmpty());
        return withdraw;
    }

    /** Picks the account at the position in the account list that the withdrawal screen opens. */
    private static void choose(WithDrawCashActivity withdraw, int position) throws Exception {
        tap(withdraw, R.id.tv_choose_withdraw);
        // The account list is started for a result, so its Intent is taken from the pending start
        // and reused to deliver the choice back.
        Intent intent = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        BankManagerActivity accounts = Robolectric.buildActivity(BankManagerActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) accounts.findViewById(R.id.rv_bank_manager);
        // Polling until the list holds more items than the position keeps tapRow from binding a
        // position that is not yet loaded.
        waitFor("the accounts", () -> list.getAdapter().getItemCount() > position);
        tapRow(list, position);
        // Tapping a row in chooser mode must finish the list with the chosen account as its
        // result.
        assertTrue(accounts.isFinishing());
        // The list's result Intent, delivered as RESULT_OK, is what fills the withdrawal screen's
        // account label.
        shadowOf(withdraw).receiveResult(intent, Activity.RESULT_OK, shadowOf(accounts).getResultIntent());
    }
}
