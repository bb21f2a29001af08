/*
 * Checked-change listener that calls onProtectToggled on the protect activity, passing neither the
 * button nor its new state.
 */
package com.es.tjl.account;

import android.widget.CompoundButton;

class ProtectToggleListener implements CompoundButton.OnCheckedChangeListener {

	final AccountProtectActivity activity;

	ProtectToggleListener(AccountProtectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.onProtectToggled();
	}
	
	
}
