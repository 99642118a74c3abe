package fentavan.unpdsb.Base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.unpdsb.api.RetrofitService;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: the hosting activity, the Retrofit service, the subscriptions and
 * the wait dialog that the fragments set in their own set-up, and the hooks they override.
 */
public class BaseFragment extends Fragment {
    protected FragmentActivity baseContent;
    protected RetrofitService retrofitService;
    protected CompositeSubscription mCompositeSubscription;
    protected WaitDialog waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrofitService = RetrofitHelper.getInstance(getActivity()).getServer();
    }

    public void showToast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    public void initView() {}

    public void setView() {}

    public void setData() {}

    public void postData() {}

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * False for a click that follows an accepted one too quickly, so a double tap opens one
     * dialog.
     */
    public boolean canClick() {
        return CommonUtil.isFastClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
