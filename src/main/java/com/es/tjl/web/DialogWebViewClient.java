/*
 * Page callbacks for WebViewDialog: a load error shows the no-data view, and URLs claimed by the
 * dialog's UrlInterceptor are kept out of the WebView, optionally dismissing the dialog. The
 * interceptor is asked both before a link navigates and when a page starts. The onPageStarted
 * check does not stop the load; it only dismisses when configured and skips showing the progress
 * bar.
 */
package com.es.tjl.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dh.logsdk.log.Log;

class DialogWebViewClient extends WebViewClient {
    final WebViewDialog owner;
    DialogWebViewClient(WebViewDialog owner){
        this.owner = owner;
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        owner.setLoadingState(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null){
            // Returning true cancels the navigation whether or not the dialog is dismissed; with
            // no interceptor, or when it declines, false lets the WebView load the URL itself.
            if (owner.urlInterceptor != null && owner.urlInterceptor.shouldInterceptUrl(url)) {
                if (owner.isDismissOnNavigate()) {
                    owner.dismissDialogIfShowing();
                }
                return true;
            }
        }

        return false;
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.v("onPageStarted --->>> " + url);
        if (url != null && owner.urlInterceptor != null && owner.urlInterceptor.shouldInterceptUrl(url)) {
            if (owner.isDismissOnNavigate()) {
                owner.dismissDialogIfShowing();
            }
        } else {
            super.onPageStarted(view, url, favicon);
            owner.progressBar.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        Log.v("onPageFinished --->>> "+url);
        super.onPageFinished(view, url);
    }
}
