/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to views found by ID in the
 * inflated layout, and clears both fields on unbind.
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

public class JishiprojectFargment_ViewBinding implements Unbinder {
  private JishiprojectFargment target;

  @UiThread
  public JishiprojectFargment_ViewBinding(JishiprojectFargment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JishiprojectFargment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
