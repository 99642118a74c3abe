/*
 * Binds the activity's views for ButterKnife: the constructor finds the five annotated views under
 * a root view, throwing if one is missing or has the wrong type, and sends clicks on the two title
 * buttons to onViewClicked. unbind() clears those fields and listeners and may run only once.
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

public class SelectAddrActivity_ViewBinding implements Unbinder {
  private SelectAddrActivity target;

  private View tvLeft15spView;
  private View tvRightView;

  @UiThread
  public SelectAddrActivity_ViewBinding(SelectAddrActivity target) {
    // With no root given, the activity's decor view is used, so any view in the window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddrActivity_ViewBinding(final SelectAddrActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.rvAddr = Utils.findRequiredViewAsType(source, R.id.rv_addr, "field 'rvAddr'", RecyclerView.class);
    target.frameSearch = Utils.findRequiredViewAsType(source, R.id.frame_search, "field 'frameSearch'", FrameLayout.class);
    target.etAddrSearch = Utils.findRequiredViewAsType(source, R.id.et_addr_search, "field 'etAddrSearch'", EditText.class);
    target.frameMap = Utils.findRequiredViewAsType(source, R.id.frame_map, "field 'frameMap'", FrameLayout.class);
    // The view is kept in a field so unbind() can later remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_left_15sp, "method 'onViewClicked'");
    tvLeft15spView = view;
    // The debouncing listener keeps a quick second click from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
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
    SelectAddrActivity target = this.target;
    // target is set to null right after this check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rvAddr = null;
    target.frameSearch = null;
    target.etAddrSearch = null;
    target.frameMap = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    tvLeft15spView.setOnClickListener(null);
    tvLeft15spView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
