package com.es.tjl.account;

import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.appstore.util.UiUtils;

/**
 * Failure path: dismisses the dialog, shows a failure toast and redraws the switches, leaving the
 * account unchanged.
 */
class LockFailureRunnable implements Runnable {

	final AccountLockActivity activity;
	final LoadingDialog dialog;
	
	LockFailureRunnable(AccountLockActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		dialog.dismissIfAttached();
		UiUtils.showToast(activity, R.string.operation_failed);
		activity.refreshSwitches();
	}

}
