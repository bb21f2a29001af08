/*
 * Lets an implementation inspect a client's packet buffer and pass objects on through the
 * callback, returning a boolean.
 */
package com.dh.friendsdk.net.tcp.dispatch;

import com.dh.friendsdk.net.tcp.socket.TcpClient;
import com.dh.friendsdk.net.tcp.socket.PacketBuffer;

public interface Interceptor {
    boolean intercept(TcpClient client, PacketBuffer buffer, ObjectCallback objectCallback) throws Exception;
}
