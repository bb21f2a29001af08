/*
 * Wraps a themed Dialog that holds a WebView, a progress bar, a no-data view with retry, and an
 * optional header with back, close, share and title. Every constructor calls createDialog, which
 * inflates the layout, configures the WebView and attaches the Dialog* listeners and clients.
 * Those listeners and clients read and drive this object's package-private fields. Constructors
 * that take a URL start loading at once; the others wait for loadUrl or postUrl, and showDialog
 * then displays the dialog. The UrlInterceptor and the dismissOnNavigate flag decide which URLs
 * are kept out of the WebView and whether that closes the dialog.
 */
package com.es.tjl.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.openapi.js.JsBridge;

import org.apache.http.util.EncodingUtils;

public class WebViewDialog {
    Context context;
    /**
     * Left null by the context-only and url-only constructors; DialogWebViewClient then never
     * intercepts.
     */
    UrlInterceptor urlInterceptor;
    Dialog dialog;
    WebView webView;
    ProgressBar progressBar;
    /**
     * Last URL given to a constructor or to loadUrl; DialogReloadListener reloads it, and postUrl
     * leaves it unchanged.
     */
    String url;
    View noDataView;
    ShareClickListener shareListener;
    int defaultTheme = R.style.WebViewAnimTheme;
    TextView titleView;
    /**
     * When true, a URL the interceptor claims also dismisses the dialog; when false, the dialog
     * stays open.
     */
    boolean dismissOnNavigate = false;

    public WebViewDialog(Context context, UrlInterceptor urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
        this.context = context;
        createDialog(defaultTheme);
    }

    public WebViewDialog(Context context, UrlInterceptor urlInterceptor, int theme, boolean showTopLayout) {
        this.urlInterceptor = urlInterceptor;
        this.context = context;
        createDialog(theme);
        showTopLayout(showTopLayout);
    }

    public WebViewDialog(Context context){
        this.context = context;
        createDialog(defaultTheme);
    }

    public WebViewDialog(Context context,UrlInterceptor urlInterceptor,boolean showTopLayout){
        this.urlInterceptor = urlInterceptor;
        this.context = context;
        createDialog(defaultTheme);
        showTopLayout(showTopLayout);
    }

    /**
     * Starts the load immediately; the caller still has to call showDialog to display it.
     */
    public WebViewDialog(Context context, String url) {
        this.context = context;
        this.url = url;
        createDialog(defaultTheme);
        webView.loadUrl(this.url);
    }

    public WebViewDialog(Context context, String url, UrlInterceptor urlInterceptor, int theme) {
        this.urlInterceptor = urlInterceptor;
        this.context = context;
        this.url = url;
        createDialog(theme);
        webView.loadUrl(this.url);
    }

    /**
     * Can only reveal the header; false leaves the layout's own visibility as it was.
     */
    public void showTopLayout(boolean show){
        if(show){
            dialog.findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
        }
    }

    /**
     * true hides the progress bar and web view and shows the no-data view, as DialogWebViewClient
     * does on a load error; false reverses this for DialogReloadListener.
     */
    final void setLoadingState(boolean loading) {
        progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
        noDataView.setVisibility(loading ? View.VISIBLE : View.GONE);
        webView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing when headerVisible is false; otherwise the share and close buttons exclude each
     * other, so showing share hides close and the reverse.
     */
    public void setHeaderButtonsVisible(boolean headerVisible,boolean isShowShare){
        if(headerVisible){
            dialog.findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
            if(isShowShare){
                dialog.findViewById(R.id.header_share).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.img_close).setVisibility(View.GONE);
            }else {
                dialog.findViewById(R.id.header_share).setVisibility(View.GONE);
                dialog.findViewById(R.id.img_close).setVisibility(View.VISIBLE);
            }
        }
    }

