/*
 * Shows a ChatFragmentNew inside R.id.frame_empty under a title bar, and shows the login popup
 * when the stored isLogin flag is false. onCreate binds the views, sets the title and checks the
 * flag. It then runs one fragment transaction that reuses a restored chat fragment or adds a new
 * one, and shows it.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Fragment.ChatFragmentNew;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;

public class NearByFriendListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Only onCreate uses these fields. mFragment tracks the fragment being shown so that it can be
     * hidden before another one is shown.
     */
    FragmentManager manager = null;
    FragmentTransaction mTransaction = null;

    Fragment mFragment;
    private ChatFragmentNew chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_friend_list);
        ButterKnife.bind(NearByFriendListActivity.this);

        changeTitle("附近用户",true);

        // The flag defaults to false when it was never stored, so the popup appears in that case
        // too. The fragment is set up either way.
        boolean isLogin = PreferencesUtils.getBoolean(this, "isLogin", false);
        if (!isLogin){
            showLoginPop();
        }

        manager = NearByFriendListActivity.this.getSupportFragmentManager();

        mTransaction = manager.beginTransaction();
        // On a new activity instance both fields are null here, so nothing is hidden. A
        // ChatFragmentNew restored into R.id.frame_empty is reused, otherwise a new one is added.
        if (mFragment != null) {
            mTransaction.hide(mFragment);
        }
        Fragment restored = manager.findFragmentById(R.id.frame_empty);
        if (chatFragment == null && restored instanceof ChatFragmentNew) {
            chatFragment = (ChatFragmentNew) restored;
        }
        if (chatFragment == null) {
            chatFragment = new ChatFragmentNew();
            mTransaction.add(R.id.frame_empty, chatFragment);
        }
        mFragment = chatFragment;
        mTransaction.show(mFragment);
        // commit schedules the transaction instead of running it at once, so the fragment is
        // attached after onCreate returns.
        mTransaction.commit();
    }
}
