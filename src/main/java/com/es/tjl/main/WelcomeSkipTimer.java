/*
 * Countdown timer for the welcome skip button. Each tick writes the label with the whole seconds
 * remaining. On finish it shows 0 and calls navigateAfterCountdown with the stored flag.
 */
package com.es.tjl.main;

class WelcomeSkipTimer extends android.os.CountDownTimer {
    final WelcomeMainActivity activity;
    final boolean finishAfter;

    WelcomeSkipTimer(WelcomeMainActivity activity, long millisInFuture, long countDownInterval, boolean finishAfter) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2,950 ms left shows 2, and a tick under one second shows
        // 0 before onFinish runs.
        activity.countdownButton.setText("跳过 " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        activity.countdownButton.setText("跳过 0");
        activity.navigateAfterCountdown(finishAfter);
    }
}
