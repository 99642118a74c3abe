/*
 * Adds and removes withdrawal accounts on the account list that the withdrawal screen opens for a
 * result. Each test opens that list through open, starts an add form from the list's add popup,
 * and fills and submits the form. It then hands the form's result code back to the list, which
 * must reload and show the new row. The Alipay case also uploads a code image through pickImage.
 * It then checks that tapping the image on a second copy of the list, once that copy has been
 * finished, opens no popup, and finally deletes the account.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import fentavan.unpdsb.Mine.AddBankCardActivity;
import fentavan.unpdsb.Mine.AddWithDrawActivity;
import fentavan.unpdsb.Mine.BankManagerActivity;
import fentavan.unpdsb.Mine.MyBanlanceActivity;
import fentavan.unpdsb.Mine.WithDrawCashActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.WalletScreens.follow;
import static fentavan.unpdsb.WalletScreens.rows;
import static fentavan.unpdsb.WalletScreens.tapOnPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage the withdrawal accounts: add an Alipay account with its code image, add a bank card, delete. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAccountsTest extends BackendTest {

    @Test
    public void addsAnAlipayAccountWithItsCodeImageAndDeletesIt() throws Exception {
        BankManagerActivity accounts = open("13811000003");
        tap(accounts, R.id.btn_add);
        tapOnPopup(R.id.ll_zhifubao);
        // The form is started for a result, so its Intent is taken from the pending start and
        // reused both to build the form and to deliver its result.
        Intent intent = shadowOf(accounts).getNextStartedActivityForResult().intent;
        AddWithDrawActivity add = Robolectric.buildActivity(AddWithDrawActivity.class, intent).setup().get();
        type(add, R.id.et_cardNo, "qiang@example.com");
        type(add, R.id.et_userName, "王强");
        type(add, R.id.et_phone, "13811000003");
        // The code image is uploaded before commit, so the form is submitted with the image
        // already sent.
        pickImage(add);
        tap(add, R.id.btn_commit);
        waitFor("the binding", add::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Passing the form's result code back to the list is what triggers its reload; without it
        // the new row would not appear.
        shadowOf(accounts).receiveResult(intent, shadowOf(add).getResultCode(), null);
        RecyclerView list = (RecyclerView) accounts.findViewById(R.id.rv_bank_manager);
        // The row label keeps only the end of the account, here ".com", after the Alipay prefix.
        waitFor("the new account", () -> rows(list).contains("支付宝(.com)"));

        // the account's code image, come after its screen was left, opens no popup over it
        BankManagerActivity left = Robolectric.buildActivity(BankManagerActivity.class, accounts.getIntent()).setup().get();
        RecyclerView leftList = (RecyclerView) left.findViewById(R.id.rv_bank_manager);
        waitFor("the account", () -> rows(leftList).contains("支付宝(.com)"));
        // Row 0 is bound by hand because the list is not laid out under the test runner; its code
        // view is then clicked directly.
        RecyclerView.ViewHolder coded = leftList.getAdapter().createViewHolder(leftList, 0);
        leftList.getAdapter().bindViewHolder(coded, 0);
        // The latest popup is recorded before the click, so the check below compares it by
        // identity.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        coded.itemView.findViewById(R.id.code).performClick();
        // Finishing right after the click means any popup that work started by the click would
        // show arrives after the screen was left.
        left.finish();
        // The sleep gives that work time to finish, so idling the main looper then runs whatever
        // it posted.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // The same popup object as before means nothing new was shown.
        assertSame(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Deletion goes through the first list, the one that received the result, by binding row 0
        // and tapping its first swipe-menu button.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.right_menu_1).performClick();
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // A count of 0 holds only if the new account was this login's sole account.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aBankCardFormWithAnEmptyFieldIsRefusedAndAFullOneIsBound() throws Exception {
        // A different login is used here, so the bank card binds to another account than the
        // Alipay test's.
        BankManagerActivity accounts = open("13811000004");
        tap(accounts, R.id.btn_add);
        // The ll_lingqian row of the add popup leads to the bank-card form rather than the Alipay
        // one.
        tapOnPopup(R.id.ll_lingqian);
        Intent intent = shadowOf(accounts).getNextStartedActivityForResult().intent;
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, intent).setup().get();
        type(add, R.id.et_cardNo, "6217000010001234");
        type(add, R.id.et_userName, "赵六");
        type(add, R.id.et_phone, "13811000004");
        // The bank name is still empty, so the commit is refused with a "fill in everything" toast
        // and the form stays open.
        tap(add, R.id.btn_commit);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_bank_name, "建设银行");
        tap(add, R.id.btn_commit);
        waitFor("the binding", add::isFinishing);
        shadowOf(accounts).receiveResult(intent, shadowOf(add).getResultCode(), null);
        // The row shows the holder's name and the bank with the card's last four digits:
        // 6217000010001234 gives 1234.
        waitFor("the new card", () -> rows(accounts.findViewById(R.id.rv_bank_manager)).containsAll(Arrays.asList("赵六", "建设银行(1234)")));
    }

    /** Logs in and opens the accounts from the withdrawal screen, as it does to choose one. */
    private static BankManagerActivity open(String phone) throws Exception {
        // Going through the withdrawal screen means the list is opened with the Intent that screen
        // sends when choosing an account.
        LoginActivityTest.logIn(phone, "123456");
        MyBanlanceActivity balance = Robolectric.buildActivity(MyBanlanceActivity.class).setup().get();
        tap(balance, R.id.tv_tixian);
        WithDrawCashActivity withdraw = follow(balance, WithDrawCashActivity.class);
        tap(withdraw, R.id.tv_choose_withdraw);
        Intent intent = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(BankManagerActivity.class, intent).setup().get();
    }

    /** Chooses "从相册选择"; the picker (TakePhotoActivity) answers with an image file, which is uploaded. */
    private static void pickImage(AddWithDrawActivity add) throws Exception {
        // Tapping the image field opens a dialog whose ListView offers the image sources.
        tap(add, R.id.et_codeimg);
        ListView items = LoginActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        // Position 1 is the second item, the one choosing from the album, which starts the picker
        // for a result.
        items.performItemClick(items.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), picker.getComponent().getClassName());
        // An 8 by 8 PNG written to the cache directory gives the picker's answer a real file to
        // upload.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The dialog count is taken before the result, so a dialog shown by the upload is
        // recognised as new.
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", image.getPath()));
        // The upload has ended when a new dialog was shown and the latest one has been dismissed.
        waitFor("the upload", () -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
        // Uploading the image must not submit or close the form; that happens only on commit.
        assertTrue(!add.isFinishing());
    }
}
