/*
 * Walks through the technician application flows against the test backend. These are the
 * application form with identity, photos and an area picked through SelectAddrActivity, the skill
 * screen that follows it, the prompt that leads a user who is no rider to IdentifyMajorActivity,
 * and the master certification paid from the balance. Results of started screens are fed back by
 * hand with receiveResult, because started activities do not run on their own under Robolectric.
 * applyForMaster leaves the payment keypad popup open for enterPayPassword to type into digit by
 * digit. balanceOf reads the screen's private myBalance field by reflection.
 */
package fentavan.unpdsb;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fentavan.unpdsb.Mine.IdentifyJishiOneActivity;
import fentavan.unpdsb.Mine.IdentifyMajorActivity;
import fentavan.unpdsb.Mine.IdentifySkillActivity;
import fentavan.unpdsb.Mine.JishiCertificationActivity;
import fentavan.unpdsb.Mine.UserSkill.UserSkillActivity;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Publish.SelectAddrActivity;

import static fentavan.unpdsb.JishiManageActivityTest.follow;
import static fentavan.unpdsb.JishiManageActivityTest.pickPhoto;
import static fentavan.unpdsb.JishiManageActivityTest.tapRow;
import static fentavan.unpdsb.JishiManageActivityTest.text;
import static fentavan.unpdsb.JishiManageActivityTest.waitForText;
import static fentavan.unpdsb.LoginActivityTest.find;
import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.LoginActivityTest.tapOnLatestDialog;
import static fentavan.unpdsb.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying as a technician, certifying skills, the master certification and its fee. */
@RunWith(RobolectricTestRunner.class)
public class TechnicianApplicationTest extends BackendTest {

