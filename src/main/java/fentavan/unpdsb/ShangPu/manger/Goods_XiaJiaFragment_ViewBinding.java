/*
 * Connects Goods_XiaJiaFragment to its layout. It finds the required views in source and stores
 * them in the fragment's fields, and it routes clicks on the select-all box and the batch button
 * to onViewClicked. unbind reverses all of it.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class Goods_XiaJiaFragment_ViewBinding implements Unbinder {
  private Goods_XiaJiaFragment target;

  /**
   * Kept so unbind can detach the click listeners set here.
   */
  private View rbChoseView;
  private View tvPiLiangShangJiaView;

  @UiThread
  public Goods_XiaJiaFragment_ViewBinding(final Goods_XiaJiaFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has another type.
    target.rlShangJiaGoods = Utils.findRequiredViewAsType(source, R.id.rl_shangJiaGoods, "field 'rlShangJiaGoods'", RecyclerView.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_chose, "field 'rbChose' and method 'onViewClicked'");
    target.rbChose = Utils.castView(view, R.id.rb_chose, "field 'rbChose'", CheckBox.class);
    rbChoseView = view;
    // The debouncing listener drops rapid repeat clicks, then forwards the click to the fragment's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_piLiangShangJia, "field 'tvPiLiangShangJia' and method 'onViewClicked'");
    target.tvPiLiangShangJia = Utils.castView(view, R.id.tv_piLiangShangJia, "field 'tvPiLiangShangJia'", TextView.class);
    tvPiLiangShangJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Goods_XiaJiaFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment checks rbChose for null in its late network
    // callback.
    target.rlShangJiaGoods = null;
    target.smartrefreshLayout = null;
    target.rbChose = null;
    target.tvPiLiangShangJia = null;

    rbChoseView.setOnClickListener(null);
    rbChoseView = null;
    tvPiLiangShangJiaView.setOnClickListener(null);
    tvPiLiangShangJiaView = null;
  }
}
