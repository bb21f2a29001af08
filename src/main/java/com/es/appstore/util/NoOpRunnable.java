/*
 * Runnable whose run method does nothing; usable wherever a callback is required.
 */
package com.es.appstore.util;

final class NoOpRunnable implements Runnable {
	NoOpRunnable() {
	}
	
	public void run() {
	}
}
