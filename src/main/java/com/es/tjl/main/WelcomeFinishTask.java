/*
 * Runnable that holds no state of its own and only calls WelcomeMainActivity.openWelcomeActivity
 * when run.
 */
package com.es.tjl.main;

class WelcomeFinishTask implements Runnable {
    final WelcomeMainActivity activity;

    WelcomeFinishTask(WelcomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openWelcomeActivity();
    }
}
