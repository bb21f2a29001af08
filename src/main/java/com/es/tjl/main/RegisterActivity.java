/*
 * Shows the page named by the URL extra in a WebView, under a header titled by the title extra,
 * and exposes a JsBridge to the page as csAndroid. It can also send an auto-login request for an
 * account through SocketConnector. onCreate looks up the views before initWebView configures and
 * loads the page, because loading uses the progress bar found first. The back key steps through
 * the page history before leaving the screen.
 */
package com.es.tjl.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.RegisterAutoLoginCommand;
import com.es.tjl.openapi.js.JsBridge;
import com.es.appstore.util.DeviceIdUtil;
import com.es.tjl.web.ViewDownloadListener;
import com.es.tjl.widget.BaseActivity;

public class RegisterActivity extends BaseActivity {

    public static final String EXTRA_URL = "IntentKeyUrl";
    public static final String EXTRA_TITLE = "IntentKeyTitle";

    WebView webView;
    ProgressBar progressBar;
    String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webclient);
        setHeaderEnabled(true);
        getRecords();
        initWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header text and back handler are set on every start, using the title read in
        // initWebView.
        setHeaderText(title);
        setBackClickListener(new RegisterBackClickListener(this));
    }

    private View noDataView;

    void getRecords(){
        webView = (WebView) findViewById(R.id.webclient_webv);
        noDataView = findViewById(R.id.nodata_view);
        Button button = (Button) noDataView.findViewById(R.id.reload_btn);
        button.setOnClickListener(new RegisterRetryClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.web_pb);
    }

    @SuppressLint("SetJavaScriptEnabled")
    void initWebView(){
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!url.startsWith("file:///")) {//本地文件不做http或https补全
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new RegisterWebViewClient(this));
        webView.setWebChromeClient(new RegisterWebChromeClient(this));
        webView.addJavascriptInterface(new JsBridge(RegisterActivity.this), "csAndroid");
        webView.setDownloadListener(new ViewDownloadListener(this));
        loadUrlWithProgress(webView, url);
    }

    /**
     * accountId must be decimal text, or Integer.valueOf throws NumberFormatException. The request
     * carries the id, the session, the stored serial number and seed, and the device id.
     * RegisterResultTask receives the shown LoadingDialog, the 1024-byte receive buffer and the
     * account name. AutoLoginFailedTask receives the dialog.
     */
    final void sendRequest(final String accountId, final String session, final String account, final String gblph) {
        int id = Integer.valueOf(accountId).intValue();
        RegisterAutoLoginCommand loginCmd = new RegisterAutoLoginCommand();
        loginCmd.setAccountId(id);
        loginCmd.setSession(session);
        String serialNum = AccountManager.getInstance().getSerialNumber();
        String token = AccountManager.getInstance().getSeed();
        loginCmd.setSerialNumber(serialNum);
        loginCmd.setSeed(token);
        String imei = DeviceIdUtil.getDeviceId(this);
        loginCmd.setImei(imei);
        Log.d(loginCmd.toString());
        byte[] buff = new byte[1024];
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.showIfAttached();
        SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort, loginCmd.toBytes(), buff,
                new RegisterResultTask(this, dialog, buff, account),
                new AutoLoginFailedTask(this, dialog));
    }

    final void goToLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
    }

    final void setLoadingState(boolean loading) {
        // true shows the no-data view with its reload button and hides the progress bar and the
        // page. false does the reverse.
        progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
        noDataView.setVisibility(loading ? View.VISIBLE : View.GONE);
        webView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * 加载页面并显示进度
     */
    void loadUrlWithProgress(WebView webView, String url) {
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//点击返回
        // Back goes to the previous page while the WebView has history. Only after that does the
        // default handling run.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
