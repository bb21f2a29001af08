package com.es.tjl.widget;

import android.view.View;

import com.es.appstore.util.PermissionUtils;

import java.util.ArrayList;

/**
 * Closes the permission dialog and asks the system for the listed permissions under request
 * code 0, the code BaseActivity.onRequestPermissionsResult answers.
 */
class PermissionRequestListener implements View.OnClickListener {
	final BaseActivity activity;
	final ArrayList<String> permissions;
	final MessageDialog dialog;

	PermissionRequestListener(BaseActivity activity, ArrayList<String> permissions, MessageDialog dialog) {
		this.activity = activity;
		this.permissions = permissions;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		PermissionUtils.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), 0);
	}
}
