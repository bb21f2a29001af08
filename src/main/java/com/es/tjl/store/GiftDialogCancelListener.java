/*
 * Dismisses the dialog it was given when clicked; the stored gift activity is kept, but the click
 * never reads it.
 */
package com.es.tjl.store;

import android.app.AlertDialog;
import android.view.View;

class GiftDialogCancelListener implements View.OnClickListener {
	final GiftActivity activity;
	final AlertDialog dialog;

	GiftDialogCancelListener(GiftActivity context, AlertDialog dialog) {
		this.activity = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
