/*
 * Collects a complaint with up to three photos and posts it to the server. The radio buttons set
 * appealType and switch between a user-ID row and an order-number row. Picked photo paths go into
 * stringList, which backs the horizontal PhotoAdapter and uses "-1" as an add-photo tile. Each
 * photo change calls getPicPath, which starts one upload per file through postData2; each finished
 * upload adds its URL to picList and rebuilds the comma-joined strPicList. postData sends only
 * when every listed photo has an upload URL, and closes the activity on success.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.AppealM;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;

import org.json.JSONObject;

public class TousuActivity extends BaseActivity {
    @BindView(R.id.rv_add_pic)
    RecyclerView rvAddPic;
    @BindView(R.id.ll_lable)
    LinearLayout llLable;
    @BindView(R.id.rb_user)
    RadioButton rbUser;
    @BindView(R.id.rb_agent)
    RadioButton rbAgent;
    @BindView(R.id.tv_userId)
    EditText tvUserId;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rb_qishou)
    RadioButton rbQishou;
    @BindView(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.et_orderNumber)
    EditText etOrderNumber;
    @BindView(R.id.rl_shop)
    LinearLayout rlShop;
    @BindView(R.id.rl_user)
    LinearLayout rlUser;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Shared by the complaint request and every photo upload; each call overwrites it before
     * queueing, so it refers only to the most recent request.
     */
    private Request<String> mRequest;
    /**
     * Local photo paths plus the "-1" add-tile entry; the same list instance is handed to
     * PhotoAdapter, so edits here appear after notifyDataSetChanged.
     */
    List<String> stringList = new ArrayList<>();
    /**
     * Sent as target: 1 for rb_user, 2 for rb_agent, 3 for rb_qishou; it starts at 1, which
     * matches the click initView performs on rbUser.
     */
    private int appealType = 1;
    /**
     * Comma-joined upload URLs sent as uploadPicture; reset to empty whenever uploads restart.
     */
    private String strPicList;
    /**
     * Server URLs of finished uploads, one per success; postData compares its size with the number
     * of photos.
     */
    List<String> picList = new ArrayList<>();
    private String strImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        ButterKnife.bind(this);
        // ButterKnife must bind before initView, because initView clicks rbUser and that click
        // goes through the bound listener.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("投诉举报", true);
        // setData has to run before myView so the adapter starts with the "-1" add tile as its
        // only item.
        setData();
        myView();
        // Simulates a tap so onViewClicked sets appealType to 1 and shows the user-ID row, as if
        // the user had chosen it.
        rbUser.performClick();
    }

    @Override
    public void myView() {
        super.myView();
        LinearLayoutManager manager = new LinearLayoutManager(baseContent);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAddPic.setLayoutManager(manager);
        PhotoAdapter adapter = new PhotoAdapter(R.layout.item_select_photo, stringList);
        rvAddPic.setAdapter(adapter);
    }

    @Override
    public void setData() {
        super.setData();
        // Seeds the list with the placeholder, which PhotoAdapter draws as the add tile with its
        // delete icon hidden.
        stringList.add("-1");

    }

    @Override
    public void selectPic() {
        super.selectPic();
        // Opens the picker for at most three photos, with camera, GIFs and preview; the choice
        // comes back in onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(3)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * rb_agent and rb_qishou both show rlShop, so both require an order number in postData, while
     * rb_user shows rlUser and requires a user ID.
     */
    @OnClick({R.id.rb_user, R.id.rb_agent, R.id.rb_qishou, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_user:
                appealType = 1;
                rlShop.setVisibility(View.GONE);
                rlUser.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_agent:
                appealType = 2;
                rlShop.setVisibility(View.VISIBLE);
                rlUser.setVisibility(View.GONE);
                break;
            case R.id.rb_qishou:
                appealType = 3;
                rlShop.setVisibility(View.VISIBLE);
                rlUser.setVisibility(View.GONE);
                break;
            case R.id.btn_commit:
                postData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for any other request code.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                // Clearing first makes the new selection replace the earlier photos rather than
                // add to them.
                stringList.clear();
                ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < photos.size(); i++) {
                    sb.append(photos.get(i) + "\n");
                }
                Logger.d(sb.toString());
                if (photos.size() < 3) {
                    stringList.addAll(0, photos);
                } else {
                    if (stringList.contains("-1")){
                        stringList.remove("-1");
                    }
                    stringList.addAll(0, photos);
                }
                // llLable is shown only while an add tile exists and the list has fewer than three
                // entries; otherwise it is hidden.
                if (stringList.contains("-1")) {
                    if (stringList.size() < 3) {
                        llLable.setVisibility(View.VISIBLE);
                    } else {
                        llLable.setVisibility(View.GONE);
                    }
                } else {
                    llLable.setVisibility(View.GONE);
                }
                // Redraws the thumbnails; getPicPath then discards earlier upload results and
                // uploads the new set.
                rvAddPic.getAdapter().notifyDataSetChanged();
                getPicPath();

            }
        }
    }

    @Override
    public void postData() {
        super.postData();
        // Inputs are trimmed, so text made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        String userId = tvUserId.getText().toString().trim();
        String orderNumber = etOrderNumber.getText().toString().trim();


        // Checks run in order: content, then upload completion, then the field for the current
        // target. The first one that fails shows a toast and returns without sending anything.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您的问题");
            return;
        }
        // The placeholder is left out of the count, so only real photos are compared with
        // finished uploads. Example: 3 picked and 2 uploaded gives 3 != 2, so submit waits.
        if (stringList.contains("-1")) {
            if (stringList.size() - 1 != picList.size()) {
                showToast("图片转化中，请稍后");
                return;
            }
        } else {
            if (stringList.size() != picList.size()) {
                showToast("图片转化中，请稍后");
                return;
            }
        }

        // Only the field for the current target is required; the other field is still sent,
        // possibly empty.
        if (appealType == 1) {
            if (CommonUtil.isEmpty(userId)) {
                showToast("请输入要投诉的用户ID");
                return;
            }
        } else if (appealType == 2 || appealType == 3) {
            if (CommonUtil.isEmpty(orderNumber)) {
                showToast("请输入要投诉商家的订单号");
                return;
            }
        }

        // Sends the same login id, ticket and terminal headers that postData2 uses for uploads.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.userComplain, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("target", appealType)
                .add("uploadPicture", strPicList)
                .add("question", content)
                .add("userID", userId)
                .add("orderNumber", orderNumber);

        // On success the server message is shown, or a default success toast if that message is
        // empty, and the activity closes; the failure paths only show toasts.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, AppealM.class) {
            @Override
            public void doWork(Object obj, String responseMsg) {
                AppealM appeal = (AppealM) obj;
                if (TextUtils.isEmpty(appeal.getMessage())) {
                    showToast("投诉成功");
                } else {
                    showToast(appeal.getMessage());
                }
                baseContent.finish();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, String message) {
                super.onFinally(jsonObject, code, message);
                // A "-1" code from the server is shown to the user as its message.
                if (code.equals("-1")) {
                    showToast(message);
                }
            }
        }, true);
    }

    /**
     * Drops the placeholder so only files are uploaded and resets picList and strPicList so stale
     * URLs cannot be counted. It then starts one upload per remaining path. Results arrive
     * asynchronously, so postData's count check is what holds back submission until all uploads
     * have finished.
     */
    public void getPicPath() {
        if (stringList.contains("-1")) {
            stringList.remove("-1");
        }
        picList.clear();
        strPicList = "";
        for (int i = 0; i < stringList.size(); i++) {
            postData2(new File(stringList.get(i)));
        }
    }

    /**
     * Uploads one file as the image part; on success it appends the returned URL to picList and
     * rebuilds strPicList from all URLs so far.
     */
    public void postData2(final File strHeadimg) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", strHeadimg);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object obj, String responseMsg) {
                UpLoadHeadImgM user = (UpLoadHeadImgM) obj;
                strImg = user.getResultObj().getUrls();
                Logger.d(strHeadimg);
                picList.add(strImg);

                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < picList.size(); i++) {
                    sb.append(picList.get(i) + ",");
                }
                Logger.d(sb.toString());
                // Cuts the trailing comma; picList has just gained an entry, so sb is never empty.
                // Example: URLs a and b build "a,b," and then "a,b".
                strPicList = sb.substring(0, sb.length() - 1);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, String message) {
                super.onFinally(jsonObject, code, message);
                if (code.equals("-1")) {
                    showToast(message);
                }
            }
        }, false);

    }

    /**
     * Does nothing; the binding calls it after onViewClicked(View) when rb_qishou is clicked.
     */
    @OnClick(R.id.rb_qishou)
    public void onViewClicked() {
    }

    /**
     * Shows each stringList entry as a thumbnail, with the "-1" entry as the add tile; tapping a
     * tile opens the picker.
     */
    class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            Glide.with(baseContent)
                    .load(item)
                    .into((ImageView) helper.getView(R.id.iv_photo));
            // The delete icon appears on real photos only; setGone with false hides it on the add
            // tile.
            if (item.equals("-1")) {
                helper.setGone(R.id.iv_delete, false);
            } else {
                helper.setGone(R.id.iv_delete, true);
            }
            // Removes by the row's current position and restarts uploads for the remaining photos.
            // If the list becomes empty, the placeholder is put back so an add tile always remains.
            helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                stringList.remove(helper.getLayoutPosition());
                getPicPath();
                if (stringList.size()<=0){
                    stringList.add("-1");
                }
                notifyDataSetChanged();
            });
            // A tap on any tile, photo or placeholder, opens the picker, unless the list holds the
            // placeholder and more than three entries.
            helper.itemView.setOnClickListener(v -> {
                if (stringList.contains("-1") && stringList.size() > 3) {
                    showToast("最多上传三张图片");
                } else {
                    selectPic();
                }
            });
        }
    }
}
