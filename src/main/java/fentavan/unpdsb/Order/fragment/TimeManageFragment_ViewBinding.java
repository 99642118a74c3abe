/*
 * ButterKnife binder for TimeManageFragment that sets tabss and container from the given root view
 * and clears both on unbind.
 */
package fentavan.unpdsb.Order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class TimeManageFragment_ViewBinding implements Unbinder {
  private TimeManageFragment target;

  @UiThread
  public TimeManageFragment_ViewBinding(TimeManageFragment target, View source) {
    this.target = target;

    // The layout tab_shishi_of_fragment must hold tabss1 and containers1 with these view types;
    // otherwise the lookup throws, naming the field.
    target.tabss = Utils.findRequiredViewAsType(source, R.id.tabss1, "field 'tabss'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.containers1, "field 'container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeManageFragment target = this.target;
    // Bindings can be cleared only once: target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabss = null;
    target.container = null;
  }
}
