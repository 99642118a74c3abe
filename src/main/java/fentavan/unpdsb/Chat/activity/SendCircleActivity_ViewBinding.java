/*
 * Binds a SendCircleActivity's cancel, title, send and treaty texts, its text input and its image
 * grid by id, storing each in the activity's fields. The cancel (tv_left_15sp), send (tv_right)
 * and treaty views forward taps to onViewClicked(View), which branches on their ids. unbind nulls
 * the six fields first and then detaches the three listeners held here.
 */
package fentavan.unpdsb.Chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class SendCircleActivity_ViewBinding implements Unbinder {
  private SendCircleActivity target;

  /**
   * The three views with listeners are kept here because unbind clears the activity's own fields
   * before removing listeners.
   */
  private View tvCancelView;

  private View tvSendView;

  private View tvTreatyView;

  @UiThread
  public SendCircleActivity_ViewBinding(SendCircleActivity target) {
    // With no root given, lookups search the window's whole decor view, so setContentView must
    // have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCircleActivity_ViewBinding(final SendCircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and its description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_left_15sp, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_left_15sp, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views pass themselves, and the activity's single handler switches on
        // the view id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_right, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'etSend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_treaty, "field 'tvTreaty' and method 'onViewClicked'");
    target.tvTreaty = Utils.castView(view, R.id.tv_treaty, "field 'tvTreaty'", TextView.class);
    tvTreatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call to unbind fails here because target was already cleared by the first.
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvSend = null;
    target.etSend = null;
    target.tvTreaty = null;
    target.recyclerView = null;

    // Each listener captured the activity, so removing it stops the views from referring to the
    // activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvTreatyView.setOnClickListener(null);
    tvTreatyView = null;
  }
}
