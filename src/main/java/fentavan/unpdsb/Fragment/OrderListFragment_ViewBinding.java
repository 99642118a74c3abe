/*
 * Binds OrderListFragment's tab bar, pager and month label from a view tree, sends clicks on the
 * label to its onViewClicked, and undoes both in unbind. Each lookup requires the id to be in the
 * layout with the given type, and the string names the field in the error when it is not.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  private View viewTvOrderMonth;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    target.tabs3 = Utils.findRequiredViewAsType(source, R.id.tabs3, "field 'tabs3'", TabLayout.class);
    target.container3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'container3'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_order_month, "field 'tvOrderMonth' and method 'onViewClicked'");
    target.tvOrderMonth = Utils.castView(view, R.id.tv_order_month, "field 'tvOrderMonth'", TextView.class);
    viewTvOrderMonth = view;
    // The debouncing listener drops a click that comes right after another one, so a fast double
    // tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // unbind works once per binding and a second call throws, so each bind must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs3 = null;
    target.container3 = null;
    target.tvOrderMonth = null;

    viewTvOrderMonth.setOnClickListener(null);
    viewTvOrderMonth = null;
  }
}
