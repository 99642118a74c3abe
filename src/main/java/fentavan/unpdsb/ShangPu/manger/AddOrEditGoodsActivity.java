/*
 * Lets a shop user create a new goods item or edit an existing one, then submit it either listed
 * for sale or kept in storage. With a goods id in the intent, onCreate fetches that item, fills
 * the form, and only then loads the tag list, so the stored tag can be pre-checked; without an id
 * it loads tags directly. Photo and group choices come back from other activities through
 * onActivityResult, and a chosen photo is uploaded at once so that only its returned URL is kept.
 * The tag, class id, photo URL and upload flag are fields shared by these callbacks and
 * saveShopGoods, which checks them along with the form text before posting and, on success, posts
 * an event and closes.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.GoodsM_GoodsManager;
import fentavan.unpdsb.Model.GoodsTagM;
import fentavan.unpdsb.Model.HaveGoodsManagerEvent;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.NoScrollRecyclerView;
import fentavan.unpdsb.api.BaseUrl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AddOrEditGoodsActivity extends BaseActivity {


    @BindView(R.id.iv_goodsPic)
    ImageView ivGoodsPic;
    @BindView(R.id.et_goodsName)
    EditText etGoodsName;
    @BindView(R.id.et_goodsPresentPrice)
    EditText etGoodsPresentPrice;
    @BindView(R.id.et_goodsCostPrice)
    EditText etGoodsCostPrice;
    @BindView(R.id.et_goodsRestcount)
    EditText etGoodsRestcount;
    @BindView(R.id.tv_selectGroup)
    TextView tvSelectGroup;
    @BindView(R.id.rl_goodsTag)
    NoScrollRecyclerView rlGoodsTag;
    @BindView(R.id.rt_goodsRemark)
    EditText rtGoodsRemark;
    @BindView(R.id.tv_liJiShangJia)
    TextView tvLiJiShangJia;
    @BindView(R.id.tv_fangRuCangKu)
    TextView tvFangRuCangKu;
    @BindView(R.id.et_baozhuangfei)
    EditText etBaozhuangfei;


    private Request<String> mRequest;
    private List<GoodsTagM.ResultObjBean> goodsTagList = new ArrayList<>();
    private GoodsTagAdapter goodsTagAdapter;
    /**
     * An empty or missing goodsid means a new item. classid is filled either from the loaded item
     * or from the group screen. goodspic holds the uploaded image URL, never a local file path.
     */
    private String goodsid = "", classid = "", goodspic = "";
    /**
     * Set to true when an upload starts and back to false in that upload's onFinally.
     * saveShopGoods refuses to submit while it is true.
     */
    private boolean isUplodeImg = false;
    /**
     * -100 means no tag is chosen. updataUI sets it from the loaded item, and the adapter
     * overwrites it whenever it binds a checked row.
     */
    private int tag = -100;//商品标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_goods);
        ButterKnife.bind(this);

        // getStringExtra returns null when the extra is absent, which is the create case.
        goodsid = getIntent().getStringExtra("goodsid");

        if (!CommonUtil.isEmpty(goodsid)) {
            changeTitle("编辑商品", true);
            editShopGoods(goodsid);
        } else {
            changeTitle("新建商品", true);
            getGoodsTags();
        }

        // The adapter wraps goodsTagList itself, so the network callbacks refill that same list
        // and notify the adapter instead of building a new one.
        goodsTagAdapter = new GoodsTagAdapter(goodsTagList);
        rlGoodsTag.setAdapter(goodsTagAdapter);
        // Tags are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rlGoodsTag.setLayoutManager(layoutManager);
        etGoodsRestcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String restcount = s.toString();

                // The length > 1 check lets a lone "0" stay. For example, typing "05" shows a
                // toast and clears the field, while "50" is kept.
                if (restcount.length() > 1) {
                    if (restcount.startsWith("0")) {
                        showToast("库存数量不能以0开头");
                        etGoodsRestcount.setText("");
                    }
                }
            }
        });
    }

    /**
     * Posts the id with the session headers read from preferences. On code "000" it fills the form
     * and then calls getGoodsTags, so tag already holds the stored value when the list arrives.
     * Any other code leaves the form empty and the tags unloaded.
     */
    private void editShopGoods(String goodsid) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/editShopGoods", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("id", goodsid)
        ;
        CallServer.getRequestInstance().add(this, mRequest, new CustomHttpListener<Object>(this, true, GoodsM_GoodsManager.class) {
            @Override
            public void doWork(Object o, String code) {
                if (code.equals("000")) {//获取成功
                    GoodsM_GoodsManager goodsDetail = (GoodsM_GoodsManager) o;
                    updataUI(goodsDetail.getResultObj());
                    getGoodsTags();
                }
            }

            @Override
            public void onFinally(JSONObject jo, String code, String codeMessage) {
                super.onFinally(jo, code, codeMessage);

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);

    }

    /*
     * 商品标签
     * */
    private void getGoodsTags() {
        // Replaces goodsTagList with the server's tags and pre-checks the one matching the current
        // tag.
        mRequest = NoHttp
                .createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/getGoodsTags", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)

        ;
        CallServer.getRequestInstance().add(this, mRequest, new CustomHttpListener<Object>(this, true, GoodsTagM.class) {
            @Override
            public void doWork(Object o, String code) {
                if (code.equals("000")) {//获取成功
                    GoodsTagM goodsTagM = (GoodsTagM) o;
                    goodsTagList.clear();
                    goodsTagList.addAll(goodsTagM.getResultObj());

                    // Compares tag as a string against each item's type. For example, tag 2 checks
                    // the item whose type is "2". In create mode tag is still -100, so nothing is
                    // checked.
                    for (int i = 0; i < goodsTagList.size(); i++) {
                        if (String.valueOf(tag).equals(goodsTagList.get(i).getType())) {
                            goodsTagList.get(i).setCheck(true);
                        }
                    }

                    // The rebind runs convert for each row, which writes the checked row's type
                    // back into tag.
                    goodsTagAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinally(JSONObject jo, String code, String codeMessage) {
                super.onFinally(jo, code, codeMessage);

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);

    }


    /**
     * Copies the loaded item into the form. goodspic is kept so that saving without picking a new
     * photo resends the existing URL.
     */
    private void updataUI(GoodsM_GoodsManager.ResultObjBean result) {

        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.btn_addgoods_shangchuan);

        Glide.with(this).load(result.getGoodspic()).apply(requestOptions).into(ivGoodsPic);

        goodspic = result.getGoodspic();
        etGoodsName.setText(result.getGoodsname());
        etGoodsPresentPrice.setText(result.getPresentprice());
        etGoodsCostPrice.setText(result.getCostprice());
        etGoodsRestcount.setText(result.getRestcount());
        rtGoodsRemark.setText(result.getGoodsremark());
        tvSelectGroup.setText(result.getGroupName());
        etBaozhuangfei.setText(result.getPackingfee());

        // tag is not shown on screen here; its row is highlighted later, when getGoodsTags checks
        // the matching item.
        tag = result.getTag();
        classid = result.getClassid();

    }

    /**
     * The request codes 233 (photo) and 100 (group) used here must match the ones tested in
     * onActivityResult.
     */
    @OnClick({R.id.iv_goodsPic, R.id.tv_selectGroup, R.id.tv_liJiShangJia, R.id.tv_fangRuCangKu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goodsPic://商品图片
                Intent intent = new Intent(this, TakePhotoActivity.class).putExtra("flag", 2);
                startActivityForResult(intent, 233);

                break;
            case R.id.tv_selectGroup://选择分组
                Intent intent1 = new Intent(this, SelectGoodsGroupActivity.class);
                // The current classid is passed along to the group screen.
                intent1.putExtra("classid", classid);
                startActivityForResult(intent1, 100);
                break;
            case R.id.tv_liJiShangJia://立即上架
                saveShopGoods("0");
                break;
            case R.id.tv_fangRuCangKu://放入仓库
                saveShopGoods("1");
                break;
        }
    }

    /*
     * 商品状态（0上架，1未上架）
     * */
    private void saveShopGoods(String goodsstatus) {

        // The checks run in a fixed order; the first failure shows a toast and returns before any
        // request is built. goodsstatus is "0" to list the item and "1" to keep it in storage.
        if(isUplodeImg){
            showToast("请商品图片正在上传中");
            return;
        }

        if (CommonUtil.isEmpty(goodspic)) {
            showToast("请上传商品图片");
            return;
        }

        String goodsname = etGoodsName.getText().toString();
        if (CommonUtil.isEmpty(goodsname)) {
            showToast("请输入商品名称");
            return;
        }

        String goodsPresentPrice = etGoodsPresentPrice.getText().toString();
        if (CommonUtil.isEmpty(goodsPresentPrice)) {
            showToast("请输入商品现价");
            return;
        }

        String goodsCostPrice = etGoodsCostPrice.getText().toString();
        if (CommonUtil.isEmpty(goodsCostPrice)) {
            showToast("请输入商品原价");
            return;
        }

        // The prices are parsed only for this comparison; the raw strings are what get sent. For
        // example, a present price of "12.5" with a cost price of "10" is rejected, while "9.9"
        // and "10" pass.
        float presentPriceNum, costPriceNum;
        try {
            presentPriceNum = Float.parseFloat(goodsPresentPrice);
            costPriceNum = Float.parseFloat(goodsCostPrice);
        } catch (NumberFormatException e) {
            showToast("请输入正确的商品价格");
            return;
        }
        if (presentPriceNum > costPriceNum) {
            showToast("商品现价不能高于原价");
            return;
        }

        // An empty packing fee is sent as "0".
        String baozhuangfei = etBaozhuangfei.getText().toString();
        if (CommonUtil.isEmpty(baozhuangfei)) {
            baozhuangfei = "0";
        }

        // -100 is the "no tag chosen" value from the field's initial state.
        if (tag == -100) {
            showToast("请选择商品标签");
            return;
        }

        if (CommonUtil.isEmpty(classid)) {
            showToast("请选择商品分组");
            return;
        }

        String rtGoodsRemarkStr = rtGoodsRemark.getText().toString();
        if (CommonUtil.isEmpty(rtGoodsRemarkStr)) {
            rtGoodsRemarkStr = "";
        }

        // Works out the stock fields. Empty gives stockType "2" and restcount "-1". "5" gives
        // stockType "1" and sends "5". "-3" gives stockType "2" and restcount "-1". Text that is
        // not a number stops the save with a toast.
        String restcount = etGoodsRestcount.getText().toString();
        String stockType = "";
        if (CommonUtil.isEmpty(restcount)) {
            stockType = "2";
            restcount = "-1";
        } else {
            int restNum;
            try {
                restNum = Integer.parseInt(restcount);
            } catch (NumberFormatException e) {
                showToast("请输入正确的库存");
                return;
            }
            if (restNum >= 0) {
                stockType = "1";
            } else {
                stockType = "2";
                restcount = "-1";
            }
        }

        // Both buttons are disabled while the request is in flight. onFinally enables them again
        // only when the result is not "000".
        tvLiJiShangJia.setEnabled(false);
        tvFangRuCangKu.setEnabled(false);

        mRequest = NoHttp
                .createStringRequest(BaseUrl.BASEURL + "/business/userShopManager/saveShopGoods", RequestMethod.POST);
        // "id" carries goodsid, which is empty for a new item. The other fields are the validated
        // values gathered above.
        mRequest.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("id", goodsid)
                .add("goodspic", goodspic)
                .add("goodsname", goodsname)
                .add("classid", classid)
                .add("costprice", goodsCostPrice)
                .add("presentprice", goodsPresentPrice)
                .add("goodsstatus", goodsstatus)
                .add("tag", tag + "")
                .add("restcount", restcount)
                .add("stockType", stockType)
                .add("goodsremark", rtGoodsRemarkStr)
                .add("packingfee", baozhuangfei)
        ;
        CallServer.getRequestInstance().add(this, mRequest, new CustomHttpListener<Object>(this, false, String.class) {
            @Override
            public void doWork(Object o, String code) {

            }

            @Override
            public void onFinally(JSONObject jo, String code, String codeMessage) {
                super.onFinally(jo, code, codeMessage);
                // The success toast depends on whether goodsid is empty. A HaveGoodsManagerEvent
                // is posted on the default EventBus before the activity finishes.
                if (code.equals("000")) {
                    if(CommonUtil.isEmpty(goodsid)){
                        showToast("新增商品成功");
                    }else{
                        showToast("编辑商品成功");
                    }

                    EventBus.getDefault().post(new HaveGoodsManagerEvent());
                    finish();
                } else {
                    showToast(codeMessage);
                    tvLiJiShangJia.setEnabled(true);
                    tvFangRuCangKu.setEnabled(true);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data intent returns early, so a result that carries no data changes nothing.
        if (data == null) {
            return;
        }

        // The group screen returns the chosen classid and a groupname that is only displayed.
        if (resultCode == RESULT_OK && requestCode == 100) {
            classid = data.getStringExtra("classid");
            tvSelectGroup.setText(data.getStringExtra("groupname"));
        }

        // The photo screen returns a local file path in the "data" extra. An empty path skips the
        // upload.
        if (resultCode == RESULT_OK && requestCode == 233) {
            String path = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(path))
                uploadImg(new File(path));
        }


    }

    public void uploadImg(File imgFile) {
        // The flag is set before the request is queued, so a save tapped meanwhile is blocked.
        isUplodeImg = true;

        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", imgFile);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object o, String code) {
                final UpLoadHeadImgM upLoadHeadImgM = (UpLoadHeadImgM) o;

                // The server's URL replaces goodspic, and that URL is what saveShopGoods later
                // sends.
                goodspic = upLoadHeadImgM.getResultObj().getUrls();

                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.btn_addgoods_shangchuan);

                Glide.with(getApplicationContext())
                        .load(goodspic).apply(requestOptions).into(ivGoodsPic);


            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

                // On failure the image view is reset to the upload placeholder, while goodspic
                // keeps whatever value it had before.
                showToast("网络君去寻找诗和远方了(添加照片失败)");
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.btn_addgoods_shangchuan);

                Glide.with(getApplicationContext())
                        .load(R.mipmap.btn_addgoods_shangchuan).apply(requestOptions).into(ivGoodsPic);
            }

            @Override
            public void onFinally(JSONObject jo, String code, String codeMessage) {
                super.onFinally(jo, code, codeMessage);

                // A "-1" code shows the server's message. The flag is cleared in onFinally whether
                // or not the upload succeeded.
                if(code.equals("-1")){
                    showToast(codeMessage);
                }

                isUplodeImg = false;
            }
        }, true);

    }


    /**
     * Renders each tag with a checked or unchecked style. This is also where a tap reaches the tag
     * field: clicking marks a row, and the rebind copies its type into tag.
     */
    public class GoodsTagAdapter extends BaseQuickAdapter<GoodsTagM.ResultObjBean,BaseViewHolder>{

        public GoodsTagAdapter(@Nullable List<GoodsTagM.ResultObjBean> data) {
            super(R.layout.item_goodstag, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, GoodsTagM.ResultObjBean item) {


            TextView tvTag = helper.getView(R.id.tv_tag);
            tvTag.setText(item.getName());
            if(item.isCheck()){
                tvTag.setTextColor(getResources().getColor(R.color.orange));
                tvTag.setBackgroundResource(R.mipmap.btn_addgoods_xinpin);
                // Binding a checked row parses its type as an int into tag, so each full rebind
                // resyncs tag with the list.
                tag = Integer.parseInt(item.getType());
            }else{
                tvTag.setTextColor(Color.BLACK);
                tvTag.setBackgroundResource(R.mipmap.btn_addgoods_remai);
            }

            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps a single selection: every item is unchecked, then the clicked row
                    // (found by its layout position) is checked, and a full refresh redraws all
                    // rows.
                    for (int i = 0; i < goodsTagList.size(); i++) {
                        goodsTagList.get(i).setCheck(false);
                    }
                    goodsTagList.get(helper.getLayoutPosition()).setCheck(true);
                    GoodsTagAdapter.this.notifyDataSetChanged();
                }
            });

        }
    }

}
