package com.es.tjl.account;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.entities.AppAccountOnOff;
import com.es.appstore.util.UiUtils;

/**
 * Request failure: closes the dialog, shows a failure toast, takes back the change written into
 * account.enable before the request and redraws the protect state.
 */
class ProtectFailureRunnable implements Runnable {

	final AccountProtectActivity activity;
	final LoadingDialog dialog;
	
	ProtectFailureRunnable(AccountProtectActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		dialog.dismissIfAttached();
		if (Config2.enableLogging) {
			Log.v("inside fairlure runnable");
		}
		UiUtils.showToast(activity, R.string.operation_failed);
		activity.account.enable = AppAccountOnOff.getOnOffFlag(
				AppAccountOnOff.OnOffType.Type_ProtectionPw, activity.account.enable);
		activity.refreshProtectState();
	}

}
