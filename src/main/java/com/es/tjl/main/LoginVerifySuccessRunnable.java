/*
 * Runnable for a successful verification: it closes the loading dialog and passes the stored bytes
 * to requestLogin on the handler's LoginActivity, logging a trace first when Config2.enableLogging
 * is set.
 */
package com.es.tjl.main;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;

class LoginVerifySuccessRunnable implements Runnable {
    final LoginActivity.VerifyResultHandler holder;
    final byte[] data;

    LoginVerifySuccessRunnable(LoginActivity.VerifyResultHandler holder, byte[] data) {
        this.holder = holder;
        this.data = data;
    }


    @Override
    public void run() {
        if (Config2.enableLogging) {
            Log.v("LoginActivity-------->", "verify call back success runnable");
        }
        holder.activity.dismissLoadingDialog();
        holder.activity.requestLogin(data);
    }
}
