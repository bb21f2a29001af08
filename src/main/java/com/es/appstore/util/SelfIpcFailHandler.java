/*
 * Runnable for the failure path: it dismisses the loading dialog, formats the failure string
 * resource with the fixed code -100, shows the result as a toast and logs the failure.
 */
package com.es.appstore.util;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;

final class SelfIpcFailHandler implements Runnable {
	
	/** display dialog */
	final LoadingDialog dialog;
	final Context context;
	
	/**
	 * constructor
	 * @param dialog
	 * @param context
	 */
	SelfIpcFailHandler(LoadingDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

    /**
     * run logic
     */
	@Override
	public void run() {
		dialog.dismissIfAttached();
		UiUtils.showToast(context, String.format(
				context.getResources().getString(R.string._up_self_ipc_failure_),
				-100));
		Log.e("up self IPC fail");
	}
}
