/*
 * Connects SelectGoodsGroupActivity to its layout by finding the RecyclerView with id
 * rl_goodsGroup and storing it in the activity's rlGoodsGroup field. unbind clears that field and
 * the target, so calling unbind a second time throws IllegalStateException.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class SelectGoodsGroupActivity_ViewBinding implements Unbinder {
  private SelectGoodsGroupActivity target;

  @UiThread
  public SelectGoodsGroupActivity_ViewBinding(SelectGoodsGroupActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGoodsGroupActivity_ViewBinding(SelectGoodsGroupActivity target, View source) {
    this.target = target;

    target.rlGoodsGroup = Utils.findRequiredViewAsType(source, R.id.rl_goodsGroup, "field 'rlGoodsGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGoodsGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGoodsGroup = null;
  }
}
