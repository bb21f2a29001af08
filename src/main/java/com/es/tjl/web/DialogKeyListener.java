/*
 * Handles the hardware back key for WebViewDialog as DialogBackListener does: go back a page while
 * possible, else clear history and dismiss.
 */
package com.es.tjl.web;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class DialogKeyListener implements OnKeyListener{
    final WebViewDialog owner;
    
    DialogKeyListener(WebViewDialog owner){
        this.owner = owner;
    }
    
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
            // Only the key-up of BACK is acted on, so one press gives one step; the down event and
            // every other key return false and go to the dialog's default handling.
            if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                if(owner.webView.canGoBack()){
                    // 后退
                    owner.webView.goBack();
                }else{
                    owner.clearHistory();
                    owner.dismissDialog();
                }
                return true;
            }
            return false;
        }
}
