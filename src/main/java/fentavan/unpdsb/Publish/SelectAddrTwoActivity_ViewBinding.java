/*
 * Connects SelectAddrTwoActivity's annotated fields and click handler to its views. The
 * constructor finds each required view by id under the source view and assigns it to the activity,
 * throwing if a view is missing or has the wrong type. Both title buttons call onViewClicked
 * through DebouncingOnClickListener. unbind reverses this by nulling the fields and removing the
 * listeners, and it works only once.
 */
package fentavan.unpdsb.Publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

import fentavan.unpdsb.R;

public class SelectAddrTwoActivity_ViewBinding implements Unbinder {
  private SelectAddrTwoActivity target;

  private View tvLeft15spView;

  private View tvRightView;

  @UiThread
  public SelectAddrTwoActivity_ViewBinding(SelectAddrTwoActivity target) {
    // Without an explicit source, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddrTwoActivity_ViewBinding(final SelectAddrTwoActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.rvAddr = Utils.findRequiredViewAsType(source, R.id.rv_addr, "field 'rvAddr'", RecyclerView.class);
    target.frameSearch = Utils.findRequiredViewAsType(source, R.id.frame_search, "field 'frameSearch'", FrameLayout.class);
    target.etAddrSearch = Utils.findRequiredViewAsType(source, R.id.et_addr_search, "field 'etAddrSearch'", EditText.class);
    target.frameMap = Utils.findRequiredViewAsType(source, R.id.frame_map, "field 'frameMap'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_left_15sp, "method 'onViewClicked'");
    tvLeft15spView = view;
    // Both buttons go to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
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
    SelectAddrTwoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rvAddr = null;
    target.frameSearch = null;
    target.etAddrSearch = null;
    target.frameMap = null;

    tvLeft15spView.setOnClickListener(null);
    tvLeft15spView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
