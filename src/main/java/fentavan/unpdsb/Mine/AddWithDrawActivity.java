/*
 * Collects a payout account of the kind named by the caller's "usertype" extra, uploads a proof
 * image and posts the binding to the server. initView sets the labels and typename from usertype.
 * Tapping the image opens a choice sheet that launches TakePhotoActivity, and onActivityResult
 * previews the returned file and hands it to postData2. A successful upload stores the returned
 * URL in codeimg, and the commit button sends bindingBankCard only when phone, name, account and
 * codeimg are all non-empty. A "000" result closes the screen with RESULT_OK; both requests reuse
 * the mRequest field and the login headers from preferences.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.AllModel;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class AddWithDrawActivity extends BaseActivity {

    @BindView(R.id.et_cardNo)
    EditText etCardNo;
    @BindView(R.id.et_codeimg)
    RoundedImageView etCodeimg;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.type_title)
    TextView typeTitle;
    /**
     * Holds whichever request was built last; bindingBankCard and postData2 both overwrite it.
     */
    private Request<String> mRequest;
    String cardnum;
    String username;
    String usertype;
    /**
     * URL of the uploaded image, written only by doWork in postData2 and sent as bankBgId; while
     * it is null or empty the commit check refuses to send.
     */
    String codeimg;
    /**
     * Sent as openbank; stays null when usertype is neither "3" nor "4".
     */
    String typename;
    String phone;
    private File imageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_with_draw);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // usertype is also sent unchanged in the binding request, so the caller's value decides
        // both the labels shown here and the kind sent to the server; with any other value the
        // layout's default title, label and hint remain.
        usertype = getIntent().getStringExtra("usertype");
        if ("3".equals(usertype)) {
            changeTitle("绑定微信", true);
            typeTitle.setText("微信号");
            etCardNo.setHint("请输入微信号");
            typename = "微信";
        } else if ("4".equals(usertype)) {
            changeTitle("绑定支付宝", true);
            typeTitle.setText("支付宝账号");
            etCardNo.setHint("请输入真实的支付宝账号");
            typename = "支付宝";
        }
    }

    /**
     * 绑定银行卡
     */
    private void bindingBankCard() {
        // Sends the values read by onViewClicked plus codeimg and typename; the login id goes both
        // as a header and as the userloginid field.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/userAuth/bindingBankCard", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("userloginid", PreferencesUtils.getString(baseContent, "loginId"))
                .add("openbank", typename)
                .add("cardnum", cardnum)
                .add("openname", username)
                .add("usertype", usertype)
                .add("bankBgId", codeimg)
                .add("phone", phone);

        // doWork does nothing here; the outcome is handled in onFinally by resultCode.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, AllModel.class) {
            @Override
            public void doWork(Object object, String message) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String returnMsg1) {
                super.onFinally(jsonObject, resultCode, returnMsg1);
                // "-1" shows the server's message and keeps the form open; "000" reports success,
                // returns RESULT_OK to the caller and closes; any other code changes nothing here
                // beyond what the base listener does.
                if (resultCode.equals("-1")) {
                    showToast(returnMsg1);
                }
                if (resultCode.equals("000")) {
                    showToast("绑定成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, true);
    }

    @OnClick({R.id.btn_commit, R.id.et_codeimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_codeimg:
                selectPic();
                break;
            case R.id.btn_commit:
                // Values are trimmed, so input of only spaces counts as empty.
                phone = etPhone.getText().toString().trim();
                cardnum = etCardNo.getText().toString().trim();
                username = etUserName.getText().toString().trim();
                // codeimg is checked along with the text fields, so a commit made while the upload
                // is still running, or after it failed, is refused with the same message.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(username) || TextUtils.isEmpty(cardnum) || TextUtils.isEmpty(codeimg)) {
                    showToast("请填写完整信息");
                    return;
                }
                bindingBankCard();
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片
     */
    @Override
    public void selectPic() {
        super.selectPic();
        // Item index picks the source: 0 starts TakePhotoActivity with flag 4 and request code
        // 101, 1 uses flag 5 and request code 102; onActivityResult treats both codes alike.
        final String[] items = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, items, null);
        dialog.isTitleShow(true)
                .title("请选择上传方式")
                .titleTextColor(Color.parseColor("#999999"))
                .itemTextColor(Color.parseColor("#666666"));
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    startActForResult(4, 101);
                    break;
                case 1:
                    startActForResult(5, 102);
                    break;
                default:
                    break;
            }
            // The sheet is dismissed after any item, including an index with no case.
            dialog.dismiss();
        });
        dialog.show();
    }

    private void startActForResult(int flag, int type) {
        // flag goes to TakePhotoActivity as an extra; the request code comes back to
        // onActivityResult.
        startActivityForResult(new Intent(this, TakePhotoActivity.class).putExtra("flag", flag), type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous preview and codeimg untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 101 || requestCode == 102) {
            // The path comes from the "data" extra; an empty path skips both the preview and the
            // upload.
            final String filePath = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(filePath)) {
                File imgFile = new File(filePath);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.yingyezhizhao);
                Glide.with(getApplicationContext())
                        .load(Uri.fromFile(imgFile))
                        .apply(options)
                        .into(etCodeimg);
                // The preview is shown before the upload. If the upload fails, onFailed resets the
                // preview, and codeimg stays empty until an upload succeeds.
                imageCode = imgFile;
                codeimg = null;
                postData2(imageCode);
            }
        }
    }

    /**
     * 上传图片
     *
     * @param files 图片文件
     */
    public void postData2(File files) {
        // Sends the file as the "image" part with the same login headers as the binding request.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", files);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object object, String message) {
                UpLoadHeadImgM model = (UpLoadHeadImgM) object;
                // The URL string from the response becomes codeimg, which lets the commit check
                // pass.
                codeimg = model.getResultObj().getUrls();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了(添加照片失败)");
                // Puts the add-image picture back, so the preview again matches the empty codeimg.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.deer);
                Glide.with(getApplicationContext())
                        .load(R.mipmap.tianjia)
                        .apply(options)
                        .into(etCodeimg);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String returnMsg1) {
                super.onFinally(jsonObject, resultCode, returnMsg1);
                // A "-1" result shows the server's message; codeimg stays null unless doWork
                // stored a URL.
                if (resultCode.equals("-1")) {
                    showToast(returnMsg1);
                }
            }
        }, true);
    }
}
