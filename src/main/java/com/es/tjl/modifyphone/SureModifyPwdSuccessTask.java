/*
 * Success callback for the password-check request. It closes the loading dialog, then hands the
 * stored reply bytes to the activity's onPasswordCheckResponse.
 */
package com.es.tjl.modifyphone;

import com.es.tjl.dialog.LoadingDialog;

class SureModifyPwdSuccessTask implements Runnable {

    private final SureModifyBindPhoneActivity activity;
    private final LoadingDialog loadingDialog;
    private final byte[] responseBytes;

    SureModifyPwdSuccessTask(SureModifyBindPhoneActivity activity, LoadingDialog loadingDialog, byte[] responseBytes) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.responseBytes = responseBytes;
    }

    @Override
    public void run() {
        loadingDialog.dismissIfAttached();
        activity.onPasswordCheckResponse(responseBytes);
    }

}
