/*
 * Retry handler for the activities page's no-data view: it reloads the activity center page in the
 * fragment's web view, but only when the device reports a network connection.
 */
package com.es.tjl.main.home.fragment;

import android.view.View;

import com.es.app.R;
import com.es.appstore.util.DeviceNetwork;
import com.es.appstore.util.UiUtils;

class ActivitiesRetryListener implements View.OnClickListener {
    final ActivitiesFragment fragment;

    ActivitiesRetryListener(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no connection the no-data view stays on screen and only a network-error toast is
        // shown.
        if (!DeviceNetwork.getInstance(fragment.activity).isNetworkConnected()) {
            UiUtils.showToast(fragment.activity, R.string.netError);
            return;
        }
        // The no-data view is hidden before loading so the web view is visible again.
        fragment.showNoDataView(false);
        fragment.webView.loadUrl("http://action.example/advstat/mobile/tjlfront/actionCenter/index.html");
    }
}
