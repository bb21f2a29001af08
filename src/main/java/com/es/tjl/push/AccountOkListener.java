/*
 * Handles the single OK button of the pushMode 6 notice dialog. It looks the account up by id,
 * passes it to the server notice handler only when found, and closes the dialog either way.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.view.View;

import com.es.tjl.account2.AccountInfo;
import com.es.tjl.main.AccountManager;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.MessageDialog;

final class AccountOkListener implements View.OnClickListener {

	final Activity activity;
	final MessageDialog dialog;
	final int accountId;

	AccountOkListener(int accountId, Activity activity,
			MessageDialog dialog) {
		this.accountId = accountId;
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AccountInfo ai = AccountManager.getInstance().findAccountById(accountId);
		if (ai != null) {
			ServerApi.handleAccountNotice(activity, ai);
		}
		dialog.dismissDialog();
	}
}
