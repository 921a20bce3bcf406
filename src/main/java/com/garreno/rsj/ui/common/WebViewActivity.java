/*
 * Opens a single URL in a WebView below a title bar. show() packs the title and url extras and
 * processLogic reads them back. The page's own title fills the bar only when the passed title is
 * empty.
 */
package com.garreno.rsj.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.base.BaseActivity;

/**
 * 网页页面：标题栏 + WebView。标题传空时用网页自己的标题。
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private String title;

    public static void show(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_webview;
    }

    @Override
    protected void processLogic() {
        // Kept in a field so onReceivedTitle can check it later.
        title = getIntent().getStringExtra("title");
        setTopTitle(title);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接在本页打开, 不跳到浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // For example, MainActivity passes "" with the ad link, so the bar shows the
                // loaded page's title.
                if (TextUtils.isEmpty(title)) {
                    setTopTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and only closes the page when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView once the activity is destroyed.
            webView.destroy();
        }
    }
}
