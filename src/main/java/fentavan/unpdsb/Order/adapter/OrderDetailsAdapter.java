/*
 * Binds each goods entry of an order detail into the given row layout: the name as given, the
 * quantity after "X" and the price after "¥". For example, quantity 2 and price 9.9 show as "X2"
 * and "¥9.9".
 */
package fentavan.unpdsb.Order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import fentavan.unpdsb.Model.OrderDetailM;
import fentavan.unpdsb.R;

/**
 * The goods of an order detail, one row each with name, quantity and price.
 */
public class OrderDetailsAdapter extends BaseQuickAdapter<OrderDetailM.ResultObjBean.GoodsspecBeanX, BaseViewHolder> {

    public OrderDetailsAdapter(Context context, int layoutResId, @Nullable ArrayList<OrderDetailM.ResultObjBean.GoodsspecBeanX> data) {
        super(layoutResId, data);
        // mContext is the base adapter's field, set here from the context passed in.
        this.mContext = context;
    }

    /**
     * Shows the given list itself.
     */
    public void updateData(ArrayList<OrderDetailM.ResultObjBean.GoodsspecBeanX> data) {
        // setNewData replaces the adapter's current list with this one and redraws the rows.
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailM.ResultObjBean.GoodsspecBeanX item) {
        helper.setText(R.id.tv_name, item.getGoodsname())
                .setText(R.id.tv_count, "X" + item.getPurchaseQuantity())
                .setText(R.id.tv_price, "¥" + item.getPresentprice());
    }
}
