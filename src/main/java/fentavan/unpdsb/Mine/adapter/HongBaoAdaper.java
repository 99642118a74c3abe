/*
 * Shows sent red packets grouped by month. Each row holds the month, a "合计" total in 元, and a
 * nested list of that month's packets bound by HongBao2Adapter. Tapping a nested packet opens
 * HongBaoDetialActivity with that packet's id under "redpacketInfoid".
 */
package fentavan.unpdsb.Mine.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.Mine.HongBaoDetialActivity;
import fentavan.unpdsb.Model.HongBaoListD;
import fentavan.unpdsb.R;

public class HongBaoAdaper  extends BaseQuickAdapter<HongBaoListD.ResultObjBean, BaseViewHolder> {

    public HongBaoAdaper(int layoutResId, @Nullable List<HongBaoListD.ResultObjBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  HongBaoListD.ResultObjBean item) {
        helper.setText(R.id.tv_time,item.getMonth());
        helper.setText(R.id.tv_count,"合计"+item.getSum()+"元");
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // shows only the current month's packets.
        HongBao2Adapter adapter = new HongBao2Adapter(R.layout.fragment_item,item.getList());

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置adapter
        recyclerView.setAdapter(adapter);


        // All taps in this month's list share one Intent. putExtra replaces the same key each
        // time, so each launch carries the id of the packet just tapped.
        Intent intent = new Intent();
        intent.setClass(mContext,HongBaoDetialActivity.class);
        adapter.setOnItemClickListener(( adapter1,  view,  position) -> {
            intent.putExtra("redpacketInfoid",item.getList().get(position).getId());
            mContext.startActivity(intent);
        });
    }
}
