/*
 * Left-button handler of the web-content message dialog. It dismisses the dialog, reports the push
 * with status 1, then marks the message read in the local log store under the same push id.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.view.View;

import com.es.tjl.entities.AppPushInfo;
import com.es.appstore.util.ExpLogDb;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.MessageDialog;

final class DismissLogClearListener implements View.OnClickListener {
	final MessageDialog dialog;
	final Activity activity;
	final AppPushInfo info;

	DismissLogClearListener(MessageDialog dialog, Activity activity, AppPushInfo info) {
		this.dialog = dialog;
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();

		ServerApi.reportPushStatus(activity, info.getPushMode(),
				info.getPushId(), 1);
		ExpLogDb.setPushMsgIsReadById(activity, info.getPushId());

	}
}
