/*
 * Screen for composing a post of text and up to nine images. Picked files are uploaded, one
 * request each, as soon as the photo picker returns. While a batch is in flight the canChoosePnoto
 * flag blocks picking, deleting and posting. Each upload callback adds to upImages on success or
 * to upFailed on failure. When their sum reaches the batch target, the flag is lifted and the
 * grid's list is replaced by the uploaded URLs. Posting joins those URLs with commas and sends
 * them with the text, location and address through retrofitService; a response closes the screen.
 */
package fentavan.unpdsb.Chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.adapter.SendCircleAdapter;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Shop.FuWuActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布动态
 */
public class SendCircleActivity extends BaseActivity {

  @BindView(R.id.tv_left_15sp)
  TextView tvCancel;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvSend;
  @BindView(R.id.et_send)
  EditText etSend;
  @BindView(R.id.tv_treaty)
  TextView tvTreaty;
  @BindView(R.id.recyclerView2)
  RecyclerView recyclerView;

  private SendCircleAdapter adapter;
  /**
   * Images shown in the grid; after a batch settles it mirrors upImages, so one index means the
   * same image in both lists.
   */
  private ArrayList<String> photos = new ArrayList<>();
  /**
   * URLs returned by the server, in the order uploads succeeded; the nine-image cap is counted
   * against its size.
   */
  private ArrayList<String> upImages = new ArrayList<>();

