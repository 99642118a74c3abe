/*
 * Collects a goods item's name, remark, price, stock count, optional original price, photo and a
 * list of name/value spec rows, checks them and posts them to the addGoods endpoint. When the
 * starting intent carries a "data" parcel, onCreate fills the form and spec rows from it and the
 * save sends its id; otherwise goodsid is sent empty. A photo comes back from TakePhotoActivity
 * through onActivityResult, which previews it and hands it to uploadImg; the returned urls land in
 * strGoodsPic for the later save. Spec rows live in the data list, which is shared by the spec
 * dialog callback, the swipe listener and shop_addGoods. A successful save closes the screen with
 * result code 102.
 */
package fentavan.unpdsb.ShangPu.manger.addGoodsAct;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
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
import fentavan.unpdsb.Model.AddGuiGeData;
import fentavan.unpdsb.Model.AddGuiGeUpData;
import fentavan.unpdsb.Model.GoodsComputerData;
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
import fentavan.unpdsb.View.AddShopGuiGeDialog;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

public class PhoneAddGoodsActivity extends BaseActivity {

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
    @BindView(R.id.tv_guige)
    TextView tvGuige;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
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
    /**
     * Spec entry dialog; each name/value it returns is appended to data as one row.
     */
    private AddShopGuiGeDialog dialog;
    /**
     * Last picked photo file; it is only stored here and passed to uploadImg.
     */
    private File fileGoodsPic;
    private String goodId;
    /**
     * Value sent as goodspic. It starts empty for a new item, takes the edited item's picture url
     * in onCreate and is replaced when an upload succeeds.
     */
    private String strGoodsPic = "";
    /**
     * Reused by both the upload and the save, so it holds only the most recent request.
     */
    private Request<String> mRequest;
    /**
     * shopid, classId and industrytype come from intent extras and are sent unchanged in the save.
     */
    private String shopid = "";
    private String classId = "";
    private String industrytype = "";
    /**
     * Stays null on a new item until the first spec row is added; the edit path in onCreate builds
     * it at once.
     */
    PhoneAddAdapter addAdapter;
    /**
     * Null for a new item; when set it switches the screen to edit mode and decides the goodsid
     * sent.
     */
    private GoodsListData.ResultObjBean shopGoodsListBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_phone);
        // Binding must follow setContentView so the views exist, and must come before any bound
        // field is used below.
        ButterKnife.bind(this);
        changeTitle("新增商品",true);
        dialog = new AddShopGuiGeDialog(this);
        // Only the current price field gets this watcher; the original price field does not.
        etGoodsPrice.addTextChangedListener(new MoneyTextWatcher(etGoodsPrice));
        initView();
        shopid = getIntent().getStringExtra("shopid");
        industrytype = getIntent().getStringExtra("industrytype");
        classId = getIntent().getStringExtra("classid");
        shopGoodsListBean = (GoodsListData.ResultObjBean) getIntent().getParcelableExtra("data");

        if (shopGoodsListBean != null) {
            etGoodsName.setText(shopGoodsListBean.getGoodsname());
            etGoodsRemark.setText(shopGoodsListBean.getGoodsremark());
            etGoodsPrice.setText(shopGoodsListBean.getPresentprice());
            etGoodsPriceOld.setText(shopGoodsListBean.getCostprice());
            etGoodsCount.setText(shopGoodsListBean.getRestcount());
            // An original price of "0" marks an item without discount, the same value
            // shop_addGoods writes when no discount is chosen, so a saved item reopens with the
            // matching radio.
            if (shopGoodsListBean.getCostprice().equals("0")) {
                btnNoZheKou.setChecked(true);
                rlGoodsPriceOld.setVisibility(View.GONE);
            } else {
                btnHaveZheKou.setChecked(true);
                rlGoodsPriceOld.setVisibility(View.VISIBLE);

            }
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
            Glide.with(this).load(shopGoodsListBean.getGoodspic()).apply(options).into(ivGoodsPhoto);
            // Keeping the id and existing picture url means a save without a new photo keeps the
            // old picture.
            goodId = shopGoodsListBean.getId();
            strGoodsPic = shopGoodsListBean.getGoodspic();

            String goodsspec = shopGoodsListBean.getGoodsspec();
            // goodsspec holds JSON; each applianceSpec entry's styleName and styleValue become one
            // row in data before the adapter is built over it.
            GoodsComputerData specs = new Gson().fromJson(goodsspec, GoodsComputerData.class);
            List<GoodsComputerData.ApplianceSpecBean> applianceSpecBean = specs.getApplianceSpec();
            for (int i = 0; i < applianceSpecBean.size(); i++) {
                data.add(new AddGuiGeData(applianceSpecBean.get(i).getStyleName(), applianceSpecBean.get(i).getStyleValue()));
            }
            // From here on the adapter exists, so the add-spec callback takes its refresh branch.
            // Swipe support is attached here for this path.
            addAdapter = new PhoneAddAdapter(R.layout.item_add_shop_guige, data);


            recyclerview.addItemDecoration(new DividerItemDecoration(PhoneAddGoodsActivity.this, DividerItemDecoration.VERTICAL));
            //设置布局管理器
            recyclerview.setLayoutManager(new LinearLayoutManager(PhoneAddGoodsActivity.this));
            recyclerview.setAdapter(addAdapter);
            enableSwipeDelete();
        }

    }

    /**
     * Checks run in order and stop at the first failure with a toast: required fields, price above
     * 0, count above 0, then the original price rules when the discount radio is checked. Only
     * after all pass is the wait dialog shown and the request sent.
     */
    private void shop_addGoods() {
        AddGuiGeUpData up = new AddGuiGeUpData();
        List<AddGuiGeUpData.ApplianceSpecBean> list = new ArrayList<>();
        // Each row becomes a spec bean whose first field is always "1", followed by the row's name
        // and vaule.
        for (int i = 0; i < data.size(); i++) {
            AddGuiGeUpData.ApplianceSpecBean bean =
                new AddGuiGeUpData.ApplianceSpecBean("1", data.get(i).getName(), data.get(i).getVaule());
            list.add(bean);
        }
        up.setApplianceSpec(list);
        String goodsName = etGoodsName.getText().toString();
        String goodsRemark = etGoodsRemark.getText().toString();
        String goodsPrice = etGoodsPrice.getText().toString();
        String goodsCount = etGoodsCount.getText().toString();
        String goodsPriceOld = etGoodsPriceOld.getText().toString();
        // Remark may be empty; the original price is checked only further down, and only with a
        // discount.
        if (TextUtils.isEmpty(goodsName) || TextUtils.isEmpty(goodsPrice) || TextUtils.isEmpty(goodsCount)) {
            showToast("请填写完整信息");
            return;
        }
        // Text such as "0.00" parses to 0 and is rejected here.
        if (Double.parseDouble(goodsPrice) <= 0) {
            showToast("商品价格应该大于0");
            return;
        }
        if (Double.parseDouble(goodsCount) <= 0) {
            showToast("商品数量应该大于0");
            return;
        }
        if (btnHaveZheKou.isChecked()) {
            if (TextUtils.isEmpty(goodsPriceOld)) {
                showToast("请填写原价");
                return;
            }
            if (Double.parseDouble(goodsPriceOld) <= 0) {
                showToast("商品原价应该大于0");
                return;
            }
            // Example: current 12.5 and original 10 gives 10 < 12.5, so the save is refused; equal
            // prices pass because the test is strict.
            if (Double.parseDouble(goodsPriceOld) < Double.parseDouble(goodsPrice)) {
                showToast("商品原价必须比现价高");
                return;
            }
        } else {
            // Without a discount, whatever is typed in the hidden original price field is dropped
            // for "0".
            goodsPriceOld = "0";
        }
        waitDialog.show();
        // Disabled while the request is in flight so a second tap cannot post twice; onFinally
        // turns it back on.
        btnCommit.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("shopid", shopid);
        map.put("industrytype", industrytype);
        map.put("goodsname", goodsName);
        map.put("goodsremark", goodsRemark);
        map.put("presentprice", goodsPrice);
        map.put("costprice", goodsPriceOld);
        map.put("goodspic", strGoodsPic);
        map.put("packingfee", "0");
        map.put("restcount", goodsCount);
        // The whole spec list goes as one JSON string in a single form field.
        map.put("goodsspec", new Gson().toJson(up));
        map.put("classid", classId);
        // A new item sends an empty goodsid; an edited one sends the id read in onCreate.
        if (shopGoodsListBean == null) {
            map.put("goodsid", "");
        } else {
            map.put("goodsid", goodId);
        }
        // The save endpoint is built from BaseUrl.BASEURL, while the upload uses Api.baseUrl.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/shops/addGoods", RequestMethod.POST);
        // Login id and ticket are read from preferences on each request and sent as headers.
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(map);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, ShopAuthM.class) {

            @Override
            public void doWork(Object o, String stateCode) {
                // Only "000" counts as success; result code 102 tells the calling screen a save
                // happened.
                if ("000".equals(stateCode)) {
                    setResult(102);
                    PhoneAddGoodsActivity.this.finish();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jo, String stateCode, String message) {
                super.onFinally(jo, stateCode, message);
                // Re-enabled on every outcome so the user can retry.
                btnCommit.setEnabled(true);
                // A "-1" state shows the server's message and closes the wait dialog.
                if (stateCode.equals("-1")) {
                    showToast(message);
                    waitDialog.dismiss();
                }
            }
        }, true);
    }

    /**
     * Offers two choices: the first starts TakePhotoActivity with flag 1 and request code 101, the
     * second with flag 2 and request code 102. Both come back through onActivityResult.
     */
    @Override
    public void selectPic() {
        super.selectPic();
        final String[] items = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, items, null);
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
     * The flag goes to TakePhotoActivity as the "flag" extra.
     */
    private void startActForResult(int flag, int requestCode) {
        Intent intent = new Intent(this, TakePhotoActivity.class).putExtra("flag", flag);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning on null data skips both the result check and the path read below.
        if (data == null) return;
        if (resultCode == RESULT_OK) {
            // Both request codes are handled alike; the chosen file's path comes in the "data"
            // extra.
            if (requestCode == 101 || requestCode == 102) {
                String path = data.getStringExtra("data");
                if (!CommonUtil.isEmpty(path)) {
                    File file = new File(path);
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
                    // The preview shows before the upload finishes; strGoodsPic keeps its old
                    // value until the upload succeeds, so a save made meanwhile sends the previous
                    // picture.
                    Glide.with(getApplicationContext()).load(Uri.fromFile(file)).apply(options).into(ivGoodsPhoto);
                    fileGoodsPic = file;
                    uploadImg(fileGoodsPic);
                }
            }
        }
    }

    /**
     * Rows of the spec list are deleted by a swipe.
     */
    private void enableSwipeDelete() {
        // The callback wraps the adapter and the ItemTouchHelper drives swipes on the list; it
        // must run after the adapter is set on recyclerview.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(addAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerview);
        addAdapter.enableSwipeItem();
        addAdapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Removing the row from data also drops it from the spec list that shop_addGoods
                // builds on commit.
                data.remove(pos);
                addAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        });
    }

    /**
     * Posts the file as "image". On success the returned urls replace strGoodsPic, which
     * is then sent as goodspic.
     */
    public void uploadImg(File file) {
        super.postData();
        // Same auth headers as the save; the file goes as a multipart "image" part.
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", file);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object o, String stateCode) {
                UpLoadHeadImgM upLoadImg = (UpLoadHeadImgM) o;
                // The returned urls string overwrites strGoodsPic, replacing any earlier picture.
                strGoodsPic = upLoadImg.getResultObj().getUrls();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络不给力，请重试");
            }

            @Override
            public void onFinally(JSONObject jo, String stateCode, String msg) {
                super.onFinally(jo, stateCode, msg);
                // A "-1" state shows the server's message; strGoodsPic then keeps its previous
                // value.
                if (stateCode.equals("-1")) {
                    showToast(msg);
                }
            }
        }, true);
    }

    /**
     * Created with the activity, so the edit path in onCreate can fill it before any adapter
     * exists.
     */
    List<AddGuiGeData> data = new ArrayList<>();

    /**
     * One handler serves all five bound click targets, told apart by view id.
     */
    @OnClick({R.id.iv_goodsPhoto, R.id.tv_guige, R.id.btnHaveZheKou, R.id.btnNoZheKou, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goodsPhoto:
                selectPic();
                break;
            case R.id.tv_guige:
                dialog.show();
                // The callback appends the entered row; the first row on a new item builds the
                // adapter, the list setup and swipe support, and later rows only refresh.
                dialog.setOnGetEtTextClickListener((name, vaule) -> {
                    data.add(new AddGuiGeData(name, vaule));
                    if (addAdapter == null) {
                        addAdapter = new PhoneAddAdapter(R.layout.item_add_shop_guige, data) ;
                        //设置布局管理器
                        recyclerview.setLayoutManager(new LinearLayoutManager(PhoneAddGoodsActivity.this));
                        recyclerview.addItemDecoration(new DividerItemDecoration(PhoneAddGoodsActivity.this, DividerItemDecoration.VERTICAL));
                        recyclerview.setAdapter(addAdapter);

                        enableSwipeDelete();

                    } else {
                        addAdapter.setNewData(data);
                        addAdapter.notifyDataSetChanged();
                    }
                });
                break;
            // The radios only show or hide the original price row; shop_addGoods reads which one
            // is checked.
            case R.id.btnHaveZheKou:
                rlGoodsPriceOld.setVisibility(View.VISIBLE);
                break;
            case R.id.btnNoZheKou:
                rlGoodsPriceOld.setVisibility(View.GONE);
                break;
            case R.id.btn_commit:
                // shop_addGoods runs only when CommonUtil.isFastClick() returns true.
                if (CommonUtil.isFastClick()) {
                    shop_addGoods();
                }
                break;
        }
    }
    /**
     * List rows for spec entries, swipeable through its base class; convert writes each row's name
     * and vaule into the two text views.
     */
    class PhoneAddAdapter extends BaseItemDraggableAdapter<AddGuiGeData, BaseViewHolder> {
        public PhoneAddAdapter(int layoutResId, @Nullable List<AddGuiGeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddGuiGeData item) {
            helper.setText(R.id.tv_guige_name, item.getName());
            helper.setText(R.id.tv_guige_vaule, item.getVaule());
        }

    }
}
