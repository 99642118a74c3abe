/*
 * Binds ShouRuFromAgentFragment's rvShouru field to the rv_shouru view when constructed. Unbinding
 * clears both the field and the stored target.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class ShouRuFromAgentFragment_ViewBinding implements Unbinder {
  private ShouRuFromAgentFragment target;

  @UiThread
  public ShouRuFromAgentFragment_ViewBinding(ShouRuFromAgentFragment target, View source) {
    this.target = target;

    // Throws if the inflated layout has no rv_shouru view, or if that view is not a RecyclerView.
    target.rvShouru = Utils.findRequiredViewAsType(source, R.id.rv_shouru, "field 'rvShouru'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouRuFromAgentFragment target = this.target;
    // Because the target is set to null on the first call, a repeated unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShouru = null;
  }
}
