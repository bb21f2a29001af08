/*
 * Parses the set-switch reply. Return flag 0 mirrors the server's close status into the checkbox
 * (checked means not closed), caches it as onekey_reject and refreshes; any other flag shows a
 * matching toast and restores the pre-click checkbox from targetState.
 */
package com.es.tjl.onekeylogin.activity;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.net.packet.SetBitSwitchReply;
import com.es.appstore.util.UiUtils;

class SetSwitchResultTask implements Runnable {
    final OneKeyLoginActivity activity;
    /**
     * The same array handed to sendRequest as the reply buffer; run parses whatever it holds.
     */
    final byte[] bytes;
    final boolean targetState;

    SetSwitchResultTask(OneKeyLoginActivity activity, byte[] bytes, boolean targetState) {
        this.activity =  activity;
        this.bytes = bytes;
        this.targetState = targetState;
    }

    @Override
    public void run() {
        SetBitSwitchReply setOnelogReply = SetBitSwitchReply
                .parse(bytes);
        Log.d(setOnelogReply.toString());
        int result = setOnelogReply.getReturnFlag();
        if (result == 0) {
            // Status true means the close flag is set, so the box is unchecked; cached as "true"
            // it also makes onCreate start unchecked next time.
            activity.checkBox.setChecked(!setOnelogReply.getSwitchStatus());
            activity.prefs.putString("onekey_reject",
                    String.valueOf(setOnelogReply.getSwitchStatus()));
            UiUtils.showToast(activity, R.string.operation_success);
            activity.updateView(activity.checkBox.isChecked());
        } else {
            switch (result) {
                case 1:
                    UiUtils.showToast(activity,
                            R.string.account_not_exists);
                    break;
                case 4:
                    UiUtils.showToast(activity, R.string.invalid_operation);
                    break;
                case 7:
                    UiUtils.showToast(activity, R.string.param_error);
                    break;
                case 10:
                    UiUtils.showToast(activity,
                            R.string.session_error);
                    break;
                case 3:
                    UiUtils.showToast(activity, R.string.data_error);
                    break;
                case 6:
                    UiUtils.showToast(activity, R.string.server_busy);
                    break;
                default:
                    UiUtils.showToast(activity,
                            R.string.operation_failed);
                    break;
            }
            // targetState equals the checkbox value before the click, undoing the toggle the click
            // made.
            activity.checkBox.setChecked(targetState);
            activity.updateView(activity.checkBox.isChecked());
        }
    }
}
