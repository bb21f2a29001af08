/*
 * Runnable whose only effect is writing one fixed error log line for the success outcome.
 */
package com.es.appstore.util;

import com.dh.logsdk.log.Log;

final class AppStartSuccessLogger implements Runnable {
	
	/**
	 * constructor 
	 */
	AppStartSuccessLogger() {
	}
	
    /**
     * run logic
     */
	@Override
	public void run() {
		Log.e("upAppStartInfo -- >> success ");
	}
}
