/*
 * Failure path of the QR login request: shows a network-failure toast and closes the QR result
 * screen.
 */
package com.es.tjl.qr;

import com.es.app.R;
import com.es.appstore.util.UiUtils;

class NetworkFailureRunnable implements Runnable {
    final QRResultActivity activity;

    NetworkFailureRunnable(final QRResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UiUtils.showToast(activity, R.string.network_failure);
        activity.finish();
    }
}
