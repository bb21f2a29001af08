/*
 * Runnable that closes the loading dialog, shows an auto-login failure toast and sends the
 * register screen back to login, in that order.
 */
package com.es.tjl.main;

import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.appstore.util.UiUtils;

class AutoLoginFailedTask implements Runnable {

	final RegisterActivity activity;

	final LoadingDialog dialog;

	AutoLoginFailedTask(RegisterActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismissIfAttached();
		UiUtils.showToast(activity, R.string.auto_login_failed);
		activity.goToLogin();
	}
}
