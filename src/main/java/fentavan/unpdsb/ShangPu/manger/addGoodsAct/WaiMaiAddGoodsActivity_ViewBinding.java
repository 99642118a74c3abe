/*
 * Binds WaiMaiAddGoodsActivity's annotated fields to views in its layout and routes clicks on the
 * photo, the two discount radio buttons and commit to onViewClicked. The one-argument constructor
 * binds against the activity's decor view. The two-argument one looks up each id and fails if a
 * view is missing or of the wrong type. Each clickable view is kept in a field so unbind can
 * detach its listener. unbind also nulls the activity's fields and may be called only once.
 */
package fentavan.unpdsb.ShangPu.manger.addGoodsAct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class WaiMaiAddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private WaiMaiAddGoodsActivity target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131296437;

  private View view2131296462;

  private View view2131296980;

  private View view2131296439;

  @UiThread
  public WaiMaiAddGoodsActivity_ViewBinding(WaiMaiAddGoodsActivity target) {
    // The decor view spans the whole window, so every id in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaiMaiAddGoodsActivity_ViewBinding(final WaiMaiAddGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goodsName, "field 'etGoodsName'", EditText.class);
    target.etGoodsRemark = Utils.findRequiredViewAsType(source, R.id.et_goodsRemark, "field 'etGoodsRemark'", EditText.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goodsPrice, "field 'etGoodsPrice'", EditText.class);
    target.etGoodsCount = Utils.findRequiredViewAsType(source, R.id.et_goodsCount, "field 'etGoodsCount'", EditText.class);
    // findRequiredView followed by castView keeps the plain View for the listener field while
    // assigning the typed field.
    view = Utils.findRequiredView(source, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto' and method 'onViewClicked'");
    target.ivGoodsPhoto = Utils.castView(view, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto'", ImageView.class);
    view2131296980 = view;
    // Each listener passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBaozhuang = Utils.findRequiredViewAsType(source, R.id.et_baozhuang, "field 'etBaozhuang'", EditText.class);
    target.llPackageFee = Utils.findRequiredViewAsType(source, R.id.ll_packageFee, "field 'llPackageFee'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnHaveZheKou, "field 'btnHaveZheKou' and method 'onViewClicked'");
    target.btnHaveZheKou = Utils.castView(view, R.id.btnHaveZheKou, "field 'btnHaveZheKou'", RadioButton.class);
    view2131296437 = view;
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
    view = Utils.findRequiredView(source, R.id.btnNoZheKou, "field 'btnNoZheKou' and method 'onViewClicked'");
    target.btnNoZheKou = Utils.castView(view, R.id.btnNoZheKou, "field 'btnNoZheKou'", RadioButton.class);
    view2131296439 = view;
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
    WaiMaiAddGoodsActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGoodsName = null;
    target.etGoodsRemark = null;
    target.etGoodsPrice = null;
    target.etGoodsCount = null;
    target.ivGoodsPhoto = null;
    target.etBaozhuang = null;
    target.llPackageFee = null;
    target.btnHaveZheKou = null;
    target.etGoodsPriceOld = null;
    target.rlGoodsPriceOld = null;
    target.btnCommit = null;
    target.btnNoZheKou = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds.
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
