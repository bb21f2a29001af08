/*
 * Retry button on the registration page. With no network it only shows an error toast. Otherwise
 * it clears the loading-error state and reloads the activity's URL with progress.
 */
package com.es.tjl.main;

import android.view.View;

import com.es.app.R;
import com.es.appstore.util.DeviceNetwork;
import com.es.appstore.util.UiUtils;

class RegisterRetryClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterRetryClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final DeviceNetwork nt = DeviceNetwork.getInstance(activity);
		if (!nt.isNetworkConnected()) {
			UiUtils.showToast(activity, R.string.netError);
		} else {
			activity.setLoadingState(false);
			activity.loadUrlWithProgress(activity.webView, activity.url);
		}
	}
}
