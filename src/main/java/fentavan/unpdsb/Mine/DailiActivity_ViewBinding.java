/*
 * Wires DailiActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id in the given root, which is the window's decor view by
 * default, casts it to the field's type and stores it. Five of these views also get a debouncing
 * click listener that forwards to onViewClicked. unbind reverses this by clearing every field and
 * listener, and it may run only once.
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

public class DailiActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind call detects that.
   */
  private DailiActivity target;

  /**
   * These views are kept so that unbind can detach their click listeners.
   */
  private View rbUserView;
  private View rbAgentView;
  private View btnCommitView;
  private View rbQishouView;
  private View tvRightView;

  @UiThread
  public DailiActivity_ViewBinding(DailiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailiActivity_ViewBinding(final DailiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field description, when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.rvAddPic = Utils.findRequiredViewAsType(source, R.id.rv_add_pic, "field 'rvAddPic'", RecyclerView.class);
    target.llLable = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'llLable'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_user, "field 'rbUser' and method 'onViewClicked'");
    target.rbUser = Utils.castView(view, R.id.rb_user, "field 'rbUser'", RadioButton.class);
    rbUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_agent, "field 'rbAgent' and method 'onViewClicked'");
    target.rbAgent = Utils.castView(view, R.id.rb_agent, "field 'rbAgent'", RadioButton.class);
    rbAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_qishou, "field 'rbQishou', method 'onViewClicked', and method 'onViewClicked'");
    target.rbQishou = Utils.castView(view, R.id.rb_qishou, "field 'rbQishou'", RadioButton.class);
    rbQishouView = view;
    // rb_qishou is bound to both overloads, so each click runs onViewClicked(View) first and then
    // the empty no-argument one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailiActivity target = this.target;
    // A second call throws instead of silently doing nothing.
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

    // Detaching the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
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
