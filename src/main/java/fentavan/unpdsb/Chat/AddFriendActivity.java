/*
 * Looks up a user by the typed id. search() trims the input and rejects empty input. It sends the
 * id with the header map through getUserInfo, off the main thread, and handles the reply on the
 * main thread. A result code of "000" opens UserDetailActivity. Any other code, or any error,
 * shows a toast.
 */
package fentavan.unpdsb.Chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.activity.UserDetailActivity;
import fentavan.unpdsb.Model.ByPhoneGetMsgD;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Find a user by id to add as a friend: the user found opens in UserDetailActivity.
 */
public class AddFriendActivity extends BaseActivity {
    private EditText etUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        changeTitle("添加好友", true);
        etUserId = findViewById(R.id.et_user_id);
        // Each tap starts a new request. The input is read at tap time.
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
    }

    private void search() {
        String userId = etUserId.getText().toString().trim();
        if (TextUtils.isEmpty(userId)) {
            showToast("请输入对方ID");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The server expects the id under the key "userID".
        map.put("userID", userId);
        // The subscription is added to the activity's CompositeSubscription.
        mCompositeSubscription.add(retrofitService.getUserInfo(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ByPhoneGetMsgD>() {
                    // Nothing to do here. The reply is handled in onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure gets the same message, whether it comes from the network
                        // or from parsing.
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(ByPhoneGetMsgD retMsgBD) {
                        // Calling equals on the constant means a null result code falls through to
                        // the not-found toast.
                        if ("000".equals(retMsgBD.getResultCode())) {
                            // Opens the found user by their login id from the reply, not by the
                            // typed id.
                            UserDetailActivity.start(AddFriendActivity.this, retMsgBD.getResultObj().getLoginid());
                        } else {
                            showToast("未找到该用户");
                        }
                    }
                }));
    }
}
