/*
 * Connects WodeguanzhuFragment's annotated fields to views found by id in the inflated layout. It
 * also routes clicks on both radio buttons to onViewClicked through debouncing listeners. The
 * constructor fills every field; unbind nulls them again and removes the listeners, and it may run
 * only once.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class WodeguanzhuFragment_ViewBinding implements Unbinder {
    private WodeguanzhuFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners even after the
     * fragment's fields have been nulled.
     */
    private View viewShaixuan;
    private View viewPaihang;

    @UiThread
    public WodeguanzhuFragment_ViewBinding(final WodeguanzhuFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Fails if the layout has no view with this id, so the layout and the bound fields must
        // match.
        view = Utils.findRequiredView(source, R.id.rb_shaixuan, "field 'rbShaixuan' and method 'onViewClicked'");
        target.rbShaixuan = Utils.castView(view, R.id.rb_shaixuan, "field 'rbShaixuan'", RadioButton.class);
        viewShaixuan = view;
        // DebouncingOnClickListener lets only one click through at a time, so rapid repeated taps
        // do not call onViewClicked several times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_paihang, "field 'rbPaihang' and method 'onViewClicked'");
        target.rbPaihang = Utils.castView(view, R.id.rb_paihang, "field 'rbPaihang'", RadioButton.class);
        viewPaihang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvJishi = Utils.findRequiredViewAsType(source, R.id.rv_jishi, "field 'rvJishi'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WodeguanzhuFragment target = this.target;
        // A second unbind throws, because target has already been cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rbShaixuan = null;
        target.rbPaihang = null;
        target.rvJishi = null;
        target.refreshLayout = null;

        // Removing the listeners stops the views from holding on to the fragment after unbind.
        viewShaixuan.setOnClickListener(null);
        viewShaixuan = null;
        viewPaihang.setOnClickListener(null);
        viewPaihang = null;
    }
}
