/*
 * Mirrors page-load progress, from 0 to 100, onto the activity's progress bar, and hides the bar
 * once loading reaches 100.
 */
package com.es.tjl.main;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RegisterWebChromeClient extends WebChromeClient {

	final RegisterActivity activity;

	RegisterWebChromeClient(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
