/*
 * Retry button on WebDHclient's no-data view: when connected, it restores the web view and
 * progress bar and reloads the url stored by initWebView. When offline, it shows a network-error
 * toast and changes nothing.
 */
package com.es.tjl.web;

import android.view.View;
import android.view.View.OnClickListener;

import com.es.app.R;
import com.es.appstore.util.DeviceNetwork;
import com.es.appstore.util.UiUtils;

class ReloadClickListener implements OnClickListener{
    final WebDHclient activity;
    
    ReloadClickListener(WebDHclient activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (DeviceNetwork.getInstance(activity).isNetworkConnected()){
            activity.setNoDataShown(false);
            activity.loadWithProgress(activity.webView, activity.url);
        }else {
            UiUtils.showToast(activity, R.string.netError);
        }
    }
    
}
