/*
 * Connects ShopConsumptionSellerActivity's view fields to views in its layout and routes taps on
 * four views to the activity's single onViewClicked handler. The constructor resolves each id
 * under a root view, type-checks it and assigns it to the activity, failing at bind time if the
 * layout lacks any id. Views with listeners are also held by the binding so unbind can detach them
 * after it has nulled the activity's fields. unbind works once; a repeat call throws.
 */
package fentavan.unpdsb.Order.sell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class ShopConsumptionSellerActivity_ViewBinding implements Unbinder {
  private ShopConsumptionSellerActivity target;

  /**
   * One reference per click-bound view, so unbind can remove each listener even after the matching
   * activity field is null or, for viewLianxi, where no activity field exists.
   */
  private View viewBuyerPhone;

  private View viewCommit;

  private View viewPrint;

  private View viewLianxi;

  @UiThread
  public ShopConsumptionSellerActivity_ViewBinding(ShopConsumptionSellerActivity target) {
    // Uses the decor view as the search root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopConsumptionSellerActivity_ViewBinding(final ShopConsumptionSellerActivity target,
      View source) {
    this.target = target;

    View view;
    // The type check requires the layout to declare this id as NoScrollRecyclerView or a subclass;
    // a plain RecyclerView there makes binding throw.
    target.rlOrderGoods = Utils.findRequiredViewAsType(source, R.id.rl_orderGoods, "field 'rlOrderGoods'", NoScrollRecyclerView.class);
    target.tvHuoDongFee = Utils.findRequiredViewAsType(source, R.id.tv_huoDongFee, "field 'tvHuoDongFee'", TextView.class);
    target.llManJian = Utils.findRequiredViewAsType(source, R.id.ll_manJian, "field 'llManJian'", LinearLayout.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyerName, "field 'tvBuyerName'", TextView.class);
    // Looked up untyped first so the same view can be both cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_buyerPhone, "field 'tvBuyerPhone' and method 'onViewClicked'");
    target.tvBuyerPhone = Utils.castView(view, R.id.tv_buyerPhone, "field 'tvBuyerPhone'", TextView.class);
    viewBuyerPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLiuYan = Utils.findRequiredViewAsType(source, R.id.tv_liuYan, "field 'tvLiuYan'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadanTime, "field 'tvXiadanTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_payTime, "field 'llPayTime'", LinearLayout.class);
    target.tvJieDanTime = Utils.findRequiredViewAsType(source, R.id.tv_jieDanTime, "field 'tvJieDanTime'", TextView.class);
    target.llJieDanTime = Utils.findRequiredViewAsType(source, R.id.ll_jieDanTime, "field 'llJieDanTime'", LinearLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finishTime, "field 'tvFinishTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_Time, "field 'llTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
    // Shares onViewClicked with the phone, print and lianxi views; the handler distinguishes them
    // only through v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShenqingTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.tv_shenqingTuiKuanTime, "field 'tvShenqingTuiKuanTime'", TextView.class);
    target.llShenqingTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.ll_shenqingTuiKuanTime, "field 'llShenqingTuiKuanTime'", LinearLayout.class);
    target.tvWanChengTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.tv_wanChengTuiKuanTime, "field 'tvWanChengTuiKuanTime'", TextView.class);
    target.llWanChengTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.ll_wanChengTuiKuanTime, "field 'llWanChengTuiKuanTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClicked'");
    target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_lianxi has no field on the activity, only a click binding, so the view lives solely in
    // viewLianxi and unbind has no activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_lianxi, "method 'onViewClicked'");
    viewLianxi = view;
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
    // Local copy lets the method keep using the activity after this.target is nulled, which makes
    // any second unbind throw.
    ShopConsumptionSellerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOrderGoods = null;
    target.tvHuoDongFee = null;
    target.llManJian = null;
    target.tvTotalFee = null;
    target.tvBuyerName = null;
    target.tvBuyerPhone = null;
    target.tvLiuYan = null;
    target.tvOrderStatus = null;
    target.tvOrderNumber = null;
    target.tvXiadanTime = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvJieDanTime = null;
    target.llJieDanTime = null;
    target.tvFinishTime = null;
    target.llTime = null;
    target.btnCommit = null;
    target.tvShenqingTuiKuanTime = null;
    target.llShenqingTuiKuanTime = null;
    target.tvWanChengTuiKuanTime = null;
    target.llWanChengTuiKuanTime = null;
    target.tvPrint = null;

    // All four listeners are detached through the binding's own references, which also ends the
    // anonymous listeners' hold on the activity.
    viewBuyerPhone.setOnClickListener(null);
    viewBuyerPhone = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
    viewLianxi.setOnClickListener(null);
    viewLianxi = null;
  }
}
