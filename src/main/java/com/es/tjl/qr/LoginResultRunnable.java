/*
 * Success path of the QR login request: parses the reply bytes and shows a success toast for
 * return flag 0 or a failure toast for any other flag, finishing the activity either way.
 */
package com.es.tjl.qr;

import com.es.app.R;
import com.es.tjl.net.packet.QRCodeLoginReply;
import com.es.appstore.util.UiUtils;

class LoginResultRunnable implements Runnable {

    final QRResultActivity activity;
    final byte[] response;

    LoginResultRunnable(final QRResultActivity activity,
                        final byte[] response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        // Parses the array that was passed to sendRequest together with this runnable.
        QRCodeLoginReply command = QRCodeLoginReply.parse(response);
        int resultFlag = command.getReturnFlag();

        switch (resultFlag) {
            case 0:
                UiUtils.showToast(activity, R.string.login_success);
                activity.finish();
                break;

            default:
                UiUtils.showToast(activity, R.string.login_failed);
                activity.finish();
                break;
        }
    }
}
