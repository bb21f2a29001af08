/*
 * Success callback for the verification-code request. It closes the loading dialog, then passes
 * the stored reply bytes unchanged to the activity's onGetVerifyCodeResponse.
 */
package com.es.tjl.modifyphone;

import com.es.tjl.dialog.LoadingDialog;

class GetVerifyCodeSuccessTask implements Runnable {

    private final CompleteModifyBindPhoneActivity activity;
    private final LoadingDialog loadingDialog;
    private final byte[] responseBytes;

    GetVerifyCodeSuccessTask(CompleteModifyBindPhoneActivity activity, LoadingDialog loadingDialog, byte[] responseBytes) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.responseBytes = responseBytes;
    }

    @Override
    public void run() {
        loadingDialog.dismissIfAttached();
        // The array is the one given to the constructor, so it must already hold the reply when
        // this runs.
        activity.onGetVerifyCodeResponse(responseBytes);
    }

}
