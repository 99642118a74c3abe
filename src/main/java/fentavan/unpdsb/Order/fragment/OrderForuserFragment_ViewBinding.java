/*
 * Binds and clears the three views of OrderForuserFragment: the constructor looks each id up in
 * source and casts it to the field's type, failing when a view is missing, and unbind nulls those
 * fields again.
 */
package fentavan.unpdsb.Order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import fentavan.unpdsb.R;

public class OrderForuserFragment_ViewBinding implements Unbinder {
  private OrderForuserFragment target;

  @UiThread
  public OrderForuserFragment_ViewBinding(final OrderForuserFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs1, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderForuserFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.container = null;
    target.tabs = null;
  }
}
