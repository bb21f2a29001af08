/*
 * Callback for TcpClient connection results whose success and error methods do nothing unless a
 * subclass overrides them.
 */
package com.dh.friendsdk.net.tcp.listener;

import com.dh.friendsdk.net.http.callbacks.Callback;
import com.dh.friendsdk.net.tcp.socket.TcpClient;

public class ConnectionListener implements Callback<TcpClient> {

    @Override
    public void onSuccess(TcpClient client) {

    }

    @Override
    public void onError(int status, String reason) {

    }

}
