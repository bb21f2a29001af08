/*
 * Closes the loading dialog and shows a short toast with the network-failure string, using the
 * adjust-time activity as the context.
 */
package com.es.tjl.settings;

import android.widget.Toast;

import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;

class NetworkFailureRunnable implements Runnable {

	NetworkFailureRunnable(AdjustTimeActivity activity,
			final LoadingDialog loadingDialog) {
		this.activity = activity;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void run() {
		loadingDialog.dismissIfAttached();
		Toast.makeText(
				activity,
				activity.getResources()
						.getString(R.string.network_failure), Toast.LENGTH_SHORT)
				.show();
	}

	final AdjustTimeActivity activity;
	final LoadingDialog loadingDialog;
}
