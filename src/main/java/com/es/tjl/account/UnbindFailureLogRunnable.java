/*
 * Failure callback for the follow-up request sent after an unbind. It only logs and never uses the
 * stored UnbindResultRunnable.
 */
package com.es.tjl.account;

import com.dh.logsdk.log.Log;

class UnbindFailureLogRunnable implements Runnable {

	final UnbindResultRunnable outer;
	
	UnbindFailureLogRunnable(UnbindResultRunnable outer) {
		this.outer = outer;
	}
	
	public void run() {
		Log.v("UNBIND fail");
	}
	
}
