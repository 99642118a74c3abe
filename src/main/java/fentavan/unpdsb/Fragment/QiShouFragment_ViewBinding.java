/*
 * Connects QiShouFragment to its layout. The constructor looks up the list and the refresh layout
 * by id, stores them in the fragment's fields, and makes clicks on the duty button call
 * onViewClicked. unbind clears those fields and that listener.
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

public class QiShouFragment_ViewBinding implements Unbinder {
  private QiShouFragment target;

  private View viewKaiGongOrShouGong;

  @UiThread
  public QiShouFragment_ViewBinding(final QiShouFragment target, View source) {
    this.target = target;

    target.rvQishou = Utils.findRequiredViewAsType(source, R.id.rv_qishou, "field 'rvQishou'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_KaiGongOrShouGong, "method 'onViewClicked'");
    viewKaiGongOrShouGong = view;
    // Debounced, so near-simultaneous clicks trigger onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QiShouFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQishou = null;
    target.refreshLayout = null;

    viewKaiGongOrShouGong.setOnClickListener(null);
    viewKaiGongOrShouGong = null;
  }
}
