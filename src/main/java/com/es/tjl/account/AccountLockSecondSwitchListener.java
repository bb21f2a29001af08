/*
 * Checked-change listener that forwards each new checked state to the lock activity's
 * setLockSanguo, ignoring which button fired.
 */
package com.es.tjl.account;

import android.widget.CompoundButton;

class AccountLockSecondSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final AccountLockActivity activity;
	
	AccountLockSecondSwitchListener(AccountLockActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.setLockSanguo(isChecked);
	}

}
