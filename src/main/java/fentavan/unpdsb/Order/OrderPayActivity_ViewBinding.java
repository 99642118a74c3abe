/*
 * Connects OrderPayActivity's annotated fields to views in its layout by id, and makes taps on the
 * three method rows and the pay button call onViewClicked. The constructor looks up each view,
 * casts it and stores it in the activity; it also keeps its own references to the four clickable
 * views. unbind reverses this by clearing the activity's fields and removing the four click
 * listeners, and can run only once.
 */
package fentavan.unpdsb.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * These four references exist so unbind can remove the click listeners it set.
   */
  private View llLingqianView;

  private View llZhifubaoView;

  private View llWeixinView;

  private View btnPayView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the activity's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yuE, "field 'tvYuE'", TextView.class);
    target.iv_lingqian = Utils.findRequiredViewAsType(source, R.id.iv_lingqian, "field 'iv_lingqian'", ImageView.class);
    // The description text names the field and method so a lookup failure message can say what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.ll_lingqian, "field 'llLingqian' and method 'onViewClicked'");
    target.llLingqian = Utils.castView(view, R.id.ll_lingqian, "field 'llLingqian'", LinearLayout.class);
    llLingqianView = view;
    // A DebouncingOnClickListener drops taps that arrive too fast after another one, before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_weixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_zhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'iv_zhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    llZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pay button is cast to TextView, matching the type of the btn_pay field.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", TextView.class);
    btnPayView = view;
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
    OrderPayActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views after unbinding.
    target.tvGoodsPrice = null;
    target.tvShopName = null;
    target.tvYuE = null;
    target.iv_lingqian = null;
    target.llLingqian = null;
    target.iv_weixin = null;
    target.llWeixin = null;
    target.iv_zhifubao = null;
    target.llZhifubao = null;
    target.btn_pay = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener.
    llLingqianView.setOnClickListener(null);
    llLingqianView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
    llZhifubaoView.setOnClickListener(null);
    llZhifubaoView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
