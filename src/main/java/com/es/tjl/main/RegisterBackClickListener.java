/*
 * Back button for the registration web page. It steps back through the WebView history and
 * finishes the activity once no history is left.
 */
package com.es.tjl.main;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterBackClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
