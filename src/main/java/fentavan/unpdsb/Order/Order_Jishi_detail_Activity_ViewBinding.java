/*
 * Connects the detail screen's layout to Order_Jishi_detail_Activity. The constructor looks up
 * each required view under a root view and stores it in the activity's field. It also wires twelve
 * clickable views to the activity's single onViewClicked(View) handler. The view behind each
 * listener is kept in this object so unbind() can detach it later. Construction needs the
 * activity's content view to exist already, and unbind() may run once: the second call throws, and
 * between the two calls the bound fields are set.
 */
package fentavan.unpdsb.Order;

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

import com.amap.api.maps2d.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

/**
 * Implementing Unbinder makes this object the handle a caller keeps in order to release the
 * bindings later.
 */
public class Order_Jishi_detail_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  private Order_Jishi_detail_Activity target;

  /**
   * Clickable views are held here only so unbind() can remove their listeners. Each one is also
   * stored in an activity field, except the view in viewJishiText.
   */
  private View viewMapView;

  private View viewMapShop;

  private View viewMapBuy;

  private View viewCommit;

  private View viewCancel;

  private View viewMap;

  private View viewBackStart;

  private View viewStartRide;

  private View viewBuyerphone;

  private View viewJishiphone;

  private View viewBack;

  /**
   * The tv_jishi_text view has no matching activity field, so this reference is the only handle
   * unbind() has for clearing its listener.
   */
  private View viewJishiText;

  @UiThread
  public Order_Jishi_detail_Activity_ViewBinding(Order_Jishi_detail_Activity target) {
    // Uses the window's decor view as the search root, so any view in the whole window hierarchy
    // can be found. setContentView must have run first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. If any required id is absent or has the wrong type,
   * ButterKnife's Utils throws IllegalStateException and binding stops partway, leaving the
   * earlier fields already assigned.
   */
  @UiThread
  public Order_Jishi_detail_Activity_ViewBinding(final Order_Jishi_detail_Activity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is found once, cast into the
    // activity field, saved in this object's field, and given a listener.
    View view;
    // Plain field binding: the lookup and the type check happen in one call, and no listener is
    // attached.
    target.tvRoadMoney = Utils.findRequiredViewAsType(source, R.id.tv_road_money, "field 'tvRoadMoney'", TextView.class);
    // The description string is used only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.mMapView, "field 'mMapView' and method 'onViewClicked'");
    target.mMapView = Utils.castView(view, R.id.mMapView, "field 'mMapView'", MapView.class);
    // Saved before the listener is attached, so unbind() can reach this exact view.
    viewMapView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // has been posted back. Its flag is shared by all such listeners, so a near-simultaneous tap
    // on any other bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call this same handler, so the activity has to tell the sources
        // apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    target.tvJishiStatus = Utils.findRequiredViewAsType(source, R.id.tv_jishi_status, "field 'tvJishiStatus'", TextView.class);
    target.tvJishiname = Utils.findRequiredViewAsType(source, R.id.tv_jishiname, "field 'tvJishiname'", TextView.class);
    target.tvJishiaddress = Utils.findRequiredViewAsType(source, R.id.tv_jishiaddress, "field 'tvJishiaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_shop, "field 'ivMapShop' and method 'onViewClicked'");
    target.ivMapShop = Utils.castView(view, R.id.iv_map_shop, "field 'ivMapShop'", ImageView.class);
    viewMapShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_Buy, "field 'ivMapBuy' and method 'onViewClicked'");
    target.ivMapBuy = Utils.castView(view, R.id.iv_map_Buy, "field 'ivMapBuy'", ImageView.class);
    viewMapBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBuyeraddress = Utils.findRequiredViewAsType(source, R.id.tv_buyeraddress, "field 'tvBuyeraddress'", TextView.class);
    target.tvBuyername = Utils.findRequiredViewAsType(source, R.id.tv_buyername, "field 'tvBuyername'", TextView.class);
    target.onekeyDaohang = Utils.findRequiredViewAsType(source, R.id.onekey_daohang, "field 'onekeyDaohang'", LinearLayout.class);
    target.onekeyTel = Utils.findRequiredViewAsType(source, R.id.onekey_tel, "field 'onekeyTel'", LinearLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.llAboutendtime = Utils.findRequiredViewAsType(source, R.id.ll_aboutendtime, "field 'llAboutendtime'", LinearLayout.class);
    target.tvAboutendtime = Utils.findRequiredViewAsType(source, R.id.tv_aboutendtime, "field 'tvAboutendtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.jishiStatus = Utils.findRequiredViewAsType(source, R.id.jishi_status, "field 'jishiStatus'", LinearLayout.class);
    target.daohangTel = Utils.findRequiredViewAsType(source, R.id.daohang_tel, "field 'daohangTel'", LinearLayout.class);
    target.llbottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llbottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_map, "field 'llMap' and method 'onViewClicked'");
    target.llMap = Utils.castView(view, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    viewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with this id must be a SmartRefreshLayout or a subclass, otherwise the cast check
    // throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_back_start, "field 'btBackStart' and method 'onViewClicked'");
    target.btBackStart = Utils.castView(view, R.id.bt_back_start, "field 'btBackStart'", Button.class);
    viewBackStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_start_ride, "field 'btStartRide' and method 'onViewClicked'");
    target.btStartRide = Utils.castView(view, R.id.bt_start_ride, "field 'btStartRide'", Button.class);
    viewStartRide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_payDate, "field 'tvPayDate'", TextView.class);
    target.tvJiedanDate = Utils.findRequiredViewAsType(source, R.id.tv_jiedanDate, "field 'tvJiedanDate'", TextView.class);
    target.tvChufaDate = Utils.findRequiredViewAsType(source, R.id.tv_chufaDate, "field 'tvChufaDate'", TextView.class);
    target.tvDaodaDate = Utils.findRequiredViewAsType(source, R.id.tv_daodaDate, "field 'tvDaodaDate'", TextView.class);
    target.tvstartserviceDate = Utils.findRequiredViewAsType(source, R.id.tv_startserviceDate, "field 'tvstartserviceDate'", TextView.class);
    target.tvRealstartserviceDate = Utils.findRequiredViewAsType(source, R.id.tv_realstartserviceDate, "field 'tvRealstartserviceDate'", TextView.class);
    target.tvFinishDate = Utils.findRequiredViewAsType(source, R.id.tv_finishDate, "field 'tvFinishDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buyerphone, "field 'tvBuyerphone' and method 'onViewClicked'");
    target.tvBuyerphone = Utils.castView(view, R.id.tv_buyerphone, "field 'tvBuyerphone'", TextView.class);
    viewBuyerphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jishiphone, "field 'tvJishiphone' and method 'onViewClicked'");
    target.tvJishiphone = Utils.castView(view, R.id.tv_jishiphone, "field 'tvJishiphone'", TextView.class);
    viewJishiphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddClockMoney = Utils.findRequiredViewAsType(source, R.id.tv_add_clock_money, "field 'tvAddClockMoney'", TextView.class);
    target.tvMingxi = Utils.findRequiredViewAsType(source, R.id.tv_mingxi, "field 'tvMingxi'", TextView.class);
    // Method-only binding. The view is required and gets a listener, but no activity field is
    // assigned and no cast is done, so any View type is accepted.
    view = Utils.findRequiredView(source, R.id.tv_jishi_text, "method 'onViewClicked'");
    viewJishiText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every activity field and removes every listener this object attached. Afterwards the
   * views no longer hold the anonymous listeners that capture the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    Order_Jishi_detail_Activity target = this.target;
    // A second call finds target already null and throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Nulls each bound field so the activity no longer reaches the old view tree. Activity code
    // that uses these fields after unbind() gets a NullPointerException.
    target.tvRoadMoney = null;
    target.mMapView = null;
    target.tvJishiStatus = null;
    target.tvJishiname = null;
    target.tvJishiaddress = null;
    target.ivMapShop = null;
    target.ivMapBuy = null;
    target.tvBuyeraddress = null;
    target.tvBuyername = null;
    target.onekeyDaohang = null;
    target.onekeyTel = null;
    target.tvProjectName = null;
    target.tvServiceTime = null;
    target.tvOrderNum = null;
    target.tvAddTime = null;
    target.tvBeizhu = null;
    target.tvOrderNo = null;
    target.llAboutendtime = null;
    target.tvAboutendtime = null;
    target.btnCommit = null;
    target.btnCancel = null;
    target.tvDistance = null;
    target.jishiStatus = null;
    target.daohangTel = null;
    target.llbottomBtn = null;
    target.llMap = null;
    target.refreshLayout = null;
    target.btBackStart = null;
    target.btStartRide = null;
    target.tvPayDate = null;
    target.tvJiedanDate = null;
    target.tvChufaDate = null;
    target.tvDaodaDate = null;
    target.tvstartserviceDate = null;
    target.tvRealstartserviceDate = null;
    target.tvFinishDate = null;
    target.tvBuyerphone = null;
    target.tvJishiphone = null;
    target.ivBack = null;
    target.tvAddClockMoney = null;
    target.tvMingxi = null;

    // Each listener is detached before the saved reference is dropped. The listener captured the
    // activity, so leaving it set would keep the activity reachable from the views.
    viewMapView.setOnClickListener(null);
    viewMapView = null;
    viewMapShop.setOnClickListener(null);
    viewMapShop = null;
    viewMapBuy.setOnClickListener(null);
    viewMapBuy = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewBackStart.setOnClickListener(null);
    viewBackStart = null;
    viewStartRide.setOnClickListener(null);
    viewStartRide = null;
    viewBuyerphone.setOnClickListener(null);
    viewBuyerphone = null;
    viewJishiphone.setOnClickListener(null);
    viewJishiphone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewJishiText.setOnClickListener(null);
    viewJishiText = null;
  }
}
