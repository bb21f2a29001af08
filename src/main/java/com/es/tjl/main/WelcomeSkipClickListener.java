/*
 * Skip-button handler. It cancels the countdown timer first, so the timer's onFinish does not
 * navigate a second time, and then navigates at once with the jumpAfter flag.
 */
package com.es.tjl.main;

import android.os.CountDownTimer;
import android.view.View;

class WelcomeSkipClickListener implements View.OnClickListener {
    final WelcomeMainActivity activity;
    final CountDownTimer timer;
    final boolean jumpAfter;

    WelcomeSkipClickListener(WelcomeMainActivity activity, CountDownTimer timer, boolean jumpAfter) {
        this.activity = activity;
        this.timer = timer;
        this.jumpAfter = jumpAfter;
    }

    @Override
    public void onClick(View v) {
        timer.cancel();
        activity.navigateAfterCountdown(jumpAfter);
    }
}
