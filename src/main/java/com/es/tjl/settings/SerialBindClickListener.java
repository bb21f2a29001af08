/*
 * Records an analytics event, then asks ServerApi to bind an account for the current account id.
 * It sends 0 when the activity has no current account.
 */
package com.es.tjl.settings;

import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.appstore.util.ServerApi;

class SerialBindClickListener implements View.OnClickListener {
	SerialBindClickListener(final SerialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AnalyticsManager.getInstance(activity).trackNetType(activity,
				"Event_Bind_Via_Serial");
		int userID = 0;
		if (activity.serialInfo != null) {
			userID = activity.serialInfo.accountId;
		}
		ServerApi.bindAccount(activity, userID);
	}

	final SerialActivity activity;
}
