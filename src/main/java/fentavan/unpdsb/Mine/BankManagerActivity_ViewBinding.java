/*
 * ButterKnife view binding for BankManagerActivity. The constructor looks up the activity's three
 * required views by id, in the window's decor view unless another source view is given, and
 * assigns them to its fields. unbind clears those fields and the target.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class BankManagerActivity_ViewBinding implements Unbinder {
  private BankManagerActivity target;

  @UiThread
  public BankManagerActivity_ViewBinding(BankManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankManagerActivity_ViewBinding(BankManagerActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.rvBankManager = Utils.findRequiredViewAsType(source, R.id.rv_bank_manager, "field 'rvBankManager'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankManagerActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.btnAdd = null;
    target.rvBankManager = null;
  }
}
