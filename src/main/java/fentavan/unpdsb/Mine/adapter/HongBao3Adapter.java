/*
 * Binds one received red packet per row: the sending shop's avatar, its name, the amount followed
 * by "元", and the time. HongBaoReceiverAdaper uses it as the inner list inside each month row.
 */
package fentavan.unpdsb.Mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.Model.ReceiveHongbaoData;
import fentavan.unpdsb.R;

public class HongBao3Adapter  extends BaseQuickAdapter<ReceiveHongbaoData.ResultObjBean.ListBean, BaseViewHolder> {


    public HongBao3Adapter(int layoutResId, @Nullable List<ReceiveHongbaoData.ResultObjBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  ReceiveHongbaoData.ResultObjBean.ListBean item) {

        // The deer image is shown in the avatar view while the shop picture loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        Glide.with(mContext)
                .load(item.getShopheadpic())
                .apply(options)
                .into((ImageView) helper.getView(R.id.imageView13));

        // Name, amount and time are set separately on each bind, so a recycled row never keeps
        // another packet's text.
        helper.setText(R.id.tv_name,item.getShopname());
        helper.setText(R.id.tv_money,item.getMoney()+"元");
        helper.setText(R.id.tv_time,item.getTime());
    }
}
