/*
 * Result callback that ignores its result and makes the exception activity save its exception
 * setting.
 */
package com.es.tjl.account;

import com.es.tjl.callback2.ResultCallback;

class AccountExceptionRefreshCallback implements ResultCallback {

	final AccountExceptionActivity activity;
	
	AccountExceptionRefreshCallback(AccountExceptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object obj) {
		activity.saveExceptionSetting();
	}

}
