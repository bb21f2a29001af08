/*
 * Handles the it-was-me button of the account-alert dialog. It dismisses, reports and marks the
 * push read, then parses the raw JSON kept in tempJsonContext and reports a self-login with that
 * account and IP.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.view.View;

import com.dh.logsdk.log.Log;
import com.es.tjl.entities.AppPushInfo;
import com.es.tjl.entities.LoginDataLog2;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.MessageDialog;

final class LoginAlertOnClick implements View.OnClickListener {
	final Activity activity;
	final MessageDialog dialog;
	final AppPushInfo info;

	LoginAlertOnClick(MessageDialog dialog, Activity activity,
			AppPushInfo info) {
		this.dialog = dialog;
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		ServerApi.reportPushStatus(activity, info.getPushMode(), info.getPushId(),	1);
		ExpLogDb.setPushMsgIsReadById(activity, info.getPushId());

		LoginDataLog2 logData;
		// Parse failures are only logged; by then the status report and read flag above have
		// already been sent and stored.
		try {
			logData = LoginDataLog2.fromJson(
					info.getTempJsonContext(),
					LoginDataLog2.class);

			if (logData != null) {
				ServerApi.reportSelfLogin(activity, logData.getAccount(),
						logData.getIp());
			}
		} catch (Exception e) {
			Log.e(" Ex --> " + e.getMessage());
		}
	}

}
