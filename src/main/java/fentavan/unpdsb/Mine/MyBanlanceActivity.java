/*
 * Shows the user's balance, fetched through a retrofit and RxJava call, and enables the withdraw
 * entry only when the response carries a deposit value. The withdraw and recharge buttons and the
 * right-hand header text ("消费明细") each open another screen.
 */
package fentavan.unpdsb.Mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyBanlanceActivity extends BaseActivity {

    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;

    @BindView(R.id.tv_tixian)
    TextView tvTiXian;

    @BindView(R.id.tv_note)
    TextView tvNote;

    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Displayed only after a response arrives; until then the view keeps its layout text.
     */
    private String myBalance = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_banlance);
        ButterKnife.bind(this);
        changeTitle("我的余额", true);
        tvRight.setText("消费明细");
        tvRight.setTextColor(getResources().getColor(R.color.white));
        tvRight.setVisibility(View.VISIBLE);
        getMyBalance();
    }

    @OnClick({R.id.tv_tixian, R.id.tv_chongzhi, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tixian:
                goToActivity(WithDrawCashActivity.class);
                break;
            case R.id.tv_chongzhi:
                goToActivity(ChongZhiActivity.class);
                break;

            case R.id.tv_right:
                goToActivity(CostDetailActivity.class);
                break;
        }
    }

    /**
     * 获取我的余额
     */
    private void getMyBalance() {
        waitDialog.show();
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // can touch the views. The subscription is added to mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getMyBalance(CommonUtil.getHeardsMap(baseContent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyBalanceM>() {
                    @Override
                    public void onCompleted() {
                        // The wait dialog is dismissed either here or in onError, as exactly one
                        // of the two ends the stream.
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        waitDialog.dismiss();
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(MyBalanceM myBalanceM) {
                        myBalance = myBalanceM.getResultObj().getBalance();
                        tvBalanceMoney.setText(myBalance + "元");
                        // A null or empty deposit value disables withdrawing, and any non-empty
                        // value enables it.
                        changeTiXianStatus(!TextUtils.isEmpty(myBalanceM.getResultObj().getDepositMoney()));
                    }
                }));
    }

    /**
     * Sets the colour and the enabled state together: enabled gives white text, while disabled
     * gives gray text and no click to reach WithDrawCashActivity.
     */
    private void changeTiXianStatus(boolean status) {
        if (status) {
            tvTiXian.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvTiXian.setTextColor(Color.GRAY);
        }
        tvTiXian.setEnabled(status);

    }
}
