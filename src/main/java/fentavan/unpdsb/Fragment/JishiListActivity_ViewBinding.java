/*
 * Binds the back icon, title, right-hand text and ViewPager of the technician list screen onto the
 * activity's fields, and clears them again in unbind. A binding made from the activity alone
 * searches its window's decor view.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class JishiListActivity_ViewBinding implements Unbinder {
  private JishiListActivity target;

  @UiThread
  public JishiListActivity_ViewBinding(JishiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JishiListActivity_ViewBinding(JishiListActivity target, View source) {
    // All four lookups are required ones, so a layout missing any of these ids makes the
    // constructor throw.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JishiListActivity target = this.target;
    // A second call throws instead of nulling fields again on an activity that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.viewpager = null;
  }
}
