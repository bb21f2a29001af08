/*
 * Failure path of the bind request: closes the loading dialog if it is still attached, shows the
 * bind-failed toast and closes the QR result screen.
 */
package com.es.tjl.qr;

import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.appstore.util.UiUtils;

class BindFailRunnable implements Runnable {

    final QRResultActivity activity;
    final LoadingDialog dialog;

    BindFailRunnable(final QRResultActivity activity,
                     final LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismissIfAttached();

        UiUtils.showToast(activity, R.string.qr_bind_failed);
        activity.finish();
    }
}
