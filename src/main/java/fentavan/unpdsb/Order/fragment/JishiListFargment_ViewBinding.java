/*
 * ButterKnife binding for JishiListFargment: the constructor looks up the RecyclerView, the
 * SmartRefreshLayout and the LinearLayout for the empty state by id. It checks each one's type and
 * assigns it to the matching fragment field. unbind nulls all three fields and drops the target,
 * so calling it a second time throws IllegalStateException.
 */
package fentavan.unpdsb.Order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class JishiListFargment_ViewBinding implements Unbinder {
  private JishiListFargment target;

  @UiThread
  public JishiListFargment_ViewBinding(JishiListFargment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoJishi = Utils.findRequiredViewAsType(source, R.id.ll_no_jishi, "field 'llNoJishi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JishiListFargment target = this.target;
    // The target is null only after an earlier unbind, so a repeat call is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llNoJishi = null;
  }
}
