/*
 * Opens one agreement screen whose title and endpoint depend on the "type" extra, then posts that
 * type and shows the returned text in a single TextView. start is the entry point that packs the
 * type and whether the title bar shows a back button.
 */
package fentavan.unpdsb.Shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import org.json.JSONObject;

/**
 * Shows an agreement text. The type picks it: "4" is the privacy policy (PRIVACY); any other type
 * ("2" the posting / red packet rules, "3" the user agreement) is read from FUWUTIAOYUE with that
 * type. The server answers the text as resultObj.
 */
public class FuWuActivity extends BaseActivity {

    private TextView tvContent;

    public static void start(Context context, String type, boolean isShowBack) {
        Intent intent = new Intent(context, FuWuActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isShowBack", isShowBack);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuwu);
        String type = getIntent().getStringExtra("type");
        // Without the extra, the back button is shown.
        boolean isShowBack = getIntent().getBooleanExtra("isShowBack", true);
        tvContent = (TextView) findViewById(R.id.tv_content);
        // Only "4" goes to PRIVACY; null, "2", "3" or any other value take the 服务协议 branch and
        // FUWUTIAOYUE.
        if ("4".equals(type)) {
            changeTitle("隐私政策", isShowBack);
            getAgreement(BaseUrl.PRIVACY, type);
        } else {
            changeTitle("服务协议", isShowBack);
            getAgreement(BaseUrl.FUWUTIAOYUE, type);
        }
    }

    private void getAgreement(String path, String type) {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + path, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(this, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("type", type == null ? "" : type);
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
                // On "000" the whole resultObj is shown as plain text, and optString turns a
                // missing resultObj into an empty string. Other codes show the server message and
                // leave the text empty.
                if ("000".equals(resultCode)) {
                    tvContent.setText(json.optString("resultObj"));
                } else {
                    showToast(message);
                }
            }
        }, true);
    }
}
