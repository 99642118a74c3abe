/*
 * Shows a feedback form where the user picks a target type with radio buttons, types text plus a
 * user ID or order number, and attaches photos shown in a horizontal list. Picked photos go into
 * stringList, which backs the adapter and uses "-1" as an add-photo tile. Each chosen file is then
 * uploaded on its own. The returned URLs collect in picList, paired by index with the local paths
 * in picPathList, and are joined into strPicList. On commit, postData sends the text fields, the
 * chosen target and strPicList as it stands, so only uploads that have already succeeded are
 * included.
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
import fentavan.unpdsb.Utils.PreferencesUtils;

import org.json.JSONObject;

/**
 * 意见反馈页面
 */
public class AppealActivity extends BaseActivity {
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
     * Backs the photo adapter and holds local file paths plus the "-1" placeholder tile; the
     * adapter shares this list, so every change here needs a notify call to show up.
     */
    List<String> stringList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Overwritten by both postData and postData2, so it only refers to the most recently built
     * request.
     */
    private Request<String> mRequest;
    @Override
    public void initView() {
        super.initView();
        changeTitle("优化建议", true);
        tvRight.setText("投诉举报");
        tvRight.setTextColor(getResources().getColor(R.color.white));
        tvRight.setVisibility(View.GONE);

        setData();
        myView();
        // The simulated click runs onViewClicked through the click binding, which sets appealType
        // to 1 and shows rlUser, so the form always opens in the user state.
        rbUser.performClick();
    }

