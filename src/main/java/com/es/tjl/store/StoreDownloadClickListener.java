/*
 * Starts downloading one app when a row's action button is clicked, and gives the download manager
 * a new progress listener bound to that row's holder so state and progress appear on the row.
 */
package com.es.tjl.store;

import android.view.View;

import com.es.tjl.store.entities.AppInfo;

class StoreDownloadClickListener implements View.OnClickListener {
	final StoreFragment listItem;
	final AppInfo app;
	final AppItemHolder viewHolder;

	StoreDownloadClickListener(StoreFragment context, AppInfo info, AppItemHolder holder) {
		this.listItem = context;
		this.app = info;
		this.viewHolder = holder;
	}

	@Override
	public void onClick(View view) {
		listItem.appManager.startDownload(app, listItem.new DownloadProgressListener(listItem.activity, viewHolder), 0);
	}

}
