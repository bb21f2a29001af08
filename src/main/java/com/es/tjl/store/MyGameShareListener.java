/*
 * Built for one row of the game list with one download task and the list activity; the remark is
 * read only at click time, so it is the task's value at that moment.
 */
package com.es.tjl.store;

import android.view.View;

import com.es.appstore.util.UiUtils;
import com.es.tjl.store.filedown.DownInfo;

/**
 * Passes the task's remark to UiUtils.launchApp with this activity.
 */
class MyGameShareListener implements View.OnClickListener {
	final MyGameActivity holder;
	final DownInfo downloadTask;

	MyGameShareListener(MyGameActivity context, DownInfo task) {
		this.holder = context;
		this.downloadTask = task;
	}

	@Override
	public void onClick(View view) {
		UiUtils.launchApp(holder, downloadTask.getRemark());
	}

}
