/*
 * ButterKnife view binding for MyTuiKuanFargment: the constructor finds R.id.recycler and
 * R.id.smartrefreshLayout in the inflated view and assigns them to the fragment's fields, failing
 * if either is missing or of another type. unbind nulls both fields and drops the target.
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

public class MyTuiKuanFargment_ViewBinding implements Unbinder {
  private MyTuiKuanFargment target;

  @UiThread
  public MyTuiKuanFargment_ViewBinding(MyTuiKuanFargment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTuiKuanFargment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
