/*
 * Download-button handler of the mode 2 update dialog: it starts the version screen as a new task
 * with a fixed download action, then dismisses the dialog and reports the push with status 1.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.es.tjl.entities.AppPushInfo;
import com.es.tjl.settings.VersionActivity;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.MessageDialog;

final class VersionDownloadClickListener implements
		View.OnClickListener {
	final Activity activity;
	final MessageDialog dialog;
	final AppPushInfo info;

	VersionDownloadClickListener(Activity activity, MessageDialog dialog, AppPushInfo info) {
		this.activity = activity;
		this.dialog = dialog;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// Here the screen opens first, and the dismiss and report follow.
		Intent i = new Intent(activity, VersionActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction("dianhun.action.app.down.tongjunling");
		activity.startActivity(i);

		dialog.dismissDialog();
		ServerApi.reportPushStatus(activity, info.getPushMode(),
				info.getPushId(), 1);
	}
}
