package fentavan.unpdsb.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.base.BaseDialog;

import fentavan.unpdsb.Model.ShopGoodsData;
import fentavan.unpdsb.R;

/**
 * Quantity picker for one goods item: picture, name, price and a counter. Confirming reports the
 * spec position, the price and the chosen count, then closes.
 */
public class GuiGeDialog extends BaseDialog<GuiGeDialog> {
    private ShopGoodsData.ResultObjBean.ListBean data;
    private OnGuiGeListener listener;
    private ImageView ivGoods;
    private TextView tvGoodsName;
    private TextView tvPrice;
    private CicleAddAndSubView cicleAddAndSubView;

    public GuiGeDialog(Context context) {
        super(context);
    }

    /**
     * Must be called before show.
     */
    public void setData(ShopGoodsData.ResultObjBean.ListBean data) {
        this.data = data;
    }

    public void setGuiGeListener(OnGuiGeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_guige, null);
        ivGoods = view.findViewById(R.id.iv_goods);
        tvGoodsName = view.findViewById(R.id.tv_goods_name);
        tvPrice = view.findViewById(R.id.tv_price);
        cicleAddAndSubView = view.findViewById(R.id.cicleAddAndSubView);
        Button btnCommit = view.findViewById(R.id.btn_commit);
        cicleAddAndSubView.setOnNumChangeListener((v, type, newNum) -> cicleAddAndSubView.setBtnSubShow(newNum > 1));
        btnCommit.setOnClickListener(v -> {
            int num = cicleAddAndSubView.getNum();
            if (num < 1) {
                ToastUtils.showShort("请添加数量");
                return;
            }
            dismiss();
            // The goods has a single spec, so its position is always 0.
            if (listener != null) {
                listener.setEditSeat("0", data.getPresentprice(), String.valueOf(num));
            }
        });
        return view;
    }

    /**
     * The counter starts at the goods' current purchase quantity, or at 1 when there is none.
     */
    @Override
    public void setUiBeforShow() {
        Glide.with(mContext).load(data.getGoodspic()).apply(new RequestOptions().placeholder(R.mipmap.deer)).into(ivGoods);
        tvGoodsName.setText(data.getGoodsname());
        tvPrice.setText("¥" + data.getPresentprice());
        int num = Math.max(1, data.getPurchaseQuantity());
        cicleAddAndSubView.setNum(num);
        cicleAddAndSubView.setBtnSubShow(num > 1);
    }

    public interface OnGuiGeListener {
        /**
         * guigePosition is the chosen spec's position, price its unit price and count the chosen
         * quantity, all as text.
         */
        void setEditSeat(String guigePosition, String price, String count);
    }
}
