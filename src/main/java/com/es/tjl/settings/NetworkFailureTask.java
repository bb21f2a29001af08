/*
 * Closes the version screen's loading dialog and shows a network-failure toast. As a Runnable, it
 * runs on whichever thread the caller chooses.
 */
package com.es.tjl.settings;

import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.appstore.util.UiUtils;

class NetworkFailureTask implements Runnable {
    final VersionActivity activity;
    final LoadingDialog dialog;

    NetworkFailureTask(final VersionActivity activity, final LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismissIfAttached();
        UiUtils.showToast(activity, R.string.network_failure);
    }
}
