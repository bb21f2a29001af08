/*
 * Runs on a protect reply: it dismisses the dialog, parses the bytes as a BindReturnResponse and
 * logs its fields when logging is on. The return code then picks a toast. Code 0 reports, saves
 * and returns early, so it is the only path that skips the rollback at the end.
 */
package com.es.tjl.account;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.entities.AppAccountOnOff;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.packet.BindReturnResponse;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;

/**
 * Handles the protect reply. Success saves the new state; every other path takes the change back
 * and redraws the protect state.
 */
class ProtectResultRunnable implements Runnable {

	final AccountProtectActivity activity;
	final LoadingDialog dialog;
	final byte[] data;
	final AccountInfo account;
	
	ProtectResultRunnable(AccountProtectActivity activity,
			LoadingDialog dialog, byte[] data, AccountInfo account) {
		this.activity = activity;
		this.dialog = dialog;
		this.data = data;
		this.account = account;
	}
	
	@Override
	public void run() {
		dialog.dismissIfAttached();
		BindReturnResponse response = BindReturnResponse.parse(data);
		if (Config2.enableLogging) {
			Log.v("inside success runnable");
			response.logFields();
		}
		final AppAccountOnOff onOff;
		switch (response.getReturnCode()) {
		case 0:
			// Reads the flag from account.enable as it already stands, as sendProtectRequest wrote
			// it.
			onOff = AppAccountOnOff.getAccountOnOff(account.enable);
			// Protection on reports operation 4; off reports 5.
			if(onOff.getProtectionPw() >= 1){
				UiUtils.showToast(activity, R.string.enable_account_protect);
				ServerApi.reportOperation(account.accountId, account.session, 
	    				4);
			}else{
				UiUtils.showToast(activity, R.string.disable_acount_protect);
				ServerApi.reportOperation(account.accountId, account.session, 
	    				5);
			}
			AccountManager.getInstance().saveData(activity);
			// This is return, not break, so the rollback below runs only for codes other than 0.
			return;
		case 1:
			UiUtils.showToast(activity, R.string.account_not_exists);
			break;
		case 3:
			UiUtils.showToast(activity, R.string.data_error);
			break;
		case 4:
			UiUtils.showToast(activity, R.string.invalid_operation);
			break;
		case 6:				
			UiUtils.showToast(activity, R.string.server_busy);
			break;
		}
		// Reached for codes 1, 3, 4 and 6 and for any unlisted code, which shows no toast.
		// getOnOffFlag with Type_ProtectionPw rebuilds the enable value before the view is
		// redrawn.
		account.enable = AppAccountOnOff.getOnOffFlag(AppAccountOnOff.OnOffType.Type_ProtectionPw, account.enable);
		activity.refreshProtectState();
	}
	
}
