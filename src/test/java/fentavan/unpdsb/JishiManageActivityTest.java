/*
 * Tests the technician workbench and also holds helpers that the other activity tests import.
 * layOut measures a view at 720 by 6000 pixels so that a RecyclerView creates a child for each row
 * it holds. rows and tapRow read those children rather than the adapter, so they see only what
 * would be on screen. follow drains the intents an activity started until one names the wanted
 * class, then builds that activity with that intent. openWorkbench logs in and waits for the
 * nickname before a test works the menu.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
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
import java.time.Duration;
import java.util.List;

import fentavan.unpdsb.Mine.BaoxianActivity;
import fentavan.unpdsb.Mine.IdentifySkillActivity;
import fentavan.unpdsb.Mine.JishiBanlanceActivity;
import fentavan.unpdsb.Mine.JishiCommentActivity;
import fentavan.unpdsb.Mine.JishiOrderActivity;
import fentavan.unpdsb.Mine.JishiPingjiaListActivity;
import fentavan.unpdsb.Mine.ShopCommentActivity;
import fentavan.unpdsb.Mine.StudyVideoActivity;
import fentavan.unpdsb.Mine.StudyVideoListActivity;
import fentavan.unpdsb.Mine.StudyVideoPlayerActivity;
import fentavan.unpdsb.Mine.TimeDefaultManageActivity;
import fentavan.unpdsb.Mine.TimeManageActivity;
import fentavan.unpdsb.ShangPu.manger.JishiManageActivity;

import static fentavan.unpdsb.LoginActivityTest.find;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.MainActivityTest.rowTexts;
import static fentavan.unpdsb.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The technician's workbench, its figures and menu, time slots, reviews, safety and support. */
@RunWith(RobolectricTestRunner.class)
public class JishiManageActivityTest extends BackendTest {

