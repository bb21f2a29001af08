/*
 * Runnable form of the countdown end. It calls WelcomeMainActivity.navigateAfterCountdown with the
 * flag fixed at construction.
 */
package com.es.tjl.main;

class WelcomeDelayedJump implements Runnable {
    final WelcomeMainActivity activity;
    final boolean finishAfter;

    WelcomeDelayedJump(WelcomeMainActivity activity, boolean finishAfter) {
        this.activity = activity;
        this.finishAfter = finishAfter;
    }

    @Override
    public void run() {
        activity.navigateAfterCountdown(finishAfter);
    }
}
