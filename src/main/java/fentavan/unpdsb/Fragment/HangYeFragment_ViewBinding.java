/*
 * Binds HangYeFragment's list and refresh layout by id, and routes publish-button clicks to
 * onViewClicked through a DebouncingOnClickListener. unbind clears those fields and the click
 * listener. A second unbind throws IllegalStateException because target is already null.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class HangYeFragment_ViewBinding implements Unbinder {
  private HangYeFragment target;

  private View viewIvPublish;

  @UiThread
  public HangYeFragment_ViewBinding(final HangYeFragment target, View source) {
    this.target = target;

    View view;
    target.rvHangye = Utils.findRequiredViewAsType(source, R.id.rv_hangye, "field 'rvHangye'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onViewClicked'");
    viewIvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HangYeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its views after onDestroyView.
    target.rvHangye = null;
    target.refreshLayout = null;

    viewIvPublish.setOnClickListener(null);
    viewIvPublish = null;
  }
}
