/*
 * Screen for submitting an application: the user picks a target type with three radio buttons,
 * types a text and may attach up to three photos, which are shown in a horizontal list. Picking
 * photos replaces the list and at once uploads each file, collecting the returned URLs into a
 * comma-joined string; deleting a photo removes its URL too. Pressing commit sends that string,
 * the text and a target number as a POST request, then closes the screen when the server answers.
 * The photo list, the URL list and the local path list are shared by the adapter, the picker
 * result handler and the upload callbacks.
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

public class DailiActivity extends BaseActivity {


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
     * Backing data for the photo list: local file paths, plus the string "-1" as a placeholder
     * item. Code that changes this list calls notifyDataSetChanged afterward so the list redraws.
     */
    List<String> stringList = new ArrayList<>();
    private Request<String> mRequest;
    /**
     * Target number chosen by the radio buttons: 1 for rb_user, 2 for rb_agent, 3 for rb_qishou.
     */
    private int appealType = 1;
    /**
     * URL from the most recent upload response; it is only read inside that response callback.
     */
    private String strImg;
    /**
     * Comma-joined upload URLs sent as uploadPicture; it starts empty, so a submission without
     * photos sends an empty value.
     */
    private String strPicList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daili);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);

        initView();

    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("代理申请", true);
        tvRight.setVisibility(View.GONE);
        // setData adds the placeholder before myView hands stringList to the adapter, so the list
        // first shows a single placeholder item.
        setData();
        myView();
        // Goes through the bound click listener, so the screen starts with appealType 1 and the
        // user section shown.
        rbUser.performClick();

    }

    @Override
    public void myView() {
        super.myView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContent);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAddPic.setLayoutManager(linearLayoutManager);
        PhotoAdapter adapter = new PhotoAdapter(R.layout.item_select_photo, stringList);
        rvAddPic.setAdapter(adapter);


    }


    @Override
    public void setData() {
        super.setData();
        // "-1" marks the "add photo" placeholder item
        stringList.add("-1");
    }

    class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {

            Glide.with(baseContent).load(item).into((ImageView) holder.getView(R.id.iv_photo));

            if (item.equals("-1")) {
                holder.setGone(R.id.iv_delete, false);

            } else {
                holder.setGone(R.id.iv_delete, true);
            }
            holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                // Removes the item at its on-screen position, then looks up the removed path in
                // picPaths. Because postData2 appends to picList and picPaths together, the same
                // index drops the matching URL. For example, picPaths [p1, p2, p3] with picList
                // [a, b, c]: deleting p2 finds index 1 and leaves strPicList "a,c".
                String removed = stringList.remove(holder.getLayoutPosition());
                int picIndex = picPaths.indexOf(new File(removed).getPath());
                // A photo whose upload has not answered yet has no entry in picPaths, so indexOf
                // gives -1 and only the display list shrinks.
                if (picIndex >= 0) {
                    picPaths.remove(picIndex);
                    picList.remove(picIndex);
                    strPicList = TextUtils.join(",", picList);
                }
                // Puts the placeholder back when the last photo is deleted, so the list never ends
                // up empty.
                if (stringList.size() <= 0) {
                    stringList.add("-1");
                }
                notifyDataSetChanged();
            });

            holder.itemView.setOnClickListener(view -> {

                if (stringList.contains("-1") && stringList.size() > 3) {
                    showToast("最多上传三张图片");
                } else {
                    selectPic();
                }
            });


        }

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

    /**
     * One handler for the commit button, the right title view and the three radio buttons. Each
     * radio choice sets appealType and swaps the visible input section: rb_user shows rl_user,
     * while the other two show rl_shop.
     */
    @OnClick({R.id.btn_commit, R.id.tv_right, R.id.rb_qishou, R.id.rb_user, R.id.rb_agent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                postData();
                break;
            case R.id.tv_right:
                goToActivity(TousuActivity.class);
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
            case R.id.rb_agent:
                appealType = 2;
                rlShop.setVisibility(View.VISIBLE);
                rlUser.setVisibility(View.GONE);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful picker result that carries data; any other result leaves the
        // current selection as it is.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            // Clearing first makes the new pick replace the old photos instead of adding to them.
            stringList.clear();
            List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < photos.size(); i++) {
                sb.append(photos.get(i)).append("\n");
            }
            Logger.d(sb.toString());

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
            // Redraws the list, then getPicPath starts the uploads for the newly picked paths.
            rvAddPic.getAdapter().notifyDataSetChanged();
            getPicPath();
        }
    }

    @Override
    public void postData() {
        super.postData();
        String content = etContent.getText().toString().trim();

        String orderNumber = etOrderNumber.getText().toString().trim();
        String userId = tvUserId.getText().toString().trim();


        appealType = 2;
        // Auth headers come from stored login values. uploadPicture carries strPicList as the
        // upload callbacks have built it so far, so a photo whose upload has not yet answered is
        // not included.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.userComplain, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("target", appealType)
                .add("uploadPicture", strPicList)
                .add("question", content)
                .add("userID", "")
                .add("orderNumber", "");
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<AppealM>(baseContent, true, AppealM.class) {
            @Override
            public void doWork(AppealM result, String what) {


                // An empty message counts as plain success and shows a fixed notice; otherwise the
                // server's message is shown. The screen closes in both cases.
                if (TextUtils.isEmpty(result.getMessage())) {
                    showToast("提交成功,工作人员会第一时间联系您，请耐心等待~~");
                } else {
                    showToast(result.getMessage());
                }
                baseContent.finish();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A transport failure shows a fixed notice and leaves the screen open.
                super.onFailed(what, response);                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsResultCache, String cache, String msg) {
                super.onFinally(jsResultCache, cache, msg);
                // When the listener passes "-1" as cache, its message is shown as a toast.
                if (cache.equals("-1")) {
                    showToast(msg);
                }
            }
        }, true);


    }

    /**
     * URLs returned by uploads and the local paths they came from, kept as parallel lists: entry i
     * of picList was uploaded from entry i of picPaths.
     */
    List<String> picList = new ArrayList<>();
    List<String> picPaths = new ArrayList<>();

    /**
     * Drops the placeholder, then resets all URL state so that URLs from an earlier pick are
     * discarded, and starts one upload for each remaining path. URLs are appended as each response
     * arrives.
     */
    public void getPicPath() {
        if (stringList.contains("-1")) {
            stringList.remove("-1");
        }
        picList.clear();
        picPaths.clear();
        strPicList = "";
        for (int i = 0; i < stringList.size(); i++) {


            postData2(new File(stringList.get(i)));
        }
    }


    /**
     * Uploads one file as the image field. On success, it appends the returned URL and the file's
     * path together, then rebuilds strPicList from all URLs so far; for example, [a, b] builds
     * "a,b," and this is trimmed to "a,b".
     */
    public void postData2(File strHeadimg) {

        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", strHeadimg)
        ;
        CallServer.getRequestInstance().add(this.baseContent, mRequest, new CustomHttpListener<UpLoadHeadImgM>(this.baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(UpLoadHeadImgM result, String what) {
                strImg = result.getResultObj().getUrls();
                Logger.d(strHeadimg);
                picList.add(strImg);
                picPaths.add(strHeadimg.getPath());
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < picList.size(); i++) {
                    sb.append(picList.get(i) + ",");
                }
                Logger.d(sb.toString());

                // picList has just gained an entry, so the builder is never empty here, and
                // cutting the last character removes only the trailing comma.
                strPicList = sb.substring(0, sb.length() - 1);


            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsResultCache, String cache, String msg) {
                super.onFinally(jsResultCache, cache, msg);
                if (cache.equals("-1")) {
                    showToast(msg);
                }
            }
        }, false);
    }
    /**
     * Empty second handler for rb_qishou; the binding calls it after onViewClicked(View) on every
     * click.
     */
    @OnClick(R.id.rb_qishou)
    public void onViewClicked() {
    }
}
