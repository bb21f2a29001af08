/*
 * Gives the screenshot pager left gravity and the given horizontal margins when
 * AppScreenshotPageChangeListener runs it after the first page is selected.
 */
package com.es.tjl.appstore.activity;

import android.view.Gravity;
import android.widget.LinearLayout.LayoutParams;

class LeftMarginRunnable implements Runnable {

	final AppScreenshotPageChangeListener listener;
	final LayoutParams params;
	final int leftMargin;
	final int rightMargin;

	LeftMarginRunnable(AppScreenshotPageChangeListener screenshotPageChangeListener, LayoutParams params,
			int left, int right) {
		this.listener = screenshotPageChangeListener;
		this.params = params;
		this.leftMargin = left;
		this.rightMargin = right;
	}
	
	/**
	 * Changes the params object handed in and applies it to the listener's pager; vertical margins
	 * are zero.
	 */
	@Override
	public void run() {
		params.gravity = Gravity.LEFT;
		params.setMargins(leftMargin, 0, rightMargin, 0); //左右相对
		listener.viewPager.setLayoutParams(params);
	}
}
