/*
 * Runnable that a LoginRetryRunnable passes as its retry success callback; run performs no action.
 */
package com.es.tjl.main;

class RetrySuccessCallback implements Runnable {
    final LoginRetryRunnable parent;

    RetrySuccessCallback(LoginRetryRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        //do nothing
    }
}
