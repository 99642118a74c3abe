package fentavan.unpdsb.Order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

/**
 * Connects the tabs and container fields of Order_One2Fragment to the views with IDs tabs1 and
 * container1, and clears them on unbind.
 */
public class Order_One2Fragment_ViewBinding implements Unbinder {
  private Order_One2Fragment target;

  @UiThread
  public Order_One2Fragment_ViewBinding(Order_One2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or has another view type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs1, "field 'tabs'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_One2Fragment target = this.target;
    // target is nulled after the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.container = null;
  }
}
