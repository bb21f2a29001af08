/*
 * Left-button handler of the mode 2 update dialog: it dismisses the dialog and reports the push
 * with status 1, with no local read flag and no navigation.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.view.View;

import com.es.tjl.entities.AppPushInfo;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.MessageDialog;

final class PushLogClickListener implements View.OnClickListener {
	final MessageDialog dialog;
	final Activity activity;
	final AppPushInfo info;

	PushLogClickListener(MessageDialog dialog, Activity activity,
			AppPushInfo info) {
		this.dialog = dialog;
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		ServerApi.reportPushStatus(activity, info.getPushMode(),
				info.getPushId(), 1);

	}
}
