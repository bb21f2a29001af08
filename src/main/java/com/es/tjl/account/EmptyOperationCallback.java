package com.es.tjl.account;

import com.es.tjl.callback2.ResultCallback;

/**
 * Ignores the result entirely; the activity reference is kept but never used.
 */
class EmptyOperationCallback implements ResultCallback {

	final AccountManageActivity activity;
	
	EmptyOperationCallback(AccountManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) {}

}
