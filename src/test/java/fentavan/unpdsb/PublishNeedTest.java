/*
 * Robolectric tests that publish a service need against the BackendTest server. The flow logs in,
 * opens the publish screen from the 商机 tab's need hall, and adds photos by faking the gallery's
 * result. It then picks a skill on UserSkillActivity, fakes the address picker's result and
 * publishes. The first test checks the stored order row through StoreProbe and that the need
 * appears in the hall. The second test checks the empty-text toast and the nine-photo cap. Each
 * test calls openFromTheHall first, because it logs in and calls ProjectBookingTest.located()
 * before MainActivity is set up.
 */
package fentavan.unpdsb;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.StoreProbe;
import fentavan.unpdsb.Fragment.HangYeFragment;
import fentavan.unpdsb.Mine.UserSkill.UserSkillActivity;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Publish.PublishNeedActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.ProjectBookingTest.follow;
import static fentavan.unpdsb.ProjectBookingTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Publish a service need from the need hall: text, photos, a skill and an address. */
@RunWith(RobolectricTestRunner.class)
public class PublishNeedTest extends BackendTest {

    @Test
    public void aNeedIsPublishedWithItsPhotosAndShowsInTheNeedHall() throws Exception {
        // The controller is kept, not only its activity, so the same MainActivity can be paused
        // and resumed at the end of the test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        PublishNeedActivity publish = openFromTheHall(main);
        // Two photos here is why the stored orderpicture must later split into exactly two
        // entries.
        pickPhotos(publish, 2);
        tap(publish, R.id.rl_HangYe);
        UserSkillActivity skills = follow(publish, UserSkillActivity.class);
        RecyclerView list = skills.findViewById(R.id.rl_userSkill);
        // The lambda both waits for the skills to load and taps the row, so the wait ends only
        // once tapRow reports success.
        waitFor("the skills", () -> list.getAdapter().getItemCount() > 0 && tapRow(list, "热石理疗", true));
        tap(skills, R.id.btn_commit);
        // Robolectric does not pass one activity's result to another by itself, so the skill
        // screen's result code and intent are handed to the publish screen here.
        shadowOf(publish).receiveResult(skills.getIntent(), shadowOf(skills).getResultCode(), shadowOf(skills).getResultIntent());
        tap(publish, R.id.ll_addr);
        AddrPoi poi = new AddrPoi();
        poi.setmAddr("北京市东城区东单");
        poi.setLng("116.4180");
        poi.setLat("39.9120");
        // The address picker never runs: the intent it was started with is answered with result
        // code -1 (RESULT_OK) and an AddrPoi under "selectData".
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), -1, new Intent().putExtra("selectData", poi));
        type(publish, R.id.et_content, "周六下午上门做热石SPA");
        type(publish, R.id.et_addr, "3号楼");
        tap(publish, R.id.tv_publish);
        // A successful publish finishes the activity, so isFinishing marks the server's answer.
        waitFor("the need", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject need = null;
        // Scans the backend's orders table for the row with the typed text, and the last match
        // wins. With no match, need stays null and the next line throws.
        for (JsonObject o : StoreProbe.table(server, "orders")) if (o.has("ordertext") && "周六下午上门做热石SPA".equals(o.get("ordertext").getAsString())) need = o;
        // The skill tapped by name must be stored as the order's skillid.
        assertEquals("900022", need.get("skillid").getAsString());
        // orderpicture holds comma-separated entries, one per uploaded photo, so two picks give
        // two parts.
        assertEquals(2, need.get("orderpicture").getAsString().split(",").length);

        // The hall is read only after this pause and resume, so the new need must be in what the
        // resumed screen shows.
        main.pause().resume();
        RecyclerView hall = hall(main.get());
        waitFor("the need in the hall", () -> MainActivityTest.rowTexts(hall).contains("周六下午上门做热石SPA"));
    }

    @Test
    public void anEmptyTextAndATenthPhotoAreRefused() throws Exception {
        PublishNeedActivity publish = openFromTheHall(Robolectric.buildActivity(MainActivity.class));
        // With no text typed, publishing is refused with a toast and nothing is sent.
        tap(publish, R.id.tv_publish);
        assertEquals("请输入您想说的话", ShadowToast.getTextOfLatestToast());

        // Four photos and then five make nine, filling every slot.
        pickPhotos(publish, 4);
        pickPhotos(publish, 5);
        // A tenth pick taps the add tile again, which must answer with the cap toast only.
        addTile(publish).performClick();
        assertEquals("最多上传9张图片", ShadowToast.getTextOfLatestToast());
        // No gallery intent may be started once nine photos are shown.
        assertNull(shadowOf(publish).getNextStartedActivity());
    }

    /** Logs in, opens the 商机 tab, whose need hall lists the open needs, and taps publish. */
    private static PublishNeedActivity openFromTheHall(ActivityController<MainActivity> controller) throws Exception {
        LoginActivityTest.logIn("13890000001", "123456");
        ProjectBookingTest.located();
        MainActivity main = controller.setup().get();
        tap(main, R.id.tab_publish);
        RecyclerView hall = hall(main);
        // Waits for a need already in the backend, so the hall has loaded before publish is
        // tapped.
        waitFor("the need hall", () -> MainActivityTest.rowTexts(hall).contains("周末上门足底按摩"));
        // The publish icon belongs to the HangYeFragment's view, not to the activity's own layout.
        ShishiOrderTest.find(main.getSupportFragmentManager(), HangYeFragment.class).getView().findViewById(R.id.iv_publish).performClick();
        return follow(main, PublishNeedActivity.class);
    }

    private static RecyclerView hall(MainActivity main) {
        return ShishiOrderTest.find(main.getSupportFragmentManager(), HangYeFragment.class).getView().findViewById(R.id.rv_hangye);
    }

    private static View addTile(PublishNeedActivity publish) {
        RecyclerView photos = publish.findViewById(R.id.rv_picture);
        // Builds and binds a fresh holder of view type 0 for position 0, which is treated as the
        // add tile. This gives a clickable view even when the RecyclerView has laid out no
        // children.
        RecyclerView.ViewHolder tile = photos.getAdapter().createViewHolder(photos, 0);
        photos.getAdapter().bindViewHolder(tile, 0);
        return tile.itemView;
    }

    /** Taps the add tile and picks that many photos in the gallery; they are uploaded one by one. */
    private static void pickPhotos(PublishNeedActivity publish, int count) throws Exception {
        RecyclerView photos = publish.findViewById(R.id.rv_picture);
        // The count before picking lets the wait below know when every new photo has arrived.
        int before = photos.getAdapter().getItemCount();
        addTile(publish).performClick();
        Intent gallery = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each photo is a temporary file whose last byte is the loop index, so no two files
            // have the same content.
            File f = File.createTempFile("photo", ".jpg");
            f.deleteOnExit();
            Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            paths.add(f.getPath());
        }
        // Answers the gallery intent with RESULT_OK (-1) and the file paths under
        // "SELECTED_PHOTOS".
        shadowOf(publish).receiveResult(gallery, -1, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        // Uploads end when the adapter has grown by count; for example, 5 shown plus 4 picked ends
        // at 9.
        waitFor("the uploads", () -> photos.getAdapter().getItemCount() == before + count);
        // Runs any work still posted to the main looper before the caller taps again.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
