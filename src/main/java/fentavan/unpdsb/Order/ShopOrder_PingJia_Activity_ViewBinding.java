/*
 * Binds ShopOrder_PingJia_Activity's fields to views in its window and routes taps on the submit
 * button to onViewClicked. unbind undoes both and throws if called a second time.
 */
package fentavan.unpdsb.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.RatingBarView;

public class ShopOrder_PingJia_Activity_ViewBinding implements Unbinder {
  private ShopOrder_PingJia_Activity target;

  /**
   * The submit button is also kept here because unbind nulls the activity's field first and still
   * has to remove the click listener from the view.
   */
  private View btnSubmitView;

  @UiThread
  public ShopOrder_PingJia_Activity_ViewBinding(ShopOrder_PingJia_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrder_PingJia_Activity_ViewBinding(final ShopOrder_PingJia_Activity target,
      View source) {
    this.target = target;

    // Required lookups fail at once if an id is missing or belongs to another view class, so the
    // layout must hold every bound id.
    View view;
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_shangchuan = Utils.findRequiredViewAsType(source, R.id.tv_shangchuan, "field 'tv_shangchuan'", TextView.class);
    target.rbChose = Utils.findRequiredViewAsType(source, R.id.rb_chose, "field 'rbChose'", CheckBox.class);
    target.rtGoodsRemark = Utils.findRequiredViewAsType(source, R.id.rt_goodsRemark, "field 'rtGoodsRemark'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The button is found and then cast in two steps, so the same view both fills btnSubmit and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener drops a tap that follows another too closely, which keeps
    // a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.customRatingbar = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar, "field 'customRatingbar'", RatingBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrder_PingJia_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvName = null;
    target.tv_shangchuan = null;
    target.rbChose = null;
    target.rtGoodsRemark = null;
    target.recyclerview = null;
    target.btnSubmit = null;
    target.customRatingbar = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
