/*
 * A BaseQuickAdapter over items of type D with a caller-chosen row layout. Its convert writes
 * nothing, so rows appear exactly as the layout inflates them.
 */
package fentavan.unpdsb.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.commonsdk.debug.D;

import java.util.List;

public class CommonAdapter extends BaseQuickAdapter<D, BaseViewHolder> {

    public CommonAdapter(int layoutResId, @Nullable List<D> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, D item) {

    }
}
