/*
 * Lets a shop create a goods item, or edit one passed in as the "data" extra. onCreate reads the
 * shop id, industry type and class id from the intent and fills the form from the item, if there
 * is one. selectPic and onActivityResult pass the chosen picture path to uploadImg, which stores
 * the returned URL in strGoodsPic. shop_addGoods then validates the form and posts it, with that
 * URL, to the addGoods endpoint. The industry type decides both whether the package fee row is
 * shown and whether that fee is required.
 */
package fentavan.unpdsb.ShangPu.manger.addGoodsAct;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.GoodsListData;
import fentavan.unpdsb.Model.ShopAuthM;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.MoneyTextWatcher;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class WaiMaiAddGoodsActivity extends BaseActivity {

    @BindView(R.id.et_goodsName)
    EditText etGoodsName;
    @BindView(R.id.et_goodsRemark)
    EditText etGoodsRemark;
    @BindView(R.id.et_goodsPrice)
    EditText etGoodsPrice;
    @BindView(R.id.et_goodsCount)
    EditText etGoodsCount;
    @BindView(R.id.iv_goodsPhoto)
    ImageView ivGoodsPhoto;
    @BindView(R.id.btnHaveZheKou)
    RadioButton btnHaveZheKou;
    @BindView(R.id.et_goodsPriceOld)
    EditText etGoodsPriceOld;
    @BindView(R.id.rl_goodsPriceOld)
    RelativeLayout rlGoodsPriceOld;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.btnNoZheKou)
    RadioButton btnNoZheKou;
    /**
     * Last picture file picked; it is only handed to uploadImg, and the form sends strGoodsPic
     * instead.
     */
    private File fileGoodsPic;
    /**
     * Picture URL sent as goodspic. It stays empty until an edited item supplies one or an upload
     * succeeds.
     */
    private String strGoodsPic = "";
    private String shopid = "";
    private String industrytype = "";
    private String classId = "";
    /**
     * Id of the item being edited; stays null for a new item, for which an empty goodsid is sent
     * instead.
     */
    private String goodid;
    /**
     * A non-null value means edit mode: it fills the form in onCreate and decides which goodsid
     * shop_addGoods sends.
     */
    private GoodsListData.ResultObjBean shopGoodsListBean;
    /**
     * Holds the latest request; the upload and the commit both reuse this field.
     */
    private Request<String> mRequest;
    @BindView(R.id.et_baozhuang)
    EditText etBaozhuang;
    @BindView(R.id.ll_packageFee)
    RelativeLayout llPackageFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_waimai);
        ButterKnife.bind(this);
        changeTitle("新增商品", true);
        etGoodsPrice.addTextChangedListener(new MoneyTextWatcher(etGoodsPrice));
        initView();
        // The caller must supply industrytype, since it is compared with equals right away.
        shopid = getIntent().getStringExtra("shopid");
        industrytype = getIntent().getStringExtra("industrytype");
        // Only industry types 3, 4, 8 and 12 make the package fee row visible here; shop_addGoods
        // checks the same four values.
        if (industrytype.equals("3") || industrytype.equals("4")
                || industrytype.equals("8") || industrytype.equals("12")) {
            llPackageFee.setVisibility(View.VISIBLE);
        }
        classId = getIntent().getStringExtra("classid");
        shopGoodsListBean = getIntent().getParcelableExtra("data");
        if (shopGoodsListBean != null) {
            etGoodsName.setText(shopGoodsListBean.getGoodsname());
            etGoodsRemark.setText(shopGoodsListBean.getGoodsremark());
            etGoodsPrice.setText(shopGoodsListBean.getPresentprice());
            etGoodsPriceOld.setText(shopGoodsListBean.getCostprice());
            // A cost price of "0" means no discount, which is also what shop_addGoods sends when
            // no discount is chosen. So it checks the matching radio button and hides the original
            // price row.
            if (shopGoodsListBean.getCostprice().equals("0")) {
                btnNoZheKou.setChecked(true);
                rlGoodsPriceOld.setVisibility(View.GONE);
            } else {
                btnHaveZheKou.setChecked(true);
                rlGoodsPriceOld.setVisibility(View.VISIBLE);
            }
            etBaozhuang.setText(shopGoodsListBean.getCostprice());
            etGoodsCount.setText(shopGoodsListBean.getGoodscount());
            // Shows the placeholder image while Glide loads the stored picture.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(this).load(shopGoodsListBean.getGoodspic()).apply(options).into(ivGoodsPhoto);
            goodid = shopGoodsListBean.getId();
            // Keeps the existing URL, so a commit without a new photo resends it.
            strGoodsPic = shopGoodsListBean.getGoodspic();
            etBaozhuang.setText(shopGoodsListBean.getPackingfee());
            etGoodsCount.setText(shopGoodsListBean.getRestcount());
        }
    }

    @Override
    public void selectPic() {
        super.selectPic();
        // Position 0 takes a photo (flag 1, request 101) and position 1 picks from the album (flag
        // 2, request 102). onActivityResult handles both request codes the same way.
        String[] stringArray = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, stringArray, null);
        dialog.isTitleShow(true)
                .title("请选择上传方式")
                .titleTextColor(Color.parseColor("#999999"))
                .itemTextColor(Color.parseColor("#666666"))
                .show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    startActForResult(1, 101);
                    break;
                case 1:
                    startActForResult(2, 102);
                    break;
            }
            dialog.dismiss();
        });
    }

    /**
     * TakePhotoActivity gets the source through the flag extra and returns a file path in the data
     * extra.
     */
    private void startActForResult(int flag, int rcode) {
        startActivityForResult(
                new Intent(this, TakePhotoActivity.class).putExtra("flag", flag), rcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns no Intent leaves the current picture and URL as they are.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 101 || requestCode == 102) {
                String path = data.getStringExtra("data");
                if (!CommonUtil.isEmpty(path)) {
                    File file = new File(path);
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
                    // The local file is previewed at once, before the upload finishes.
                    Glide.with(getApplicationContext()).load(Uri.fromFile(file)).
                            apply(options).into(ivGoodsPhoto);
                    fileGoodsPic = file;
                    uploadImg(fileGoodsPic);
                }
            }
        }
    }

    /**
     * Posts the file as the multipart field image, with login headers read from preferences. On
     * success the server's URL replaces strGoodsPic. A commit made before this callback runs sends
     * the previous URL.
     */
    public void uploadImg(File file) {
        super.postData();
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", file);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object o, String code) {
                UpLoadHeadImgM upLoadHeadImgM = (UpLoadHeadImgM) o;
                strGoodsPic = upLoadHeadImgM.getResultObj().getUrls();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonEx, String code, String msg) {
                super.onFinally(jsonEx, code, msg);
                // A code of -1 carries a server message, which is shown as a toast.
                if (code.equals("-1")) {
                    showToast(msg);
                }
            }
        }, true);
    }

    @OnClick({R.id.btn_commit, R.id.iv_goodsPhoto, R.id.btnHaveZheKou, R.id.btnNoZheKou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Submits only when CommonUtil.isFastClick returns true for this click.
                if (CommonUtil.isFastClick()) {
                    shop_addGoods();
                }
                break;
            case R.id.iv_goodsPhoto:
                selectPic();
                break;
            // The discount radio buttons only show or hide the original price row; shop_addGoods
            // reads btnHaveZheKou's checked state.
            case R.id.btnHaveZheKou:
                rlGoodsPriceOld.setVisibility(View.VISIBLE);
                break;
            case R.id.btnNoZheKou:
                rlGoodsPriceOld.setVisibility(View.GONE);
                break;
        }
    }

    private void shop_addGoods() {
        String goodsName = etGoodsName.getText().toString();
        String goodsPrice = etGoodsPrice.getText().toString();
        String goodsPriceOld = etGoodsPriceOld.getText().toString();
        String goodsCount = etGoodsCount.getText().toString();
        String packageFee = etBaozhuang.getText().toString();

        // Name, price and count are required. The original price and package fee are checked below
        // only when they apply.
        if (!TextUtils.isEmpty(goodsName) && !TextUtils.isEmpty(goodsPrice)
                && !TextUtils.isEmpty(goodsCount)) {
            // Values are parsed as doubles, so a price of "0.00" or a count of "0" is rejected
            // here.
            if (Double.parseDouble(goodsPrice) <= 0.0) {
                showToast("商品价格应该大于0");
                return;
            }
            if (Double.parseDouble(goodsCount) <= 0.0) {
                showToast("商品数量应该大于0");
                return;
            }
            if (btnHaveZheKou.isChecked()) {
                if (TextUtils.isEmpty(goodsPriceOld)) {
                    showToast("请填写原价");
                    return;
                }
                if (Double.parseDouble(goodsPriceOld) <= 0.0) {
                    showToast("商品原价应该大于0");
                    return;
                }
                // The original price may equal the current price but not be lower. With a price of
                // 8.00, an original of 10.00 or 8.00 passes and 7.50 is rejected.
                if (Double.parseDouble(goodsPriceOld) < Double.parseDouble(goodsPrice)) {
                    showToast("商品原价必须比现价高");
                    return;
                }
            } else {
                // Without a discount the original price is sent as "0", the value onCreate reads
                // back as no discount.
                goodsPriceOld = "0";
            }
            // For the four industry types that show the fee row, the fee must not be empty. Other
            // types send whatever the hidden field holds.
            if (industrytype.equals("3") || industrytype.equals("4")
                    || industrytype.equals("8") || industrytype.equals("12")) {
                if (TextUtils.isEmpty(packageFee)) {
                    showToast("请填写配送费");
                    return;
                }
            }
            // The wait dialog and the disabled button block a second submit until a response
            // arrives.
            waitDialog.show();
            btnCommit.setEnabled(false);
            // goodsspec is sent as the string of an empty JSON object, "{}".
            JSONObject jsonObject = new JSONObject();
            String jsonObjectStr = jsonObject.toString();

            Map<String, Object> root = new HashMap<>();
            root.put("shopid", shopid);
            root.put("industrytype", industrytype);
            root.put("goodsname", goodsName);
            root.put("goodsremark", etGoodsRemark.getText().toString());
            root.put("presentprice", goodsPrice);
            root.put("costprice", goodsPriceOld);
            root.put("goodspic", strGoodsPic);
            root.put("packingfee", packageFee);
            root.put("restcount", goodsCount);
            root.put("goodsspec", jsonObjectStr);
            root.put("classid", classId);
            // An empty goodsid stands for a new item; otherwise the edited item's id is sent.
            if (shopGoodsListBean == null) {
                root.put("goodsid", "");
            } else {
                root.put("goodsid", goodid);
            }
            // This request uses BaseUrl.BASEURL, while the upload uses Api.baseUrl.
            mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/shops/addGoods", RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal)
                    .add(root);
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ShopAuthM.class) {
                @Override
                public void doWork(Object o, String code) {
                    // Only code "000" counts as success. Result code 102 is passed back to the
                    // caller and the screen closes.
                    if ("000".equals(code)) {
                        showToast("添加成功");
                        setResult(102);
                        finish();
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showToast("网络君去寻找诗和远方了");
                }

                @Override
                public void onFinally(JSONObject jsonEx, String code, String msg) {
                    super.onFinally(jsonEx, code, msg);
                    // Re-enables commit whenever onFinally runs, so a rejected form can be sent
                    // again. The wait dialog is dismissed here only for code -1.
                    btnCommit.setEnabled(true);
                    if (code.equals("-1")) {
                        showToast(msg);
                        waitDialog.dismiss();
                    }
                }
            }, true);
        } else {
            showToast("请填写完整信息");
        }
    }
}
