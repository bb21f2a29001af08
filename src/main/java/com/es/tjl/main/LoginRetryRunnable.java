/*
 * Runnable that hides LoginActivity's loading dialog and shows a short network-failure toast. It
 * then resends the stored request bytes through the shared SocketConnector with a freshly built
 * ExtraInfoCommand, and hands both outcomes to RetrySuccessCallback and RetryErrorCallback.
 */
package com.es.tjl.main;

import android.widget.Toast;

import com.es.app.R;
import com.es.app.Config2;
import com.es.tjl.net.SocketConnector;
import com.es.tjl.net.packet.ExtraInfoCommand;

class LoginRetryRunnable implements Runnable {
    final LoginActivity activity;
    final byte[] data;

    LoginRetryRunnable(LoginActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        Toast.makeText(activity, activity.resources.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();

        // Level 1 and count 2 are fixed for every retry; the command is serialized with toBytes
        // and sent beside data.
        ExtraInfoCommand extraInfo = new ExtraInfoCommand();
        extraInfo.setLevel(1);
        extraInfo.setCount(2);
        SocketConnector.getInstance().sendRequest(Config2.getHost(), Config2.serverPort,
                extraInfo.toBytes(), data,
                new RetrySuccessCallback(this), new RetryErrorCallback(this));
    }
}
