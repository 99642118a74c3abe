/*
 * Binds TimeSelActivity's views and clicks for ButterKnife. The constructor looks up six views
 * under a root view, stores them in the activity's fields, and gives the back, title and confirm
 * views a debouncing listener that calls onViewClicked. unbind reverses all of this and may run
 * only once.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.WrapContentHeightViewPagerForEqualHeight;

public class TimeSelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TimeSelActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewTvTitle;
  private View viewIvBack;
  private View viewTvRight;

  @UiThread
  public TimeSelActivity_ViewBinding(TimeSelActivity target) {
    // Without an explicit root, lookups search the window's decor view, where setContentView
    // placed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelActivity_ViewBinding(final TimeSelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three have no click handler, so they are only looked up and cast.
    target.tabss = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabss'", TabLayout.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.container, "field 'containers'", WrapContentHeightViewPagerForEqualHeight.class);
    target.rLayout = Utils.findRequiredViewAsType(source, R.id.r_layout, "field 'rLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tabss = null;
    target.containers = null;
    target.rLayout = null;

    // Removing the listeners stops the views from calling into the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
