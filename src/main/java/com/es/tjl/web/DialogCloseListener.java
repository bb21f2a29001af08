/*
 * Close button of WebViewDialog: it clears page history first, then dismisses the dialog if it is
 * showing.
 */
package com.es.tjl.web;

import android.view.View;
import android.view.View.OnClickListener;

class DialogCloseListener implements OnClickListener{
    final WebViewDialog owner;
    
    DialogCloseListener(WebViewDialog owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.clearHistory();
        owner.dismissDialog();
    }
    
}
