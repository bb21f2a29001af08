/*
 * Callbacks for a TCP client's lifecycle: creation, opening, each received or sent message, errors
 * and closing. Every method may throw, leaving the handling of that failure to the caller.
 */
package com.dh.friendsdk.net.tcp.handler;

import com.dh.friendsdk.net.tcp.socket.TcpClient;

public interface SessionHandler {

    public void sessionCreated(TcpClient netSession) throws Exception;

    public void messageReceived(TcpClient netSession, Object message) throws Exception;

    public void exceptionCaught(TcpClient netSession, Throwable exception) throws Exception;

    public void sessionOpened(TcpClient netSession) throws Exception;

    public void messageSent(TcpClient netSession, Object message) throws Exception;

    public void sessionClosed(TcpClient netSession) throws Exception;

}
