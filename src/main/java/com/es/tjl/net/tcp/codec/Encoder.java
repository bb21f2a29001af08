/*
 * Turns an outgoing message object for a client into bytes written to a ByteOutput.
 */
package com.es.tjl.net.tcp.codec;

import com.es.tjl.net.tcp.client.DhTcpClient;

public interface Encoder {

    public void encode(DhTcpClient session, Object message, ByteOutput out) throws Exception;

}
