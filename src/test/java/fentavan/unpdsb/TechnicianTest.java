/*
 * Drives the technician list, a technician's page, the real-time project lists and the user's
 * follow, fan and favourite lists against the test backend. The first two tests start with
 * HomeTest.startWithFix, because distances and the technician page's projects depend on a
 * position. Sorting and filtering are triggered either through the screen's dialog fragments or by
 * posting ShishiSearchEvent on the default EventBus. The tests then wait until the shown rows take
 * the expected order. Constans.lat and lng are static, so the @After hook clears them, and
 * tapLater spaces taps past the one-second tap guard.
 */
package fentavan.unpdsb;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import fentavan.unpdsb.Chat.activity.UserDetailActivity;
import fentavan.unpdsb.Fragment.JishiFragment;
import fentavan.unpdsb.Fragment.XuzhiFragment;
import fentavan.unpdsb.Mine.FollowShopActivity;
import fentavan.unpdsb.Mine.JishiPingjiaListActivity;
import fentavan.unpdsb.Mine.JishiinfoActivity;
import fentavan.unpdsb.Mine.MyCollectionActivity;
import fentavan.unpdsb.Mine.MyFansActivity;
import fentavan.unpdsb.Model.ShishiSearchEvent;
import fentavan.unpdsb.Order.fragment.JishiprojectFargment;
import fentavan.unpdsb.Order.fragment.ProjectListFargment;
import fentavan.unpdsb.Order.fragment.ShishiSecondFargment;
import fentavan.unpdsb.Publish.JishiListMapActivity;
import fentavan.unpdsb.Shop.ProjectDetailActivity;
import fentavan.unpdsb.View.CustomBaseDialog;

import static fentavan.unpdsb.HomeTest.fragment;
import static fentavan.unpdsb.HomeTest.rows;
import static fentavan.unpdsb.HomeTest.tapRow;
import static fentavan.unpdsb.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby technicians, a technician's page, real-time projects, a project, and my lists. */
@RunWith(RobolectricTestRunner.class)
public class TechnicianTest extends BackendTest {

    @After
    public void forgetThePosition() {
        // Clearing the static position stops a fix given in one test from reaching the next.
        Constans.lat = Constans.lng = "";
    }

