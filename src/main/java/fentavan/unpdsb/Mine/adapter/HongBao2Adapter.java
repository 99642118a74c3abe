/*
 * Binds one sent red packet per row: a type label, the total amount followed by "元", and the send
 * time.
 */
package fentavan.unpdsb.Mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import fentavan.unpdsb.Model.HongBaoListD;
import fentavan.unpdsb.R;

public class HongBao2Adapter  extends BaseQuickAdapter<HongBaoListD.ResultObjBean.ListBean, BaseViewHolder> {


    public HongBao2Adapter(int layoutResId, @Nullable List<HongBaoListD.ResultObjBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  HongBaoListD.ResultObjBean.ListBean item) {
        // A sendtype of "2" labels a lucky-draw packet; any other value labels an ordinary packet.
        // getSendtype must not return null here.
        if(item.getSendtype().equals("2")){
            helper.setText(R.id.tv_type,"拼手气红包");
        }else{
            helper.setText(R.id.tv_type,"普通红包");
        }
        helper.setText(R.id.tv_money,item.getSummoney()+"元");
        helper.setText(R.id.tv_time,item.getSendtime());
    }
}
