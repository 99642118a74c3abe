/*
 * Binds the annotated fields of TousuActivity to views found by id, and sends clicks from rb_user,
 * rb_agent, btn_commit and rb_qishou to onViewClicked. The one-argument constructor searches the
 * window's decor view, so it works only after setContentView. unbind undoes every assignment and
 * detaches the listeners, and it can run only once.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class TousuActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be nulled; once it is null, the binding counts as cleared.
   */
  private TousuActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View viewRbUser;

  private View viewRbAgent;

  private View viewBtnCommit;

  private View viewRbQishou;

  @UiThread
  public TousuActivity_ViewBinding(TousuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TousuActivity_ViewBinding(final TousuActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type, so
    // a layout that drops one of these views fails here.
    target.rvAddPic = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'rvAddPic'", RecyclerView.class);
    target.llLable = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'llLable'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_user, "field 'rbUser' and method 'onViewClicked'");
    target.rbUser = Utils.castView(view, R.id.rb_user, "field 'rbUser'", RadioButton.class);
    viewRbUser = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on a button runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_agent, "field 'rbAgent' and method 'onViewClicked'");
    target.rbAgent = Utils.castView(view, R.id.rb_agent, "field 'rbAgent'", RadioButton.class);
    viewRbAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_qishou, "field 'rbQishou', method 'onViewClicked', and method 'onViewClicked'");
    target.rbQishou = Utils.castView(view, R.id.rb_qishou, "field 'rbQishou'", RadioButton.class);
    viewRbQishou = view;
    // rb_qishou has two handlers, called in this order: the View overload sets the target and the
    // layout, then the empty no-argument overload runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.etOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_orderNumber, "field 'etOrderNumber'", EditText.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", LinearLayout.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TousuActivity target = this.target;
    // A second unbind fails with an exception instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddPic = null;
    target.llLable = null;
    target.rbUser = null;
    target.rbAgent = null;
    target.tvUserId = null;
    target.etContent = null;
    target.btnCommit = null;
    target.rbQishou = null;
    target.tvOrderNumber = null;
    target.etOrderNumber = null;
    target.rlShop = null;
    target.rlUser = null;
    target.tvRight = null;

    // Removing the listeners stops the views from reaching the activity through these callbacks.
    viewRbUser.setOnClickListener(null);
    viewRbUser = null;
    viewRbAgent.setOnClickListener(null);
    viewRbAgent = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewRbQishou.setOnClickListener(null);
    viewRbQishou = null;
  }
}
