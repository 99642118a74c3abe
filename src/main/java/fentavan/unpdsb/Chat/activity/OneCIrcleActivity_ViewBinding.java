/*
 * Binds an OneCIrcleActivity's back button, title text and list by looking each up by id under a
 * root view and storing it in the activity's fields. Taps on the back button go to onViewClicked
 * through a listener that filters rapid repeat taps. unbind undoes all of this and may run only
 * once per binding.
 */
package fentavan.unpdsb.Chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class OneCIrcleActivity_ViewBinding implements Unbinder {
  private OneCIrcleActivity target;

  private View ivBackView;

  @UiThread
  public OneCIrcleActivity_ViewBinding(OneCIrcleActivity target) {
    // With no root given, lookups search the window's whole decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneCIrcleActivity_ViewBinding(final OneCIrcleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneCIrcleActivity target = this.target;
    // Since target is cleared first, a second call fails here instead of nulling the activity's
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerview = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
