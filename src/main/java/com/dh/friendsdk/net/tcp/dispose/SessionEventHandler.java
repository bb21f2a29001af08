/*
 * Receives TCP session events and turns each received packet into an Android Message posted to
 * MessageDispatcher's Handler. The command id read with ByteCodec becomes Message.what and the raw
 * bytes become Message.obj, so the handling runs on that Handler's Looper thread. On close it
 * stops any heartbeat and send threads that are starting or running, then clears the session
 * manager's client. On an exception it closes the client if it is still connected.
 */
package com.dh.friendsdk.net.tcp.dispose;

import android.content.Context;
import android.os.Message;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.net.tcp.handler.HandlerAdapter;
import com.dh.friendsdk.net.tcp.thread.HeartbeatThread;
import com.dh.friendsdk.net.tcp.thread.SendThread;
import com.dh.friendsdk.net.tcp.thread.ThreadState;
import com.dh.friendsdk.net.tcp.protocol.ByteCodec;
import com.dh.friendsdk.net.tcp.socket.TcpClient;
import com.dh.logsdk.log.Log;

public final class SessionEventHandler extends HandlerAdapter {

    private static SessionEventHandler instance = null;
    /**
     * Set by MessageDispatcher.getInstance. messageReceived reads it without a null check, so it
     * must be set before the first packet arrives.
     */
    private static MessageDispatcher dispatcher;
    private Context context;

    /**
     * Later calls return the first instance and ignore the context passed.
     */
    public static SessionEventHandler getInstance(Context context) {
        if (instance == null) {
            instance = new SessionEventHandler(context.getApplicationContext());
        }
        return instance;
    }

    public static void setDispatcher(MessageDispatcher dispatcher) {
        SessionEventHandler.dispatcher = dispatcher;
    }

    private SessionEventHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void exceptionCaught(TcpClient client, Throwable exception) throws Exception {
        // super logs the exception with its own tag before this class logs it again.
        super.exceptionCaught(client, exception);
        Log.e("exceptionCaught--->>>" + exception.getMessage());
        // Only a connected client is closed. A null client or one that is already disconnected is
        // left alone.
        if (client != null) {
            if (client.isConnected()) {
                client.close();
            }
        }
    }

    @Override
    public final void messageReceived(TcpClient client, Object message) throws Exception {
        super.messageReceived(client, message);
        Log.i("messageReceived--->>>" + message);
        // The message must be a byte array; any other type throws ClassCastException to the
        // caller.
        byte[] data = (byte[]) message;
        int _operationCode = ByteCodec.getCommandId(data);
        Log.e(" _operationCode : " + _operationCode);
        // For example, a packet whose command id is 60431 becomes what 60431 and is handled by
        // dispatchSystem's heartbeat case.
        Message msg = dispatcher.getHandler().obtainMessage(_operationCode, data);
        dispatcher.getHandler().sendMessage(msg);
    }

    @Override
    public final void messageSent(TcpClient client, Object message) throws Exception {
        super.messageSent(client, message);
        Log.e("messageSent--->>>" + message);
    }

    @Override
    public final void sessionClosed(TcpClient client) throws Exception {
        super.sessionClosed(client);
        Log.e("sessionClosed--->>>" + HeartbeatThread.getThreadState() + "  " + SendThread.getThreadState());
        // Starting counts as active, so a thread that is still starting up is stopped as well.
        if (HeartbeatThread.getThreadState() == ThreadState.Starting || HeartbeatThread.getThreadState() == ThreadState.Running) {
            HeartbeatThread.getInstance(this.context).stopHeartbeat();
        }
        if (SendThread.getThreadState() == ThreadState.Starting || SendThread.getThreadState() == ThreadState.Running) {
            SendThread.getInstance(this.context).shutdown();
        }
        // The client is cleared last, after the worker threads have been asked to stop.
        SessionManager.getInstance().clearTcpClient();
    }

    @Override
    public final void sessionCreated(TcpClient client) throws Exception {
        super.sessionCreated(client);
        Log.i("sessionCreated--->>>");
    }

    @Override
    public final void sessionOpened(TcpClient client) throws Exception {
        super.sessionOpened(client);
        Log.i("sessionOpened--->>>");
    }
}
