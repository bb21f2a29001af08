/*
 * Runs on the binding screen once the server reply bytes arrive. It hides progress, parses the
 * reply and acts on its return code. Code 0 is success and branches on the activity's loginType.
 * Codes 1, 2, 3, 5, 6 and 7 each show their own toast, and any other code only hides progress.
 */
package com.es.tjl.main;

import android.content.Intent;
import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.net.packet.AppInfoResponse;
import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.ServerApi;

import java.text.SimpleDateFormat;
import java.util.Date;

class BindResultTask implements Runnable {

	final BindingActivity activity;

	final byte[] data;

	BindResultTask(BindingActivity activity, byte[] data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		activity.hideProgress();
		AppInfoResponse response = AppInfoResponse.parse(data);
		if (Config2.enableLogging) {
			Log.v("BindeActivity----doBind()---->", "inside success runnable");
			response.logFields();
		}
		int returnCode = response.getReturnCode();
		byte[] session = response.getAppSession();
		String seed = response.getAppSeed();
		String serialNumber = response.getAppSerialNumber();
		String serverTime = response.getServerTime();
		switch (returnCode) {
			case 0:
				// Local clock formatted as year-month-day hour:minute:second; it is saved
				// alongside the server time.
				String localTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				if (activity.loginType == 0) {
					Intent intent = new Intent(activity, SuccessActivity.class);
					intent.putExtra("Id", activity.userId);
					intent.putExtra("Email", activity.email);
					intent.putExtra("Telephone", activity.telephone);
					intent.putExtra("SerailNum", activity.serialNum);
					activity.startActivity(intent);
					// The account data is saved after the success screen is started and before
					// this screen finishes.
					ServerApi.saveAccountData(activity, seed, serialNumber, serverTime, localTime, activity.userId, activity.email, activity.telephone, session);
					activity.finish();
				} else if (activity.loginType == 1) {
					ServerApi.saveAccountData(activity, seed, serialNumber, serverTime, localTime, activity.userId, activity.email, activity.telephone, session);
					ActivityLauncher.startHomeActivity(activity);
					activity.finish();
				} else if (activity.loginType == 2) {
					// loginType 2 updates the settings in memory and drops the bound account from
					// the list. Nothing here calls saveData, so these changes reach disk only on a
					// later save.
					AccountManager.getInstance().setSeed(seed);
					AccountManager.getInstance().setSerialNumber(serialNumber);
					AccountManager.getInstance().setServerDate(serverTime);
					AccountManager.getInstance().setLocalDate(localTime);
					AccountManager.getInstance().enableProtect(true);
					AccountManager.getInstance().removeAccountById(activity.userId);
					Toast.makeText(activity, activity.resources.getString(R.string.unbind_success), Toast.LENGTH_SHORT).show();
					activity.finish();
				}
				break;
			case 1:
				Toast.makeText(activity, activity.resources.getString(R.string.verify_code_error), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(activity, activity.resources.getString(R.string.verify_time_out), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(activity, activity.resources.getString(R.string.data_error), Toast.LENGTH_SHORT).show();
				break;
			case 5:
				Toast.makeText(activity, activity.resources.getString(R.string.appid_error), Toast.LENGTH_SHORT).show();
				break;
			case 6:
				Toast.makeText(activity, activity.resources.getString(R.string.server_busy), Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(activity, activity.resources.getString(R.string.account_bind_too_much), Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
