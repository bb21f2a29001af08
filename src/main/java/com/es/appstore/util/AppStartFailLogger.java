/*
 * Runnable whose only effect is writing one fixed error log line for the failure outcome.
 */
package com.es.appstore.util;

import com.dh.logsdk.log.Log;

final class AppStartFailLogger implements Runnable {

	/**
	 * constructor
	 */
	AppStartFailLogger() {
	}

    /**
     * run logic
     */
	@Override
	public void run() {
		Log.e("upAppStartInfo -- >> fail ");
	}
}
