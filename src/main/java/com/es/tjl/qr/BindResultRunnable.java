/*
 * Handles the server's reply to the QR bind command. It closes the loading dialog and parses the
 * bytes in the shared response array. On return flag 0 it stores the bind data and makes the bound
 * account current. Every other flag only shows the matching error toast. The activity is finished
 * in every case.
 */
package com.es.tjl.qr;

import com.es.app.R;
import com.es.tjl.dialog.LoadingDialog;
import com.es.tjl.main.AccountManager;
import com.es.tjl.net.packet.LoginInfoReply;
import com.es.appstore.util.ServerApi;
import com.es.appstore.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class BindResultRunnable implements Runnable {

    final QRResultActivity activity;
    final LoadingDialog dialog;
    /**
     * The same array that was given to sendRequest; its contents are parsed when run() executes.
     */
    final byte[] response;

    BindResultRunnable(final QRResultActivity activity,
                       final LoadingDialog dialog, final byte[] response) {
        this.activity = activity;
        this.dialog = dialog;
        this.response = response;
    }

    @Override
    public void run() {
        dialog.dismissIfAttached();

        LoginInfoReply reply = LoginInfoReply.parse(response);
        switch (reply.getReturnFlag()) {
            case 0:
                int id = reply.getId();
                String account = reply.getAccount();
                String serialNumber = reply.getSerialNumber();
                String seed = reply.getSeed();
                String code = reply.getCode();
                byte[] loginSession = reply.getLoginSession();
                String extraToken = reply.getExtraToken();

                // Stamps the successful bind with the local time as text in year-month-day
                // hour:minute:second form for saveBindInfo.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                String lastLoginTime = format.format(new Date());

                ServerApi.saveBindInfo(activity, seed, code, extraToken,
                        lastLoginTime, id, account, serialNumber,
                        loginSession);
                // The bind data is saved before the account is made current, so stored details
                // exist once it becomes the active account.
                AccountManager.getInstance().setCurrentAccount(activity, account);

                UiUtils.showToast(activity, R.string.bind_success);
                break;
            case 1:
                UiUtils.showToast(activity, R.string._verity_fail_);
                break;

            case 2:
                UiUtils.showToast(activity, R.string.verify_time_out);
                break;

            case 3:
                UiUtils.showToast(activity, R.string.db_error);
                break;

            case 4:
                UiUtils.showToast(activity, R.string.data_error);
                break;

            case 5:
                UiUtils.showToast(activity, R.string.param_error);
                break;

            case 6:
                UiUtils.showToast(activity, R.string.server_busy);
                break;

            case 7:
                UiUtils.showToast(activity, R.string.account_bind_too_much);
                break;

            case 10:
                UiUtils.showToast(activity, R.string.session_error);
                break;

            // Flags 8 and 9, and any other value not listed, fall back to the generic bind-failed
            // message.
            default:
                UiUtils.showToast(activity, R.string.qr_bind_failed);
                break;
        }
        activity.finish();
    }
}
