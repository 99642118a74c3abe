/*
 * Shows a spec picker for one goods item, with up to three rows of attribute values, a quantity
 * stepper and a running total price. setData must supply the item before the dialog is shown,
 * because setUiBeforShow reads its attributes to fill the rows. Tapping a value marks it selected
 * and stores an "attrId:id" piece for that row. The pieces are joined into a SKU key, and the key
 * is looked up in the item's stock list to get the unit price. Quantity changes recompute the
 * total and, once every attribute has a value, pass the key and the previous count to the
 * listener; dismissing clears all selections.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BaseDialog;

import java.math.BigDecimal;
import java.util.List;

import fentavan.unpdsb.Model.ScrollShopGoodsNewData;
import fentavan.unpdsb.Model.ShopGoodsNewData;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

public class GuiGeDialog2 extends BaseDialog<GuiGeDialog2> {
    private Context context;
    private Button btnCommit;
    private TextView tvGuige, tv_current_price;
    private TextView tvShopName;
    private RecyclerView recyclerview1, recyclerview2, recyclerview3;
    private TextView tv_title1, tv_title2, tv_title3;
    private GuiGeAdapter adapter1, adapter2, adapter3;
    private CicleAddAndSubView cicleAddAndSubView;
    /**
     * Item supplied by setData; its attribute list drives the rows and its stock list maps SKU
     * keys to sell prices.
     */
    private ScrollShopGoodsNewData.ShopGoodsArrBean resultObjBean;
    /**
     * Last count read from the stepper; the shown total is mSinglePrice times this.
     */
    private int currentNum = 0;
    /**
     * Unit price of the last matched SKU, kept as a string for BigDecimal; it stays null until a
     * key matches, and the stepper listener uses that to ask for a spec first.
     */
    private String mSinglePrice;
    /**
     * Selected piece of the first row, in the form attrId:id, e.g. "3:7"; the second and third
     * rows keep theirs in the two fields below.
     */
    private String firstSku;

    private String secondSku;

    private String thirdSku;

    /**
     * Comma-joined key built from the row pieces in row order, e.g. "3:7,5:2", compared verbatim
     * with each stock entry's SKU attrs.
     */
    private String resultSku;
    private String tasteStrId;
    private String sizestrId;
    private String shopNumId;
    /**
     * Attribute groups of the current item; its size is how many pieces a complete key must have.
     */
    private List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean> mAttrs;
    private List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean> mSkuAttrs;

    public GuiGeDialog2(Context context) {
        super(context);
        this.context = context;
    }
    private OnGuiGeListener listener;

    public void setGuiGeListener(OnGuiGeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        // Dialog takes 85% of the screen width; the white background is set on the inflated root.
        widthScale(0.85f);
        View view = View.inflate(context, R.layout.dialog_guige2, null);
        view.setBackground(context.getResources().getDrawable(R.color.white));
        initView(view);
        return view;
    }
    //  获取相应的值
    private void getValue(final int where,final TextView title,String name,RecyclerView recyclerView,GuiGeAdapter adapter,final List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean> skuAttrs) {
        // Fills one attribute row: shows its title and list, binds a new adapter with a horizontal
        // layout, then hooks the tap handler; where is the row index 0 to 2 passed on to
        // showPrice.
        title.setText(name);
        title.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new GuiGeAdapter(R.layout.item_guige, skuAttrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        changeStatus(where, adapter, skuAttrs);
    }

    /**
     * On a tap, every value in this row is cleared before the tapped one is set, so each row holds
     * at most one selection; the adapter redraws, then showPrice records the choice.
     */
    private void changeStatus(final int where,GuiGeAdapter adapter,final List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean> skuAttrs) {
            if (adapter!=null){
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        for (ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean guigeModel2 : skuAttrs) {
                            guigeModel2.setIfSelect(false);
                        }
                        ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean guigeModel2 = skuAttrs.get(position);
                        guigeModel2.setIfSelect(true);
                        adapter.notifyDataSetChanged();
                        showPrice(where,guigeModel2);
                    }
                });
            }
    }
    /**
     * The key grows only from the first row: with firstSku "3:7" and secondSku "5:2" it is
     * "3:7,5:2". A piece in a later row is left out while the row before it has none, and nothing
     * is rebuilt while firstSku is null. Each rebuilt key is checked against the stock list.
     */
    private void showPrice(int where,ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean guigeModel1) {
        switch (where) {
            case 0:
                firstSku = new StringBuffer(guigeModel1.getAttrId()).append(":").append(guigeModel1.getId()).toString();
                break;
            case 1:
                secondSku = new StringBuffer(guigeModel1.getAttrId()).append(":").append(guigeModel1.getId()).toString();
                break;
            case 2:
                thirdSku = new StringBuffer(guigeModel1.getAttrId()).append(":").append(guigeModel1.getId()).toString();
                break;
        }
        // The buffer is cleared and refilled at each level, so resultSku ends as the longest
        // unbroken run of pieces from the first row.
        StringBuffer buffer = new StringBuffer();
        if (firstSku != null) {
            buffer.append(firstSku);
            resultSku = buffer.toString();
            if (secondSku != null) {
                buffer.delete(0, buffer.toString().length());
                buffer.append(firstSku).append(",").append(secondSku);
                resultSku = buffer.toString();
                if (thirdSku != null) {
                    buffer.delete(0, buffer.toString().length());
                    buffer.append(firstSku).append(",").append(secondSku).append(",").append(thirdSku);
                    resultSku = buffer.toString();
                    checkAttrs();
                }
                checkAttrs();
            }
            checkAttrs();
        }
    }
    private void checkAttrs() {
        // Takes any stock entry whose SKU attrs string equals resultSku exactly, so piece order
        // and format must match the stock data. On a match the unit price is stored, the count is
        // read from the stepper and the total is redrawn; with no match mSinglePrice and the shown
        // total keep their previous values.
        List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.SkuStockBean> skuStock = resultObjBean.getSkuStock();
        //获取SKU属性和价格
        for (ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.SkuStockBean skuStockBean : skuStock) {
            if (resultSku.equals(skuStockBean.getSkuAttrs())) {
                mSinglePrice = skuStockBean.getSellPrice();
                currentNum = cicleAddAndSubView.getNum();
                calculateTotlePrice(mSinglePrice,currentNum);
            }
        }
    }
    /**
     * 计算并显示总价
     */
    private void calculateTotlePrice(String singlePrice, int num) {
        // The price string is parsed exactly, so "12.50" times 3 gives "37.50"; toPlainString
        // keeps results out of exponent form. A non-numeric string makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal d = new BigDecimal(singlePrice);
        String totlePrice = d.multiply(BigDecimal.valueOf(num)).toPlainString();
        tv_current_price.setText(new StringBuffer("￥").append(totlePrice).toString());
    }
    @Override
    public void setUiBeforShow() {
        // Called by the base dialog before showing and needs resultObjBean from setData. Group 0
        // fills row one, group 1 row two, and every later group goes to row three.
        mAttrs = resultObjBean.getAttrs();
        for (int i=0;i<mAttrs.size();i++){
            ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean attrsBean = mAttrs.get(i);
            String name = attrsBean.getName();
            mSkuAttrs = attrsBean.getValues();
            if (i==0){
                getValue(0,tv_title1,name,recyclerview1,adapter1,mSkuAttrs);
            }else if (i==1){
                getValue(1,tv_title2,name,recyclerview2,adapter2,mSkuAttrs);
            }else {
                getValue(2,tv_title3,name,recyclerview3,adapter3,mSkuAttrs);
            }
        }
        tvShopName.setText(resultObjBean.getGoodName());
    }
    private void initView(View view) {
        tv_current_price = (TextView) view.findViewById(R.id.tv_current_price);
        tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
        tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
        tv_title3 = (TextView) view.findViewById(R.id.tv_title3);
        tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
        tvGuige = (TextView) view.findViewById(R.id.tv_guige);
        cicleAddAndSubView = (CicleAddAndSubView) view.findViewById(R.id.cicleAddAndSubView);
        btnCommit = (Button) view.findViewById(R.id.btn_commit);

        recyclerview1 = (RecyclerView) view.findViewById(R.id.recyclerview1);
        recyclerview2 = (RecyclerView) view.findViewById(R.id.recyclerview2);
        recyclerview3 = (RecyclerView) view.findViewById(R.id.recyclerview3);
        // The minus button starts hidden because the count starts at zero; the listener below
        // shows it only while the count is above zero.
        cicleAddAndSubView.setBtnSubShow(false);
        cicleAddAndSubView.setOnNumChangeListener(new CicleAddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int oldNum, int newNum) {
                if (newNum <= 0) {
                    cicleAddAndSubView.setBtnSubShow(false);
                } else {
                    cicleAddAndSubView.setBtnSubShow(true);
                }
                // The count is stored before any checks so a later price match uses it. The total
                // and the listener call happen only once a unit price exists. The key is complete
                // when its comma-split piece count equals the number of groups, e.g. two groups
                // and "3:7,5:2".
                currentNum = newNum;
                if (!CommonUtil.isEmpty(mSinglePrice)){
                    calculateTotlePrice(mSinglePrice,currentNum);
                    if (mAttrs.size()==resultSku.split(",").length){
                        listener.setEditSeat(resultSku,oldNum);
                    }else {
                        ToastUtils.showShort("选择规格不全！");
                    }
                }else {
                    ToastUtils.showShort("请选择规格");
                }

            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commit only checks that at least one item is chosen before closing; the key was
                // already passed on when the count changed.
                int num = cicleAddAndSubView.getNum();
                if (num<1){
                    ToastUtils.showShort("请添加数量");
                }else {
                    dismiss();
                }
            }
        });

        // 关闭时清除所有规格的选中状态
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The isIfSelect flags, firstSku, secondSku, thirdSku, resultSku and mSinglePrice
                // are all reset so nothing carries over to the next show.
                firstSku = null;
                secondSku = null;
                thirdSku = null;
                resultSku = null;
                mSinglePrice = null;
                // mAttrs is null if the dialog closes before setUiBeforShow ran.
                if(mAttrs!=null) {
                    for (int i = 0; i< mAttrs.size(); i++) {
                        List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean> attrsBean = mAttrs.get(i).getValues();
                        for (ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean guigeModel2 : attrsBean) {
                            guigeModel2.setIfSelect(false);
                        }
                    }
                }
            }
        });



    }

    /**
     * Must be called before show, since setUiBeforShow reads this item.
     */
    public void setData(ScrollShopGoodsNewData.ShopGoodsArrBean resultObjBean) {
        this.resultObjBean = resultObjBean;
    }

    /**
     * Receives the complete SKU key and the count from before the latest stepper change.
     */
    public interface OnGuiGeListener {
        void setEditSeat(String skuStr, int seatNum);

    }
    class GuiGeAdapter extends BaseQuickAdapter<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean, BaseViewHolder> {
        public GuiGeAdapter(int layoutResId, @Nullable List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean.ValuesBean item) {
            // Registers the label as a child-click target so the handler from changeStatus gets
            // taps; selected values draw in orange on the selected background, others in dark
            // black on the unselected one.
            helper.setText(R.id.tv_seat_num, item.getName()).addOnClickListener(R.id.tv_seat_num);
            if (item.isIfSelect()) {
                helper.setTextColor(R.id.tv_seat_num, mContext.getResources().getColor(R.color.orange));
                helper.setBackgroundRes(R.id.tv_seat_num, R.mipmap.btn_xuanzhong);
            } else {
                helper.setTextColor(R.id.tv_seat_num, mContext.getResources().getColor(R.color.black_darker));
                helper.setBackgroundRes(R.id.tv_seat_num, R.mipmap.btn_weixuanzhong);
            }
        }
    }

}
