package com.es.appstore.util;

import com.dh.logsdk.log.Log;

/**
 * Runnable that only logs the result code of a failed upAppSwitchOprInfo call.
 */
final class AppSwitchOprFailLogger implements Runnable {
	
	/** result code */
	final int code;
	
	/**
	 * constructor
	 * @param code
	 */
	AppSwitchOprFailLogger(int code) {
		this.code = code;
	}
	
    /**
     * run logic
     */
	@Override
	public void run() {
		Log.d("upAppSwitchOprInfo fail " + code);
	}
}
