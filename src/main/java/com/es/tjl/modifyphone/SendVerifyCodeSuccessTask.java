/*
 * Success callback for binding the new phone. It dismisses the loading dialog first, then passes
 * the stored reply bytes to the activity's onBindPhoneResponse.
 */
package com.es.tjl.modifyphone;

import com.es.tjl.dialog.LoadingDialog;

class SendVerifyCodeSuccessTask implements Runnable {

    final CompleteModifyBindPhoneActivity activity;
    final LoadingDialog loadingDialog;
    final byte[] responseBytes;

    SendVerifyCodeSuccessTask(CompleteModifyBindPhoneActivity activity, LoadingDialog loadingDialog, byte[] responseBytes) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.responseBytes = responseBytes;
    }

    @Override
    public void run() {
        loadingDialog.dismissIfAttached();
        activity.onBindPhoneResponse(responseBytes);
    }

}
