/*
 * Tests the shop album screen against the backend as the shop owner. openAlbum opens one shop's
 * album and waits for its category tabs, and tab reads a tab title. grid moves the pager to a
 * category and returns that page's photo grid, and holder builds a grid item by hand so it can be
 * clicked. Tab titles carry each category's photo count in brackets, and the tests watch these
 * counts to see adds and deletes land. The category test edits categories on a separate screen,
 * then hands its result back to the album, which rebuilds its tabs.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import fentavan.unpdsb.ShangPu.manger.EditPhotoAlbumActivity;
import fentavan.unpdsb.ShangPu.manger.EditPhotoSortActivity;
import me.iwf.photopicker.PhotoPicker;

import static fentavan.unpdsb.LoginActivityTest.find;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.ShopCartOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop's album: photos added to and deleted from a category, categories added and deleted. */
@RunWith(RobolectricTestRunner.class)
public class EditPhotoAlbumTest extends ShopSideTest {

    @Test
    public void aPhotoIsAddedToACategoryAndBothItsPhotosDeleted() throws Exception {
        EditPhotoAlbumActivity album = openAlbum();
        RecyclerView grid = grid(album, 1);
        // The tab title shows one photo, yet the grid holds two items. The second is the cell that
        // starts the picker, clicked next.
        waitFor("the photos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        holder(grid, 1).itemView.performClick();
        Intent pick = shadowOf(album).getNextStartedActivity();
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS,
                new ArrayList<>(Collections.singletonList(GoodsManagerTest.image("front2.png"))));
        // Returning one picked path adds one photo: the category goes from 1 to 2, and the all tab
        // reads 2 too.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, picked);
        waitFor("the new photo", () -> "门店(2)".equals(tab(album, 1)));
        assertEquals("全部(2)", tab(album, 0));

        waitFor("the grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // With three items, positions 0 and 1 are photos. Each delete is awaited before the next,
        // because positions shift once the grid reloads.
        holder(grid, 1).itemView.findViewById(R.id.iv_del_seat).performClick();
        waitFor("one photo deleted", () -> "门店(1)".equals(tab(album, 1)));
        waitFor("the grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        holder(grid, 0).itemView.findViewById(R.id.iv_del_seat).performClick();
        waitFor("both deleted", () -> "门店(0)".equals(tab(album, 1)));
    }

    @Test
    public void categoriesAreAddedAndDeletedAndTheAlbumShowsThem() throws Exception {
        EditPhotoAlbumActivity album = openAlbum();
        // The top-right button starts the category editor. The editor is built from that intent,
        // so its result can be read later.
        tap(album, R.id.tv_right);
        Intent edit = shadowOf(album).getNextStartedActivity();
        EditPhotoSortActivity sorts = Robolectric.buildActivity(EditPhotoSortActivity.class, edit).setup().get();
        RecyclerView list = find(sorts.getWindow().getDecorView(), RecyclerView.class, null);
        // The editor lists two categories, while the album shows three tabs; the extra tab is the
        // all tab at index 0.
        waitFor("the categories", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        tap(sorts, R.id.btn_add_sort);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's first EditText takes the new category's name.
        find(add.getWindow().getDecorView(), EditText.class, null).setText("环境");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new category", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        row(list, "水果").findViewById(R.id.tv_delete).performClick();
        // Idling lets the confirm dialog show before its positive button is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The editor reports its changes with result code 101 rather than RESULT_OK. The album is
        // handed that same code below.
        assertEquals(101, shadowOf(sorts).getResultCode());

        shadowOf(album).receiveResult(edit, 101, null);
        // After the result the album reloads with the all tab, the remaining category and the new
        // one. That makes three tabs, with the new category holding no photos.
        waitFor("the album's categories", () -> tabs(album).getTabCount() == 3
                && "环境(0)".equals(tab(album, 2)));
    }

    private static EditPhotoAlbumActivity openAlbum() throws Exception {
        LoginActivityTest.logIn(OWNER, "123456");
        // The "shopid" extra selects which shop's album is loaded.
        Intent intent = new Intent().putExtra("shopid", "1400002");
        EditPhotoAlbumActivity album = Robolectric.buildActivity(EditPhotoAlbumActivity.class, intent).setup().get();
        // The album is ready once the all tab and both categories are shown. The category at index
        // 1 starts with one photo.
        waitFor("the categories", () -> tabs(album).getTabCount() == 3);
        assertEquals("门店(1)", tab(album, 1));
        return album;
    }

    private static TabLayout tabs(EditPhotoAlbumActivity album) {
        return (TabLayout) album.findViewById(R.id.tabLayout2);
    }

    /** The tab's title, "" while the tabs are being rebuilt. */
    private static String tab(EditPhotoAlbumActivity album, int index) {
        TabLayout.Tab tab = tabs(album).getTabAt(index);
        // getTabAt gives null for an index past the current tabs, for example while they are
        // cleared and rebuilt.
        return tab == null ? "" : String.valueOf(tab.getText());
    }

    /** Shows the category's tab and answers its photo grid. */
    private static RecyclerView grid(EditPhotoAlbumActivity album, int index) {
        ViewPager pager = (ViewPager) album.findViewById(R.id.viewpager);
        // Selecting the page and idling makes the pager create and attach that page's fragment.
        pager.setCurrentItem(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment "android:switcher:" plus the pager's id, a colon
        // and the position. The page is therefore found by tag.
        Fragment page = album.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        return (RecyclerView) page.getView().findViewById(R.id.rv_circle);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        // A holder that is created and bound directly does not need the grid to have been laid
        // out. Clicks on its views run whatever listeners the adapter attached.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
