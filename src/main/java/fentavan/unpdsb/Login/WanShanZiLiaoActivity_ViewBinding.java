/*
 * Binds a WanShanZiLiaoActivity's views to its fields and sends clicks on five of them to its
 * onViewClicked method. The constructor finds each view by id under the given root, casts it to
 * the field's type and stores it on the activity. The clickable views are also kept here so that
 * unbind can remove their listeners. unbind may run only once, and it clears both the activity's
 * fields and the listeners.
 */
package fentavan.unpdsb.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import fentavan.unpdsb.R;

public class WanShanZiLiaoActivity_ViewBinding implements Unbinder {
  private WanShanZiLiaoActivity target;

  private View ivHeadImgView;

  private View llAgeView;

  private View rbNanView;

  private View rbNvView;

  private View tvCommitView;

  @UiThread
  public WanShanZiLiaoActivity_ViewBinding(WanShanZiLiaoActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WanShanZiLiaoActivity_ViewBinding(final WanShanZiLiaoActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is stored on the target and given a listener that calls onViewClicked,
    // which tells the five views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'ivHeadImg'", RoundedImageView.class);
    ivHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'll_age' and method 'onViewClicked'");
    target.ll_age = Utils.castView(view, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    llAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text inputs only get their field set and no listener, so unbind only has to null them.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_Sex, "field 'etSex'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_Nan, "field 'rbNan' and method 'onViewClicked'");
    target.rbNan = Utils.castView(view, R.id.rb_Nan, "field 'rbNan'", RadioButton.class);
    rbNanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_Nv, "field 'rbNv' and method 'onViewClicked'");
    target.rbNv = Utils.castView(view, R.id.rb_Nv, "field 'rbNv'", RadioButton.class);
    rbNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIndustry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'etIndustry'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'etCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing et_Age throws here, after the listeners above have already been attached.
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_Age, "field 'etAge'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WanShanZiLiaoActivity target = this.target;
    // A second call finds target null and throws; target is cleared before the fields so this
    // guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.ll_age = null;
    target.etNickName = null;
    target.etSex = null;
    target.rbNan = null;
    target.rbNv = null;
    target.etIndustry = null;
    target.etCompanyName = null;
    target.tvCommit = null;
    target.etAge = null;

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    ivHeadImgView.setOnClickListener(null);
    ivHeadImgView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;
    rbNanView.setOnClickListener(null);
    rbNanView = null;
    rbNvView.setOnClickListener(null);
    rbNvView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
