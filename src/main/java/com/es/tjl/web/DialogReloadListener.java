/*
 * Retry button on WebViewDialog's no-data view: when connected, it restores the web view and
 * progress bar and reloads the stored url. When offline, it only shows a network-error toast.
 */
package com.es.tjl.web;

import android.view.View;
import android.view.View.OnClickListener;

import com.es.app.R;
import com.es.appstore.util.DeviceNetwork;
import com.es.appstore.util.UiUtils;

class DialogReloadListener implements OnClickListener{
    final WebViewDialog owner;
    
    DialogReloadListener(WebViewDialog owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        if(DeviceNetwork.getInstance(owner.context).isNetworkConnected()) {
            owner.setLoadingState(false);
            owner.progressBar.setVisibility(View.VISIBLE);
            // url stays null unless a url constructor or loadUrl set it; then the views switch
            // back but nothing loads.
            if(owner.url != null) {
                owner.webView.loadUrl(owner.url);
            }
        } else {
            UiUtils.showToast(owner.context, R.string.netError);
        }
    }
}
