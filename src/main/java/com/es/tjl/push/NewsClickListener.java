/*
 * Go-to-see handler of the news dialog: it dismisses the dialog, parses the raw push JSON as news
 * and chooses a screen by its message type.
 */
package com.es.tjl.push;

import android.app.Activity;
import android.view.View;

import com.dh.logsdk.log.Log;
import com.es.tjl.entities.AppPushInfo;
import com.es.tjl.entities.AppPushNews;
import com.es.appstore.util.ActivityLauncher;
import com.es.tjl.widget.MessageDialog;

final class NewsClickListener implements View.OnClickListener {
	final MessageDialog dialog;
	final AppPushInfo info;
	final Activity activity;

	NewsClickListener(MessageDialog dialog, AppPushInfo info,
			Activity activity) {
		this.dialog = dialog;
		this.info = info;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();

		AppPushNews news;
		// A parse error or a null result returns after the dialog is already closed, so nothing
		// opens.
		try {
			news = AppPushNews.fromJson(info.getTempJsonContext(), AppPushNews.class);
		} catch (Exception e) {
			Log.e(e.getMessage());
			return;
		}
		if (news == null) return;
		// Type 1 opens the news list and type 2 opens the app page named by apkname; any other
		// type only closes the dialog.
		if (news.getMsgtype() == 1) {
			ActivityLauncher.startNewsListActivity(activity);
		} else if (news.getMsgtype() == 2) {
			ActivityLauncher.startAppItemActivity(activity, news.getApkname());
		}
	}
}
