package com.es.tjl.net.tcp.push;

import android.content.Context;

import com.dh.logsdk.log.Log;

public class AppPushHandler extends AbstractPushHandler {
	
	/**
	 * @return true if the message type is accepted and the listener was called
	 */
	public boolean handleAppPush(Context context, byte[] data) {
		if (isAccepted(data)) {
			try {
				Log.i(" disposeAppPushMsg will done");
				// Returns true even if no listener is set or it declines; notifyListener's result
				// is ignored.
				notifyListener(data);
				return true;
			} catch (Exception e) {
				Log.e("disposeAppPushMsg" + " --->>> " + e.toString());
			}
		}
		return false;
	}

}
