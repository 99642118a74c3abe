/*
 * Connects TimeManageActivity's views and click handler to its layout with ButterKnife helpers.
 * The constructor finds each required view, assigns it to the activity's field, and routes clicks
 * on the back, title and right-text views to onViewClicked. It keeps those three clickable views
 * so unbind can detach their listeners later. unbind clears the fields and listeners and works
 * once; a second call throws IllegalStateException.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.WrapContentHeightViewPager;

public class TimeManageActivity_ViewBinding implements Unbinder {
  private TimeManageActivity target;

  private View view2131296954;

  private View view2131298764;

  private View view2131298671;

  @UiThread
  public TimeManageActivity_ViewBinding(TimeManageActivity target) {
    // Uses the window's decor view as the source, so it must run after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeManageActivity_ViewBinding(final TimeManageActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no view with this id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296954 = view;
    // The debouncing listener suppresses repeated clicks in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131298764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tabs and pager are bound without listeners, so unbind only nulls their fields.
    target.tabss = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabss'", TabLayout.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.container, "field 'containers'", WrapContentHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call hits the guard above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tabss = null;
    target.containers = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131298764.setOnClickListener(null);
    view2131298764 = null;
    view2131298671.setOnClickListener(null);
    view2131298671 = null;
  }
}
