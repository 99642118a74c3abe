/*
 * Shows a vertical list of add-time options, each with its minutes and price, lets the user tick
 * exactly one, and reports the ticked option's id together with a pay type code to an
 * OnAddClockListener. The caller hands in the options with setData and registers the listener, and
 * setUiBeforShow then binds the list and wires the three buttons. The chosen id lives in
 * sizestrId, which both the tap handler and the adapter's binding write. Every button checks that
 * id before calling out.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.List;

import fentavan.unpdsb.Model.AddClockData;
import fentavan.unpdsb.R;

/**
 * 加钟支付弹窗
 */

public class AddClockDialog extends BaseDialog<AddClockDialog>{
    private Context context;
    private RecyclerView recyclerview1;
    private Button btnYue,btnZhifubao,btnWeixin;
    /**
     * Options supplied by setData. Their issel flags are changed in place as the user picks, so
     * the caller's list reflects the last choice.
     */
    private List<AddClockData.ResultObjBean> addClockDataList;
    private AddClockAdapter adapter1;
    /**
     * Id of the currently ticked option. It stays null until a tap, or the binding of an already
     * selected item, sets it, and this is what the buttons test.
     */
    private String sizestrId;
    private TextView tvShopName,tvMinite,tvMoney;
    private String shopNumId;
    private int paytype;
    private OnAddClockListener listener;

    public void setAddClockListener(OnAddClockListener listener) {
        this.listener = listener;
    }

    public AddClockDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(context, R.layout.addclock_item, null);
        inflate.setBackground(context.getResources().getDrawable(R.color.white));
        initView(inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Reads the list stored by setData, so setData must be called before this runs. With a
        // null or empty list no adapter is attached, and every button only shows the prompt toast
        // because no id can be chosen.
        final List<AddClockData.ResultObjBean> sizeList = addClockDataList;
        if (sizeList != null && sizeList.size() > 0) {
            adapter1 = new AddClockAdapter(R.layout.item_addclock, sizeList);
            LinearLayoutManager layoutmanager1 = new LinearLayoutManager(context);
            layoutmanager1.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview1.setLayoutManager(layoutmanager1);
            recyclerview1.setAdapter(adapter1);
            adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Keeps the choice single by clearing every flag and then setting the tapped
                    // one. For example, with three options and a tap on position 1, the flags
                    // become false, true, false and the rebind draws one checked box.
                    for (int j = 0; j < sizeList.size(); j++) {
                        sizeList.get(j).setIssel(false);
                    }
                    sizeList.get(i).setIssel(true);
                    adapter1.notifyDataSetChanged();
                    sizestrId = sizeList.get(i).getId();
                }
            });
        }

        // The three buttons differ only in the code passed on: btnYue sends 0, btnZhifubao sends 2
        // and btnWeixin sends 1. Each dismisses the dialog only after the listener has been
        // called.
        btnYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sizestrId)){
                    listener.setEditSeat(sizestrId,0);
                    dismiss();
                }else{
                    Toast.makeText(context, "请选择加钟时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sizestrId)){
                    listener.setEditSeat(sizestrId,2);
                    dismiss();
                }else{
                    Toast.makeText(context, "请选择加钟时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sizestrId)){
                    listener.setEditSeat(sizestrId,1);
                    dismiss();
                }else{
                    Toast.makeText(context, "请选择加钟时间", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void initView(View inflate) {
        tvShopName = inflate.findViewById(R.id.tv_shop_name);
        tvMinite = inflate.findViewById(R.id.tv_minite);
        tvMoney = inflate.findViewById(R.id.tv_money);
        btnYue = inflate.findViewById(R.id.btn_yue);
        btnZhifubao = inflate.findViewById(R.id.btn_zhifubao);
        btnWeixin = inflate.findViewById(R.id.btn_weixin);
        recyclerview1 = inflate.findViewById(R.id.recyclerview1);
    }

    public void setData(List<AddClockData.ResultObjBean> addClockDataList){
        this.addClockDataList = addClockDataList;
    }

    class AddClockAdapter extends BaseQuickAdapter<AddClockData.ResultObjBean, BaseViewHolder> {
        public AddClockAdapter(int layoutResId, @Nullable List<AddClockData.ResultObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddClockData.ResultObjBean item) {
            helper.setText(R.id.tv_minite,item.getTime()+"分钟");
            helper.setText(R.id.tv_money,item.getMoney()+"元");
            helper.addOnClickListener(R.id.rl_seltime);
            // Binding a selected item also records its id, so an option already flagged in the
            // data counts as chosen even before any tap.
            if (item.getIssel()){
                sizestrId = item.getId();
                helper.setBackgroundRes(R.id.iv_check,R.drawable.checkbox_true);
            }else{
                helper.setBackgroundRes(R.id.iv_check,R.drawable.checkbox_false);
            }

        }
    }

    public interface OnAddClockListener{
        /**
         * Receives the chosen option id and the pay type code of the button that was pressed.
         */
        void setEditSeat(String shopNumId,int paytype);
    }
}
