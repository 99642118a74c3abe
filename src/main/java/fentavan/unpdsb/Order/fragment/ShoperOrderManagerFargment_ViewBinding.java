/*
 * ButterKnife binder that sets ShoperOrderManagerFargment's recyclerView and refreshLayout from
 * the inflated root view and sets them back to null on unbind. It has only the two-argument
 * constructor, because the fragment supplies the view that holds these ids.
 */
package fentavan.unpdsb.Order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class ShoperOrderManagerFargment_ViewBinding implements Unbinder {
  private ShoperOrderManagerFargment target;

  @UiThread
  public ShoperOrderManagerFargment_ViewBinding(ShoperOrderManagerFargment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or has another type, so
    // the layout fragment_second_fargment must contain both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoperOrderManagerFargment target = this.target;
    // Bindings can be cleared only once: target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
