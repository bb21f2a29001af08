/*
 * Header back button for WebDHclient: it steps back through page history and closes the activity
 * only once no earlier page is left.
 */
package com.es.tjl.web;

import android.view.View;
import android.view.View.OnClickListener;

class BackOrFinishClickListener implements OnClickListener{
    final WebDHclient activity;
    
    BackOrFinishClickListener(WebDHclient activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            // 后退
            activity.webView.goBack();
        }else{
            activity.finish();
        }
    }
    
}
