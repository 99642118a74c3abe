/*
 * ButterKnife view binding for ShishiFragmentNew: the constructor finds twelve views by id in
 * source and assigns them to the fragment's fields, and unbind sets the same twelve fields back to
 * null. ShishiFragmentNew creates one of these through ButterKnife.bind on every onCreateView and
 * calls unbind in onDestroyView.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.expandTableView.view.ExpandTabView;

public class ShishiFragmentNew_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as spent.
   */
  private ShishiFragmentNew target;

  @UiThread
  public ShishiFragmentNew_ViewBinding(ShishiFragmentNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class, and the quoted field name appears in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabss = Utils.findRequiredViewAsType(source, R.id.tabss, "field 'tabss'", TabLayout.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", ViewPager.class);
    target.expandtabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtabView'", ExpandTabView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.lSearch = Utils.findRequiredViewAsType(source, R.id.lSearch, "field 'lSearch'", LinearLayout.class);
    target.iSearch = Utils.findRequiredViewAsType(source, R.id.iSearch, "field 'iSearch'", ImageView.class);
    target.lSearchCon = Utils.findRequiredViewAsType(source, R.id.lSearchCon, "field 'lSearchCon'", LinearLayout.class);
    target.tCancel = Utils.findRequiredViewAsType(source, R.id.tCancel, "field 'tCancel'", TextView.class);
    target.eSearchCon = Utils.findRequiredViewAsType(source, R.id.eSearchCon, "field 'eSearchCon'", EditText.class);
    target.ltop1 = Utils.findRequiredViewAsType(source, R.id.ltop1, "field 'ltop1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShishiFragmentNew target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to the views, so the fields stay null until
    // the next bind.
    target.tvTitle = null;
    target.tabss = null;
    target.container2 = null;
    target.expandtabView = null;
    target.iv1 = null;
    target.iv2 = null;
    target.lSearch = null;
    target.iSearch = null;
    target.lSearchCon = null;
    target.tCancel = null;
    target.eSearchCon = null;
    target.ltop1 = null;
  }
}
