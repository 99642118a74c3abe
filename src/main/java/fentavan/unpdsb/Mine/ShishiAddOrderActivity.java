/*
 * onCreate reads the two ids from the intent, wires the sex picker and the description/detail
 * tabs, and starts the project request. The answer fills the header and stores the HTML shown by
 * the detail tab. Tapping the address opens SelectAddrActivity, whose answer sets mSelectData.
 * Tapping commit checks the address, posts it with the sex and disables the button until the
 * answer arrives. On result code "000" the screen moves on and finishes itself.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Model.CommitNeedM;
import fentavan.unpdsb.Model.HomeData;
import fentavan.unpdsb.Publish.SelectAddrActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Second step of a real-time order (extras projectid, orderid): shows the project (getProjectDetail),
 * takes the service address and the wanted sex, stores them on the order (setOrderInfo) and goes on
 * to ShishiSureOrderActivity to pay.
 */
public class ShishiAddOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.iv_chose_adress)
    ImageView ivChoseAdres;
    @BindView(R.id.et_shopAddress)
    TextView etShopAddress;
    @BindView(R.id.et_shopAddressDetail)
    TextView etShopAddressDetail;
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @BindView(R.id.iv_youhuiquan)
    ImageView ivYouhuiquan;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.radioGroup_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_project_detail)
    LinearLayout llProjectDetail;
    @BindView(R.id.wv_contents)
    WebView webView;
    @BindView(R.id.rg_tab)
    RadioGroup radioGroup;
    @BindView(R.id.tv_goods_description)
    TextView tvGoodsDesc;

    /**
     * Both ids come from intent extras and may be null; requests then send "" in their place.
     */
    private String projectid;
    private String orderid;
    /**
     * Starts empty so the detail tab shows a blank page until the project answer replaces it.
     */
    private String projectDetail = "";
    /**
     * Stays "2" unless a sex button is checked; the radio listener sets "0" or "1", and whatever
     * is held at commit time is sent.
     */
    private String sex = "2";
    /**
     * Null until an address comes back from the picker; setOrderInfo refuses to submit while it is
     * null.
     */
    private AddrPoi mSelectData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shishi_add_order);
        ButterKnife.bind(this);
        changeTitle("实时下单", true);
        projectid = getIntent().getStringExtra("projectid");
        orderid = getIntent().getStringExtra("orderid");
        // Any check hides the picker again. An id other than the two buttons leaves both sex and
        // the label unchanged.
        radioGroupSex.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioButton_nan) {
                sex = "0";
                tvSex.setText("男");
            } else if (checkedId == R.id.radioButton_nv) {
                sex = "1";
                tvSex.setText("女");
            }
            radioGroupSex.setVisibility(View.GONE);
        });
        // The description tab shows the text, the detail tab the project's HTML description.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_goods_detail) {
                // The HTML is reloaded on every switch to this tab, so it shows whatever
                // projectDetail holds at that moment.
                webView.loadDataWithBaseURL(null, projectDetail, "text/html", "utf-8", null);
                webView.setVisibility(View.VISIBLE);
                tvGoodsDesc.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.GONE);
                tvGoodsDesc.setVisibility(View.VISIBLE);
            }
        });
        getProjectDetail();
    }

    @OnClick({R.id.iv_chose_adress, R.id.et_shopAddress, R.id.btn_commit, R.id.ll_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chose_adress:
            case R.id.et_shopAddress:
                // Both the icon and the address field open the same picker. onActivityResult
                // accepts its answer only under request code Param.SelectAddr.
                SelectAddrActivity.start(baseContent, true, Constans.city);
                break;
            case R.id.ll_sex:
                // Toggles the sex picker: visible becomes gone and gone becomes visible.
                radioGroupSex.setVisibility(radioGroupSex.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_commit:
                setOrderInfo();
                break;
        }
    }

    private void getProjectDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", projectid == null ? "" : projectid);
        // The selected district code wins when it is non-empty, otherwise the located one is sent.
        // For example, with seldistrictcode "", districtcode is used.
        map.put("citycode", Constans.seldistrictcode.isEmpty() ? Constans.districtcode : Constans.seldistrictcode);
        mCompositeSubscription.add(retrofitService.getProjectDetail(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the header keeps its layout defaults.
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(HomeData homeData) {
                        // A missing level anywhere in the answer stops here, before any view is
                        // touched.
                        if (homeData == null || homeData.getResultObj() == null || homeData.getResultObj().getProjectBeans() == null) {
                            return;
                        }
                        HomeData.ResultObjBean.ProjectBean bean = homeData.getResultObj().getProjectBeans();
                        tvName.setText(bean.getLabel());
                        tvServicePrice.setText("¥" + bean.getPrice());
                        // The price gets a "¥" prefix and the time a minutes suffix, e.g. price 98
                        // and time 60 show "¥98" and "60分钟".
                        tvServiceTime.setText(bean.getService_time() + "分钟");
                        tvGoodsDesc.setText(bean.getContent());
                        // A null description becomes "" so the detail tab always loads a string.
                        projectDetail = bean.getDescription() == null ? "" : bean.getDescription();
                        Glide.with(ShishiAddOrderActivity.this).load(bean.getImgGaller())
                                .apply(new RequestOptions().placeholder(R.mipmap.deer)).into(ivHeadImg);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the previous selection in place.
        if (resultCode == RESULT_OK && requestCode == Param.SelectAddr && data != null) {
            mSelectData = (AddrPoi) data.getSerializableExtra("selectData");
            if (mSelectData != null) {
                // The label is the district followed directly by the place name, with null parts
                // treated as empty. For example, "Chaoyang" and "Park" give "ChaoyangPark".
                etShopAddress.setText((mSelectData.getmDistrict() == null ? "" : mSelectData.getmDistrict())
                        + (mSelectData.getmName() == null ? "" : mSelectData.getmName()));
            }
        }
    }

    private void setOrderInfo() {
        String address = etShopAddress.getText().toString();
        String addressDetail = etShopAddressDetail.getText().toString();
        // Both the picked object and non-empty text are required, because the coordinates and area
        // code come from mSelectData, not from the text.
        if (mSelectData == null || CommonUtil.isEmpty(address)) {
            showToast("请选择地址");
            return;
        }
        if (CommonUtil.isEmpty(addressDetail)) {
            showToast("请填写详细地址");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid == null ? "" : orderid);
        // The phone is read from preferences under "userPhone", and "" is sent when it is absent.
        map.put("mobile", PreferencesUtils.getString(this, "userPhone", ""));
        map.put("endplace", address);
        map.put("endplacedetail", addressDetail);
        // Null coordinates or area code are sent as "" rather than leaving the key out.
        map.put("destinationlongitude", mSelectData.getLng() == null ? "" : mSelectData.getLng());
        map.put("destinationlatitude", mSelectData.getLat() == null ? "" : mSelectData.getLat());
        map.put("citycode", mSelectData.getAearcode() == null ? "" : mSelectData.getAearcode());
        map.put("sex", sex);
        // Disabled so a second tap cannot send the order twice. Both onError and onNext enable it
        // again.
        btnCommit.setEnabled(false);
        mCompositeSubscription.add(retrofitService.setOrderInfo(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommitNeedM>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        btnCommit.setEnabled(true);
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(CommitNeedM commitNeedM) {
                        btnCommit.setEnabled(true);
                        // Only result code "000" counts as success; any other code shows the
                        // server message and keeps the user here. On success finish() removes this
                        // screen, so Back does not return to it.
                        if ("000".equals(commitNeedM.getResultCode())) {
                            Intent intent = new Intent(ShishiAddOrderActivity.this, ShishiSureOrderActivity.class);
                            intent.putExtra("orderid", orderid);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(commitNeedM.getMessage());
                        }
                    }
                }));
    }
}
