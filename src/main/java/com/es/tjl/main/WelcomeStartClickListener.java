/*
 * Start button on the welcome screen that picks the next screen. Both paths record the app's
 * version code under tjl_version.
 */
package com.es.tjl.main;

import android.view.View;

import com.es.tjl.app.PreferenceStore;
import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.ServerApi;

class WelcomeStartClickListener implements View.OnClickListener {

	final WelcomeActivity activity;

	WelcomeStartClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// On first run the flag is committed through markFirstRunDone and login opens; isFirstRun
		// itself stays true for this process.
		if (AccountManager.getInstance().isFirstRun()) {
			AccountManager.getInstance().markFirstRunDone();
			PreferenceStore.getInstance(activity).putInt("tjl_version",
					AppUtils.getVersionCode(activity));

			activity.openLoginAndFinish();
		} else {
			PreferenceStore.getInstance(activity).putInt("tjl_version",
					AppUtils.getVersionCode(activity));
			if (AccountManager.getInstance().getAccounts().size()>0) {
				// With saved accounts, a fingerprint lock takes precedence over a gesture lock,
				// and otherwise the home screen opens; with no accounts, login opens. Every branch
				// after the first run calls setBackgroundLossTime(0, 7).
				if (PreferenceStore.getInstance(activity).getBoolean("issettingfingerprintlock")) {
					activity.authenticateWithFingerprint(activity);
					ServerApi.setBackgroundLossTime(0, 7);

				}else if (PreferenceStore.getInstance(activity).getBoolean("issettinggesturelock")) {
					activity.openGestureLockSetup();
					ServerApi.setBackgroundLossTime(0, 7);
				}else{
					ActivityLauncher.startHomeActivity(activity);
					ServerApi.setBackgroundLossTime(0, 7);
				}
			} else { 
				activity.openLoginAndFinish();
				ServerApi.setBackgroundLossTime(0, 7);
			}
		}
	}
}
