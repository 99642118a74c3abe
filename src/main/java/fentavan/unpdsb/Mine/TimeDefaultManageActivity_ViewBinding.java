/*
 * Binds the views of TimeDefaultManageActivity by resource id. Clicks on five of them are routed
 * to its onViewClicked method, each through a debouncing listener. Each clickable view is also
 * kept in a field so that unbind can remove its listener later. unbind then sets the activity's
 * view fields to null and forbids a second call.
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
import fentavan.unpdsb.View.WrapContentHeightViewPager;

public class TimeDefaultManageActivity_ViewBinding implements Unbinder {
  private TimeDefaultManageActivity target;

  private View view2131296954;

  private View view2131298764;

  private View view2131298671;

  private View view2131298140;

  private View view2131298141;

  @UiThread
  public TimeDefaultManageActivity_ViewBinding(TimeDefaultManageActivity target) {
    // Looks the views up under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeDefaultManageActivity_ViewBinding(final TimeDefaultManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, which makes a mismatch between layout and
    // fields fail at bind time. The message string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296954 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the view to
    // onViewClicked. The activity's switch then tells the sources apart by id.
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
    // rLayout only has its type checked and gets no click handler.
    target.rLayout = Utils.findRequiredViewAsType(source, R.id.r_layout, "field 'rLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.t_selall, "field 'tvSelall' and method 'onViewClicked'");
    target.tvSelall = Utils.castView(view, R.id.t_selall, "field 'tvSelall'", TextView.class);
    view2131298140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t_set_three_day, "field 'tvSetThreeday' and method 'onViewClicked'");
    target.tvSetThreeday = Utils.castView(view, R.id.t_set_three_day, "field 'tvSetThreeday'", TextView.class);
    view2131298141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tabs and the pager are bound without listeners, so unbind has nothing to detach for
    // them.
    target.tabss = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabss'", TabLayout.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.container, "field 'containers'", WrapContentHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDefaultManageActivity target = this.target;
    // A second call finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rLayout = null;
    target.tvSelall = null;
    target.tvSetThreeday = null;
    target.tabss = null;
    target.containers = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131298764.setOnClickListener(null);
    view2131298764 = null;
    view2131298671.setOnClickListener(null);
    view2131298671 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
    view2131298141.setOnClickListener(null);
    view2131298141 = null;
  }
}
