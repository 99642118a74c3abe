/*
 * Finds the rv_zhichu RecyclerView in the given view and stores it in ZhiChuFragment.rvZhichu;
 * unbind sets that field back to null.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class ZhiChuFragment_ViewBinding implements Unbinder {
    private ZhiChuFragment target;

    @UiThread
    public ZhiChuFragment_ViewBinding(ZhiChuFragment target, View source) {
        this.target = target;
        target.rvZhichu = Utils.findRequiredViewAsType(source, R.id.rv_zhichu, "field 'rvZhichu'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhiChuFragment target = this.target;
        // Calling unbind a second time throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvZhichu = null;
    }
}
