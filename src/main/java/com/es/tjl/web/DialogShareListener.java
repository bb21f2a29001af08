/*
 * Forwards taps on the dialog's share button to the listener given to setShareListener; with none
 * set, the tap does nothing.
 */
package com.es.tjl.web;

import android.view.View;
import android.view.View.OnClickListener;

class DialogShareListener implements OnClickListener{
    final WebViewDialog owner;

    DialogShareListener(WebViewDialog owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.shareListener != null) {
            owner.shareListener.onShareClick(v);
        }
    }
}
