/*
 * Click handler on the success screen that opens the home screen and finishes the success screen,
 * so back does not return to it.
 */
package com.es.tjl.main;

import android.content.Intent;
import android.view.View;

class SuccessHomeClickListener implements View.OnClickListener {

	final SuccessActivity activity;

	SuccessHomeClickListener(SuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
