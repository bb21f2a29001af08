/*
 * Runnable whose only effect is writing one fixed error-level log line for the failure outcome.
 */
package com.es.appstore.util;

import com.dh.logsdk.log.Log;

final class AccountInfoFailureLogger implements Runnable {
	AccountInfoFailureLogger() {
	}
	public void run() {
		Log.e("HomeActivity---####UpdateAccountInfoListViaNetWork()---->", "inside failure runnable");
	}
}
