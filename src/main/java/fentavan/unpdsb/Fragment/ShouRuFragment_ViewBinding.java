/*
 * Connects ShouRuFragment's rvShouru field to the view with id rv_shouru when constructed, and
 * sets it back to null on unbind.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class ShouRuFragment_ViewBinding implements Unbinder {
  private ShouRuFragment target;

  @UiThread
  public ShouRuFragment_ViewBinding(ShouRuFragment target, View source) {
    this.target = target;

    // ButterKnife throws if no view with this id exists in source, or if it is not a RecyclerView.
    target.rvShouru = Utils.findRequiredViewAsType(source, R.id.rv_shouru, "field 'rvShouru'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouRuFragment target = this.target;
    // The target is cleared after the first unbind, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShouru = null;
  }
}
