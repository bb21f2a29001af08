/*
 * Drives a repeating shine: each message of type 1 moves the gradient right by 5 density-scaled
 * pixels, redraws the view and sends the next step 50 ms later. The offset goes back to 0 once it
 * passes slidableLength.
 */
package com.es.tjl.widget;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {
	final SlideView view;
	SlideHandler(SlideView view) {
		this.view = view;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			view.matrix.setTranslate(view.maskAlpha, 0);
			view.gradient.setLocalMatrix(view.matrix);
			view.invalidate();
			view.maskAlpha += (5 * view.density);
			if (view.maskAlpha > view.slidableLength) {
				view.maskAlpha = 0;
			}

			view.handler.sendEmptyMessageDelayed(1, 50);
			break;
		}
	}
}
