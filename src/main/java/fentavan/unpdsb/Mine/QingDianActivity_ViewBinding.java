/*
 * Links QingDianActivity to its layout. The constructor looks up each required view by id, casts
 * it, and stores it in the matching activity field. On seven views it sets a
 * DebouncingOnClickListener that forwards every click to onViewClicked. Those seven views are also
 * kept here so unbind can remove their listeners. unbind clears the fields and listeners once and
 * throws if it is called again.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class QingDianActivity_ViewBinding implements Unbinder {
  private QingDianActivity target;

  private View view2131296954;

  private View view2131298671;

  private View view2131298503;

  private View view2131296484;

  private View view2131298785;

  private View view2131298628;

  private View view2131298778;

  @UiThread
  public QingDianActivity_ViewBinding(QingDianActivity target) {
    // With no source view given, lookups run against the activity's window decor view. That only
    // works after setContentView, because the views must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QingDianActivity_ViewBinding(final QingDianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method and is used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hongbao_type, "field 'tvHongbaoType' and method 'onViewClicked'");
    target.tvHongbaoType = Utils.castView(view, R.id.tv_hongbao_type, "field 'tvHongbaoType'", TextView.class);
    view2131298503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bgTitle = Utils.findRequiredViewAsType(source, R.id.bg_title, "field 'bgTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131298785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_people, "field 'tvPeople' and method 'onViewClicked'");
    target.tvPeople = Utils.castView(view, R.id.tv_people, "field 'tvPeople'", TextView.class);
    view2131298628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPeople = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'llPeople'", LinearLayout.class);
    // tv_treaty takes clicks but has no activity field. It is kept only in view2131298778 so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_treaty, "method 'onViewClicked'");
    view2131298778 = view;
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
    QingDianActivity target = this.target;
    // The target is cleared before anything else, so a second unbind hits this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are set to null. Other activity state, such as menuWindow, upImages and
    // adapter, is left as it is.
    target.ivBack = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.etMoney = null;
    target.tvHongbaoType = null;
    target.etNum = null;
    target.btnSend = null;
    target.bgTitle = null;
    target.tvType = null;
    target.etContent = null;
    target.recyclerview = null;
    target.tvPeople = null;
    target.llPeople = null;

    // Each of the seven click listeners is removed before its stored view reference is dropped.
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131298671.setOnClickListener(null);
    view2131298671 = null;
    view2131298503.setOnClickListener(null);
    view2131298503 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131298785.setOnClickListener(null);
    view2131298785 = null;
    view2131298628.setOnClickListener(null);
    view2131298628 = null;
    view2131298778.setOnClickListener(null);
    view2131298778 = null;
  }
}
