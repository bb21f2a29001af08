/*
 * Result callback that ignores its result and makes the protect activity redraw its protect state.
 */
package com.es.tjl.account;

import com.es.tjl.callback2.ResultCallback;

class ProtectRefreshCallback implements ResultCallback {

	final AccountProtectActivity activity;
	
	ProtectRefreshCallback(AccountProtectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) {
		activity.refreshProtectState();
	}

}
