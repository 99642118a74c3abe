/*
 * Binds the fragment's list, refresh layout and add-group text view from the inflated view, and
 * routes taps on that text view to onViewClicked through a debouncing listener. unbind undoes
 * every assignment and detaches the listener.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class Goods_ShangPinFenZuFragment_ViewBinding implements Unbinder {
  private Goods_ShangPinFenZuFragment target;

  /**
   * Kept so unbind can remove the click listener that binding set on it.
   */
  private View viewAddFenZu;

  @UiThread
  public Goods_ShangPinFenZuFragment_ViewBinding(final Goods_ShangPinFenZuFragment target,
      View source) {
    this.target = target;

    View view;
    target.rlShangJiaGoods = Utils.findRequiredViewAsType(source, R.id.rl_shangJiaGoods, "field 'rlShangJiaGoods'", RecyclerView.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addFenZu, "field 'tvAddFenZu' and method 'onViewClicked'");
    target.tvAddFenZu = Utils.castView(view, R.id.tv_addFenZu, "field 'tvAddFenZu'", TextView.class);
    viewAddFenZu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Goods_ShangPinFenZuFragment target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShangJiaGoods = null;
    target.smartrefreshLayout = null;
    target.tvAddFenZu = null;

    viewAddFenZu.setOnClickListener(null);
    viewAddFenZu = null;
  }
}
