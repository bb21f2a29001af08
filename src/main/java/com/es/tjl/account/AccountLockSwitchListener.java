/*
 * Checked-change listener that forwards each new checked state to the lock activity's setLockAll,
 * ignoring which button fired.
 */
package com.es.tjl.account;

import android.widget.CompoundButton;

class AccountLockSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final AccountLockActivity activity;
	
	AccountLockSwitchListener(AccountLockActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.setLockAll(isChecked);
	}

}
