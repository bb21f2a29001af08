package com.es.tjl.widget;

import android.app.Activity;
import android.view.View;

/**
 * Header back button: closes the screen.
 */
class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
