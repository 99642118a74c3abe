/*
 * Binds the agent-side technician-balance screen's four text views into the activity. It routes
 * taps on the right-hand title text to the activity's onViewClicked through a debouncing listener.
 * unbind nulls those fields and detaches the listener, and it may run only once.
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

public class JishiBalanceFromAgentActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private JishiBalanceFromAgentActivity target;

    private View tvRightView;

    @UiThread
    public JishiBalanceFromAgentActivity_ViewBinding(JishiBalanceFromAgentActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JishiBalanceFromAgentActivity_ViewBinding(final JishiBalanceFromAgentActivity target, View source) {
        this.target = target;

        View view;
        target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        // This view both fills a field and takes a click listener, so it is kept in tvRightView
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the tap to the activity's annotated handler after debouncing.
                target.onViewClicked(v);
            }
        });
        target.tvhistoryMoney = Utils.findRequiredViewAsType(source, R.id.history_money, "field 'tvhistoryMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JishiBalanceFromAgentActivity target = this.target;
        // Rejects a second unbind with an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalanceMoney = null;
        target.tvNote = null;
        target.tvRight = null;
        target.tvhistoryMoney = null;

        // The listener captures the activity, so it is removed before the view reference is
        // dropped.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
