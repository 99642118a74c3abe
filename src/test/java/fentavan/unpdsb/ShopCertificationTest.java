/*
 * Fills and submits the shop certification form with Robolectric and the test backend, then pays
 * the entry fee the screen asks for on a later opening. open logs in, builds the screen and waits
 * for two first-level industries. photo fills each image slot through the album choice and a
 * returned picture, and treats the upload as done once a commit tap gives the toast for the next
 * missing field. The address and picture pickers are answered with receiveResult instead of being
 * run.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import fentavan.unpdsb.Mine.ShopCertificationActivity;
import fentavan.unpdsb.Model.AddrPoi;

import static fentavan.unpdsb.LoginActivityTest.find;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.tapOnLatestDialog;
import static fentavan.unpdsb.LoginActivityTest.type;
import static fentavan.unpdsb.ShopCartOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shop certification: nothing in the app starts the screen, so the host opens it. The
 * application is stored with its three photos, then the entry fee is paid from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCertificationTest extends ShopSideTest {

    @Test
    public void anApplicationIsSubmittedWithItsPhotosAndThenAsksForTheFee() throws Exception {
        ShopCertificationActivity cert = open("13800140004");
        // An agreement dialog shows on opening, and its tv_tongyi view is clicked before the form
        // is filled.
        waitFor("the agreement", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tongyi) != null);
        clickOnLatestDialog(R.id.tv_tongyi);
        type(cert, R.id.et_jishiName, "赵家果园");
        type(cert, R.id.et_shopAddressDetail, "2号楼");
        type(cert, R.id.et_renJun, "25");
        tap(cert, R.id.et_shopAddress);
        Intent map = shadowOf(cert).getNextStartedActivity();
        AddrPoi place = new AddrPoi("东四", "北京市东城区东四北大街", "39.9290", "116.4170", true);
        place.setmDistrict("东城区");
        place.setAearcode("110101");
        // The map pick is answered with RESULT_OK and the AddrPoi under selectData.
        shadowOf(cert).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("selectData", place));
        tap(cert, R.id.tv_yzm);
        // The SMS code is read from the server only once it exists for this phone.
        waitFor("the SMS code", () -> server.smsCode("13800140004") != null);
        type(cert, R.id.et_yzm, server.smsCode("13800140004"));

        // Slots are filled in form order. Each expected toast is the one a commit gives once this
        // slot is filled and the next field is still empty, so the third slot expects the
        // first-level industry prompt.
        photo(cert, R.id.iv_shop_outPic, "请上传店内环境图");
        photo(cert, R.id.iv_shop_inPic, "请上传营业执照图");
        photo(cert, R.id.iv_shop_businessLicencePic, "请选择一级行业类目");
        RecyclerView one = (RecyclerView) cert.findViewById(R.id.rl_onelist);
        // Each industry is chosen by clicking the TextView with its name inside the bound row; the
        // second-level list is read after the first-level choice is made.
        find(row(one, "生鲜水果"), TextView.class, "生鲜水果").performClick();
        RecyclerView two = (RecyclerView) cert.findViewById(R.id.rl_twolist);
        find(row(two, "水果店"), TextView.class, "水果店").performClick();
        tap(cert, R.id.btn_commit);
        waitFor("the application", cert::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // Opening again for the same phone shows the fee dialog and the stored shop name, so the
        // application was kept on the server.
        ShopCertificationActivity again = open("13800140004");
        waitFor("the fee", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "请支付入驻费600元") != null);
        assertEquals("赵家果园", ((TextView) again.findViewById(R.id.et_jishiName)).getText().toString());
    }

    @Test
    public void theFeeIsNotPaidByWeChatHereNorWithAWrongPayPasswordButFromTheBalance() throws Exception {
        ShopCertificationActivity cert = open("13800140018");
        waitFor("the fee", () -> ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "去支付") != null);
        tapOnLatestDialog("去支付");
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // ll_weixin chooses WeChat Pay, which the backend refuses here.
        pay.getContentView().findViewById(R.id.ll_weixin).performClick();
        pay.getContentView().findViewById(R.id.btn_pay).performClick();
        waitFor("WeChat", () -> "微信支付在此不可用".equals(ShadowToast.getTextOfLatestToast()));

        ShopCertificationActivity again = open("13800140018");
        // The screen is opened again for the balance attempt, and the test also waits until the
        // myBalance field, read by reflection, no longer equals 0.00.
        waitFor("the fee and the balance", () -> ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "去支付") != null
                && !"0.00".equals(ReflectionHelpers.getField(again, "myBalance")));
        tapOnLatestDialog("去支付");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pay).performClick();
        // A wrong pay password is refused, and the right one then completes the payment and
        // finishes the screen.
        typePayPassword("654321");
        waitFor("the refusal", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        typePayPassword("123456");
        waitFor("the payment", again::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    private static ShopCertificationActivity open(String phone) throws Exception {
        LoginActivityTest.logIn(phone, "123456");
        ShopCertificationActivity cert = Robolectric.buildActivity(ShopCertificationActivity.class).setup().get();
        RecyclerView one = (RecyclerView) cert.findViewById(R.id.rl_onelist);
        waitFor("the industries", () -> one.getAdapter().getItemCount() == 2);
        return cert;
    }

    /** Takes a photo for the slot from the album; the upload is done when the form asks for the next field. */
    private static void photo(ShopCertificationActivity cert, int slot, String next) throws Exception {
        tap(cert, slot);
        ListView ways = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        // Position 1 of the dialog's list is the album choice; the picker it starts is answered
        // with an image under data.
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        Intent picker = shadowOf(cert).getNextStartedActivity();
        shadowOf(cert).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", GoodsManagerTest.image("shop" + slot + ".png")));
        waitFor("the upload", () -> {
            // The commit tap is inside the wait, so it is repeated until the upload is done and
            // the form asks for the next field.
            tap(cert, R.id.btn_commit);
            return next.equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
