/*
 * Handles a lock reply on the UI thread: after dismissing the dialog, it parses the bytes as a
 * BindReturnResponse and switches on the return code. Code 0 stores the new flags in
 * account.enable, shows an on or off toast for the lock type that was changed, reports an
 * operation code, saves the account data and refreshes the switches. Codes 1, 3, 4 and 6 only show
 * a toast; other codes do nothing.
 */
package com.es.tjl.account;

import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.entities.AppAccountOnOff;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.packet.BindReturnResponse;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;

class LockOperationResultRunnable implements Runnable {

	final AccountLockActivity activity;
	final LoadingDialog dialog;
	final byte[] data;
	final AccountInfo account;
	final int index;
	final AppAccountOnOff.OnOffType operationType;
	
	LockOperationResultRunnable(AccountLockActivity activity, LoadingDialog dialog,
			byte[] data, AccountInfo account, int idx, AppAccountOnOff.OnOffType operationType) {
		this.activity = activity;
		this.dialog = dialog;
		this.data = data;
		this.account = account;
		this.index = idx;
		this.operationType = operationType;
	}
	
	@Override
	public void run() {
		dialog.dismissIfAttached();
		final BindReturnResponse response = BindReturnResponse.parse(data);
		final int returnCode = response.getReturnCode();
		switch (returnCode) {
		case 0:
			// index holds the whole new enable value, not a position, and the toast below is
			// chosen from that value's flags.
			account.enable = index;
			final AppAccountOnOff accountOnOff = AppAccountOnOff.getAccountOnOff(account.enable);
			// Each lock type reports a pair of codes, on then off: all is 14/15, MengSanguo is
			// 16/17 and MengTaFang is 18/19. Reports are skipped when activity.account is null.
			if(operationType == AppAccountOnOff.OnOffType.Type_LockAll){
				// A flag value of 1 or more counts as on.
				if(accountOnOff.getLockAll() >=1){
					UiUtils.showToast(activity, R.string._able_lock_account_all_);
					if(activity.account != null){
						ServerApi.reportOperation(activity.account.accountId,
								activity.account.session, 14);
					}
				}else{
					UiUtils.showToast(activity, R.string._disable_lock_account_all_);
					if(activity.account != null){
						ServerApi.reportOperation(activity.account.accountId,
								activity.account.session, 15);
					}
				}
			}else if(operationType == AppAccountOnOff.OnOffType.Type_LockMengSanguo){
				if(accountOnOff.getLockMengSanguo() >=1){
					UiUtils.showToast(activity, R.string._able_lock_account_mengsanguo_);
					if(activity.account != null){
						ServerApi.reportOperation(activity.account.accountId,
								activity.account.session, 16);
					}
				}else{
					UiUtils.showToast(activity, R.string.__disable_lock_account_mengsanguo_);
					if(activity.account != null){
						ServerApi.reportOperation(activity.account.accountId,
								activity.account.session, 17);
					}
				}
			}else if(operationType == AppAccountOnOff.OnOffType.Type_LockMengTaFang){
				if(accountOnOff.getLockMengTaFang() >=1){
					UiUtils.showToast(activity, R.string._able_lock_account_mengtafan_);
					if(activity.account != null){
						ServerApi.reportOperation(activity.account.accountId,
								activity.account.session, 18);
					}
				}else{
					UiUtils.showToast(activity, R.string._disable_lock_account_mengtafan_);
					if(activity.account != null){
						ServerApi.reportOperation(activity.account.accountId,
								activity.account.session, 19);
					}
				}
			}			
			AccountManager.getInstance().saveData(activity);
			activity.refreshSwitches();
			break;
		// Non-zero codes leave account.enable unchanged and do not refresh the switches.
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
	}
	
}
