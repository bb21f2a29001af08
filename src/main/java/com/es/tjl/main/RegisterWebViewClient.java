/*
 * Steers the registration WebView. Load errors switch the activity into its loading-error state,
 * SSL errors cancel the load, and a callback URL is turned into a native request.
 */
package com.es.tjl.main;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RegisterWebViewClient extends WebViewClient {

	final RegisterActivity activity;

	RegisterWebViewClient(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.setLoadingState(true);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling refuses any page whose certificate reports an error.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null) {
			Uri uri = Uri.parse(url);
			String mode = uri.getQueryParameter("mod");
			// A URL whose mod query parameter is callbackLogin carries uid, token, username and
			// time. These go to sendRequest, and returning true keeps the WebView from loading the
			// URL. Any other URL returns false and loads normally.
			if ("callbackLogin".equals(mode)) {
				String token = uri.getQueryParameter("token");
				String account = uri.getQueryParameter("uid");
				String nick = uri.getQueryParameter("username");
				String time = uri.getQueryParameter("time");
				activity.sendRequest(account, token, nick, time);
				return true;
			}
		}
		return false;
	}
}
