/*
 * Binds JishiOrderActivity's tvRight and tvKefu fields. Clicks on tv_kefu reach onViewClicked
 * through a DebouncingOnClickListener, which ignores repeated clicks in quick succession. The
 * clicked view is kept in tvKefuView so that unbind can detach its listener. Lookup fails at
 * construction if either id is missing or has the wrong type, and a second unbind throws
 * IllegalStateException.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class JishiOrderActivity_ViewBinding implements Unbinder {
  private JishiOrderActivity target;

  /**
   * Holds the clickable view only so that unbind can clear its listener.
   */
  private View tvKefuView;

  @UiThread
  public JishiOrderActivity_ViewBinding(JishiOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JishiOrderActivity_ViewBinding(final JishiOrderActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", ImageView.class);
    tvKefuView = view;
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
    JishiOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvKefu = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // click callback.
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
  }
}
