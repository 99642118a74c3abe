/*
 * Connects Shishi_OneFragment's tab bar and pager fields to the views with ids tabss1 and
 * containers1, and clears them on unbind.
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

public class Shishi_OneFragment_ViewBinding implements Unbinder {
  private Shishi_OneFragment target;

  @UiThread
  public Shishi_OneFragment_ViewBinding(Shishi_OneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.tabss = Utils.findRequiredViewAsType(source, R.id.tabss1, "field 'tabss'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.containers1, "field 'container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Shishi_OneFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabss = null;
    target.container = null;
  }
}
