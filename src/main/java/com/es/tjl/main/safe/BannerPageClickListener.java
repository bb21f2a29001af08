/*
 * Handles a tap on a safety banner page by recording an analytics event for the fragment's
 * activity; the tap opens nothing.
 */
package com.es.tjl.main.safe;

import android.view.View;

import com.app.core.AnalyticsManager;

class BannerPageClickListener implements View.OnClickListener {

	final SafeFragment.AutoScrollPageAdapter adapter;

	BannerPageClickListener(SafeFragment.AutoScrollPageAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		// 打点统计
		AnalyticsManager.getInstance(adapter.fragment.activity).trackNetType(adapter.fragment.activity,
				"Event_Enter_Safe_Banner");
	}

}
