/*
 * Wires the detail activity's view fields to views in its layout and sends clicks on the two map
 * icons and the commit button to the activity's onViewClicked(View). Either constructor fills the
 * target fields right away, so the layout must already be inflated when it runs. The three
 * clickable views are kept in private fields of this binding so that unbind() can detach their
 * listeners later. unbind() is meant to run once, when the activity is torn down, and sets to null
 * the fields the constructor assigned.
 */
package fentavan.unpdsb.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class Order_QiShou_detail_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here is how unbind() tells that
   * the binding was already released.
   */
  private Order_QiShou_detail_Activity target;

  /**
   * Held only so unbind() can remove the click listener; the typed ivMapShop field on the activity
   * is cleared separately and can't be used for that afterwards.
   */
  private View ivMapShopView;

  private View ivMapBuyView;

  private View btnCommitView;

  /**
   * Activity path: looks views up in the whole window decor view, so it has to run after
   * setContentView, or every required lookup fails.
   */
  @UiThread
  public Order_QiShou_detail_Activity_ViewBinding(Order_QiShou_detail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_QiShou_detail_Activity_ViewBinding(final Order_QiShou_detail_Activity target,
      View source) {
    this.target = target;

    // Scratch reference reused for the three views that need both a typed field and a click
    // listener.
    View view;
    // Each required lookup throws if the id is not under source or the view has another class, and
    // the quoted description goes into that error message. A layout edit that drops an id fails
    // here at bind time, not later as a null field.
    target.tvBenDanShouRu = Utils.findRequiredViewAsType(source, R.id.tv_BenDanShouRu, "field 'tvBenDanShouRu'", TextView.class);
    target.tvNeedTime = Utils.findRequiredViewAsType(source, R.id.tv_NeedTime, "field 'tvNeedTime'", TextView.class);
    target.tvNameShop = Utils.findRequiredViewAsType(source, R.id.tv_nameShop, "field 'tvNameShop'", TextView.class);
    target.tvAddressShop = Utils.findRequiredViewAsType(source, R.id.tv_address_shop, "field 'tvAddressShop'", TextView.class);
    target.tvAddressBuy = Utils.findRequiredViewAsType(source, R.id.tv_address_buy, "field 'tvAddressBuy'", TextView.class);
    // Clickable views are fetched untyped first and then cast, so the very same View instance gets
    // both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_map_shop, "field 'ivMapShop' and method 'onViewClicked'");
    target.ivMapShop = Utils.castView(view, R.id.iv_map_shop, "field 'ivMapShop'", ImageView.class);
    ivMapShopView = view;
    // The debouncing listener ignores a second tap until the main thread has re-enabled clicks
    // after the first, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method with the clicked view, so the view's id is the
        // only thing the activity has to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPhoneShop = Utils.findRequiredViewAsType(source, R.id.tv_PhoneShop, "field 'tvPhoneShop'", TextView.class);
    target.tvPhoneBuy = Utils.findRequiredViewAsType(source, R.id.tv_PhoneBuy, "field 'tvPhoneBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_Buy, "field 'ivMapBuy' and method 'onViewClicked'");
    target.ivMapBuy = Utils.castView(view, R.id.iv_map_Buy, "field 'ivMapBuy'", ImageView.class);
    ivMapBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
    target.tvShiFuFee = Utils.findRequiredViewAsType(source, R.id.tv_ShiFuFee, "field 'tvShiFuFee'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvYuJiTime = Utils.findRequiredViewAsType(source, R.id.tv_YuJiTime, "field 'tvYuJiTime'", TextView.class);
    target.tvShiJiTime = Utils.findRequiredViewAsType(source, R.id.tv_ShiJiTime, "field 'tvShiJiTime'", TextView.class);
    target.llShiJiTime = Utils.findRequiredViewAsType(source, R.id.ll_ShiJiTime, "field 'llShiJiTime'", LinearLayout.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail, "field 'llOrderDetail'", LinearLayout.class);
    target.tvPingTaiPTFee = Utils.findRequiredViewAsType(source, R.id.tv_PingTaiPTFee, "field 'tvPingTaiPTFee'", TextView.class);
    target.tvBuTieFee = Utils.findRequiredViewAsType(source, R.id.tv_BuTieFee, "field 'tvBuTieFee'", TextView.class);
    target.tvPeiSongFee = Utils.findRequiredViewAsType(source, R.id.tv_PeiSongFee, "field 'tvPeiSongFee'", TextView.class);
    target.tvAllFee = Utils.findRequiredViewAsType(source, R.id.tv_AllFee, "field 'tvAllFee'", TextView.class);
    target.tvSubsidyreason = Utils.findRequiredViewAsType(source, R.id.tv_subsidyreason, "field 'tvSubsidyreason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_AddSendPrice, "field 'tvAddSendPrice'", TextView.class);
    target.tvNightsubsidymoney = Utils.findRequiredViewAsType(source, R.id.tv_nightsubsidymoney, "field 'tvNightsubsidymoney'", TextView.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvNameBuy = Utils.findRequiredViewAsType(source, R.id.tv_nameBuy, "field 'tvNameBuy'", TextView.class);
  }

  /**
   * target is read into a local and the field nulled before anything else, so a second call throws
   * IllegalStateException instead of clearing views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    Order_QiShou_detail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBenDanShouRu = null;
    target.tvNeedTime = null;
    target.tvNameShop = null;
    target.tvAddressShop = null;
    target.tvAddressBuy = null;
    target.ivMapShop = null;
    target.tvDistance = null;
    target.tvPhoneShop = null;
    target.tvPhoneBuy = null;
    target.ivMapBuy = null;
    target.rvGoods = null;
    target.tvTotalFee = null;
    target.tvShiFuFee = null;
    target.tvOrderNo = null;
    target.tvYuJiTime = null;
    target.tvShiJiTime = null;
    target.llShiJiTime = null;
    target.llOrderDetail = null;
    target.tvPingTaiPTFee = null;
    target.tvBuTieFee = null;
    target.tvPeiSongFee = null;
    target.tvAllFee = null;
    target.tvSubsidyreason = null;
    target.btnCommit = null;
    target.tvAddSendPrice = null;
    target.tvNightsubsidymoney = null;
    target.llFinish = null;
    target.llTime = null;
    target.tvNameBuy = null;

    // Each anonymous listener captures the activity, so it is removed here; left attached, these
    // views would keep the activity reachable. This uses the binding's own references because the
    // activity's fields were nulled above.
    ivMapShopView.setOnClickListener(null);
    ivMapShopView = null;
    ivMapBuyView.setOnClickListener(null);
    ivMapBuyView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
