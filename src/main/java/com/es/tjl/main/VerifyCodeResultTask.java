/*
 * UI-thread handler for the reply to a verification-code request. It hides progress, parses the
 * bytes as a SimpleReturn and branches on the return code. Code 0 enables bindButton and shows a
 * success toast. Codes 1 to 4 and 13 show error toasts, and code 12 opens a one-button
 * MessageDialog whose action button only dismisses it. Any other code is ignored after progress is
 * hidden.
 */
package com.es.tjl.main;

import android.widget.Toast;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.net.packet.SimpleReturn;
import com.es.appstore.util.UiUtils;
import com.es.tjl.widget.MessageDialog;

class VerifyCodeResultTask implements Runnable {
    final BindingActivity activity;
    final byte[] response;

    VerifyCodeResultTask(BindingActivity activity, byte[] response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.hideProgress();
        SimpleReturn ret = SimpleReturn.parse(response);
        if (Config2.enableLogging) {
            Log.v("BindeActivity----GetVerifyCode()---->", "inside success runnable");
            // Printing happens only with logging on; the return code is read from the same parsed
            // object either way.
            ret.printInfo();
        }
        switch (ret.getReturnCode()) {
            case 0:
                // bindButton is enabled only here, on code 0; every other code leaves its state
                // unchanged.
                activity.bindButton.setEnabled(true);
                Toast.makeText(activity, activity.resources.getString(R.string.send_get_verify_code_success), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity, activity.resources.getString(R.string.phone_number_format_error), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // Codes 2 and 13 show their message through UiUtils.showToast with a resource id,
                // while the other codes build the Toast from the activity's resources.
                UiUtils.showToast(activity, R.string.operation_limit);
                break;
            case 3:
                Toast.makeText(activity, activity.resources.getString(R.string.param_error), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(activity, activity.resources.getString(R.string.invalid_operation), Toast.LENGTH_SHORT).show();
                break;
            case 12: {
                MessageDialog dialog = new MessageDialog(activity, MessageDialog.DialogButtonStyle.OneBtn, true);
                dialog.setTitleText(activity.getString(R.string._exception_bing_notice_));
                dialog.setMessageText(activity.getString(R.string.phone_is_different_error));
                dialog.getActionButton().setText(R.string._back_);
                // The listener receives both this task and the dialog; on click it only dismisses
                // the dialog, and the activity stays open.
                dialog.getActionButton().setOnClickListener(new PhoneMismatchDismissListener(this, dialog));
                dialog.show();
                break;
            }
            case 13:
                UiUtils.showToast(activity, R.string._get_iphone_code_error_);
                break;
            default:
                break;
        }
    }
}
