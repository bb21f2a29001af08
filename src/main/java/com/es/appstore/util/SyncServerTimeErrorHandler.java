/*
 * Runnable for the time-sync error path: it dismisses the loading dialog, then shows the
 * sync-error string resource as a toast through UiUtils.
 */
package com.es.appstore.util;

import android.content.Context;

import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;

final class SyncServerTimeErrorHandler implements Runnable {
	
	final LoadingDialog dialog;
	final Context context;
	
	SyncServerTimeErrorHandler(LoadingDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}
	
	public void run() {
		dialog.dismissIfAttached();
		
		UiUtils.showToast(context, R.string.sync_server_time_error);
	}
}
