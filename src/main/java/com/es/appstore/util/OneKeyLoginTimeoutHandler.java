/*
 * Runnable that dismisses the given loading dialog through dismissIfAttached, then writes a fixed
 * error-level log line.
 */
package com.es.appstore.util;

import com.dh.logsdk.log.Log;
import com.es.tjl.dialog.LoadingDialog;

final class OneKeyLoginTimeoutHandler implements Runnable {
	
	final LoadingDialog dialog;
	
	OneKeyLoginTimeoutHandler(LoadingDialog dialog) {
		this.dialog = dialog;
	}
	
	public void run() {
		this.dialog.dismissIfAttached();
		Log.e("一键登录超时");
	}
}
