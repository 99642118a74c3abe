/*
 * Checks wallet screens that fill themselves from the server. One user's balance must read
 * 300.00元, with the income and expense tabs each holding their own entries. A technician account
 * must reach its wallet from the workbench menu, and that same login must open the agent's
 * income-from-technicians list. After logging back in as the first user, the coupon list must
 * load. Lists that live inside fragments are found by loaded, which polls the activity's fragments
 * until the list with the id has rows.
 */
package fentavan.unpdsb;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import fentavan.unpdsb.Mine.CostDetailActivity;
import fentavan.unpdsb.Mine.JishiBalanceFromAgentActivity;
import fentavan.unpdsb.Mine.JishiBanlanceActivity;
import fentavan.unpdsb.Mine.MyBanlanceActivity;
import fentavan.unpdsb.Mine.MyBonusActivity;
import fentavan.unpdsb.ShangPu.manger.JishiManageActivity;

import static fentavan.unpdsb.LoginActivityTest.tap;
import static fentavan.unpdsb.WalletScreens.follow;
import static fentavan.unpdsb.WalletScreens.rows;
import static fentavan.unpdsb.WalletScreens.tapRow;
import static fentavan.unpdsb.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The balance and the income and expense details: the user's, a technician's wallet, an agent's view, coupons. */
@RunWith(RobolectricTestRunner.class)
public class WalletBalanceTest extends BackendTest {

    @Test
    public void myBalanceAndItsIncomeAndExpenseDetails() throws Exception {
        LoginActivityTest.logIn("13811000001", "123456");
        MyBanlanceActivity balance = Robolectric.buildActivity(MyBanlanceActivity.class).setup().get();
        // The balance arrives after a request, so the text is polled rather than read once after
        // setup.
        waitFor("the balance", () -> "300.00元".equals(text(balance, R.id.tv_balance_money)));
        tap(balance, R.id.tv_right);
        CostDetailActivity details = follow(balance, CostDetailActivity.class);
        List<String> income = loaded(details, R.id.rv_shouru);
        assertTrue(income.toString(), income.contains("¥3.00") && income.contains("抢红包"));
        // The 20.00 entry belongs to the expense side, so its absence shows the income tab does
        // not mix the two.
        assertTrue(income.toString(), !income.contains("¥20.00"));
        // Switching to the expense tab is what makes its fragment's list, rv_zhichu, appear and
        // load.
        tap(details, R.id.tv_zhichu);
        List<String> expense = loaded(details, R.id.rv_zhichu);
        assertTrue(expense.toString(), expense.contains("¥20.00") && expense.contains("提现到工商银行"));
    }

    @Test
    public void aTechniciansWalletAnAgentsIncomeFromTechniciansAndMyCoupons() throws Exception {
        LoginActivityTest.logIn("13811000004", "123456");
        JishiManageActivity workbench = Robolectric.buildActivity(JishiManageActivity.class).setup().get();
        // Position 1 is the second menu entry; tapRow binds its own holder, so this works without
        // the list being laid out.
        tapRow((RecyclerView) workbench.findViewById(R.id.rv_menu), 1);
        JishiBanlanceActivity wallet = follow(workbench, JishiBanlanceActivity.class);
        // The history total of 12.00 is read only after the balance has loaded, since both are
        // filled by the same screen.
        waitFor("the wallet", () -> "88.00元".equals(text(wallet, R.id.tv_balance_money)));
        assertEquals("12.00", text(wallet, R.id.history_money));

        // Opened directly under the technician's login; no navigation leads here in this test.
        JishiBalanceFromAgentActivity agent = Robolectric.buildActivity(JishiBalanceFromAgentActivity.class).setup().get();
        List<String> fromTechnicians = loaded(agent, R.id.rv_shouru);
        assertTrue(fromTechnicians.toString(), fromTechnicians.contains("李师傅") && fromTechnicians.contains("中医推拿"));

        // Logging in again switches the account, so the coupon screen loads the first user's
        // coupons.
        LoginActivityTest.logIn("13811000001", "123456");
        MyBonusActivity coupons = Robolectric.buildActivity(MyBonusActivity.class).setup().get();
        waitFor("the coupons", () -> rows(coupons.findViewById(R.id.recyclerview)).contains("满50减5优惠券"));
    }

    /** The rows of the fragment's list with the id, once it has loaded some. */
    private static List<String> loaded(FragmentActivity activity, int id) throws Exception {
        // A one-slot array lets the polling lambda store the list, since a local it captures must
        // stay effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the list", () -> {
            // Every fragment is searched on each poll, and the last one holding a view with the id
            // wins, so a fragment added late is still found.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(id) != null) list[0] = (RecyclerView) f.getView().findViewById(id);
            }
            // Requiring at least one item keeps polling while the list is still empty, so the
            // returned rows are the loaded ones.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        return rows(list[0]);
    }
}
