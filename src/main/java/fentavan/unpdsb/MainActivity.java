/*
 * Switches between five pages by hiding and showing fragments in one container. Each page is
 * created the first time it is selected, and fragments the manager restored under the tags "page0"
 * to "page4" are reused. onCreate wires the tab buttons, shows the first page and starts a
 * one-shot location fix. onResume jumps to the order tab when a payment or order flag is set,
 * refreshes the notice badge and asks for circle notices. A GpsRefreshEvent repeats the location
 * fix.
 */
package fentavan.unpdsb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.manger.CircleNoticeReceiver;
import fentavan.unpdsb.Fragment.JishiFragment;
import fentavan.unpdsb.Fragment.OrderFragmentNewNew;
import fentavan.unpdsb.Fragment.PublishFragment;
import fentavan.unpdsb.Fragment.ShishiFragmentNew;
import fentavan.unpdsb.Fragment.ShopFragment;
import fentavan.unpdsb.Model.GpsRefreshEvent;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.GaoDeMapUtils;
import fentavan.unpdsb.Utils.PreferencesUtils;

/**
 * The launcher: hosts the top-level pages as tabs (home, 商机, technicians, real-time projects,
 * orders), runs the location that the home page waits for and shows the order tab after a payment.
 */
public class MainActivity extends BaseActivity {
    /**
     * Order matters: index i is the page createPage(i) builds and the tag "page"+i, and ORDER_TAB
     * must point at the orders entry.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_publish, R.id.tab_jishi, R.id.tab_shishi, R.id.tab_order};
    private static final int ORDER_TAB = 4;
    private final Fragment[] pages = new Fragment[TAB_IDS.length];
    /**
     * The value -1 means nothing has been shown yet, so the first showTab(0) is never skipped.
     */
    private int current = -1;
    private TextView tvHomeDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvHomeDot = (TextView) findViewById(R.id.tv_home_dot);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            // After recreation the manager can already hold pages under these tags; reusing them
            // keeps a second copy from being added over a restored one.
            pages[i] = getSupportFragmentManager().findFragmentByTag("page" + i);
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
        locate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from a payment lands on the orders page. The flags
        // are not cleared here.
        if (Constans.gotoOrder || Constans.ispay) showTab(ORDER_TAB);
        showNoticeDot();
        CircleNoticeReceiver.receive(this);
    }

    private Fragment createPage(int index) {
        switch (index) {
            case 0:
                return new ShopFragment();
            case 1:
                return new PublishFragment();
            case 2:
                return new JishiFragment();
            case 3:
                return new ShishiFragmentNew();
            default:
                return new OrderFragmentNewNew();
        }
    }

    void showTab(int index) {
        // Reselecting the current tab does nothing, so no transaction runs.
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every other existing page; pages never created are still null and are skipped.
        for (Fragment page : pages) if (page != null && page != pages[index]) transaction.hide(page);
        if (pages[index] == null) {
            pages[index] = createPage(index);
            transaction.add(R.id.fl_content, pages[index], "page" + index);
        } else {
            transaction.show(pages[index]);
        }
        // Allowing state loss lets a switch made after the state is saved go through without
        // throwing; such a switch may not survive a restore.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) findViewById(TAB_IDS[i]).setSelected(i == index);
        current = index;
    }

    /**
     * Takes the position and hands it to the pages: Location_Update_UI for the title, weather
     * and lists, then Location_Update for the adverts.
     */
    private void locate() {
        GaoDeMapUtils.getInstance().requestLocationOnce(getApplicationContext(), new GaoDeMapUtils.MyLocationListener() {
            @Override
            public void myLocation(AMapLocation location) {
                // A null fix or a latitude of exactly zero counts as no fix, so nothing is stored
                // or posted.
                if (location == null || location.getLatitude() == 0) return;
                // Constans.lat / lng are ShopFragment.getGps's to set: it uploads the position when they change
                Constans.distcode = location.getAdCode();
                Constans.city = location.getCity();
                Constans.street = location.getStreet();
                Constans.address = location.getDistrict() + location.getStreet();
                EventBus.getDefault().post(new MessageEvent(EventType.Location_Update_UI, location));
                EventBus.getDefault().post(new MessageEvent(EventType.Location_Update));
            }
        });
    }

    private void showNoticeDot() {
        // Takes the larger of the in-memory and the stored count, so the badge still shows when
        // the static count is zero; for example, 0 and 3 show 3.
        int number = Math.max(Constans.noticeNumber, PreferencesUtils.getInt(this, "noticeNumber", 0));
        tvHomeDot.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        tvHomeDot.setText(String.valueOf(number));
        if (number > 0) {
            // Both events are posted on every resume while the count is above zero, not only when
            // it changes.
            EventBus.getDefault().post(new MessageEvent(EventType.NOTICE_ORDER));
            EventBus.getDefault().post(new MessageEvent(EventType.NOTICE_HAOYOU));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GpsRefreshEvent event) {
        locate();
    }
}
