/*
 * Connects SheZhiActivity's ButterKnife fields and click handler to views in its layout, and
 * removes them again. The two-argument constructor looks up each required view in source, assigns
 * the five annotated fields, and gives each of the seven clickable ids a DebouncingOnClickListener
 * that forwards to onViewClicked; the one-argument form uses the window's decor view as source.
 * The View fields keep the clickable views so unbind can clear their listeners, and unbind may
 * succeed only once because target becomes null on the first call.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class SheZhiActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private SheZhiActivity target;

  private View btnExitView;
  private View llCacheView;
  private View llPayPwdView;
  private View llChangePhoneView;
  private View llLoginPwdView;
  private View llVersionView;
  private View llCancelUserView;

  @UiThread
  public SheZhiActivity_ViewBinding(SheZhiActivity target) {
    // Searching the decor view means setContentView must already have run, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheZhiActivity_ViewBinding(final SheZhiActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description in the error when the id is missing or the view is not a
    // TextView.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // btn_exit serves both a field and a click handler, so it is found once, cast for the field,
    // and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitView = view;
    // ButterKnife's debouncing listeners share one enabled flag, so a second click on any bound
    // view in the same main-thread pass is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.tVersion = Utils.findRequiredViewAsType(source, R.id.tVersion, "field 'tVersion'", TextView.class);
    // Click-only ids set no field on target; the View is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onViewClicked'");
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_pwd, "method 'onViewClicked'");
    llPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_phone, "method 'onViewClicked'");
    llChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_pwd, "method 'onViewClicked'");
    llLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel_user, "method 'onViewClicked'");
    llCancelUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SheZhiActivity target = this.target;
    // A second unbind throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in SheZhiActivity that reads these fields, such as initView, would meet
    // null.
    target.tvCache = null;
    target.tvVersion = null;
    target.btnExit = null;
    target.switch1 = null;
    target.tVersion = null;

    // Clearing each listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
    llPayPwdView.setOnClickListener(null);
    llPayPwdView = null;
    llChangePhoneView.setOnClickListener(null);
    llChangePhoneView = null;
    llLoginPwdView.setOnClickListener(null);
    llLoginPwdView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    llCancelUserView.setOnClickListener(null);
    llCancelUserView = null;
  }
}
