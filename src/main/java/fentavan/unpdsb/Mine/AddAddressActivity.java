/*
 * Collects a delivery address in a form and posts it to the add or the edit endpoint, depending on
 * whether an existing address came in the intent. In edit mode, onCreate fills the fields, both
 * radio groups and the stored city code and coordinates. Picking a place in SelectAddrActivity
 * replaces the shown address and those three values through onActivityResult. postData checks the
 * fields in order, stops with a toast at the first failure, maps the radio choices to codes and
 * sends everything with the session headers. A "000" answer closes the screen.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Model.AddressList;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Publish.SelectAddrActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

/**
 * Adds a delivery address (ADDADDRESS), or edits the one passed as the "addressData" extra
 * (EDITADDRESS). The place comes from SelectAddrActivity. On success it returns RESULT_OK.
 */
public class AddAddressActivity extends BaseActivity {

    private EditText etName;
    private EditText etPhone;
    private TextView tvAddress;
    private EditText etAddressDetail;
    private RadioGroup rgSex;
    private RadioGroup rgType;
    private AddressList.ResultObjBean addressData;
    /**
     * citycode, lng and lat travel together: each source of a place sets all three, so they always
     * describe the same place.
     */
    private String citycode = "";
    private String lng = "";
    private String lat = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        etAddressDetail = (EditText) findViewById(R.id.et_address_detail);
        rgSex = (RadioGroup) findViewById(R.id.rg_sex);
        rgType = (RadioGroup) findViewById(R.id.rg_type);
        addressData = getIntent().getParcelableExtra("addressData");
        changeTitle(addressData == null ? "新增地址" : "编辑地址", true);
        if (addressData != null) {
            etName.setText(addressData.getName());
            etPhone.setText(addressData.getPhoneNumber());
            tvAddress.setText(addressData.getAddress());
            etAddressDetail.setText(addressData.getAddressdetails());
            // Any sex value other than "1" checks the male button, so a missing value shows as
            // male and is saved as "0" unless the user changes it.
            rgSex.check("1".equals(addressData.getSex()) ? R.id.radioButton_nv : R.id.radioButton_nan);
            // An unknown or missing type leaves the type group unchecked, and postData then sends
            // an empty type.
            if ("0".equals(addressData.getAddresstype())) {
                rgType.check(R.id.rb_home);
            } else if ("1".equals(addressData.getAddresstype())) {
                rgType.check(R.id.rb_company);
            } else if ("2".equals(addressData.getAddresstype())) {
                rgType.check(R.id.rb_school);
            }
            // These can be null when they come from the edited address; postData sends null ones
            // as empty values.
            citycode = addressData.getCitycode();
            lng = addressData.getLongitude();
            lat = addressData.getLatitude();
        }
        // Opens the place picker for the current city. The picked place is read back in
        // onActivityResult when it returns with request code Param.SelectAddr.
        tvAddress.setOnClickListener(v -> SelectAddrActivity.start(this, true, Constans.city));
        findViewById(R.id.btn_commit).setOnClickListener(v -> postData());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves the current place
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == Param.SelectAddr && data != null) {
            AddrPoi poi = (AddrPoi) data.getSerializableExtra("selectData");
            if (poi != null) {
                // Null district or name parts are dropped rather than shown as "null"; for
                // example, district A and name B display as AB.
                tvAddress.setText((poi.getmDistrict() == null ? "" : poi.getmDistrict()) + (poi.getmName() == null ? "" : poi.getmName()));
                citycode = poi.getAearcode();
                lng = poi.getLng();
                lat = poi.getLat();
            }
        }
    }

    @Override
    public void postData() {
        super.postData();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();
        String detail = etAddressDetail.getText().toString().trim();
        if (CommonUtil.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        // Only the length is checked, so any 11 characters pass, including non-digits.
        if (phone.length() != 11) {
            showToast("请输入正确手机号");
            return;
        }
        if (CommonUtil.isEmpty(address)) {
            showToast("请选择地址");
            return;
        }
        if (CommonUtil.isEmpty(detail)) {
            showToast("请填写详细地址");
            return;
        }
        // Any state other than the female button, including nothing checked, maps to "0".
        String sex = rgSex.getCheckedRadioButtonId() == R.id.radioButton_nv ? "1" : "0";
        String type = "";
        // With no type chosen, type stays empty and the request is still sent.
        switch (rgType.getCheckedRadioButtonId()) {
            case R.id.rb_home:
                type = "0";
                break;
            case R.id.rb_company:
                type = "1";
                break;
            case R.id.rb_school:
                type = "2";
                break;
        }
        // The same form posts to two endpoints, and only the edit request carries the addressid
        // added below.
        String path = addressData == null ? BaseUrl.ADDADDRESS : BaseUrl.EDITADDRESS;
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + path, RequestMethod.POST);
        // serviceaddress is the shown place followed directly by the detail text, with no
        // separator between them.
        request.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("name", name)
                .add("sex", sex)
                .add("phoneNumber", phone)
                .add("address", address)
                .add("addressdetails", detail)
                .add("serviceaddress", address + detail)
                .add("addresstype", type)
                .add("citycode", citycode == null ? "" : citycode)
                .add("longitude", lng == null ? "" : lng)
                .add("latitude", lat == null ? "" : lat);
        if (addressData != null) {
            request.add("addressid", addressData.getAddressid());
        }
        CallServer.getRequestInstance().add(this, request, new CustomHttpListener<Object>(this, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject json, String resultCode, String message) {
                super.onFinally(json, resultCode, message);
                // Only "000" returns RESULT_OK and closes the screen. Any other code shows the
                // server message and keeps the form open for another try.
                if ("000".equals(resultCode)) {
                    showToast("保存成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(message);
                }
            }
        }, true);
    }
}
