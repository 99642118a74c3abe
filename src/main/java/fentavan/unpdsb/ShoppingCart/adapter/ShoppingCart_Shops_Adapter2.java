/*
 * Shows one shopping-cart card per shop, with a nested RecyclerView of that shop's goods run by
 * ShoppingCart_ShopGoods_Adapter2. The check beans in mDataList are shared, mutable state. The
 * bind step writes showType into them, and the click handlers write check flags, so later binds
 * and the pay button read what earlier callbacks left there. Ticking a goods row does several
 * things: it recomputes the card's subtotal, updates the shop check box, copies the new state to
 * goods with the same goodsId in every shop, and reports the whole list to OnItemClickListener.
 * The pay button picks an order activity class from ordertasktype and showType and hands it to
 * OnSubmitListener.
 */
package fentavan.unpdsb.ShoppingCart.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Model.GetUserShopCarData;
import fentavan.unpdsb.Model.MyShoppingCartM;
import fentavan.unpdsb.Order.Order_PeiSongZiQu_Activity;
import fentavan.unpdsb.Order.Order_PeiSong_Activiy;
import fentavan.unpdsb.Order.Order_ZiQu_Activity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_HaveRiderActivity;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_ShouJiOrDianNaoActivity;
import fentavan.unpdsb.ShangPu.detail.SubmitOrder_XiuXianActivity;
import fentavan.unpdsb.ShangPu.detail.WaiMai_ShopDetailsActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Constans;

