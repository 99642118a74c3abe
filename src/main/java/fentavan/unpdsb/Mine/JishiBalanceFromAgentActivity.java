/*
 * Technician-balance screen opened from the agent side: it sets the title and shows an income
 * fragment in the frame_empty container. It passes the caller's "nowloginid" intent extra to that
 * fragment through its arguments. getMyBalance requests the balance off the main thread and writes
 * the balance and the historical amount into the bound text views. The views are bound by
 * ButterKnife before any of them are used.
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
import fentavan.unpdsb.Fragment.ShouRuFromAgentFragment;
import fentavan.unpdsb.Fragment.ZhiChuFragment;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JishiBalanceFromAgentActivity extends BaseActivity {

    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;

    @BindView(R.id.tv_note)
    TextView tvNote;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.history_money)
    TextView tvhistoryMoney;

    /**
     * Holds the last balance string from the server; it starts as "0.00" until a response arrives.
     */
    private String myBalance = "0.00";

    private ShouRuFromAgentFragment shouruFragment;
    private ZhiChuFragment zhichuFragment;
    /**
     * The fragment currently shown in frame_empty, hidden first when the transaction runs again.
     */
    Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jishi_banlance_fromagent);
        ButterKnife.bind(this);
        changeTitle("技师余额", true);

        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // On a fresh activity instance mFragment is still null here, so the hide step is skipped.
        if (null != mFragment) {
            trx.hide(mFragment);
        }
        // After the activity is recreated, the fragment manager has already put the earlier
        // fragment back into frame_empty, so reusing it avoids stacking a second copy.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.frame_empty);
        if (restored instanceof ShouRuFromAgentFragment) {
            shouruFragment = (ShouRuFromAgentFragment) restored;
        }
        if (null == shouruFragment) {
            shouruFragment = new ShouRuFromAgentFragment();

            // A missing extra gives null, and that null is passed on under the same key.
            String nowloginid = getIntent().getStringExtra("nowloginid");
            Bundle bd = new Bundle();
            bd.putString("nowloginid",nowloginid);
            shouruFragment.setArguments(bd);
            trx.add(R.id.frame_empty, shouruFragment);
        }
        mFragment = shouruFragment;
        trx.show(mFragment);
        // The fragment only appears once this commit has run; the add and the show are applied
        // together.
        trx.commit();

    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        int id= view.getId();
        switch (id){
            case R.id.tv_right:
                break;
        }
    }

    /**
     * 我的收益
     */
    private void getMyBalance() {
        // The wait dialog stays up until onCompleted or onError dismisses it.
        waitDialog.show();
        // The subscription is held in the activity's shared composite together with its other
        // requests.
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
                                // On failure only the stack trace is printed; the balance text
                                // keeps its previous value.
                                e.printStackTrace();
                                waitDialog.dismiss();
                            }

                            @Override
                            public void onNext(MyBalanceM myBalanceM) {
                                myBalance = myBalanceM.getResultObj().getBalance();
                                // Appends the yuan sign, so a balance of "12.50" shows as
                                // "12.50元".
                                tvBalanceMoney.setText(myBalance + "元");

                                String history = myBalanceM.getResultObj().getHistoryMoney();
                                // The history text is replaced only when the server sends a
                                // non-empty value; otherwise the layout's text stays.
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
