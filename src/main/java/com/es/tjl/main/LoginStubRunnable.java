/*
 * Runnable that keeps a LoginActivity reference; its run method performs no action.
 */
package com.es.tjl.main;

class LoginStubRunnable implements Runnable {
    final LoginActivity activity;

    LoginStubRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //do nothing
    }
}
