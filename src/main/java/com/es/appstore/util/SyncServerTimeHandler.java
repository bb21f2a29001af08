/*
 * Handles a server-time reply. It dismisses the loading dialog, parses the reply, and records the
 * server's time string and the device's current local time together in the account manager. It
 * then saves that data, logs both values and shows a success toast.
 */
package com.es.appstore.util;

import android.content.Context;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.packet.ServerTimeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SyncServerTimeHandler implements Runnable {
	
	final LoadingDialog dialog;
	final byte[] data;
	final Context context;
	
	SyncServerTimeHandler(LoadingDialog dialog, byte[] data, Context context) {
		this.dialog = dialog;
		this.data = data;
		this.context = context;
	}
	
	public void run() {
		
		dialog.dismissIfAttached();
		
		String now_server_date;
		ServerTimeResponse timeResponse;
		timeResponse = ServerTimeResponse.parse(data);
		now_server_date = timeResponse.getServerTime();
		// The parsed fields are only logged when this flag is set; the rest of the method runs
		// either way.
		if (Config2.enableLogging) {
			Log.v("AdjustTimeActivity----AdjustTime()---->", "inside success runnable");
			timeResponse.logFields();
		}
		// The local stamp uses the device's default time zone and locale.
		SimpleDateFormat formatter = 
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		Date curDate = new Date();
		String now_local_date = formatter.format(curDate);
		
		// Both values are set before saveData, so a single save persists the pair.
		AccountManager.getInstance().setServerDate(now_server_date);
		AccountManager.getInstance().setLocalDate(now_local_date);
		AccountManager.getInstance().saveData(this.context);

		Log.v("Server time:"+ now_server_date);
		Log.v("Syn time :" + now_local_date);
		
		UiUtils.showToast(context, R.string.sync_server_time_ok);
	}
}
