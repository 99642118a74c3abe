/*
 * Shows an order payment screen with two payment option rows, and holds a logout routine. The
 * ButterKnife binding sends clicks on the two rows to onViewClicked, which dispatches on the
 * clicked view's id. ExitApp shows a confirmation dialog. On confirm it resets the stored login
 * values, asks ActivityContainer to finish its activities and starts LoginActivity.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.ActivityContainer;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

public class PaytypeActivity extends BaseActivity {
    @BindView(R.id.weixin)
    RelativeLayout weixin;
    @BindView(R.id.zhifubao)
    RelativeLayout zhifubao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(PaytypeActivity.this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("订单支付",true);

    }

    @OnClick({R.id.zhifubao, R.id.weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login_pwd:
                goToActivity(ChangePwdActivity.class);
                break;


            case R.id.ll_pay_pwd:
                goToActivity(SetPayPwdActivity.class);
                break;


            case R.id.btn_exit:
                ExitApp();
                break;
        }
    }

    public void ExitApp(){
        // The dialog is shown first, and both button handlers are attached straight after on the
        // same thread.
        BounceTopEnter bas_in = new BounceTopEnter();
        final NormalDialog dialog = new NormalDialog(baseContent);
        dialog.isTitleShow(false)
                .content("是否退出登录?")
                .contentGravity(Gravity.CENTER)
                .showAnim(bas_in)
                .show();
        // The first handler only closes the dialog; the second closes it and then logs out.
        dialog.setOnBtnClickL(()-> dialog.dismiss(), ()-> {
            dialog.dismiss();

            // Each login key is overwritten with false or an empty string instead of being
            // removed, so a later read of isLogin gets false. NearByFriendListActivity checks
            // exactly this value.
            PreferencesUtils.putBoolean(baseContent, "isLogin",false);
            PreferencesUtils.putString(baseContent, "loginId", "");
            PreferencesUtils.putString(baseContent,"ticket", "");
            PreferencesUtils.putString(baseContent, "userId", "");
            PreferencesUtils.putString(baseContent, "userPhone","");

            // Runs only after confirmation. Android still lets this activity start LoginActivity
            // while it is finishing.
            ActivityContainer.getInstance().finishAllActivity();
            Intent intent = new Intent(baseContent, LoginActivity.class);
            intent.putExtra(Param.Login,"2");

            startActivity(intent);
        });
    }


}
