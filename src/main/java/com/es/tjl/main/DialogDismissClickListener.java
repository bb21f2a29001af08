/*
 * Click handler that only dismisses the welcome screen's message dialog; it does not use the
 * activity reference it holds.
 */
package com.es.tjl.main;

import android.view.View;

import com.es.tjl.widget.MessageDialog;

class DialogDismissClickListener implements View.OnClickListener {

	final WelcomeActivity activity;

	final MessageDialog dialog;

	DialogDismissClickListener(WelcomeActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