  private String strGoodsPic = "";
  /**
   * False while an upload batch is unsettled; the tap, delete and send paths all check it.
   */
  private boolean canChoosePnoto = true;
  /**
   * Failed uploads in the current batch, reset to 0 when a new batch starts.
   */
  private int upFailed = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_send_circle);
    ButterKnife.bind(this);
    tvCancel.setVisibility(View.VISIBLE);
    tvTitle.setVisibility(View.VISIBLE);
    tvSend.setVisibility(View.VISIBLE);

    tvTitle.setText("发布动态");
    tvCancel.setText("取消");
    tvSend.setText("发布");
    tvSend.setBackground(getResources().getDrawable(R.drawable.bg_orange_3dp));
    tvSend.setTextColor(getResources().getColor(R.color.black_darker));

    adapter = new SendCircleAdapter(this, photos);
    // Images are laid out in a three-column grid.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    recyclerView.setAdapter(adapter);
    adapter.setOnSendClickListener(i -> {
      if (canChoosePnoto){
        // Only a tap on position photos.size(), one past the last image, opens the picker; taps on
        // images do nothing here.
        if (i == photos.size()) {
          if (upImages.size() == 9) {
            showToast("已达到上传图片的上限");
            return;
          }
          toSelectPhoto();
        }
      }else {
        showToast("图片正在上传中，请稍侯...");
      }
    });

    adapter.setOnDeleteClickListener(new SendCircleAdapter.OnDeleteClickListener() {
      @Override
      public void click(int i) {
        if (canChoosePnoto){
          // Each list is bounds-checked on its own, so an index past either list's end is skipped
          // instead of throwing.
          if (photos.size() > i) {
            photos.remove(i);
          }
          if (upImages.size()>i){
            upImages.remove(i);
          }
          adapter.setDatas(photos);
        }else {
          showToast("图片正在上传中，请稍侯...");
        }

      }
    });
  }

  /**
   * The picker allows only the remaining slots: with 4 uploaded it allows 5.
   */
  private void toSelectPhoto() {
    PhotoPicker.builder()
            .setPhotoCount( (9 - upImages.size() ))
            .setShowCamera(false)
            .setShowGif(true)
            .setPreviewEnabled(false)
            .start(SendCircleActivity.this, PhotoPicker.REQUEST_CODE);
  }

  @OnClick({R.id.tv_left_15sp, R.id.tv_right, R.id.tv_treaty})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_left_15sp:
        finish();
        break;
      case R.id.tv_right:
        sendCircle();
        break;
      case R.id.tv_treaty:
        FuWuActivity.start(SendCircleActivity.this,"2",true);
        break;
    }
  }

  //检查以及发布动态
  private void sendCircle(){
    String content = etSend.getText().toString();

    // The lock is checked first, so this method never posts while part of a batch's URLs are still
    // missing.
    if (!canChoosePnoto){
      showToast("图片正在上传中");
      return;
    }

    // A post is rejected only when the text is empty and no images are listed; either one alone is
    // enough to post.
    if (TextUtils.isEmpty(content) && photos.size() <= 0){
      showToast("发送内容不能为空");
    }else {
      Map<String,String> publicMap=new HashMap<>();
      publicMap.put("longitude",Constans.lng);
      publicMap.put("latitude",Constans.lat);
      publicMap.put("content",content);
      // imgurl carries the uploaded URLs from upImages, not the entries in photos.
      publicMap.put("imgurl",editString(upImages));
      publicMap.put("address",Constans.address);
      publicMap.put("type","1");
      // onError shows a network message. Any response body in onNext shows success and closes the screen.
      mCompositeSubscription.add(retrofitService.sendCircleFriend(CommonUtil.getHeardsMap(SendCircleActivity.this),publicMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
          showToast("网络君去寻找诗和远方了");
        }

        @Override
        public void onNext(ResponseBody responseBody) {
          showToast("发布成功");
          finish();
        }
      }));
    }

  }

  /**
   * Joins entries with commas and no trailing comma: [a, b, c] gives "a,b,c", one entry gives
   * itself, and an empty list gives an empty string.
   */
  private String editString(List<String> stringList){
    StringBuilder stringBuilder=new StringBuilder();
    int size=stringList.size();
    for (int i = 0; i < size; i++) {
      if (i != size -1){
        stringBuilder.append(stringList.get(i)+",");
      }else {
        stringBuilder.append(stringList.get(i));
      }
    }
    return stringBuilder.toString();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
      if (data != null) {
        // A new picker result replaces the local paths. Uploaded URLs are kept and choosing
        // is locked until the uploads settle.
        photos.clear();
        photos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
        List<String> stringList = data.getStringArrayListExtra("SELECTED_PHOTOS");
        upFailed = 0;
        canChoosePnoto = false;
        // With 2 images already uploaded and 3 picked, target is 5, so the lock lifts on the
        // callback where URLs plus failures reach 5, for example 4 URLs and 1 failure.
        int target = upImages.size() + stringList.size();
        for (int i = 0; i < stringList.size(); i++) {
          // One upload per file, each given the expected settled count so it can tell when the
          // batch is finished.
          uploadImg(new File(stringList.get(i)),target);
        }
      }
    }
  }

  /**
   * all is the expected count of uploaded URLs plus failed uploads once the batch settles. The
   * lock lifts when that count is reached.
   */
  public void uploadImg(File file,final int all) {
    super.postData();
    Request<String> request = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
    // Each request carries the stored loginId and ticket as headers and sends the file as the
    // image part.
    request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
            .addHeader("loginTerminal", Api.loginTerminal)
            .add("image", file);
    CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
      @Override
      public void doWork(Object data, String ticket) {
        UpLoadHeadImgM result = (UpLoadHeadImgM) data;
        // Ticket "000" marks success: the returned URL is appended and the adapter is pointed at
        // upImages until syncPhotos runs.
        if (ticket.equals("000")) {
          upImages.add(result.getResultObj().getUrls());
          adapter.setDatas(upImages);
        }
        // The settle check runs on every doWork call, successful or not, so the last result of a
        // batch lifts the lock.
        if (all == upImages.size() + upFailed){
          canChoosePnoto = true;
          syncPhotos();
        }
      }

      @Override
      public void onFinally(JSONObject object, String status, String ticket) {
        super.onFinally(object, status, ticket);
        // Status "-1" lifts the lock at once and shows the ticket text as the message. It counts
        // as a failed upload, so the grid is synced once the batch has settled.
        if (status.equals("-1")){
          showToast(ticket);
          canChoosePnoto = true;
          upFailed++;
          if (all == upImages.size() + upFailed){
            syncPhotos();
          }
        }
      }

      @Override
      public void onFailed(int what, Response<String> response) {
        super.onFailed(what, response);
        // A failed request is counted, and lifts the lock once every upload in the batch has
        // settled.
        upFailed++;
        if (all == upImages.size() + upFailed){
          canChoosePnoto = true;
          syncPhotos();
        }
        showToast("网络君去寻找诗和远方了");
      }
    }, true);
  }

  /**
   * Copies upImages into photos rather than sharing one list, so a delete can remove the same
   * index from each list without removing twice.
   */
  private void syncPhotos() {
    photos.clear();
    photos.addAll(upImages);
    adapter.setDatas(photos);
  }
}
