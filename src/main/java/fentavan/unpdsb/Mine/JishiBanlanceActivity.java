/*
 * The technician's own balance screen: it sets the title and turns the right-hand title text into
 * a withdraw button that opens WithDrawCashActivity. It starts the balance request and shows an
 * income fragment in frame_empty. The request runs off the main thread and fills the balance and
 * history texts on the main thread when it returns. Views are bound by ButterKnife before the
 * request starts.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Fragment.ShouRuFragment;
import fentavan.unpdsb.Fragment.ZhiChuFragment;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JishiBanlanceActivity extends BaseActivity {

    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;

    @BindView(R.id.tv_note)
    TextView tvNote;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.history_money)
    TextView tvhistoryMoney;

    /**
     * Last balance string from the server, starting at "0.00" until a response arrives.
     */
    private String myBalance = "0.00";

    private ShouRuFragment shouruFragment;
    private ZhiChuFragment zhichuFragment;
    Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jishi_banlance);
        ButterKnife.bind(this);
        changeTitle("我的余额", true);
        // The right title view is hidden by default here, so it is given its label, white colour
        // and visibility before it can act as the withdraw button.
        tvRight.setText("立即提现");
        tvRight.setTextColor(getResources().getColor(R.color.white));
        tvRight.setVisibility(View.VISIBLE);
        // Only starts the asynchronous request; the fragment setup below runs while it is in
        // flight.
        getMyBalance();

        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        if (null != mFragment) {
            trx.hide(mFragment);
        }
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.frame_empty);
        // Reuses the fragment that the fragment manager restored into frame_empty after
        // recreation, instead of adding another one.
        if (restored instanceof ShouRuFragment) {
            shouruFragment = (ShouRuFragment) restored;
        }
        if (null == shouruFragment) {
            shouruFragment = new ShouRuFragment();
            trx.add(R.id.frame_empty, shouruFragment);
        }
        mFragment = shouruFragment;
        trx.show(mFragment);
        trx.commit();

    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        int id= view.getId();
        switch (id){
            case R.id.tv_right: //立即提现
            // Withdrawal is the only action here; any other id falls through the switch unhandled.
            goToActivity(WithDrawCashActivity.class);
                break;
        }
    }

    /**
     * 我的收益
     */
    private void getMyBalance() {
        // Shown before the request and dismissed by onCompleted or onError.
        waitDialog.show();
        mCompositeSubscription.add(
                retrofitService.getMyBalanceFromJishi(CommonUtil.getHeardsMap(baseContent))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MyBalanceM>() {
                            @Override
                            public void onCompleted() {
                                waitDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                waitDialog.dismiss();
                                // Unlike the agent-side screen, a failure also shows a toast as
                                // well as dismissing the dialog.
                                showToast("网络君去寻找诗和远方了");
                            }

                            @Override
                            public void onNext(MyBalanceM myBalanceM) {
                                myBalance = myBalanceM.getResultObj().getBalance();
                                // For example, "35.00" becomes "35.00元".
                                tvBalanceMoney.setText(myBalance + "元");

                                String history = myBalanceM.getResultObj().getHistoryMoney();
                                // An empty or null history value leaves the layout's existing text
                                // in place.
                                if(!TextUtils.isEmpty(history)){
                                    tvhistoryMoney.setText(history);
                                }

                            }
                        })
        );
    }


    private void changeTiXianStatus(boolean canTiXian) {
    }
}
