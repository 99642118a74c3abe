/*
 * Attaches MessActivity's views to its fields and sends clicks on the avatar, the two gender
 * buttons, the age text and the commit button to onViewClicked. Each clickable View is also kept
 * in its own field so that unbind can detach its listener, and unbind clears every reference it
 * set.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class MessActivity_ViewBinding implements Unbinder {
  private MessActivity target;

  private View viewIvHeadImg;

  private View viewRbMan;

  private View viewTvAge;

  private View viewBtnCommit;

  private View viewCbWoman;

  @UiThread
  public MessActivity_ViewBinding(MessActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run, as it has in MessActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessActivity_ViewBinding(final MessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    viewIvHeadImg = view;
    // The debouncing listener filters clicks arriving in quick succession before forwarding to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_man, "field 'rbMan' and method 'onViewClicked'");
    target.rbMan = Utils.castView(view, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    viewRbMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_woman, "field 'cbWoman' and method 'onViewClicked'");
    target.cbWoman = Utils.castView(view, R.id.cb_woman, "field 'cbWoman'", RadioButton.class);
    viewCbWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etHangye = Utils.findRequiredViewAsType(source, R.id.et_hangye, "field 'etHangye'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tv_Age, "field 'tvAge'", TextView.class);
    viewTvAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    // The commit button has no field on the activity; only its View is kept so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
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
    MessActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.etNickname = null;
    target.rbMan = null;
    target.cbWoman = null;
    target.etSignature = null;
    target.etCompany = null;
    target.etHangye = null;
    target.tvPhone = null;
    target.tvUserId = null;
    target.tvAge = null;
    target.etCity = null;

    // Clearing the listeners means the views no longer reference the activity through these
    // anonymous classes.
    viewIvHeadImg.setOnClickListener(null);
    viewIvHeadImg = null;
    viewRbMan.setOnClickListener(null);
    viewRbMan = null;
    viewCbWoman.setOnClickListener(null);
    viewCbWoman = null;
    viewTvAge.setOnClickListener(null);
    viewTvAge = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
