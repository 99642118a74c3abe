/*
 * Tests the moments feature against the backend through static helpers that other tests can reuse.
 * post fills in and sends the post screen. openFirstOfMine finds the newest of the signed-in
 * user's moments and opens its detail. popupButton opens the like and comment popup. openNotices
 * loads the mention notices of whoever is signed in. Logging in again changes whose name the
 * backend puts on likes, comments and notices, and the mention test relies on this to act as two
 * users in turn. Lists are read through row and rows, which lay out a RecyclerView that has not
 * been drawn yet.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Collections;

import fentavan.unpdsb.Chat.activity.AiteMineActivity;
import fentavan.unpdsb.Chat.activity.CircleDetailActivity;
import fentavan.unpdsb.Chat.activity.OneCIrcleActivity;
import fentavan.unpdsb.Chat.activity.SendCircleActivity;
import fentavan.unpdsb.Utils.PreferencesUtils;

import static fentavan.unpdsb.LoginActivityTest.find;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.MainActivityTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post a moment (SendCircleActivity); open it from my moments (OneCIrcleActivity), like, comment, share. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest extends BackendTest {

    @Before
    public void atHome() {
        // The coordinates and address are static fields the app reads. Setting them before every
        // test gives each test the same location, whatever an earlier test left.
        Constans.lng = "116.4074";
        Constans.lat = "39.9042";
        Constans.address = "北京市东城区";
    }

    @Test
    public void postsAMomentWithAPhotoThatHeadsMyCircle() throws Exception {
        LoginActivityTest.logIn("13812000002", "123456");
        SendCircleActivity send = Robolectric.buildActivity(SendCircleActivity.class).setup().get();
        RecyclerView grid = send.findViewById(R.id.recyclerView2);
        // The first cell of the photo grid starts the picker. Its intent is taken from the shadow
        // instead of running a real picker.
        clickRow(grid, 0);
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        // The dialogs shown so far are counted, so the wait below can tell the upload's dialog
        // from any earlier one.
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(image("moment.png")))));
        // The upload counts as done once a new dialog has been shown and the latest dialog has
        // closed again.
        waitFor("the upload", () -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
        type(send, R.id.et_send, "今天天气不错");
        tap(send, R.id.tv_right);
        waitFor("the post", send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        CircleDetailActivity detail = openFirstOfMine("今天天气不错");
        // The detail's list holds one item, matching the one photo picked.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyMomentIsRefused() {
        // No login is done, because the empty text is refused right on the tap and no wait is
        // used.
        SendCircleActivity send = Robolectric.buildActivity(SendCircleActivity.class).setup().get();
        tap(send, R.id.tv_right);
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        // The screen staying open shows the empty moment was not sent.
        assertEquals(false, send.isFinishing());
    }

    @Test
    public void likesCommentsOnAndSharesAMoment() throws Exception {
        LoginActivityTest.logIn("13812000003", "123456");
        post("新店开张");
        CircleDetailActivity detail = openFirstOfMine("新店开张");
        // Before any like, the popup's like button reads "赞". Once liked it reads "取消", as the
        // next test checks.
        assertEquals("赞", popupButton(detail, R.id.digBtn).getText().toString());
        popupButton(detail, R.id.digBtn).performClick();
        // After the like, the like list shows the name of the user who is signed in.
        waitFor("the like", () -> "郑师傅".equals(text(detail, R.id.tv_like_str)));

        popupButton(detail, R.id.commentBtn).performClick();
        // Sending with the comment box still empty is refused before any text is typed.
        tap(detail, R.id.btn_send);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_comment, "欢迎光临");
        tap(detail, R.id.btn_send);
        RecyclerView comments = detail.findViewById(R.id.recyclerview1);
        // The adapter is null-checked first, because the wait can start before the comments list
        // is set up. The row texts must include one reading the name, a colon and the comment.
        waitFor("the comment", () -> comments.getAdapter() != null && rowTexts(comments).contains("郑师傅: 欢迎光临"));
        // the name is drawn over the start of the line, not on a line of its own
        View name = comments.getChildAt(0).findViewById(R.id.tv_name), line = comments.getChildAt(0).findViewById(R.id.tv_comment);
        // Both views come from the first row, which is the only comment on this newly posted
        // moment.
        assertEquals(line.getTop(), name.getTop());
        assertTrue(name.getHeight() > 0);

        tap(detail, R.id.iv_more);
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wei_fri).performClick();
        // The share answers with a toast starting "失败". String.valueOf turns a missing toast into
        // "null", so the check does not throw while waiting.
        waitFor("the share's answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败"));
    }

    @Test
    public void aLikeCountsOncePerUserAndCanBeTakenBack() throws Exception {
        LoginActivityTest.logIn("13812000004", "123456");
        post("周末去爬山");
        CircleDetailActivity first = openFirstOfMine("周末去爬山");
        // Two detail screens of the same moment are opened before either one likes it.
        CircleDetailActivity second = openFirstOfMine("周末去爬山");
        popupButton(first, R.id.digBtn).performClick();
        waitFor("the like", () -> "冯远方".equals(text(first, R.id.tv_like_str)));
        // The second screen still offers a like, though the first has already liked. Its click
        // must still leave the name in the list just once.
        popupButton(second, R.id.digBtn).performClick();
        // The check uses equals, not contains, so a name shown twice would keep the wait going
        // until it fails.
        waitFor("the second screen's reload", () -> "冯远方".equals(text(second, R.id.tv_like_str)));

        TextView undo = popupButton(first, R.id.digBtn);
        // After the like, the first screen's popup offers to take it back.
        assertEquals("取消", undo.getText().toString());
        undo.performClick();
        waitFor("the like taken back", () -> text(first, R.id.tv_like_str).isEmpty());
    }

    @Test
    public void whoMentionedLikedOrCommentedOnMeIsListedToMe() throws Exception {
        LoginActivityTest.logIn("13812000003", "123456");
        // The first user's post mentions the second user, so the second user gets a notice about
        // it.
        post("@吴邻居 周六一起喝茶");

        LoginActivityTest.logIn("13812000002", "123456");
        // The second user's notices must include one from the poster, whose name the wait looks
        // for.
        RecyclerView notices = openNotices("郑师傅");
        clickRow(notices, 0);
        // Clicking a notice starts the detail of the moment it is about, which is built here from
        // that intent.
        Intent intent = shadowOf((Activity) notices.getContext()).getNextStartedActivity();
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        waitFor("the moment", () -> "@吴邻居 周六一起喝茶".equals(text(detail, R.id.tv_content)));
        popupButton(detail, R.id.digBtn).performClick();
        waitFor("the like", () -> "吴邻居".equals(text(detail, R.id.tv_like_str)));
        popupButton(detail, R.id.commentBtn).performClick();
        type(detail, R.id.et_comment, "好的");
        tap(detail, R.id.btn_send);
        waitFor("the comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivityTest.logIn("13812000003", "123456");
        // Signed in again as the poster, the notices must list both the like and the text of the
        // comment the second user left.
        List<String> rows = rowTexts(openNotices("吴邻居"));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("赞了你的动态", "好的")));
    }

    /** Starts the app, which receives my notices, then opens @我的 once they name the user. */
    static RecyclerView openNotices(String from) throws Exception {
        // the notices kept for the user signed in before would name who is looked for too
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "likeOrComment", "");
        // Building MainActivity starts the fetch that fills the "likeOrComment" preference. The
        // wait watches that preference rather than a view.
        Robolectric.buildActivity(MainActivity.class).setup();
        // String.valueOf keeps a missing preference from throwing while the notices are still on
        // their way.
        waitFor("the notices", () -> String.valueOf(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "likeOrComment")).contains(from));
        AiteMineActivity mine = Robolectric.buildActivity(AiteMineActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        // The list is asserted without waiting, relying on it being filled from the stored notices
        // during setup.
        assertTrue(rowTexts(list).contains(from));
        return list;
    }

    /** Posts a text moment from the post screen. */
    static void post(String content) throws Exception {
        // The caller must already be logged in. Unlike the posting test, no toast is checked; the
        // screen finishing is taken as the post being sent.
        SendCircleActivity send = Robolectric.buildActivity(SendCircleActivity.class).setup().get();
        type(send, R.id.et_send, content);
        tap(send, R.id.tv_right);
        waitFor("the post", send::isFinishing);
    }

    /** Opens my moments, checks the first is the one with the text, and opens its detail. */
    static CircleDetailActivity openFirstOfMine(String content) throws Exception {
        OneCIrcleActivity mine = Robolectric.buildActivity(OneCIrcleActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        // rows is used instead of rowTexts, so the texts of the empty view can never match. The
        // wait covers moments that load after setup.
        waitFor("my moments", () -> rows(list).contains(content));
        // The text must be in the first row, so the newest moment is the one opened; an older
        // match lower down would not pass.
        assertEquals(content, find(row(list, 0), TextView.class, content).getText().toString());
        clickRow(list, 0);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        // Each call builds a new detail screen from the intent, so two calls give two separate
        // screens of the same moment.
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        waitFor("the moment", () -> content.equals(text(detail, R.id.tv_content)));
        return detail;
    }

    /** Opens the like / comment popup of the detail and returns its button. */
    static TextView popupButton(CircleDetailActivity detail, int id) {
        // Each call taps the opener again, so the button is always taken from a freshly shown
        // popup.
        tap(detail, R.id.iv_show_pop);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    static View row(RecyclerView list, int i) {
        // A list that has not been laid out has no view holders. Measuring and laying it out at
        // exactly 1000 by 4000 pixels binds the rows that fit; a list already laid out is left as
        // it is.
        if (list.findViewHolderForAdapterPosition(i) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 4000);
        }
        // Only positions whose rows fit within that 4000-pixel height get a holder to return.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void clickRow(RecyclerView list, int i) {
        row(list, i).performClick();
        // Idling runs the work the click posted, such as starting an activity, before the caller
        // reads the next started intent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap is encoded as PNG at quality 100, giving a decodable image file in
            // the cache directory. A second call with the same name overwrites it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The texts of the list's rows; none while it shows its empty view. */
    static List<String> rows(RecyclerView list) {
        // The adapter's data list is checked, because a list showing its empty view still has a
        // row whose texts would otherwise be returned.
        return ((BaseQuickAdapter) list.getAdapter()).getData().isEmpty() ? Collections.<String>emptyList() : rowTexts(list);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
