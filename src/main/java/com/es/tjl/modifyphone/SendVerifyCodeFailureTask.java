/*
 * Failure callback for the request that binds the new phone with a verification code. It dismisses
 * the loading dialog, logs when logging is on, and shows a short bind-failure toast.
 */
package com.es.tjl.modifyphone;

import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;

class SendVerifyCodeFailureTask implements Runnable {

    private final CompleteModifyBindPhoneActivity activity;
    private final LoadingDialog loadingDialog;

    SendVerifyCodeFailureTask(CompleteModifyBindPhoneActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        loadingDialog.dismissIfAttached();
        // Log output happens only when the global Config2.enableLogging flag is set.
        if (Config2.enableLogging) {
            Log.v("CompleteModifyBindPhoneActivity----SendVerifyCodeToBindNewPhone()---->", "inside failure runnable");
        }
        Toast.makeText(activity, activity.resources.getString(R.string.bind_failure), Toast.LENGTH_SHORT).show();
    }

}
