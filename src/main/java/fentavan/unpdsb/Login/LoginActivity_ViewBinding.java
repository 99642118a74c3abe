/*
 * Connects LoginActivity's views to its fields and sends clicks on ten of them to the one
 * target.onViewClicked(View) handler, which tells them apart by id. The constructor looks up each
 * view under the given root, casts it to the field's declared widget type and installs a
 * debouncing listener. The ten view fields here keep references only so unbind can detach those
 * listeners later. unbind may run once; it clears both the activity's fields and the listeners.
 */
package fentavan.unpdsb.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null. A null value marks the binding as already released, so a second
   * unbind throws.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove the click listener. tvAgreementtwoView and lSelView have no
   * matching activity field at all.
   */
  private View tvRegisterView;
  private View tvForgetPwdView;
  private View btnLoginView;
  private View ivSinaView;
  private View ivWeixinView;
  private View ivQqView;
  private View tvAgreementView;
  private View rbChooseView;
  private View tvAgreementtwoView;
  private View lSelView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so every id bound below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the library's error when the id is not found.
    // These two edit texts get a field but no click handler.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    View view;
    // Each view is fetched once as a plain View, then cast for the field, and that same reference
    // gets the listener. The field and the listener therefore always refer to one widget.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has moved
    // past the previous one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'onViewClicked'");
    target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", TextView.class);
    ivSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", TextView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", TextView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_chose, "field 'rbChoose' and method 'onViewClicked'");
    target.rbChoose = Utils.castView(view, R.id.rb_chose, "field 'rbChoose'", CheckBox.class);
    rbChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound for the click only. The activity keeps no field for this view, so tvAgreementtwoView
    // is the only reference held here.
    view = Utils.findRequiredView(source, R.id.tv_agreementtwo, "method 'onViewClicked'");
    tvAgreementtwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lSel, "method 'onViewClicked'");
    lSelView = view;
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
    LoginActivity target = this.target;
    // Fails loudly on a second call rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding counts as released even if a later
    // line throws.
    this.target = null;

    // Drops the activity's references to its views so they are no longer reachable through the
    // activity after unbinding.
    target.etPhone = null;
    target.etPwd = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.ivSina = null;
    target.ivWeixin = null;
    target.ivQq = null;
    target.tvAgreement = null;
    target.rbChoose = null;

    // Every anonymous listener above captures the activity, so removing it breaks the path from
    // each view back to the target.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivSinaView.setOnClickListener(null);
    ivSinaView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    rbChooseView.setOnClickListener(null);
    rbChooseView = null;
    tvAgreementtwoView.setOnClickListener(null);
    tvAgreementtwoView = null;
    lSelView.setOnClickListener(null);
    lSelView = null;
  }
}
