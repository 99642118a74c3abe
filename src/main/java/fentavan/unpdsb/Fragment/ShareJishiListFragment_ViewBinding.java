/*
 * ButterKnife view binding for ShareJishiListFragment: the constructor looks up the RecyclerView
 * with id rv_shouru in source and stores it in the fragment's rvShouru field, and unbind clears
 * that field again.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class ShareJishiListFragment_ViewBinding implements Unbinder {
  private ShareJishiListFragment target;

  @UiThread
  public ShareJishiListFragment_ViewBinding(ShareJishiListFragment target, View source) {
    this.target = target;

    target.rvShouru = Utils.findRequiredViewAsType(source, R.id.rv_shouru, "field 'rvShouru'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareJishiListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShouru = null;
  }
}
