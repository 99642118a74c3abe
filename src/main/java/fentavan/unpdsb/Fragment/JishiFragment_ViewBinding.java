/*
 * Binds the fragment's title, list, image, filter, map/list toggle and refresh views from a root
 * view onto the target's fields, and routes clicks on both radio buttons to the fragment's
 * onViewClicked. The constructor looks up every view once and keeps the two clickable views so
 * unbind can detach their listeners. unbind nulls every bound field, so it may run only once per
 * binding.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.expandTableView.view.ExpandTabView;

public class JishiFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks this binding as already released.
   */
  private JishiFragment target;

  /**
   * Kept apart from the typed fields so unbind can remove the click listener even after the
   * target's field has been nulled.
   */
  private View rbShaixuanView;
  private View rbPaihangView;

  @UiThread
  public JishiFragment_ViewBinding(final JishiFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One view serves as both a field and a click source, so it is looked up untyped and then
    // cast, which avoids a second search of the hierarchy.
    view = Utils.findRequiredView(source, R.id.rb_shaixuan, "field 'rbShaixuan' and method 'onViewClicked'");
    target.rbShaixuan = Utils.castView(view, R.id.rb_shaixuan, "field 'rbShaixuan'", RadioButton.class);
    rbShaixuanView = view;
    // The debouncing listener collapses rapid repeat taps, so onViewClicked sees a burst of clicks
    // as one click; both buttons share that handler, which tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_paihang, "field 'rbPaihang' and method 'onViewClicked'");
    target.rbPaihang = Utils.castView(view, R.id.rb_paihang, "field 'rbPaihang'", RadioButton.class);
    rbPaihangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvJishi = Utils.findRequiredViewAsType(source, R.id.rv_jishi, "field 'rvJishi'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.expandtabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtabView'", ExpandTabView.class);
    target.llNoJishi = Utils.findRequiredViewAsType(source, R.id.ll_no_jishi, "field 'llNoJishi'", LinearLayout.class);
    target.rMapList = Utils.findRequiredViewAsType(source, R.id.rMapList, "field 'rMapList'", RadioGroup.class);
    target.rMap = Utils.findRequiredViewAsType(source, R.id.rMap, "field 'rMap'", RadioButton.class);
    target.rList = Utils.findRequiredViewAsType(source, R.id.rList, "field 'rList'", RadioButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JishiFragment target = this.target;
    // A second call throws instead of failing later on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.tvTitle = null;
    target.rbShaixuan = null;
    target.rbPaihang = null;
    target.rvJishi = null;
    target.iv1 = null;
    target.iv2 = null;
    target.expandtabView = null;
    target.llNoJishi = null;
    target.rMapList = null;
    target.rMap = null;
    target.rList = null;
    target.refreshLayout = null;

    // Without this step the anonymous listeners, which capture the target, would keep the fragment
    // reachable from the views.
    rbShaixuanView.setOnClickListener(null);
    rbShaixuanView = null;
    rbPaihangView.setOnClickListener(null);
    rbPaihangView = null;
  }
}
