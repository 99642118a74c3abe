/*
 * Binds the RecyclerView, time text, total text and submit button of another submit-order screen
 * into the activity's fields. Clicks on the time text and the button are sent to the activity's
 * onViewClicked. The same lifecycle as the other bindings applies: the decor-view constructor
 * needs the content view already set, and unbind works once, then throws.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class SubmitOrder_XiuXianActivity_ViewBinding implements Unbinder {
  private SubmitOrder_XiuXianActivity target;

  /**
   * Holds the time view separately so unbind can detach its listener after target.tvTime has been
   * nulled.
   */
  private View tvTimeView;

  private View btnSubmitView;

  @UiThread
  public SubmitOrder_XiuXianActivity_ViewBinding(SubmitOrder_XiuXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrder_XiuXianActivity_ViewBinding(final SubmitOrder_XiuXianActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    // tvTime is clickable as well as displayed text. A click passes through the debouncing
    // listener to onViewClicked, the same handler btnSubmit uses.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_Total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrder_XiuXianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.tvTime = null;
    target.tvTotal = null;
    target.btnSubmit = null;

    // Clears each listener, because each anonymous listener holds the activity through the
    // captured target.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
