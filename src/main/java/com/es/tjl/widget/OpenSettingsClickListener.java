package com.es.tjl.widget;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Closes the dialog and opens this app's page in the system settings, where permissions that can
 * no longer be requested are granted by hand.
 */
class OpenSettingsClickListener implements View.OnClickListener {
	final BaseActivity activity;
	final MessageDialog dialog;

	OpenSettingsClickListener(BaseActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}
}
