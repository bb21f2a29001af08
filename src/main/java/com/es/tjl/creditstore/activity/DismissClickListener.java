/*
 * Click handler for a MessageDialog button on the cash-good screen; onClick only closes the
 * dialog.
 */
package com.es.tjl.creditstore.activity;

import android.view.View;

import com.es.tjl.widget.MessageDialog;

class DismissClickListener implements View.OnClickListener {

	final CreditCashGoodActivity activity;

	final MessageDialog dialog;

	DismissClickListener(CreditCashGoodActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.closeDialog();
	}
}
