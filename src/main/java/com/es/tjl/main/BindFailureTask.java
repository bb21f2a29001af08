/*
 * UI-thread handler for a failed bind request. It hides the progress indicator, logs only when
 * Config2.enableLogging is on, and shows the bind_failure toast.
 */
package com.es.tjl.main;

import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;

class BindFailureTask implements Runnable {
    final BindingActivity activity;

    BindFailureTask(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideProgress();
        if (Config2.enableLogging) {
            Log.v("BindeActivity----doBind()---->", "inside failure runnable");
        }
        Toast.makeText(activity, activity.resources.getString(R.string.bind_failure), Toast.LENGTH_SHORT).show();
    }
}
