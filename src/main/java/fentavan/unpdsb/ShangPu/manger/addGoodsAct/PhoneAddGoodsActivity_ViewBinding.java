/*
 * Binds PhoneAddGoodsActivity's fields to views found in the given root and routes clicks on the
 * photo, spec text, both discount radios and commit button to its onViewClicked. Views that get a
 * listener are also held in fields so unbind can detach them. unbind clears every field and
 * listener and may run only once.
 */
package fentavan.unpdsb.ShangPu.manger.addGoodsAct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class PhoneAddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings are already
   * cleared.
   */
  private PhoneAddGoodsActivity target;

  /**
   * Each of these five holds one view that got a click listener, kept only so unbind can remove
   * that listener.
   */
  private View view2131296980;

  private View view2131298491;

  private View view2131296462;

  private View view2131296437;

  private View view2131296439;

  @UiThread
  public PhoneAddGoodsActivity_ViewBinding(PhoneAddGoodsActivity target) {
    // Binds against the activity window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAddGoodsActivity_ViewBinding(final PhoneAddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the view is missing or
    // has the wrong type, so a layout change surfaces here at bind time.
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goodsName, "field 'etGoodsName'", EditText.class);
    target.etGoodsRemark = Utils.findRequiredViewAsType(source, R.id.et_goodsRemark, "field 'etGoodsRemark'", EditText.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goodsPrice, "field 'etGoodsPrice'", EditText.class);
    target.etGoodsCount = Utils.findRequiredViewAsType(source, R.id.et_goodsCount, "field 'etGoodsCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto' and method 'onViewClicked'");
    target.ivGoodsPhoto = Utils.castView(view, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto'", ImageView.class);
    view2131296980 = view;
    // Every click goes through ButterKnife's debouncing listener before reaching onViewClicked
    // with the clicked view, which then picks the branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guige, "field 'tvGuige' and method 'onViewClicked'");
    target.tvGuige = Utils.castView(view, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    view2131298491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view needs no click listener, so it gets no held view.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnHaveZheKou, "field 'btnHaveZheKou' and method 'onViewClicked'");
    target.btnHaveZheKou = Utils.castView(view, R.id.btnHaveZheKou, "field 'btnHaveZheKou'", RadioButton.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNoZheKou, "field 'btnNoZheKou' and method 'onViewClicked'");
    target.btnNoZheKou = Utils.castView(view, R.id.btnNoZheKou, "field 'btnNoZheKou'", RadioButton.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodsPriceOld = Utils.findRequiredViewAsType(source, R.id.et_goodsPriceOld, "field 'etGoodsPriceOld'", EditText.class);
    target.rlGoodsPriceOld = Utils.findRequiredViewAsType(source, R.id.rl_goodsPriceOld, "field 'rlGoodsPriceOld'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296462 = view;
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
    PhoneAddGoodsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity without references to its old views.
    target.etGoodsName = null;
    target.etGoodsRemark = null;
    target.etGoodsPrice = null;
    target.etGoodsCount = null;
    target.ivGoodsPhoto = null;
    target.tvGuige = null;
    target.recyclerview = null;
    target.btnHaveZheKou = null;
    target.btnNoZheKou = null;
    target.etGoodsPriceOld = null;
    target.rlGoodsPriceOld = null;
    target.btnCommit = null;

    // Detaching each listener drops the reference it holds to the activity before the held view is
    // released.
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131298491.setOnClickListener(null);
    view2131298491 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
