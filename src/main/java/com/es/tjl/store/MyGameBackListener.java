/*
 * Finishes the held activity on any click, which returns to the previous screen.
 */
package com.es.tjl.store;

import android.view.View;

class MyGameBackListener implements View.OnClickListener {
	final MyGameActivity activity;
	MyGameBackListener(MyGameActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
