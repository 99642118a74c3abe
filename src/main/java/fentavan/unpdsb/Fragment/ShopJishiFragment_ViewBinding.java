/*
 * Binds the views of ShopJishiFragment's layout onto the fragment's fields, and routes clicks on
 * two radio buttons to the fragment's onViewClicked. The constructor looks up every view by
 * resource id, failing if one is missing or has the wrong type. unbind must run once, after
 * binding, and reverses it: it nulls every field and detaches both click listeners. A second call
 * throws.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.expandTableView.view.ExpandTabView;

public class ShopJishiFragment_ViewBinding implements Unbinder {
  private ShopJishiFragment target;

  /**
   * Keeps the rb_shaixuan view so unbind can detach its click listener after the fragment field
   * has been nulled.
   */
  private View view7f08022f;

  /**
   * Keeps the rb_paihang view for the same reason as the field above.
   */
  private View view7f0801b6;

  @UiThread
  public ShopJishiFragment_ViewBinding(final ShopJishiFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_shaixuan, "field 'rbShaixuan' and method 'onViewClicked'");
    target.rbShaixuan = Utils.castView(view, R.id.rb_shaixuan, "field 'rbShaixuan'", RadioButton.class);
    view7f08022f = view;
    // Both radio buttons share one handler, so onViewClicked must tell them apart by the view it
    // receives. The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_paihang, "field 'rbPaihang' and method 'onViewClicked'");
    target.rbPaihang = Utils.castView(view, R.id.rb_paihang, "field 'rbPaihang'", RadioButton.class);
    view7f0801b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvJishi = Utils.findRequiredViewAsType(source, R.id.rv_jishi, "field 'rvJishi'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.expandtabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtabView'", ExpandTabView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopJishiFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here before it touches any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rbShaixuan = null;
    target.rbPaihang = null;
    target.rvJishi = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.expandtabView = null;
    target.refreshLayout = null;

    // The listeners capture the fragment, so detaching them ensures no later click reaches a
    // fragment whose fields are null.
    view7f08022f.setOnClickListener(null);
    view7f08022f = null;
    view7f0801b6.setOnClickListener(null);
    view7f0801b6 = null;
  }
}
