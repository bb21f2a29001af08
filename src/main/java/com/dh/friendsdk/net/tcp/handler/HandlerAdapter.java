/*
 * Default SessionHandler whose methods do nothing, except exceptionCaught, which logs the error.
 * Subclasses override only the events they need and can call super to keep that logging.
 */
package com.dh.friendsdk.net.tcp.handler;

import com.dh.friendsdk.net.tcp.socket.TcpClient;
import com.dh.logsdk.log.Log;

public class HandlerAdapter implements SessionHandler {

    private static final String TAG = "IoHandlerAdapter";

    @Override
    public void sessionCreated(TcpClient client) throws Exception {

    }

    @Override
    public void messageReceived(TcpClient client, Object message) throws Exception {

    }

    @Override
    public void exceptionCaught(TcpClient client, Throwable exception) throws Exception {
        // toString is used so that the exception class name appears even when the message is null.
        Log.e(TAG, "exceptionCaught -->> connect exception :" + exception.toString());
    }

    @Override
    public void sessionOpened(TcpClient client) throws Exception {

    }

    @Override
    public void messageSent(TcpClient client, Object message) throws Exception {

    }

    @Override
    public void sessionClosed(TcpClient client) throws Exception {

    }

}
