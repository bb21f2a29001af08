/*
 * Drives a 60-second countdown on the activity's get-code button by posting itself again to the
 * activity's handler every 200 ms until the window that began at startTime has passed.
 */
package com.es.tjl.modifyphone;

import com.es.app.R;

class CountdownTask implements Runnable {

    final CompleteModifyBindPhoneActivity activity;
    final long startTime;

    CountdownTask(CompleteModifyBindPhoneActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (activity.getCodeButton != null) {
            // This is the time left in milliseconds. For example, after 15,400 ms have passed it
            // gives 44,600, and the button shows 44 followed by the seconds string. At zero or
            // below, the button and the phone input are enabled again.
            long remain = 1000 * 60 - (System.currentTimeMillis() - startTime);
            if (remain > 0) {
                activity.getCodeButton.setText(remain / 1000 + activity.resources.getString(R.string.second));
                activity.handler.postDelayed(this, 200);
            } else {
                activity.getCodeButton.setText(activity.resources.getString(R.string.get_verify_code));
                activity.getCodeButton.setEnabled(true);
                activity.newPhoneInput.setEnabled(true);
                activity.newPhoneInput.setRightVisibility(true);
            }
        }
    }

}
