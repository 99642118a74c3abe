/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout by id and stores them in its fields,
 * then sets those fields to null on unbind. The fragment creates this binding through
 * ButterKnife.bind in onCreateView and releases it in onDestroyView.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class JIshiListFragment_ViewBinding implements Unbinder {
  private JIshiListFragment target;

  @UiThread
  public JIshiListFragment_ViewBinding(JIshiListFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or the view has another type; the quoted text names the field
    // in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JIshiListFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
