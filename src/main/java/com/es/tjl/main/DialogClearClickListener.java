/*
 * Click handler for the welcome dialog that creates a desktop shortcut from the application
 * context and then dismisses the dialog.
 */
package com.es.tjl.main;

import android.view.View;

import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.MessageDialog;

class DialogClearClickListener implements View.OnClickListener {

	final WelcomeActivity activity;

	final MessageDialog dialog;

	DialogClearClickListener(WelcomeActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		UiUtils.createDesktopShortcut(activity.getApplicationContext());
		dialog.dismissDialog();

	}
}
