/*
 * Simpler browser activity: it opens the URL from the launching intent in a JavaScript-enabled
 * WebView. A loading layout shows until the first page finishes, and a no-data view with a retry
 * button appears after a load error. ActivityWebViewClient and ActivityChromeClient reach back
 * into webView, loadingLayout and setNoDataShown. The hardware back key steps through page history
 * before falling back to the default behaviour.
 */
package com.es.tjl.web;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.es.app.R;
import com.es.tjl.openapi.js.JsBridge;
import com.es.tjl.widget.BaseActivity;

public class WebViewActivity extends BaseActivity {
    /** 参数1：Url */
    public static final String intentKeyUrl = "IntentKeyUrl";
    WebView webView;
    RelativeLayout loadingLayout;
    private View noDataView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tjl_webview);
        loadingLayout = findViewById(R.id.pb_loading);
        // Visible from the start; only ActivityWebViewClient.onPageFinished hides it and nothing
        // here shows it again, so it covers the first load only.
        loadingLayout.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.webview);
        configureWebView(webView);
        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.setWebChromeClient(new ActivityChromeClient(this));
      //添加 JavaScript 接口支持
        webView.addJavascriptInterface(new JsBridge(this), "csAndroid");
        
        String url = getIntent().getStringExtra(intentKeyUrl);
        
        noDataView = findViewById(R.id.nodata_view);
        Button reloadBtn = noDataView.findViewById(R.id.reload_btn);
        // The retry button captures this same intent URL, so a retry reloads the starting page,
        // not the page the user has navigated to.
        reloadBtn.setOnClickListener(new ReloadUrlClickListener(this, url));
        webView.loadUrl(url);
    }

    /**
     * There is no progress bar here; only the no-data view and the web view are swapped.
     */
    final void setNoDataShown(boolean noData) {
        noDataView.setVisibility(noData ? View.VISIBLE : View.GONE);
        webView.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    private void configureWebView(WebView webView){
        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
    
    // 覆盖手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // 按返回键操作并且能回退网页
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // 后退
            webView.goBack();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
