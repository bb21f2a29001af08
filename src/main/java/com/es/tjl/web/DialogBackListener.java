/*
 * Back button of WebViewDialog: it goes back one page while history exists; otherwise it clears
 * the history and dismisses the dialog, so a later show has no stale back entries.
 */
package com.es.tjl.web;

import android.view.View;
import android.view.View.OnClickListener;

class DialogBackListener implements OnClickListener{
    final WebViewDialog owner;
    
    DialogBackListener(WebViewDialog owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.webView.canGoBack()) {
            owner.webView.goBack();
        } else {
            owner.clearHistory();
            owner.dismissDialog();
        }
    }
}
