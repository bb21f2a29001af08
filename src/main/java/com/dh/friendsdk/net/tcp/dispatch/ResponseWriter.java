/*
 * Writes one object through the given ByteCallback, and any failure surfaces as an exception.
 */
package com.dh.friendsdk.net.tcp.dispatch;

public interface ResponseWriter {
    void write(Object object, ByteCallback byteCallback) throws Exception;
}
