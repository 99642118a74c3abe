/*
 * Connects PublishNeedActivity's annotated fields and its click method to the inflated layout. The
 * constructor finds each required view by id and stores it in the activity field. For four views
 * it also attaches a click listener that forwards to onViewClicked. unbind reverses this by
 * clearing the fields and detaching those listeners.
 */
package fentavan.unpdsb.Publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class PublishNeedActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings have already been released.
   */
  private PublishNeedActivity target;

  private View rlHangYeView;
  private View llAddrView;
  private View tvPublishView;
  private View tvLeft15spView;

  @UiThread
  public PublishNeedActivity_ViewBinding(PublishNeedActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNeedActivity_ViewBinding(final PublishNeedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, naming the field in the message, so
    // a layout mismatch fails at bind time rather than later.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.tvHangYe = Utils.findRequiredViewAsType(source, R.id.tv_HangYe, "field 'tvHangYe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_HangYe, "field 'rlHangYe' and method 'onViewClicked'");
    target.rlHangYe = Utils.castView(view, R.id.rl_HangYe, "field 'rlHangYe'", RelativeLayout.class);
    rlHangYeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding, which also
    // limits double taps on the publish button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_addr, "field 'llAddr' and method 'onViewClicked'");
    target.llAddr = Utils.castView(view, R.id.ll_addr, "field 'llAddr'", RelativeLayout.class);
    llAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left title view has no field, only a click binding, so it is stored here just so its
    // listener can be detached.
    view = Utils.findRequiredView(source, R.id.tv_left_15sp, "method 'onViewClicked'");
    tvLeft15spView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishNeedActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvPicture = null;
    target.tvLable = null;
    target.tvHangYe = null;
    target.rlHangYe = null;
    target.tvAddr = null;
    target.llAddr = null;
    target.etAddr = null;
    target.tvPublish = null;

    // Listeners are removed so these views no longer hold the activity through the forwarding
    // callbacks.
    rlHangYeView.setOnClickListener(null);
    rlHangYeView = null;
    llAddrView.setOnClickListener(null);
    llAddrView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvLeft15spView.setOnClickListener(null);
    tvLeft15spView = null;
  }
}
