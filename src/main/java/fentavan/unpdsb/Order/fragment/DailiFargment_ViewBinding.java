/*
 * ButterKnife binding for DailiFargment: the constructor looks up the RecyclerView and
 * SmartRefreshLayout by id, checks their types and stores them in the fragment's fields. unbind
 * clears those fields and the stored target, so a second unbind throws IllegalStateException.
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

public class DailiFargment_ViewBinding implements Unbinder {
  private DailiFargment target;

  @UiThread
  public DailiFargment_ViewBinding(DailiFargment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailiFargment target = this.target;
    // A null target means unbind already ran once, so a repeat call fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
