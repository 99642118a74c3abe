/*
 * Connects TimeDefaultFargment's gridView and refreshLayout fields to the views with ids gridView
 * and smartrefreshLayout when constructed. Unbinding sets both fields back to null.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class TimeDefaultFargment_ViewBinding implements Unbinder {
  private TimeDefaultFargment target;

  @UiThread
  public TimeDefaultFargment_ViewBinding(TimeDefaultFargment target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or is not a GridView. The same check applies to
    // the SmartRefreshLayout on the next line.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeDefaultFargment target = this.target;
    // The target is cleared after the first unbind, so a repeated call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.refreshLayout = null;
  }
}
