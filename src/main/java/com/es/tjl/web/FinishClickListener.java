/*
 * Header close button for WebDHclient: it finishes the activity at once, whatever the page
 * history.
 */
package com.es.tjl.web;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener implements OnClickListener{
    final WebDHclient activity;
    
    FinishClickListener(WebDHclient activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
