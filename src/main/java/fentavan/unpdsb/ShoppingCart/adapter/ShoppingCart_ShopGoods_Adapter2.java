package fentavan.unpdsb.ShoppingCart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Model.GetUserShopCarData;
import fentavan.unpdsb.R;

/**
 * Inner list of one shop row of the shopping cart: one row per goods item with its check box,
 * count and price. A tap on the check box reports the item's new check state; the owner keeps the
 * flags and calls updateData.
 */
public class ShoppingCart_ShopGoods_Adapter2 extends RecyclerView.Adapter<ShoppingCart_ShopGoods_Adapter2.MyViewHolder> {
    private List<GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean> mDataList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private boolean allCheckBoxHide;
    private OnItemClickListener onItemClickListener;

    public ShoppingCart_ShopGoods_Adapter2(Context context, List<GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean> mDataList) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mDataList = mDataList;
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void updateData(List<GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_shoppingcart_goods_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int i) {
        GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean item = mDataList.get(i);
        viewHolder.cbChose.setVisibility(allCheckBoxHide ? View.GONE : View.VISIBLE);
        viewHolder.cbChose.setChecked(item.isCheck());
        viewHolder.tvCount.setText(new StringBuffer("x").append(item.getNum()).toString());
        viewHolder.tvPrice.setText(item.getPrice());
        viewHolder.cbChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(mDataList, i, !mDataList.get(i).isCheck());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Only stores the flag; it shows on the next bind.
     */
    public void setHideAllCheckBox(boolean hide) {
        allCheckBoxHide = hide;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CompoundButton cbChose;
        private TextView tvCount;
        private TextView tvPrice;

        public MyViewHolder(View view) {
            super(view);
            cbChose = (CompoundButton) view.findViewById(R.id.rb_chose);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    /**
     * goods is the whole list, j the tapped row and isCheck its new check state.
     */
    public interface OnItemClickListener {
        void onItemClick(List<GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean> goods, int j, boolean isCheck);
    }
}
