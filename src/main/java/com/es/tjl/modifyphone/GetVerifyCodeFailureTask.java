/*
 * Failure callback for the verification-code request. It dismisses the loading dialog, logs when
 * Config2.enableLogging is set, and shows a short toast saying the code could not be sent.
 */
package com.es.tjl.modifyphone;

import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;

class GetVerifyCodeFailureTask implements Runnable {

    private final CompleteModifyBindPhoneActivity activity;
    private final LoadingDialog loadingDialog;

    GetVerifyCodeFailureTask(CompleteModifyBindPhoneActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        // The dialog is dismissed first, so the spinner is already gone when the error toast
        // appears.
        loadingDialog.dismissIfAttached();
        if (Config2.enableLogging) {
            Log.v("CompleteModifyBindPhoneActivity----GetVerifyCode()---->", "inside failure runnable");
        }
        Toast.makeText(activity, activity.resources.getString(R.string.send_get_verify_code_failure), Toast.LENGTH_SHORT).show();
    }

}
