/*
 * Wires the map screen's MapView field and routes clicks on the back icon to the activity's
 * no-argument onViewClicked(). unbind() later clears the map field and detaches that listener.
 */
package fentavan.unpdsb.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

import fentavan.unpdsb.R;

public class Order_Rider_LocationActivity_ViewBinding implements Unbinder {
  private Order_Rider_LocationActivity target;

  /**
   * The back icon has no field on the activity, so this reference is the only way unbind() can
   * reach it to remove the listener.
   */
  private View ivBackView;

  @UiThread
  public Order_Rider_LocationActivity_ViewBinding(Order_Rider_LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_Rider_LocationActivity_ViewBinding(final Order_Rider_LocationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers in this package, this one takes no view argument; a single
        // view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_Rider_LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
