package com.es.tjl.account;

import com.es.tjl.callback2.ResultCallback;

/**
 * Resends the protect request using the activity's current account and switch.
 */
class ProtectRetryCallback implements ResultCallback {

	final AccountProtectActivity activity;
	
	ProtectRetryCallback(AccountProtectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object obj) {
		activity.sendProtectRequest(activity.account, activity.switchBtn);
	}

}
