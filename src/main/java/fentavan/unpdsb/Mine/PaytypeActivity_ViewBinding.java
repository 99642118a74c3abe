/*
 * Connects PaytypeActivity's zhifubao and weixin rows to its layout and sends clicks on either row
 * to onViewClicked. Each row is looked up under the given root, cast to RelativeLayout, kept for
 * unbind and given a debouncing listener. unbind nulls both fields and detaches both listeners. A
 * second unbind throws.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class PaytypeActivity_ViewBinding implements Unbinder {
  private PaytypeActivity target;

  /**
   * These fields exist only so that unbind can detach the listeners after the activity's fields
   * are cleared.
   */
  private View viewZhifubao;

  private View viewWeixin;

  @UiThread
  public PaytypeActivity_ViewBinding(PaytypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaytypeActivity_ViewBinding(final PaytypeActivity target, View source) {
    this.target = target;

    View view;
    // A missing zhifubao id throws here, so weixin is never bound in that case.
    view = Utils.findRequiredView(source, R.id.zhifubao, "field 'zhifubao' and method 'onViewClicked'");
    target.zhifubao = Utils.castView(view, R.id.zhifubao, "field 'zhifubao'", RelativeLayout.class);
    viewZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", RelativeLayout.class);
    viewWeixin = view;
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
    PaytypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target allows these writes after this.target is nulled, and a later call
    // sees null and throws.
    target.zhifubao = null;
    target.weixin = null;

    viewZhifubao.setOnClickListener(null);
    viewZhifubao = null;
    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
  }
}
