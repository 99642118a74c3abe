/*
 * Binds nineteen views of SubmitOrder_NoRiderActivity's layout to that activity's fields. Taps on
 * the address row, the address icon and the submit button go to its single onViewClicked method.
 * The constructor looks up each view by id, casts it to the field's type, and keeps the three
 * clickable views here. unbind clears all nineteen fields, detaches the three listeners, and
 * throws if it is called a second time.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class SubmitOrder_NoRiderActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is nulled by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private SubmitOrder_NoRiderActivity target;

  /**
   * These clickable views are retained only so unbind can clear their listeners without another
   * lookup.
   */
  private View llAddressClickView;
  private View ivChoseAdressView;
  private View btnSubmitView;

  @UiThread
  public SubmitOrder_NoRiderActivity_ViewBinding(SubmitOrder_NoRiderActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run. Otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrder_NoRiderActivity_ViewBinding(final SubmitOrder_NoRiderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if its id is missing or the view has a
    // different widget type. The order of lookups has no effect, because none depends on another.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvAddresstype = Utils.findRequiredViewAsType(source, R.id.tv_addresstype, "field 'tvAddresstype'", TextView.class);
    target.tvShouHuoAdress = Utils.findRequiredViewAsType(source, R.id.tv_ShouHuoAdress, "field 'tvShouHuoAdress'", TextView.class);
    target.llAddressAndType = Utils.findRequiredViewAsType(source, R.id.ll_addressAndType, "field 'llAddressAndType'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llNameAndPhone = Utils.findRequiredViewAsType(source, R.id.ll_nameAndPhone, "field 'llNameAndPhone'", LinearLayout.class);
    // The row and the icon bound next both forward to the same onViewClicked. Tapping either one
    // reaches the handler with a different view, so the handler must check the id to know which
    // was pressed.
    view = Utils.findRequiredView(source, R.id.ll_addressClick, "field 'llAddressClick' and method 'onViewClicked'");
    target.llAddressClick = Utils.castView(view, R.id.ll_addressClick, "field 'llAddressClick'", LinearLayout.class);
    llAddressClickView = view;
    // The debouncing listener swallows rapid repeat taps, so one double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chose_adress, "field 'ivChoseAdress' and method 'onViewClicked'");
    target.ivChoseAdress = Utils.castView(view, R.id.iv_chose_adress, "field 'ivChoseAdress'", ImageView.class);
    ivChoseAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShouHuoAdress = Utils.findRequiredViewAsType(source, R.id.ll_ShouHuoAdress, "field 'llShouHuoAdress'", LinearLayout.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvPackingfee = Utils.findRequiredViewAsType(source, R.id.tv_Packingfee, "field 'tvPackingfee'", TextView.class);
    target.tvDistributionfee = Utils.findRequiredViewAsType(source, R.id.tv_Distributionfee, "field 'tvDistributionfee'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_Total, "field 'tvTotal'", TextView.class);
    target.ivGwc = Utils.findRequiredViewAsType(source, R.id.iv_gwc, "field 'ivGwc'", ImageView.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    target.tvShoppingCardToTalFee = Utils.findRequiredViewAsType(source, R.id.tv_shoppingCardToTalFee, "field 'tvShoppingCardToTalFee'", TextView.class);
    target.rlShoppingCart = Utils.findRequiredViewAsType(source, R.id.rl_shoppingCart, "field 'rlShoppingCart'", RelativeLayout.class);
    // The submit button is the third and last clickable view, bound the same way as the row and
    // the icon.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    SubmitOrder_NoRiderActivity target = this.target;
    // Guards against double release. Once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's hold on the old layout.
    target.llAddress = null;
    target.tvAddresstype = null;
    target.tvShouHuoAdress = null;
    target.llAddressAndType = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llNameAndPhone = null;
    target.llAddressClick = null;
    target.ivChoseAdress = null;
    target.llShouHuoAdress = null;
    target.rvOrder = null;
    target.tvPackingfee = null;
    target.tvDistributionfee = null;
    target.tvTotal = null;
    target.ivGwc = null;
    target.tvShopNum = null;
    target.tvShoppingCardToTalFee = null;
    target.rlShoppingCart = null;
    target.btnSubmit = null;

    // Detaching the listeners drops each view's reference to the anonymous class that captured the
    // activity.
    llAddressClickView.setOnClickListener(null);
    llAddressClickView = null;
    ivChoseAdressView.setOnClickListener(null);
    ivChoseAdressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
