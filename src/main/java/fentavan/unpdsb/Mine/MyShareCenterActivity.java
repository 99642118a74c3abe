/*
 * Runs the user's share center screen: on start it requests the spread link, spread code, friend
 * count and prize money, and separately loads a list of advertisement image URLs. The user can
 * copy the link or code, open a popup with a QR code of the link, or pick an ad image in a share
 * dialog and share it to a social platform via Umeng's ShareAction, send it to Telegram by intent,
 * or save it. Every share or save builds, on a worker thread, the chosen image merged with a
 * smaller QR code of the link. The canShare flag blocks overlapping operations and is restored by
 * the share listener, the main-thread handler or the worker thread, depending on the path. Sharing
 * relies on strSpreadUrl and urls, which the two startup requests fill asynchronously.
 */
package fentavan.unpdsb.Mine;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Base.Config;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Model.RecommendData;
import fentavan.unpdsb.Model.UserMagM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.FileUtils;
import fentavan.unpdsb.Utils.ImageUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.QRCodeUtil;
import fentavan.unpdsb.View.SpreadRuleDialog;
import fentavan.unpdsb.component.ShowImagesDialog;
import fentavan.unpdsb.component.ShowShareDialog;
import fentavan.unpdsb.pop.CommonPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyShareCenterActivity extends BaseActivity implements CommonPopupWindow.ViewInterface, ShowImagesDialog.ActionListener, ShowShareDialog.ActionListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_face)
    ImageView btnFace;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.rTitle)
    RelativeLayout rTitle;
    @BindView(R.id.rBase)
    RelativeLayout rBase;
    @BindView(R.id.shareLink)
    TextView shareLink;
    @BindView(R.id.shareCode)
    TextView shareCode;
    @BindView(R.id.rShareLink)
    RelativeLayout rShareLink;
    @BindView(R.id.rShareCode)
    RelativeLayout rShareCode;
    @BindView(R.id.tFriend)
    TextView tFriend;
    @BindView(R.id.tPrize)
    TextView tPrize;
    /**
     * Stays empty until the recommend response arrives; while empty, the share and save paths
     * report a missing link instead of building a QR code, and the copy actions put an empty
     * string on the clipboard.
     */
    private String strSpreadUrl = "";
    private String strSpreadCode = "";
    /**
     * Cleared when a share or save starts and set back when it finishes, so taps on share options
     * while one is running are ignored.
     */
    private boolean canShare = true;
    private LayoutInflater mInflater;
    /**
     * The 480x480 QR code of the spread link shown in the popup; it remains null if the popup
     * opens before the recommend response arrives.
     */
    private Bitmap mBitmap;
    private Request<String> mRequest;
    private CommonPopupWindow popupWindow;
    /**
     * Created in onCreate with no looper argument, so it is bound to the main thread and lets the
     * save thread report results there.
     */
    private Handler mHandler;
    private ShowImagesDialog showImagesDialog;

    private ShowShareDialog showShareDialog;

    /**
     * Appended to by getSharePic; the share dialog shows these and mSelIndex indexes into them.
     */
    private List<String> urls;
    private int mSelIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sharecenter);
        ButterKnife.bind(this);
        tvTitle.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        View empty_view = View.inflate(this, R.layout.layout_empty_view, null);
        TextView textView = (TextView) empty_view.findViewById(R.id.textView);
        textView.setText("暂无数据~~");
        // heardsMap must be set before initDatas, because the recommend request reads it.
        heardsMap = CommonUtil.getHeardsMap(this);
        mInflater = LayoutInflater.from(baseContent);
        initDatas();
        // Each message comes from savePic: 1 means saved, 2 means the save failed, 3 means the
        // spread link was empty; all of them re-enable sharing first.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                canShare = true;
                switch (msg.what) {
                    case 1:
                        showToast("保存成功");
                        break;
                    case 2:
                        showToast("保存失败");
                        break;
                    case 3:
                        showToast("图片数据为空");
                        break;
                    default:
                        break;

                }
            }
        };
    }

    @OnClick({R.id.btn_face, R.id.iv_back, R.id.btn_share, R.id.rShareLink, R.id.rShareCode, R.id.rTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_face://二维码
                // Ignores the tap while a popup is already visible, so popups do not stack.
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                }
                View inflate = LayoutInflater.from(this).inflate(R.layout.popup_up, null);
                CommonUtil.measureWidthAndHeight(inflate);
                // A full-screen popup with the background dimmed to 0.5; passing this as the view
                // callback makes getChildView fill in the QR image.
                popupWindow = new CommonPopupWindow.Builder(this)
                        .setView(R.layout.popup_up)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .setBackGroundLevel(0.5f)
                        .setAnimationStyle(R.style.AnimUp)
                        .setViewOnclickListener(this)
                        .create();
                popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_share:
                // A new dialog is built on each tap with the current urls list, so it shows only
                // the images that have loaded so far.
                showShareDialog = new ShowShareDialog(this, this, urls, mInflater);
                showShareDialog.show();
                break;
            case R.id.rShareLink:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever link is loaded at this moment.
                cmb.setText(strSpreadUrl);
                showToast("复制成功");
                break;
            case R.id.rShareCode:
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb1.setText(strSpreadCode);
                showToast("复制成功");
                break;
            case R.id.rTitle:
                // Opens the recommend list with the extra type set to "2".
                Intent intent = new Intent(MyShareCenterActivity.this, MyRecommendActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * Non-cancelable dialog that closes only through its tv_tongyi button.
     */
    private void showSpreadRule() {
        SpreadRuleDialog spreadRuleDialog = new SpreadRuleDialog(this);
        spreadRuleDialog.getCustomView().findViewById(R.id.tv_tongyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spreadRuleDialog.dismiss();
            }
        });
        spreadRuleDialog.setCancelable(false);
        spreadRuleDialog.setCanceledOnTouchOutside(false);
        spreadRuleDialog.show();
    }

    @Override
    public void postData() {
        // Does nothing unless the stored login flag is true.
        boolean isLogin = PreferencesUtils.getBoolean(baseContent, "isLogin", false);
        if (isLogin) {
            mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getGeneral, RequestMethod.POST);
            // The login id and ticket come from preferences saved at login.
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal);
            // The listener parses the response into UserMagM before doWork is called.
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UserMagM.class) {
                @Override
                public void doWork(Object responseObj, String resultCode) {
                    // "000" is the success code checked here.
                    if (resultCode.equals("000")) {
                        UserMagM.ResultObjBean resultObj = ((UserMagM) responseObj).getResultObj();
                        //用户信息
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.mine_touxiang);
                    }
                }

                @Override
                public void onFinally(JSONObject jsonObject, String resultCode, String resultMsg) {
                    super.onFinally(jsonObject, resultCode, resultMsg);
                    try {
                        String resultCode1 = jsonObject.getString("resultCode");
                        // A result code of "109" makes the base activity show its login popup.
                        if (resultCode1.equals("109")) {
                            baseContent.showLoginPop();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showToast("网络君去寻找诗和远方了");
                }
            }, false);
        }
    }

    private void initDatas() {
        // Screen size is stored in the global Config before the requests start.
        getDeviceDensity();
        urls = new ArrayList<>();
        // The ad-image request starts before the recommend request; both run on the IO scheduler
        // and deliver on the main thread in whatever order they finish.
        getSharePic();

        mCompositeSubscription.add(
                retrofitService.getRecommend(heardsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<RecommendData>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e.toString());
                            }

                            @Override
                            public void onNext(RecommendData recommendData) {
                                strSpreadUrl = recommendData.getResultObj().getSpreadUrl();
                                strSpreadCode = recommendData.getResultObj().getSpreadCode();
                                // The labels and QR code update only when a non-empty link
                                // arrives; otherwise they keep their previous state.
                                if (!CommonUtil.isEmpty(strSpreadUrl)) {
                                    mBitmap = QRCodeUtil.createQRCodeBitmap(strSpreadUrl, 480, 480);
                                    shareLink.setText(strSpreadUrl);
                                    shareCode.setText(recommendData.getResultObj().getSpreadCode());
                                    tFriend.setText(recommendData.getResultObj().getFriendCount());
                                    tPrize.setText(recommendData.getResultObj().getSpreadMoney());
                                }
                            }
                        })
        );
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            // Only the QR popup layout is handled; any other layout id is left untouched.
            case R.layout.popup_up:
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_erweima1);
                imageView.setImageBitmap(mBitmap);
                ((LinearLayout) view.findViewById(R.id.lBg)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
        }
    }

    protected void getDeviceDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Config.EXACT_SCREEN_HEIGHT = metrics.heightPixels;
        Config.EXACT_SCREEN_WIDTH = metrics.widthPixels;
    }

    @Override
    public void onShareDialogDismiss() {

        // Dismissing the share dialog immediately opens a fresh one with the same URL list.
        showShareDialog = new ShowShareDialog(this, this, urls, mInflater);
        showShareDialog.show();
    }

    @Override
    public void onShareDialog(View v, int selIndex) {
        // Stored before the switch, so the worker started below uses the image selected in the
        // dialog.
        mSelIndex = selIndex;
        switch (v.getId()) {
            case R.id.ll_weixinhaoyou:
                // Each share option checks and clears the flag, so a second tap before completion
                // does nothing.
                if (canShare) {
                    canShare = false;
                    shareimg(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.ll_pengyouquan:
                if (canShare) {
                    canShare = false;
                    shareimg(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.ll_qqhaoyou:
                if (canShare) {
                    canShare = false;
                    shareimg(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.ll_qqkongjian:
                if (canShare) {
                    canShare = false;
                    shareimg(SHARE_MEDIA.QZONE);
                }
                break;
            case R.id.ll_telegram:
                if (canShare) {
                    canShare = false;
                    // If Telegram is not installed, no worker starts, so the flag is restored
                    // right away.
                    if (isAPPInstalled(MyShareCenterActivity.this, "org.telegram.messenger")) {
                        shareimgForIntent();
                    } else {
                        canShare = true;
                        showToast("尚未安装此应用");
                    }
                }
                break;
            case R.id.ll_save:
                if (canShare) {
                    canShare = false;
                    savePic();
                }
                break;
            case R.id.ll_cancel:
                // Cancel closes the dialog without changing canShare.
                showShareDialog.dismiss();
                break;
        }
    }

    /**
     * onStart does nothing, so the flag stays false while the platform share runs; each of the
     * three outcomes restores it and shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            canShare = true;
            Toast.makeText(MyShareCenterActivity.this, "成功了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            canShare = true;
            Toast.makeText(MyShareCenterActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            canShare = true;
            Toast.makeText(MyShareCenterActivity.this, "取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void shareimg(final SHARE_MEDIA share_media) {

        // The URL is read on the calling thread before the worker starts, so a later change to
        // mSelIndex does not affect this share.
        final String url = urls.get(mSelIndex);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The image is loaded on the worker thread, not on the main thread.
                Bitmap bitmap = ImageUtil.getBitmap(url);
                if (!CommonUtil.isEmpty(strSpreadUrl)) {
                    // The shared picture carries a 150x150 QR code of the link, merged into the
                    // chosen image.
                    Bitmap qrCode = QRCodeUtil.createQRCodeBitmap(strSpreadUrl, 150, 150, "0");
                    Bitmap bitmap1 = CommonUtil.mergeBitmap(bitmap, qrCode);
                    UMImage image = new UMImage(MyShareCenterActivity.this, bitmap1);
                    new ShareAction(MyShareCenterActivity.this).setPlatform(share_media)
                            .withMedia(image).setCallback(shareListener).share();
                } else {
                    // No listener callback will follow on this path, so the flag is restored here.
                    canShare = true;
                    showToast("分享链接为空");
                }
            }
        }).start();

    }

    private void shareimgForIntent() {
        final String url = urls.get(mSelIndex);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtil.getBitmap(url);
                if (!CommonUtil.isEmpty(strSpreadUrl)) {
                    Bitmap qrCode = QRCodeUtil.createQRCodeBitmap(strSpreadUrl, 150, 150, "0");
                    Bitmap bitmap1 = CommonUtil.mergeBitmap(bitmap, qrCode);
                    // insertImage writes into the device gallery, so every Telegram share adds an
                    // image there; if the insert fails no URI is returned and nothing is shared.
                    Uri uri = getImageUri(baseContent, bitmap1);
                    if (uri != null) {
                        telegramShare(uri);
                    }
                } else {
                    showToast("分享链接为空");
                }
                // Unlike the platform path, the flag is restored as soon as the worker ends,
                // whether or not an image was sent.
                canShare = true;
            }
        }).start();
    }

    private void getSharePic() {
        String sellng, sellat, selcitycode, seldistrictcode;
        // Latitude, longitude and district each use the user-selected value when it is non-empty
        // and otherwise the current-location value; the city code always comes from the selected
        // one.
        if (Constans.sellng.isEmpty()) {
            sellng = Constans.lng;
        } else {
            sellng = Constans.sellng;
        }
        if (Constans.sellat.isEmpty()) {
            sellat = Constans.lat;
        } else {
            sellat = Constans.sellat;
        }
        selcitycode = Constans.selcitycode;
        if (Constans.seldistrictcode.isEmpty()) {
            seldistrictcode = Constans.districtcode;
        } else {
            seldistrictcode = Constans.seldistrictcode;
        }

        // Requests the first page of 10 items with an empty industry id.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("longitude", sellng);
        map.put("latitude", sellat);
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        map.put("citycode", selcitycode);
        map.put("checkedcitycode", seldistrictcode);
        map.put("industryid", "");


        mCompositeSubscription.add(
                retrofitService.getSharePic(CommonUtil.getHeardsMap(this), map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new Observer<HomeData>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }


                                    @Override
                                    public void onNext(HomeData homeData) {
                                        List<HomeData.ResultObjBean.AdvertiseBean> advertise = homeData.getResultObj().getAdvertise();

                                        // Each ad URL is appended to urls in response order, so an
                                        // index chosen in the share dialog maps to one entry.
                                        int size = advertise.size();
                                        for (int i = 0; i < size; i++) {
                                            urls.add(advertise.get(i).getAdvertiseurl());
                                        }
                                    }
                                }
                        )
        );

    }

    private void savePic() {
        final String url = urls.get(mSelIndex);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtil.getBitmap(url);
                if (!CommonUtil.isEmpty(strSpreadUrl)) {
                    // The saved picture uses a 140x140 QR code, smaller than the 150x150 one used
                    // for sharing.
                    Bitmap qrCode = QRCodeUtil.createQRCodeBitmap(strSpreadUrl, 140, 140, "0");
                    Bitmap bitmap1 = CommonUtil.mergeBitmap(bitmap, qrCode);
                    // Both callbacks post to mHandler, so the toast and the canShare reset happen
                    // on the main thread.
                    FileUtils.savePhoto(baseContent, bitmap1, new FileUtils.SaveResultCallback() {
                        @Override
                        public void onSavedSuccess() {
                            mHandler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onSavedFailed() {
                            mHandler.sendEmptyMessage(2);
                        }
                    });

                } else {
                    mHandler.sendEmptyMessage(3);
                }
            }
        }).start();

    }

    public boolean isAPPInstalled(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // Scans the full installed-package list and compares names one by one; it returns false if
        // no name matches.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public void telegramShare(Uri imageUri) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // setPackage restricts the intent to Telegram; any exception from starting it is
            // logged instead of thrown.
            share.setPackage("org.telegram.messenger");
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(share);
        } catch (Exception e) {
            Logger.e("TAG", "telegramShare:" + e);
        }

    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap in the device media store and returns its content URI as a
        // string, or null on failure.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = data.getExtras().getString("result");
        Log.i("TAG", "onActivityResult: ");
    }

}
