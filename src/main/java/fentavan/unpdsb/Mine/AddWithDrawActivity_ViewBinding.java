/*
 * Wires AddWithDrawActivity's annotated fields to views in its layout and routes clicks from the
 * image view and the commit button to onViewClicked, which tells them apart by view id. The
 * one-argument constructor searches the window's decor view, and each lookup fails if the id is
 * missing or the view has the wrong type. unbind may run once: it clears the target's fields and
 * both listeners, and a second call throws IllegalStateException.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import fentavan.unpdsb.R;

public class AddWithDrawActivity_ViewBinding implements Unbinder {
  private AddWithDrawActivity target;

  /**
   * Kept so unbind can remove the listener; etCodeimg is both a bound field and a click source.
   */
  private View viewEtCodeimg;

  /**
   * The commit button has no field in the activity, only a click handler, so this reference is all
   * unbind has to detach it.
   */
  private View viewBtnCommit;

  @UiThread
  public AddWithDrawActivity_ViewBinding(AddWithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWithDrawActivity_ViewBinding(final AddWithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'etCardNo'", EditText.class);
    target.typeTitle = Utils.findRequiredViewAsType(source, R.id.type_title, "field 'typeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_codeimg, "field 'etCodeimg' and method 'onViewClicked'");
    target.etCodeimg = Utils.castView(view, R.id.et_codeimg, "field 'etCodeimg'", RoundedImageView.class);
    viewEtCodeimg = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap
    // does not open two sheets or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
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
    AddWithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the check above.
    this.target = null;

    target.etUserName = null;
    target.etPhone = null;
    target.etCardNo = null;
    target.typeTitle = null;
    target.etCodeimg = null;

    viewEtCodeimg.setOnClickListener(null);
    viewEtCodeimg = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