    @Override
    public void myView() {
        super.myView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContent);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAddPic.setLayoutManager(linearLayoutManager);
        PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.item_select_photo, stringList);
        rvAddPic.setAdapter(photoAdapter);
    }

    @Override
    public void setData() {
        super.setData();
        // Seeds the list with the placeholder so there is one tile to tap before any photo is
        // chosen.
        stringList.add("-1");
    }

    @Override
    public void selectPic() {
        super.selectPic();
        // A new pick replaces the whole selection (onActivityResult clears the list), so up to
        // three photos may be picked every time.
        PhotoPicker.builder()
                .setPhotoCount(3)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PhotoAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            //进行赋值
            Glide.with(baseContent).load(item)
                    .into((ImageView) helper.getView(R.id.iv_photo));
            // BaseQuickAdapter's setGone takes a visible flag, so the placeholder tile hides its
            // delete icon and photo tiles show it.
            if (item.equals("-1")) {
                helper.setGone(R.id.iv_delete, false);
            } else {
                helper.setGone(R.id.iv_delete, true);
            }
            helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                // Removes by layout position, then looks the path up in picPathList; a photo whose
                // upload has not succeeded has no entry there, so only the displayed list changes.
                // Otherwise the same index drops the matching URL, e.g. deleting b.jpg from paths
                // [a.jpg, b.jpg] with URLs [u1, u2] leaves strPicList as "u1".
                String removed = stringList.remove(helper.getLayoutPosition());
                int index = picPathList.indexOf(removed);
                if (index >= 0) {
                    picPathList.remove(index);
                    picList.remove(index);
                    strPicList = TextUtils.join(",", picList);
                }
                // Puts the placeholder back once the last photo is gone so a tile remains to tap.
                if (stringList.size() <= 0) {
                    stringList.add("-1");
                }
                notifyDataSetChanged();
            });
            helper.itemView.setOnClickListener(v -> {
                if (stringList.contains("-1") && stringList.size() > 3) {
                    showToast("最多上传三张图片");
                } else {
                    selectPic();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                if (data != null) {
                    stringList.clear();
                    // The selected paths are used as they come, both as Glide sources in the list
                    // and later as upload files.
                    ArrayList<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");
                    StringBuilder buffer = new StringBuilder();
                    for (int i = 0; i < photos.size(); i++) {
                        buffer.append(photos.get(i) + "\n");
                    }
                    Logger.d(buffer.toString());
                    if (photos.size() < 3) {
                        stringList.addAll(0, photos);
                    } else {
                        if (stringList.contains("-1")) {
                            stringList.remove("-1");
                        }
                        stringList.addAll(0, photos);
                    }
                    if (stringList.contains("-1")) {
                        if (stringList.size() < 3) {
                            llLable.setVisibility(View.VISIBLE);
                        } else {
                            llLable.setVisibility(View.GONE);
                        }
                    } else {
                        llLable.setVisibility(View.GONE);
                    }
                    rvAddPic.getAdapter().notifyDataSetChanged();
                    // getPicPath strips any placeholder from stringList and uploads every
                    // remaining entry, so it must run after the list holds the new selection.
                    getPicPath();
                }
            }
        }
    }

    @Override
    public void postData() {
        super.postData();
        String content = etContent.getText().toString().trim();
        String userId = tvUserId.getText().toString().trim();
        String orderNumber = etOrderNumber.getText().toString().trim();
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.userComplain, RequestMethod.POST);
        // Login id and ticket are read from preferences; target is the appealType set by the radio
        // buttons, and uploadPicture is the comma-joined URL string at the moment of tapping.
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("target", appealType)
                .add("uploadPicture", strPicList)
                .add("question", content)
                .add("userID", userId)
                .add("orderNumber", orderNumber);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, AppealM.class) {
            @Override
            public void doWork(Object o, String code) {
                AppealM appealM = (AppealM) o;
                // An empty server message falls back to a default success toast; in both cases the
                // screen then closes.
                if (TextUtils.isEmpty(appealM.getMessage())) {
                    showToast("反馈成功");
                } else {
                    showToast(appealM.getMessage());
                }
                baseContent.finish();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String encryptStr, String message) {
                super.onFinally(jsonObject, encryptStr, message);
                // An encryptStr of "-1" shows the server's message as a toast; other values show
                // nothing here.
                if (encryptStr.equals("-1")) {
                    showToast(message);
                }
            }
        }, true);
    }

    /**
     * Server URLs of uploaded photos, kept index-aligned with picPathList and joined into
     * strPicList.
     */
    List<String> picList = new ArrayList<>();
    private List<String> picPathList = new ArrayList<>();

    public void getPicPath() {
        if (stringList.contains("-1")) {
            stringList.remove("-1");
        }
        // Clears all earlier upload results, because the new selection replaces the old one
        // entirely.
        picList.clear();
        picPathList.clear();
        strPicList = "";
        for (int i = 0; i < stringList.size(); i++) {
            File file = new File(stringList.get(i));
            // Each call sends its own request, so picList grows in the order the success callbacks
            // run, not in selection order.
            postData2(file);
        }
    }

    private String strImg;

    public void postData2(File strHeadimg) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", strHeadimg);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object o, String code) {
                UpLoadHeadImgM upLoadHeadImgM = (UpLoadHeadImgM) o;
                // Takes the URL the server returns for this file.
                strImg = upLoadHeadImgM.getResultObj().getUrls();
                Logger.d(strHeadimg);
                picList.add(strImg);
                // Both lists grow in the same callback, which keeps their indices paired for the
                // delete handler.
                picPathList.add(strHeadimg.getPath());
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < picList.size(); i++) {
                    builder.append(picList.get(i) + ",");
                }
                Logger.d(builder.toString());
                // Rebuilds the whole string from picList and trims the trailing comma: [u1, u2]
                // gives "u1,u2," which is cut to "u1,u2".
                strPicList = builder.substring(0, builder.length() - 1);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String encryptStr, String message) {
                super.onFinally(jsonObject, encryptStr, message);
                if (encryptStr.equals("-1")) {
                    showToast(message);
                }
            }
        }, false);
    }

    private int appealType = 1;//申诉对象：1 用户、2 代理、3 骑手
    private String strPicList = "";

    /**
     * Agent and rider targets show rlShop and hide rlUser, and the user target does the reverse,
     * so only one of the two rows is visible at a time.
     */
    @OnClick({R.id.btn_commit, R.id.rb_agent, R.id.rb_qishou, R.id.rb_user, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                postData();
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
            case R.id.rb_user:
                appealType = 1;
                rlShop.setVisibility(View.GONE);
                rlUser.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_right:
                goToActivity(TousuActivity.class);
                break;
        }
    }

    /**
     * The click binding calls this right after onViewClicked(View) for the rider button; it does
     * nothing.
     */
    @OnClick(R.id.rb_qishou)
    public void onViewClicked() {
    }
}
