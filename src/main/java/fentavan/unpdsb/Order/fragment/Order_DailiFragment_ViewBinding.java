/*
 * Connects the tabs3 and container3 fields of Order_DailiFragment to the views with matching IDs
 * in the inflated root, and clears them again on unbind.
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

public class Order_DailiFragment_ViewBinding implements Unbinder {
  private Order_DailiFragment target;

  @UiThread
  public Order_DailiFragment_ViewBinding(Order_DailiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or has another view type.
    target.tabs3 = Utils.findRequiredViewAsType(source, R.id.tabs3, "field 'tabs3'", TabLayout.class);
    target.container3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'container3'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_DailiFragment target = this.target;
    // target is nulled after the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs3 = null;
    target.container3 = null;
  }
}
