/*
 * Binds shopping-cart goods to rows with name, attribute value, price and a quantity stepper. When
 * the stepper reports a count of zero or less, the item is removed from the adapter's data and all
 * rows redraw; otherwise the subtract button is shown. In both cases the bound item and new number
 * are then passed to the AddSubShopsListener when one is set.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.Model.GetStoreShopCarData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.View.CicleAddAndSubView;

/**
 * 购物车商品适配器
 */

public class ShoppingCartAdapter2 extends BaseQuickAdapter<GetStoreShopCarData.ResultObjBean.InfoBean, BaseViewHolder> {
    private Context mContext;

    public ShoppingCartAdapter2(Context context, int layoutResId, @Nullable List<GetStoreShopCarData.ResultObjBean.InfoBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GetStoreShopCarData.ResultObjBean.InfoBean item) {


        helper.setText(R.id.tv_shopping_name, item.getGoodsName());
        helper.setText(R.id.tv_shopping_guige, item.getAttrValue());
        helper.setText(R.id.tv_shopping_price, item.getPrice());

        final CicleAddAndSubView cicleAddAndSubView = helper.getView(R.id.add_sub_shopping);
        // Starts the stepper at the item's stored quantity before the change listener is attached.
        cicleAddAndSubView.setNum(item.getNum());
        cicleAddAndSubView.setOnNumChangeListener(new CicleAddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num, int count) {
                // E.g. a count of 0 hides the subtract button and removes the row at its current
                // layout position; a count of 1 keeps the row and shows the button.
                if (count <= 0) {
                    cicleAddAndSubView.setBtnSubShow(false);
                    getData().remove(helper.getLayoutPosition());
                    notifyDataSetChanged();
                } else {
                    cicleAddAndSubView.setBtnSubShow(true);
                }

                // Runs after any removal, so the listener sees data that no longer holds a removed
                // item; item is the entry captured at bind time.
                if (mAddSubShopsListener != null) {
                    mAddSubShopsListener.controlItem(item, num);

                }
            }
        });
    }

    /**
     * Optional; when null, quantity changes only update this adapter's rows.
     */
    private AddSubShopsListener mAddSubShopsListener;

    public void setAddSubShopsListener(AddSubShopsListener mAddSubShopsListener) {
        this.mAddSubShopsListener = mAddSubShopsListener;
    }

    public interface AddSubShopsListener {
        void controlItem(GetStoreShopCarData.ResultObjBean.InfoBean item, int num);

    }


}
