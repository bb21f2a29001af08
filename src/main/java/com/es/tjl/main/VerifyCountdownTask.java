/*
 * Self-rescheduling countdown for the get-code button. Every 200 ms it shows the whole seconds
 * left in a 60-second window measured from startTime. Once the window has passed, it restores the
 * button label, enables the button and stops posting.
 */
package com.es.tjl.main;

import com.es.app.R;

class VerifyCountdownTask implements Runnable {
    final BindingActivity activity;
    final long startTime;

    VerifyCountdownTask(BindingActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // A null button ends the loop, because nothing is posted again.
        if (activity.getCodeButton == null) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        long remaining = 60000L - elapsed;
        if (remaining > 0L) {
            // Integer division truncates, so 59,850 ms remaining shows 59 and 999 ms shows 0
            // before the final branch runs.
            activity.getCodeButton.setText(remaining / 1000L + activity.resources.getString(R.string.second));
            activity.handler.postDelayed(this, 200L);
        } else {
            activity.getCodeButton.setText(activity.resources.getString(R.string.get_verify_code));
            activity.getCodeButton.setEnabled(true);
        }
    }
}
