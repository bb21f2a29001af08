/*
 * Handles the fingerprint-lock switch. When the device passes the activity's fingerprint checks,
 * the new state is stored under "issettingfingerprintlock", and turning it on also logs an
 * analytics event and shows a toast. When the checks fail, the switch is flipped back.
 */
package com.es.tjl.settings;

import android.widget.CompoundButton;

import com.app.core.AnalyticsManager;
import com.es.app.R;
import com.es.tjl.app.PreferenceStore;
import com.es.appstore.util.UiUtils;

class FingerprintCheckedListener implements CompoundButton.OnCheckedChangeListener {

	FingerprintCheckedListener(final SettingFingerprintLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean isCheck) {
		if (activity.isFingerprintAvailable(activity)) {
			if (isCheck) {
				AnalyticsManager.getInstance(activity).trackNetType(activity,
						"Event_Set_Fingerprint");
				UiUtils.showToast(activity, R.string.fingerprint_set_ok);
			}
			PreferenceStore.getInstance(activity).putBoolean("issettingfingerprintlock",isCheck);
		} else {
			// Runs only when the checks fail. The preference is left unchanged, so the switch is
			// set to the opposite of the requested state.
			activity.switchButton.setCheckedAndNoBroadcast(!isCheck);
		}
	}

	final SettingFingerprintLockActivity activity;
}
