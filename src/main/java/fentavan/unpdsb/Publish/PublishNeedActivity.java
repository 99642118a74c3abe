/*
 * Lets a user compose and submit a need: free text, a skill label, an address with coordinates,
 * and up to nine photos. Photos returned by the picker are uploaded one by one as soon as they
 * arrive, and each returned URL is appended to stringList, which backs the grid adapter.
 * stringList also holds a "-1" placeholder that is drawn as the add-photo tile. canUplodeImg and
 * pendingUploads are shared between the upload callbacks and the adapter's click handlers, so
 * photos cannot be deleted or picked while uploads are outstanding. Publishing joins the uploaded
 * URLs, checks each field and posts them all in one request, then finishes the activity on
 * success.
 */
package fentavan.unpdsb.Publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.UserSkill.UserSkillActivity;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Model.CommitNeedM;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class PublishNeedActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tv_lable)
    TextView tvLable;
    @BindView(R.id.tv_HangYe)
    TextView tvHangYe;
    @BindView(R.id.rl_HangYe)
    RelativeLayout rlHangYe;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.ll_addr)
    RelativeLayout llAddr;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    private Request<String> mRequest;

    /**
     * Backs the photo grid: the "-1" placeholder followed by uploaded image URLs in the order
     * their responses arrived; postData3 builds the image list from here.
     */
    List<String> stringList = new ArrayList<>();
    List<String> picList = new ArrayList<>();
    /**
     * Comma-joined URLs, rebuilt on every publish attempt, e.g. a,b for two uploads; empty when no
     * photo has been uploaded.
     */
    private String strPicList = "";
    private AddrPoi mSelectData;
    /**
     * Coordinates sent with the need; they start from the Constans defaults and are replaced only
     * when an address is picked.
     */
    private String mlat = Constans.lat;
    private String mlng = Constans.lng;
    /**
     * Skill ids returned by the skill picker; empty until a result arrives, and postData3 refuses
     * to publish while empty.
     */
    private String skillid = "";
    private String strImg;
    /**
     * False while an upload is in flight, which blocks deleting and picking photos. The last
     * pending upload's onFinally or onFailed sets it back to true.
     */
    private boolean canUplodeImg = true;
    /**
     * Uploads started but not yet answered; incremented once per photo before its request is
     * queued and decremented in the listener callbacks.
     */
    private int pendingUploads = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_need);
        // Binding has to happen before initView, which uses rvPicture and the other bound views.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.ll_addr, R.id.rl_HangYe, R.id.tv_left_15sp, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_15sp:
                baseContent.finish();
                break;
            case R.id.rl_HangYe:
                // Asks the skill screen for a single selection; the result comes back in
                // onActivityResult under Param.selectSkill.
                Intent intent = new Intent(baseContent, UserSkillActivity.class);
                intent.putExtra("single", true);
                startActivityForResult(intent, Param.selectSkill);
                break;
            case R.id.ll_addr:
                // Opens the address picker for the current city; its AddrPoi result arrives under
                // Param.SelectAddr.
                SelectAddrActivity.start(baseContent, true, Constans.city);
                break;
            case R.id.tv_publish:
                postData3();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen usually returns no Intent, so all the branches below are skipped.
        if (data == null)
            return;
        if (resultCode == RESULT_OK && requestCode == Param.selectSkill) {
            skillid = data.getStringExtra("skillids");
            tvHangYe.setText(data.getStringExtra("skillLabels"));
        }
        // Takes the address text for display and its lat/lng for the request, replacing the
        // defaults.
        if (resultCode == RESULT_OK && requestCode == Param.SelectAddr) {
            mSelectData = (AddrPoi) data.getSerializableExtra("selectData");
            tvAddr.setText(mSelectData.getmAddr());
            mlat = mSelectData.getLat();
            mlng = mSelectData.getLng();
        }
        // Photo results come back under either of two request codes and are handled the same way.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666)) {
            if (data == null) {
                return;
            }
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // A pick of nine or more photos reaches the limit, so the add tile is dropped from the
            // grid.
            if (photos.size() >= 9 && stringList.contains("-1")) {
                stringList.remove("-1");
            }
            // The hint label follows this pick only: it is hidden if at least one photo came back,
            // whatever the grid already holds.
            if (photos.size() > 0) {
                tvLable.setVisibility(View.GONE);
            } else {
                tvLable.setVisibility(View.VISIBLE);
            }
            // Each file gets its own upload; the flag and counter are set first, so the grid
            // refuses delete and add taps until the upload callbacks have run.
            for (int i = 0; i < photos.size(); i++) {
                canUplodeImg = false;
                pendingUploads++;
                postData2(new File(photos.get(i)));
            }

        }

    }

    /**
     * Uploads one image file as a POST with the session headers. On success the URL from the
     * response is appended to stringList and the grid is refreshed, so the grid order follows
     * response order, not pick order.
     */
    public void postData2(File file) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", file)
        ;
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object resultM, String code) {
                UpLoadHeadImgM m = (UpLoadHeadImgM) resultM;
                strImg = m.getResultObj().getUrls();
                stringList.add(strImg);
                rvPicture.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                pendingUploads--;
                // Using <= 0 rather than == 0 keeps the flag from staying false if the counter
                // drops below zero.
                canUplodeImg = pendingUploads <= 0;
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject result, String error, String msg) {
                super.onFinally(result, error, msg);
                pendingUploads--;
                canUplodeImg = pendingUploads <= 0;
                // An error code of "-1" comes with a message for the user, which is shown as a
                // toast.
                if (error.equals("-1")) {
                    showToast(msg);
                }
            }
        }, true);
    }


    @Override
    public void initView() {
        super.initView();
        changeTitle("发布需求", "发布", "取消");
        // setData has to run before myView so the adapter starts with the add-photo placeholder.
        setData();
        myView();
        postData();
    }

    @Override
    public void myView() {
        super.myView();
        // Four columns, the same as the picker's grid; the adapter is given stringList itself, so
        // later list changes show after a notify call.
        GridLayoutManager manager = new GridLayoutManager(baseContent, 4);
        rvPicture.setLayoutManager(manager);
        PhotoAdapter adapter = new PhotoAdapter(R.layout.item_select_photo2, stringList);
        rvPicture.setAdapter(adapter);
    }

    @Override
    public void setData() {
        super.setData();
        // "-1" is the placeholder item for adding a photo
        stringList.add("-1");
    }

    @Override
    public void selectPic() {
        super.selectPic();
        PhotoPicker.builder()
                .setShowCamera(false)
                .setPhotoCount(10 - stringList.size())
                .setShowGif(false)
                .setGridColumnCount(4)
                .setPreviewEnabled(false)
                .start(this);
    }

    @Override
    public void postData3() {
        super.postData3();
        StringBuilder builder = new StringBuilder();
        // Skips the placeholder and adds each URL followed by a comma, e.g. [-1, a, b] gives
        // "a,b,"; the last comma is cut off below.
        for (int i = 0; i < stringList.size(); i++) {
            if (!stringList.get(i).equals("-1"))
                builder.append(stringList.get(i) + ",");
        }
        if (!CommonUtil.isEmpty(builder.toString())) {
            strPicList = builder.substring(0, builder.length() - 1);
        } else {
            strPicList = "";
        }
        String content = etContent.getText().toString().trim();
        String addr = tvAddr.getText().toString().trim();
        String addrDetail = etAddr.getText().toString().trim();
        {
            // The checks run in this order and stop at the first empty field, so each attempt
            // shows only one toast.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入您想说的话");
                return;
            }
            if (TextUtils.isEmpty(addr)) {
                showToast("请选择收货地址");
                return;
            }
            if (TextUtils.isEmpty(addrDetail)) {
                showToast("请输入详细地址");
                return;
            }
            if (TextUtils.isEmpty(skillid)) {
                showToast("请选择技能标签");
                return;
            }
            if (TextUtils.isEmpty(strPicList)) {
                showToast("请上传需求图片");
                return;
            }
            // Disabled before sending so a second tap cannot post the need twice; each callback
            // below enables it again.
            tvPublish.setEnabled(false);
            // Sends the text, image list, address, detail, coordinates, skill ids and area code in
            // one POST with the session headers.
            mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/needOrder/addNeed", RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal)
                    .add("ordertext", content)
                    .add("orderpicture", strPicList)
                    .add("endplace", addr)
                    .add("destinationlongitude", mlng)
                    .add("skillid", skillid)
                    .add("destinationlatitude", mlat)
                    .add("endplacedetail", addrDetail)
                    .add("areacode", Constans.distcode)
            ;
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, CommitNeedM.class) {
                @Override
                public void doWork(Object resultM, String code) {
                    tvPublish.setEnabled(true);
                    CommitNeedM m = (CommitNeedM) resultM;
                    if (TextUtils.isEmpty(m.getMessage()))
                        showToast("发布成功");
                    else
                        showToast(m.getMessage());
                    // The screen closes after any successful response, whether or not the server
                    // sent a message.
                    baseContent.finish();
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    tvPublish.setEnabled(true);
                    showToast("网络君去寻找诗和远方了");
                }

                @Override
                public void onFinally(JSONObject result, String error, String msg) {
                    super.onFinally(result, error, msg);
                    tvPublish.setEnabled(true);
                    if (error.equals("-1")) {
                        showToast(msg);
                    }
                }
            }, true);
        }
    }

    /**
     * Draws each stringList entry as a tile: the "-1" entry is the add tile without a delete icon,
     * and every other entry is an uploaded URL with one.
     */
    class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public PhotoAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            Glide.with(baseContent).load(item).into((ImageView) helper.getView(R.id.iv_photo));
            if (item.equals("-1")) {
                helper.setGone(R.id.iv_delete, false);
            } else {
                helper.setGone(R.id.iv_delete, true);
            }
            // Captured so the delete handler can refresh the grid after it changes stringList.
            PhotoAdapter adapter = this;
            helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                if (canUplodeImg) {
                    // Removes by the tile's layout position, which matches the list index because
                    // the adapter shows stringList directly; if the placeholder had been dropped
                    // at the limit, it is put back at the front.
                    stringList.remove(helper.getLayoutPosition());
                    if (!stringList.contains("-1")) {
                        stringList.add(0, "-1");
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("图片正在上传中");
                }
            });
            helper.itemView.setOnClickListener(v -> {
                if (item.equals("-1")) {
                    // Size 10 means nine URLs plus the placeholder, which is the upload limit.
                    if (stringList.size() >= 10) {
                        showToast("最多上传9张图片");
                    } else {
                        if (canUplodeImg) {
                            selectPic();
                        } else {
                            showToast("图片正在上传中");
                        }
                    }
                }
            });
        }
    }
}
