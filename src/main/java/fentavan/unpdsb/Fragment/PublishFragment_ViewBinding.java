/*
 * Binds PublishFragment's title, two radio buttons and frame from a view tree. Clicks on both
 * buttons go to the same onViewClicked, which tells them apart by id, and unbind undoes it all.
 * Each lookup requires the id to be present with the given type.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class PublishFragment_ViewBinding implements Unbinder {
  private PublishFragment target;

  /**
   * Both button views are kept so unbind can clear their listeners after the target's fields are
   * set to null.
   */
  private View viewRbHangye;

  private View viewRbQishou;

  @UiThread
  public PublishFragment_ViewBinding(final PublishFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_hangye, "field 'rbHangye' and method 'onViewClicked'");
    target.rbHangye = Utils.castView(view, R.id.rb_hangye, "field 'rbHangye'", RadioButton.class);
    viewRbHangye = view;
    // The debouncing listener shares one enabled flag across instances, so a tap on the other
    // button right after this one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_qishou, "field 'rbQishou' and method 'onViewClicked'");
    target.rbQishou = Utils.castView(view, R.id.rb_qishou, "field 'rbQishou'", RadioButton.class);
    viewRbQishou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frameEmpty = Utils.findRequiredViewAsType(source, R.id.frame_empty, "field 'frameEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishFragment target = this.target;
    // A second unbind throws; PublishFragment.onDestroyView calls it once for each binding made in
    // onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rbHangye = null;
    target.rbQishou = null;
    target.frameEmpty = null;

    // Removing the listeners stops late clicks from reaching a fragment whose fields are now null.
    viewRbHangye.setOnClickListener(null);
    viewRbHangye = null;
    viewRbQishou.setOnClickListener(null);
    viewRbQishou = null;
  }
}
