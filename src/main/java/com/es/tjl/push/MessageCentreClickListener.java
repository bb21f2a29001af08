/*
 * Right-button handler of the pushMode 1 dialog. It dismisses the dialog, reports the push with
 * status 1 and opens the message centre while recording the "Event_Enter_Message_Centre"
 * statistics event.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.view.View;

import com.es.tjl.entities.AppPushInfo;
import com.es.appstore.util.ActivityLauncher;
import com.es.appstore.util.ServerApi;
import com.es.tjl.widget.MessageDialog;

final class MessageCentreClickListener implements View.OnClickListener {
	final MessageDialog dialog;
	final Activity activity;
	final AppPushInfo info;

	MessageCentreClickListener(MessageDialog dialog, Activity activity,AppPushInfo info) {
		this.dialog = dialog;
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();

		ServerApi.reportPushStatus(activity, info.getPushMode(),
				info.getPushId(), 1);
		ActivityLauncher.startMessageCentreWithStats(activity,"Event_Enter_Message_Centre", null);
	}
}
