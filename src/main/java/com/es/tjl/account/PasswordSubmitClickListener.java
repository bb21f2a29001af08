/*
 * Submit button handler that calls submitChange on the password activity on every click.
 */
package com.es.tjl.account;

import android.view.View;

class PasswordSubmitClickListener implements View.OnClickListener {

	final ChagePasswdActivity activity;
	
	PasswordSubmitClickListener(ChagePasswdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.submitChange();
	}

}
