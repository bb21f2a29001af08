/*
 * Shows JavaScript alert() messages from WebViewActivity's page as toasts on that activity, in
 * place of the WebView's own dialog.
 */
package com.es.tjl.web;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.es.appstore.util.UiUtils;

class ActivityChromeClient extends WebChromeClient {
    final WebViewActivity host;

    ActivityChromeClient(WebViewActivity host) {
        this.host = host;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        UiUtils.showToast(host, message);
        // Confirming before returning true ends the alert, so the page script carries on.
        result.confirm();
        return true;
    }
    
}
