/*
 * Runnable that asks the main welcome activity to open the welcome screen.
 */
package com.es.tjl.main;

class WelcomeMainTask implements Runnable {

	final WelcomeMainActivity activity;

	WelcomeMainTask(WelcomeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.openWelcomeActivity();
	}
}