    @Test
    public void theTechniciansTabSortsFiltersByDistanceAndOpensTheMap() throws Exception {
        MainActivity main = HomeTest.startWithFix();
        LoginActivityTest.tap(main, R.id.tab_jishi);
        RecyclerView list = (RecyclerView) fragment(main, JishiFragment.class).getView().findViewById(R.id.rv_jishi);
        // Seven technicians come back on the first page.
        waitFor("the technicians", () -> list.getAdapter().getItemCount() == 7);
        assertEquals("李师傅", names(list).get(0)); // nearest first
        pullUp(fragment(main, JishiFragment.class).getView().findViewById(R.id.smartrefreshLayout));
        // The sleep gives the next-page request time, and idling runs the work it posted; the
        // count staying at seven shows that no further page came back.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, list.getAdapter().getItemCount()); // no more pages

        // Opens the ranking choice, which shows ShaixuanDialogFragment.
        tapLater(main, R.id.rb_paihang);
        pick(main, "ShaixuanDialogFragment", R.id.rb_paihang_3); // 接单最多
        // names keeps only the name rows, so the order can be compared as one list string.
        waitFor("the busiest first", () -> names(list).toString().equals("[孙师傅, 赵师傅, 李师傅, 王师傅, 吴师傅, 郑师傅, 钱师傅]"));

        tapLater(main, R.id.rb_shaixuan);
        pick(main, "ShaixuanDialogFragment", R.id.rb_shaixuan_1); // 1公里内
        // Within a kilometre of the fix only 李师傅 remains, who is also first when sorted by
        // distance.
        waitFor("the ones within a kilometre", () -> names(list).toString().equals("[李师傅]"));

        main.findViewById(R.id.rMap).performClick();
        // Only the started intent is checked; the map screen is not built.
        assertEquals(JishiListMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTechniciansPageIsLikedFollowedAndSharedAndTheFollowShowsInMyList() throws Exception {
        MainActivity main = HomeTest.startWithFix(); // the projects on the page wait for a position
        LoginActivityTest.tap(main, R.id.tab_jishi);
        RecyclerView list = (RecyclerView) fragment(main, JishiFragment.class).getView().findViewById(R.id.rv_jishi);
        waitFor("the technicians", () -> list.getAdapter().getItemCount() == 7);
        tapRow(list, HomeTest.rowOf(list, "李师傅"), 0); // a guest is asked to log in
        assertTrue(shadowOf(main).getNextStartedActivity() == null);

        LoginActivityTest.logIn("13800000001", "123456");
        tapRow(list, HomeTest.rowOf(list, "李师傅"), 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        // The intent carries technician id 10002 as the jishiid extra, and the page is built from
        // that same intent.
        assertEquals("10002", open.getStringExtra("jishiid"));
        JishiinfoActivity page = Robolectric.buildActivity(JishiinfoActivity.class, open).setup().get();
        // Both the name and the review count 2条 come from the loaded page, so the wait covers
        // both.
        waitFor("the page", () -> "李师傅".equals(text(page, R.id.tv_jishi_name)) && "2条".equals(text(page, R.id.tv_pingjia_counts)));
        RecyclerView projects = HomeTest.list(page, JishiprojectFargment.class);
        waitFor("the technician's projects", () -> rows(projects).contains("中医推拿") && rows(projects).contains("肩颈舒缓"));
        View notes = fragment(page, XuzhiFragment.class).getView();
        waitFor("the booking notes", () -> ((TextView) notes.findViewById(R.id.tv_content)).getText().toString().startsWith("预约须知"));

        tapLater(page, R.id.lDianzan);
        // One like sets the label to 已点赞 and raises tv_likes to 1.
        waitFor("the like", () -> "已点赞".equals(text(page, R.id.ldzText)) && "1".equals(text(page, R.id.tv_likes)));
        tapLater(page, R.id.lGuanzhu);
        waitFor("the follow", () -> "已关注".equals(text(page, R.id.lgzText)));

        Constans.lat = Constans.lng = ""; // my follows, on a device that holds no position: no distance shown
        FollowShopActivity mine = Robolectric.buildActivity(FollowShopActivity.class).setup().get();
        RecyclerView followed = (RecyclerView) mine.findViewById(R.id.recyclerview);
        waitFor("my follows", () -> rows(followed).contains("李师傅"));
        assertFalse("取消关注 only while editing", mine.findViewById(R.id.btn_cancel).isShown());

        // A second page built from the same intent must show the like and the follow again, loaded
        // from the server.
        JishiinfoActivity again = Robolectric.buildActivity(JishiinfoActivity.class, open).setup().get();
        waitFor("the like and follow shown again", () -> "已关注".equals(text(again, R.id.lgzText))
                && "已点赞".equals(text(again, R.id.ldzText)) && "1".equals(text(again, R.id.tv_likes)));
        // Unfollowing resets the label to 关注, and a new FollowShopActivity then shows its
        // ll_no_jishi view.
        tapLater(again, R.id.lGuanzhu);
        waitFor("the follow taken back", () -> "关注".equals(text(again, R.id.lgzText)));
        FollowShopActivity none = Robolectric.buildActivity(FollowShopActivity.class).setup().get();
        waitFor("no follows left", () -> none.findViewById(R.id.ll_no_jishi).getVisibility() == View.VISIBLE);

        LoginActivityTest.tap(again, R.id.iv_right_share);
        // Sharing opens a CustomBaseDialog.
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomBaseDialog);

        LoginActivityTest.tap(again, R.id.ll_jishi_list);
        JishiPingjiaListActivity reviews = Robolectric.buildActivity(JishiPingjiaListActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView reviewList = (RecyclerView) reviews.findViewById(R.id.recyclerview);
        // The >= 0 guard on the newer review is enough: if the older one were missing, its indexOf
        // of -1 would make the comparison false anyway.
        waitFor("the reviews, newest first", () -> rows(reviewList).indexOf("准时到达，推荐") >= 0
                && rows(reviewList).indexOf("准时到达，推荐") < rows(reviewList).indexOf("手法专业，很舒服"));
        // The failure message prints all rows, and both reviewer names must be present.
        assertTrue(rows(reviewList).toString(), rows(reviewList).contains("小张") && rows(reviewList).contains("小陈"));
    }

    @Test
    public void realTimeProjectsAreListedByIndustryAndSortedByPrice() throws Exception {
        // The real-time tab needs no login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivityTest.tap(main, R.id.tab_shishi);
        RecyclerView spa = HomeTest.list(main, ShishiSecondFargment.class);
        // The default order is by sales, with 全身精油SPA above 热石SPA.
        waitFor("the SPA projects by sales", () -> rows(spa).indexOf("全身精油SPA") >= 0
                && rows(spa).indexOf("全身精油SPA") < rows(spa).indexOf("热石SPA"));
        EventBus.getDefault().post(new ShishiSearchEvent(2, "", "", "", "")); // the sort panel's 价格最高
        // Sorting by highest price swaps the pair, so 热石SPA comes first.
        waitFor("the dearest first", () -> rows(spa).indexOf("热石SPA") >= 0 && rows(spa).indexOf("热石SPA") < rows(spa).indexOf("全身精油SPA"));

        // the filter panel's price range with no project in it
        EventBus.getDefault().post(new ShishiSearchEvent(0, "1000", "2000", "", ""));
        // The ll_empty view sits on the fragment's root view, which is found through the fragment.
        View spaPage = fragment(main, ShishiSecondFargment.class).getView();
        waitFor("an empty list", () -> spaPage.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

    }

    @Test
    public void aProjectFromTheHomePageShowsItsDetailAndIsShared() throws Exception {
        LoginActivityTest.logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView projects = HomeTest.list(main, ProjectListFargment.class);
        // The home page lists seven projects; the 中医推拿 row opens ProjectDetailActivity through the
        // started intent.
        waitFor("the projects", () -> projects.getAdapter().getItemCount() == 7);
        tapRow(projects, HomeTest.rowOf(projects, "中医推拿"), 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class, open).setup().get();
        waitFor("the project", () -> "中医推拿".equals(text(detail, R.id.tv_goods_name)));
        // The price shows the currency sign and two decimals, ¥128.00.
        assertEquals("¥128.00", text(detail, R.id.tv_goods_price));
        LoginActivityTest.tap(detail, R.id.iv_share);
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomBaseDialog);
    }

    @Test
    public void myFansAndFavouritesAreListedAndAFanOpensTheirPage() throws Exception {
        LoginActivityTest.logIn("13800700002", "123456");
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        RecyclerView fanList = (RecyclerView) fans.findViewById(R.id.recyclerview);
        waitFor("my fans", () -> rows(fanList).contains("小陈"));
        // The fans list shows neither btn_cancel nor tv_right.
        assertFalse(fans.findViewById(R.id.btn_cancel).isShown() || fans.findViewById(R.id.tv_right).isShown());
        // Tapping ll_content of the first fan row starts UserDetailActivity, built here from that
        // intent.
        tapRow(fanList, 0, R.id.ll_content);
        UserDetailActivity user = Robolectric.buildActivity(UserDetailActivity.class, shadowOf(fans).getNextStartedActivity()).setup().get();
        waitFor("the fan's page", () -> "小陈".equals(text(user, R.id.tv_name)));

        // Logging in as another user before building the favourites screen makes it load that
        // user's favourites.
        LoginActivityTest.logIn("13800000001", "123456");
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView favouriteList = (RecyclerView) favourites.findViewById(R.id.recyclerview);
        // Newest first puts the 全身精油SPA entry above 常去的店.
        waitFor("my favourites, newest first", () -> rows(favouriteList).indexOf("全身精油SPA") >= 0
                && rows(favouriteList).indexOf("全身精油SPA") < rows(favouriteList).indexOf("常去的店"));
    }

    /** Drags the refresh layout up, which asks its list for the next page. */
    static void pullUp(View layout) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // ACTION_DOWN at y 600 and then MOVE and UP at y 100, all at x 100, drag 500 pixels
            // upward; event time and meta state are zero.
            layout.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 600 : 100, 0));
        }
        // Idling runs the work the drag posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps after a second: the like, follow, sort and filter buttons ignore taps within a second of the last. */
    private static void tapLater(android.app.Activity page, int id) throws InterruptedException {
        // 1100 ms clears the one-second guard with 100 ms to spare.
        Thread.sleep(1100);
        LoginActivityTest.tap(page, id);
    }

    /** Checks the radio button on the dialog fragment shown under the tag. */
    private static void pick(MainActivity main, String tag, int id) {
        // Idling first lets the dialog fragment shown by the tap be found by its tag; idling after
        // the check runs the work that the check posted.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag(tag);
        ((RadioButton) dialog.getView().findViewById(id)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new java.util.ArrayList<>();
        // Only texts ending in 师傅 are kept, so other texts in the rows stay out of the comparison.
        for (String t : rows(list)) if (t.endsWith("师傅")) names.add(t);
        return names;
    }
}
