/*
 * Connects the Order_One3Fragment layout's tab strip and pager to the fragment's tabs3 and
 * container3 fields. The constructor finds each view by id and casts it, failing if either id is
 * missing. unbind sets both fields back to null.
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

public class Order_One3Fragment_ViewBinding implements Unbinder {
  private Order_One3Fragment target;

  @UiThread
  public Order_One3Fragment_ViewBinding(Order_One3Fragment target, View source) {
    this.target = target;

    target.tabs3 = Utils.findRequiredViewAsType(source, R.id.tabs3, "field 'tabs3'", TabLayout.class);
    target.container3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'container3'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_One3Fragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs3 = null;
    target.container3 = null;
  }
}
