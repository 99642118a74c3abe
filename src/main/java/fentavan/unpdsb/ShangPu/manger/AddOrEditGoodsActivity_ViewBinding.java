/*
 * Connects AddOrEditGoodsActivity's annotated view fields to the views in its layout and sends
 * clicks on four of them to onViewClicked. The constructor finds each required view by id, casts
 * it to the field's type and stores it. unbind undoes this by nulling every field and detaching
 * the click listeners, and it can succeed only once per instance.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class AddOrEditGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private AddOrEditGoodsActivity target;

  /**
   * Holds the image view after construction, so unbind can detach its click listener; the next
   * three fields do the same for the other clickable views.
   */
  private View view2131296981;

  private View view2131298687;

  private View view2131298535;

  private View view2131298454;

  @UiThread
  public AddOrEditGoodsActivity_ViewBinding(AddOrEditGoodsActivity target) {
    // When given only the activity, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditGoodsActivity_ViewBinding(final AddOrEditGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field and method from the description
    // string if the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.iv_goodsPic, "field 'ivGoodsPic' and method 'onViewClicked'");
    target.ivGoodsPic = Utils.castView(view, R.id.iv_goodsPic, "field 'ivGoodsPic'", ImageView.class);
    view2131296981 = view;
    // ButterKnife's debouncing listener limits rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goodsName, "field 'etGoodsName'", EditText.class);
    target.etGoodsPresentPrice = Utils.findRequiredViewAsType(source, R.id.et_goodsPresentPrice, "field 'etGoodsPresentPrice'", EditText.class);
    target.etGoodsCostPrice = Utils.findRequiredViewAsType(source, R.id.et_goodsCostPrice, "field 'etGoodsCostPrice'", EditText.class);
    target.etGoodsRestcount = Utils.findRequiredViewAsType(source, R.id.et_goodsRestcount, "field 'etGoodsRestcount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_selectGroup, "field 'tvSelectGroup' and method 'onViewClicked'");
    target.tvSelectGroup = Utils.castView(view, R.id.tv_selectGroup, "field 'tvSelectGroup'", TextView.class);
    view2131298687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGoodsTag = Utils.findRequiredViewAsType(source, R.id.rl_goodsTag, "field 'rlGoodsTag'", NoScrollRecyclerView.class);
    target.rtGoodsRemark = Utils.findRequiredViewAsType(source, R.id.rt_goodsRemark, "field 'rtGoodsRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_liJiShangJia, "field 'tvLiJiShangJia' and method 'onViewClicked'");
    target.tvLiJiShangJia = Utils.castView(view, R.id.tv_liJiShangJia, "field 'tvLiJiShangJia'", TextView.class);
    view2131298535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fangRuCangKu, "field 'tvFangRuCangKu' and method 'onViewClicked'");
    target.tvFangRuCangKu = Utils.castView(view, R.id.tv_fangRuCangKu, "field 'tvFangRuCangKu'", TextView.class);
    view2131298454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBaozhuangfei = Utils.findRequiredViewAsType(source, R.id.et_baozhuangfei, "field 'etBaozhuangfei'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditGoodsActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPic = null;
    target.etGoodsName = null;
    target.etGoodsPresentPrice = null;
    target.etGoodsCostPrice = null;
    target.etGoodsRestcount = null;
    target.tvSelectGroup = null;
    target.rlGoodsTag = null;
    target.rtGoodsRemark = null;
    target.tvLiJiShangJia = null;
    target.tvFangRuCangKu = null;
    target.etBaozhuangfei = null;

    // Listeners are removed from the stored views so they no longer hold a reference to the
    // activity.
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131298687.setOnClickListener(null);
    view2131298687 = null;
    view2131298535.setOnClickListener(null);
    view2131298535 = null;
    view2131298454.setOnClickListener(null);
    view2131298454 = null;
  }
}
