/*
 * Screen for adding or editing a hotel room listing. When the launching intent carries a goods
 * record under "data", its fields and its JSON room spec fill the form; otherwise the form starts
 * empty. The radio groups write bed, window and breakfast choices into string fields. Tapping the
 * photo opens an action sheet that launches TakePhotoActivity, and the returned image is shown and
 * uploaded at once so strGoodsPic holds the server URL. Submitting checks the inputs, wraps the
 * four spec choices in a HotelAddRoomData sent as JSON, and posts everything with login headers;
 * goodsid is empty for a new room and the existing id for an edit.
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
import android.widget.RadioGroup;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.GoodsListData;
import fentavan.unpdsb.Model.HotelAddRoomData;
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
 * 酒店新增商品
 */
public class HotelAddGoodsActivity extends BaseActivity {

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
    @BindView(R.id.radio_group1)
    RadioGroup radioGroup1;
    @BindView(R.id.radio_group2)
    RadioGroup radioGroup2;
    @BindView(R.id.radio_group3)
    RadioGroup radioGroup3;
    @BindView(R.id.et_room_size)
    EditText etRoomSize;
    @BindView(R.id.et_goodsPriceOld)
    EditText etGoodsPriceOld;
    @BindView(R.id.rl_goodsPriceOld)
    RelativeLayout rlGoodsPriceOld;
    @BindView(R.id.btnHaveZheKou)
    RadioButton btnHaveZheKou;
    @BindView(R.id.btnNoZheKou)
    RadioButton btnNoZheKou;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Local file of the last picked image, set in onActivityResult and passed on to uploadImg.
     */
    private File fileGoodsPic;
    /**
     * Shared by the upload and the submit request; each call replaces the previous request object.
     */
    private Request<String> mRequest;

