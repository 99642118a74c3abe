/*
 * Lets a shop create a new goods item or edit an existing one. The launching Intent supplies the
 * shop id, industry type, class id and, when editing, the item, which prefills the form. Size and
 * taste options for the industry type load into two horizontal lists, and each tap toggles an
 * option and rebuilds the matching selected-option list. A picked photo is previewed and uploaded
 * straight away, keeping the returned URL for later. Submitting checks the selections and prices,
 * turns the selected options into a JSON spec and posts the whole form, closing with result code
 * 102 once the server answers "000".
 */
package fentavan.unpdsb.ShangPu.manger.addGoodsAct;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Mine.adapter.ShopGuiGeAdapter;
import fentavan.unpdsb.Mine.adapter.ShopKouWeiAdapter;
import fentavan.unpdsb.Model.GoodsGuiGeData;
import fentavan.unpdsb.Model.GoodsGuiGeM;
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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeiShiAddGoodsActivity extends BaseActivity {
    @BindView(R.id.iv_goodsPhoto)
    ImageView ivGoodsPhoto;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_goodsName)
    EditText etGoodsName;
    @BindView(R.id.et_goodsRemark)
    EditText etGoodsRemark;
    @BindView(R.id.et_goodsPrice)
    EditText etGoodsPrice;
    @BindView(R.id.et_goodsPriceOld)
    EditText etGoodsPriceOld;
    @BindView(R.id.rv_guiGe)
    RecyclerView rvGuiGe;
    @BindView(R.id.rv_kouWei)
    RecyclerView rvKouWei;
    @BindView(R.id.btnHaveZheKou)
    RadioButton btnHaveZheKou;
    @BindView(R.id.btnNoZheKou)
    RadioButton btnNoZheKou;
    @BindView(R.id.rl_goodsPriceOld)
    RelativeLayout rlGoodsPriceOld;
    /**
     * Holds the last picked photo file; the submit only sends the uploaded URL kept in
     * strGoodsPic, not this file.
     */
    private File fileGoodsPic;
    /**
     * URL sent as goodspic. It starts empty, takes the edited item's picture, and is replaced when
     * an upload succeeds, so a submit before the upload answers sends the earlier value.
     */
    private String strGoodsPic = "";
    private String shopid = "";
    private String industrytype = "";
    private String classId = "";
    // 接收过来的GoodsListBean
    private GoodsListData.ResultObjBean shopGoodsListBean;
    /**
     * Shared by the photo upload and the submit; each call replaces it with a fresh request.
     */
    private Request<String> mRequest;
    private GoodsGuiGeM.ResultObjBean bean;//商品规格
    //规格列表
    private ArrayList<GoodsGuiGeM.ResultObjBean.FoodSizesBean> foodSizesList = new ArrayList<GoodsGuiGeM.ResultObjBean.FoodSizesBean>();
    private ArrayList<GoodsGuiGeM.ResultObjBean.FoodTastesBean> foodTastesList = new ArrayList<GoodsGuiGeM.ResultObjBean.FoodTastesBean>();
    //商品id
    private String goodid;
    private ShopGuiGeAdapter shopGuiGeAdapter;
    private ShopKouWeiAdapter shopKouWeiAdapter;
    //选中的规格和口味集合
    private ArrayList<GoodsGuiGeM.ResultObjBean.FoodSizesBean> foodSizesListXuan = new ArrayList<GoodsGuiGeM.ResultObjBean.FoodSizesBean>();
    private ArrayList<GoodsGuiGeM.ResultObjBean.FoodTastesBean> foodTastesListXuan = new ArrayList<GoodsGuiGeM.ResultObjBean.FoodTastesBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        ButterKnife.bind(this);
        changeTitle("新增商品", true);
        // initView must run before findSpecs, because the spec response calls updateData on the
        // adapters created there.
        initView();
        //金额输入监听
        etGoodsPrice.addTextChangedListener(new MoneyTextWatcher(etGoodsPrice));
        bean = new GoodsGuiGeM.ResultObjBean();
        // 门店id 和 行业类别
        shopid = getIntent().getStringExtra("shopid");
        industrytype = getIntent().getStringExtra("industrytype");
        // 商品分类的id
        classId = getIntent().getStringExtra("classid");
        Intent intent = getIntent();
        //编辑 选中的商品数据
        shopGoodsListBean = intent.getParcelableExtra("data");
        //回显商品信息，商品图片 用glide加载
        if (shopGoodsListBean != null) {
            etGoodsName.setText(shopGoodsListBean.getGoodsname());
            etGoodsRemark.setText(shopGoodsListBean.getGoodsremark());
            etGoodsPrice.setText(shopGoodsListBean.getPresentprice());
            etGoodsPriceOld.setText(shopGoodsListBean.getCostprice());
            // A cost price of exactly "0" is how a submit without discount stores the item, so
            // that case checks the no-discount button and hides the original-price row; any other
            // value, such as "12.50", checks the discount button and shows it.
            if (shopGoodsListBean.getCostprice().equals("0")) {
                btnNoZheKou.setChecked(true);
                rlGoodsPriceOld.setVisibility(View.GONE);
            } else {
                btnHaveZheKou.setChecked(true);
                rlGoodsPriceOld.setVisibility(View.VISIBLE);
            }
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            // Only the server URL is known for an existing item, so Glide loads it and shows the
            // placeholder until it arrives.
            Glide.with(this).load(shopGoodsListBean.getGoodspic()).apply(requestOptions).into(ivGoodsPhoto);
            goodid = shopGoodsListBean.getId();
            // Keeping the existing URL lets an edit be saved without choosing a new photo.
            strGoodsPic = shopGoodsListBean.getGoodspic();
        }
        // Loads the option lists for this industry type; until they arrive both lists are empty
        // and a submit is refused for missing specs.
        findSpecs();
    }

    @Override
    public void initView() {
        //规格adapter
        shopGuiGeAdapter = new ShopGuiGeAdapter(MeiShiAddGoodsActivity.this, foodSizesList);
        LinearLayoutManager guiGelinearLayoutManager = new LinearLayoutManager(this);
        guiGelinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rvGuiGe.setLayoutManager(guiGelinearLayoutManager);
        rvGuiGe.setAdapter(shopGuiGeAdapter);
        shopGuiGeAdapter.setOnItemClickListener(new ShopGuiGeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ArrayList<GoodsGuiGeM.ResultObjBean.FoodSizesBean> list, int position) {
                if (list.get(position).isSelected()) {
                    list.get(position).setSelected(false);
                } else {
                    list.get(position).setSelected(true);
                }
                // The list handed back is redrawn with the new flag before the selection is
                // recollected.
                shopGuiGeAdapter.updateData(list);
                // Clearing first avoids duplicates. Example: with options A, B, C, tapping B then
                // C gives [B, C]; tapping B again gives [C].
                foodSizesListXuan.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        foodSizesListXuan.add(list.get(i));
                    }
                }
            }
        });
        //口味adapter
        shopKouWeiAdapter = new ShopKouWeiAdapter(MeiShiAddGoodsActivity.this, foodTastesList);
        LinearLayoutManager kouweilinearLayoutManager = new LinearLayoutManager(this);
        kouweilinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rvKouWei.setLayoutManager(kouweilinearLayoutManager);
        rvKouWei.setAdapter(shopKouWeiAdapter);
        shopKouWeiAdapter.setOnItemClickListener(new ShopKouWeiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ArrayList<GoodsGuiGeM.ResultObjBean.FoodTastesBean> list, int position) {
                if (list.get(position).isSelected()) {
                    list.get(position).setSelected(false);
                } else {
                    list.get(position).setSelected(true);
                }
                shopKouWeiAdapter.updateData(list);
                // Same rebuild as for sizes, applied to the taste options.
                foodTastesListXuan.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected()) {
                        foodTastesListXuan.add(list.get(i));
                    }
                }

            }
        });
    }

    @Override
    public void selectPic() {
        // The sheet item position maps 0 to the camera (flag 1, request 101) and 1 to the album
        // (flag 2, request 102); onActivityResult handles both codes the same way.
        super.selectPic();
        String[] stringItems = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, stringItems, null);
        dialog.isTitleShow(true).title("请选择上传方式").titleTextColor(Color.parseColor("#999999")).itemTextColor(Color.parseColor("#666666")).show();
        dialog.setOnOperItemClickL((parent, view, p, id) -> {
            switch (p) {
                case 0://拍照
                    startActForResult(1, 101);
                    break;
                case 1://相册
                    startActForResult(2, 102);
                    break;
            }
            // The sheet is dismissed after any item tap, including positions the switch does not
            // match.
            dialog.dismiss();

        });
    }

    //启动照相
    //flag	1代表拍照，2为从相册选择
    private void startActForResult(int flag, int requestCode) {
        startActivityForResult(new Intent(this, TakePhotoActivity.class).putExtra("flag", flag), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves the current photo and URL untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 101 || requestCode == 102) {
            // TakePhotoActivity returns the image path in the "data" extra; an empty path is
            // ignored.
            String imgPath = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(imgPath)) {
                File file = new File(imgPath);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.deer);
                // The local file is previewed at once, before the upload finishes, so the picture
                // shown can differ from the stored URL while the upload is running.
                Glide.with(getApplicationContext()).load(Uri.fromFile(file)).apply(requestOptions).into(ivGoodsPhoto);
                fileGoodsPic = file;
                //上传照片到服务器
                uploadImg(fileGoodsPic);
            }
        }

    }

    //上传照片api
    public void uploadImg(File file) {
        // Posts the file as the "image" part with the login headers; only the success callback
        // changes state, by storing the returned URL.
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
                // This URL is what shop_addGoods later posts as goodspic.
                strGoodsPic = upLoadHeadImgM.getResultObj().getUrls();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject responseJson, String status, String message) {
                super.onFinally(responseJson, status, message);
                // A status of "-1" carries a server message, which is shown as it stands.
                if (status.equals("-1")) {
                    showToast(message);
                }

            }
        }, true);
    }

    @OnClick({R.id.iv_goodsPhoto, R.id.btn_commit, R.id.btnHaveZheKou, R.id.btnNoZheKou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goodsPhoto:
                selectPic();
                break;
            case R.id.btn_commit:
                // Submission goes ahead only when CommonUtil.isFastClick() returns true; the
                // commit button is also disabled while a request is pending.
                if (CommonUtil.isFastClick()) {
                    shop_addGoods();
                }
                break;
            // The radio buttons only show or hide the original-price row; the submit decides by
            // reading btnHaveZheKou.isChecked().
            case R.id.btnHaveZheKou:
                rlGoodsPriceOld.setVisibility(View.VISIBLE);
                break;
            case R.id.btnNoZheKou:
                rlGoodsPriceOld.setVisibility(View.GONE);
                break;
        }
    }

    //查询规格接口
    private void findSpecs() {
        Map<String, String> map = new HashMap<String, String>();
        // The option set depends only on the industry type passed in the Intent.
        map.put("industryType", industrytype);
        mCompositeSubscription.add(retrofitService.findSpecs(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsGuiGeM>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors are only printed; the lists stay as they were, so the user cannot
                        // select options.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GoodsGuiGeM goodsGuiGeM) {
                        // The adapters are refreshed only for lists that came back non-null; a
                        // null list leaves that adapter showing its previous data.
                        foodSizesList = goodsGuiGeM.getResultObj().getFoodSizes();
                        foodTastesList = goodsGuiGeM.getResultObj().getFoodTastes();
                        if (foodSizesList != null) {
                            shopGuiGeAdapter.updateData(foodSizesList);
                        }
                        if (foodTastesList != null) {
                            shopKouWeiAdapter.updateData(foodTastesList);
                        }
                    }
                }));
    }

    private void shop_addGoods() {
        // The wait dialog opens first, so every early return below dismisses it.
        waitDialog.show();
        //规格
        bean.setFoodSizes(foodSizesListXuan);
        //口味列表
        bean.setFoodTastes(foodTastesListXuan);
        ArrayList<GoodsGuiGeData.ResultObjBean.FoodSizesBean> foodSizesDataList = new ArrayList<GoodsGuiGeData.ResultObjBean.FoodSizesBean>();
        ArrayList<GoodsGuiGeData.ResultObjBean.FoodTastesBean> foodTastesDataList = new ArrayList<GoodsGuiGeData.ResultObjBean.FoodTastesBean>();
        //循环取出foodSizesListXuan
        for (int i = 0; i < foodSizesListXuan.size(); i++) {
            GoodsGuiGeM.ResultObjBean.FoodSizesBean foodSizesBean = foodSizesListXuan.get(i);
            // Each selected option becomes a posted spec entry built from its label, the fixed
            // value "1" and its id.
            foodSizesDataList.add(new GoodsGuiGeData.ResultObjBean.FoodSizesBean(foodSizesBean.getLabel(),
                    "1", foodSizesBean.getId()));
        }
        //循环取出foodTastesListXuan
        for (int i = 0; i < foodTastesListXuan.size(); i++) {
            GoodsGuiGeM.ResultObjBean.FoodTastesBean foodTastesBean = foodTastesListXuan.get(i);
            foodTastesDataList.add(new GoodsGuiGeData.ResultObjBean.FoodTastesBean(foodTastesBean.getLabel(),
                    "1", foodTastesBean.getId()));
        }
        // At least one size and at least one taste must be selected before the form fields are
        // even checked.
        if (foodSizesDataList.size() == 0 || foodTastesDataList.size() == 0) {
            showToast("请确认商品的规格");
            waitDialog.dismiss();
        } else {
            GoodsGuiGeData.ResultObjBean resultObjBean = new GoodsGuiGeData.ResultObjBean();
            resultObjBean.setFoodSizes(foodSizesDataList);
            resultObjBean.setFoodTastes(foodTastesDataList);
            //校验输入
            String costPrice = etGoodsPriceOld.getText().toString();
            String goodsName = etGoodsName.getText().toString();
            String goodsPrcie = etGoodsPrice.getText().toString();
            if (!TextUtils.isEmpty(goodsName) && !TextUtils.isEmpty(goodsPrcie)) {
                // The present price must be positive; "0" or "0.00" is refused.
                if (Double.parseDouble(goodsPrcie) <= 0) {
                    showToast("商品价格应该大于0");
                    waitDialog.dismiss();
                    return;
                }
                if (btnHaveZheKou.isChecked()) {
                    // With a discount, an original price is required, must be positive and may not
                    // be below the present price.
                    if (TextUtils.isEmpty(costPrice)) {
                        showToast("请填写原价");
                        waitDialog.dismiss();
                        return;
                    }
                    if (Double.parseDouble(costPrice) <= 0) {
                        showToast("商品原价应该大于0");
                        waitDialog.dismiss();
                        return;
                    }
                    // Equal prices pass: present 10 with original 10 is accepted, while present 10
                    // with original 9.9 is refused.
                    if (Double.parseDouble(costPrice) < Double.parseDouble(goodsPrcie)) {
                        showToast("商品原价必须比现价高");
                        waitDialog.dismiss();
                        return;
                    }
                } else {
                    // Without a discount the original price is forced to "0", which onCreate reads
                    // back as the no-discount case when editing.
                    costPrice = "0";
                }
                // Disabled only once every check has passed; onFinally turns it back on.
                btnCommit.setEnabled(false);
                Map<String, Object> map = new HashMap<String, Object>();
                // 门店id
                map.put("shopid", shopid);
                // 行业类别
                map.put("industrytype", industrytype);
                // 商品名称
                map.put("goodsname", goodsName);
                // 商品简介
                map.put("goodsremark", etGoodsRemark.getText().toString());
                // 商品现价
                map.put("presentprice", goodsPrcie);
                // 商品原价
                map.put("costprice", costPrice);
                // 商品图片
                map.put("goodspic", strGoodsPic);
                // 打包费
                map.put("packingfee", "0");
                map.put("restcount", "0");
                // 商品规格
                String specJson = new Gson().toJson(resultObjBean);
                map.put("goodsspec", specJson);
                // 商品的分类id
                map.put("classid", classId);
                // An empty goodsid is sent for a new item and the existing item's id when editing.
                if (shopGoodsListBean == null) {
                    // 商品id
                    map.put("goodsid", "");
                } else {
                    map.put("goodsid", goodid);
                }
                map.toString();
                mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/shops/addGoods", RequestMethod.POST);
                mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                        .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                        .addHeader("loginTerminal", Api.loginTerminal)
                        .add(map);
                CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ShopAuthM.class) {
                    @Override
                    public void doWork(Object o, String code) {
                        // Only code "000" closes the screen; any other code leaves the form open
                        // with its input.
                        if ("000".equals(code)) {
                            //返回刷新数据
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
                    public void onFinally(JSONObject responseJson, String status, String message) {
                        super.onFinally(responseJson, status, message);
                        // Runs whatever the outcome, so the user can submit again after an error.
                        btnCommit.setEnabled(true);
                        if (status.equals("-1")) {
                            showToast(message);
                            waitDialog.dismiss();
                        }
                    }
                }, true);

            } else {
                showToast("请填写完整信息");
                waitDialog.dismiss();
            }

        }
    }

}
