/*
 * Empty implementations of every IoHandler callback except exceptionCaught, which logs the cause's
 * text under TAG. Subclasses such as TcpIoHandler override the events they need and call super
 * first, so a caught exception is logged here before the subclass adds its own log line.
 */
package com.es.tjl.net.tcp.handler;

import com.dh.logsdk.log.Log;
import com.es.tjl.net.tcp.client.DhTcpClient;

public class IoHandlerAdapter implements IoHandler {

    private static final String TAG = "IoHandlerAdapter";

    @Override
    public void sessionCreated(DhTcpClient session) throws Exception {
    }

    @Override
    public void sessionOpened(DhTcpClient session) throws Exception {
    }

    @Override
    public void sessionClosed(DhTcpClient session) throws Exception {
    }

    @Override
    public void exceptionCaught(DhTcpClient session, Throwable cause) throws Exception {
        Log.e(TAG, "exceptionCaught" + " -->> " + "connect exception :" + cause.toString());
    }

    @Override
    public void messageReceived(DhTcpClient session, Object message) throws Exception {
    }

    @Override
    public void messageSent(DhTcpClient session, Object message) throws Exception {
    }

    @Override
    public void clientConnectSuccess(DhTcpClient session) throws Exception {
    }

    @Override
    public void clientConnectFailure(DhTcpClient session) throws Exception {
    }

}
