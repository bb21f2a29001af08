/*
 * OK handler of the mode 7 login-notice dialog: it reports the push with status 1 before
 * dismissing the dialog, and sets no local read flag.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.view.View;

import com.es.tjl.entities.AppPushInfo;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.MessageDialog;

final class PushModeClickListener implements View.OnClickListener {
	final Activity activity;
	final AppPushInfo info;
	final MessageDialog dialog;

	PushModeClickListener(Activity activity, AppPushInfo info, MessageDialog dialog) {
		this.activity = activity;
		this.info = info;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ServerApi.reportPushStatus(activity, info.getPushMode(),info.getPushId(), 1);

		dialog.dismissDialog();

	}
}
