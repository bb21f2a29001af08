/*
 * Opens the app detail screen for one download task after logging an analytics event. The task's
 * remark travels as the "memo" string, which is the same key the store list and banner listeners
 * fill.
 */
package com.es.tjl.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.store.filedown.DownInfo;

class MyGameDetailListener implements View.OnClickListener {
	final MyGameActivity holder;
	final DownInfo downloadTask;

	MyGameDetailListener(MyGameActivity context, DownInfo task) {
		this.holder = context;
		this.downloadTask = task;
	}

	@Override
	public void onClick(View view) {
		AnalyticsManager.getInstance(holder).trackEvent(holder, "Event_Recommend_Enter_Detail");
		Intent intent = new Intent();
		intent.setClass(holder, AppItemActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("memo", downloadTask.getRemark());
		intent.putExtras(bundle);
		holder.startActivity(intent);
	}

}
