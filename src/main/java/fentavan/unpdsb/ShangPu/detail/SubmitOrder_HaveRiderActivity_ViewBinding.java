/*
 * Binds the views of SubmitOrder_HaveRiderActivity to its fields by id, and routes clicks on the
 * submit button, the address picker icon, the address row and the time label to the activity's
 * onViewClicked. The constructor does every lookup at once and fails at once if a required view is
 * absent. unbind reverses the work: it clears each bound field and detaches the four click
 * listeners. The target and the four clickable views are kept so that unbind can reach them.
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

public class SubmitOrder_HaveRiderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private SubmitOrder_HaveRiderActivity target;

  /**
   * The four clickable views are kept apart from the target's fields because unbind clears those
   * fields before it removes the listeners.
   */
  private View viewLlAddressclick;
  private View viewIvChoseAdress;
  private View viewTvTime;
  private View viewBtnSubmit;

  @UiThread
  public SubmitOrder_HaveRiderActivity_ViewBinding(SubmitOrder_HaveRiderActivity target) {
    // With only an activity given, the search starts from its window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrder_HaveRiderActivity_ViewBinding(final SubmitOrder_HaveRiderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.rlShoppingCart = Utils.findRequiredViewAsType(source, R.id.rl_shoppingCart, "field 'rlShoppingCart'", RelativeLayout.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
    target.tvPackageFee = Utils.findRequiredViewAsType(source, R.id.tv_packageFee, "field 'tvPackageFee'", TextView.class);
    target.tvSendFee = Utils.findRequiredViewAsType(source, R.id.tv_sendFee, "field 'tvSendFee'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // DebouncingOnClickListener swallows a second click that arrives before it resets, so a fast
    // double tap on submit calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvShoppingCardToTalFee = Utils.findRequiredViewAsType(source, R.id.tv_shoppingCardToTalFee, "field 'tvShoppingCardToTalFee'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chose_adress, "field 'ivChoseAdress' and method 'onViewClicked'");
    target.ivChoseAdress = Utils.castView(view, R.id.iv_chose_adress, "field 'ivChoseAdress'", ImageView.class);
    viewIvChoseAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_addressClick, "field 'llAddressClick' and method 'onViewClicked'");
    target.llAddressClick = Utils.castView(view, R.id.ll_addressClick, "field 'llAddressClick'", LinearLayout.class);
    viewLlAddressclick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddressAndType = Utils.findRequiredViewAsType(source, R.id.ll_addressAndType, "field 'llAddressAndType'", LinearLayout.class);
    target.llShouHuoAdress = Utils.findRequiredViewAsType(source, R.id.ll_ShouHuoAdress, "field 'llShouHuoAdress'", LinearLayout.class);
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", View.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrder_HaveRiderActivity target = this.target;
    // A second call to unbind is rejected here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.rlShoppingCart = null;
    target.rlGoods = null;
    target.tvPackageFee = null;
    target.tvSendFee = null;
    target.tvTotalFee = null;
    target.btnSubmit = null;
    target.tvShoppingCardToTalFee = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressDetail = null;
    target.ivChoseAdress = null;
    target.llAddress = null;
    target.llAddressClick = null;
    target.llAddressAndType = null;
    target.llShouHuoAdress = null;
    target.viewDivider = null;
    target.tvTime = null;
    // Removing the listeners drops their references to the target, so after unbind these views no
    // longer keep the activity reachable.
    viewLlAddressclick.setOnClickListener(null);
    viewLlAddressclick = null;
    viewIvChoseAdress.setOnClickListener(null);
    viewIvChoseAdress = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
