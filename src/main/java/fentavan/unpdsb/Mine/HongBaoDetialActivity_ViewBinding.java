/*
 * Binds HongBaoDetialActivity's layout views to its fields by id and wires the back icon to its
 * no-argument onViewClicked. The constructor fills each field from the given root, fails on any
 * missing id and keeps the back icon view. unbind nulls every field, detaches that listener and
 * may be called only once.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class HongBaoDetialActivity_ViewBinding implements Unbinder {
  private HongBaoDetialActivity target;

  private View ivBackView;

  @UiThread
  public HongBaoDetialActivity_ViewBinding(HongBaoDetialActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongBaoDetialActivity_ViewBinding(final HongBaoDetialActivity target, View view) {
    this.target = target;

    View view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view1, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view1;
    // Because of debouncing, a quick double tap on back calls onViewClicked only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bgTitle = Utils.findRequiredViewAsType(view, R.id.bg_title, "field 'bgTitle'", RelativeLayout.class);
    // Views without a click handler are found and cast in one step by findRequiredViewAsType.
    target.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongBaoDetialActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.bgTitle = null;
    target.ivAvatar = null;
    target.tvShopName = null;
    target.tvType = null;
    target.tvCount = null;
    target.recyclerview = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
