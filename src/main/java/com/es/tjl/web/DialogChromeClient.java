/*
 * Chrome callbacks for WebViewDialog: JavaScript alerts become toasts on the dialog's context, and
 * load progress is mirrored into the dialog's progress bar.
 */
package com.es.tjl.web;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.es.appstore.util.UiUtils;

class DialogChromeClient extends WebChromeClient {
    final WebViewDialog owner;
    
    DialogChromeClient(WebViewDialog owner){
        this.owner = owner;
    }
    
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        UiUtils.showToast(owner.context, message);
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        owner.progressBar.setProgress(newProgress);
        // Only 100 hides the bar; DialogWebViewClient.onPageStarted or the reload button shows it
        // again.
        if(newProgress == 100){
            owner.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
