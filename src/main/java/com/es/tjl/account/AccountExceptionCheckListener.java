/*
 * Passes each checked change of the exception switch to the activity's getRecords, ignoring the
 * button and its checked value.
 */
package com.es.tjl.account;

import android.widget.CompoundButton;

class AccountExceptionCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AccountExceptionActivity activity;
	
	AccountExceptionCheckListener(AccountExceptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.getRecords();
	}

}
