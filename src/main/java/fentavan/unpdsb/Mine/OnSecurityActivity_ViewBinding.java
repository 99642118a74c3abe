/*
 * Connects OnSecurityActivity's back arrow and title to its layout and sends clicks on the back
 * arrow to onViewClicked. The constructor throws if either id is missing under the root. unbind
 * releases both fields and the listener, and may run only once.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class OnSecurityActivity_ViewBinding implements Unbinder {
  private OnSecurityActivity target;

  /**
   * Kept only so that unbind can detach the back arrow's listener.
   */
  private View viewIvBack;

  @UiThread
  public OnSecurityActivity_ViewBinding(OnSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnSecurityActivity_ViewBinding(final OnSecurityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is only looked up and cast; it gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the rest of unbind clear the activity's fields, while a repeat call
    // finds this.target null and throws.
    OnSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
