/*
 * Failure callback of setSwitchState: shows a failure toast and puts the checkbox back to
 * targetState, its pre-click value, then refreshes the view.
 */
package com.es.tjl.onekeylogin.activity;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.appstore.util.UiUtils;

class SetSwitchFailedTask implements Runnable {
    final OneKeyLoginActivity activity;
    final boolean targetState;

    SetSwitchFailedTask(OneKeyLoginActivity activity, boolean targetState) {
        this.activity = activity;
        this.targetState = targetState;
    }

    @Override
    public void run() {
        Log.d("set switch info failed");
        UiUtils.showToast(activity, R.string.operation_failed);
        activity.checkBox.setChecked(targetState);
        activity.updateView(activity.checkBox.isChecked());
    }
}
