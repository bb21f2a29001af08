/*
 * Drives WebViewActivity's screen from page events. A load error swaps in the no-data view, and a
 * finished page hides the loading layout. Every non-null link is loaded back into the activity's
 * own WebView.
 */
package com.es.tjl.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dh.logsdk.log.Log;

class ActivityWebViewClient extends WebViewClient {
    final WebViewActivity host;

    ActivityWebViewClient(WebViewActivity host) {
        this.host = host;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        host.setNoDataShown(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps navigation inside this WebView; a null URL falls back
        // to the WebView's default handling.
        if (url != null) {
            host.webView.loadUrl(url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.v("onPageStarted --->>> " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.v("onPageFinished --->>> " + url);
        super.onPageFinished(view, url);
        host.loadingLayout.setVisibility(View.GONE);
    }
}
