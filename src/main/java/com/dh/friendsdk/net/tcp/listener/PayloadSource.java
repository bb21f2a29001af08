/*
 * Anything that can hand back a payload as a byte array.
 */
package com.dh.friendsdk.net.tcp.listener;

public interface PayloadSource {
    byte[] getPayload();
}
