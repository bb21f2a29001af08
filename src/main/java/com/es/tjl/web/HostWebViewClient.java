/*
 * Page callbacks for WebDHclient: load errors switch to the no-data view, and any SSL certificate
 * error cancels that load. Links are routed through loadWithProgress, so the progress bar
 * reappears for each navigation.
 */
package com.es.tjl.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HostWebViewClient extends WebViewClient {
    final WebDHclient host;
    HostWebViewClient(WebDHclient host){
        this.host = host;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        host.setNoDataShown(true);
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            host.loadWithProgress(view, url);
            // true tells the WebView that the app has already started this load.
            return true;
        }

        return false;
    }
}
