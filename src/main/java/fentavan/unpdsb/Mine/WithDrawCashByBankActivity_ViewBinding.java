/*
 * Connects WithDrawCashByBankActivity to its layout. The constructor finds four views in the given
 * root, assigns them to the activity's fields, and routes clicks on btn_commit and tv_all_withdraw
 * to onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run only
 * once.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class WithDrawCashByBankActivity_ViewBinding implements Unbinder {
    private WithDrawCashByBankActivity target;

    private View viewBtnCommit;
    private View viewTvAllWithdraw;

    @UiThread
    public WithDrawCashByBankActivity_ViewBinding(WithDrawCashByBankActivity target) {
        // With no root given, the activity's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawCashByBankActivity_ViewBinding(final WithDrawCashByBankActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type, so the
        // layout must contain all four ids with these types.
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
        target.rvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'rvBankList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewBtnCommit = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been dispatched, which stops a double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "method 'onViewClicked'");
        viewTvAllWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawCashByBankActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMoney = null;
        target.tvBalanceMoney = null;
        target.rvBankList = null;
        target.btnCommit = null;

        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewTvAllWithdraw.setOnClickListener(null);
        viewTvAllWithdraw = null;
    }
}
