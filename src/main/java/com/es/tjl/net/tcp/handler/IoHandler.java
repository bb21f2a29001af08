/*
 * Callbacks a DhTcpClient session raises for its lifecycle, its connection attempts, messages sent
 * and received, and errors; every method may throw. IoHandlerAdapter gives empty defaults, so
 * implementers override only the events they need.
 */
package com.es.tjl.net.tcp.handler;

import com.es.tjl.net.tcp.client.DhTcpClient;

public interface IoHandler {

    public void sessionCreated(DhTcpClient session) throws Exception;

    public void messageReceived(DhTcpClient session, Object message) throws Exception;

    public void exceptionCaught(DhTcpClient session, Throwable cause) throws Exception;

    public void sessionOpened(DhTcpClient session) throws Exception;

    public void messageSent(DhTcpClient session, Object message) throws Exception;

    public void clientConnectSuccess(DhTcpClient session) throws Exception;

    public void clientConnectFailure(DhTcpClient session) throws Exception;

    public void sessionClosed(DhTcpClient session) throws Exception;

}
