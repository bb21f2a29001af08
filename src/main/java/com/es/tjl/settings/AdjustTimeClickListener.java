/*
 * Forwards a view click to the adjust-time activity's getRecords method and does nothing else.
 */
package com.es.tjl.settings;

import android.view.View;

class AdjustTimeClickListener implements View.OnClickListener {
	AdjustTimeClickListener(final AdjustTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getRecords();
	}

	final AdjustTimeActivity activity;
}
