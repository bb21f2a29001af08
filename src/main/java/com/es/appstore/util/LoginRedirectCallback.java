/*
 * Result callback that, given a non-null result, starts the login activity for a result. It passes
 * login type 3, the result's string form as the login account and the stored request code.
 */
package com.es.appstore.util;

import android.app.Activity;
import android.content.Intent;

import com.es.tjl.callback2.ResultCallback;
import com.es.tjl.main.LoginActivity;

final class LoginRedirectCallback implements ResultCallback {
	final Activity activity;
	final int requestCode;
	LoginRedirectCallback(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}
	public void onResult(Object result) {
		// A null result starts nothing.
		if (result != null) {
        	String loginAccount = result.toString();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("LoginType", 3);
            intent.putExtra("LoginAccount", loginAccount);
            activity.startActivityForResult(intent, this.requestCode);
        }
	}
}
