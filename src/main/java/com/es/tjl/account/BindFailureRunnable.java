/*
 * Failure path for a bind request: it dismisses the loading dialog if attached, logs when Config2
 * logging is on, and shows an operation-failed toast.
 */
package com.es.tjl.account;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.appstore.util.UiUtils;

class BindFailureRunnable implements Runnable {

	final AccountManageActivity activity;
	final LoadingDialog dialog;
	
	BindFailureRunnable(AccountManageActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		dialog.dismissIfAttached();
		if (Config2.enableLogging) {
			Log.v("BindeActivity----doBind()---->", "inside failure runnable");
		}
		UiUtils.showToast(activity, R.string.operation_failed);
	}

}
