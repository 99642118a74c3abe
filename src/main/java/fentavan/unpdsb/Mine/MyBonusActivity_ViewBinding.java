/*
 * Binds MyBonusActivity's back button, title, list and refresh layout by looking each one up in a
 * root view and writing it into the activity's fields, and unbind sets those fields back to null.
 * The one-argument constructor searches the window's decor view, so the activity's content view
 * must already be set. Each lookup throws if its id is missing from the layout.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class MyBonusActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected and rejected.
   */
  private MyBonusActivity target;

  @UiThread
  public MyBonusActivity_ViewBinding(MyBonusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBonusActivity_ViewBinding(MyBonusActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBonusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
