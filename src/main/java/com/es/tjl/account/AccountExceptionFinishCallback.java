/*
 * Result callback that ignores its result and makes the exception activity refresh its switch
 * state.
 */
package com.es.tjl.account;

import com.es.tjl.callback2.ResultCallback;

class AccountExceptionFinishCallback implements ResultCallback {

	final AccountExceptionActivity activity;
	
	AccountExceptionFinishCallback(AccountExceptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) {
		activity.refreshSwitchState();
	}

}
