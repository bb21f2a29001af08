/*
 * UI-thread handler for a failed verification-code request. It hides progress, logs only when
 * Config2.enableLogging is on, and shows the send_get_verify_code_failure toast.
 */
package com.es.tjl.main;

import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;

class VerifyCodeFailureTask implements Runnable {
    final BindingActivity activity;

    VerifyCodeFailureTask(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideProgress();
        if (Config2.enableLogging) {
            Log.v("BindeActivity----GetVerifyCode()---->", "inside failure runnable");
        }
        Toast.makeText(activity, activity.resources.getString(R.string.send_get_verify_code_failure), Toast.LENGTH_SHORT).show();
    }
}