    /**
     * Picture URL sent as goodspic. It starts empty, takes the existing URL when editing, and is
     * replaced only when an upload succeeds, so a submit made before the upload returns sends the
     * older value.
     */
    private String strGoodsPic = "";
    /**
     * Null means a new room; non-null means editing, which decides the prefill and the goodsid
     * sent.
     */
    private GoodsListData.ResultObjBean shopGoodsListBean;
    private String shopid = "";
    private String industrytype = "";
    /**
     * These three hold "0" until a radio button is checked or the edit prefill sets them, and are
     * sent in the spec as they stand.
     */
    private String bedType = "0";
    private String windowType = "0";
    private String breakfastType = "0";
    private String classId = "";//商品分类
    /**
     * Set only when editing; submitted as goodsid.
     */
    private String goodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_goods_hotel);
        ButterKnife.bind(this);

        changeTitle("新增房间", true);

        initView();

        // Only the current price field gets the money watcher; the original price field does not.
        etGoodsPrice.addTextChangedListener(new MoneyTextWatcher(etGoodsPrice));

        shopid = getIntent().getStringExtra("shopid");
        industrytype = getIntent().getStringExtra("industrytype");
        classId = getIntent().getStringExtra("classid");
        // Reads the intent extras "shopid", "industrytype", "classid" and the parcelable "data"
        // record.
        shopGoodsListBean = getIntent().getParcelableExtra("data");
        //初始化
        if (shopGoodsListBean != null) {
            String goodsspec = shopGoodsListBean.getGoodsspec();
            Gson gson = new Gson();
            // The prefill below reads index 0 of each spec array, matching the one-element arrays
            // that shop_addGoods builds.
            HotelAddRoomData bean = gson.fromJson(goodsspec, HotelAddRoomData.class);//商品规格

            //是否有折扣
            if (shopGoodsListBean.getCostprice().equals("0")) {
                // A cost price of "0" means no discount, matching shop_addGoods, which sends "0"
                // when no discount is chosen.
                btnNoZheKou.setChecked(true);
                rlGoodsPriceOld.setVisibility(View.GONE);
            } else {
                btnHaveZheKou.setChecked(true);
                rlGoodsPriceOld.setVisibility(View.VISIBLE);
            }

            etGoodsName.setText(shopGoodsListBean.getGoodsname());
            etGoodsRemark.setText(shopGoodsListBean.getGoodsremark());
            etRoomSize.setText(bean.getAreaArray().get(0).getName());
            // Restoring the three choices into fields means a resubmit without touching the radios
            // keeps the old values; the radio buttons themselves are not checked here.
            bedType = bean.getBedArray().get(0).getName();
            windowType = bean.getWindowArray().get(0).getName();
            breakfastType = bean.getBreakfastArray().get(0).getName();
            etGoodsPrice.setText(shopGoodsListBean.getPresentprice());
            etGoodsCount.setText(shopGoodsListBean.getRestcount());
            etGoodsPriceOld.setText(shopGoodsListBean.getCostprice());
            goodId = shopGoodsListBean.getId();

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            Glide.with(this).load(shopGoodsListBean.getGoodspic()).apply(options).into(ivGoodsPhoto);

            // Keeps the existing URL so an edit without a new photo resends the same picture.
            strGoodsPic = shopGoodsListBean.getGoodspic();
        }


        //床位数
        radioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button id to the label stored in bedType; an unlisted id leaves the
            // value unchanged.
            switch (checkedId) {
                case R.id.radioButton1:
                    bedType = "单人床";
                    break;
                case R.id.radioButton2:
                    bedType = "大床房";
                    break;
                case R.id.radioButton3:
                    bedType = "双人床";
                    break;
                case R.id.radioButton4:
                    bedType = "多床房";
                    break;
            }
        });

        //有无窗
        radioGroup2.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioButton21:
                    windowType = "有窗";
                    break;
                case R.id.radioButton22:
                    windowType = "无窗";
                    break;
            }
        });

        //是否含早
        radioGroup3.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioButton31:
                    breakfastType = "包含";
                    break;
                case R.id.radioButton32:
                    breakfastType = "不包含";
                    break;
            }
        });
    }

    @Override
    public void selectPic() {
        super.selectPic();
        String[] items = {"拍照", "从相册选择"};

        ActionSheetDialog dialog = new ActionSheetDialog(baseContent,
                items, null);
        dialog.isTitleShow(true)
                .title("请选择上传方式")
                .titleTextColor(Color.parseColor("#999999"))
                .itemTextColor(Color.parseColor("#666666"))
                .show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // Position 0 launches the picker with flag 1 and request code 101, position 1 with
            // flag 2 and request code 102; onActivityResult accepts both codes.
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
     * Passes the flag extra to TakePhotoActivity so it knows which source to use.
     */
    private void startActForResult(int flag, int requestCode) {
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("flag", flag);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent, such as a cancel, is ignored.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && (requestCode == 101
                || requestCode == 102 // 从相册选择或者拍照
        )) {

            // The image path comes back in the "data" extra; an empty path leaves the current
            // picture and URL untouched.
            String imagePath = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(imagePath)) {

                File imageFile = new File(imagePath);

                Glide.with(getApplicationContext())
                        .load(Uri.fromFile(imageFile))
                        .into(ivGoodsPhoto);

                fileGoodsPic = imageFile;

                //上传到服务器拿到路径
                uploadImg(fileGoodsPic);
            }
        }
    }

    //上传图片，获取图片路径
    public void uploadImg(File file) {
        super.postData();

        // Multipart POST with the file under "image" and the login id, ticket and terminal headers
        // read from preferences.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        //header
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", file)
        ;
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UpLoadHeadImgM>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(UpLoadHeadImgM UpLoadHeadImgM, String code) {
                // On success the returned URL replaces strGoodsPic; the local preview is already
                // showing.
                strGoodsPic = UpLoadHeadImgM.getResultObj().getUrls();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, String resultMes) {
                super.onFinally(jsonObject, code, resultMes);
                // Code "-1" carries a server message, which is shown to the user.
                if (code.equals("-1")) {
                    showToast(resultMes);
                }
            }
        }, true);
    }


    /**
     * 选图、是否有折扣、提交
     */
    @OnClick({R.id.iv_goodsPhoto, R.id.btn_commit, R.id.btnHaveZheKou, R.id.btnNoZheKou})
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
            // The submit runs only when CommonUtil.isFastClick returns true for this tap.
            case R.id.btn_commit:
                if (CommonUtil.isFastClick()) {
                    shop_addGoods();
                }
                break;
        }
    }


    //添加商品接口
    private void shop_addGoods() {
        String goodsname = etGoodsName.getText().toString();
        String etRoomSizeStr = etRoomSize.getText().toString();
        String presentprice = etGoodsPrice.getText().toString();
        String costprice = etGoodsPriceOld.getText().toString();
        String count = etGoodsCount.getText().toString();

        // Name, room size, current price and count are required; the remark is optional, and the
        // original price is checked only when a discount is chosen.
        if (TextUtils.isEmpty(goodsname)
                || TextUtils.isEmpty(etRoomSizeStr)
                || TextUtils.isEmpty(presentprice)
                || TextUtils.isEmpty(count)) {
            showToast("请填写完整信息");
            return;
        }

        if (Double.parseDouble(presentprice) <= 0) {
            showToast("商品价格应该大于0");
            return;
        }

        // Count is parsed as a double, so "0" is rejected while a value such as "1.5" passes.
        if (Double.parseDouble(count) <= 0) {
            showToast("商品数量应该大于0");
            return;
        }

        // Example: a current price of 80 with an original of 100 passes; an original of 70 is
        // rejected; an equal 80 passes, because only a strictly lower original fails.
        if (btnHaveZheKou.isChecked()) {
            if (TextUtils.isEmpty(costprice)) {
                showToast("请填写原价");
                return;
            }
            if (Double.parseDouble(costprice) <= 0) {
                showToast("商品原价应该大于0");
                return;
            }
            if (Double.parseDouble(costprice) < Double.parseDouble(presentprice)) {
                showToast("商品原价必须比现价高");
                return;
            }
        } else {
            // With no discount "0" is sent whatever text the original price field holds.
            costprice = "0";
        }


        //规格相关数据
        List<HotelAddRoomData.AreaArrayBean> areaArrayBeans = new ArrayList<>();//面积
        // Each spec array holds one bean built from the fixed first argument, the chosen value, a
        // key name and "1"; the edit prefill reads the value back from index 0.
        areaArrayBeans.add(new HotelAddRoomData.AreaArrayBean("1",
                etRoomSize.getText().toString(),
                "area",
                "1"));//面积单位写死

        List<HotelAddRoomData.BedArrayBean> bedArrayBeans = new ArrayList<>();//床位型
        bedArrayBeans.add(new HotelAddRoomData.BedArrayBean("3",
                bedType,
                "bedType",
                "1"));

        List<HotelAddRoomData.WindowArrayBean> windowArrayBeans = new ArrayList<>();//窗口
        windowArrayBeans.add(new HotelAddRoomData.WindowArrayBean("2",
                windowType,
                "window",
                "1"));

        List<HotelAddRoomData.BreakfastArrayBean> breakfastArrayBeans = new ArrayList<>();//早饭
        breakfastArrayBeans.add(new HotelAddRoomData.BreakfastArrayBean("4",
                breakfastType,
                "breakfast",
                "1"));

        HotelAddRoomData goodParam = new HotelAddRoomData();
        goodParam.setAreaArray(areaArrayBeans);
        goodParam.setBedArray(bedArrayBeans);
        goodParam.setWindowArray(windowArrayBeans);
        goodParam.setBreakfastArray(breakfastArrayBeans);

        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopid);
        map.put("industrytype", industrytype);//店铺类型
        map.put("goodsname", goodsname);
        map.put("goodsremark", etGoodsRemark.getText().toString());//商品描述
        map.put("presentprice", presentprice);
        map.put("costprice", costprice);
        map.put("goodspic", strGoodsPic);
        // Packing fee is always sent empty.
        map.put("packingfee", "");//打包费
        map.put("restcount", count);

        Gson gson = new Gson();
        String s = gson.toJson(goodParam);
        map.put("goodsspec", s);
        map.put("classid", classId);//分类

        // An empty goodsid asks for a new room; the stored id updates the edited one.
        if (shopGoodsListBean == null) {
            map.put("goodsid", "");
        } else {
            map.put("goodsid", goodId);
        }

        // The dialog and the disabled button block repeat submits until onFinally re-enables the
        // button.
        waitDialog.show();
        btnCommit.setEnabled(false);

        //请求
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/shops/addGoods", RequestMethod.POST);
        //header
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                //其他用参数
                .add(map);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<ShopAuthM>(baseContent, true, ShopAuthM.class) {
            @Override
            public void doWork(ShopAuthM shopAuthM, String code) {
                // Only code "000" counts as success; it returns result code 102 to the caller and
                // closes the screen.
                if ("000".equals(code)) {
                    showToast("添加成功");
                    setResult(102);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络不给力，请重试");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String code, String resultMes) {
                super.onFinally(jsonObject, code, resultMes);
                // The button is re-enabled after every response, but this listener dismisses the
                // wait dialog only for code "-1".
                btnCommit.setEnabled(true);
                if (code.equals("-1")) {
                    showToast(resultMes);
                    waitDialog.dismiss();
                }
            }
        }, true);
    }
}
