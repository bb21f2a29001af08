/*
 * Confirm-button handler on the password screen. It submits the password only when the activity's
 * getRecords returns true, and it first records an analytics event tagged with the current network
 * type.
 */
package com.es.tjl.modifyphone;

import android.view.View;

import com.app.core.AnalyticsManager;

class SureModifyClickListener implements View.OnClickListener {

    private final SureModifyBindPhoneActivity activity;

    SureModifyClickListener(SureModifyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getRecords()) {
            AnalyticsManager.getInstance(activity).trackNetType(activity, "Event_Change_Phone_Pwd");
            activity.submitPassword();
        }
    }

}
