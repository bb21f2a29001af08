/*
 * Failure callback for the password-check request. It dismisses the loading dialog and shows a
 * short network-failure toast, leaving the rest of the screen unchanged.
 */
package com.es.tjl.modifyphone;

import android.widget.Toast;

import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;

class SureModifyNetworkFailureTask implements Runnable {

    private final SureModifyBindPhoneActivity activity;
    private final LoadingDialog loadingDialog;

    SureModifyNetworkFailureTask(SureModifyBindPhoneActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        loadingDialog.dismissIfAttached();
        Toast.makeText(activity, activity.resources.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
    }

}
