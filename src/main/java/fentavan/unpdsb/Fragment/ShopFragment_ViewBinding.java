/*
 * ButterKnife view binding for ShopFragment: the constructor finds 26 views by id and assigns them
 * to the fragment's fields. It also puts a click listener on seven views, which forwards each
 * click to target.onViewClicked with the clicked view. Five of those seven are also fields, while
 * lSecurity and ldanbao only get listeners. Each clickable view is kept in its own ClickTarget
 * field, so unbind can remove its listener after clearing the 26 fields.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;
import fentavan.unpdsb.View.WrapContentHeightViewPager;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ShopFragment target;

  /**
   * The seven ClickTarget fields hold the views that got listeners so unbind can reach them; they
   * are not fields of ShopFragment.
   */
  private View tvSelectAddressClickTarget;

  private View ivMsgClickTarget;

  private View ivPublishClickTarget;

  private View flHbcClickTarget;

  private View tvChangePositionClickTarget;

  private View lSecurityClickTarget;

  private View ldanbaoClickTarget;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: set by findRequiredView, then cast into the field and given
    // the listener.
    View view;
    // Some field names differ from their ids: tabss is bound from tabs, containers from container
    // and refreshLayout from smartrefreshLayout.
    target.tabss = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabss'", TabLayout.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.container, "field 'containers'", WrapContentHeightViewPager.class);
    target.rTPosition = Utils.findRequiredViewAsType(source, R.id.rTPosition, "field 'rTPosition'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.etSySearch = Utils.findRequiredViewAsType(source, R.id.et_sy_search, "field 'etSySearch'", TextView.class);
    target.syBanner = Utils.findRequiredViewAsType(source, R.id.sy_banner, "field 'syBanner'", BGABanner.class);
    // The view is found once and then cast, so the same instance serves as the field and as the
    // click source; the description names both for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressClickTarget = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has finished with the previous one. That gate is shared by all such listeners, so taps
    // landing in that window on any of these views are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, passing v, the only thing that differs between
        // the calls.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvGwcNum = Utils.findRequiredViewAsType(source, R.id.tv_GwcNum, "field 'tvGwcNum'", TextView.class);
    target.flGwc = Utils.findRequiredViewAsType(source, R.id.fl_gwc, "field 'flGwc'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onViewClicked'");
    target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    ivPublishClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHbcNum = Utils.findRequiredViewAsType(source, R.id.tv_HbcNum, "field 'tvHbcNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_hbc, "field 'flHbc' and method 'onViewClicked'");
    target.flHbc = Utils.castView(view, R.id.fl_hbc, "field 'flHbc'", FrameLayout.class);
    flHbcClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHbc = Utils.findRequiredViewAsType(source, R.id.iv_hbc, "field 'ivHbc'", ImageView.class);
    target.rlGuangGaoImage = Utils.findRequiredViewAsType(source, R.id.rl_guangGaoImage, "field 'rlGuangGaoImage'", NoScrollRecyclerView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rPosition = Utils.findRequiredViewAsType(source, R.id.rPosition, "field 'rPosition'", RelativeLayout.class);
    target.tvSelPosition = Utils.findRequiredViewAsType(source, R.id.tv_sel_position, "field 'tvSelPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChangePosition, "field 'tvChangePosition' and method 'onViewClicked'");
    target.tvChangePosition = Utils.castView(view, R.id.tvChangePosition, "field 'tvChangePosition'", TextView.class);
    tvChangePositionClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    // lSecurity gets only a listener, so a missing id fails with a message naming just the method.
    view = Utils.findRequiredView(source, R.id.lSecurity, "method 'onViewClicked'");
    lSecurityClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ldanbao, "method 'onViewClicked'");
    ldanbaoClickTarget = view;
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
    ShopFragment target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails without touching the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 26 fields in the same order the constructor set them.
    target.tabss = null;
    target.containers = null;
    target.rTPosition = null;
    target.viewpager = null;
    target.etSySearch = null;
    target.syBanner = null;
    target.tvSelectAddress = null;
    target.ivMsg = null;
    target.refreshLayout = null;
    target.tvShopNum = null;
    target.tvTag1 = null;
    target.tvGwcNum = null;
    target.flGwc = null;
    target.tabLayout = null;
    target.ivPublish = null;
    target.tvHbcNum = null;
    target.flHbc = null;
    target.ivHbc = null;
    target.rlGuangGaoImage = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rPosition = null;
    target.tvSelPosition = null;
    target.tvChangePosition = null;
    target.tvWeather = null;
    target.tvTemp = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment after unbind.
    tvSelectAddressClickTarget.setOnClickListener(null);
    tvSelectAddressClickTarget = null;
    ivMsgClickTarget.setOnClickListener(null);
    ivMsgClickTarget = null;
    ivPublishClickTarget.setOnClickListener(null);
    ivPublishClickTarget = null;
    flHbcClickTarget.setOnClickListener(null);
    flHbcClickTarget = null;
    tvChangePositionClickTarget.setOnClickListener(null);
    tvChangePositionClickTarget = null;
    lSecurityClickTarget.setOnClickListener(null);
    lSecurityClickTarget = null;
    ldanbaoClickTarget.setOnClickListener(null);
    ldanbaoClickTarget = null;
  }
}
