/*
 * Full-screen browser activity: it reads a URL and title from the launching intent, normalizes the
 * URL and shows it in a JavaScript-enabled WebView. The screen also has a header close button, a
 * progress bar and a no-data view with a retry button. onCreate must run getRecords before
 * initWebView, because initWebView and loadWithProgress use the views that getRecords looks up.
 * The package's clients and listeners call back into these package-private fields and into
 * setNoDataShown and loadWithProgress to switch between page, progress and error states.
 */
package com.es.tjl.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.es.app.R;
import com.es.tjl.openapi.js.JsBridge;
import com.es.tjl.widget.BaseActivity;

public class WebDHclient extends BaseActivity {
    /**
     * 参数1：Url
     */
    public static final String intentKeyUrl = "IntentKeyUrl";
    /**
     * 参数2：标题
     */
    public static final String intentKeyTitle = "IntentKeyTitle";
    /**
     * Shared with the package's clients and listeners, which navigate on it and check its history.
     */
    WebView webView;
    
    private String title;
    private View noDataView;
    String url;
    ProgressBar progressBar;
    
    
    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.activity_webclient);
        this.setHeaderEnabled(true);
        getRecords();
        initWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.setHeaderText(title);
        // Set in onStart, so the header text and back handler are applied again each time the
        // activity becomes visible.
        this.setBackClickListener(new BackOrFinishClickListener(this));
    }
    
    void getRecords(){
        ImageButton rightBtn = (ImageButton) findViewById(R.id.header_close_btn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new FinishClickListener(this));
        
        webView = (WebView) findViewById(R.id.webclient_webv);
        noDataView = findViewById(R.id.nodata_view);
        Button reloadBtn = noDataView.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(new ReloadClickListener(this));
        
        progressBar = (ProgressBar) findViewById(R.id.web_pb);
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    void initWebView(){
        url = getIntent().getStringExtra(intentKeyUrl);
        title = getIntent().getStringExtra(intentKeyTitle);
        if (!url.startsWith("file:///")) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 bytes is an 8 MB limit for the app cache, which is kept under the
        // application's cache directory.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new HostWebViewClient(this));
        webView.setWebChromeClient(new HostChromeClient(this));
        // Exposes JsBridge to page scripts as the global object csAndroid.
        webView.addJavascriptInterface(new JsBridge(this, webView), "csAndroid");
        webView.setDownloadListener(new ViewDownloadListener(this));
        
        loadWithProgress(webView, url);
    }

    /**
     * true shows only the no-data view; false hides it and brings back the web view and progress
     * bar.
     */
    final void setNoDataShown(boolean noData) {
        progressBar.setVisibility(noData ? View.GONE : View.VISIBLE);
        noDataView.setVisibility(noData ? View.VISIBLE : View.GONE);
        webView.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    void loadWithProgress(WebView web, String url) {
        progressBar.setVisibility(View.VISIBLE);
        web.loadUrl(url);
    }
    
    // 覆盖手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK steps back through page history while there is any; otherwise that key, and every
        // other key, goes to BaseActivity's handling.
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
