/*
 * Forwards each touch on the detail screen's pager layout to the screenshot pager and returns
 * whether the pager handled it.
 */
package com.es.tjl.appstore.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ScreenshotTouchListener implements OnTouchListener {
	
	final AppDetailActivity activity;
	
	ScreenshotTouchListener(AppDetailActivity act) {
		this.activity = act;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.screenshotPager.dispatchTouchEvent(event);
	}
}
