package com.es.tjl.widget;

import android.view.View;

/**
 * Closes the permission warning and leaves the screen as it is; the check runs again on the next
 * onStart.
 */
class CloseClickListener implements View.OnClickListener {
	final BaseActivity activity;
	final MessageDialog dialog;

	CloseClickListener(BaseActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
