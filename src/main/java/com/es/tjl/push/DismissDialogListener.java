/*
 * Only dismisses its dialog; as the ignore button it reports nothing to the server.
 */
package com.es.tjl.push;

import android.view.View;

import com.es.tjl.widget.MessageDialog;

final class DismissDialogListener implements View.OnClickListener {
	final MessageDialog dialog;

	DismissDialogListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
