/*
 * Forwards the objects handed to this callback to a TcpClient's dispatchReceived through one
 * shared instance whose target client is held in a static field.
 */
package com.dh.friendsdk.net.tcp.dispatch;

import com.dh.friendsdk.net.tcp.socket.TcpClient;

/**
 * 将Object数据包转交给TcpClient的回调实现
 */

public final class ObjectDispatcher implements ObjectCallback {

    private static ObjectDispatcher instance = null;
    private static TcpClient source = null;

    private ObjectDispatcher() {
    }

    public static ObjectDispatcher getInstance(TcpClient source) {
        if (instance == null) {
            instance = new ObjectDispatcher();
        }
        // The target is static, so the most recent getInstance argument receives every later
        // object.
        ObjectDispatcher.source = source;
        return instance;
    }

    @Override
    public final void accept(Object object) {
        // Throws NullPointerException if getInstance has never set a client.
        source.dispatchReceived(object);
    }
}
