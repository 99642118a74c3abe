/*
 * Connects JishiManageActivity to its views. It looks up text and image views, a refresh layout
 * and a menu list by id and stores them in the activity's fields. The iv_shezhi, iv_head_img,
 * tv_qiehuan and ll_baojing views send their clicks through debouncing listeners to the activity's
 * onViewClicked. unbind clears every field and removes those listeners, and can run only once.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class JishiManageActivity_ViewBinding implements Unbinder {
  private JishiManageActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View shezhiView;
  private View headImgView;
  private View qiehuanView;
  private View baojingView;

  @UiThread
  public JishiManageActivity_ViewBinding(JishiManageActivity target) {
    // With only the activity given, lookups run against its window's decor view, so the whole
    // content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JishiManageActivity_ViewBinding(final JishiManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    // Field and id names differ here: xiaoxiImg is filled from id xiaoxi, and ivShezi below from
    // iv_shezhi.
    target.xiaoxiImg = Utils.findRequiredViewAsType(source, R.id.xiaoxi, "field 'xiaoxiImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_shezhi, "field 'ivShezi' and method 'onViewClicked'");
    target.ivShezi = Utils.castView(view, R.id.iv_shezhi, "field 'ivShezi'", ImageView.class);
    shezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img, "field 'ivHeadImg'", RoundedImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPaihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tvPaihang'", TextView.class);
    target.tvBaojing = Utils.findRequiredViewAsType(source, R.id.tv_baojing, "field 'tvBaojing'", TextView.class);
    // Like every required lookup, this fails if the id is absent from the layout or the view
    // cannot be cast to the declared type.
    view = Utils.findRequiredView(source, R.id.tv_qiehuan, "field 'tvQiehuan' and method 'onViewClicked'");
    target.tvQiehuan = Utils.castView(view, R.id.tv_qiehuan, "field 'tvQiehuan'", TextView.class);
    qiehuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvJiedanliang = Utils.findRequiredViewAsType(source, R.id.tv_jiedanliang, "field 'tvJiedanliang'", TextView.class);
    target.tvJiazhonglv = Utils.findRequiredViewAsType(source, R.id.tv_jiazhonglv, "field 'tvJiazhonglv'", TextView.class);
    target.tvHaopinglv = Utils.findRequiredViewAsType(source, R.id.tv_haopinglv, "field 'tvHaopinglv'", TextView.class);
    target.tvFensishu = Utils.findRequiredViewAsType(source, R.id.tv_fensishu, "field 'tvFensishu'", TextView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", NoScrollRecyclerView.class);
    // ll_baojing is looked up only to receive clicks; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.ll_baojing, "method 'onViewClicked'");
    baojingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JishiManageActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity no longer holds its views after unbinding.
    target.tvShopName = null;
    target.xiaoxiImg = null;
    target.ivShezi = null;
    target.ivHeadImg = null;
    target.tvNickname = null;
    target.tvPaihang = null;
    target.tvBaojing = null;
    target.tvQiehuan = null;
    target.tvJiedanliang = null;
    target.tvJiazhonglv = null;
    target.tvHaopinglv = null;
    target.tvFensishu = null;
    target.SmartRefreshLayout = null;
    target.rvMenu = null;

    // The listeners are removed as well, since each one keeps a reference to the activity.
    shezhiView.setOnClickListener(null);
    shezhiView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    qiehuanView.setOnClickListener(null);
    qiehuanView = null;
    baojingView.setOnClickListener(null);
    baojingView = null;
  }
}
