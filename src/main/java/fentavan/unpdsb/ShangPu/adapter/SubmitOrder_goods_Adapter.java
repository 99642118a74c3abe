package fentavan.unpdsb.ShangPu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.Model.ShoppingCartM;
import fentavan.unpdsb.R;

/**
 * The goods of an order being submitted, one row each with picture, name, quantity and price.
 */
public class SubmitOrder_goods_Adapter extends BaseQuickAdapter<ShoppingCartM.Goods, BaseViewHolder> {

    /**
     * The boolean is not used; every caller passes false.
     */
    public SubmitOrder_goods_Adapter(Context context, @Nullable List<ShoppingCartM.Goods> data, boolean unused) {
        super(R.layout.item_submit_order_goods, data);
        this.mContext = context;
    }

    /**
     * Shows the given list itself.
     */
    public void updateData(List<ShoppingCartM.Goods> data) {
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartM.Goods item) {
        Glide.with(mContext).load(item.getGoodspic()).apply(new RequestOptions().placeholder(R.mipmap.deer))
                .into((ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_name, item.getGoodsname())
                .setText(R.id.tv_count, "X" + item.getPurchaseQuantity())
                .setText(R.id.tv_price, "¥" + item.getPresentprice());
    }
}
