/*
 * Callback that receives one object, which ObjectDispatcher forwards to a TcpClient.
 */
package com.dh.friendsdk.net.tcp.dispatch;

public interface ObjectCallback {
    void accept(Object object);
}
