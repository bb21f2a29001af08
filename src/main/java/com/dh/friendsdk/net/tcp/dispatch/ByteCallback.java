/*
 * Callback that takes one object, which ByteDispatcher casts to a byte array and sends.
 */
package com.dh.friendsdk.net.tcp.dispatch;

public interface ByteCallback {
    void acceptBytes(Object object);
}
