/*
 * Binds the sy_sort RecyclerView into ShopOfHangyeFragment.sySort, and unbind clears it again.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class ShopOfHangyeFragment_ViewBinding implements Unbinder {
  private ShopOfHangyeFragment target;

  @UiThread
  public ShopOfHangyeFragment_ViewBinding(ShopOfHangyeFragment target, View source) {
    this.target = target;

    target.sySort = Utils.findRequiredViewAsType(source, R.id.sy_sort, "field 'sySort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOfHangyeFragment target = this.target;
    // A null target means unbind already ran once, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sySort = null;
  }
}
