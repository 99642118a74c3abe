package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.Model.ShopGoodsData;
import fentavan.unpdsb.R;

/**
 * The goods of one shop category. A tap on the row opens the goods (OnItemClick1Listener). The
 * buy button depends on the mode: 1 (general shops) reports the list and the position
 * (OnItemClickListener), 2 (catering) reports the position to pick a quantity
 * (OnItemClick2Listener), 3 (hotel and repair) reports the position to order at once
 * (OnItemClick3Listener).
 */
public class RecommendDishesAdapter extends BaseQuickAdapter<ShopGoodsData.ResultObjBean.ListBean, BaseViewHolder> {
    private final int mode;
    private OnItemClickListener onItemClickListener;
    private OnItemClick1Listener onItemClick1Listener;
    private OnItemClick2Listener onItemClick2Listener;
    private OnItemClick3Listener onItemClick3Listener;

    public RecommendDishesAdapter(Context context, int layoutResId, @Nullable List<ShopGoodsData.ResultObjBean.ListBean> data, int mode) {
        super(layoutResId, data);
        this.mContext = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsData.ResultObjBean.ListBean item) {
        Glide.with(mContext).load(item.getGoodspic()).apply(new RequestOptions().placeholder(R.mipmap.deer))
                .into((ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_name, item.getGoodsname());
        helper.setText(R.id.tv_price, "¥" + item.getPresentprice());
        helper.setText(R.id.tv_buy, mode == 3 ? "预订" : "购买");
        helper.itemView.setOnClickListener(v -> {
            if (onItemClick1Listener != null) {
                onItemClick1Listener.onItem1Click(helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.tv_buy).setOnClickListener(v -> {
            int position = helper.getLayoutPosition();
            if (mode == 1 && onItemClickListener != null) {
                onItemClickListener.onItemClick(mData, position);
            } else if (mode == 2 && onItemClick2Listener != null) {
                onItemClick2Listener.onItem2Click(position);
            } else if (mode == 3 && onItemClick3Listener != null) {
                onItemClick3Listener.onItem1Click(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClick1Listener(OnItemClick1Listener onItemClick1Listener) {
        this.onItemClick1Listener = onItemClick1Listener;
    }

    public void setOnItemClick2Listener(OnItemClick2Listener onItemClick2Listener) {
        this.onItemClick2Listener = onItemClick2Listener;
    }

    public void setOnItemClick3Listener(OnItemClick3Listener onItemClick3Listener) {
        this.onItemClick3Listener = onItemClick3Listener;
    }

    /** Buy button in mode 1. */
    public interface OnItemClickListener {
        void onItemClick(List<ShopGoodsData.ResultObjBean.ListBean> list, int listPos);
    }

    /** Row tap: open the goods. */
    public interface OnItemClick1Listener {
        void onItem1Click(int pos);
    }

    /** Buy button in mode 2. */
    public interface OnItemClick2Listener {
        void onItem2Click(int pos);
    }

    /** Buy button in mode 3. */
    public interface OnItemClick3Listener {
        void onItem1Click(int pos);
    }
}
