/*
 * Does nothing unless the button's timer exists and is enabled. While the timer can't be clicked
 * it reports the remaining seconds as busy; otherwise it starts the countdown and then notifies
 * the click listener.
 */
package com.es.tjl.widget;

import android.view.View;

class IntervalTimeButtonClickListener implements View.OnClickListener {
    final IntervalTimeButton button;

    IntervalTimeButtonClickListener(IntervalTimeButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View clicked) {
        if (button.countDownTimer == null)
            return;
        if (!button.countDownTimer.isEnabled()) {
            return;
        }
        if (!button.countDownTimer.isClickable()) {
            if (button.timeListener != null) {
                button.timeListener.onBusy(button, button.remainingSeconds);
            }
        } else {
            button.getCountDownTimer().start();
            if (button.timeClickListener != null) {
                button.timeClickListener.onTimeClick(button);
            }
        }
    }
}
