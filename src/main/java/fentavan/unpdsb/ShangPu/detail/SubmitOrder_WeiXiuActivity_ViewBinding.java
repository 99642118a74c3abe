/*
 * Looks up the views of a submit-order screen inside a root view and stores them in the activity's
 * fields. Clicks on three of those views go to the activity's onViewClicked, and unbind undoes all
 * of this. The single-argument constructor passes the window's decor view as the root to the
 * two-argument one, so it only finds the views once the activity's content view has been set. The
 * three clickable views are also kept in this object's own fields because unbind still needs them
 * to detach their listeners after it clears the activity's fields. unbind may run once; a second
 * call throws.
 */
package fentavan.unpdsb.ShangPu.detail;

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

public class SubmitOrder_WeiXiuActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets this to null, and that null is how a
   * repeated unbind call is detected.
   */
  private SubmitOrder_WeiXiuActivity target;

  /**
   * Kept apart from target.llAddressClick so unbind can still reach the view to remove its
   * listener after the activity's field has been nulled.
   */
  private View llAddressClickView;

  private View ivChoseAdressView;

  private View btnSubmitView;

  @UiThread
  public SubmitOrder_WeiXiuActivity_ViewBinding(SubmitOrder_WeiXiuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrder_WeiXiuActivity_ViewBinding(final SubmitOrder_WeiXiuActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener.
    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error. A failure part way through leaves the
    // earlier fields already assigned.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvAddresstype = Utils.findRequiredViewAsType(source, R.id.tv_addresstype, "field 'tvAddresstype'", TextView.class);
    target.tvShouHuoAdress = Utils.findRequiredViewAsType(source, R.id.tv_ShouHuoAdress, "field 'tvShouHuoAdress'", TextView.class);
    target.llAddressAndType = Utils.findRequiredViewAsType(source, R.id.ll_addressAndType, "field 'llAddressAndType'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llNameAndPhone = Utils.findRequiredViewAsType(source, R.id.ll_nameAndPhone, "field 'llNameAndPhone'", LinearLayout.class);
    // Found and cast in two steps so the untyped View can be kept for listener removal.
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself,
    // then forwards the clicked view to target.onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_addressClick, "field 'llAddressClick' and method 'onViewClicked'");
    target.llAddressClick = Utils.castView(view, R.id.ll_addressClick, "field 'llAddressClick'", LinearLayout.class);
    llAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // All three clickable views share onViewClicked, which receives the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.iv_chose_adress, "field 'ivChoseAdress' and method 'onViewClicked'");
    target.ivChoseAdress = Utils.castView(view, R.id.iv_chose_adress, "field 'ivChoseAdress'", ImageView.class);
    ivChoseAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llShouHuoAdress = Utils.findRequiredViewAsType(source, R.id.ll_ShouHuoAdress, "field 'llShouHuoAdress'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_Total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGoodsPhoto = Utils.findRequiredViewAsType(source, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.llZhekou = Utils.findRequiredViewAsType(source, R.id.ll_zhekou, "field 'llZhekou'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrder_WeiXiuActivity target = this.target;
    // Copying this.target to a local and nulling it first makes any later call fail here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvTotal = null;
    target.btnSubmit = null;
    target.ivGoodsPhoto = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.llZhekou = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target and would otherwise keep the activity reachable from its views.
    llAddressClickView.setOnClickListener(null);
    llAddressClickView = null;
    ivChoseAdressView.setOnClickListener(null);
    ivChoseAdressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
