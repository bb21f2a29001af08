/*
 * Runnable that has the password activity validate its new-password field, reaching the activity
 * through the focus listener it holds.
 */
package com.es.tjl.account;

class PasswordActivityLaunchRunnable implements Runnable {

	final ChagePasswdActivity.FocusListener holder;
	
	PasswordActivityLaunchRunnable(ChagePasswdActivity.FocusListener holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		holder.activity.validateInput(holder.activity.newPasswdEdt);
	}

}
