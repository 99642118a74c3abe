/*
 * Runs the screen for adding a new goods item to a shop or editing one passed in. onCreate reads
 * the shop id, industry type and class id from the intent. If a "data" item is present, it fills
 * the form, the discount choice and the photo, and keeps the item's id and picture URL. Tapping
 * the photo opens an action sheet that launches TakePhotoActivity; onActivityResult previews the
 * returned file and uploads it, and a successful upload stores the server URL in strGoodsPic.
 * Submit validates the prices, then posts the form with that URL and the goods id, which is empty
 * for a new item; on result code "000" it sets result 102 and finishes. strGoodsPic is shared
 * between upload and submit, so submit sends whichever URL was set last.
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
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.AddCollection;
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

/**
 * 上门类  新增商品，编辑商品
 */
public class ShangMenAddGoodsActivity extends BaseActivity {


    /**
     * Item passed as the "data" extra; non-null means edit mode, which decides the goodsid sent on
     * submit.
     */
    private GoodsListData.ResultObjBean shopGoodsListBean;

    /**
     * Overwritten from intent extras in onCreate and sent unchanged with every addGoods request;
     * getStringExtra yields null for an absent extra, replacing these "" defaults.
     */
    private String shopid = "", industrytype = "", classId = "";


    /**
     * Shared by the upload and submit calls; each call replaces it with its new request.
     */
    private Request<String> mRequest;
    @BindView(R.id.et_goodsName)
    EditText etGoodsName;
    @BindView(R.id.et_goodsRemark)
    EditText etGoodsRemark;
    @BindView(R.id.et_goodsPrice)
    EditText etGoodsPrice;
    @BindView(R.id.iv_goodsPhoto)
    ImageView ivGoodsPhoto;
    @BindView(R.id.btnHaveZheKou)
    RadioButton btnHaveZheKou;
    @BindView(R.id.btnNoZheKou)
    RadioButton btnNoZheKou;
    @BindView(R.id.et_goodsPriceOld)
    EditText etGoodsPriceOld;
    @BindView(R.id.rl_goodsPriceOld)
    RelativeLayout rlGoodsPriceOld;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_shangmen);
        ButterKnife.bind(this);
        changeTitle("新增商品", true);
        // Only the current-price field gets the MoneyTextWatcher; the original-price field has
        // none.
        etGoodsPrice.addTextChangedListener(new MoneyTextWatcher(etGoodsPrice));
        initView();

        shopid = getIntent().getStringExtra("shopid");
        industrytype = getIntent().getStringExtra("industrytype");
        classId = getIntent().getStringExtra("classid");


        shopGoodsListBean = getIntent().getParcelableExtra("data");
        if (shopGoodsListBean != null) {
            etGoodsName.setText(shopGoodsListBean.getGoodsname());
            etGoodsRemark.setText(shopGoodsListBean.getGoodsremark());
            etGoodsPrice.setText(shopGoodsListBean.getPresentprice());
            etGoodsPriceOld.setText(shopGoodsListBean.getCostprice());
            // A cost price of "0" is how the no-discount case is stored, matching submit, which
            // sends "0" when no discount is chosen; e.g. an item with costprice "0" opens with the
            // original-price row hidden.
            if (shopGoodsListBean.getCostprice().equals("0")) {
                btnNoZheKou.setChecked(true);
                rlGoodsPriceOld.setVisibility(View.GONE);
            } else {
                btnHaveZheKou.setChecked(true);
                rlGoodsPriceOld.setVisibility(View.VISIBLE);
            }
            RequestOptions requestOptions = new RequestOptions().placeholder
                    (R.mipmap.deer);
            Glide.with(this)
                    .load(shopGoodsListBean.getGoodspic())
                    .apply(requestOptions).into(ivGoodsPhoto);
            // Kept so an edit saved without a new photo resends the existing picture URL and
            // updates the same item.
            goodId = shopGoodsListBean.getId();
            strGoodsPic = shopGoodsListBean.getGoodspic();
        }
    }


    /**
     * 新增商品
     */
    private void shop_addGoods() {
        // Serves both add and edit; only the goodsid value differs.
        String GoodsName = etGoodsName.getText().toString();
        String GoodsPrice = etGoodsPrice.getText().toString();
        String GoodsPriceOld = etGoodsPriceOld.getText().toString();

        if (TextUtils.isEmpty(GoodsName) || TextUtils.isEmpty(GoodsPrice)) {
            showToast("请填写完整信息");
            return;
        }

        // Runs only after the empty check; e.g. "12.50" gives 12.5 and passes, while "0" is
        // rejected below.
        double price_OK = Double.parseDouble(GoodsPrice);
        if (price_OK <= 0) {
            showToast("商品价格应该大于0");
            return;
        }

        // With a discount, the original price must be present, positive and not below the current
        // one; e.g. current 20 with original 25 passes, original 15 is rejected, and equal prices
        // pass because only < is rejected.
        if (btnHaveZheKou.isChecked()) {
            if (TextUtils.isEmpty(GoodsPriceOld)) {
                showToast("请填写原价");
                return;
            }
            double price_old = Double.parseDouble(GoodsPriceOld);
            if (price_old <= 0) {
                showToast("商品原价应该大于0");
                return;
            }
            double price_Old = Double.parseDouble(GoodsPriceOld);
            if (price_Old < price_OK) {
                showToast("商品原价必须比现价高");
                return;
            }
        } else {
            // Without a discount, any typed original price is ignored and "0" is sent, which
            // onCreate reads back as no discount.
            GoodsPriceOld = "0";
        }
        // The button stays disabled until onFinally re-enables it, so one submit is in flight at a
        // time.
        //显示正在加载提示
        waitDialog.show();
        btnCommit.setEnabled(false);
        // A default AddCollection is serialized as goodsspec; packingfee and restcount are always
        // sent as "0".
        AddCollection addCollection = new AddCollection();
        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopid);
        map.put("industrytype", industrytype);
        map.put("goodsname", GoodsName);
        map.put("goodsremark", etGoodsRemark.getText().toString());
        map.put("presentprice", GoodsPrice);
        map.put("costprice", GoodsPriceOld);
        // Holds "" until an upload finishes or edit mode prefills it, so a submit made before the
        // upload completes sends the previous value.
        map.put("goodspic", strGoodsPic);
        map.put("packingfee", "0");
        map.put("restcount", "0");
        map.put("goodsspec", new Gson().toJson(addCollection));
        map.put("classid", classId);
        // An empty goodsid marks a new item; otherwise the id taken from the edited item is sent.
        if (shopGoodsListBean == null) {
            map.put("goodsid", "");
        } else {
            map.put("goodsid", goodId);
        }

        //创建request
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/shops/addGoods",
                RequestMethod.POST);

        //往头文件中添加内容
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                //add指添加键值对
                .add(map);
        // The listener parses the response into ShopAuthM; doWork acts only on result code "000".
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>
                (baseContent, true, ShopAuthM.class) {


            @Override
            public void doWork(Object info, String resultCode) {
                if ("000".equals(resultCode)) {
                    showToast("添加成功");

                    // Result code 102 is set only on success, so the launching screen can tell a
                    // saved item from a cancelled one.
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
            public void onFinally(JSONObject object,
                                  String what, String message) {
                super.onFinally(object, what, message);
                btnCommit.setEnabled(true);
                // A "-1" outcome shows the message text passed to onFinally.
                if (what.equals("-1")) {
                    showToast(message);
                }
            }
        }, true);
    }

    /**
     * 修改标志
     */
    private String goodId;

    /**
     * 拍照相册选择
     */
    @Override
    public void selectPic() {
        // Position 0 opens the camera with flag 1 and request code 101, position 1 opens the
        // gallery with flag 2 and request code 102; onActivityResult checks for these codes.
        super.selectPic();
        final String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, stringItems, null);
        dialog.isTitleShow(true)
                .title("请选择上传方式")
                .titleTextColor(Color.parseColor("#999999"))
                .itemTextColor(Color.parseColor("#666666"))
                .show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    //拍照
                    startActForResult(1, 101);
                    break;
                case 1:
                    //从相册选择
                    startActForResult(2, 102);
                    break;
            }
            dialog.dismiss();
        });
    }

    // 启动照相activity
    private void startActForResult(int flag, int requstCode) {
        // The flag tells TakePhotoActivity which source to use; the picked file path comes back in
        // the "data" extra.
        startActivityForResult(new Intent(this, TakePhotoActivity.class)
                .putExtra("flag", flag), requstCode);
    }

    /**
     * 图片地址File
     */
    private File fileGoodsPic;


    /**
     * 上传后的图片地址
     */
    private String strGoodsPic = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the picker is left without a result, is ignored.
        if (data == null) {
            return;
        }
        // Both request codes are handled the same way, since both return a file path string.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            // 拍照 101 ，选择照片 102
            String photoUrl = data.getStringExtra("data");
            if (CommonUtil.isEmpty(photoUrl)) return;

            File file = new File(photoUrl);
            RequestOptions requestOptions = new RequestOptions().placeholder
                    (R.mipmap.deer);
            Glide.with(getApplicationContext())
                    .load(Uri.fromFile(file))
                    .apply(requestOptions)
                    .into(ivGoodsPhoto);
            // The preview is shown at once, but strGoodsPic changes only when the upload succeeds.
            fileGoodsPic = file;
            uploadImg(fileGoodsPic);
        }
    }

    /**
     * 上传图片
     *
     * @param image
     */
    public void uploadImg(File image) {
        super.postData();
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg,
                RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", image);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>
                (baseContent, true, UpLoadHeadImgM.class) {


            @Override
            public void doWork(Object info, String resultCode) {
                // info is cast to UpLoadHeadImgM, the class given to this listener; the returned
                // URL becomes the picture for the next submit.
                UpLoadHeadImgM upload = (UpLoadHeadImgM) info;
                strGoodsPic = upload.getResultObj().getUrls();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络不给力，请重试");
            }

            @Override
            public void onFinally(JSONObject object,
                                  String what, String message) {
                super.onFinally(object, what, message);
                // On "-1" the message is shown and the wait dialog is dismissed.
                if (what.equals("-1")) {
                    showToast(message);
                    waitDialog.dismiss();
                }
            }
        }, true);
    }

    /**
     * The radio buttons only show or hide the original-price row; their checked state is read
     * later, at submit.
     */
    @OnClick({R.id.iv_goodsPhoto, R.id.btnHaveZheKou, R.id.btnNoZheKou, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goodsPhoto:
                selectPic();
                break;
            case R.id.btnHaveZheKou:
                rlGoodsPriceOld.setVisibility(View.VISIBLE);
                break;
            case R.id.btnNoZheKou:
                rlGoodsPriceOld.setVisibility(View.GONE);
                break;
            case R.id.btn_commit:
                // shop_addGoods runs only when CommonUtil.isFastClick() returns true; the commit
                // button is also disabled while its request runs.
                if (CommonUtil.isFastClick()) {
                    shop_addGoods();
                }
                break;
        }

    }
}
