/*
 * Shows the logged-in user's insurance image. onCreate sets the title, makes the back button
 * visible and calls postData. postData sends a request only when the stored "isLogin" flag is
 * true, posting to Api.getBaoxian with the login id, ticket and terminal as headers. On success
 * the resultObj string is loaded with Glide into the zoomable PhotoView. When not logged in, no
 * request is made and the image stays empty. The back button finishes the screen.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.BaoxianM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;

import org.json.JSONObject;

public class BaoxianActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_baoxian)
    ImageView imBaoxian;
    @BindView(R.id.imageView2)
    PhotoView imageView2;
    private Request<String> mRequest;
    /**
     * Starts empty and holds the last image address received from the server.
     */
    String baoxianpng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoxian);
        ButterKnife.bind(this);
        changeTitle("我的保险", true);
        ivBack.setVisibility(View.VISIBLE);
        postData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void postData() {
        // Without the stored login flag, the method does nothing.
        if (PreferencesUtils.getBoolean(this, "isLogin", false)) {
            mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getBaoxian, RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal);
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, BaoxianM.class) {
                @Override
                public void doWork(Object obj, String flag_error) {
                    BaoxianM model = (BaoxianM) obj;
                    // resultObj is the address of the policy image, kept in baoxianpng and shown.
                    baoxianpng = model.getResultObj();
                    Glide.with(baseContent).load(baoxianpng).into(imageView2);
                }

                @Override
                public void onFinally(JSONObject jo, String flag, String msg) {
                    super.onFinally(jo, flag, msg);

                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showToast("网络君去寻找诗和远方了");
                }
            }, false);
        }
    }

}
