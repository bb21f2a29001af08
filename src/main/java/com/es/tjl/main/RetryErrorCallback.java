/*
 * Runnable that a LoginRetryRunnable passes as its retry error callback; run performs no action.
 */
package com.es.tjl.main;

class RetryErrorCallback implements Runnable {
    final LoginRetryRunnable parent;

    RetryErrorCallback(LoginRetryRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        //do nothing
    }
}
