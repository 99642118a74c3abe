/*
 * Connects JishiListMapActivity's annotated fields to views found by id and routes both title
 * buttons to onViewClicked; unbind undoes all of it. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any given root.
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

public class JishiListMapActivity_ViewBinding implements Unbinder {
  private JishiListMapActivity target;

  /**
   * The two click targets are kept so that unbind can remove their listeners.
   */
  private View view2131298534;

  private View view2131298671;

  @UiThread
  public JishiListMapActivity_ViewBinding(JishiListMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JishiListMapActivity_ViewBinding(final JishiListMapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout lacking
    // one of these views fails at bind time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.rvAddr = Utils.findRequiredViewAsType(source, R.id.rv_addr, "field 'rvAddr'", RecyclerView.class);
    target.frameSearch = Utils.findRequiredViewAsType(source, R.id.frame_search, "field 'frameSearch'", FrameLayout.class);
    target.etAddrSearch = Utils.findRequiredViewAsType(source, R.id.et_addr_search, "field 'etAddrSearch'", EditText.class);
    target.frameMap = Utils.findRequiredViewAsType(source, R.id.frame_map, "field 'frameMap'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left_15sp, "method 'onViewClicked'");
    view2131298534 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131298671 = view;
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
    JishiListMapActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rvAddr = null;
    target.frameSearch = null;
    target.etAddrSearch = null;
    target.frameMap = null;

    view2131298534.setOnClickListener(null);
    view2131298534 = null;
    view2131298671.setOnClickListener(null);
    view2131298671 = null;
  }
}
