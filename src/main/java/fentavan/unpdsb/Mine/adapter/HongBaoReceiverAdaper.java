/*
 * Shows received red packets grouped by month. Each row holds the month, its total as the bean
 * gives it, and a nested HongBao3Adapter list of that month's packets; nested items get no tap
 * handling here.
 */
package fentavan.unpdsb.Mine.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.Model.ReceiveHongbaoData;
import fentavan.unpdsb.R;

public class HongBaoReceiverAdaper  extends BaseQuickAdapter<ReceiveHongbaoData.ResultObjBean, BaseViewHolder> {

    public HongBaoReceiverAdaper(int layoutResId, @Nullable List<ReceiveHongbaoData.ResultObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  ReceiveHongbaoData.ResultObjBean item) {
        helper.setText(R.id.tv_time,item.getMonth());
        helper.setText(R.id.tv_count,item.getSum());
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // Created anew on every bind, together with its layout manager, so a recycled row shows
        // only the current month's packets.
        HongBao3Adapter adapter = new HongBao3Adapter(R.layout.item_hongbao_detail,item.getList());

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置adapter
        recyclerView.setAdapter(adapter);
    }
}
