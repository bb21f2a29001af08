/*
 * Runnable that shows the gift-failure string resource as a toast through UiUtils, then writes an
 * error log line.
 */
package com.es.appstore.util;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.app.R;

final class GiftFailHandler implements Runnable {
	
	final Context context;
	
	GiftFailHandler(Context context) {
		this.context = context;
	}
	
	public void run() {
		//show fail
		UiUtils.showToast(context, R.string._get_gift_fail_);
		Log.e("访问发生礼包失败");
	}
}
