/*
 * Connects the views in Order_ZiQu_Activity's window to its fields and later clears them. The
 * one-argument constructor searches under the window's decor view, the two-argument one fills each
 * field, and unbind nulls them again.
 */
package fentavan.unpdsb.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class Order_ZiQu_Activity_ViewBinding implements Unbinder {
  private Order_ZiQu_Activity target;

  @UiThread
  public Order_ZiQu_Activity_ViewBinding(Order_ZiQu_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_ZiQu_Activity_ViewBinding(Order_ZiQu_Activity target, View source) {
    // Kept so unbind can reach the activity. Nulling it in unbind is how a second unbind is
    // detected and rejected.
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another class, so the layout
    // must contain all five ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.fgContainer = Utils.findRequiredViewAsType(source, R.id.fg_container, "field 'fgContainer'", FrameLayout.class);
    target.bgTitle = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'bgTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_ZiQu_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.fgContainer = null;
    target.bgTitle = null;
  }
}