    @Test
    public void theHomeGridOpensTheWorkbenchWithFiguresCountedFromMyOrdersAndReviews() throws Exception {
        LoginActivityTest.logIn("13313000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.sy_sort);
        waitFor("the home grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        tapRow(grid, "技师入驻");
        JishiManageActivity workbench = follow(main, JishiManageActivity.class);
        // The order count arriving as "2" marks the figures as loaded, so the other figures are
        // read without waiting.
        waitFor("the figures", () -> "2".equals(text(workbench, R.id.tv_jiedanliang)));
        // two service orders, one with added time; reviews of 5, 4 and 2 stars
        assertEquals("50%", text(workbench, R.id.tv_jiazhonglv));
        // The 5- and 4-star reviews count as good and the 2-star one does not, so 2 of 3 shows
        // rounded as 67%.
        assertEquals("67%", text(workbench, R.id.tv_haopinglv));
        assertEquals("0", text(workbench, R.id.tv_fensishu));
        waitFor("the profile", () -> "赵师傅".equals(text(workbench, R.id.tv_nickname)));
        // Each entry pairs a menu label with the activity class its row must start.
        Object[][] menu = {{"订单中心", JishiOrderActivity.class}, {"我的钱包", JishiBanlanceActivity.class},
                {"时间管理", TimeDefaultManageActivity.class}, {"修改资料", IdentifySkillActivity.class},
                {"我的评价", JishiPingjiaListActivity.class}, {"技师保险", BaoxianActivity.class},
                {"项目培训", StudyVideoListActivity.class}};
        for (Object[] entry : menu) {
            tapRow(menuOf(workbench), (String) entry[0]);
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // intent from that entry's tap, and the label names the failing entry.
            assertEquals((String) entry[0], ((Class<?>) entry[1]).getName(),
                    shadowOf(workbench).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theDefaultWeekSavedIsWhatTheNextThreeDaysOfferAndADaySavedKeepsItsOwnSlots() throws Exception {
        JishiManageActivity workbench = openWorkbench();
        tapRow(menuOf(workbench), "时间管理");
        TimeDefaultManageActivity week = follow(workbench, TimeDefaultManageActivity.class);
        waitFor("the default week", () -> !week.getSupportFragmentManager().getFragments().isEmpty());
        tap(week, R.id.t_selall);
        tap(week, R.id.t_selall); // 全不选, then 全选 again: every slot
        tap(week, R.id.tv_right);
        waitFor("the saved week", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(week, R.id.t_set_three_day);
        // The list is static and outlives activities, so it is cleared first and the wait then
        // counts only the days this screen loads.
        TimeManageActivity.timeDataSelList.clear();
        TimeManageActivity days = follow(week, TimeManageActivity.class);
        waitFor("the next three days", () -> TimeManageActivity.timeDataSelList.size() == 3);
        // Slot 18 being chosen on each of the three days shows that the saved default week was
        // copied into them.
        for (int day = 0; day < 3; day++) assertEquals(1, isSel(day, 18));
        // The GridView is searched only after layout, and the view for slot 18 is built straight
        // from its adapter.
        layOut(days.getWindow().getDecorView());
        GridView today = find(days.getWindow().getDecorView(), GridView.class, null);
        today.getAdapter().getView(18, null, today).findViewById(R.id.t_time).performClick(); // 9:00 no longer free
        tap(days, R.id.tv_right);
        waitFor("the saved days", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        TimeManageActivity.timeDataSelList.clear();
        // A new TimeManageActivity is built to read the saved days back from the server rather
        // than from the screen that saved them.
        Robolectric.buildActivity(TimeManageActivity.class).setup();
        waitFor("the days read back", () -> TimeManageActivity.timeDataSelList.size() == 3);
        // Only day 0's slot 18 was cleared, so its neighbour slot 19 and day 1's slot 18 stay
        // chosen.
        assertEquals(0, isSel(0, 18));
        assertEquals(1, isSel(0, 19));
        assertEquals(1, isSel(1, 18));
    }

    @Test
    public void myReviewsAreTheOnesBuyersGaveNewestFirst() throws Exception {
        JishiManageActivity workbench = openWorkbench();
        tapRow(menuOf(workbench), "我的评价");
        Intent intent = shadowOf(workbench).getNextStartedActivity();
        // The review list is opened for the technician's login id, which is passed in the intent.
        assertEquals("1300002", intent.getStringExtra("tologinid"));
        JishiPingjiaListActivity list = Robolectric.buildActivity(JishiPingjiaListActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitFor("the reviews", () -> rows.getAdapter().getItemCount() == 3);
        List<String> texts = rowTexts(rows);
        assertTrue(texts.toString(), texts.indexOf("来晚了半小时") < texts.indexOf("手法专业，准时到达"));
        assertTrue(texts.toString(), texts.contains("匿名用户"));

        // The buyer-side comment pages are built without an intent and are checked by their text
        // alone.
        JishiCommentActivity mine = Robolectric.buildActivity(JishiCommentActivity.class).setup().get();
        waitForText(mine, "服务不错");
        ShopCommentActivity shop = Robolectric.buildActivity(ShopCommentActivity.class).setup().get();
        waitForText(shop, "东西新鲜，送得快");
    }

    @Test
    public void theSosAlarmIsSentWhileInServiceAndSupportAndTrainingOpen() throws Exception {
        JishiManageActivity workbench = openWorkbench();
        tap(workbench, R.id.ll_baojing);
        waitFor("the alarm", () -> "求救信息已发送，平台将尽快与您联系".equals(ShadowToast.getTextOfLatestToast()));

        tapRow(menuOf(workbench), "在线客服");
        // tapRow has already idled the main looper, so the toast is read without waiting.
        assertEquals("在线客服在此不可用", ShadowToast.getTextOfLatestToast());

        tapRow(menuOf(workbench), "项目培训");
        StudyVideoListActivity categories = follow(workbench, StudyVideoListActivity.class);
        RecyclerView list = waitForList(categories);
        // Tapping the first category is enough to open its videos.
        list.getChildAt(0).performClick();
        StudyVideoActivity videos = follow(categories, StudyVideoActivity.class);
        tap(videos, R.id.tv_user);
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(StudyVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("videoUrl").endsWith(".mp4"));
    }

    static JishiManageActivity openWorkbench() throws Exception {
        LoginActivityTest.logIn("13313000002", "123456");
        JishiManageActivity workbench = Robolectric.buildActivity(JishiManageActivity.class).setup().get();
        waitFor("the profile", () -> "赵师傅".equals(text(workbench, R.id.tv_nickname)));
        return workbench;
    }

    /**
     * Returns 1 for a chosen slot and 0 for a free one, as the assertions read it.
     */
    private static int isSel(int day, int slot) {
        return TimeManageActivity.timeDataSelList.get(day).getSelTimes().get(slot).getIsSel();
    }

    private static RecyclerView menuOf(JishiManageActivity workbench) {
        return (RecyclerView) workbench.findViewById(R.id.rv_menu);
    }

    static RecyclerView waitForList(Activity activity) throws Exception {
        // A one-slot array holds the found list, because the lambda can capture only effectively
        // final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("a list", () -> (list[0] = find(activity.getWindow().getDecorView(), RecyclerView.class, null)) != null
                && rows(list[0]) > 0);
        return list[0];
    }

    static TextView waitForText(Activity activity, String text) throws Exception {
        TextView[] view = new TextView[1];
        waitFor(text, () -> {
            // Layout is repeated on each poll, so views added since the last poll are also
            // measured and can be found.
            layOut(activity.getWindow().getDecorView());
            return (view[0] = find(activity.getWindow().getDecorView(), TextView.class, text)) != null;
        });
        return view[0];
    }

    /** Runs the main looper's frames. */
    static void settle() {
        // 50 ms of frames runs any posted work that is due, but not work still waiting on another
        // thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lays the view out on a tall screen, so that a list shows every row it holds. */
    static void layOut(View view) {
        settle();
        // EXACTLY specs force the full size whatever the views ask for, so a list can show every
        // row it holds.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 6000);
    }

    /** The rows the list shows once laid out. */
    static int rows(RecyclerView list) {
        layOut(list);
        // This is the number of children shown, not the adapter's count, so rows bound lazily are
        // also counted.
        return list.getChildCount();
    }

    /** Taps the row of the list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The first row whose texts include the string is tapped, and the looper is idled so
            // the click's handlers run.
            if (texts(row).contains(text)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure lists the rows' texts, so a missing label can be seen next to the labels
        // that were present.
        throw new AssertionError("no row " + text + " in " + rowTexts(list));
    }

    /** Waits until the activity starts the screen (passing over the pickers it started for a result) and opens it. */
    static <A extends Activity> A follow(Activity from, Class<A> type) throws Exception {
        Intent[] intent = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            // Intents for other classes are dropped for good, and if none match the wait polls
            // again for intents started later.
            while ((intent[0] = shadowOf(from).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent[0].getComponent().getClassName())) return true;
            }
            return false;
        });
        // intent[0] still holds the matching intent, because the loop returned before it could be
        // overwritten.
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Taps the image, chooses "从相册选择" and answers the picker (TakePhotoActivity) with an image, then waits for the upload. */
    static void pickPhoto(Activity activity, int imageId) throws Exception {
        tap(activity, imageId);
        ListView items = null;
        // The last showing dialog with a ListView wins, which is the chooser the tap has just
        // raised.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), ListView.class, null) != null) {
                items = find(d.getWindow().getDecorView(), ListView.class, null);
            }
        }
        // Position 1 is the "从相册选择" item.
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), picker.getComponent().getClassName());
        // The file is named after the image id, so two pickers in one test write different files.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + imageId + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8 by 8 PNG is the smallest real image the upload can decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The dialog count is taken before the result, so the wait needs a new dialog, the
        // upload's, shown and then dismissed.
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", image.getPath()));
        waitFor("the upload", () -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
