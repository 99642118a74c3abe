/*
 * Tests the two profile screens against the test backend. The first test completes
 * WanShanZiLiaoActivity with an avatar, gender, birth date, industry and company, then opens
 * MessActivity through openMess and reads each value back. The other tests show that the avatar is
 * required before submitting, that edits in MessActivity are saved and appear on a new screen, and
 * that a nickname of five characters is refused. pickAvatar answers the photo picker with an 8 by
 * 8 PNG written to the cache dir, and then waits for the upload dialog to open and close.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import fentavan.unpdsb.Login.WanShanZiLiaoActivity;
import fentavan.unpdsb.Mine.MessActivity;
import fentavan.unpdsb.ShangPu.manger.JishiManageActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.tapOnLatestDialog;
import static fentavan.unpdsb.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Complete the profile with an avatar (WanShanZiLiaoActivity), then read and edit it (MessActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends BackendTest {

    @Test
    public void completesTheProfileWithAnAvatarAndReadsItBack() throws Exception {
        LoginActivityTest.logIn("13800000002", "123456");
        WanShanZiLiaoActivity profile = Robolectric.buildActivity(WanShanZiLiaoActivity.class).setup().get();
        pickAvatar(profile);
        type(profile, R.id.etNickName, "小李");
        tap(profile, R.id.rb_Nv);
        tap(profile, R.id.ll_age);
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 4 is May. The age checked later is only the current
        // year minus 1990.
        birth.updateDate(1990, 4, 7);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date callback, which fills in the age field before the form is
        // submitted.
        shadowOf(Looper.getMainLooper()).idle();
        type(profile, R.id.et_industry, "足疗");
        type(profile, R.id.et_companyName, "李氏足疗");
        tap(profile, R.id.tv_commit);
        waitFor("the profile", profile::isFinishing);
        assertEquals("资料完善成功", ShadowToast.getTextOfLatestToast());

        MessActivity mess = openMess();
        assertEquals("小李", text(mess, R.id.et_nickname));
        // The server returns an age rather than a birth date, and the test compares it with the
        // year difference.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1990), text(mess, R.id.tv_Age));
        assertEquals("足疗", text(mess, R.id.et_hangye));
        assertEquals("李氏足疗", text(mess, R.id.et_company));
        assertEquals(true, ((RadioButton) mess.findViewById(R.id.cb_woman)).isChecked());
    }

    @Test
    public void theProfileIsRefusedWithoutAnAvatar() {
        // No login is needed, because the missing avatar is caught when the form is submitted,
        // before any request.
        WanShanZiLiaoActivity profile = Robolectric.buildActivity(WanShanZiLiaoActivity.class).setup().get();
        type(profile, R.id.etNickName, "小李");
        tap(profile, R.id.tv_commit);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsTheProfileFromTheWorkbench() throws Exception {
        LoginActivityTest.logIn("13800000001", "123456");
        MessActivity mess = openMess();
        type(mess, R.id.et_nickname, "阿张");
        type(mess, R.id.et_signature, "随叫随到");
        tap(mess, R.id.btn_commit);
        // An edit that succeeds is reported in a dialog, and the test matches that dialog by its
        // text. Confirming it finishes the screen.
        waitFor("the answer", () -> ShadowDialog.getLatestDialog().isShowing()
                && latestDialogView(TextView.class, "提交成功！信息审核中请耐心等待。。。") != null);
        tapOnLatestDialog("确定");
        assertEquals(true, mess.isFinishing());

        // A new MessActivity loads the profile again, so the values it shows come from the server,
        // not from the old screen.
        MessActivity again = openMess();
        assertEquals("阿张", text(again, R.id.et_nickname));
        assertEquals("随叫随到", text(again, R.id.et_signature));
    }

    @Test
    public void aNicknameOfMoreThanFourCharactersIsRefused() throws Exception {
        LoginActivityTest.logIn("13800000003", "123456");
        MessActivity mess = openMess();
        // This nickname has five characters, one more than allowed, and the refusal is immediate.
        type(mess, R.id.et_nickname, "王师傅上门");
        tap(mess, R.id.btn_commit);
        assertEquals("昵称不可超过四个字", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the profile from the workbench's head image and waits until it shows the server's profile. */
    private static MessActivity openMess() throws Exception {
        JishiManageActivity workbench = Robolectric.buildActivity(JishiManageActivity.class).setup().get();
        // Tapping the workbench's head image starts MessActivity. The intent is checked before the
        // screen is built from it.
        tap(workbench, R.id.iv_head_img);
        Intent intent = shadowOf(workbench).getNextStartedActivity();
        assertEquals(MessActivity.class.getName(), intent.getComponent().getClassName());
        MessActivity mess = Robolectric.buildActivity(MessActivity.class, intent).setup().get();
        // A non-empty phone field is the sign that the server's profile has arrived.
        waitFor("the profile", () -> !text(mess, R.id.tv_phone).isEmpty());
        return mess;
    }

    /** Chooses "从相册选择"; the picker (TakePhotoActivity) answers with an image file. */
    private static void pickAvatar(Activity activity) throws Exception {
        tap(activity, R.id.iv_head_img);
        ListView items = latestDialogView(ListView.class, null);
        // Position 1 is the list's second item, the choice named in the method comment.
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The picker is started for a result. Its own intent is passed back to receiveResult, so
        // the request code matches.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), picker.getComponent().getClassName());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The dialog count is taken before the result is delivered. The wait then needs a new
        // dialog to have appeared and closed, and an older closed dialog cannot satisfy it.
        int shown = ShadowDialog.getShownDialogs().size();
        // The picker's answer carries the image path in the extra data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", image.getPath()));
        // The upload's wait dialog has come and gone.
        waitFor("the upload", () -> ShadowDialog.getShownDialogs().size() > shown
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static <V extends View> V latestDialogView(Class<V> type, String text) {
        return LoginActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
