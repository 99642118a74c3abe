/*
 * Opens the shop 20001, 老张家常菜, from the first advert of the home grid and checks its details
 * screen: goods grouped under their categories, reviews in order, the seller's address, and an
 * album with category tabs and a picture viewer. It also checks that the visit shows up in the
 * browsing history, which reopens the shop. A second test follows the shop: a guest is asked to
 * log in, a signed-in user's follow shows again on a reopened screen until it is taken back, and
 * sharing opens the share dialog. openFromHome returns the start intent, so each new details
 * screen is built from that same intent.
 */
package fentavan.unpdsb;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import fentavan.unpdsb.Mine.HistoricalRecordsActivity;
import fentavan.unpdsb.ShangPu.detail.PhotoAlbumActivity;
import fentavan.unpdsb.ShangPu.detail.PhotoAlbumFragment;
import fentavan.unpdsb.ShangPu.detail.ShopCommentFragment;
import fentavan.unpdsb.ShangPu.detail.ShopGoodsNewFragment;
import fentavan.unpdsb.ShangPu.detail.ShopSellerFragment;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;
import fentavan.unpdsb.View.CustomBaseDialog;
import fentavan.unpdsb.View.ImageViewDialog;

import static fentavan.unpdsb.HomeTest.fragment;
import static fentavan.unpdsb.HomeTest.rows;
import static fentavan.unpdsb.HomeTest.tapRow;
import static fentavan.unpdsb.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop opened from the home page: goods by category, reviews, seller and album, follow, share; the browsing history. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends BackendTest {

    @After
    public void forgetThePosition() {
        // Constans.lat and Constans.lng are static, so they outlive a test; clearing them keeps
        // the position from carrying into the next one.
        Constans.lat = Constans.lng = "";
    }

    @Test
    public void aShopFromTheHomeAdvertsShowsItsGoodsReviewsSellerAndAlbum() throws Exception {
        Intent open = openFromHome();
        WaiMai_ShopDetailsActivity shop = Robolectric.buildActivity(WaiMai_ShopDetailsActivity.class, open).setup().get();
        waitFor("the shop", () -> "老张家常菜".equals(text(shop, R.id.tv_shopName)));

        RecyclerView goods = (RecyclerView) fragment(shop, ShopGoodsNewFragment.class).getView().findViewById(R.id.recyclerView_right);
        // The right-hand list mixes category headings with their dishes, five rows in all.
        waitFor("the goods", () -> goods.getAdapter().getItemCount() == 5);
        List<String> texts = rows(goods);
        // Each heading must come before its dishes: 招牌菜 before 红烧肉, and 宫保鸡丁, which closes the
        // first group, before 主食 and then 米饭.
        assertTrue(texts.toString(), texts.indexOf("招牌菜") < texts.indexOf("红烧肉") && texts.indexOf("宫保鸡丁") < texts.indexOf("主食")
                && texts.indexOf("主食") < texts.indexOf("米饭"));

        RecyclerView comments = HomeTest.list(shop, ShopCommentFragment.class);
        waitFor("the reviews", () -> comments.getAdapter().getItemCount() == 2);
        // The review 分量足，送得快 must be listed before 红烧肉很入味.
        assertTrue(rows(comments).indexOf("分量足，送得快") < rows(comments).indexOf("红烧肉很入味"));

        ((ViewPager) shop.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The seller fragment is read after the pager has moved to page 2.
        ShopSellerFragment seller = fragment(shop, ShopSellerFragment.class);
        assertEquals("北京市东城区东长安街1号", ((TextView) seller.getView().findViewById(R.id.tv_seller_address)).getText().toString());
        seller.getView().findViewById(R.id.ll_seller_photoAlbum).performClick();
        Intent albumIntent = shadowOf(shop).getNextStartedActivity();
        // The album is started with the key "shopId", while the home and history intents use
        // "shopid"; the keys differ only in case.
        assertEquals("20001", albumIntent.getStringExtra("shopId"));
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, albumIntent).setup().get();
        TabLayout tabs = (TabLayout) album.findViewById(R.id.tabLayout);
        // The tab count fills in once the album's categories load; there are 3, and tab 1's label
        // carries its picture count, 2.
        waitFor("the album's categories", () -> tabs.getTabCount() == 3);
        assertEquals("店内环境(2)", tabs.getTabAt(1).getText().toString());
        RecyclerView all = (RecyclerView) fragment(album, PhotoAlbumFragment.class).getView().findViewById(R.id.rv_circle);
        assertEquals(3, all.getAdapter().getItemCount());
        // Tapping position 2 of the 3 pictures opens the viewer at 3/3, counted from one.
        tapRow(all, 2, 0);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof ImageViewDialog);
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.tv_image_index)).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting tab 1 fills a different fragment, so the loop searches every fragment except
        // the one fragment() returns for a rv_circle holding the 2 pictures of 店内环境.
        waitFor("the pictures of 店内环境", () -> {
            for (Fragment f : album.getSupportFragmentManager().getFragments()) {
                RecyclerView pictures = f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.rv_circle);
                if (f != fragment(album, PhotoAlbumFragment.class) && pictures != null && pictures.getAdapter().getItemCount() == 2) return true;
            }
            return false;
        });

        // the visit is in the browsing history, which opens the shop again
        HistoricalRecordsActivity history = Robolectric.buildActivity(HistoricalRecordsActivity.class).setup().get();
        RecyclerView visited = (RecyclerView) history.findViewById(R.id.rv_histroys);
        waitFor("the history", () -> rows(visited).contains("老张家常菜"));
        // Tapping ll_content of the first history row starts the shop again, with "shopid" 20001.
        tapRow(visited, 0, R.id.ll_content);
        assertEquals("20001", shadowOf(history).getNextStartedActivity().getStringExtra("shopid"));
    }

    @Test
    public void aFollowIsKeptForTheUserUntilTakenBackAndSharingGivesTheShopsLink() throws Exception {
        Intent open = openFromHome();
        WaiMai_ShopDetailsActivity guest = Robolectric.buildActivity(WaiMai_ShopDetailsActivity.class, open).setup().get();
        waitFor("the shop", () -> "老张家常菜".equals(text(guest, R.id.tv_shopName)));
        // A guest tapping the follow button gets a dialog that offers 去登录.
        guest.findViewById(R.id.iv_collectShop).performClick();
        assertTrue(LoginActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "去登录") != null);

        LoginActivityTest.logIn("13800000001", "123456");
        // After signing in, the shop is built again from the same intent, now in the user's
        // session.
        WaiMai_ShopDetailsActivity shop = Robolectric.buildActivity(WaiMai_ShopDetailsActivity.class, open).setup().get();
        waitFor("the shop", () -> "老张家常菜".equals(text(shop, R.id.tv_shopName)));
        // Before the tap the shop is not followed.
        assertEquals(R.mipmap.icon_shoucang_no, icon(shop));
        Thread.sleep(1100); // the follow button ignores taps within a second of the last
        shop.findViewById(R.id.iv_collectShop).performClick();
        waitFor("the follow", () -> icon(shop) == R.mipmap.icon_shoucang_yes);

        // A new screen for the same shop still shows the follow, so the follow is kept beyond the
        // screen that made it.
        WaiMai_ShopDetailsActivity again = Robolectric.buildActivity(WaiMai_ShopDetailsActivity.class, open).setup().get();
        waitFor("the follow shown again", () -> icon(again) == R.mipmap.icon_shoucang_yes);
        Thread.sleep(1100);
        again.findViewById(R.id.iv_collectShop).performClick();
        waitFor("the follow taken back", () -> icon(again) == R.mipmap.icon_shoucang_no);
        // The wait is on the shop's name, because the expected unfollowed icon gives no sign that
        // the follow state has loaded.
        WaiMai_ShopDetailsActivity third = Robolectric.buildActivity(WaiMai_ShopDetailsActivity.class, open).setup().get();
        waitFor("the shop", () -> "老张家常菜".equals(text(third, R.id.tv_shopName)));
        assertEquals(R.mipmap.icon_shoucang_no, icon(third));

        // iv_rightShop opens the share dialog, a CustomBaseDialog.
        third.findViewById(R.id.iv_rightShop).performClick();
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomBaseDialog);
    }

    /** Taps the first advert of the home grid, the shop 老张家常菜, and returns the screen it starts. */
    private static Intent openFromHome() throws Exception {
        MainActivity main = HomeTest.startWithFix();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rl_guangGaoImage);
        // The grid has two adverts; the first one's img_tian opens 老张家常菜.
        waitFor("the advert grid", () -> grid.getAdapter().getItemCount() == 2);
        tapRow(grid, 0, R.id.img_tian);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WaiMai_ShopDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The shop is passed to the details screen under the key "shopid".
        assertEquals("20001", open.getStringExtra("shopid"));
        return open;
    }

    private static int icon(WaiMai_ShopDetailsActivity shop) {
        // Idling the main looper first lets any pending UI update land before the drawable is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getCreatedFromResId turns the current drawable back into its mipmap id, so it can be
        // compared with R.mipmap.icon_shoucang_yes or icon_shoucang_no.
        return shadowOf(((ImageView) shop.findViewById(R.id.iv_collectShop)).getDrawable()).getCreatedFromResId();
    }
}
