/*
 * Binds a SendAdActivity to nineteen views of its layout, looking each up by id under a root view
 * and storing it in a field of the activity. Seven of them (tvLeft, tvTreaty, allSheng, allShi,
 * allQu, tvMoney and tvSend) also forward taps to the single onViewClicked(View), which must tell
 * them apart by the tapped view's id. Those seven views are also kept in this object's own fields.
 * This lets unbind detach their listeners after it has nulled every activity field.
 */
package fentavan.unpdsb.Chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class SendAdActivity_ViewBinding implements Unbinder {
  private SendAdActivity target;

  /**
   * Views with listeners are held here rather than read back from the activity, because unbind
   * nulls the activity's fields before it detaches listeners.
   */
  private View tvLeftView;

  private View tvTreatyView;

  private View allShengView;

  private View allShiView;

  private View allQuView;

  private View tvMoneyView;

  private View tvSendView;

  @UiThread
  public SendAdActivity_ViewBinding(SendAdActivity target) {
    // With no root given, lookups search the window's whole decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAdActivity_ViewBinding(final SendAdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    // castView checks that the view found is a TextView and throws with the field description if
    // it is some other type.
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view passes itself, so the activity's one handler branches on
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'etSend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_treaty, "field 'tvTreaty' and method 'onViewClicked'");
    target.tvTreaty = Utils.castView(view, R.id.tv_treaty, "field 'tvTreaty'", TextView.class);
    tvTreatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field recyclerView is bound to the id recyclerView2, so the layout must define that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    target.ivFar = Utils.findRequiredViewAsType(source, R.id.iv_far, "field 'ivFar'", ImageView.class);
    target.tvFar = Utils.findRequiredViewAsType(source, R.id.tv_far, "field 'tvFar'", TextView.class);
    // The three radio buttons and their group are bound only as fields; no checked-change listener
    // is attached here.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.ivRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'ivRoom'", ImageView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_sheng, "field 'allSheng' and method 'onViewClicked'");
    target.allSheng = Utils.castView(view, R.id.all_sheng, "field 'allSheng'", TextView.class);
    allShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_shi, "field 'allShi' and method 'onViewClicked'");
    target.allShi = Utils.castView(view, R.id.all_shi, "field 'allShi'", TextView.class);
    allShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_qu, "field 'allQu' and method 'onViewClicked'");
    target.allQu = Utils.castView(view, R.id.all_qu, "field 'allQu'", TextView.class);
    allQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    tvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvPayMoney is bound last and, like the other non-clickable views, gets no listener.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tvPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAdActivity target = this.target;
    // Clearing target first makes any later call to unbind fail here instead of clearing fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the nineteen activity fields set in the constructor is nulled, so the activity
    // stops holding its views.
    target.tvLeft = null;
    target.tvTitle = null;
    target.etSend = null;
    target.tvTreaty = null;
    target.recyclerView = null;
    target.ivFar = null;
    target.tvFar = null;
    target.radioButton = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioGroup = null;
    target.ivRoom = null;
    target.tvRoom = null;
    target.allSheng = null;
    target.allShi = null;
    target.allQu = null;
    target.tvMoney = null;
    target.tvSend = null;
    target.tvPayMoney = null;

    // Listeners are cleared through the views held here, since the activity's copies were nulled
    // above; each anonymous listener had captured the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvTreatyView.setOnClickListener(null);
    tvTreatyView = null;
    allShengView.setOnClickListener(null);
    allShengView = null;
    allShiView.setOnClickListener(null);
    allShiView = null;
    allQuView.setOnClickListener(null);
    allQuView = null;
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
