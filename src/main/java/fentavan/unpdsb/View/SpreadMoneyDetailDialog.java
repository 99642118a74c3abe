/*
 * Holds the MoneyDetailBean given to the constructor. onCreateView inflates the layout and wires
 * tv_close to dismiss. setUiBeforShow then fills the five text views from the bean each time the
 * dialog is about to show.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;

import fentavan.unpdsb.Model.bean.MoneyDetailBean;
import fentavan.unpdsb.R;

/**
 * Breakdown of one income row: order number, project, road money, extra-time money and the total.
 */
public class SpreadMoneyDetailDialog extends BaseDialog<SpreadMoneyDetailDialog> {
    private MoneyDetailBean moneyDetailBean;

    public SpreadMoneyDetailDialog(Context context, MoneyDetailBean moneyDetailBean) {
        super(context);
        this.moneyDetailBean = moneyDetailBean;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_spread_money_detail, null);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Fields are written as they come from the bean: order number and project name through
     * String.valueOf, the three amounts with a ¥ prefix and no number formatting.
     */
    @Override
    public void setUiBeforShow() {
        ((TextView) findViewById(R.id.tv_orderno)).setText(String.valueOf(moneyDetailBean.getOrderno()));
        ((TextView) findViewById(R.id.tv_projectname)).setText(String.valueOf(moneyDetailBean.getProjectname()));
        ((TextView) findViewById(R.id.tv_roadmoney)).setText("¥" + moneyDetailBean.getRoadmoney());
        ((TextView) findViewById(R.id.tv_addclockmoney)).setText("¥" + moneyDetailBean.getAddclockmoney());
        ((TextView) findViewById(R.id.tv_zongmoney)).setText("¥" + moneyDetailBean.getZongmoney());
    }
}
