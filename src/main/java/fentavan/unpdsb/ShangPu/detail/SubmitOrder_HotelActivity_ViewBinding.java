/*
 * Binds the views of SubmitOrder_HotelActivity's layout to that activity's fields, and sends taps
 * on five of them to its single onViewClicked method. The constructor looks up each view by id,
 * casts it to the field's widget type and stores it on the activity. Clickable views are also kept
 * in this object's own fields, so unbind can detach their listeners later. unbind clears the
 * activity's view fields and then those listeners, and it may run only once per binding.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class SubmitOrder_HotelActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it, and unbind nulls it and relies on that null to
   * refuse a second call.
   */
  private SubmitOrder_HotelActivity target;

  /**
   * These five views carry click listeners. They are kept so unbind can remove the listeners
   * without looking the views up again.
   */
  private View ivBackView;
  private View tvRoomNumView;
  private View tvDataStartView;
  private View btnSubmitView;
  private View tvTimeView;

  @UiThread
  public SubmitOrder_HotelActivity_ViewBinding(SubmitOrder_HotelActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrder_HotelActivity_ViewBinding(final SubmitOrder_HotelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description if the id is absent.
    // castView fails the same way if the view is not an ImageView. A layout change therefore
    // breaks at bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked once.
    // All five listeners call the same method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_room_num, "field 'tvRoomNum' and method 'onViewClicked'");
    target.tvRoomNum = Utils.castView(view, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    tvRoomNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_data_start, "field 'tvDataStart' and method 'onViewClicked'");
    target.tvDataStart = Utils.castView(view, R.id.tv_data_start, "field 'tvDataStart'", TextView.class);
    tvDataStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_Total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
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
    SubmitOrder_HotelActivity target = this.target;
    // A second unbind is refused with this exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the old layout's views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.tvShopName = null;
    target.tvShopType = null;
    target.tvRoomNum = null;
    target.recyclerView = null;
    target.tvDataStart = null;
    target.etPhone = null;
    target.tvTotal = null;
    target.btnSubmit = null;
    target.tvTime = null;

    // Removing the listeners breaks the link from each view back to the activity that the
    // anonymous listener classes capture.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRoomNumView.setOnClickListener(null);
    tvRoomNumView = null;
    tvDataStartView.setOnClickListener(null);
    tvDataStartView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
