/*
 * Tests the feedback, complaint and agent-application screens against the replacement backend,
 * checking both the toasts each screen shows and the row the backend stores. Each test logs in,
 * builds its screen directly, fills it and waits for the screen to finish. pickPhoto answers the
 * image picker with a temporary file and waits for that file's upload, and last reads back the
 * newest stored row.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.StoreProbe;
import fentavan.unpdsb.Mine.AppealActivity;
import fentavan.unpdsb.Mine.DailiActivity;
import fentavan.unpdsb.Mine.TousuActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply to become an agent and send a suggestion or a complaint with photos and an order number. */
@RunWith(RobolectricTestRunner.class)
public class AgentApplicationAndFeedbackTest extends BackendTest {

    @Test
    public void anAgentApplicationIsStoredWithItsPhotoAfterFeedbackAboutAnAgentAndAnEmptyOneIsRefused() throws Exception {
        LoginActivityTest.logIn("13800000001", "123456");
        AppealActivity feedback = Robolectric.buildActivity(AppealActivity.class).setup().get();
        tap(feedback, R.id.rb_agent);
        type(feedback, R.id.et_content, "代理很负责");
        tap(feedback, R.id.btn_commit);
        waitFor("the feedback", feedback::isFinishing);
        // Feedback lands in the same complaints table as the agent application, so last returns
        // this row only while it is the newest.
        assertEquals("代理很负责", last("complaints").get("question").getAsString());

        DailiActivity apply = Robolectric.buildActivity(DailiActivity.class).setup().get();
        tap(apply, R.id.btn_commit);
        waitFor("the refusal", () -> "请填写内容".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!apply.isFinishing());

        pickPhoto(apply);
        type(apply, R.id.et_content, "我想做荔湾区的代理");
        tap(apply, R.id.btn_commit);
        waitFor("the application", apply::isFinishing);
        // This toast differs from the suggestion's 反馈成功, although both entries are stored in
        // complaints.
        assertEquals("提交成功,工作人员会第一时间联系您，请耐心等待~~", ShadowToast.getTextOfLatestToast());
        JsonObject stored = last("complaints");
        assertEquals("我想做荔湾区的代理", stored.get("question").getAsString());
        // The stored picture comes from the upload that pickPhoto waited for, and the check only
        // looks for the /files/ segment in it.
        assertTrue(stored.get("uploadPicture").getAsString().contains("/files/"));
    }

    @Test
    public void aSuggestionKeepsItsPhotoAndOrderNumber() throws Exception {
        LoginActivityTest.logIn("13815000002", "123456");
        AppealActivity appeal = Robolectric.buildActivity(AppealActivity.class).setup().get();
        tap(appeal, R.id.rb_agent);
        pickPhoto(appeal);
        type(appeal, R.id.et_orderNumber, "1500101");
        type(appeal, R.id.et_content, "配送可以再快一点");
        tap(appeal, R.id.btn_commit);
        waitFor("the suggestion", appeal::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = last("complaints");
        assertEquals("1500101", stored.get("orderNumber").getAsString());
        assertTrue(stored.get("uploadPicture").getAsString().contains("/files/"));
    }

    @Test
    public void aComplaintNamesAUserThatExists() throws Exception {
        LoginActivityTest.logIn("13815000002", "123456");
        AppealActivity appeal = Robolectric.buildActivity(AppealActivity.class).setup().get();
        tap(appeal, R.id.tv_right);
        Intent intent = shadowOf(appeal).getNextStartedActivity();
        // Robolectric records the started screen without running it, so the complaint screen is
        // built from the recorded intent.
        assertEquals(TousuActivity.class.getName(), intent.getComponent().getClassName());
        TousuActivity complain = Robolectric.buildActivity(TousuActivity.class, intent).setup().get();

        tap(complain, R.id.btn_commit);
        // The missing fields are refused one at a time, the question first and then the user ID,
        // so each tap exposes the next check.
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        type(complain, R.id.et_content, "服务态度不好");
        tap(complain, R.id.btn_commit);
        assertEquals("请输入要投诉的用户ID", ShadowToast.getTextOfLatestToast());
        type(complain, R.id.tv_userId, "99999999");
        tap(complain, R.id.btn_commit);
        // This refusal comes from the server's answer, which is why it is waited for, while the
        // two refusals above are checked at once.
        waitFor("the unknown user", () -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(complain, R.id.tv_userId, "88150004");
        tap(complain, R.id.btn_commit);
        waitFor("the complaint", complain::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        assertEquals("88150004", last("complaints").get("userID").getAsString());
    }

    /** Taps the add tile, hands back a picked image as the device's picker does, and waits for the screen to hold its upload. */
    private static void pickPhoto(Activity activity) throws Exception {
        RecyclerView photos = (RecyclerView) activity.findViewById(R.id.rv_add_pic);
        // Position 0 of the photo list is the add tile while no photo has been picked.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker itself never runs, and its answer is only a list of paths under
        // SELECTED_PHOTOS, so a small temporary file is enough.
        File image = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // The screen uploads the picked file itself. Its private strPicList field, read by
        // reflection, stops being empty once the upload's answer is held, so the commit that
        // follows carries the picture.
        waitFor("the upload", () -> !"".equals(ReflectionHelpers.getField(activity, "strPicList")));
    }

    /** The row the replacement backend stored last in the table. */
    static JsonObject last(String table) {
        List<JsonObject> rows = StoreProbe.table(server, table);
        // The last row in the list is the newest; a table with no rows makes get throw
        // IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }
}
