/*
 * Connects AppealActivity's view fields to the inflated layout and routes clicks to its handlers,
 * and later undoes that. The constructors look up each required view under a root view (the
 * window's decor view by default) and assign it to the matching field. For the five clickable
 * views they also install a debouncing listener that calls onViewClicked(View). Those clickable
 * views are kept in fields, so unbind can remove their listeners after it nulls the activity's
 * fields. Unbind may run only once.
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

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's own fields are cleared.
   */
  private View rbUserView;
  private View rbAgentView;
  private View btnCommitView;
  private View rbQishouView;
  private View tvRightView;

  @UiThread
  public AppealActivity_ViewBinding(AppealActivity target) {
    // Using the decor view as the root lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing or the view has another type,
    // so a layout mismatch surfaces here rather than as a later null.
    target.rvAddPic = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'rvAddPic'", RecyclerView.class);
    target.llLable = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'llLable'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_user, "field 'rbUser' and method 'onViewClicked'");
    target.rbUser = Utils.castView(view, R.id.rb_user, "field 'rbUser'", RadioButton.class);
    rbUserView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap on commit calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_agent, "field 'rbAgent' and method 'onViewClicked'");
    target.rbAgent = Utils.castView(view, R.id.rb_agent, "field 'rbAgent'", RadioButton.class);
    rbAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_qishou, "field 'rbQishou', method 'onViewClicked', and method 'onViewClicked'");
    target.rbQishou = Utils.castView(view, R.id.rb_qishou, "field 'rbQishou'", RadioButton.class);
    rbQishouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
        // The rider button runs both handlers, the view-based one first, so its appealType and row
        // changes happen before the empty one runs.
        target.onViewClicked();
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.etOrderNumber = Utils.findRequiredViewAsType(source, R.id.et_orderNumber, "field 'etOrderNumber'", EditText.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", LinearLayout.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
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
    AppealActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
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

    // Clearing the listeners removes the anonymous listeners' references to the activity along
    // with the views' hold on them.
    rbUserView.setOnClickListener(null);
    rbUserView = null;
    rbAgentView.setOnClickListener(null);
    rbAgentView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    rbQishouView.setOnClickListener(null);
    rbQishouView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
