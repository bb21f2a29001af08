/*
 * Click handler for submitting the verification code. Input shorter than six characters gets a
 * length-error toast. Otherwise an analytics event is recorded and the activity's getRecords is
 * called, with its return value ignored.
 */
package com.es.tjl.modifyphone;

import android.view.View;
import android.widget.Toast;

import com.app.core.AnalyticsManager;
import com.es.app.R;

class VerifyCodeClickListener implements View.OnClickListener {

    private final CompleteModifyBindPhoneActivity activity;

    VerifyCodeClickListener(CompleteModifyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The length is counted in characters, so five characters are rejected and six or more are
        // accepted.
        if (activity.codeInput.getText().toString().length() < 6) {
            Toast.makeText(activity, activity.resources.getString(R.string.verify_code_length_error), Toast.LENGTH_SHORT).show();
        } else {
            AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Change_Phone_Captcha");
            activity.getRecords();
        }
    }

}
