/*
 * Opens the detail screen for one store app after logging an analytics event, passing the apk name
 * as "memo". It starts for result 0x3E9, which StoreFragment.onActivityResult matches to redraw
 * that app's row.
 */
package com.es.tjl.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.store.entities.AppInfo;

class StoreItemClickListener implements View.OnClickListener {
	final StoreFragment listItem;
	final AppInfo app;
	StoreItemClickListener(StoreFragment context, AppInfo info) {
		this.listItem = context;
		this.app = info;
	}

	@Override
	public void onClick(View view) {
		AnalyticsManager.getInstance(listItem.activity).trackEvent(listItem.activity, "Event_Recommend_Enter_Detail");
		Intent intent = new Intent();
		intent.setClass(listItem.activity, AppItemActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("memo", app.getApkname());
		intent.putExtras(bundle);
		listItem.startActivityForResult(intent, 0x3E9);
	}

}
