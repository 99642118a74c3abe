/*
 * Binds each goods line of a shop order detail to one item_order_goods row. BaseQuickAdapter
 * inflates that layout for every row and calls convert with the row's InfoBean, so this class only
 * fills three text views.
 */
package fentavan.unpdsb.Order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.Model.ShopOrderDetail;
import fentavan.unpdsb.R;

/**
 * The goods of a shop order, one row each with name, quantity and price.
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<ShopOrderDetail.ResultObjBean.InfoBean, BaseViewHolder> {

    public OrderGoodsAdapter(@Nullable List<ShopOrderDetail.ResultObjBean.InfoBean> data, Context context) {
        super(R.layout.item_order_goods, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderDetail.ResultObjBean.InfoBean item) {
        // The setters are chained on the holder; for example, num 3 and price 12.5 show as X3 and
        // ¥12.5.
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_count, "X" + item.getNum())
                .setText(R.id.tv_price, "¥" + item.getPrice());
    }
}
