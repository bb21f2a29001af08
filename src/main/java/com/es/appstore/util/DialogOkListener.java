/*
 * Click handler for the OK button of showOkCancelDialog: it passes the dialog to the callback,
 * then dismisses it.
 */
package com.es.appstore.util;

import android.app.AlertDialog;
import android.view.View;

import com.es.tjl.callback2.ResultCallback;

final class DialogOkListener implements View.OnClickListener {

	final ResultCallback listener;
	final AlertDialog dialog;

	DialogOkListener(ResultCallback listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		listener.onResult(dialog);
		dialog.dismiss();
	}
}
