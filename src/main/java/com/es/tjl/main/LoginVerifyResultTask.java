/*
 * UI-thread task for a login verification reply. It hides the loading dialog, parses the bytes as
 * a ReturnCodeReply2, sets the activity result from the return code, and then finishes.
 */
package com.es.tjl.main;

import android.app.Activity;

import com.es.app.R;
import com.es.tjl.net.packet.ReturnCodeReply2;
import com.es.appstore.util.UiUtils;

class LoginVerifyResultTask implements Runnable {
    final LoginActivity activity;
    final byte[] response;

    LoginVerifyResultTask(LoginActivity activity, byte[] response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        // The parsed reply is only read for its return code; no other field of it is used here.
        ReturnCodeReply2 reply = ReturnCodeReply2.parse(response);
        // Code 0 sets RESULT_OK. Any other code sets RESULT_CANCELED with a toast. The activity
        // finishes either way.
        switch (reply.getReturnCode()) {
            case 0:
                activity.setResult(Activity.RESULT_OK);
                break;
            default:
                UiUtils.showToast(activity, R.string._verity_fail_);
                activity.setResult(Activity.RESULT_CANCELED);
                break;
        }
        // setResult is called before finish, which is what lets Android deliver the chosen result
        // code to whoever started LoginActivity.
        activity.finish();
    }
}
