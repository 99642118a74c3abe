/*
 * Shows a web page in a WebView, taking the title and address from the starting intent's "title"
 * and "url" extras, with a back arrow that closes the screen.
 */
package fentavan.unpdsb.Shop;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fentavan.unpdsb.R;

public class LunBoActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lun_bo);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tvTitle.setText(title);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);//显示放大缩小
        webSettings.setSupportZoom(false);
        // Scripts on the loaded page can run.
        webSettings.setJavaScriptEnabled(true);//启用js脚本
        webView.loadUrl(url);
        // The client is set after loadUrl is called, and its page start and finish callbacks do
        // nothing.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so a page with an
                // invalid certificate is not shown.
                handler.cancel();
            }


        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        LunBoActivity.this.finish();
    }
}