public class ShoppingCart_Shops_Adapter2 extends RecyclerView.Adapter<ShoppingCart_Shops_Adapter2.MyViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, and is replaced by updateData; the handlers
     * below change its beans in place.
     */
    private List<GetUserShopCarData.ResultObjBean.ShopCarArrBean> mDataList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private int mItemLayout;
    /**
     * Read only inside onBindViewHolder and passed to each nested goods adapter, so a change shows
     * only after the rows are rebound.
     */
    private boolean allCheckBoxHide;
    /**
     * Called without a null check when a goods row is ticked, so it must be set before the user
     * can tick anything.
     */
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Optional: the pay button does nothing when this is null.
     */
    private OnSubmitListener mSubmitListener;

    public ShoppingCart_Shops_Adapter2(Context context, List<GetUserShopCarData.ResultObjBean.ShopCarArrBean> mDataList) {
        mLayoutInflater = LayoutInflater.from(context);
        mItemLayout = R.layout.item_shoppingcart_adapter;
        this.mDataList = mDataList;
        this.context = context;
    }

    /**
     * Swaps the list reference and rebinds every row with no diffing, which also rebuilds every
     * nested goods adapter.
     */
    public void updateData(List<GetUserShopCarData.ResultObjBean.ShopCarArrBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(mLayoutInflater.inflate(mItemLayout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int i) {

        // When true, the shop check box is hidden and ll_container is shown; when false, the
        // reverse.
        if (allCheckBoxHide) {
            viewHolder.checkAll.setVisibility(View.GONE);
            viewHolder.ll_container.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkAll.setVisibility(View.VISIBLE);
            viewHolder.ll_container.setVisibility(View.GONE);
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        Glide.with(context)
                .load(mDataList.get(i).getShopPic())
                .apply(options)
                .into(viewHolder.ivShopImage);
        viewHolder.tvName.setText(mDataList.get(i).getShopName());
        viewHolder.tvPackageFee.setText(mDataList.get(i).getPacking());
        //在这里设置起送价，和提示语
        String qisong = "";
        // Self-pickup type "1" forces the minimum order to 0 so its row is hidden. Other types use
        // startingprice: "20" shows the row with 20, while "0" or an empty value hides it.
        if (mDataList.get(i).getOrdertasktype().equals("1")) {
            //自取
            qisong = "0";
        } else {
            qisong = mDataList.get(i).getStartingprice();
        }

        // The empty check runs before parseFloat, which throws NumberFormatException on empty or
        // non-numeric text.
        if (!CommonUtil.isEmpty(qisong)) {
            if (Float.parseFloat(qisong) > 0) {
                viewHolder.llQiSong.setVisibility(View.VISIBLE);
                viewHolder.tvQiSong.setText(qisong);
            } else {
                viewHolder.llQiSong.setVisibility(View.GONE);
            }
        } else {
            viewHolder.llQiSong.setVisibility(View.GONE);
        }
        //优惠金额
        String limitPrice = mDataList.get(i).getLimitPrice();
        //是否有满减优惠
        boolean hasLimit = mDataList.get(i).isHasLimit();
        viewHolder.llZheKou.setVisibility(hasLimit ? View.VISIBLE : View.GONE);
        // limitPrice is parsed only when hasLimit is true and is shown as a double, so "5" appears
        // as "5.0".
        viewHolder.tv_zhekou.setText(hasLimit ? "" + Double.parseDouble(limitPrice) : "0");
        //小计=realPrice + packing
        float realPrice = Float.parseFloat(mDataList.get(i).getRealPrice());
        float packing = Float.parseFloat(mDataList.get(i).getPacking());
        // Example: realPrice "30.5" and packing "2" give "32.5".
        viewHolder.tvTotalFee.setText("" + (realPrice + packing));
        //小计低于起送价时：类型3只能按自取结算，其他类型不能点击结算按钮
        if (!CommonUtil.isEmpty(qisong) && Float.parseFloat(qisong) > Float.parseFloat(viewHolder.tvTotalFee.getText().toString())) {
            if (mDataList.get(i).getOrdertasktype().equals("3")) {
                mDataList.get(i).setShowType("1");
                viewHolder.btnGoPay.setEnabled(true);
            } else {
                mDataList.get(i).setShowType("23");
                viewHolder.btnGoPay.setEnabled(false);
            }
        } else {
            viewHolder.btnGoPay.setEnabled(true);
        }

        // The previous bind's listener is removed and this is set before this bind's listener is
        // attached below, so it fires no listener.
        viewHolder.checkAll.setOnCheckedChangeListener(null);
        viewHolder.checkAll.setChecked(mDataList.get(i).isCheck());
        // A new list that holds the same bean objects, so setCheck on its items also changes the
        // beans inside mDataList.
        final List<GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean> goodsList = new ArrayList<>();
        for (int j = 0; j < mDataList.get(i).getInfo().size(); j++) {
            GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean data = mDataList.get(i).getInfo().get(j);
            goodsList.add(data);
        }
        // Each bind builds a fresh goods adapter, and the listeners below capture it together with
        // goodsList and this position.
        final ShoppingCart_ShopGoods_Adapter2 adapter = new ShoppingCart_ShopGoods_Adapter2(context, goodsList);
        viewHolder.rlGoods.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.rlGoods.setNestedScrollingEnabled(false);
        viewHolder.rlGoods.setAdapter(adapter);
        adapter.setHideAllCheckBox(allCheckBoxHide);
        adapter.setOnItemClickListener(new ShoppingCart_ShopGoods_Adapter2.OnItemClickListener() {
            @Override
            public void onItemClick(List<GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean> goods, final int j, boolean isCheck) {
                float totalFee = 0;
                goodsList.get(j).setCheck(isCheck);
                // Defers the nested refresh to a later message on the current thread's looper
                // instead of notifying the goods adapter inside its own callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateData(goodsList);
                    }
                });
                // Each checked item adds getPrice() times num once, e.g. price "5" and num 2 add
                // 10. Unlike the bind-time subtotal, packing is not added.
                for (int k = 0; k < goodsList.size(); k++) {
                    if (goodsList.get(k).isCheck()) {
                        float realPrice = Float.parseFloat(goodsList.get(k).getPrice());
                        float num = goodsList.get(k).getNum();
                        totalFee = totalFee + realPrice * num;
                    } else {
                        totalFee = totalFee + 0;
                    }
                }
                //空列表不算全选
                boolean check = !goodsList.isEmpty();
                // The first unchecked item clears the all-checked flag and stops the scan.
                for (int k = 0; k < goodsList.size(); k++) {
                    if (!goodsList.get(k).isCheck()) {
                        check = false;
                        break;
                    }
                }
                // The model is updated before setChecked, so the shop check box listener sees a
                // matching value and returns early. Without this, unticking one item would untick
                // all of the shop's goods.
                mDataList.get(i).setCheck(check);
                if (check) {
                    viewHolder.checkAll.setChecked(true);
                } else {
                    viewHolder.checkAll.setChecked(false);
                }
                // Rounds to two decimals: 12.345 becomes 1234.5, Math.round gives 1235, and
                // dividing by 100f gives 12.35.
                viewHolder.tvTotalFee.setText("" + Math.round(totalFee * 100) / 100f);
                //同步所有店铺中相同商品的选中状态
                for (int k = 0; k < mDataList.size(); k++) {
                    List<GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean> info = mDataList.get(k).getInfo();
                    for (int l = 0; l < info.size(); l++) {
                        GetUserShopCarData.ResultObjBean.ShopCarArrBean.InfoBean goods1 = info.get(l);
                        // Matches by goodsId with equals in every shop, this one included; an id
                        // already in this shop gets the same value again.
                        if (goods1.getGoodsId().equals(goodsList.get(j).getGoodsId())) {
                            goods1.setCheck(isCheck);
                        }
                        // Writes back the same objects; the state change comes from setCheck on
                        // the shared beans.
                        info.set(l, goods1);
                    }
                    mDataList.get(k).setInfo(info);
                }
                // Reports the whole updated list and this shop's position, not only the ticked
                // item.
                onItemClickListener.onItemClick(viewHolder.itemView, mDataList, i);
            }
        });
        viewHolder.btnGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(mDataList.get(i).getShowType());
                String isSelf = mDataList.get(i).getOrdertasktype();
                // An empty type is logged. Integer.parseInt throws on non-numeric text, and
                // numbers other than 1 to 3 fall to the default log.
                if (!CommonUtil.isEmpty(isSelf)) {
                    switch (Integer.parseInt(isSelf)) {
                        case 1:
                            //自取
                            if (mSubmitListener != null) {
                                mSubmitListener.onSubmit(i, Order_ZiQu_Activity.class);
                            }
                            break;
                        case 2:
                            //配送
                            if (mSubmitListener != null) {
                                mSubmitListener.onSubmit(i, Order_PeiSong_Activiy.class);
                            }
                            break;
                        case 3:
                            //配送自取
                            if (mSubmitListener != null) {
                                // showType comes from onBindViewHolder: "1" means the subtotal is
                                // below the minimum order, so only pickup is offered. Any other or
                                // empty value goes to the combined delivery-or-pickup order.
                                String showType = mDataList.get(i).getShowType();
                                if (!CommonUtil.isEmpty(showType)) {
                                    if (showType.equals("1")) {
                                        mSubmitListener.onSubmit(i, Order_ZiQu_Activity.class);
                                    } else {
                                        mSubmitListener.onSubmit(i, Order_PeiSongZiQu_Activity.class);
                                    }
                                } else {
                                    mSubmitListener.onSubmit(i, Order_PeiSongZiQu_Activity.class);
                                }
                            }
                            break;
                        default:
                            LogUtils.e("配送类型有误");
                            break;
                    }
                } else {
                    LogUtils.e("配送类型有误");
                }
            }
        });
        viewHolder.checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returns early when the change comes from code that already updated the model, so
                // only a user tap cascades to the goods.
                if (isChecked == mDataList.get(i).isCheck()) {
                    return;
                }
                mDataList.get(i).setCheck(isChecked);
                // Every item in this shop gets the shop state; the goods adapter redraws on a
                // later message.
                for (int j = 0; j < goodsList.size(); j++) {
                    goodsList.get(j).setCheck(isChecked);
                }
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateData(goodsList);
                    }
                });
            }
        });

        viewHolder.llGoToShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop's detail screen and passes the shopid and userindustry extras.
                Intent intent = new Intent(context, WaiMai_ShopDetailsActivity.class);
                intent.putExtra("shopid", mDataList.get(i).getShopId());
                intent.putExtra("userindustry", mDataList.get(i).getUserindustry());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per shop in the current list.
        return mDataList.size();
    }

    public void setHideAllCheckBox(boolean hide) {
        // Takes effect at the next bind; callers need to notify the adapter for visible rows to
        // change.
        allCheckBoxHide = hide;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Deprecated
    private void goToSubmitActivity(String userindustry, int i, List<MyShoppingCartM.Goods> info) {
        Intent weiLiuYanIntent = new Intent();
        switch (userindustry) {
            case Constans.userindustry_jiaoyu:
            case Constans.userindustry_meifa:
            case Constans.userindustry_shenghuo:
            case Constans.userindustry_hunsha:
            case Constans.userindustry_yundong:
            case Constans.userindustry_muzi:
            case Constans.userindustry_jiazhuang:
            case Constans.userindustry_qiche:
            case Constans.userindustry_chongwu:
            case Constans.userindustry_qita:
            case Constans.userindustry_xiuxian:
                weiLiuYanIntent.setClass(context, SubmitOrder_XiuXianActivity.class);
                break;
            case Constans.userindustry_diannao:
            case Constans.userindustry_jiadian:
                weiLiuYanIntent.setClass(context, SubmitOrder_ShouJiOrDianNaoActivity.class);
                break;
            case Constans.userindustry_waimai:
            case Constans.userindustry_guoshu:
            case Constans.userindustry_fuzhuang:
            case Constans.userindustry_xianhua:
                weiLiuYanIntent.setClass(context, SubmitOrder_HaveRiderActivity.class);
                break;
            default:
                break;
        }
        String goodsId = "";
        List<MyShoppingCartM.Goods> checkGoods = new ArrayList<>();
        weiLiuYanIntent.putExtra("shopid", mDataList.get(i).getShopId());
        weiLiuYanIntent.putExtra("userindustry", userindustry);
        weiLiuYanIntent.putExtra("come_from_shoppingCart", true);
        // Items with a null id are left out of goodsid but can still be added to checkGoods when
        // ticked.
        for (int k = 0; k < info.size(); k++) {
            if (info.get(k).getId() != null) {
                if (k == 0) {
                    goodsId = goodsId + info.get(k).getId();
                } else {
                    goodsId = goodsId + "," + info.get(k).getId();
                }
            }
            if (info.get(k).isCheck()) {
                checkGoods.add(info.get(k));
            }
        }
        weiLiuYanIntent.putExtra("goodsList", (Serializable) checkGoods);
        weiLiuYanIntent.putExtra("goodsid", goodsId);
        context.startActivity(weiLiuYanIntent);
    }

    /**
     * Caches the card's views once per inflated layout so each bind reuses them without new
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rlGoods;
        private CheckBox checkAll;
        private RoundedImageView ivShopImage;
        private TextView tvName;
        private LinearLayout llPackageFee;
        private TextView tvPackageFee;
        private TextView tvTotalFee;
        private Button btnGoPay;
        private LinearLayout llGoToShop;
        private LinearLayout llZheKou;
        private TextView tv_zhekou, tvManJianYouHui;
        private LinearLayout ll_container;
        private LinearLayout llQiSong;
        private TextView tvQiSong;

        public MyViewHolder(View view) {
            super(view);
            rlGoods = (RecyclerView) view.findViewById(R.id.rl_shopGoods);
            checkAll = (CheckBox) view.findViewById(R.id.cb_checkAll);
            ivShopImage = (RoundedImageView) view.findViewById(R.id.iv_shopImage);
            tvName = (TextView) view.findViewById(R.id.tv_shopName);
            tv_zhekou = (TextView) view.findViewById(R.id.tv_zhekou);
            tvPackageFee = (TextView) view.findViewById(R.id.tv_packageFee);
            tvQiSong = (TextView) view.findViewById(R.id.tv_qisong);
            tvTotalFee = (TextView) view.findViewById(R.id.tv_totalFee);
            btnGoPay = (Button) view.findViewById(R.id.btn_GoPay);
            llPackageFee = (LinearLayout) view.findViewById(R.id.ll_packageFee);
            llGoToShop = (LinearLayout) view.findViewById(R.id.ll_goToShop);
            llZheKou = (LinearLayout) view.findViewById(R.id.ll_zhekou);
            tvManJianYouHui = (TextView) view.findViewById(R.id.tv_manjianyouhui);
            ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
            llQiSong = (LinearLayout) view.findViewById(R.id.ll_qisong);
        }
    }

    /**
     * Lets the host choose how to start the order screen; this adapter only picks the class.
     */
    public void setSubmitListener(OnSubmitListener listener) {
        mSubmitListener = listener;
    }

    public interface OnSubmitListener {
        /**
         * Receives the shop position and the order activity class chosen from ordertasktype and
         * showType.
         */
        void onSubmit(int i, Class<?> aClass);
    }

    public interface OnItemClickListener {
        /**
         * Receives the card view, the full shop list with updated check flags, and the shop's
         * position.
         */
        void onItemClick(View view, List<GetUserShopCarData.ResultObjBean.ShopCarArrBean> goods, int position);
    }
}
