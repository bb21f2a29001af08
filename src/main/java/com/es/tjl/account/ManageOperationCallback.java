/*
 * Result callback that ignores its result and unbinds the stored account on the manage activity,
 * passing the stored index to doUnbind unchanged.
 */
package com.es.tjl.account;

import com.es.tjl.account2.AccountInfo;
import com.es.tjl.callback2.ResultCallback;

class ManageOperationCallback implements ResultCallback {

	final AccountManageActivity activity;
	final AccountInfo account;
	final int accountIndex;
	
	ManageOperationCallback(AccountManageActivity activity, AccountInfo account, int accountIndex) {
		this.activity = activity;
		this.account = account;
		this.accountIndex = accountIndex;
	}
	
	@Override
	public void onResult(Object obj) {
		activity.doUnbind(account, accountIndex);
	}

}
