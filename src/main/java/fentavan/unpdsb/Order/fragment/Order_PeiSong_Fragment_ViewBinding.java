/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes three click
 * listeners to its onViewClick method. The constructor looks up each id in source and casts it to
 * the field's type; a lookup fails with a message naming the field when the view is absent or has
 * another type. unbind sets every bound field and stored listener view to null and detaches the
 * listeners, and it may run only once for each binding.
 */
package fentavan.unpdsb.Order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class Order_PeiSong_Fragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null target marks the bindings as already cleared.
   */
  private Order_PeiSong_Fragment target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View tvReceiveAddressView;

  private View llPeisongView;

  private View tvSubmitView;

  @UiThread
  public Order_PeiSong_Fragment_ViewBinding(final Order_PeiSong_Fragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has a
    // different type.
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvShopPhone'", EditText.class);
    target.tvShopName1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_address1, "field 'tvShopName1'", TextView.class);
    target.llZiqu = Utils.findRequiredViewAsType(source, R.id.ll_ziqu, "field 'llZiqu'", LinearLayout.class);
    // For clickable views, the lookup and the cast are split so the raw view can be stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress' and method 'onViewClick'");
    target.tvReceiveAddress = Utils.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    tvReceiveAddressView = view;
    // DebouncingOnClickListener ignores a click that comes right after another. All three
    // listeners call the same onViewClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvShopName2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_address2, "field 'tvShopName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_peisong, "field 'llPeisong' and method 'onViewClick'");
    target.llPeisong = Utils.castView(view, R.id.ll_peisong, "field 'llPeisong'", LinearLayout.class);
    llPeisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NoScrollRecyclerView.class);
    target.tvPackageFee = Utils.findRequiredViewAsType(source, R.id.tv_packageFee, "field 'tvPackageFee'", TextView.class);
    target.llPackageFee = Utils.findRequiredViewAsType(source, R.id.ll_packageFee, "field 'llPackageFee'", LinearLayout.class);
    target.tvSendFee = Utils.findRequiredViewAsType(source, R.id.tv_send_fee, "field 'tvSendFee'", TextView.class);
    target.tvReduction = Utils.findRequiredViewAsType(source, R.id.tv_reduction, "field 'tvReduction'", TextView.class);
    target.tvAlreadyReduction1 = Utils.findRequiredViewAsType(source, R.id.tv_already_reduction1, "field 'tvAlreadyReduction1'", TextView.class);
    target.tvTotalFee1 = Utils.findRequiredViewAsType(source, R.id.tv_totalFee1, "field 'tvTotalFee1'", TextView.class);
    target.tvAlreadyReduction2 = Utils.findRequiredViewAsType(source, R.id.tv_already_reduction2, "field 'tvAlreadyReduction2'", TextView.class);
    target.tvTotalFee2 = Utils.findRequiredViewAsType(source, R.id.tv_totalFee2, "field 'tvTotalFee2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_manjianyouhui = Utils.findRequiredViewAsType(source, R.id.ll_manjianyouhui, "field 'll_manjianyouhui'", LinearLayout.class);
    target.et_customer_msg = Utils.findRequiredViewAsType(source, R.id.et_customer_msg, "field 'et_customer_msg'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_PeiSong_Fragment target = this.target;
    // A second unbind throws, so the fragment must call unbind exactly once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_address = null;
    target.mMapView = null;
    target.tvShopPhone = null;
    target.tvShopName1 = null;
    target.llZiqu = null;
    target.tvReceiveAddress = null;
    target.tvShopName2 = null;
    target.llPeisong = null;
    target.recyclerView = null;
    target.tvPackageFee = null;
    target.llPackageFee = null;
    target.tvSendFee = null;
    target.tvReduction = null;
    target.tvAlreadyReduction1 = null;
    target.tvTotalFee1 = null;
    target.tvAlreadyReduction2 = null;
    target.tvTotalFee2 = null;
    target.tvSubmit = null;
    target.ll_manjianyouhui = null;
    target.et_customer_msg = null;

    // Removing the listeners means the stored views no longer call into the fragment after unbind.
    tvReceiveAddressView.setOnClickListener(null);
    tvReceiveAddressView = null;
    llPeisongView.setOnClickListener(null);
    llPeisongView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
