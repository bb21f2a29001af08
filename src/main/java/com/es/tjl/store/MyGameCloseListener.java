/*
 * Ends the held activity when clicked; on a click it does exactly what MyGameBackListener does.
 */
package com.es.tjl.store;

import android.view.View;

class MyGameCloseListener implements View.OnClickListener {
	final MyGameActivity activity;
	MyGameCloseListener(MyGameActivity context) {
		this.activity = context;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
