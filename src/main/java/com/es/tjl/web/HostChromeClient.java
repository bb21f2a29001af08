/*
 * Mirrors page load progress into WebDHclient's progress bar and hides it at 100; loadWithProgress
 * makes it visible again for the next load.
 */
package com.es.tjl.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HostChromeClient extends WebChromeClient {
    final WebDHclient host;
    HostChromeClient(WebDHclient host){
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        host.progressBar.setProgress(newProgress);
        if(newProgress == 100){
            host.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
