/*
 * Checked-change listener that forwards each new checked state to the lock activity's
 * setLockTafang, ignoring which button fired.
 */
package com.es.tjl.account;

import android.widget.CompoundButton;

class AccountLockThirdSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final AccountLockActivity activity;
	
	AccountLockThirdSwitchListener(AccountLockActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.setLockTafang(isChecked);
	}

}
