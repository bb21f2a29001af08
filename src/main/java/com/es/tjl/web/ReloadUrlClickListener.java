/*
 * Retry button for WebViewActivity: it keeps the URL it was built with and, when the network is
 * connected, hides the no-data view and loads that URL again. When offline, it only shows a
 * network-error toast.
 */
package com.es.tjl.web;

import android.view.View;
import android.view.View.OnClickListener;

import com.es.app.R;
import com.es.appstore.util.DeviceNetwork;
import com.es.appstore.util.UiUtils;

class ReloadUrlClickListener implements OnClickListener{
    final WebViewActivity activity;
    final String url;
    
    ReloadUrlClickListener(WebViewActivity activity, String url){
        this.activity = activity;
        this.url = url;
    }
    
    @Override
    public void onClick(View v) {
        if(DeviceNetwork.getInstance(activity).isNetworkConnected()) {
            activity.setNoDataShown(false);
            activity.webView.loadUrl(url);
        } else {
            UiUtils.showToast(activity, R.string.netError);
        }
    }
}
