/*
 * Opens one page, with JavaScript enabled, from the "url" extra, and shows a blank title when
 * "title" is absent.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.R;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        changeTitle(title == null ? "" : title, true);
        WebView webView = (WebView) findViewById(R.id.wv_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // Without a URL the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
