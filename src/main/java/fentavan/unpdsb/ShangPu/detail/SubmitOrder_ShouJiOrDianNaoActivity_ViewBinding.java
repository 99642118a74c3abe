/*
 * Binds twenty-two views of SubmitOrder_ShouJiOrDianNaoActivity's layout to fields of that
 * activity. Taps on eight of them go to its single onViewClicked method: two radio buttons, the
 * address row and icon, three more radio buttons, and the submit button. The constructor looks up
 * each view by id, casts it to the field's widget type, and keeps the eight clickable views here.
 * unbind nulls all twenty-two activity fields, then clears the eight listeners, and throws if it
 * is called again. The map view is only stored; nothing here drives its lifecycle.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

import fentavan.unpdsb.R;

public class SubmitOrder_ShouJiOrDianNaoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null marks the binding as released.
   */
  private SubmitOrder_ShouJiOrDianNaoActivity target;

  /**
   * These eight views carry listeners and are held only so unbind can detach them.
   */
  private View rbtSellerSongView;
  private View rbtZiquView;
  private View llAddressClickView;
  private View ivChoseAdressView;
  private View rbt3TianView;
  private View rbt5TianView;
  private View rbt7TianView;
  private View btnSubmitView;

  @UiThread
  public SubmitOrder_ShouJiOrDianNaoActivity_ViewBinding(SubmitOrder_ShouJiOrDianNaoActivity target
  ) {
    // Searches from the decor view, so the activity's content must be in place first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrder_ShouJiOrDianNaoActivity_ViewBinding(
      final SubmitOrder_ShouJiOrDianNaoActivity target, View source) {
    this.target = target;

    View view;
    // The radio buttons get click listeners, not checked-change listeners. onViewClicked therefore
    // runs on every tap, even on a button that is already checked.
    view = Utils.findRequiredView(source, R.id.rbt_seller_song, "field 'rbtSellerSong' and method 'onViewClicked'");
    target.rbtSellerSong = Utils.castView(view, R.id.rbt_seller_song, "field 'rbtSellerSong'", RadioButton.class);
    rbtSellerSongView = view;
    // The debouncing listener drops rapid repeat taps. Since all eight listeners call one method,
    // the handler must branch on the tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_ziqu, "field 'rbtZiqu' and method 'onViewClicked'");
    target.rbtZiqu = Utils.castView(view, R.id.rbt_ziqu, "field 'rbtZiqu'", RadioButton.class);
    rbtZiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressMap = Utils.findRequiredViewAsType(source, R.id.tv_address_map, "field 'tvAddressMap'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.llAddressAndType = Utils.findRequiredViewAsType(source, R.id.ll_addressAndType, "field 'llAddressAndType'", LinearLayout.class);
    // Both the address row and the icon bound just after it forward to onViewClicked, each with
    // its own view.
    view = Utils.findRequiredView(source, R.id.ll_addressClick, "field 'llAddressClick' and method 'onViewClicked'");
    target.llAddressClick = Utils.castView(view, R.id.ll_addressClick, "field 'llAddressClick'", LinearLayout.class);
    llAddressClickView = view;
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
    // Only the reference is stored. Starting, pausing or destroying the map is left to the
    // activity.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    // rbt3Tian, rbt5Tian and rbt7Tian are each wired separately, so a tap on any of them reaches
    // onViewClicked on its own.
    view = Utils.findRequiredView(source, R.id.rbt_3Tian, "field 'rbt3Tian' and method 'onViewClicked'");
    target.rbt3Tian = Utils.castView(view, R.id.rbt_3Tian, "field 'rbt3Tian'", RadioButton.class);
    rbt3TianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_5Tian, "field 'rbt5Tian' and method 'onViewClicked'");
    target.rbt5Tian = Utils.castView(view, R.id.rbt_5Tian, "field 'rbt5Tian'", RadioButton.class);
    rbt5TianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_7Tian, "field 'rbt7Tian' and method 'onViewClicked'");
    target.rbt7Tian = Utils.castView(view, R.id.rbt_7Tian, "field 'rbt7Tian'", RadioButton.class);
    rbt7TianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    target.llShouHuoAdress = Utils.findRequiredViewAsType(source, R.id.ll_ShouHuoAdress, "field 'llShouHuoAdress'", LinearLayout.class);
    // rlGoods is bound as a RecyclerView. The cast fails if the layout element under rl_goods is
    // any other type.
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RecyclerView.class);
    target.tvShoppingCardToTalFee = Utils.findRequiredViewAsType(source, R.id.tv_shoppingCardToTalFee, "field 'tvShoppingCardToTalFee'", TextView.class);
    // Field tvToTalFee is looked up by id tv_totalFee, and renaming either side must keep this
    // pairing.
    target.tvToTalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvToTalFee'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.rlShoppingCart = Utils.findRequiredViewAsType(source, R.id.rl_shoppingCart, "field 'rlShoppingCart'", RelativeLayout.class);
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
    SubmitOrder_ShouJiOrDianNaoActivity target = this.target;
    // A second unbind throws here instead of running the clearing steps twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-two fields so the activity no longer refers to views of a layout it has
    // released.
    target.rbtSellerSong = null;
    target.rbtZiqu = null;
    target.llAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressMap = null;
    target.tvAddressDetail = null;
    target.llAddressAndType = null;
    target.llAddressClick = null;
    target.ivChoseAdress = null;
    target.mMapView = null;
    target.rbt3Tian = null;
    target.rbt5Tian = null;
    target.rbt7Tian = null;
    target.llMap = null;
    target.llShouHuoAdress = null;
    target.rlGoods = null;
    target.tvShoppingCardToTalFee = null;
    target.tvToTalFee = null;
    target.tvShopName = null;
    target.rlShoppingCart = null;
    target.btnSubmit = null;

    // Detaches the eight listeners so the views no longer hold the anonymous classes that capture
    // the activity.
    rbtSellerSongView.setOnClickListener(null);
    rbtSellerSongView = null;
    rbtZiquView.setOnClickListener(null);
    rbtZiquView = null;
    llAddressClickView.setOnClickListener(null);
    llAddressClickView = null;
    ivChoseAdressView.setOnClickListener(null);
    ivChoseAdressView = null;
    rbt3TianView.setOnClickListener(null);
    rbt3TianView = null;
    rbt5TianView.setOnClickListener(null);
    rbt5TianView = null;
    rbt7TianView.setOnClickListener(null);
    rbt7TianView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
