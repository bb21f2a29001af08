/*
 * Handles a successful server-time response. It closes the loading dialog, parses the buffered
 * reply, and records the server time together with the local time of this sync in AccountManager.
 * It then saves that data, refreshes the activity's time display and shows a completion toast.
 */
package com.es.tjl.settings;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.packet.ServerTimeResponse;
import com.es.appstore.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class SyncTimeRunnable implements Runnable {

	SyncTimeRunnable(final AdjustTimeActivity adjustTimeActivity,
			final LoadingDialog loadingDialog, final byte[] responseBuffer) {
		this.adjustTimeActivity = adjustTimeActivity;
		this.loadingDialog = loadingDialog;
		this.responseBuffer = responseBuffer;
	}

	@Override
	public void run() {
		loadingDialog.dismissIfAttached();
		ServerTimeResponse response = ServerTimeResponse
				.parse(responseBuffer);
		String serverTime = response.getServerTime();
		if (Config2.enableLogging) {
			Log.v("AdjustTimeActivity----AdjustTime()---->",
					"inside success runnable");
			response.logFields();
		}
		// The local time is taken when the response is handled and is formatted as "yyyy-MM-dd
		// HH:mm:ss" in the default locale and time zone.
		String strSyncTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		AccountManager.getInstance().setServerDate(serverTime);
		AccountManager.getInstance().setLocalDate(strSyncTime);
		// Both dates are set before saveData, so the saved record holds the matching pair.
		AccountManager.getInstance().saveData(adjustTimeActivity);
		Log.v("Server time:" + serverTime);
		Log.v("Syn time :" + strSyncTime);
		adjustTimeActivity.refreshDisplayedTime();
		UiUtils.showToast(adjustTimeActivity, R.string.adjust_complete);
	}

	final AdjustTimeActivity adjustTimeActivity;
	final LoadingDialog loadingDialog;
	final byte[] responseBuffer;
}
