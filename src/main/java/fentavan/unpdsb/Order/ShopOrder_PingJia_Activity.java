/*
 * Lets the user rate a shop order with stars, text, an anonymous flag and photos, then posts the
 * rating. Each picked photo is compressed and uploaded on its own, and each outcome comes back as
 * a message to the main-thread handler. The handler redraws the photo grid from the shared
 * upImages list, which the delete callback also edits and the submit request sends. That list
 * holds only photos whose upload already succeeded. Submission first checks that a star was chosen
 * and that the text is long enough.
 */
package fentavan.unpdsb.Order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.adapter.SendCircleAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.OkHttpManager;
import fentavan.unpdsb.View.RatingBarView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单评价
 */

public class ShopOrder_PingJia_Activity extends BaseActivity {

    @BindView(R.id.iv_head_img)
    RoundedImageView ivHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shangchuan)
    TextView tv_shangchuan;
    @BindView(R.id.rb_chose)
    CheckBox rbChose;
    @BindView(R.id.rt_goodsRemark)
    EditText rtGoodsRemark;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.custom_ratingbar)
    RatingBarView customRatingbar;
    /**
     * Message codes for the handler: SUCCESS after an upload added a URL, Fail after a failed
     * compression, a failed upload or an unreadable response.
     */
    private final int SUCCESS = 0;
    private final int Fail = 1;
    private SendCircleAdapter adapter;

    /**
     * It is created with no Looper while the activity is built on the main thread, so
     * handleMessage runs there. Compression and upload callbacks post here instead of touching
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // The upload hint is hidden once at least one photo is uploaded and shown
                    // again when the list is empty.
                    if (upImages.size() > 0) {
                        tv_shangchuan.setVisibility(View.GONE);
                    } else {
                        tv_shangchuan.setVisibility(View.VISIBLE);
                    }
                    adapter.setDatas(upImages);
                    break;
                case Fail:
                    showToast("有图片上传失败");
                    break;

            }
        }
    };
    private String orderid;
    /**
     * The empty default is replaced in onCreate by the intent extra, which is null if the caller
     * did not supply one.
     */
    private String shopid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoporder_pingjia);
        ButterKnife.bind(this);
        changeTitle("订单评价", true);
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        shopid = intent.getStringExtra("shopid");
        tvName.setText(intent.getStringExtra("shopName"));
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer);
        Glide.with(this).load(intent.getStringExtra("shopImage")).apply(requestOptions).into(ivHeadImg);

        // The listener only records that a rating was made. addOrderComment uses starnum as the
        // not-yet-rated check but sends the bar's own star count.
        customRatingbar.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object object, int num) {
                starnum = num;
            }
        });
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is given upImages itself, and setDatas is called after every change to that
        // list to redraw the grid.
        adapter = new SendCircleAdapter(this,upImages);
        adapter.setImgCount(4);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.setAdapter(adapter);

        adapter.setOnSendClickListener((pos) -> {
            // A position equal to the number of photos is treated as the cell after the last
            // photo. With four photos it shows the limit message instead of opening the picker.
            if (pos == upImages.size()) {
                if (upImages.size() == 4) {
                    showToast("已达到上传图片的上限");
                } else {
                    toSelectPhoto();
                }
            }
        });


        adapter.setOnDeleteClickListener(new SendCircleAdapter.OnDeleteClickListener() {
            @Override
            public void click(int position) {
                // The size check ignores a delete position that is no longer in the list instead
                // of throwing.
                if (upImages.size() > position) {
                    upImages.remove(position);
                }
                adapter.setDatas(upImages);
                if (upImages.size() > 0) {
                    tv_shangchuan.setVisibility(View.GONE);
                } else {
                    tv_shangchuan.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void toSelectPhoto() {
        // The picker allows only the remaining slots: with one uploaded photo, 4 - 1 = 3 more can
        // be picked. Photos still uploading are not yet counted.
        PhotoPicker.builder()
                .setPhotoCount(4-upImages.size())
                .setShowCamera(false)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from this picker request that carries data is handled. Each
        // selected path is compressed and uploaded separately, so one failure does not stop the
        // others.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            ArrayList<String> photosPath = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            for (int i = 0; i < photosPath.size(); i++) {
                compressSingleFile(photosPath.get(i));
            }
        }

    }

    private void compressSingleFile(String uri) {

        Luban.compress(this, new File(uri))
                .putGear(Luban.THIRD_GEAR)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        // Only a successful compression leads to an upload. If compression fails,
                        // that photo is not uploaded and a failure message is sent.
                        uploadTest(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.sendEmptyMessage(Fail);
                    }
                });

    }

    /**
     * Sends one file under the form field "image" with no other parameters and turns the response
     * into exactly one handler message. The progress listener is left empty.
     */
    public void uploadTest(File file) {
        Map<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().upload(
                Api.baseUrl + Api.uploadImg,  // 图片上传地址
                new File[]{file},                  // 要上传的文件
                new String[]{"image"},              // 指定文件对应的参数名称
                map,                                // 传的其他参数
                new OkHttpManager.ProgressListener() {
                    @Override
                    public void onProgress(long currentBytes, long contentLength, boolean done, int id) {
                    }
                },
                new OkHttpManager.ResultCallback() {
                    @Override
                    public void onCallBack(OkHttpManager.State state, String result) {

                        if (state == OkHttpManager.State.SUCCESS) {
                            try {
                                JSONObject js = new JSONObject(result);
                                String info = js.getString("resultCode");
                                // "000" marks success. Any other code counts as a failed upload. A
                                // response that can't be parsed also counts as a failed upload.
                                if (info.equals("000")) {
                                    String urls = js.getJSONObject("resultObj").getString("urls");
                                    // The list is changed before the message is sent, so the
                                    // handler sees the new URL when it redraws.
                                    upImages.add(urls);
                                    handler.sendEmptyMessage(SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(Fail);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(Fail);
                            }

                        } else if (state == OkHttpManager.State.FAILURE) {
                            handler.sendEmptyMessage(Fail);
                        } else if (state == OkHttpManager.State.NETWORK_FAILURE) {
                            handler.sendEmptyMessage(Fail);
                        }

                    }
                }
        );

    }


    /**
     * URLs of photos whose upload succeeded, in the order their upload responses were handled.
     */
    private ArrayList<String> upImages = new ArrayList<>();

    /**
     * -1 means no star has been picked yet. Any value from the rating listener replaces it.
     */
    private int starnum = -1;

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        //提交评价
        addOrderComment();
    }

    /**
     * The checks run in order and stop at the first failure. An unrated form is rejected first,
     * then a trimmed comment under eight characters; for example, "  nice  " counts as 4 and is
     * refused.
     */
    private void addOrderComment() {
        if (starnum == -1) {
            showToast("请选择星星为我评分哦！");
            return;
        }
        String comment = rtGoodsRemark.getText().toString().trim();
        if (comment.length() < 8) {
            showToast("评价不能少于8个字！");
            return;
        }
        String isNoname = "0";
        if (rbChose.isChecked()) {
            isNoname = "1";
        }
        Map<String, String> map = new HashMap<>();
        map.put("comment", comment);
        map.put("starnum", customRatingbar.getStarCount() + "");
        map.put("shopid", shopid);
        // Photos still compressing or uploading at this moment are left out, because only finished
        // URLs are in upImages.
        map.put("image", CommonUtil.editString(upImages));
        map.put("orderid", orderid);
        map.put("isNoname", isNoname);

        // The call runs on an io thread and delivers to the main thread, so the callbacks can show
        // toasts and finish the activity. The subscription goes into BaseActivity's
        // mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.addOrderComment(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any error that reaches onError is shown to the user as the exception's
                        // text.
                        showToast(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = responseBody.string();
                            JSONObject jsonObject = new JSONObject(str);
                            // A "000" resultCode closes the screen, and the server's message is
                            // toasted in every parsed case, success or not. A body that can't be
                            // read or parsed only prints a stack trace, so the user sees nothing.
                            if ("000".equals(jsonObject.getString("resultCode"))) {
                                finish();
                            }
                            showToast(jsonObject.getString("message"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
