/*
 * ButterKnife binder that sets ShoperOrderManageActivity's tabs and container fields from views
 * found by id, and clears them again on unbind. The one-argument constructor uses the activity
 * window's decor view as the root for the lookups.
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

public class ShoperOrderManageActivity_ViewBinding implements Unbinder {
  private ShoperOrderManageActivity target;

  @UiThread
  public ShoperOrderManageActivity_ViewBinding(ShoperOrderManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoperOrderManageActivity_ViewBinding(ShoperOrderManageActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has a different type; the quoted
    // field name appears in that error.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs1, "field 'tabs'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoperOrderManageActivity target = this.target;
    // Bindings can be cleared only once: target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.container = null;
  }
}
