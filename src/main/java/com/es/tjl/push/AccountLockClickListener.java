/*
 * Click handler for the right-hand button of the account-alert dialog. It closes the dialog,
 * reports the push to the server with status 1 and marks the message read in the local log store.
 * It then opens the account-lock screen for the pushed account.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.es.tjl.account.AccountLockActivity;
import com.es.tjl.entities.AppPushInfo;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.MessageDialog;

final class AccountLockClickListener implements View.OnClickListener {
	final MessageDialog dialog;
	final Activity activity;
	final AppPushInfo info;
	final int accountId;

	AccountLockClickListener(MessageDialog dialog, Activity activity,
			AppPushInfo info, int accountId) {
		this.dialog = dialog;
		this.activity = activity;
		this.info = info;
		this.accountId = accountId;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();

		ServerApi.reportPushStatus(activity, info.getPushMode(),
				info.getPushId(), 1);
		ExpLogDb.setPushMsgIsReadById(activity, info.getPushId());
		Intent intent = new Intent(activity, AccountLockActivity.class);
		// The account id travels as an int extra under the key "ID".
		intent.putExtra("ID", accountId);
		activity.startActivity(intent);
	}
}
