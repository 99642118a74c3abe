/*
 * Connects the Order_OneFragment layout's tab strip and pager to the fragment's tabs and container
 * fields. The constructor looks up each view by id with a cast, failing if either id is missing.
 * unbind sets both fields back to null.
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

public class Order_OneFragment_ViewBinding implements Unbinder {
  private Order_OneFragment target;

  @UiThread
  public Order_OneFragment_ViewBinding(Order_OneFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs1, "field 'tabs'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_OneFragment target = this.target;
    // The first unbind sets target to null, so calling unbind again throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.container = null;
  }
}
