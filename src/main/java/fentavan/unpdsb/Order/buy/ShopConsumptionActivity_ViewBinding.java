/*
 * Binds ShopConsumptionActivity's view fields to its layout and wires seven of those views to the
 * activity's single onViewClicked handler. The constructor walks the IDs in one pass. It mixes
 * plain typed lookups with find, cast and listen sequences for the clickable views. Seven View
 * fields keep the clickable views so unbind can detach their listeners after nulling the
 * activity's fields. The target's content view must be set before the one-argument constructor
 * runs, and unbind works only once per binding.
 */
package fentavan.unpdsb.Order.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

/**
 * Exposed as an Unbinder, so the activity can release all bindings through one unbind call without
 * knowing this class.
 */
public class ShopConsumptionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value makes a repeated unbind throw.
   */
  private ShopConsumptionActivity target;

  /**
   * These seven fields mirror exactly the views that receive a click listener below, and unbind
   * clears each of them. A new clickable view needs a field here and a matching pair of lines in
   * unbind.
   */
  private View tvShopNameView;
  private View tvShopAdressView;
  private View imgPhoneView;
  private View btnToPayView;
  private View tvTuiKuanView;
  private View tvFuZhiView;
  private View btnTuiKuanOrShouHouView;

  @UiThread
  public ShopConsumptionActivity_ViewBinding(ShopConsumptionActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing ID or a view of another class raises IllegalStateException
   * quoting the description string, so layout changes surface here at bind time. target is final
   * because the listeners capture it.
   */
  @UiThread
  public ShopConsumptionActivity_ViewBinding(final ShopConsumptionActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // Fetched as a plain View first so the same object can be cast into the field and given a
    // listener, then kept in tvShopNameView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName' and method 'onViewClicked'");
    target.tvShopName = Utils.castView(view, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    tvShopNameView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to the same method with itself as the argument, so the
        // activity must branch on which view was clicked.
        target.onViewClicked(clicked);
      }
    });
    target.tvShopDistance = Utils.findRequiredViewAsType(source, R.id.tv_shopDistance, "field 'tvShopDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopAdress, "field 'tvShopAdress' and method 'onViewClicked'");
    target.tvShopAdress = Utils.castView(view, R.id.tv_shopAdress, "field 'tvShopAdress'", TextView.class);
    tvShopAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_phone, "field 'imgPhone' and method 'onViewClicked'");
    target.imgPhone = Utils.castView(view, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    imgPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Cast to the project's NoScrollRecyclerView; the layout must declare that exact class or a
    // subclass, or the cast fails.
    target.rlOrderGoods = Utils.findRequiredViewAsType(source, R.id.rl_orderGoods, "field 'rlOrderGoods'", NoScrollRecyclerView.class);
    target.tvYouHui1 = Utils.findRequiredViewAsType(source, R.id.tv_youHui1, "field 'tvYouHui1'", TextView.class);
    target.tvYouHui2 = Utils.findRequiredViewAsType(source, R.id.tv_youHui2, "field 'tvYouHui2'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvBuyerPhone = Utils.findRequiredViewAsType(source, R.id.tv_buyerPhone, "field 'tvBuyerPhone'", TextView.class);
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadanTime, "field 'tvXiadanTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_toPay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_toPay, "field 'btnToPay'", Button.class);
    btnToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_orderStatus, "field 'llOrderStatus'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.imgErweima = Utils.findRequiredViewAsType(source, R.id.img_erweima, "field 'imgErweima'", ImageView.class);
    target.tvXiaoFei1 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoFei1, "field 'tvXiaoFei1'", TextView.class);
    target.tvXiaoFei2 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoFei2, "field 'tvXiaoFei2'", TextView.class);
    target.tvXiaoFei3 = Utils.findRequiredViewAsType(source, R.id.tv_xiaoFei3, "field 'tvXiaoFei3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tuiKuan, "field 'tvTuiKuan' and method 'onViewClicked'");
    target.tvTuiKuan = Utils.castView(view, R.id.tv_tuiKuan, "field 'tvTuiKuan'", TextView.class);
    tvTuiKuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuZhi, "field 'tvFuZhi' and method 'onViewClicked'");
    target.tvFuZhi = Utils.castView(view, R.id.tv_fuZhi, "field 'tvFuZhi'", TextView.class);
    tvFuZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llXiaoFeiMa = Utils.findRequiredViewAsType(source, R.id.ll_xiaoFeiMa, "field 'llXiaoFeiMa'", LinearLayout.class);
    target.llManJian = Utils.findRequiredViewAsType(source, R.id.ll_manJian, "field 'llManJian'", LinearLayout.class);
    target.tvYouHui3 = Utils.findRequiredViewAsType(source, R.id.tv_youHui3, "field 'tvYouHui3'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_payTime, "field 'llPayTime'", LinearLayout.class);
    target.tvJieDanTime = Utils.findRequiredViewAsType(source, R.id.tv_jieDanTime, "field 'tvJieDanTime'", TextView.class);
    target.llJieDanTime = Utils.findRequiredViewAsType(source, R.id.ll_jieDanTime, "field 'llJieDanTime'", LinearLayout.class);
    target.tvShenqingTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.tv_shenqingTuiKuanTime, "field 'tvShenqingTuiKuanTime'", TextView.class);
    target.llShenqingTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.ll_shenqingTuiKuanTime, "field 'llShenqingTuiKuanTime'", LinearLayout.class);
    target.tvWanChengTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.tv_wanChengTuiKuanTime, "field 'tvWanChengTuiKuanTime'", TextView.class);
    target.llWanChengTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.ll_wanChengTuiKuanTime, "field 'llWanChengTuiKuanTime'", LinearLayout.class);
    target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_orderFinishTime, "field 'tvOrderFinishTime'", TextView.class);
    target.llOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_orderFinishTime, "field 'llOrderFinishTime'", LinearLayout.class);
    // Last of the seven clickable views. Like the others, it needs its listener removed in unbind,
    // or the anonymous listener keeps target reachable from the view.
    view = Utils.findRequiredView(source, R.id.btn_TuiKuanOrShouHou, "field 'btnTuiKuanOrShouHou' and method 'onViewClicked'");
    target.btnTuiKuanOrShouHou = Utils.castView(view, R.id.btn_TuiKuanOrShouHou, "field 'btnTuiKuanOrShouHou'", Button.class);
    btnTuiKuanOrShouHouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopConsumptionActivity target = this.target;
    // Example: after one successful unbind this.target is null, so a second call throws here and
    // touches no view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so the binding stops referencing the activity even if a later
    // step fails.
    this.target = null;

    // Each assignment drops the activity's reference to a bound view, so code running after unbind
    // sees null instead of a stale view.
    target.tvOrderStatus = null;
    target.tvShopName = null;
    target.tvShopDistance = null;
    target.tvShopAdress = null;
    target.imgPhone = null;
    target.rlOrderGoods = null;
    target.tvYouHui1 = null;
    target.tvYouHui2 = null;
    target.tvTotalFee = null;
    target.tvOrderNumber = null;
    target.tvBuyerPhone = null;
    target.tvXiadanTime = null;
    target.btnToPay = null;
    target.llOrderStatus = null;
    target.ll = null;
    target.imgErweima = null;
    target.tvXiaoFei1 = null;
    target.tvXiaoFei2 = null;
    target.tvXiaoFei3 = null;
    target.tvTuiKuan = null;
    target.tvFuZhi = null;
    target.llXiaoFeiMa = null;
    target.llManJian = null;
    target.tvYouHui3 = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvJieDanTime = null;
    target.llJieDanTime = null;
    target.tvShenqingTuiKuanTime = null;
    target.llShenqingTuiKuanTime = null;
    target.tvWanChengTuiKuanTime = null;
    target.llWanChengTuiKuanTime = null;
    target.tvOrderFinishTime = null;
    target.llOrderFinishTime = null;
    target.btnTuiKuanOrShouHou = null;

    // The listeners are detached through the binding's saved View references because the
    // activity's matching fields were just nulled above.
    tvShopNameView.setOnClickListener(null);
    tvShopNameView = null;
    tvShopAdressView.setOnClickListener(null);
    tvShopAdressView = null;
    imgPhoneView.setOnClickListener(null);
    imgPhoneView = null;
    btnToPayView.setOnClickListener(null);
    btnToPayView = null;
    tvTuiKuanView.setOnClickListener(null);
    tvTuiKuanView = null;
    tvFuZhiView.setOnClickListener(null);
    tvFuZhiView = null;
    btnTuiKuanOrShouHouView.setOnClickListener(null);
    btnTuiKuanOrShouHouView = null;
  }
}
