/*
 * Connects ShopCommentFragment's annotated fields to views found under the given root, and routes
 * clicks on the two filter labels to its onViewClicked. The clicked view is passed along so the
 * switch can tell the labels apart. unbind clears every bound field and both listeners, and throws
 * if it is called twice. Each lookup needs the id to exist with the expected type, otherwise
 * binding fails at once.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.R;

public class ShopCommentFragment_ViewBinding implements Unbinder {
  private ShopCommentFragment target;

  /**
   * References to the two clickable labels, kept only so unbind can remove their listeners.
   */
  private View view2131298297;

  private View view2131298302;

  @UiThread
  public ShopCommentFragment_ViewBinding(final ShopCommentFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.tvPingfen = Utils.findRequiredViewAsType(source, R.id.tv_pingfen, "field 'tvPingfen'", TextView.class);
    target.rattingSyNear = Utils.findRequiredViewAsType(source, R.id.ratting_sy_near, "field 'rattingSyNear'", MaterialRatingBar.class);
    // tvAll is found as a plain view first, so the same instance receives both the cast field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    view2131298297 = view;
    // Debounced, so a rapid second tap is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHaveImg, "field 'tvHaveImg' and method 'onViewClicked'");
    target.tvHaveImg = Utils.castView(view, R.id.tvHaveImg, "field 'tvHaveImg'", TextView.class);
    view2131298302 = view;
    // Same handler as tvAll; onViewClicked branches on the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.recyclerViewComment = null;
    target.tvPingfen = null;
    target.rattingSyNear = null;
    target.tvAll = null;
    target.tvHaveImg = null;
    target.smartrefreshLayout = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    view2131298297.setOnClickListener(null);
    view2131298297 = null;
    view2131298302.setOnClickListener(null);
    view2131298302 = null;
  }
}
