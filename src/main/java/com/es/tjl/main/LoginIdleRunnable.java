/*
 * Runnable that keeps a LoginActivity reference; its run method performs no action.
 */
package com.es.tjl.main;

class LoginIdleRunnable implements Runnable {
    final LoginActivity activity;

    LoginIdleRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //Do nothing
    }
}