    public void createDialog(int theme) {
    	dialog = new Dialog(context, theme);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.setContentView(R.layout.dialog_tjl_webview);
    	// ADJUST_RESIZE shrinks the window when the soft keyboard opens, so page form fields are
    	// not covered.
    	dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	
        webView = (WebView) dialog.findViewById(R.id.webview);
        progressBar = (ProgressBar) dialog.findViewById(R.id.web_pb);
        noDataView = dialog.findViewById(R.id.nodata_view);
        View loadingView = dialog.findViewById(R.id.pb_loading);
        // The layout's loading overlay, which WebViewActivity uses, is hidden here; the dialog
        // relies on progressBar instead.
        loadingView.setVisibility(View.GONE);
        Button reloadBtn = noDataView.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(new DialogReloadListener(this));
        configureWebView(webView);
        webView.setWebViewClient(new DialogWebViewClient(this));
        webView.setWebChromeClient(new DialogChromeClient(this));
        dialog.setOnKeyListener(new DialogKeyListener(this));
        dialog.findViewById(R.id.img_close).setOnClickListener(new DialogCloseListener(this));
        dialog.findViewById(R.id.img_goback).setOnClickListener(new DialogBackListener(this));
        titleView = dialog.findViewById(R.id.header_tv);
        dialog.findViewById(R.id.header_share).setOnClickListener(new DialogShareListener(this));
        //添加 JavaScript 接口支持
        addJavascriptInterface(new JsBridge(context), "csAndroid");
        //添加下载监听
        setDownloadListener(context);
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView){
    	// Starts pages at 100 percent scale; the wide viewport and built-in zoom controls set
    	// below let users zoom from there.
    	webView.setInitialScale(100);
    	webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        
        WebSettings settings = webView.getSettings();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = context.getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
    
    public Dialog getDialog(){
    	return dialog;
    }
    
    /**
     * Stores url first, so DialogReloadListener retries it; the exception arises only if
     * createDialog never set webView.
     */
    public void loadUrl(String url) throws Exception {
    	this.url = url;
    	if(webView == null) {
    		throw new Exception("webView is null");
    	}
    	webView.loadUrl(url);
    }
    
    public void postUrl(String url,String postData) throws Exception {
    	if(webView == null) {
    		throw new Exception("webView is null");
    	}
    	// Posts postData as its UTF-8 bytes, so "a=1&b=2" becomes those seven bytes; url is not
    	// stored, so a retry after an error reloads the older url.
    	webView.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8")); 
    }
    
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object obj, String interfaceName){
        if(webView != null) {
            webView.addJavascriptInterface(obj, interfaceName);
        }
    }
    
    //webview下载
    public void setDownloadListener(final Context context){
        if(webView != null) {
            webView.setDownloadListener(new ViewDownloadListener(context));
        }
    }
    
    
    /**
     * 尝试清除网页历史
     */
    public void clearHistory(){
        if(webView != null) {
            webView.clearHistory();
        }else{
            Log.d("tryClearHistory", "webView is null");
        }
    }
    
    /**
     * Both dismiss methods act only on a dialog that is showing, so repeated calls do nothing
     * further.
     */
    public void dismissDialog(){
    	if(dialog != null && dialog.isShowing()){
          dialog.dismiss();
        }
    }
    
    public void dismissDialogIfShowing() {
    	if(dialog != null && dialog.isShowing()){
    		dialog.dismiss();
    	}
    }
    
    /**
     * Shows the dialog only when it is not already showing; a show after a dismiss reuses the same
     * WebView.
     */
    public void showDialog(){
    	if(dialog != null && !dialog.isShowing()){
          dialog.show();
        }
    }

    public boolean isDismissOnNavigate() {
        return dismissOnNavigate;
    }

    public void setDismissOnNavigate(boolean dismissOnNavigate) {
        this.dismissOnNavigate = dismissOnNavigate;
    }

	public void setShareListener(ShareClickListener shareListener) {
		this.shareListener = shareListener;
	}
	
	/**
	 * Both setTitle overloads ignore the call if the header text view was not found in the layout.
	 */
	public void setTitle(int textId) {
		if(titleView != null){
			titleView.setText(textId);
		}
	}
	
	public void setTitle(String text) {
		if(titleView != null){
			titleView.setText(text);
		}
	}
	
}
