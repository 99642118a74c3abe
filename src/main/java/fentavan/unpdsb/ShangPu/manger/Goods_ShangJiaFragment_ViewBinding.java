/*
 * Binds the fragment's RecyclerView, SmartRefreshLayout, CheckBox and TextView fields to views
 * found by id in the given source view. It routes clicks on rb_chose and tv_piLiangXiaJia to the
 * fragment's onViewClicked. unbind reverses all of this and may run only once per instance.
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

public class Goods_ShangJiaFragment_ViewBinding implements Unbinder {
  private Goods_ShangJiaFragment target;

  /**
   * Kept so that unbind can detach the click listener from exactly the view it was set on.
   */
  private View viewPiLiangXiaJia;

  private View viewRbChose;

  @UiThread
  public Goods_ShangJiaFragment_ViewBinding(final Goods_ShangJiaFragment target, View source) {
    this.target = target;

    View view;
    target.rlShangJiaGoods = Utils.findRequiredViewAsType(source, R.id.rl_shangJiaGoods, "field 'rlShangJiaGoods'", RecyclerView.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    // A single lookup serves both the field cast and the listener, so the field and the click
    // source are the same view.
    view = Utils.findRequiredView(source, R.id.rb_chose, "field 'rbChose' and method 'onViewClicked'");
    target.rbChose = Utils.castView(view, R.id.rb_chose, "field 'rbChose'", CheckBox.class);
    viewRbChose = view;
    // The debouncing listener drops a click that comes right after another, before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_piLiangXiaJia, "field 'tvPiLiangXiaJia' and method 'onViewClicked'");
    target.tvPiLiangXiaJia = Utils.castView(view, R.id.tv_piLiangXiaJia, "field 'tvPiLiangXiaJia'", TextView.class);
    viewPiLiangXiaJia = view;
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
    Goods_ShangJiaFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShangJiaGoods = null;
    target.smartrefreshLayout = null;
    target.rbChose = null;
    target.tvPiLiangXiaJia = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by these
    // views.
    viewRbChose.setOnClickListener(null);
    viewRbChose = null;
    viewPiLiangXiaJia.setOnClickListener(null);
    viewPiLiangXiaJia = null;
  }
}
