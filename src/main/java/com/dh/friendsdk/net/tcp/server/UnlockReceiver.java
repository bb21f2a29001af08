/*
 * On each broadcast it receives, restarts the push server only when a network is present, the
 * saved flag APP_IS_START_WHEN_USER_UNLOCK is true (default false) and no session is connected. It
 * sends the restart action first and then calls SessionManager.startServer.
 */
package com.dh.friendsdk.net.tcp.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.core.SharedPrefs;
import com.dh.logsdk.log.Log;

public class UnlockReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SessionManager sessionService = SessionManager.getInstance();
		int curNetWorkType = SessionManager.getNetworkType(context);
		final boolean is_start_when_user_unlock = SharedPrefs.getInstance(context)
				.getBooleanValue("APP_IS_START_WHEN_USER_UNLOCK", false);
		Log.i("UnlockReceiver NetWork  " + curNetWorkType);
		if (curNetWorkType > 0 && is_start_when_user_unlock
				&& !SessionManager.getInstance().isConnected()) {
			context.sendBroadcast(new Intent("dianhun.action.app.push.server.restart"));
			sessionService.startServer(context);
		}
	}
}