    @Test
    public void aUserAppliesWithIdPhotosAreaAndSkillsAndIsThenUnderReview() throws Exception {
        LoginActivityTest.logIn("13313000003", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home grid must have loaded before tapRow can find the 技师入驻 entry.
        RecyclerView grid = homeGrid(main);
        tapRow(grid, "技师入驻");
        IdentifyJishiOneActivity apply = follow(main, IdentifyJishiOneActivity.class);
        // The form prefills the mobile number from the profile; waiting for it makes sure the load
        // has finished before fields are typed.
        waitFor("the profile", () -> "13313000003".equals(text(apply, R.id.et_jishiMobile)));
        type(apply, R.id.et_jishiName, "孙丽");
        type(apply, R.id.et_cardId, "110101199001011234");
        type(apply, R.id.et_jishiNianxian, "5");
        // All four photos are picked here; the next test shows that without the hand-held ID photo
        // nothing is sent.
        pickPhoto(apply, R.id.iv_sfz_zheng);
        pickPhoto(apply, R.id.iv_sfz_fan);
        pickPhoto(apply, R.id.iv_personal_zheng);
        pickPhoto(apply, R.id.iv_personal_all);
        tap(apply, R.id.et_shopAddress);
        // The area tap starts SelectAddrActivity for a result, and the test answers with its own
        // AddrPoi instead of running the picker.
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddrActivity.class.getName(), picker.getComponent().getClassName());
        AddrPoi area = new AddrPoi("东直门", "东直门南大街5号", "39.9000", "116.4000", true);
        area.setmDistrict("东城区");
        // The form shows the district name from the returned AddrPoi, and area code 110101 travels
        // with it.
        area.setAearcode("110101");
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectData", area));
        assertEquals("东城区", text(apply, R.id.et_shopAddress));
        tap(apply, R.id.btn_commit);

        // Committing the form moves on to the skill screen.
        IdentifySkillActivity skills = follow(apply, IdentifySkillActivity.class);
        assertTrue(AgentApplicationAndFeedbackTest.last("jishiauths").get("faceimg").getAsString().startsWith("http")); // the full-body photo
        chooseSkill(skills, R.id.tv_skill, "中医推拿");
        tap(skills, R.id.btn_commit);
        // The skill screen finishes once the skill application is accepted.
        waitFor("the skill application", skills::isFinishing);

        // Tapping the same entry again now gives only the under-review toast, which shows that the
        // application was recorded.
        tapRow(grid, "技师入驻");
        waitFor("the review state", () -> "技师审核中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anApplicationWithoutTheHandHeldIdPhotoIsNotSent() throws Exception {
        LoginActivityTest.logIn("13313000006", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(homeGrid(main), "技师入驻");
        IdentifyJishiOneActivity apply = follow(main, IdentifyJishiOneActivity.class);
        waitFor("the profile", () -> "13313000006".equals(text(apply, R.id.et_jishiMobile)));
        type(apply, R.id.et_jishiName, "郑明");
        type(apply, R.id.et_cardId, "110101199001015678");
        type(apply, R.id.et_jishiNianxian, "5");
        pickPhoto(apply, R.id.iv_sfz_fan);
        // Only the back of the ID was picked; the toast names the hand-held ID photo as missing,
        // and the form stays open.
        tap(apply, R.id.btn_commit);
        assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
        assertTrue(!apply.isFinishing());
    }

    @Test
    public void aUserWhoIsNoRiderIsAskedToCertifyAndAppliesForSkills() throws Exception {
        LoginActivityTest.logIn("13313000007", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rb_qishou sits on the publish tab, so the tab is opened first.
        tap(main, R.id.tab_publish);
        tap(main, R.id.rb_qishou);
        // Waits until the latest dialog is showing and holds the certification question.
        waitFor("the certification dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "您还不是骑手，是否去认证？") != null);
        // Confirming opens IdentifyMajorActivity.
        tapOnLatestDialog("确定");
        IdentifyMajorActivity form = follow(main, IdentifyMajorActivity.class);
        type(form, R.id.et_name, "王五");
        type(form, R.id.et_cardId, "110101199001019999");
        pickPhoto(form, R.id.iv_sfz_zheng);
        pickPhoto(form, R.id.iv_sfz_fan);
        pickPhoto(form, R.id.iv_personal_zheng);
        // Here the skill list is opened from rl_HangYe, so chooseSkill checks tv_HangYe for the
        // label.
        chooseSkill(form, R.id.rl_HangYe, "中医推拿");
        tap(form, R.id.btn_commit);
        IdentifySkillActivity state = follow(form, IdentifySkillActivity.class);
        // After committing, the skill screen shows the application as 审核中 with the chosen skill.
        waitFor("the application state", () -> "审核中".equals(text(state, R.id.tv_status)));
        assertEquals("中医推拿", text(state, R.id.tv_skill));
    }

    @Test
    public void theMasterCertificationFeeIsPaidFromTheBalanceWithThePayPassword() throws Exception {
        // This user starts at 1000.00 and pays the 600 yuan fee, so a reopened screen shows
        // 1000.00 - 600 = 400.00.
        JishiCertificationActivity cert = applyForMaster("13313000001");
        enterPayPassword("123456");
        waitFor("the payment", cert::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A fresh instance is built because the paid one has finished; it loads the new balance.
        JishiCertificationActivity again = Robolectric.buildActivity(JishiCertificationActivity.class).setup().get();
        waitFor("the balance", () -> "400.00".equals(balanceOf(again)));
    }

    @Test
    public void aWrongPayPasswordPaysNothing() throws Exception {
        JishiCertificationActivity cert = applyForMaster("13313000005");
        // 654321 is refused as this user's pay password.
        enterPayPassword("654321");
        waitFor("the refusal", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!cert.isFinishing());
        JishiCertificationActivity again = Robolectric.buildActivity(JishiCertificationActivity.class).setup().get();
        // A refused payment leaves the balance at 1000.00.
        waitFor("the balance", () -> "1000.00".equals(balanceOf(again)));
        // the application's fee is still unpaid: reopened, the form offers it again
        waitFor("the fee offered", () -> ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), TextView.class, "请支付认证费用600元") != null);
        // The reopened form takes the same popup route, and the right password then finishes it.
        tapOnLatestDialog("去支付");
        latestPopup().getContentView().findViewById(R.id.btn_pay).performClick();
        enterPayPassword("123456");
        waitFor("the payment", again::isFinishing);
    }

    /** Fills in and sends the master certification, then chooses to pay the fee from the balance. */
    private static JishiCertificationActivity applyForMaster(String phone) throws Exception {
        LoginActivityTest.logIn(phone, "123456");
        JishiCertificationActivity cert = Robolectric.buildActivity(JishiCertificationActivity.class).setup().get();
        // Typing starts only once the balance is 1000.00 and btn_commit is visible.
        waitFor("the balance and the record", () -> "1000.00".equals(balanceOf(cert))
                && cert.findViewById(R.id.btn_commit).getVisibility() == View.VISIBLE);
        type(cert, R.id.et_jishiName, "周杰");
        type(cert, R.id.et_jishiMobile, phone);
        type(cert, R.id.et_jishiNianxian, "5");
        pickPhoto(cert, R.id.iv_shop_businessLicencePic);
        tap(cert, R.id.btn_commit);
        // The dialog text confirms the submission and names the 600 yuan fee.
        waitFor("the fee", () -> ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), TextView.class, "提交成功，请支付认证费用600元") != null);
        tapOnLatestDialog("去支付");
        // btn_pay on the payment popup leads to the password keypad, which enterPayPassword then
        // finds as the latest popup.
        latestPopup().getContentView().findViewById(R.id.btn_pay).performClick();
        return cert;
    }

    private static void enterPayPassword(String digits) {
        View keypad = latestPopup().getContentView();
        // Each digit is found on the keypad by its text and clicked in order, so "123456" takes
        // six clicks.
        for (char d : digits.toCharArray()) find(keypad, TextView.class, String.valueOf(d)).performClick();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String balanceOf(JishiCertificationActivity cert) throws Exception {
        // myBalance is private and read by reflection; renaming that field makes these tests fail
        // with NoSuchFieldException.
        java.lang.reflect.Field f = JishiCertificationActivity.class.getDeclaredField("myBalance");
        f.setAccessible(true);
        return (String) f.get(cert);
    }

    static RecyclerView homeGrid(MainActivity main) throws Exception {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.sy_sort);
        // Waits until the grid has an adapter with at least one item, so rows can be tapped by
        // label.
        waitFor("the home grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    /** Opens the skill list from the screen, ticks the skill and hands the choice back. */
    private static void chooseSkill(Activity screen, int openerId, String label) throws Exception {
        tap(screen, openerId);
        // The opener starts UserSkillActivity for a result; the test builds that screen from the
        // same intent.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UserSkillActivity.class.getName(), intent.getComponent().getClassName());
        UserSkillActivity pick = Robolectric.buildActivity(UserSkillActivity.class, intent).setup().get();
        waitForText(pick, label).performClick();
        tap(pick, R.id.btn_commit);
        // The picker's result code and intent are handed back to the opener, as the system would
        // do after the picker finishes.
        shadowOf(screen).receiveResult(intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // An opener of tv_skill shows the choice in tv_skill itself; any other opener shows it in
        // tv_HangYe.
        assertEquals(label, text(screen, openerId == R.id.tv_skill ? R.id.tv_skill : R.id.tv_HangYe));
    }
}
