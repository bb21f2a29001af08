/*
 * Routes the byte arrays handed to this callback into a TcpClient's sendBytes through one shared
 * instance whose target client is held in a static field.
 */
package com.dh.friendsdk.net.tcp.dispatch;

import com.dh.friendsdk.net.tcp.socket.TcpClient;

/**
 * 将byte[]数据包交给TcpClient发送的回调实现
 */

public final class ByteDispatcher implements ByteCallback {

    private static ByteDispatcher instance = null;
    private static TcpClient source = null;

    private ByteDispatcher() {
    }

    public static ByteDispatcher getInstance(TcpClient source) {
        if (instance == null) {
            instance = new ByteDispatcher();
        }
        // Each call replaces the static target, so the latest client passed in receives every
        // later send, even through references obtained earlier.
        ByteDispatcher.source = source;
        return instance;
    }

    @Override
    public final void acceptBytes(Object object) {
        // The object must be a byte array, and getInstance must already have set a client.
        source.sendBytes((byte[]) object);
    }
}
