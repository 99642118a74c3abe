package fentavan.unpdsb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StoreProbe;
import fentavan.unpdsb.Fragment.JishiFragment;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.ShangPu.manger.JishiManageActivity;
import fentavan.unpdsb.Mine.WebviewActivity;
import fentavan.unpdsb.Order.fragment.JishiListFargment;
import fentavan.unpdsb.Order.fragment.ProjectListFargment;
import fentavan.unpdsb.Publish.SelectAddrTwoActivity;
import fentavan.unpdsb.Shop.MsgCenterActivity;
import fentavan.unpdsb.Utils.Param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page after a position fix, switching the city, and the industry grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTest {

    @After
    public void forgetThePosition() {
        Constans.lat = Constans.lng = Constans.city = Constans.checkedcitycode = "";
    }

    @Test
    public void aFixLoadsTheAdvertsAndTheRecommendedTechniciansAndProjects() throws Exception {
        MainActivity main = startWithFix();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rl_guangGaoImage);
        waitFor("the advert grid", () -> grid.getAdapter().getItemCount() == 2);
        RecyclerView techs = list(main, JishiListFargment.class);
        waitFor("the recommended technicians", () -> rows(techs).contains("李师傅") && rows(techs).contains("王师傅"));
        assertTrue(!rows(techs).contains("赵师傅"));
        RecyclerView projects = list(main, ProjectListFargment.class);
        waitFor("the projects", () -> projects.getAdapter().getItemCount() == 7);
        assertTrue(rows(projects).contains("热石SPA"));
        // no city is known from the fix: the weather answer is empty, and the page goes on
        waitFor("the weather", () -> "℃".equals(text(main, R.id.tv_temp)));
        List<String> ids = new ArrayList<>();
        for (String t : MainActivityTest.texts(main.getWindow().getDecorView())) if (t.matches("[A-Za-z][A-Za-z _]*[a-z][A-Za-z _]*")) ids.add(t); // an id has a small letter, "SPA" is a name
        assertTrue("labels that show a view's id: " + ids, ids.isEmpty());
        waitFor("the banner", () -> ((BGABanner) main.findViewById(R.id.sy_banner)).getItemCount() == 2);
        assertTrue("the first advert's remark is its caption, not its link",
                MainActivityTest.texts(main.findViewById(R.id.sy_banner)).contains("新人专享"));

        main.findViewById(R.id.iv_msg).performClick();
        MsgCenterActivity messages = Robolectric.buildActivity(MsgCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("0", text(messages, R.id.tv_order_num));
    }

    @Test
    public void aLoggedInTechniciansNewPositionIsUploadedAndListedFromThere() throws Exception {
        LoginActivityTest.logIn("13800700002", "123456");
        MainActivity main = startWithFix();
        waitFor("the first fix uploaded", () -> Constans.lat.equals(ProjectBookingTest.user("700002").get("latitude").getAsString()));
        giveFix(39.9044, 116.4076); // 孙师傅 walks on
        waitFor("the new position uploaded", () -> StoreProbe.table(server, "technicians").stream()
                .anyMatch(t -> "700002".equals(t.get("loginid").getAsString()) && Constans.lat.equals(t.get("latitude").getAsString())));
        LoginActivityTest.tap(main, R.id.tab_jishi);
        RecyclerView list = (RecyclerView) fragment(main, JishiFragment.class).getView().findViewById(R.id.rv_jishi);
        waitFor("孙师傅 where he is now", () -> list.getAdapter().getItemCount() == 7
                && rows(list).contains("0.00KM") && rows(list).indexOf("孙师傅") < rows(list).indexOf("李师傅"));
    }

    @Test
    public void aCityPickedOnTheHomePageIsKeptAndItsWeatherShown() throws Exception {
        MainActivity main = startWithFix();
        main.findViewById(R.id.tv_select_address).performClick();
        pickCity(main, 1);
        assertEquals("北京", text(main, R.id.tv_select_address));
        assertEquals("110100", Constans.checkedcitycode);
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectAddrTwoActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("北京", map.getStringExtra("city"));
        SelectAddrTwoActivity place = Robolectric.buildActivity(SelectAddrTwoActivity.class, map).setup().get();
        LoginActivityTest.tap(place, R.id.tv_right); // the places come from AMap's search: none picked yet
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        MainActivity again = startWithFix();
        waitFor("Beijing's weather", () -> "晴".equals(text(again, R.id.tv_weather)) && "26℃".equals(text(again, R.id.tv_temp)));
    }

    @Test
    public void theLocatedCityIsRefusedWhileTheFixHasNoCity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_select_address).performClick();
        pickCity(main, 0);
        assertEquals("暂未查到该城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theIndustryGridFiltersProjectsOpensNewsAndAsksAGuestToLogIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView industries = (RecyclerView) main.findViewById(R.id.sy_sort);
        waitFor("the industries", () -> industries.getAdapter() != null && industries.getAdapter().getItemCount() == 6);

        tapRow(industries, 0, 0); // SPA
        RecyclerView projects = list(main, ProjectListFargment.class);
        waitFor("the SPA projects", () -> projects.getAdapter().getItemCount() == 4);
        assertTrue(rows(projects).contains("全身精油SPA") && rows(projects).contains("热石SPA"));

        tapRow(industries, 4, 0); // 平台资讯
        assertEquals(WebviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tapRow(industries, 3, 0); // 技师入驻 needs a login
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra(Param.Login));

        LoginActivityTest.logIn("13800000002", "123456"); // an approved technician
        tapRow(industries, 3, 0);
        waitFor("the technician's workbench", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && JishiManageActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    // ---------------------------------------------------------------- helpers for the discovery tests

    /** Lets the app locate and starts MainActivity, then gives the device a GPS fix in Beijing. */
    static MainActivity startWithFix() throws Exception {
        allowLocation();
        Constans.lat = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        giveFix(39.9042, 116.4074);
        return main;
    }

    /** Grants the location permissions and turns the GPS on, as a device that can locate has them. */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Gives the device GPS fixes a second apart until the app holds a new position. */
    static void giveFix(double lat, double lng) throws InterruptedException {
        String before = Constans.lat;
        // the SDK takes the fix on a thread of its own, and drops fixes until its interval has passed
        for (int i = 0; i < 60 && Constans.lat.equals(before); i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat + i * 0.00001); // a metre apart, as a real device's fixes are
            fix.setLongitude(lng);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager()).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertTrue("no position from the fix", !Constans.lat.equals(before));
    }

    /** Taps the row of the city picker at the position (0 the located city, then the hot cities). */
    static void pickCity(FragmentActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("CityPicker");
        ListView cities = LoginActivityTest.find(picker.getView(), ListView.class, null);
        cities.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first fragment of the type that the activity holds, at any depth. */
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) throws Exception {
        // a pager may make its pages only when the server has answered
        waitFor("the " + type.getSimpleName(), () -> fragment(activity.getSupportFragmentManager(), type) != null);
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            F inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The first list in the view of the fragment of the type. */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        return LoginActivityTest.find(fragment(activity, type).getView(), RecyclerView.class, null);
    }

    /** The texts of the list's rows; none while a list with an empty view has no data. */
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) adapter).getData().isEmpty()) return new ArrayList<>();
        return MainActivityTest.rowTexts(list);
    }

    /** The position of the first row that shows the text, -1 when none does. */
    static int rowOf(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (MainActivityTest.texts(holder.itemView).contains(text)) return i;
        }
        return -1;
    }

    /** Binds the row as the list would and taps it, or its view with the id when one is given. */
    static void tapRow(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View view = id == 0 ? holder.itemView : holder.itemView.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
