/*
 * Handles taps on banner images whose string tag holds a type and a value: type 0 opens the app
 * detail screen for a result, type 1 opens the web screen with the value as its URL, and anything
 * else does nothing.
 */
package com.es.tjl.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.core.AnalyticsManager;
import com.es.tjl.web.WebDHclient;

class BannerClickListener implements View.OnClickListener {
	final StoreFragment adapter;
	BannerClickListener(StoreFragment context) {
		adapter = context;
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		if (tag instanceof String && !TextUtils.isEmpty((String) tag)) {
			String s = ((String) tag).trim();
			// tag format: "<type>|<value>"
			String[] s_array = s.split("\\|");
			if (s_array.length > 1) {
				int i = Integer.valueOf(s_array[0]);
				s = s_array[1];
				if (i == 0) {
					AnalyticsManager.getInstance(adapter.activity).trackEvent(adapter.activity, "Event_Recommend_Banner_Enter_Detail");
					Intent intent = new Intent();
					intent.setClass(adapter.activity, AppItemActivity.class);
					intent.putExtra("memo", s);
					adapter.startActivityForResult(intent, 0x3E9);
				}
				else if (i == 1) {
					Intent mIntent = new Intent(adapter.activity, WebDHclient.class);
					mIntent.putExtra("IntentKeyUrl", s);
					mIntent.putExtra("IntentKeyTitle", "");
					adapter.startActivity(mIntent);
				}
			}
		}
	}

}
