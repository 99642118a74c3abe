/*
 * Binds the balance screen's four text views into the activity and sends taps on the right-hand
 * title text to its onViewClicked through a debouncing listener. unbind clears those fields and
 * detaches the listener, and it must be called only once.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

//余额页
public class JishiBanlanceActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind then throws.
     */
    private JishiBanlanceActivity target;

    private View tvRightView;

    @UiThread
    public JishiBanlanceActivity_ViewBinding(JishiBanlanceActivity target) {
        // The decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JishiBanlanceActivity_ViewBinding(final JishiBanlanceActivity target, View source) {
        this.target = target;

        View view;
        target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        // Required lookup: a layout without tv_right makes this throw instead of leaving the field
        // null.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's handler opens the withdraw screen for this id.
                target.onViewClicked(v);
            }
        });
        target.tvhistoryMoney = Utils.findRequiredViewAsType(source, R.id.history_money, "field 'tvhistoryMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JishiBanlanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalanceMoney = null;
        target.tvNote = null;
        target.tvRight = null;
        target.tvhistoryMoney = null;

        // Detaches the listener, which captures the activity, before the view reference is
        // dropped.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
