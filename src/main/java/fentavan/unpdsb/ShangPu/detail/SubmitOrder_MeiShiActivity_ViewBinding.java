/*
 * Binds six views of SubmitOrder_MeiShiActivity's layout to fields of that activity. Taps on the
 * back icon, tv_select_sit and the submit button go to its one onViewClicked method. The
 * constructor does the lookups and keeps those three clickable views here. unbind later nulls the
 * activity fields, detaches the three listeners, and throws if it is called again.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class SubmitOrder_MeiShiActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it. A null here marks the binding as already
   * released.
   */
  private SubmitOrder_MeiShiActivity target;

  /**
   * These clickable views are held only so unbind can clear their listeners.
   */
  private View ivBackView;
  private View tvSelectSitView;
  private View btnSubmitView;

  @UiThread
  public SubmitOrder_MeiShiActivity_ViewBinding(SubmitOrder_MeiShiActivity target) {
    // The decor view is the search root, so the activity's content must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrder_MeiShiActivity_ViewBinding(final SubmitOrder_MeiShiActivity target, View source
  ) {
    this.target = target;

    View view;
    // Lookup fails with this description if iv_back is missing, and casting fails if it is not an
    // ImageView. Either way the error names the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener drops quick repeat taps and forwards the tapped view, so
    // onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_Total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_sit, "field 'tvSelectSit' and method 'onViewClicked'");
    target.tvSelectSit = Utils.castView(view, R.id.tv_select_sit, "field 'tvSelectSit'", TextView.class);
    tvSelectSitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrder_MeiShiActivity target = this.target;
    // Refuses a second release with this exception rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvOrder = null;
    target.tvTotal = null;
    target.tvSelectSit = null;
    target.btnSubmit = null;

    // Listeners are removed after the fields are cleared, using the views saved at bind time.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSelectSitView.setOnClickListener(null);
    tvSelectSitView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
