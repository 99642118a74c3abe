/*
 * Binds the activity's widget fields to their views by id and sends clicks on the photo, both
 * discount radio buttons and the commit button to onViewClicked, using debouncing listeners that
 * drop rapid repeat taps. The required-view lookups fail when an id is missing from the layout.
 * unbind reverses all of this, nulling the fields and detaching the listeners; it can run only
 * once per binding.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class MeiShiAddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MeiShiAddGoodsActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296980;

  private View view2131296437;

  private View view2131296439;

  private View view2131296462;

  @UiThread
  public MeiShiAddGoodsActivity_ViewBinding(MeiShiAddGoodsActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeiShiAddGoodsActivity_ViewBinding(final MeiShiAddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one step; clickable views are looked up first so the
    // same view also gets its listener.
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goodsName, "field 'etGoodsName'", EditText.class);
    target.etGoodsRemark = Utils.findRequiredViewAsType(source, R.id.et_goodsRemark, "field 'etGoodsRemark'", EditText.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goodsPrice, "field 'etGoodsPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto' and method 'onViewClicked'");
    target.ivGoodsPhoto = Utils.castView(view, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto'", ImageView.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view to onViewClicked, which switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.rvGuiGe = Utils.findRequiredViewAsType(source, R.id.rv_guiGe, "field 'rvGuiGe'", RecyclerView.class);
    target.rvKouWei = Utils.findRequiredViewAsType(source, R.id.rv_kouWei, "field 'rvKouWei'", RecyclerView.class);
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
    MeiShiAddGoodsActivity target = this.target;
    // target is cleared before the fields, so a second call fails here instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGoodsName = null;
    target.etGoodsRemark = null;
    target.etGoodsPrice = null;
    target.ivGoodsPhoto = null;
    target.rvGuiGe = null;
    target.rvKouWei = null;
    target.btnHaveZheKou = null;
    target.btnNoZheKou = null;
    target.etGoodsPriceOld = null;
    target.rlGoodsPriceOld = null;
    target.btnCommit = null;

    // Removing the listeners drops the views' references to the activity.
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
