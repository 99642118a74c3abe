/*
 * Binds CostDetailActivity's two radio buttons, radio group and frame to views found under a root
 * view. Clicks on either button go to onViewClicked together with the clicked view, so that method
 * can branch on its id. unbind clears those fields and both click listeners and works only once; a
 * later call throws IllegalStateException.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class CostDetailActivity_ViewBinding implements Unbinder {
  private CostDetailActivity target;

  /**
   * Both buttons are kept so unbind can detach their listeners.
   */
  private View view2131298735;

  private View view2131298829;

  @UiThread
  public CostDetailActivity_ViewBinding(CostDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostDetailActivity_ViewBinding(final CostDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_shouru, "field 'tvShouru' and method 'onViewClicked'");
    target.tvShouru = Utils.castView(view, R.id.tv_shouru, "field 'tvShouru'", RadioButton.class);
    view2131298735 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run two
    // transactions at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhichu, "field 'tvZhichu' and method 'onViewClicked'");
    target.tvZhichu = Utils.castView(view, R.id.tv_zhichu, "field 'tvZhichu'", RadioButton.class);
    view2131298829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group and the frame are only stored as fields; no listener is attached to them.
    target.rgCost = Utils.findRequiredViewAsType(source, R.id.rg_cost, "field 'rgCost'", RadioGroup.class);
    target.frameEmpty = Utils.findRequiredViewAsType(source, R.id.frame_empty, "field 'frameEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostDetailActivity target = this.target;
    // target is cleared below, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShouru = null;
    target.tvZhichu = null;
    target.rgCost = null;
    target.frameEmpty = null;

    // Removing the listeners stops either button from calling onViewClicked after the fields are
    // nulled.
    view2131298735.setOnClickListener(null);
    view2131298735 = null;
    view2131298829.setOnClickListener(null);
    view2131298829 = null;
  }
}
