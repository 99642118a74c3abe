/*
 * Finds the technician verification form's views in an activity's view hierarchy and stores them
 * in fields of the activity. It also wires clicks on nine views to the activity's onViewClicked
 * handler. The photo slots, the commit button, the two work-type radio buttons, the address field
 * and the address picker all share that one handler, which receives the clicked view. The
 * constructor must run once the layout exists. unbind releases everything in one call and rejects
 * a second call.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import fentavan.unpdsb.R;

public class IdentifyJishiOneActivity_ViewBinding implements Unbinder {
  /**
   * A null here means unbind has already run; the constructor is the only place it is set.
   */
  private IdentifyJishiOneActivity target;

  /**
   * This field and the eight after it keep the views that got click listeners, so unbind can reach
   * them after the activity's fields are nulled.
   */
  private View viewIvSfzZheng;

  private View viewIvSfzFan;

  private View viewIvPersonalZheng;

  private View viewIvPersonalAll;

  private View viewBtnCommit;

  private View viewBtnJianZhi;

  private View viewBtnZhuanZhi;

  private View viewEtShopAddress;

  /**
   * Holds the iv_chose_adress view, which has no activity field, so this is the only place the
   * view is kept.
   */
  private View viewIvChoseAdress;

  @UiThread
  public IdentifyJishiOneActivity_ViewBinding(IdentifyJishiOneActivity target) {
    // Looks views up from the window's decor view, which covers the whole activity layout; calling
    // this before the content view is set makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyJishiOneActivity_ViewBinding(final IdentifyJishiOneActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException, quoting the description string, if the layout lacks
    // iv_sfz_zheng; each findRequiredView below behaves the same way.
    view = Utils.findRequiredView(source, R.id.iv_sfz_zheng, "field 'ivSfzZheng' and method 'onViewClicked'");
    // The view must be a RoundedImageView or a subclass, or the cast throws with the field name in
    // the message.
    target.ivSfzZheng = Utils.castView(view, R.id.iv_sfz_zheng, "field 'ivSfzZheng'", RoundedImageView.class);
    viewIvSfzZheng = view;
    // Repeated taps in quick succession are dropped before reaching onViewClicked, so one tap on a
    // photo slot yields at most one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sfz_fan, "field 'ivSfzFan' and method 'onViewClicked'");
    target.ivSfzFan = Utils.castView(view, R.id.iv_sfz_fan, "field 'ivSfzFan'", RoundedImageView.class);
    viewIvSfzFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_zheng, "field 'ivPersonalZheng' and method 'onViewClicked'");
    target.ivPersonalZheng = Utils.castView(view, R.id.iv_personal_zheng, "field 'ivPersonalZheng'", RoundedImageView.class);
    viewIvPersonalZheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_all, "field 'ivPersonalAll' and method 'onViewClicked'");
    target.ivPersonalAll = Utils.castView(view, R.id.iv_personal_all, "field 'ivPersonalAll'", RoundedImageView.class);
    viewIvPersonalAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click handler are looked up and cast in one step and keep no separate view
    // reference.
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_cardId, "field 'etCardId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnJianZhi, "field 'btnJianZhi' and method 'onViewClicked'");
    // Besides being stored, the RadioButton forwards its clicks to onViewClicked, so the activity
    // can react to the chosen work type as soon as it is tapped.
    target.btnJianZhi = Utils.castView(view, R.id.btnJianZhi, "field 'btnJianZhi'", RadioButton.class);
    viewBtnJianZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZhuanZhi, "field 'btnZhuanZhi' and method 'onViewClicked'");
    target.btnZhuanZhi = Utils.castView(view, R.id.btnZhuanZhi, "field 'btnZhuanZhi'", RadioButton.class);
    viewBtnZhuanZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRenZhengType = Utils.findRequiredViewAsType(source, R.id.ll_RenZhengType, "field 'llRenZhengType'", LinearLayout.class);
    target.llIsQiShou = Utils.findRequiredViewAsType(source, R.id.ll_isQiShou, "field 'llIsQiShou'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_shopAddress, "field 'etShopAddress' and method 'onViewClicked'");
    // Typed as TextView even though the name suggests an edit field; any TextView subclass at this
    // id satisfies the cast.
    target.etShopAddress = Utils.castView(view, R.id.et_shopAddress, "field 'etShopAddress'", TextView.class);
    viewEtShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etJishiname = Utils.findRequiredViewAsType(source, R.id.et_jishiName, "field 'etJishiname'", EditText.class);
    // The group and both of its buttons are bound separately, so the activity can read the checked
    // state from either the group or each button.
    target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radioGroup_sex, "field 'radioGroupSex'", RadioGroup.class);
    target.radioNan = Utils.findRequiredViewAsType(source, R.id.radio_nan, "field 'radioNan'", RadioButton.class);
    target.radioNv = Utils.findRequiredViewAsType(source, R.id.radio_nv, "field 'radioNv'", RadioButton.class);
    target.etJishiMobile = Utils.findRequiredViewAsType(source, R.id.et_jishiMobile, "field 'etJishiMobile'", EditText.class);
    target.etJishiNianxian = Utils.findRequiredViewAsType(source, R.id.et_jishiNianxian, "field 'etJishiNianxian'", EditText.class);
    target.etJishiJianli = Utils.findRequiredViewAsType(source, R.id.et_jishiJianli, "field 'etJishiJianli'", EditText.class);
    target.etJishiAge = Utils.findRequiredViewAsType(source, R.id.et_jishiAge, "field 'etJishiAge'", EditText.class);
    // Click-only binding: the picker view is not stored on the activity and is reachable only
    // through viewIvChoseAdress.
    view = Utils.findRequiredView(source, R.id.iv_chose_adress, "method 'onViewClicked'");
    viewIvChoseAdress = view;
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
    IdentifyJishiOneActivity target = this.target;
    // Clearing this.target on the next line makes a second unbind stop here rather than calling
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop the old view hierarchy; activity code that still
    // runs after this point sees null in each one.
    target.ivSfzZheng = null;
    target.ivSfzFan = null;
    target.ivPersonalZheng = null;
    target.ivPersonalAll = null;
    target.btnCommit = null;
    target.etCardId = null;
    target.btnJianZhi = null;
    target.btnZhuanZhi = null;
    target.llRenZhengType = null;
    target.llIsQiShou = null;
    target.etShopAddress = null;
    target.etJishiname = null;
    target.radioGroupSex = null;
    target.radioNan = null;
    target.radioNv = null;
    target.etJishiMobile = null;
    target.etJishiNianxian = null;
    target.etJishiJianli = null;
    target.etJishiAge = null;

    // Listeners are detached before the view references are dropped, because each one captures the
    // activity and would otherwise keep it reachable from the views.
    viewIvSfzZheng.setOnClickListener(null);
    viewIvSfzZheng = null;
    viewIvSfzFan.setOnClickListener(null);
    viewIvSfzFan = null;
    viewIvPersonalZheng.setOnClickListener(null);
    viewIvPersonalZheng = null;
    viewIvPersonalAll.setOnClickListener(null);
    viewIvPersonalAll = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewBtnJianZhi.setOnClickListener(null);
    viewBtnJianZhi = null;
    viewBtnZhuanZhi.setOnClickListener(null);
    viewBtnZhuanZhi = null;
    viewEtShopAddress.setOnClickListener(null);
    viewEtShopAddress = null;
    viewIvChoseAdress.setOnClickListener(null);
    viewIvChoseAdress = null;
  }
}
