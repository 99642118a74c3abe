/*
 * Binds Order_PeiSongZiQu_Activity's seven annotated fields to views under a root view and sends
 * clicks on the two title tabs to the activity's onViewClick(View). Both tab views are also kept
 * here so unbind() can detach their listeners. unbind() then nulls the activity's fields, and it
 * throws IllegalStateException if it is called again.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class Order_PeiSongZiQu_Activity_ViewBinding implements Unbinder {
  private Order_PeiSongZiQu_Activity target;

  /**
   * Held only so unbind() can remove the listener; each of these views is also stored in an
   * activity field.
   */
  private View viewTitlePeisong;

  private View viewTitleDaodian;

  @UiThread
  public Order_PeiSongZiQu_Activity_ViewBinding(Order_PeiSongZiQu_Activity target) {
    // Searches the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_PeiSongZiQu_Activity_ViewBinding(final Order_PeiSongZiQu_Activity target,
      View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Required: a missing id makes Utils throw IllegalStateException, naming both the field and
    // the method in the message.
    view = Utils.findRequiredView(source, R.id.tv_title_peisong, "field 'tvTitlePeisong' and method 'onViewClick'");
    target.tvTitlePeisong = Utils.castView(view, R.id.tv_title_peisong, "field 'tvTitlePeisong'", TextView.class);
    viewTitlePeisong = view;
    // Debounced: a repeat click that arrives before the first click's handling is posted back is
    // dropped. The flag is shared with all other debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_daodian, "field 'tvTitleDaodian' and method 'onViewClick'");
    target.tvTitleDaodian = Utils.castView(view, R.id.tv_title_daodian, "field 'tvTitleDaodian'", TextView.class);
    viewTitleDaodian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.fgContainer = Utils.findRequiredViewAsType(source, R.id.fg_container, "field 'fgContainer'", FrameLayout.class);
    target.bgTitle = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'bgTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_PeiSongZiQu_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call hits the guard above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTitlePeisong = null;
    target.tvTitleDaodian = null;
    target.fgContainer = null;
    target.bgTitle = null;

    // Detached so the views stop holding listeners that capture the activity.
    viewTitlePeisong.setOnClickListener(null);
    viewTitlePeisong = null;
    viewTitleDaodian.setOnClickListener(null);
    viewTitleDaodian = null;
  }
}
