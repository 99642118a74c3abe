/*
 * Connects ShangMenAddGoodsActivity's fields and click handler to its layout. The constructor
 * finds each required view by id under a root view and assigns it to the activity. The photo, both
 * radio buttons and the commit button get debouncing listeners that all forward to onViewClicked,
 * which switches on the view id. unbind reverses this: it clears the activity's fields, detaches
 * the four listeners and drops its own references, and a second call throws.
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

public class ShangMenAddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a repeated unbind.
   */
  private ShangMenAddGoodsActivity target;

  /**
   * The four clickable views are kept here only so unbind can detach their listeners.
   */
  private View ivGoodsPhotoView;
  private View btnHaveZheKouView;
  private View btnNoZheKouView;
  private View btnCommitView;

  @UiThread
  public ShangMenAddGoodsActivity_ViewBinding(ShangMenAddGoodsActivity target) {
    // Uses the window's decor view as the root, so it needs the content view to be set first;
    // onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangMenAddGoodsActivity_ViewBinding(final ShangMenAddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goodsName, "field 'etGoodsName'", EditText.class);
    target.etGoodsRemark = Utils.findRequiredViewAsType(source, R.id.et_goodsRemark, "field 'etGoodsRemark'", EditText.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goodsPrice, "field 'etGoodsPrice'", EditText.class);
    // Clickable views are found and cast in two steps so the uncast View can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto' and method 'onViewClicked'");
    target.ivGoodsPhoto = Utils.castView(view, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto'", ImageView.class);
    ivGoodsPhotoView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHaveZheKou, "field 'btnHaveZheKou' and method 'onViewClicked'");
    target.btnHaveZheKou = Utils.castView(view, R.id.btnHaveZheKou, "field 'btnHaveZheKou'", RadioButton.class);
    btnHaveZheKouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNoZheKou, "field 'btnNoZheKou' and method 'onViewClicked'");
    target.btnNoZheKou = Utils.castView(view, R.id.btnNoZheKou, "field 'btnNoZheKou'", RadioButton.class);
    btnNoZheKouView = view;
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
    btnCommitView = view;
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
    ShangMenAddGoodsActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGoodsName = null;
    target.etGoodsRemark = null;
    target.etGoodsPrice = null;
    target.ivGoodsPhoto = null;
    target.btnHaveZheKou = null;
    target.btnNoZheKou = null;
    target.etGoodsPriceOld = null;
    target.rlGoodsPriceOld = null;
    target.btnCommit = null;

    // Removing the listeners drops the anonymous classes that hold the activity through target.
    ivGoodsPhotoView.setOnClickListener(null);
    ivGoodsPhotoView = null;
    btnHaveZheKouView.setOnClickListener(null);
    btnHaveZheKouView = null;
    btnNoZheKouView.setOnClickListener(null);
    btnNoZheKouView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
